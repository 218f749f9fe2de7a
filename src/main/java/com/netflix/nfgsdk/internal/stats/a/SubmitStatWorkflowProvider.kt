package com.netflix.nfgsdk.internal.stats.a

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.stats.db.Stat

internal class SubmitStatWorkflowProvider {

    internal class Factory {

        val cached : SubmitStatWorkflow?
            get() = SubmitStatWorkflowProvider.cached

        // Returns the preset workflow if there is one, otherwise a new one for the given stats.
        fun workflow(
            userAgent : UserAgent,
            statList : List<Stat>
        ): SubmitStatWorkflow {
            return cached ?: values(
                userAgent,
                statList,
            )
        }
    }

    companion object {

        private var cachedWorkflow : SubmitStatWorkflow? = null

        internal val factory : Factory = Factory()

        val cached : SubmitStatWorkflow?
            get() = cachedWorkflow
    }
}
