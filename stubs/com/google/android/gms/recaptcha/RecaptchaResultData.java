// Stand-in for play-services-recaptcha's result (a sign-in service not served by Maven Central).
package com.google.android.gms.recaptcha;

public class RecaptchaResultData {
    private final String token;

    public RecaptchaResultData(String token) { this.token = token; }

    public String getTokenResult() { return token; }
}
