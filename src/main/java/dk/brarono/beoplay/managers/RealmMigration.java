/*
 * Upgrades the stored UserProduct schema one version step at a time. From version 0 it adds the
 * userHasUpdatedName flag, and from version 1 it adds the isWifiProduct flag and three string
 * identifiers. Each step raises oldVersion, so a store at version 0 runs both steps in order. The
 * hasField checks let a step run safely on a schema that already has the field.
 */
package dk.brarono.beoplay.managers;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class RealmMigration implements io.realm.RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        RealmObjectSchema userProductSchema = schema.get("UserProduct");

        if (oldVersion == 0) {
            if (!userProductSchema.hasField("userHasUpdatedName")) {
                userProductSchema.addField("userHasUpdatedName", boolean.class);
            }
            oldVersion++;
        }

        if (oldVersion == 1) {
            if (!userProductSchema.hasField("isWifiProduct")) {
                userProductSchema.addField("isWifiProduct", boolean.class);
            }
            if (!userProductSchema.hasField("serialNumber")) {
                userProductSchema.addField("serialNumber", String.class);
            }
            if (!userProductSchema.hasField("itemNumber")) {
                userProductSchema.addField("itemNumber", String.class);
            }
            if (!userProductSchema.hasField("typeNumber")) {
                userProductSchema.addField("typeNumber", String.class);
            }
            oldVersion++;
        }
    }

}
