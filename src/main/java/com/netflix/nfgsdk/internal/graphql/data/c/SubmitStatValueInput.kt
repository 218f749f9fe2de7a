/*
 * Holds the fields of an NGPStat_SubmitStatValueInput with statValue typed as Any, and toString
 * prints the GraphQL input name in place of the class name.
 */
package com.netflix.nfgsdk.internal.graphql.data.c

data class reInit(
  val statDefinitionName: String,
  val statValue: Any,
  val idempotentKey: String,
) {
  override fun toString(): String =
    "NGPStat_SubmitStatValueInput(statDefinitionName=$statDefinitionName, statValue=$statValue, idempotentKey=$idempotentKey)"
}
