/*
 * Holds the immutable data of an Apollo fragment: an id plus an optional direct download that
 * carries its payload as a base64 string. Both classes compare and hash by value over every
 * property.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class logIx(
  val id: String,
  val directDownload: DirectDownload?
) : Fragment.Data {
  fun JSONException() = id
  fun AuthFailureError() = directDownload
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is logIx) return false
    if (other.id != id) return false
    if (other.directDownload != directDownload) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    // A null download contributes 0, so the hash is then 31 times the id hash.
    result = 31 * result + (directDownload?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "Snapshot(id=$id, directDownload=$directDownload)"

  class DirectDownload(
    val base64Data: String
  ) {
    /**
     * Returns the base64 text as stored; nothing here decodes it.
     */
    fun JSONException() = base64Data
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DirectDownload) return false
      if (other.base64Data != base64Data) return false
      return true
    }

    override fun hashCode(): Int = base64Data.hashCode()

    override fun toString(): String = "DirectDownload(base64Data=$base64Data)"
  }
}
