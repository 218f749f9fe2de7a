/*
 * Resolves the crash reporter in use from a nullable companion field. valueOf() exposes the raw
 * field, which may be null, while JSONException() never returns null.
 */
package com.netflix.mediaclient.service.a

class NetworkError {
    companion object NetworkError {
        private var authFailureError: com.netflix.mediaclient.service.a.AuthFailureError? = null

        fun valueOf(): com.netflix.mediaclient.service.a.AuthFailureError? {
            return authFailureError
        }

        // Falls back to the built-in reporter when none has been set
        fun JSONException(): com.netflix.mediaclient.service.a.AuthFailureError {
            return if (valueOf() != null) {
                // valueOf() is read a second time here; the cast only turns the already-checked
                // nullable value into the non-null type.
                valueOf() as com.netflix.mediaclient.service.a.AuthFailureError
            } else {
                com.netflix.mediaclient.service.a.JSONException
            }
        }
    }
}
