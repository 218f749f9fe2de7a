package com.netflix.cl.model.event.session.action

import com.netflix.cl.model.InputKind
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONObject

/** The session of validating one input (e.g. a public handle); ends with ValidateInputRejected on rejection. */
class ValidateInput(private val inputKind: InputKind) : Session() {
    init {
        addContextType("ValidateInput")
    }

    override fun toJSONObject(): JSONObject =
        super.toJSONObject().also { ExtCLUtils.addObjectToJson(it, "inputKind", inputKind) }
}
