// Stand-in for Realm (io.realm): string comparison mode for queries, see README.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
