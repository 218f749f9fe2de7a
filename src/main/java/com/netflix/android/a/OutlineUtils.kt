/*
 * Extension functions give a view a round-rect or oval outline. Providers come from a shared map
 * keyed by cacheKey, so views asking for the same shape reuse one instance.
 */
package com.netflix.android.a

import android.view.View
import android.view.ViewOutlineProvider

// note: view.clipToOutline is set to true whenever a provider is set

private val providers = LinkedHashMap<String, ViewOutlineProvider>()

fun View.setRoundRectOutline(radius: Int) {
    // A radius of 0 or below yields null, which clears the provider but leaves clipToOutline as it
    // was.
    val result = (if (radius > 0) {
        val cacheKey = cacheKey(radius, false, null)
        // A radius of 8 maps to key "8|false|null"; the first such call builds the provider and
        // stores it, and later calls with 8 get that same object.
        providers[cacheKey] ?: RoundRectOutlineProvider(false, radius, false).also { providers[cacheKey] = it }
    } else {
        null
    }).let {
        if (it != null) {
            clipToOutline = true
            it
        } else {
            it
        }
    }

    outlineProvider = result
}

fun View.setOvalOutline() {
    val cacheKey = cacheKey(null, null, true)
    val provider = providers[cacheKey] ?: OvalOutlineProvider().also { providers[cacheKey] = it }

    clipToOutline = true
    outlineProvider = provider
}

private fun cacheKey(radius: Int?, isLeft: Boolean?, isTop: Boolean?): String {
    return "$radius|$isLeft|$isTop"
}
