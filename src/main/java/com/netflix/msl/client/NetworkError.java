/*
 * Holds an HTTP-style response: a version string, a header map, a status code and a body. The map
 * and array are stored by reference as given. Equality, hashing and toString use all four values,
 * and the body is compared by content.
 */
package com.netflix.msl.client;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Map;

public final class NetworkError {
    private final byte[] data;
    private final Map<String, String> headers;
    private final int status;
    private final String version;

    public NetworkError(String version, Map<String, String> headers, int status, byte[] data) {
        this.version = version;
        this.headers = headers;
        this.status = status;
        this.data = data;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NetworkError)) {
            return false;
        }
        NetworkError apiHttpWrapper = (NetworkError) obj;
        if (this.status != apiHttpWrapper.status) {
            return false;
        }
        String str = this.version;
        Object other = apiHttpWrapper.version;
        if (str != null ? !str.equals(other) : other != null) {
            return false;
        }
        Map map = this.headers;
        other = apiHttpWrapper.headers;
        if (map != null ? !map.equals(other) : other != null) {
            return false;
        }
        return Arrays.equals(this.data, apiHttpWrapper.data);
    }

    @Override
    public final int hashCode() {
        // 43 is used for a null version or header map, and Arrays.hashCode gives 0 for a null
        // body. Example: status 200 with everything else null hashes to ((259 * 59 + 43) * 59 +
        // 43) * 59 + 0 = 53345381.
        int i = 43;
        int hashCode = ((this.status + 59) * 59) + (this.version == null ? 43 : this.version.hashCode());
        Map map = this.headers;
        if (map != null) {
            i = map.hashCode();
        }
        return (((hashCode * 59) + i) * 59) + Arrays.hashCode(this.data);
    }

    @Override
    public final String toString() {
        return "ApiHttpWrapper(version=" + this.version + ", headers=" + this.headers + ", status=" + this.status + ", data=" + Arrays.toString(this.data) + ")";
    }

    public final Map<String, String> headers() {
        return this.headers;
    }

    public final int status() {
        return this.status;
    }

    public final byte[] data() {
        return this.data;
    }

    public final String dataAsString() {
        // Decodes the body as UTF-8. The data must be non-null, because the String constructor
        // rejects a null array.
        return new String(this.data, Charset.forName("UTF-8"));
    }
}
