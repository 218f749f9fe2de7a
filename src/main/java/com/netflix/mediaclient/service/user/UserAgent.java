/*
 * Defines the user service contract registered under the name "user". It covers sign-in and the
 * logout variants, profile listing and selection, status listeners, cookie and credential
 * registries, and NGP login configuration. Long-running operations report through
 * UserAgentCallback or the nested callback interfaces, not through return values.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

public interface UserAgent extends Agent {
    public static final String NAME = "user";
    /**
     * Placeholder profile id used when building credentials for a password login before a real
     * profile is known.
     */
    public static final String TEMP_PROFILE_ID = "TEMP_PROFILE_ID";

    /**
     * The reason passed to requestNgpAccessLogout. Each constant carries a string equal to its own
     * name.
     */
    public enum LogoutReason {
        UserInitiated("UserInitiated"),
        NgpAccessDeniedLogout("NgpAccessDeniedLogout"),
        NgpAccessDeniedLogoutSuggested("NgpAccessDeniedLogoutSuggested"),
        MSL("MSL"),
        SharedLogout("SharedLogout");
        
        private final String value;

        private LogoutReason(String v) {
            this.value = v;
        }

        /**
         * Returns the stored string. This takes no argument, so it is separate from the
         * Enum.valueOf(Class, String) lookup.
         */
        public final String valueOf() {
            return this.value;
        }
    }

    /**
     * Carries the outcome of getNgpLoginConfiguration: either a failure Status or the parsed
     * configuration response.
     */
    public interface NgpLoginConfigCallback {
        void onLoginConfigFail(Status status);

        void onLoginConfigSuccess(NgpLoginConfigurationResponse ngpLoginConfigurationResponse);
    }

    public interface SharedLogoutCheckCallback {
        /**
         * Receives the boolean result of performSharedLogoutCheck.
         */
        void onSharedLogoutCheckDone(boolean z);
    }

    public enum UserState {
        NotSignedIn,
        SignedIn,
        SignedInForceSelectProfile
    }

    void addListener(UserStatusListener userStatusListener);

    void clearAllCookies();

    UserProfile[] getAllProfiles();

    String getCurrentAppLanguage();

    UserProfile getCurrentProfile();

    String getCurrentProfileGuid();

    MSLUserCredentialRegistry getMSLUserCredentialRegistry();

    MSLUserCredentialRegistry getMSLUserCredentialRegistry(String str);

    void getNgpLoginConfiguration(NgpLoginConfigCallback ngpLoginConfigCallback);

    /**
     * Deprecated in favour of getMSLUserCredentialRegistry; the String overload below is
     * deprecated as well.
     */
    @Deprecated
    UserCredentialRegistry getUserCredentialRegistry();

    @Deprecated
    UserCredentialRegistry getUserCredentialRegistry(String str);

    UserState getUserState();

    boolean isCurrentProfileActivated();

    boolean isUserLoggedIn();

    void loginUser(LoginParams loginParams, UserAgentCallback userAgentCallback);

    void logoutUser(UserAgentCallback userAgentCallback);

    void onGamerAccessTokenRenewed(String str);

    boolean oneTimeDeleteUserData();

    void performSharedLogoutCheck(SharedLogoutCheckCallback sharedLogoutCheckCallback);

    void refreshProfiles(UserAgentCallback userAgentCallback);

    void removeListener(UserStatusListener userStatusListener);

    void requestMslLogout();

    void requestNgpAccessLogout(LogoutReason logoutReason);

    void requestSharedLogout();

    void selectProfile(String str, String str2, UserAgentCallback userAgentCallback);

    void startSsoFlow();
}
