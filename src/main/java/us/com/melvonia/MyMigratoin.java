/*
 * Realm migration hook whose migrate step reads the schema but changes no data between versions.
 */
package us.com.melvonia;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmMigration;

class MyMigratoin implements RealmMigration {

    DynamicRealmObject oldObject;

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        realm.getSchema();

    }

}
