/*
 * Holds the outcome of submitting a stat value as an object compared by content: the response's
 * __typename and three nullable fields, one for success and one each for an unknown or archived
 * stat definition. A caller learns the outcome by checking which field is non-null. The success
 * case carries the stat name and the submitted and aggregated values, while each error case
 * carries only its own __typename. equals, hashCode and toString cover every field in the same
 * order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Data of the StatOutcome fragment.
 */
public class logD(
  public val __typename: String,
  public val onNGPStat_SubmitStatValueSuccess: OnNGPStat_SubmitStatValueSuccess?,
  public val onNGPStat_UnknownStatDefinitionError: OnNGPStat_UnknownStatDefinitionError?,
  public val onNGPStat_ArchivedStatDefinitionError: OnNGPStat_ArchivedStatDefinitionError?,
) : Fragment.Data {
  /**
   * Returns the success field only; the two error fields are read through their properties.
   */
  fun NetworkError() = onNGPStat_SubmitStatValueSuccess
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is logD) return false

    if (__typename != other.__typename) return false
    if (onNGPStat_SubmitStatValueSuccess != other.onNGPStat_SubmitStatValueSuccess) return false
    if (onNGPStat_UnknownStatDefinitionError != other.onNGPStat_UnknownStatDefinitionError) return false
    if (onNGPStat_ArchivedStatDefinitionError != other.onNGPStat_ArchivedStatDefinitionError)
        return false

    return true
  }

  /**
   * Combines __typename and the three fields with multiplier 31 in the order equals checks them, a
   * null field adding 0.
   */
  override fun hashCode(): Int {
    var __result = __typename.hashCode()
    __result = 31 * __result + (onNGPStat_SubmitStatValueSuccess?.hashCode() ?: 0)
    __result = 31 * __result + (onNGPStat_UnknownStatDefinitionError?.hashCode() ?: 0)
    __result = 31 * __result + (onNGPStat_ArchivedStatDefinitionError?.hashCode() ?: 0)
    return __result
  }

  /**
   * The text is labelled StatOutcome rather than with the class name.
   */
  override fun toString(): String =
      """StatOutcome(__typename=$__typename, onNGPStat_SubmitStatValueSuccess=$onNGPStat_SubmitStatValueSuccess, onNGPStat_UnknownStatDefinitionError=$onNGPStat_UnknownStatDefinitionError, onNGPStat_ArchivedStatDefinitionError=$onNGPStat_ArchivedStatDefinitionError)"""

  /**
   * statValue and aggregatedStatValue are typed Any and non-null, so equality and hashing depend
   * on the runtime type each one holds.
   */
  public class OnNGPStat_SubmitStatValueSuccess(
    public val statDefinitionName: String,
    public val statValue: Any,
    public val aggregatedStatValue: Any,
  ) {
    /**
     * valueOf returns the definition name and values returns the aggregated value; statValue has
     * no accessor function.
     */
    fun valueOf() = statDefinitionName
    fun values() = aggregatedStatValue
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_SubmitStatValueSuccess) return false

      if (statDefinitionName != other.statDefinitionName) return false
      if (statValue != other.statValue) return false
      if (aggregatedStatValue != other.aggregatedStatValue) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = statDefinitionName.hashCode()
      __result = 31 * __result + statValue.hashCode()
      __result = 31 * __result + aggregatedStatValue.hashCode()
      return __result
    }

    override fun toString(): String =
        """OnNGPStat_SubmitStatValueSuccess(statDefinitionName=$statDefinitionName, statValue=$statValue, aggregatedStatValue=$aggregatedStatValue)"""
  }

  /**
   * Error cases carry only __typename, so two instances of the same class compare equal whenever
   * their __typename strings match.
   */
  public class OnNGPStat_UnknownStatDefinitionError(
    public val __typename: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_UnknownStatDefinitionError) return false

      if (__typename != other.__typename) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      return __result
    }

    override fun toString(): String = """OnNGPStat_UnknownStatDefinitionError(__typename=$__typename)"""
  }

  public class OnNGPStat_ArchivedStatDefinitionError(
    public val __typename: String,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_ArchivedStatDefinitionError) return false

      if (__typename != other.__typename) return false

      return true
    }

    override fun hashCode(): Int {
      var __result = __typename.hashCode()
      return __result
    }

    override fun toString(): String = """OnNGPStat_ArchivedStatDefinitionError(__typename=$__typename)"""
  }
}
