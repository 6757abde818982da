// Stand-in for Realm (io.realm): migration hook, kept but never run by the in-memory store, see README.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
