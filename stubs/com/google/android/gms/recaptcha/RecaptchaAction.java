// Stand-in for play-services-recaptcha's action (a sign-in service not served by Maven Central).
package com.google.android.gms.recaptcha;

public class RecaptchaAction {
    private final String action;

    public RecaptchaAction(String action) { this.action = action; }

    public String getAction() { return action; }
}
