/*
 * Works out what kind of device the app runs on: tablet or phone, television, smart display, or
 * Amazon, using system services, build fields and screen size. The tablet and smart-display
 * answers are cached in static ints and computed once per process. When forcedType is set, it
 * overrides detection and overwrites both caches on every call. getDeviceType turns the tablet
 * answer into a ParseError constant's string. The other checks read system state again on each
 * call.
 */
package com.netflix.mediaclient.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public final class logI {
    /**
     * When non-null, overrides detection: TABLET makes AuthFailureError true and SMART_DISPLAY
     * makes isSmartDisplay true; any other value makes each of them false.
     */
    private static ParseError forcedType;
    /**
     * Both caches use three states: -1 means not yet computed, 0 means false and 1 means true.
     */
    private static int smartDisplayCache = -1;
    private static int tabletCache = -1;

    static {
        new AtomicLong(-1L);
    }

    /**
     * Returns whether the device counts as a tablet. The first call without a forced type fills
     * tabletCache, and later calls return it without asking the system, so a later change of
     * screen or mode is not seen.
     */
    public static boolean AuthFailureError(Context context) {
        if (forcedType != null) {
            if (forcedType == ParseError.TABLET) {
                tabletCache = 1;
            } else {
                tabletCache = 0;
            }
            if (tabletCache == 1) {
                return true;
            }
            return false;
        }
        if (tabletCache < 0) {
            PackageManager packageManager = context.getPackageManager();
            // A device that reports this system feature counts as a tablet at once, through the
            // outer else branch.
            if (packageManager == null || !packageManager.hasSystemFeature("org.chromium.arc")) {
                // Televisions, devices without a primary display and smart displays count as tablets
                if (((UiModeManager) context.getSystemService("uimode")).getCurrentModeType() != 4
                        && ((DisplayManager) context.getSystemService("display")).getDisplay(0) != null
                        && !isSmartDisplay(context)) {
                    // Only in this branch does screen size decide; i2 stays 0 (phone) when the
                    // window manager or default display is missing.
                    WindowManager windowManager = (WindowManager) context.getSystemService("window");
                    int i2 = 0;
                    if (windowManager != null) {
                        Display display = windowManager.getDefaultDisplay();
                        if (display != null) {
                            DisplayMetrics metrics = new DisplayMetrics();
                            // Real metrics cover the whole screen, including the areas the system
                            // bars take.
                            display.getRealMetrics(metrics);
                            int widthPixels = metrics.widthPixels;
                            int heightPixels = metrics.heightPixels;
                            float f = metrics.density;
                            // The shorter side in dp must reach 600: 1080x1920 px at density 2.625
                            // is about 411 dp wide, so phone; 1200x1920 px at density 1.5 is 800
                            // dp, so tablet.
                            if (((float) Math.min(widthPixels / f, heightPixels / f)) >= 600.0f) {
                                i2 = 1;
                            }
                        }
                    }
                    tabletCache = i2;
                } else {
                    tabletCache = 1;
                }
            } else {
                tabletCache = 1;
            }
        }
        if (tabletCache == 1) {
            return true;
        }
        return false;
    }

    /**
     * Mode type 4 is UI_MODE_TYPE_TELEVISION; unlike the tablet check, this one is not cached.
     */
    public static boolean isTelevision(Context context) {
        return ((UiModeManager) context.getSystemService("uimode")).getCurrentModeType() == 4;
    }

    /**
     * Without a forced type, a smart display means an Amazon device in desk mode; that is checked
     * once and then cached in smartDisplayCache.
     */
    public static boolean isSmartDisplay(Context context) {
        boolean z;
        boolean z2 = true;
        if (forcedType != null) {
            if (forcedType == ParseError.SMART_DISPLAY) {
                z = true;
            } else {
                z = false;
            }
            smartDisplayCache = z ? 1 : 0;
        } else if (smartDisplayCache < 0) {
            if (!isAmazonDesk(context)) {
                z2 = false;
            }
            smartDisplayCache = z2 ? 1 : 0;
        }
        if (smartDisplayCache == 1) {
            return true;
        }
        return false;
    }

    /**
     * True only when Build.MODEL equals one of the five listed names. The switch on hashCode picks
     * a candidate and equals confirms it, because different strings can share a hash.
     */
    private static boolean isAmazonModel() {
        if (Build.MODEL != null) {
            String str = Build.MODEL;
            int index = -1;
            switch (str.hashCode()) {
                case 62162489:
                    if (str.equals("AEOBP")) {
                        index = 0;
                    }
                    break;
                case 62162512:
                    if (str.equals("AEOCH")) {
                        index = 1;
                    }
                    break;
                case 62162527:
                    if (str.equals("AEOCW")) {
                        index = 2;
                    }
                    break;
                case 62162766:
                    if (str.equals("AEOKN")) {
                        index = 3;
                    }
                    break;
                case 62163032:
                    if (str.equals("AEOTA")) {
                        index = 4;
                    }
                    break;
                default:
                    break;
            }
            switch (index) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    return true;
            }
        }
        return false;
    }

    /**
     * Needs the exact manufacturer string "Amazon", a listed model, and UI mode type 2
     * (UI_MODE_TYPE_DESK).
     */
    private static boolean isAmazonDesk(Context context) {
        if ("Amazon".equals(Build.MANUFACTURER) && isAmazonModel()) {
            UiModeManager uiModeManager = (UiModeManager) context.getSystemService("uimode");
            if (uiModeManager != null && uiModeManager.getCurrentModeType() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Gives only TABLET or PHONE, taken from AuthFailureError, so it reports no television or
     * smart-display type of its own.
     */
    public static String getDeviceType(Context context) {
        return (AuthFailureError(context) ? ParseError.TABLET : ParseError.PHONE).JSONException();
    }

    /**
     * This is the same feature check as in AuthFailureError, but uncached; it returns false when
     * no package manager is available.
     */
    public static boolean hasArcFeature(Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            return packageManager.hasSystemFeature("org.chromium.arc");
        }
        return false;
    }

    /**
     * Display id 0 is Display.DEFAULT_DISPLAY; a null result means there is no primary display.
     */
    public static boolean isDisplayMissing(Context context) {
        return ((DisplayManager) context.getSystemService("display")).getDisplay(0) == null;
    }

    public static String getApiPath() {
        return "/android/7.64/api";
    }

    public static boolean values() {
        return true;
    }

    /**
     * Unlike isAmazonDesk, this matches any manufacturer name containing "amazon" in any case.
     * Locale.US keeps the lowercasing independent of the device locale.
     */
    public static boolean isAmazon() {
        return Build.MANUFACTURER.toLowerCase(Locale.US).contains("amazon");
    }
}
