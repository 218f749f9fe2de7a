/*
 * Lists the statuses a handle can have: Ok, Unknown and five error kinds.
 */
package com.netflix.nfgsdk.internal.playeridentity

enum class HandleStatus {
    Ok,
    Unknown,
    NetworkError,
    ModerationError,
    UnavailableError,
    ValidationError,
    ServerInternalError
}
