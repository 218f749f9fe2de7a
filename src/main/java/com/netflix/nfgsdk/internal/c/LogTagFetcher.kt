/*
 * Fetches the SDK config log tag by running a GraphQL query and reading ngpSdkConfig from data
 * that asserts no errors.
 */
package com.netflix.nfgsdk.internal.c

import com.netflix.nfgsdk.internal.graphql.d.values
import com.netflix.nfgsdk.internal.graphql.data.getLogTag as NgpSdkConfigQuery

class LogTagFetcher(private val graphQLRepository: values) {
    suspend fun fetchLogTag() = graphQLRepository.query(NgpSdkConfigQuery()).dataAssertNoErrors.ngpSdkConfig

    companion object
}
