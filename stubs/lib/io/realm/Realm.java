// Stands in for Realm's io.realm.Realm: objects are kept in memory, one list per class, and
// commitTransaction writes them all as JSON (Gson) to the configuration's file, which
// getInstance reads back. A link to another stored object is kept as its index in that class's
// list; a link to an object no longer stored is written as null.
package io.realm;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    private static final Gson GSON = new Gson();

    private final RealmConfiguration configuration;
    private final Map<Class<?>, List<RealmObject>> objects = new LinkedHashMap<>();
    boolean closed;

    /**
     * Loads the file when there is one. A file of a lower schema version is migrated first and
     * written back at the configuration's version.
     */
    private Realm(RealmConfiguration configuration) throws ReflectiveOperationException, IOException {
        this.configuration = configuration;
        if (!configuration.file.exists()) {
            return;
        }
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(configuration.file.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject tables = root.getAsJsonObject("tables");
        long version = root.get("version").getAsLong();
        boolean migrate = version < configuration.schemaVersion && configuration.migration != null;
        if (migrate) {
            configuration.migration.migrate(new DynamicRealm(tables), version, configuration.schemaVersion);
        }
        // All objects exist before any field is set, so links can point at any class's list.
        for (JsonElement table : tables.asMap().values()) {
            Class<?> type = Class.forName(table.getAsJsonObject().get("class").getAsString());
            for (int i = table.getAsJsonObject().getAsJsonArray("rows").size(); i > 0; i--) {
                add(type);
            }
        }
        for (JsonElement table : tables.asMap().values()) {
            Class<?> type = Class.forName(table.getAsJsonObject().get("class").getAsString());
            JsonArray rows = table.getAsJsonObject().getAsJsonArray("rows");
            for (int i = 0; i < rows.size(); i++) {
                for (Field field : fields(type)) {
                    JsonElement value = rows.get(i).getAsJsonObject().get(field.getName());
                    if (value == null || value.isJsonNull()) {
                        continue;
                    }
                    field.set(table(type).get(i), RealmObject.class.isAssignableFrom(field.getType())
                            ? table(field.getType()).get(value.getAsInt())
                            : GSON.fromJson(value, field.getGenericType()));
                }
            }
        }
        if (migrate) {
            commitTransaction();
        }
    }

    /**
     * Each call reads the file into a new instance, so two open instances share only what was
     * committed to the file before they were opened; Realm itself hands back a cached,
     * reference-counted instance for the thread.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        try {
            return new Realm(configuration);
        } catch (ReflectiveOperationException | IOException e) {
            throw new IllegalStateException("Cannot open " + configuration.file, e);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>((List<E>) (List<?>) table(clazz));
    }

    /**
     * An empty body: no write lock is taken, and nothing here checks that a transaction is open
     * before createObject or copyToRealmOrUpdate, where Realm itself throws IllegalStateException.
     */
    public void beginTransaction() {
    }

    /** Writes every stored object to the file. */
    public void commitTransaction() {
        JsonObject tables = new JsonObject();
        try {
            for (Map.Entry<Class<?>, List<RealmObject>> entry : objects.entrySet()) {
                JsonArray fieldNames = new JsonArray();
                JsonArray rows = new JsonArray();
                for (Field field : fields(entry.getKey())) {
                    fieldNames.add(field.getName());
                }
                for (RealmObject object : entry.getValue()) {
                    JsonObject row = new JsonObject();
                    for (Field field : fields(entry.getKey())) {
                        Object value = field.get(object);
                        if (value instanceof RealmObject) {
                            int index = table(value.getClass()).indexOf(value);
                            row.add(field.getName(), index < 0 ? JsonNull.INSTANCE : new JsonPrimitive(index));
                        } else {
                            row.add(field.getName(), GSON.toJsonTree(value, field.getGenericType()));
                        }
                    }
                    rows.add(row);
                }
                JsonObject table = new JsonObject();
                table.addProperty("class", entry.getKey().getName());
                table.add("fields", fieldNames);
                table.add("rows", rows);
                tables.add(entry.getKey().getSimpleName(), table);
            }
            JsonObject root = new JsonObject();
            root.addProperty("version", configuration.schemaVersion);
            root.add("tables", tables);
            Files.write(configuration.file.toPath(), GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
        } catch (IllegalAccessException | IOException e) {
            throw new IllegalStateException("Cannot write " + configuration.file, e);
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        try {
            return (E) add(clazz);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
    }

    /**
     * An object of this Realm is returned as it is. Any other object is copied onto the stored
     * object with the same primary key, or onto a new one; linked objects are copied the same way.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (object.realm == this) {
            return object;
        }
        Class<E> type = (Class<E>) object.getClass();
        try {
            E stored = null;
            for (Field field : fields(type)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    // Only String primary keys are matched here, and a key of another type fails
                    // with a ClassCastException; Realm itself also accepts integer keys.
                    stored = (E) where(type).equalTo(field.getName(), (String) field.get(object)).findFirst();
                }
            }
            // A class without a @PrimaryKey field gets a new stored object on every call, where
            // Realm itself rejects copyToRealmOrUpdate with an IllegalArgumentException.
            if (stored == null) {
                stored = createObject(type);
            }
            for (Field field : fields(type)) {
                Object value = field.get(object);
                field.set(stored, value instanceof RealmObject ? copyToRealmOrUpdate((RealmObject) value) : value);
            }
            return stored;
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void clear(Class<? extends RealmObject> clazz) {
        for (RealmObject object : table(clazz)) {
            object.realm = null;
        }
        table(clazz).clear();
    }

    public void close() {
        // Only sets the flag, which no method of this class checks; Realm itself releases the
        // instance, and using it after close throws IllegalStateException.
        closed = true;
    }

    void remove(RealmObject object) {
        table(object.getClass()).remove(object);
        object.realm = null;
    }

    private RealmObject add(Class<?> type) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        RealmObject object = (RealmObject) constructor.newInstance();
        object.realm = this;
        table(type).add(object);
        return object;
    }

    private List<RealmObject> table(Class<?> type) {
        return objects.computeIfAbsent(type, key -> new ArrayList<>());
    }

    static Object get(RealmObject object, String fieldName) {
        try {
            for (Field field : fields(object.getClass())) {
                if (field.getName().equals(fieldName)) {
                    return field.get(object);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + object.getClass().getSimpleName());
    }

    /** The stored fields: all but static, transient and @Ignore ones. */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isAnnotationPresent(Ignore.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
