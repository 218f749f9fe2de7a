/*
 * Shows a country's flag in a horizontal, wrap-content layout that accessibility services treat as
 * a button. updateFlag maps the code to an asset URL and has Glide load it.
 */
package com.netflix.mediaclient.ui.auth.login.phone

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.WidgetCountryFlagPickerBinding

class CountryFlagPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) :
    LinearLayout(context, attrs, defStyle, defStyleRes) {
    private val binding = WidgetCountryFlagPickerBinding.inflate(LayoutInflater.from(context), this)

    private val flagImage: NetflixImageView = binding.flagImage

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        contentDescription = context.getString(R.string.accessibility_country_code)
    }

    fun updateFlag(countryCode: String) {
        val entry: String = CountryFlagUtils.getCountryFlagAssetUrl(countryCode)
        // Glide loads asynchronously, and a later call replaces the pending request on this view.
        Glide.with(context).load(entry).into(flagImage)
    }

    /**
     * Reporting Button's class name lets screen readers announce the picker as a button.
     */
    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name
    }
}
