/*
 * Fetches SDK config in the background during init. doInit() launches an IO coroutine that queries
 * the GraphQL repository through LogTagFetcher and times the fetch. It then passes the set of
 * languages to disable to the locale manager, and a failure only logs an error. setStatus runs
 * right after the launch without waiting for the fetch, so init reports completion before the
 * config arrives.
 */
package com.netflix.mediaclient.service

import android.util.ArraySet
import android.util.Log
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.getLogTag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class logVx(clientContext: PlatformClientContext, dependencies: Array<String>) : NetworkError(clientContext, dependencies) {

    protected override fun doInit() {
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch { 
            try {
                Log.d("nf_sdk_config_agent", "Starting to fetch SDK Config")
                val start = System.currentTimeMillis()
                val repository: com.netflix.nfgsdk.internal.graphql.d.values = getGraphQlRepository()
                val configRequest = com.netflix.nfgsdk.internal.c.LogTagFetcher(repository)
                val config = configRequest.fetchLogTag()
                val duration = System.currentTimeMillis() - start
                Log.d("nf_sdk_config_agent", "Config fetch took $duration millis.")
                
                val languagesToNotify = ArraySet<String>()
                // A wrong config type throws ClassCastException, which the catch below logs. A
                // true flag adds "fil", and otherwise an empty set is still sent, so the locale
                // manager is called after every successful fetch.
                if ((config as getLogTag.NetworkError).valueOf() == true) {
                    Log.d("nf_sdk_config_agent", "Disabling Filipino Language support.")
                    languagesToNotify.add("fil")
                }
                com.netflix.mediaclient.b.values.getLocaleManager(AuthFailureError_3).values(languagesToNotify)
            } catch (e: Exception) {
                Log.e("nf_sdk_config_agent", "Failed to fetch SDK Config")
            }
        }
        
        setStatus(com.netflix.mediaclient.android.app.JSONException.valueOf)
    }

    /**
     * This fixed label is the agent's name, separate from the nf_sdk_config_agent log tag.
     */
    override fun AuthFailureError(): String {
        return "SDK config"
    }
    
    companion object
}
