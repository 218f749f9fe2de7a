package com.netflix.mediaclient.service.user;

/**
 * Why the store selects a current profile.
 */
public enum getLogTag {
    restoreProfile,
    login,
    switchProfile,
    currentProfileDeleted
}
