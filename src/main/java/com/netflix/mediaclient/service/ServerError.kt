/*
 * Event type tags; valueOf() returns the lowercase string written into each event's type field.
 */
package com.netflix.mediaclient.service

enum class ServerError(private val type: String) {
    SdkInit("sdkinit"),
    Logout("logout");

    fun valueOf(): String {
        return type
    }
}
