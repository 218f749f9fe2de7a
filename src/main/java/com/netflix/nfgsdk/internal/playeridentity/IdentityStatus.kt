package com.netflix.nfgsdk.internal.playeridentity

/**
 * Outcome of a player identity request; Ok is the only non-error, non-Unknown value.
 */
internal enum class IdentityStatus {
    Ok,
    Unknown,
    NetworkError,
    ModerationError,
    UnavailableError,
    ValidationError,
    ServerInternalError
}
