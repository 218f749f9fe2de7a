package com.solmero.host;

import android.util.Log;

/**
 * Stand-in for the host's ad facade (an ad service, not rebuilt here): the members that
 * testGameActivity calls. Each placement is logged under the tag "MobAssist" and shows no ad.
 */
public final class MobAssist {
    private static final String TAG = "MobAssist";

    private MobAssist() {
    }

    public static String getSDKVersionInfo() {
        return "MobAssist stand-in: no ad service";
    }

    private static void show(String placement) {
        Log.i(TAG, placement + ": no ad in the stand-in");
    }

    public static void CloseOtherInsert() {
        show("CloseOtherInsert");
    }

    public static void showTimingBanner() {
        show("showTimingBanner");
    }

    public static void showTimingInsert() {
        show("showTimingInsert");
    }

    public static void showSecondInsert() {
        show("showSecondInsert");
    }

    public static void showHomeInsert() {
        show("showHomeInsert");
    }

    public static void showExitInsert() {
        show("showExitInsert");
    }

    public static void showOtherInsert() {
        show("showOtherInsert");
    }

    public static void showLevelEndInsert() {
        show("showLevelEndInsert");
    }

    public static void showOtherFullVideo() {
        show("showOtherFullVideo");
    }

    public static void showDieInsert(Object callback) {
        show("showDieInsert");
    }

    public static void showLoadingInert(Object callback) {
        show("showLoadingInert");
    }

    public static void showRewardVideo(Object callback) {
        show("showRewardVideo");
    }

    public static void showOtherRewardVideo(Object callback) {
        show("showOtherRewardVideo");
    }

    public static void showDieRewardVideo(Object callback) {
        show("showDieRewardVideo");
    }

    public static void showLevelEndRewardVideo(Object callback) {
        show("showLevelEndRewardVideo");
    }

    public static void showChestRewardVideo(Object callback) {
        show("showChestRewardVideo");
    }

    public static void showWheelRewardVideo(Object callback) {
        show("showWheelRewardVideo");
    }

    public static void showOfflineRewardVideo(Object callback) {
        show("showOfflineRewardVideo");
    }

    public static void showFullVideo(Object callback) {
        show("showFullVideo");
    }
}
