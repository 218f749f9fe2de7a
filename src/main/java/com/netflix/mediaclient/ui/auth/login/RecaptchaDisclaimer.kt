/*
 * Renders a reCAPTCHA disclaimer as a vertical layout with two states: a short prompt with a
 * learn-more suffix, and a longer disclosure with links. Styled attributes can override the
 * gravity and the prompt text at construction. Outside the layout editor it starts collapsed. One
 * tap on the prompt swaps in the disclosure and notifies the host through onExpandListener.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.netflix.mediaclient.a.TextLinkify
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.RecaptchaDisclaimerBinding

class RecaptchaDisclaimer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) :
    LinearLayout(context, attrs, defStyle, defStyleRes) {
    /**
     * This property initializer runs before init, so the bound views already exist when init
     * configures them.
     */
    private val binding = RecaptchaDisclaimerBinding.inflate(LayoutInflater.from(context), this)

    private val notBotView: NetflixTextView = binding.recaptchaNotbot
    private val infoView: NetflixTextView = binding.recaptchaInfo

    private var notBotText = resources.getString(R.string.tou_recaptcha_notbot_v2)
    private var learnMoreTextColor = resources.getColor(R.color.grey50)

    var onExpandListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL

        val t = context.obtainStyledAttributes(attrs, R.styleable.RecaptchaDisclaimer)
        val gravity = t.getInt(R.styleable.RecaptchaDisclaimer_android_gravity, Gravity.CENTER)

        infoView.gravity = gravity
        notBotView.gravity = gravity

        learnMoreTextColor = t.getColor(R.styleable.RecaptchaDisclaimer_learn_more_text_color, learnMoreTextColor)
        // The attribute is resolved before setupClickableLearnMore reads notBotText, so a custom
        // prompt appears on first display.
        notBotText = t.getString(R.styleable.RecaptchaDisclaimer_not_bot_text) ?: notBotText
        t.recycle()

        // isInEditMode is true in the layout editor preview, so text and link setup run only on a
        // device.
        if (!isInEditMode) {
            setupClickableLearnMore()
            StringUtils.toSpanned(context.getString(R.string.tou_recaptcha_disclosure_v2)).let {
                TextLinkify.linkify(infoView as TextView, it as Spannable)
            }
            infoView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Calling this again after expanding collapses the view and re-arms the tap handler.
     */
    fun setupClickableLearnMore() {
        StringUtils.toSpanned(notBotText + " " + context.getString(R.string.tou_recaptcha_learnmore)).let {
            notBotView.text = it
        }
        infoView.visibility = View.GONE
        notBotView.visibility = View.VISIBLE
        notBotView.setOnClickListener { onLearnMoreClick(it) }
    }

    private fun onLearnMoreClick(view: View?) {
        infoView.visibility = View.VISIBLE
        notBotView.visibility = View.GONE
        onExpandListener?.invoke()
        // Clearing the listener makes expansion one-shot, so onExpandListener fires at most once
        // per collapse.
        notBotView.setOnClickListener(null)
    }
}
