/*
 * Converts NoConnectionError trees to and from JSON through Apollo adapters, one adapter object
 * per level: the top adapter reads pageInfo and a list of edges, and each edge reads a node.
 * PageInfo and Node objects are read twice. A first pass captures __typename, then the reader is
 * rewound and the whole object is handed to a separate fragment adapter, which is why callers wrap
 * those adapters with obj(true) to buffer the object. Writing emits fields in a fixed order, while
 * reading accepts them in any order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

class ParseError {
  @Suppress("NAME_SHADOWING")
  object AuthFailureError : Adapter<NoConnectionError> {
    /**
     * selectName returns indices into this list, and the when branches below rely on this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError {
      var pageInfo: NoConnectionError.PageInfo? = null
      var edges: List<NoConnectionError.Edge>? = null
      loop@while (true) {
        // Loops until selectName yields an index outside 0..1. Fields may therefore arrive in any
        // order, and a repeated field overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pageInfo = PageInfoAdapter.obj(true).fromJson(reader, customScalarAdapters)
          1 -> edges =
              EdgeAdapter.obj().list().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // A missing pageInfo or edges leaves its variable null, so the !! throws
      // NullPointerException instead of building a partial result.
      return NoConnectionError(
          pageInfo = pageInfo!!,
          edges = edges!!,
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NoConnectionError,
    ) {
      writer.name("pageInfo")
      // The obj wrapper opens and closes the nested JSON object around the adapter, which itself
      // writes only field names and values.
      PageInfoAdapter.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)

      writer.name("edges")
      EdgeAdapter.obj().list().toJson(writer, customScalarAdapters,
          value.edges)
    }
  }

  @Suppress("NAME_SHADOWING")
  object PageInfoAdapter : Adapter<NoConnectionError.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NoConnectionError.PageInfo {
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // An object without __typename fails here with IllegalStateException, before the delegate
      // runs. The rewind below works because callers pass a buffered reader through obj(true).
      checkNotNull(__typename) { "__typename was not found" }

      // Rewind the reader so that the FragmentAdapter can read __typename again
      reader.rewind()
      // The delegate's result becomes the nested pageInfo field, while the outer __typename comes
      // from the first pass.
      val pageInfo = PageInfoAdapters.PageInfoAdapter.fromJson(reader, customScalarAdapters)

      return NoConnectionError.PageInfo(
          __typename = __typename!!,
          pageInfo = pageInfo,
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NoConnectionError.PageInfo,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // The delegate's fields go into the same JSON object right after __typename, with no field
      // name of their own, mirroring how reading hands it the whole object.
      PageInfoAdapters.PageInfoAdapter.toJson(writer, customScalarAdapters, value.pageInfo)
    }
  }

  @Suppress("NAME_SHADOWING")
  object EdgeAdapter : Adapter<NoConnectionError.Edge> {
    private val RESPONSE_NAMES: List<String> = listOf("node")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NoConnectionError.Edge {
      var node: NoConnectionError.Node? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // node is read through a buffered obj(true) wrapper so that NodeAdapter can rewind it.
          0 -> node = NodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // An edge without node fails on the !! with NullPointerException.
      return NoConnectionError.Edge(
          node = node!!,
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NoConnectionError.Edge,
    ) {
      writer.name("node")
      NodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  @Suppress("NAME_SHADOWING")
  object NodeAdapter : Adapter<NoConnectionError.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Uses the same two-pass read as PageInfoAdapter, but the rewound object goes to
     * Request.LeaderboardEntryAdapter.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NoConnectionError.Node {
      var __typename: String? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      checkNotNull(__typename) { "__typename was not found" }

      // Rewind the reader so that the FragmentAdapter can read __typename again
      reader.rewind()
      val leaderboardEntry = Request.LeaderboardEntryAdapter.fromJson(reader,
          customScalarAdapters)

      return NoConnectionError.Node(
          __typename = __typename!!,
          leaderboardEntry = leaderboardEntry,
      )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: NoConnectionError.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Flattens leaderboardEntry into the node's own object after __typename, so a round trip
      // reads it back from that same object.
      Request.LeaderboardEntryAdapter.toJson(writer, customScalarAdapters, value.leaderboardEntry)
    }
  }

}
