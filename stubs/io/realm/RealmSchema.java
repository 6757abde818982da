// Stand-in for Realm (io.realm): schema handle, empty in the in-memory store, see README.
package io.realm;

public class RealmSchema {
}
