/*
 * Maps the UserProduct entity onto a Realm table named class_UserProduct. Each accessor reads or
 * writes one column of the bound row, using column indices resolved once into ColumnInfo2. On the
 * static side, initTable builds the nine columns with deviceAddress as an indexed primary key, and
 * validateTable checks an existing file against that layout and returns the index holder the
 * constructor expects. Rows are filled from JSON (an object or a stream) or copied from unmanaged
 * objects with copyOrUpdate, copy and update, and createDetachedCopy goes the other way. A cache
 * map ties each source object to one counterpart, so shared or cyclic references yield a single
 * copy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import dk.brarono.beoplay.entities.UserBeoColor;
import dk.brarono.beoplay.entities.UserProduct;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides the entity's accessors to act on the table row held in the inherited row field,
 * calling checkIfValid on the inherited realm before each read or write.
 */
public class UserProductRealmProxy extends UserProduct
        implements RealmObjectProxy {

    /**
     * Holds the column index of each of the nine fields, found by name once, so accessors never
     * look columns up by name per call. The same indices are also registered through
     * setIndicesMap, keyed by field name.
     */
    static final class ColumnInfo2 extends ColumnInfo {
        public final long deviceAddressIndex;
        public final long productTypeIdIndex;
        public final long userBeoColorIndex;
        public final long deviceNameIndex;
        public final long userHasUpdatedNameIndex;
        public final long isWifiProductIndex;
        public final long serialNumberIndex;
        public final long itemNumberIndex;
        public final long typeNumberIndex;

        ColumnInfo2(String path,
                          Table table) {
            // Sized for the nine entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);
            // Each index is resolved against the "UserProduct" class name and the given path, then
            // mirrored into the map under the field's schema name.
            this.deviceAddressIndex = getValidColumnIndex(path, table, "UserProduct", "deviceAddress");
            indicesMap.put("deviceAddress", Long.valueOf(deviceAddressIndex));
            this.productTypeIdIndex = getValidColumnIndex(path, table, "UserProduct", "productTypeId");
            indicesMap.put("productTypeId", Long.valueOf(productTypeIdIndex));
            this.userBeoColorIndex = getValidColumnIndex(path, table, "UserProduct", "userBeoColor");
            indicesMap.put("userBeoColor", Long.valueOf(userBeoColorIndex));
            this.deviceNameIndex = getValidColumnIndex(path, table, "UserProduct", "deviceName");
            indicesMap.put("deviceName", Long.valueOf(deviceNameIndex));
            this.userHasUpdatedNameIndex = getValidColumnIndex(path, table, "UserProduct", "userHasUpdatedName");
            indicesMap.put("userHasUpdatedName", Long.valueOf(userHasUpdatedNameIndex));
            this.isWifiProductIndex = getValidColumnIndex(path, table, "UserProduct", "isWifiProduct");
            indicesMap.put("isWifiProduct", Long.valueOf(isWifiProductIndex));
            this.serialNumberIndex = getValidColumnIndex(path, table, "UserProduct", "serialNumber");
            indicesMap.put("serialNumber", Long.valueOf(serialNumberIndex));
            this.itemNumberIndex = getValidColumnIndex(path, table, "UserProduct", "itemNumber");
            indicesMap.put("itemNumber", Long.valueOf(itemNumberIndex));
            this.typeNumberIndex = getValidColumnIndex(path, table, "UserProduct", "typeNumber");
            indicesMap.put("typeNumber", Long.valueOf(typeNumberIndex));

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Typed view of the column info passed to the constructor; every getter and setter reads its
     * column index from here.
     */
    private final ColumnInfo2 columnInfo;
    
    
    /**
     * Field names in the same order as the columns added in initTable, wrapped unmodifiable so
     * callers of getFieldNames cannot change the shared list.
     */
    private static final List<String> fieldNames;
    static {
        List<String> names = new ArrayList<String>();
        names.add("deviceAddress");
        names.add("productTypeId");
        names.add("userBeoColor");
        names.add("deviceName");
        names.add("userHasUpdatedName");
        names.add("isWifiProduct");
        names.add("serialNumber");
        names.add("itemNumber");
        names.add("typeNumber");
        fieldNames = Collections.unmodifiableList(names);
    }

    /**
     * Accepts the base ColumnInfo type but casts it, so it must be the ColumnInfo2 built for this
     * class; any other subtype makes the cast throw ClassCastException.
     */
    UserProductRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ColumnInfo2) columnInfo;
    }

    /**
     * Reads the primary key column straight from the bound row; realm.checkIfValid runs first, as
     * in every accessor here, so no column is touched without that check.
     */
    @Override
    @SuppressWarnings("cast")
    public String getDeviceAddress() {
          realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.deviceAddressIndex);
    }

    @Override
    public void setDeviceAddress(String value) {
            realm.checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field deviceAddress to null.");
        }
        row.setString(columnInfo.deviceAddressIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getProductTypeId() {
          realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.productTypeIdIndex);
    }

    /**
     * Unlike deviceAddress, productTypeId is a nullable column, so null clears the cell with
     * setNull and returns before setString is reached.
     */
    @Override
    public void setProductTypeId(String value) {
            realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.productTypeIdIndex);
            return;
        }
        row.setString(columnInfo.productTypeIdIndex, value);
    }

    @Override
    public UserBeoColor getUserBeoColor() {
          realm.checkIfValid();
        if (row.isNullLink(columnInfo.userBeoColorIndex)) {
            return null;
        }
        return realm.a(UserBeoColor.class, row.getLink(columnInfo.userBeoColorIndex));
    }

    @Override
    public void setUserBeoColor(UserBeoColor value) {
            realm.checkIfValid();
        if (value == null) {
            row.nullifyLink(columnInfo.userBeoColorIndex);
            return;
        }
        if (!value.isValid()) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (value.realm != realm) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        row.setLink(columnInfo.userBeoColorIndex, value.row.getIndex());
    }

    @Override
    @SuppressWarnings("cast")
    public String getDeviceName() {
          realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.deviceNameIndex);
    }

    /**
     * Same null handling as setProductTypeId: null becomes a cleared cell, and any other string is
     * stored as given.
     */
    @Override
    public void setDeviceName(String value) {
            realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.deviceNameIndex);
            return;
        }
        row.setString(columnInfo.deviceNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean getUserHasUpdatedName() {
          realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.userHasUpdatedNameIndex);
    }

    /**
     * A primitive boolean cannot be null, so the value is written without a check; the column is
     * created non-nullable to match.
     */
    @Override
    public void setUserHasUpdatedName(boolean value) {
            realm.checkIfValid();
        row.setBoolean(columnInfo.userHasUpdatedNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isWifiProduct() {
          realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.isWifiProductIndex);
    }

    /**
     * The setter for the isWifiProduct column drops the "is" prefix, so the JSON and copy code
     * call setWifiProduct to fill that column.
     */
    @Override
    public void setWifiProduct(boolean value) {
            realm.checkIfValid();
        row.setBoolean(columnInfo.isWifiProductIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getSerialNumber() {
          realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.serialNumberIndex);
    }

    /**
     * serialNumber, itemNumber and typeNumber are all nullable string columns, so their setters
     * share one shape: null clears the cell, and any other string is stored.
     */
    @Override
    public void setSerialNumber(String value) {
            realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.serialNumberIndex);
            return;
        }
        row.setString(columnInfo.serialNumberIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getItemNumber() {
          realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.itemNumberIndex);
    }

    @Override
    public void setItemNumber(String value) {
            realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.itemNumberIndex);
            return;
        }
        row.setString(columnInfo.itemNumberIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTypeNumber() {
          realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.typeNumberIndex);
    }

    @Override
    public void setTypeNumber(String value) {
            realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.typeNumberIndex);
            return;
        }
        row.setString(columnInfo.typeNumberIndex, value);
    }

    /**
     * Creates class_UserProduct with its columns only when the table is absent; an existing table
     * is returned without any check of its layout, which is validateTable's job. The third
     * addColumn argument is the nullable flag: false for deviceAddress and both booleans, true for
     * the other strings.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UserProduct")) {
            Table table = transaction.getTable("class_UserProduct");
            table.addColumn(RealmFieldType.STRING, "deviceAddress", false);
            table.addColumn(RealmFieldType.STRING, "productTypeId", true);
            // The link column needs its target table to exist, so the UserBeoColor table is set up
            // first when it is missing.
            if (!transaction.hasTable("class_UserBeoColor")) {
                UserBeoColorRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "userBeoColor", transaction.getTable("class_UserBeoColor"));
            table.addColumn(RealmFieldType.STRING, "deviceName", true);
            table.addColumn(RealmFieldType.BOOLEAN, "userHasUpdatedName", false);
            table.addColumn(RealmFieldType.BOOLEAN, "isWifiProduct", false);
            table.addColumn(RealmFieldType.STRING, "serialNumber", true);
            table.addColumn(RealmFieldType.STRING, "itemNumber", true);
            table.addColumn(RealmFieldType.STRING, "typeNumber", true);
            // deviceAddress gets a search index and then becomes the primary key; validateTable
            // later requires both.
            table.addSearchIndex(table.getColumnIndex("deviceAddress"));
            table.setPrimaryKey("deviceAddress");
            return table;
        }
        return transaction.getTable("class_UserProduct");
    }

    /**
     * Checks an existing file against this class layout in a fixed order and throws
     * RealmMigrationNeededException, naming the file path, at the first mismatch. On success it
     * returns the ColumnInfo2 the constructor needs. Example: a table with 10 columns fails on the
     * count before any field is looked at.
     */
    public static ColumnInfo2 validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_UserProduct")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The UserProduct class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_UserProduct");
        final long columnCount = table.getColumnCount();
        // The count must be exactly 9, so any extra or missing column fails here before names are
        // compared.
        if (columnCount != 9) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + columnCount);
        }
        // Name-to-type map, so each field below is checked by name whatever its column position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability and link checks below use its
        // resolved column indices.
        final ColumnInfo2 columnInfo = new ColumnInfo2(transaction.getPath(), table);

        if (!columnTypes.containsKey("deviceAddress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deviceAddress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deviceAddress") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'deviceAddress' in existing Realm file.");
        }
        // deviceAddress and the two boolean columns must be non-nullable, while the other string
        // columns must be nullable, matching the flags used in initTable.
        if (table.isColumnNullable(columnInfo.deviceAddressIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deviceAddress' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'deviceAddress' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The table's primary key index must equal the column index of deviceAddress, and that
        // column must also carry a search index.
        if (table.getPrimaryKey() != table.getColumnIndex("deviceAddress")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'deviceAddress' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("deviceAddress"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'deviceAddress' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("productTypeId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'productTypeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("productTypeId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'productTypeId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.productTypeIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'productTypeId' is required. Either set @Required to field 'productTypeId' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // The link column must be of OBJECT type, and its target must have the same schema as the
        // existing class_UserBeoColor table.
        if (!columnTypes.containsKey("userBeoColor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'userBeoColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userBeoColor") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'UserBeoColor' for field 'userBeoColor'");
        }
        if (!transaction.hasTable("class_UserBeoColor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_UserBeoColor' for field 'userBeoColor'");
        }
        Table userBeoColorTable = transaction.getTable("class_UserBeoColor");
        if (!table.getLinkTarget(columnInfo.userBeoColorIndex).hasSameSchema(userBeoColorTable)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'userBeoColor': '" + table.getLinkTarget(columnInfo.userBeoColorIndex).getName() + "' expected - was '" + userBeoColorTable.getName() + "'");
        }
        if (!columnTypes.containsKey("deviceName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'deviceName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("deviceName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'deviceName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.deviceNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'deviceName' is required. Either set @Required to field 'deviceName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("userHasUpdatedName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'userHasUpdatedName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("userHasUpdatedName") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'userHasUpdatedName' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.userHasUpdatedNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'userHasUpdatedName' does support null values in the existing Realm file. Use corresponding boxed type for field 'userHasUpdatedName' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("isWifiProduct")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isWifiProduct' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isWifiProduct") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isWifiProduct' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isWifiProductIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isWifiProduct' does support null values in the existing Realm file. Use corresponding boxed type for field 'isWifiProduct' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("serialNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'serialNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("serialNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'serialNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.serialNumberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'serialNumber' is required. Either set @Required to field 'serialNumber' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("itemNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'itemNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("itemNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'itemNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.itemNumberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'itemNumber' is required. Either set @Required to field 'itemNumber' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("typeNumber")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'typeNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typeNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'typeNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeNumberIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'typeNumber' is required. Either set @Required to field 'typeNumber' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    /**
     * The "class_" prefix plus the class name, the same name used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_UserProduct";
    }

    public static List<String> getFieldNames() {
        return fieldNames;
    }

    /**
     * Turns one JSON object into a managed UserProduct. With update set and a non-null
     * deviceAddress that matches a primary key, the existing row is wrapped in a new proxy and
     * overwritten; otherwise a new object is made. Only keys present in the JSON are written, so
     * absent keys keep the row's current values. Example: {"deviceAddress":"a","deviceName":null}
     * with a matching row clears deviceName and leaves productTypeId as stored.
     */
    public static UserProduct createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        UserProduct obj = null;
        if (update) {
            Table table = realm.getTable(UserProduct.class);
            // The primary key column is searched for the deviceAddress string; findFirstString
            // gives -1 when no row matches.
            long pkColumnIndex = table.getPrimaryKey();
            // A JSON null key skips the lookup, so creation below handles it.
            if (!json.isNull("deviceAddress")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("deviceAddress"));
                if (rowIndex != -1L) {
                    // The found row is wrapped directly, with realm and row assigned by hand,
                    // because the proxy constructor takes only column info.
                    obj = new UserProductRealmProxy(realm.b.a(UserProduct.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // Reached without update, or when no row matched. A present deviceAddress is passed to
        // realm.a as the key, and a missing one falls back to createObject.
        if (obj == null) {
            if (json.has("deviceAddress")) {
                if (json.isNull("deviceAddress")) {
                    obj = realm.a(UserProduct.class, null);
                } else {
                    obj = realm.a(UserProduct.class, json.getString("deviceAddress"));
                }
            } else {
                obj = realm.createObject(UserProduct.class);
            }
        }
        // The key is written again even on a found row, where it is the same string that was
        // matched.
        if (json.has("deviceAddress")) {
            if (json.isNull("deviceAddress")) {
                obj.setDeviceAddress(null);
            } else {
                obj.setDeviceAddress((String) json.getString("deviceAddress"));
            }
        }
        if (json.has("productTypeId")) {
            if (json.isNull("productTypeId")) {
                obj.setProductTypeId(null);
            } else {
                obj.setProductTypeId((String) json.getString("productTypeId"));
            }
        }
        // A nested object is built or updated by UserBeoColorRealmProxy with the same update flag,
        // then linked.
        if (json.has("userBeoColor")) {
            if (json.isNull("userBeoColor")) {
                obj.setUserBeoColor(null);
            } else {
                UserBeoColor userBeoColorObj = UserBeoColorRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("userBeoColor"), update);
                obj.setUserBeoColor(userBeoColorObj);
            }
        }
        if (json.has("deviceName")) {
            if (json.isNull("deviceName")) {
                obj.setDeviceName(null);
            } else {
                obj.setDeviceName((String) json.getString("deviceName"));
            }
        }
        // Both boolean columns are non-nullable, so a JSON null throws instead of being stored.
        if (json.has("userHasUpdatedName")) {
            if (json.isNull("userHasUpdatedName")) {
                throw new IllegalArgumentException("Trying to set non-nullable field userHasUpdatedName to null.");
            } else {
                obj.setUserHasUpdatedName((boolean) json.getBoolean("userHasUpdatedName"));
            }
        }
        if (json.has("isWifiProduct")) {
            if (json.isNull("isWifiProduct")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isWifiProduct to null.");
            } else {
                obj.setWifiProduct((boolean) json.getBoolean("isWifiProduct"));
            }
        }
        if (json.has("serialNumber")) {
            if (json.isNull("serialNumber")) {
                obj.setSerialNumber(null);
            } else {
                obj.setSerialNumber((String) json.getString("serialNumber"));
            }
        }
        if (json.has("itemNumber")) {
            if (json.isNull("itemNumber")) {
                obj.setItemNumber(null);
            } else {
                obj.setItemNumber((String) json.getString("itemNumber"));
            }
        }
        if (json.has("typeNumber")) {
            if (json.isNull("typeNumber")) {
                obj.setTypeNumber(null);
            } else {
                obj.setTypeNumber((String) json.getString("typeNumber"));
            }
        }
        return obj;
    }

    /**
     * Reads a JSON stream into a newly created object. Unlike the JSONObject path, it never looks
     * up an existing row, and fields are applied in the order the stream gives them. Names not
     * listed here are skipped whole, including any nested arrays or objects under them.
     */
    public static UserProduct createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object exists before any key is read, so deviceAddress is set afterwards like any
        // other field.
        UserProduct obj = realm.createObject(UserProduct.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("deviceAddress")) {
                // A null token must still be consumed with skipValue, so the reader sits at the
                // next name before the field is cleared.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDeviceAddress(null);
                } else {
                    obj.setDeviceAddress((String) reader.nextString());
                }
            } else if (name.equals("productTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setProductTypeId(null);
                } else {
                    obj.setProductTypeId((String) reader.nextString());
                }
            } else if (name.equals("userBeoColor")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUserBeoColor(null);
                } else {
                    // The nested object is read from the same reader, which must be left just past
                    // that object's end for this loop to continue.
                    UserBeoColor userBeoColorObj = UserBeoColorRealmProxy.createUsingJsonStream(realm, reader);
                    obj.setUserBeoColor(userBeoColorObj);
                }
            } else if (name.equals("deviceName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDeviceName(null);
                } else {
                    obj.setDeviceName((String) reader.nextString());
                }
            } else if (name.equals("userHasUpdatedName")) {
                // The null token is consumed before throwing, but the exception still ends the
                // read partway through the object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field userHasUpdatedName to null.");
                } else {
                    obj.setUserHasUpdatedName((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isWifiProduct")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isWifiProduct to null.");
                } else {
                    obj.setWifiProduct((boolean) reader.nextBoolean());
                }
            } else if (name.equals("serialNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSerialNumber(null);
                } else {
                    obj.setSerialNumber((String) reader.nextString());
                }
            } else if (name.equals("itemNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setItemNumber(null);
                } else {
                    obj.setItemNumber((String) reader.nextString());
                }
            } else if (name.equals("typeNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTypeNumber(null);
                } else {
                    obj.setTypeNumber((String) reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        // Closes the object opened above; the reader must now be at its end token.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the argument unchanged when it already belongs to a Realm at the same path. With
     * update set, a row whose primary key equals the object's deviceAddress is overwritten through
     * update; when no such row exists, or update is false, copy creates a new row. The cache maps
     * each source object to its managed counterpart, so repeated references reuse one row.
     */
    public static UserProduct copyOrUpdate(Realm realm, UserProduct object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        UserProduct realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UserProduct.class);
            long pkColumnIndex = table.getPrimaryKey();
            String value = object.getDeviceAddress();
            // A key lookup needs a value, so a null key is rejected here rather than searched for.
            if (value == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex != -1L) {
                realmObject = new UserProductRealmProxy(realm.b.a(UserProduct.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Registered before update runs, so a nested reference back to this object
                // resolves from the cache.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // With no row to update, control falls to copy, which still receives the caller's
                // original update flag for nested objects.
                canUpdate = false;
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the row through realm.a with the object's key, caches it first, then copies each
     * field. The userBeoColor link reuses the managed copy when the cache already holds that
     * object; otherwise it goes through UserBeoColorRealmProxy.copyOrUpdate with the caller's
     * update flag.
     */
    public static UserProduct copy(Realm realm, UserProduct newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        UserProduct realmObject = realm.a(UserProduct.class, newObject.getDeviceAddress());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setDeviceAddress(newObject.getDeviceAddress());
        realmObject.setProductTypeId(newObject.getProductTypeId());

        UserBeoColor userBeoColorObj = newObject.getUserBeoColor();
        if (userBeoColorObj != null) {
            // The cached value is the managed counterpart, cast from RealmObjectProxy back to the
            // entity type.
            UserBeoColor cacheuserBeoColor = (UserBeoColor) cache.get(userBeoColorObj);
            if (cacheuserBeoColor != null) {
                realmObject.setUserBeoColor(cacheuserBeoColor);
            } else {
                realmObject.setUserBeoColor(UserBeoColorRealmProxy.copyOrUpdate(realm, userBeoColorObj, update, cache));
            }
        } else {
            realmObject.setUserBeoColor(null);
        }

        realmObject.setDeviceName(newObject.getDeviceName());
        realmObject.setUserHasUpdatedName(newObject.getUserHasUpdatedName());
        realmObject.setWifiProduct(newObject.isWifiProduct());
        realmObject.setSerialNumber(newObject.getSerialNumber());
        realmObject.setItemNumber(newObject.getItemNumber());
        realmObject.setTypeNumber(newObject.getTypeNumber());
        return realmObject;
    }

    /**
     * Builds an unmanaged copy down to maxDepth, returning null past that depth or for a null
     * input. The cache maps each managed object to its copy and the shallowest depth it was filled
     * at, so a shared object yields one copy. Example: with maxDepth 1, this object is copied at
     * depth 0 and its userBeoColor is requested at depth 1.
     */
    public static UserProduct createDetachedCopy(UserProduct realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        UserProduct unmanagedObject;
        if (cachedObject != null) {
            // Reuse the cached copy; refill it if it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached at the same or a deeper level than before, for example depth 3 against
                // minDepth 2, the existing copy already holds at least as many levels, so it is
                // returned unchanged.
                return (UserProduct)cachedObject.object;
            }
            unmanagedObject = (UserProduct)cachedObject.object;
            // Reached at a shallower level, for example depth 1 against minDepth 2, the same copy
            // is refilled below and minDepth drops to 1, so its links get one more level.
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new UserProduct();
            // Cached before its fields are filled, so a cycle back to this object finds the entry
            // instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        unmanagedObject.setDeviceAddress(realmObject.getDeviceAddress());
        unmanagedObject.setProductTypeId(realmObject.getProductTypeId());

        // Deep copy of userBeoColor
        unmanagedObject.setUserBeoColor(UserBeoColorRealmProxy.createDetachedCopy(realmObject.getUserBeoColor(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.setDeviceName(realmObject.getDeviceName());
        unmanagedObject.setUserHasUpdatedName(realmObject.getUserHasUpdatedName());
        unmanagedObject.setWifiProduct(realmObject.isWifiProduct());
        unmanagedObject.setSerialNumber(realmObject.getSerialNumber());
        unmanagedObject.setItemNumber(realmObject.getItemNumber());
        unmanagedObject.setTypeNumber(realmObject.getTypeNumber());
        return unmanagedObject;
    }

    /**
     * Overwrites every field except the primary key of an existing managed row with the source's
     * values, nulls included. A nested userBeoColor not yet in the cache goes through copyOrUpdate
     * with update forced to true, whatever flag the caller used.
     */
    static UserProduct update(Realm realm, UserProduct realmObject, UserProduct newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setProductTypeId(newObject.getProductTypeId());
        UserBeoColor userBeoColorObj = newObject.getUserBeoColor();
        if (userBeoColorObj != null) {
            UserBeoColor cacheuserBeoColor = (UserBeoColor) cache.get(userBeoColorObj);
            if (cacheuserBeoColor != null) {
                realmObject.setUserBeoColor(cacheuserBeoColor);
            } else {
                realmObject.setUserBeoColor(UserBeoColorRealmProxy.copyOrUpdate(realm, userBeoColorObj, true, cache));
            }
        } else {
            realmObject.setUserBeoColor(null);
        }
        realmObject.setDeviceName(newObject.getDeviceName());
        realmObject.setUserHasUpdatedName(newObject.getUserHasUpdatedName());
        realmObject.setWifiProduct(newObject.isWifiProduct());
        realmObject.setSerialNumber(newObject.getSerialNumber());
        realmObject.setItemNumber(newObject.getItemNumber());
        realmObject.setTypeNumber(newObject.getTypeNumber());
        return realmObject;
    }

    /**
     * An invalid object prints a fixed marker instead of reading columns. Null strings print as
     * "null", and the link shows only its type name, so printing never reads the linked object's
     * fields. Example: "UserProduct = [{deviceAddress:a},{productTypeId:null},...]".
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserProduct = [");
        stringBuilder.append("{deviceAddress:");
        stringBuilder.append(getDeviceAddress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productTypeId:");
        stringBuilder.append(getProductTypeId() != null ? getProductTypeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userBeoColor:");
        stringBuilder.append(getUserBeoColor() != null ? "UserBeoColor" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deviceName:");
        stringBuilder.append(getDeviceName() != null ? getDeviceName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userHasUpdatedName:");
        stringBuilder.append(getUserHasUpdatedName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isWifiProduct:");
        stringBuilder.append(isWifiProduct());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serialNumber:");
        stringBuilder.append(getSerialNumber() != null ? getSerialNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemNumber:");
        stringBuilder.append(getItemNumber() != null ? getItemNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeNumber:");
        stringBuilder.append(getTypeNumber() != null ? getTypeNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the Realm path, table name and row index, the same parts equals compares, so two
     * proxies for one row hash alike. The row index is folded to 32 bits by XOR of its halves:
     * index 5 gives 5, while index 4294967297 gives (2^32+1) ^ 1 = 2^32, which truncates to 0.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        // The usual 17/31 scheme multiplies the running result before each part is added, so
        // swapping path and table name changes the hash.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Identity is the row's location, not its field values: same proxy class, same Realm path,
     * same table name and same row index. An unmanaged UserProduct never equals a proxy, because
     * the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserProductRealmProxy aUserProduct = (UserProductRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aUserProduct.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aUserProduct.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aUserProduct.row.getIndex()) return false;

        return true;
    }

}
