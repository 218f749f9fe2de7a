/*
 * Models a paged list result as Apollo Fragment.Data: a PageInfo wrapper and an ordered list of
 * Edge objects, each holding a Node. PageInfo and Node keep their __typename beside a nested
 * fragment value. All classes define value equality over every field, so equality of the whole
 * tree is decided recursively down to those nested values.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class NoConnectionError(
    val pageInfo: PageInfo,
    val edges: List<Edge>,
) : Fragment.Data {
  fun NetworkError() = pageInfo
  fun valueOf() = edges
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NoConnectionError) return false
    if (pageInfo != other.pageInfo) return false
    // List equality is element-wise and order-sensitive, so the same edges in a different order
    // make two results unequal.
    if (edges != other.edges) return false
    return true
  }

  override fun hashCode(): Int {
    var result = pageInfo.hashCode()
    // Combines the two field hashes with multiplier 31; the list hash itself depends on each
    // edge's hashCode, in order.
    result = 31 * result + edges.hashCode()
    return result
  }

  override fun toString(): String = "LeaderboardEntries(pageInfo=$pageInfo, edges=$edges)"

  /**
   * Stores the type name read from JSON together with the nested pageInfo value that the adapter
   * decodes from the same JSON object.
   */
  class PageInfo(
    val __typename: String,
    val pageInfo: TimeoutError,
    ) {
    fun NetworkError() = pageInfo
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is PageInfo) return false
      if (__typename != other.__typename) return false
      if (pageInfo != other.pageInfo) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + pageInfo.hashCode()
      return result
    }

    override fun toString(): String = "PageInfo(__typename=$__typename, pageInfo=$pageInfo)"
  }

  class Edge(
    val node: Node,
    ) {
    fun valueOf() = node
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Edge) return false
      if (node != other.node) return false
      return true
    }

    override fun hashCode(): Int {
      var result = node.hashCode()
      return result
    }

    override fun toString(): String = "Edge(node=$node)"
  }

  /**
   * Node keeps __typename separately from leaderboardEntry because the parser reads the typename
   * first, then rewinds and decodes the same object again into leaderboardEntry.
   */
  class Node(
    val __typename: String,
    val leaderboardEntry: ServerError,
    ) {
    fun valueOf() = __typename
    fun JSONException() = leaderboardEntry
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      if (__typename != other.__typename) return false
      if (leaderboardEntry != other.leaderboardEntry) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + leaderboardEntry.hashCode()
      return result
    }

    override fun toString(): String = "Node(__typename=$__typename, leaderboardEntry=$leaderboardEntry)"
  }
}
