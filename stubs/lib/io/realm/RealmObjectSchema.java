// Stands in for Realm's io.realm.RealmObjectSchema: the stored field names and rows of one class.
package io.realm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

public class RealmObjectSchema {
    private final JsonObject table;

    RealmObjectSchema(JsonObject table) {
        this.table = table;
    }

    public boolean hasField(String fieldName) {
        return table.getAsJsonArray("fields").contains(new JsonPrimitive(fieldName));
    }

    /** Every stored row gets the type's default: false, 0, or null for objects. */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        table.getAsJsonArray("fields").add(fieldName);
        if (fieldType.isPrimitive()) {
            JsonPrimitive value = fieldType == boolean.class ? new JsonPrimitive(false) : new JsonPrimitive(0);
            for (JsonElement row : table.getAsJsonArray("rows")) {
                row.getAsJsonObject().add(fieldName, value);
            }
        }
        return this;
    }
}
