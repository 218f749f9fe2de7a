package com.netflix.mediaclient.ui.auth.login.phone

import java.io.Serializable

/**
 * A country's calling code: id is the country code ("US"), code the dialling prefix ("+1"), name
 * the country's display name.
 */
data class PhoneCode(
    val id: String,
    val code: String,
    val name: String
) : Serializable
