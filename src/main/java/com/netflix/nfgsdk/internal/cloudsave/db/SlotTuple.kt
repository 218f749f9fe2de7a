/*
 * Pairs a slot's local and remote rows; either one may be null.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

data class valueOf(
    val local: Slot?,
    val remote: Slot?
)
