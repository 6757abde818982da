// Stand-in for Realm (io.realm): untyped row used in migrations, empty here, see README.
package io.realm;

public class DynamicRealmObject {
}
