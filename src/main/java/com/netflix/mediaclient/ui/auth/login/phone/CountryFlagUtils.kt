package com.netflix.mediaclient.ui.auth.login.phone

import java.util.Locale

/** Where the flag image of a country lies: one image per country code in the app's assets. */
object CountryFlagUtils {
    @JvmStatic
    fun getCountryFlagAssetUrl(countryCode: String): String =
        "file:///android_asset/flags/" + countryCode.lowercase(Locale.ROOT) + ".png"
}
