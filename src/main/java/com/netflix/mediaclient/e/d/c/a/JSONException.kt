/*
 * Four levels ordered LOW to IMMEDIATE, with ordinals 0 to 3 in that order.
 */
package com.netflix.mediaclient.e.d.c.a

enum class JSONException {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE
}
