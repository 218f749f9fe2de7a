/*
 * Snapshot of device identity taken from android.os.Build at construction. Manufacturer and model
 * are trimmed, while device, board and display are copied as they are. Each of these fields stays
 * an empty string when the Build value is null. The platform is fixed at "ngp", appVersion at
 * 35000, and sdkInt comes from SDK_INT.
 */
package com.netflix.mediaclient.service.configuration;

import android.os.Build;

public final class DeviceInfo {
    int appVersion;
    String platform;
    String model;
    String manufacturer;
    String device;
    String name;
    String board;
    String display;
    public DeviceInfo(int i, String s) {
        // Empty defaults ensure that a null Build field leaves "" rather than null.
        this.platform = "";
        this.model = "";
        this.name = "";
        this.manufacturer = "";
        this.device = "";
        this.board = "";
        this.display = "";
        this.platform = "ngp";
        if (Build.MANUFACTURER != null)
            this.manufacturer = Build.MANUFACTURER.trim();
        if (Build.MODEL != null)
            this.model = Build.MODEL.trim();
        // The name is taken as given and is not trimmed or null-checked.
        this.name = s;
        this.sdkInt = android.os.Build.VERSION.SDK_INT;
        this.appVersion = 35000;
        if (Build.DEVICE != null)
            this.device = Build.DEVICE;
        if (Build.BOARD != null)
            this.board = Build.BOARD;
        if (Build.DISPLAY != null)
            this.display = Build.DISPLAY;
    }
    public int sdkInt;
}
