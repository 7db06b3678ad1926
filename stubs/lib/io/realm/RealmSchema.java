// Stands in for Realm's io.realm.RealmSchema: the stored tables of a file, by class simple name.
package io.realm;

import com.google.gson.JsonObject;

public class RealmSchema {
    private final JsonObject tables;

    RealmSchema(JsonObject tables) {
        this.tables = tables;
    }

    /** Null when the file holds no table for this class. */
    public RealmObjectSchema get(String className) {
        return tables.has(className) ? new RealmObjectSchema(tables.getAsJsonObject(className)) : null;
    }
}
