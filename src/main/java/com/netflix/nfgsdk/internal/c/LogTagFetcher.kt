package com.netflix.nfgsdk.internal.c

import com.netflix.nfgsdk.internal.graphql.d.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.data.GetLogTagQuery

class LogTagFetcher(private val graphQLRepository: GraphQLRepository) {
    /**
     * Each call runs a fresh query; nothing here caches the tag.
     */
    suspend fun fetchLogTag() = graphQLRepository.execute(GetLogTagQuery()).dataAssertNoErrors.logTag

    companion object
}
