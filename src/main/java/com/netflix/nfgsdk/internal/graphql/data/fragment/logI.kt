/*
 * Holds the immutable data of an Apollo fragment: an id with an optional public identity, which
 * may carry a handle, whose full handle string may itself be null. Each of the three classes
 * compares and hashes by value over all its properties, so nested instances are compared field by
 * field.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class logI(
  val id: String,
  val publicIdentity: PublicIdentity?
) : Fragment.Data {
  /**
   * Returns the id unchanged; values() below likewise returns publicIdentity.
   */
  fun NetworkError() = id
  fun values() = publicIdentity
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is logI) return false
    if (other.id != id) return false
    if (other.publicIdentity != publicIdentity) return false
    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    // Standard 31-multiplier hash combination; a null identity adds 0, so the result is then 31
    // times the id hash.
    result = 31 * result + (publicIdentity?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "PublicUser(id=$id, publicIdentity=$publicIdentity)"

  class PublicIdentity(
    val __typename: String,
    val handle: Handle?
  ) {
    fun AuthFailureError() = handle
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PublicIdentity) return false
      if (other.__typename != __typename) return false
      if (other.handle != handle) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (handle?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "PublicIdentity(__typename=$__typename, handle=$handle)"
  }

  class Handle(
    val fullHandle: String?
  ) {
    fun valueOf() = fullHandle
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Handle) return false
      if (other.fullHandle != fullHandle) return false
      return true
    }

    /**
     * Kotlin's nullable hashCode gives 0 for a null fullHandle, so two handles that equals treats
     * as matching also hash alike.
     */
    override fun hashCode(): Int = fullHandle.hashCode()

    override fun toString(): String = "Handle(fullHandle=$fullHandle)"
  }
}
