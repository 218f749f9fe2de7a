// Stand-in for play-services-recaptcha's handle (a sign-in service not served by Maven Central).
package com.google.android.gms.recaptcha;

public class RecaptchaHandle {
    private final String siteKey;

    public RecaptchaHandle(String siteKey) { this.siteKey = siteKey; }

    public String getSiteKey() { return siteKey; }
}
