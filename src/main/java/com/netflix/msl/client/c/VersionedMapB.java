/*
 * Holds an owner and a version, and starts with "keyVersion" set to the version as text, such as 7
 * as "7".
 */
package com.netflix.msl.client.c;

import java.util.HashMap;

class VersionedMapB extends HashMap<String, String> {
    final JSONException owner;
    final int version;

    VersionedMapB(JSONException owner, int version2) {
        this.owner = owner;
        this.version = version2;
        put("keyVersion", Integer.toString(this.version));
    }
}
