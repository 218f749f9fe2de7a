/*
 * Builds PhoneCode objects from raw maps using their "id", "code" and "name" entries, with empty
 * strings for missing keys.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import java.io.Serializable

class PhoneCodesData(phoneCodeData: List<Map<String, String>>): Serializable{
    val phoneCodes: List<PhoneCode>

    init {
        phoneCodes = phoneCodeData.map {
            PhoneCode(it["id"] ?: "", it["code"] ?: "", it["name"] ?: "")
        }
    }
}
