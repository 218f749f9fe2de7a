/*
 * Holds one decoded result of a GraphQL fragment as an Apollo Fragment.Data: the runtime
 * __typename plus three nullable branch objects, one per concrete type the fragment can match.
 * Each nested class carries only the fields its branch selects. Every class defines value equality
 * over all its own fields, so two results are equal when their typename and each branch match, and
 * a null branch equals only null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class NetworkError(
    val __typename: String,
    val onNGPStat_StatValueSuccess: OnNGPStat_StatValueSuccess?,
    val onNGPStat_UnknownStatDefinitionError: OnNGPStat_UnknownStatDefinitionError?,
    val onNGPStat_StatValueNotFoundError: OnNGPStat_StatValueNotFoundError?,
) : Fragment.Data {
  /**
   * Returns the success branch as stored, so callers get null when that branch is absent.
   */
  fun JSONException() = onNGPStat_StatValueSuccess
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NetworkError) return false
    if (__typename != other.__typename) return false
    if (onNGPStat_StatValueSuccess != other.onNGPStat_StatValueSuccess) return false
    if (onNGPStat_UnknownStatDefinitionError != other.onNGPStat_UnknownStatDefinitionError) return false
    if (onNGPStat_StatValueNotFoundError != other.onNGPStat_StatValueNotFoundError) return false
    return true
  }

  /**
   * Folds the fields in declaration order with multiplier 31 and counts a null branch as 0. With
   * every branch null and a typename hash h, the result is h*29791 (31*31*31), wrapping on Int
   * overflow.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = 31 * result + (onNGPStat_StatValueSuccess?.hashCode() ?: 0)
    result = 31 * result + (onNGPStat_UnknownStatDefinitionError?.hashCode() ?: 0)
    result = 31 * result + (onNGPStat_StatValueNotFoundError?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "AggregatedStatOutcome(__typename=$__typename, onNGPStat_StatValueSuccess=$onNGPStat_StatValueSuccess, onNGPStat_UnknownStatDefinitionError=$onNGPStat_UnknownStatDefinitionError, onNGPStat_StatValueNotFoundError=$onNGPStat_StatValueNotFoundError)"

  /**
   * Success branch: aggregatedStatValue is typed Any and cannot be null, so equality and hashing
   * here defer to that object's own equals and hashCode.
   */
  class OnNGPStat_StatValueSuccess(
      val statDefinitionName: String,
      val aggregatedStatValue: Any,
  ) {
    /**
     * The accessors return the stored fields as they are, with no conversion of the Any value.
     */
    fun JSONException() = aggregatedStatValue
    fun valueOf() = statDefinitionName
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_StatValueSuccess) return false
      if (statDefinitionName != other.statDefinitionName) return false
      if (aggregatedStatValue != other.aggregatedStatValue) return false
      return true
    }

    override fun hashCode(): Int {
      var result = statDefinitionName.hashCode()
      result = 31 * result + aggregatedStatValue.hashCode()
      return result
    }

    override fun toString(): String =
        "OnNGPStat_StatValueSuccess(statDefinitionName=$statDefinitionName, aggregatedStatValue=$aggregatedStatValue)"
  }

  /**
   * The error branches hold only their own __typename, so two instances are equal exactly when
   * those strings match.
   */
  class OnNGPStat_UnknownStatDefinitionError(
    val __typename: String,
    ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_UnknownStatDefinitionError) return false
      if (__typename != other.__typename) return false
      return true
    }

    /**
     * The hash is just the typename's hash, which stays consistent with equals comparing that one
     * field.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      return result
    }

    override fun toString(): String = "OnNGPStat_UnknownStatDefinitionError(__typename=$__typename)"
  }

  class OnNGPStat_StatValueNotFoundError(
    val __typename: String,
    ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OnNGPStat_StatValueNotFoundError) return false
      if (__typename != other.__typename) return false
      return true
    }

    /**
     * The hash is the typename's hash alone, which matches an equals that compares only
     * __typename.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      return result
    }

    override fun toString(): String = "OnNGPStat_StatValueNotFoundError(__typename=$__typename)"
  }
}
