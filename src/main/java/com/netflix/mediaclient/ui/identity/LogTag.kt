package com.netflix.mediaclient.ui.identity

import android.util.Log

/** Logs this text under the identity screen's tag. */
internal fun String.tag() {
    Log.d("IdentityViewModel", this)
}
