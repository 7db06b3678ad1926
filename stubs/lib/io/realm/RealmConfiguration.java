// Stands in for Realm's io.realm.RealmConfiguration: the file "default.realm" in the app's files
// dir, its schema version and the migration that brings older files up to it.
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    final File file;
    final long schemaVersion;
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        file = builder.file;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public static class Builder {
        private final File file;
        private long schemaVersion;
        private RealmMigration migration;

        public Builder(Context context) {
            file = new File(context.getFilesDir(), "default.realm");
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
