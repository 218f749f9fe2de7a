package com.kuaiyouxi.gamepad.sdk.shell.assist;

import android.util.Log;

/**
 * Stand-in for the third-party ad shell (an ad service, not rebuilt here): it has the one member the
 * host test activity calls, and shows no banner.
 */
public final class SDKAssist {
    private SDKAssist() {
    }

    public static void showBanner() {
        Log.i("SDKAssist", "showBanner: ad shell stand-in, no banner");
    }
}
