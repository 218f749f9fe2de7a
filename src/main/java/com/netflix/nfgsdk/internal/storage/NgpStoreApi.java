package com.netflix.nfgsdk.internal.storage;

import com.netflix.mediaclient.service.JSONException;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreApiImpl;

/**
 * Store shared by the apps signed with this app's certificate: each of them exposes an NGP content
 * provider, and reads and writes go to all of them.
 */
public interface NgpStoreApi {

    static NgpStoreApi createNgpStoreApi(PlatformClientContext clientContext, JSONException services) {
        return new NgpStoreApiImpl(clientContext, services);
    }

    void readSsoStore(values<NgpSsoStoreBlob> callback);

    void readLogoutStore(values<LogoutStoreBlob> callback);

    void writeLogoutStore(LogoutStoreBlob blob);

    void writeSsoStore(String ssoToken);

    void readDeviceIdStore(values<NgpDeviceIdStoreBlob> callback);

    void writeDeviceIdStore(String deviceIdToken);

    /**
     * Result of a read: the first value that the callback accepts, or null when no provider holds
     * one.
     */
    interface values<T> {
        boolean isResponseValid(T response);

        void onNgpStoreReadDone(T response);
    }

    /** Record of a sign-out that the other apps follow. */
    final class LogoutStoreBlob {
        public long sharedSignOutTime;
        public long creationTimeInMs;
        public String writer;
    }

    /** Single sign-on token shared between the apps. */
    final class NgpSsoStoreBlob {
        public String ssoToken;
    }

    /** Device id token shared between the apps. */
    final class NgpDeviceIdStoreBlob {
        public String deviceIdToken;
    }
}
