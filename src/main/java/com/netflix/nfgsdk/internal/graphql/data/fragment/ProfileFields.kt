/*
 * Holds the data of the ProfileFields fragment as objects compared by content: a profile's
 * required guid and userId, plus an optional name, flags, language, avatar, public identity and
 * identity configuration. The nested classes mirror the nested selections.
 * PublicIdentityConfiguration and HandleConfiguration each keep a __typename next to one nullable
 * field per concrete type, and a reader tells the case apart by which of those fields is non-null.
 * The short accessor functions each return one property unchanged, and equals and hashCode agree
 * field by field, so equal instances hash alike.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Data of the ProfileFields fragment.
 */
public class getLogTag(
  public val guid: String,
  public val userId: String,
  public val name: String?,
  public val isAccountOwner: Boolean?,
  public val isKids: Boolean?,
  public val isPinLocked: Boolean?,
  public val primaryLanguage: String?,
  public val avatar: Avatar?,
  public val publicIdentity: PublicIdentity?,
  public val publicIdentityConfiguration: PublicIdentityConfiguration?,
) : Fragment.Data {
  /**
   * Each of these ten functions returns the property on its right unchanged and adds no logic over
   * the public properties.
   */
  fun AuthFailureError() = guid
  fun JSONException() = userId
  fun values() = name
  fun valueOf() = isAccountOwner
  fun NetworkError() = isKids
  fun ServerError() = isPinLocked
  fun ParseError() = primaryLanguage
  fun NoConnectionError() = avatar
  fun `Request$ResourceLocationType`() = publicIdentity
  fun Request() = publicIdentityConfiguration
  /**
   * Compares every constructor property in declaration order using ==, so nullable properties
   * match when both are null and nested objects compare through their own equals.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is getLogTag) return false

    if (guid != other.guid) return false
    if (userId != other.userId) return false
    if (name != other.name) return false
    if (isAccountOwner != other.isAccountOwner) return false
    if (isKids != other.isKids) return false
    if (isPinLocked != other.isPinLocked) return false
    if (primaryLanguage != other.primaryLanguage) return false
    if (avatar != other.avatar) return false
    if (publicIdentity != other.publicIdentity) return false
    if (publicIdentityConfiguration != other.publicIdentityConfiguration) return false

    return true
  }

  /**
   * Combines the properties with multiplier 31 in the order equals checks them, a null adding 0.
   * Example: with every property but guid and userId null, the result is (31 * guid.hashCode() +
   * userId.hashCode()) * 31^8 in Int arithmetic, where overflow wraps.
   */
  override fun hashCode(): Int {
    var __result = guid.hashCode()
    __result = 31 * __result + userId.hashCode()
    __result = 31 * __result + (name?.hashCode() ?: 0)
    __result = 31 * __result + (isAccountOwner?.hashCode() ?: 0)
    __result = 31 * __result + (isKids?.hashCode() ?: 0)
    __result = 31 * __result + (isPinLocked?.hashCode() ?: 0)
    __result = 31 * __result + (primaryLanguage?.hashCode() ?: 0)
    __result = 31 * __result + (avatar?.hashCode() ?: 0)
    __result = 31 * __result + (publicIdentity?.hashCode() ?: 0)
    __result = 31 * __result + (publicIdentityConfiguration?.hashCode() ?: 0)
    return __result
  }

  /**
   * The text is labelled ProfileFields rather than with the class name, and null properties print
   * as null.
   */
  override fun toString(): String =
      """ProfileFields(guid=$guid, userId=$userId, name=$name, isAccountOwner=$isAccountOwner, isKids=$isKids, isPinLocked=$isPinLocked, primaryLanguage=$primaryLanguage, avatar=$avatar, publicIdentity=$publicIdentity, publicIdentityConfiguration=$publicIdentityConfiguration)"""

  /**
   * Wraps the avatar's optional url; its hash is the url's hash, or 0 when the url is null.
   */
  public class Avatar(
    public val url: String?,
  ) {
    fun valueOf() = url
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Avatar) return false

      if (url != other.url) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = url?.hashCode() ?: 0
      return __result
    }

    override fun toString(): String = """Avatar(url=$url)"""
  }

  /**
   * Holds the optional handle of the public identity; equality and hashing go through Handle.
   */
  public class PublicIdentity(
    public val handle: Handle?,
  ) {
    fun NetworkError() = handle
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PublicIdentity) return false

      if (handle != other.handle) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = handle?.hashCode() ?: 0
      return __result
    }

    override fun toString(): String = """PublicIdentity(handle=$handle)"""
  }

  /**
   * Keeps the concrete __typename with one nullable field per known type; the constructor accepts
   * any combination, and equality counts __typename as well as both fields.
   */
  public class PublicIdentityConfiguration(
    public val __typename: String,
    public val onUPIConfiguration: OnUPIConfiguration?,
    public val onFeatureUnavailable: OnFeatureUnavailable?,
  ) {
    /**
     * Returns only onUPIConfiguration; onFeatureUnavailable has no accessor function.
     */
    fun valueOf() = onUPIConfiguration
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PublicIdentityConfiguration) return false

      if (__typename != other.__typename) return false
      if (onUPIConfiguration != other.onUPIConfiguration) return false
      if (onFeatureUnavailable != other.onFeatureUnavailable) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + (onUPIConfiguration?.hashCode() ?: 0)
      __result = 31 * __result + (onFeatureUnavailable?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String =
        """PublicIdentityConfiguration(__typename=$__typename, onUPIConfiguration=$onUPIConfiguration, onFeatureUnavailable=$onFeatureUnavailable)"""
  }

  /**
   * Holds the optional full handle text.
   */
  public class Handle(
    public val fullHandle: String?,
  ) {
    fun AuthFailureError() = fullHandle
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Handle) return false

      if (fullHandle != other.fullHandle) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = fullHandle?.hashCode() ?: 0
      return __result
    }

    override fun toString(): String = """Handle(fullHandle=$fullHandle)"""
  }

  /**
   * Filled for a UPI configuration and carries the optional handle rules.
   */
  public class OnUPIConfiguration(
    public val handleConfiguration: HandleConfiguration?,
  ) {
    fun NetworkError() = handleConfiguration
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUPIConfiguration) return false

      if (handleConfiguration != other.handleConfiguration) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = handleConfiguration?.hashCode() ?: 0
      return __result
    }

    override fun toString(): String = """OnUPIConfiguration(handleConfiguration=$handleConfiguration)"""
  }

  /**
   * Same shape as PublicIdentityConfiguration one level down: a __typename, a UPI field holding
   * handle rules and an unavailable field holding a reason.
   */
  public class HandleConfiguration(
    public val __typename: String,
    public val onUPIHandleConfiguration: OnUPIHandleConfiguration?,
    public val onFeatureConfigurationUnavailable: OnFeatureConfigurationUnavailable?,
  ) {
    fun AuthFailureError() = onUPIHandleConfiguration
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HandleConfiguration) return false

      if (__typename != other.__typename) return false
      if (onUPIHandleConfiguration != other.onUPIHandleConfiguration) return false
      if (onFeatureConfigurationUnavailable != other.onFeatureConfigurationUnavailable) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      __result = 31 * __result + (onUPIHandleConfiguration?.hashCode() ?: 0)
      __result = 31 * __result + (onFeatureConfigurationUnavailable?.hashCode() ?: 0)
      return __result
    }

    override fun toString(): String =
        """HandleConfiguration(__typename=$__typename, onUPIHandleConfiguration=$onUPIHandleConfiguration, onFeatureConfigurationUnavailable=$onFeatureConfigurationUnavailable)"""
  }

  /**
   * The length bounds and pattern may each be null, while isHandleRequired is always present.
   */
  public class OnUPIHandleConfiguration(
    public val handleMinLength: Int?,
    public val handleMaxLength: Int?,
    public val handlePattern: String?,
    public val isHandleRequired: Boolean,
  ) {
    fun values() = handleMinLength
    fun AuthFailureError() = handleMaxLength
    fun JSONException() = handlePattern
    fun NetworkError() = isHandleRequired
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnUPIHandleConfiguration) return false

      if (handleMinLength != other.handleMinLength) return false
      if (handleMaxLength != other.handleMaxLength) return false
      if (handlePattern != other.handlePattern) return false
      if (isHandleRequired != other.isHandleRequired) return false

      return true
    }

    /**
     * The Int? bounds add their own value instead of calling hashCode, and null adds 0. Example:
     * min 3, max 20, null pattern and required true give ((3*31+20)*31+0)*31+1 = 108594.
     */
    override fun hashCode(): Int {
      var __result = handleMinLength ?: 0
      __result = 31 * __result + (handleMaxLength ?: 0)
      __result = 31 * __result + (handlePattern?.hashCode() ?: 0)
      // The flag contributes 1 or 0
      __result = 31 * __result + (if (isHandleRequired) 1 else 0)
      return __result
    }

    override fun toString(): String = """OnUPIHandleConfiguration(handleMinLength=$handleMinLength, handleMaxLength=$handleMaxLength, handlePattern=$handlePattern, isHandleRequired=$isHandleRequired)"""
  }

  /**
   * Filled when handle configuration is unavailable, with an optional reason. It has the same
   * shape as OnFeatureUnavailable, but the two are distinct classes, so an instance of one never
   * equals an instance of the other.
   */
  public class OnFeatureConfigurationUnavailable(
    public val reason: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnFeatureConfigurationUnavailable) return false

      if (reason != other.reason) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = reason?.hashCode() ?: 0
      return __result
    }

    override fun toString(): String = """OnFeatureConfigurationUnavailable(reason=$reason)"""
  }

  /**
   * Filled when the public identity configuration is unavailable, with an optional reason.
   */
  public class OnFeatureUnavailable(
    public val reason: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnFeatureUnavailable) return false

      if (reason != other.reason) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = reason?.hashCode() ?: 0
      return __result
    }

    override fun toString(): String = """OnFeatureUnavailable(reason=$reason)"""
  }
}
