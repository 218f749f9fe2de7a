package com.netflix.mediaclient.ui.api

/** Why the SDK asks the user to pick a profile again. */
enum class ProfileGateReason {
    ssoTokenSignIn,
    currentProfileDeletedElsewhere,
    currentProfilePinLocked
}
