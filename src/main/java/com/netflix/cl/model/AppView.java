/*
 * Screens named by NavigationLevel sessions and by the requestedFrom field of EditProfile.
 */
package com.netflix.cl.model;

public enum AppView {
    editPublicHandle, letsPlayButton
}
