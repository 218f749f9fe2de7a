package com.netflix.mediaclient.service.user;

/**
 * What a password sign-in sends: the login id and password, the optional country code, the
 * reCAPTCHA result (token, error, time taken in ms) and the avatar size asked for with the
 * profiles (null: the default size).
 */
public final class LoginParams {
    private final String userLoginId;
    private final String password;
    private final String countryCode;
    private final String recaptchaToken;
    private final String recaptchaError;
    private final long recaptchaDurationMs;
    private final JSONException avatarDimensions;

    public LoginParams(String userLoginId, String password, String countryCode, String recaptchaToken,
                       String recaptchaError, long recaptchaDurationMs, JSONException avatarDimensions) {
        this.userLoginId = userLoginId;
        this.password = password;
        this.countryCode = countryCode;
        this.recaptchaToken = recaptchaToken;
        this.recaptchaError = recaptchaError;
        this.recaptchaDurationMs = recaptchaDurationMs;
        this.avatarDimensions = avatarDimensions;
    }

    public final String values() {
        return userLoginId;
    }

    public final String NetworkError() {
        return password;
    }

    public final String valueOf() {
        return countryCode;
    }

    public final String JSONException() {
        return recaptchaToken;
    }

    public final String Request() {
        return recaptchaError;
    }

    public final long AuthFailureError() {
        return recaptchaDurationMs;
    }

    public final JSONException ServerError() {
        return avatarDimensions;
    }
}
