// Stand-in for play-services-recaptcha's entry point (a sign-in service not served by Maven Central):
// init and execute fail, as they would on a device without the service; close succeeds.
package com.google.android.gms.recaptcha;

import android.app.Activity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Recaptcha {
    private Recaptcha() {}

    public static RecaptchaClient getClient(Activity activity) {
        return new RecaptchaClient() {
            public Task<RecaptchaHandle> init(String siteKey) {
                return Tasks.forException(new UnsupportedOperationException("reCAPTCHA stand-in"));
            }

            public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
                return Tasks.forException(new UnsupportedOperationException("reCAPTCHA stand-in"));
            }

            public Task<Boolean> close(RecaptchaHandle handle) {
                return Tasks.forResult(Boolean.TRUE);
            }
        };
    }
}
