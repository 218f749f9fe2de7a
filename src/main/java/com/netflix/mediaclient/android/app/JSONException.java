/*
 * Holds shared Status constants, each a Request$ResourceLocationType wrapping one StatusCode, so
 * callers can hand out a ready status instead of building one. Interface fields are implicitly
 * public, static and final and are initialised in the order written, so the static helper methods
 * run while the interface initialises. Constant names do not follow the StatusCode they hold, so
 * read the initialiser rather than the name.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public interface JSONException {
    /**
     * Wraps StatusCode.OK. Neither Request$ResourceLocationType nor NetworkError overrides equals,
     * so equality is identity: a new instance built from the same code is not equal to this one.
     */
    public static final Request$ResourceLocationType valueOf = new Request$ResourceLocationType(StatusCode.OK);
    /**
     * Like every constant here, it has a null message and reports not retryable, whatever its
     * code.
     */
    public static final Request$ResourceLocationType NetworkError = new Request$ResourceLocationType(StatusCode.UNKNOWN);
    public static final Request$ResourceLocationType values = new Request$ResourceLocationType(StatusCode.NO_CONNECTIVITY);
    public static final Request$ResourceLocationType JSONException = new Request$ResourceLocationType(StatusCode.INIT_SERVICE_TIMEOUT);
    /**
     * Holds the value begin$AuthFailureError returns, MSL_FAILED_TO_CREATE_CLIENT_ON_APPBOOT, not
     * the crypto code built first.
     */
    public static final Request$ResourceLocationType AuthFailureError = begin$AuthFailureError();

    /**
     * Static interface helper run during initialisation; only the last instance it creates is
     * returned and reaches a field.
     */
    static Request$ResourceLocationType begin$AuthFailureError() {
        new Request$ResourceLocationType(StatusCode.MSL_FAILED_TO_CREATE_CLIENT_NOT_SUPPORTED_CRYPTO);
        return new Request$ResourceLocationType(StatusCode.MSL_FAILED_TO_CREATE_CLIENT_ON_APPBOOT);
    }

    /**
     * The next two hold the MSL client creation code and the appboot retry limit code.
     */
    public static final Request$ResourceLocationType Request = new Request$ResourceLocationType(StatusCode.MSL_FAILED_TO_CREATE_CLIENT);
    public static final Request$ResourceLocationType Request$ResourceLocationType = new Request$ResourceLocationType(StatusCode.MSL_APPBOOT_RETRY_MAX_REACHED);
    /**
     * DRM and Widevine provisioning codes follow, from the Google CDM provisioning denial through
     * the MediaDrm state exception.
     */
    public static final Request$ResourceLocationType ParseError = new Request$ResourceLocationType(StatusCode.DRM_FAILURE_GOOGLE_CDM_PROVISIONING_DENIED);
    public static final Request$ResourceLocationType ServerError = new Request$ResourceLocationType(StatusCode.DRM_FAILURE_GOOGLE_DECLINED_PROVISIONING);
    public static final Request$ResourceLocationType NoConnectionError = new Request$ResourceLocationType(StatusCode.DRM_FAILURE_CDM_FAILED_TO_PROVIDE_PROVISION_RESPONSE);
    public static final Request$ResourceLocationType getLogTag = new Request$ResourceLocationType(StatusCode.DRM_FAILURE_CDM_PROVISIONING_EMPTY);
    public static final Request$ResourceLocationType logVx = new Request$ResourceLocationType(StatusCode.DRM_FAILURE_CDM_PROVISIONING);
    public static final Request$ResourceLocationType TimeoutError = new Request$ResourceLocationType(StatusCode.DRM_FAILURE_CDM_GENERIC_ERROR);
    /**
     * MSL device blacklist and bad challenge codes.
     */
    public static final Request$ResourceLocationType logV = new Request$ResourceLocationType(StatusCode.MSL_BLACKLISTED_DEVICE_FATAL);
    public static final Request$ResourceLocationType VolleyError = new Request$ResourceLocationType(StatusCode.MSL_BAD_CHALLENGE);
    public static final Request$ResourceLocationType logI = new Request$ResourceLocationType(StatusCode.WIDEVINE_L1_ALL_ZEROS_SIGNATURE_CHALLENGE);
    public static final Request$ResourceLocationType logIx = new Request$ResourceLocationType(StatusCode.DRM_FAILURE_MEDIADRM_STATE_EXCEPTION);
    /**
     * Takes whatever begin$logVDump returns.
     */
    public static final Request$ResourceLocationType logVDump = begin$logVDump();

    /**
     * Constructs three instances in turn and returns only the third, wrapping INTERNAL_ERROR.
     */
    static Request$ResourceLocationType begin$logVDump() {
        new Request$ResourceLocationType(StatusCode.WIDEVINE_PLUGIN_IN_BAD_STATE);
        new Request$ResourceLocationType(StatusCode.MSL_LEGACY_CRYPTO);
        return new Request$ResourceLocationType(StatusCode.INTERNAL_ERROR);
    }

    public static final Request$ResourceLocationType logD = new Request$ResourceLocationType(StatusCode.PRIMARY_PROFILE_NOT_FOUND);
    /**
     * Holds ESN_MIGRATION_NO_CONNECTIVITY, the instance begin$logDx returns.
     */
    public static final Request$ResourceLocationType logDx = begin$logDx();

    static Request$ResourceLocationType begin$logDx() {
        new Request$ResourceLocationType(StatusCode.MSL_LEGACY_CRYPTO_BUT_USED_WIDEVINE_BEFORE);
        return new Request$ResourceLocationType(StatusCode.ESN_MIGRATION_NO_CONNECTIVITY);
    }

    /**
     * Configuration download and configuration blacklist failures.
     */
    public static final Request$ResourceLocationType logE = new Request$ResourceLocationType(StatusCode.FATAL_CONFIG_DOWNLOAD_FAILED);
    public static final Request$ResourceLocationType logEx = new Request$ResourceLocationType(StatusCode.FATAL_CONFIG_BLACKLISTED);
    /**
     * Profile PIN, MSL profile switch and logout, secure store and profile switch codes follow.
     */
    public static final Request$ResourceLocationType logWx = new Request$ResourceLocationType(StatusCode.PROFILE_ACCESS_PIN_INCORRECT);
    public static final Request$ResourceLocationType EventSender = new Request$ResourceLocationType(StatusCode.UNEXPECTED_INTERNAL_FAILURE);
    public static final Request$ResourceLocationType logW = new Request$ResourceLocationType(StatusCode.MSL_SWITCH_PROFILE_FAILED);
    public static final Request$ResourceLocationType send = new Request$ResourceLocationType(StatusCode.MSL_LOGOUT_FAILED);
    public static final Request$ResourceLocationType canSendEvent = new Request$ResourceLocationType(StatusCode.MSL_LOGOUT_USERAGENT_NOT_INITIALIZED);
    public static final Request$ResourceLocationType eventAdded = new Request$ResourceLocationType(StatusCode.SECURE_STORE_FAILED_TO_INIT);
    public static final Request$ResourceLocationType reinitForVppa = new Request$ResourceLocationType(StatusCode.SWITCH_PROFILE_UNKNOWN_ID);
    public static final Request$ResourceLocationType ExtLogger = new Request$ResourceLocationType(StatusCode.SWITCH_PROFILE_OFFLINE_IDS_MISSING);
    public static final Request$ResourceLocationType start = new Request$ResourceLocationType(StatusCode.SWITCH_PROFILE_OFFLINE_USERID_TOKEN_MISSING);
    /**
     * Platform creation and user sign-in codes; each sign-in failure reason has its own constant.
     */
    public static final Request$ResourceLocationType init = new Request$ResourceLocationType(StatusCode.NGP_PLATFORM_NOT_CREATED);
    public static final Request$ResourceLocationType removeExclusiveContext = new Request$ResourceLocationType(StatusCode.USER_SIGNIN_THROTTLED);
    public static final Request$ResourceLocationType addContext = new Request$ResourceLocationType(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
    public static final Request$ResourceLocationType Logger = new Request$ResourceLocationType(StatusCode.USER_SIGNIN_FAILURE_INACTIVE_SUBSCRIPTION);
    public static final Request$ResourceLocationType getSession = new Request$ResourceLocationType(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_PASSWORD);
    public static final Request$ResourceLocationType shouldSample = new Request$ResourceLocationType(StatusCode.USER_SIGNIN_FAILURE_INCORRECT_USER_LOGIN_ID);
    public static final Request$ResourceLocationType removeContext = new Request$ResourceLocationType(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE);
    /**
     * Phone login, offline token and app update codes.
     */
    public static final Request$ResourceLocationType logEvent = new Request$ResourceLocationType(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER);
    public static final Request$ResourceLocationType removeIfExclusiveContext = new Request$ResourceLocationType(StatusCode.NGP_LOGIN_UNKNOWN_ERROR);
    public static final Request$ResourceLocationType handleExclusiveSession = new Request$ResourceLocationType(StatusCode.NGP_OFFLINE_TOKEN_EXPIRED);
    public static final Request$ResourceLocationType dumpExlusiveSessions = new Request$ResourceLocationType(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED);
    /**
     * SSO token create, renew, missing and consume failures.
     */
    public static final Request$ResourceLocationType dumpEvent = new Request$ResourceLocationType(StatusCode.CREATE_SSO_TOKEN_FAILURE);
    public static final Request$ResourceLocationType reportOnDiscreteEvent = new Request$ResourceLocationType(StatusCode.RENEW_SSO_TOKEN_FAILURE);
    public static final Request$ResourceLocationType startSession = new Request$ResourceLocationType(StatusCode.SIGNIN_NO_SSO_TOKEN);
    public static final Request$ResourceLocationType resetState = new Request$ResourceLocationType(StatusCode.CONSUME_SSO_TOKEN_FAILURE);
    public static final Request$ResourceLocationType endSession = new Request$ResourceLocationType(StatusCode.NGP_LOGIN_CONFIG_RESPONSE_MISSING_DATA);
    /**
     * Push token registration and revocation failures end the constants.
     */
    public static final Request$ResourceLocationType reportOnStartSession = new Request$ResourceLocationType(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN);
    public static final Request$ResourceLocationType cancelSession = new Request$ResourceLocationType(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN);
}
