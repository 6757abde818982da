// Stand-in for Realm (io.realm): the untyped Realm handed to a migration, see README.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
