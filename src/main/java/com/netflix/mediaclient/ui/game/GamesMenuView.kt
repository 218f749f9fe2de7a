/*
 * Shows the current profile's avatar and a localized welcome header, growing into view with a
 * scale animation. Setting userAgent records the profile guid and fills in the avatar and text.
 * Whenever the window becomes visible, the view removes itself if the user has logged out, or
 * refreshes and re-expands with the header if the profile has changed. The view starts GONE, and
 * only expand makes it visible.
 */
package com.netflix.mediaclient.ui.game

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.netflix.mediaclient.service.NoConnectionError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.GamesMenuLayoutBinding
import java.util.Locale

class GamesMenuView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var avatar: ImageView
    private lateinit var messageHeader: TextView

    init {
        // Inflated without a parent and then added as a child, so the layout root sits inside this
        // ConstraintLayout.
        val binding = GamesMenuLayoutBinding.inflate(LayoutInflater.from(context))
        id = R.id.netflix_menu_view
        avatar = binding.profileIconImage.apply { this.clipToOutline = true }
        messageHeader = binding.messageHeader
        this.translationZ = 1f
        visibility = GONE
        addView(binding.root)
    }

    fun expand(showWelcomeMessage: Boolean = false, animate: Boolean = true) {
        // Scale is reset to zero first, so every call replays the grow animation. With animate
        // false the duration is 0 and the view jumps straight to full size.
        scaleX = 0f
        scaleY = 0f
        visibility = VISIBLE
        avatar.visibility = VISIBLE
        if (showWelcomeMessage) {
            messageHeader.visibility = VISIBLE
            // Only the header is hidden after 3000 ms; the avatar stays visible.
            postDelayed(this::hideMessageHeader, ANIMATE_COLLAPSE_TIME_MS)
        } else {
            messageHeader.visibility = GONE
        }
        var viewPropertyAnimator = animate().scaleX(1f).scaleY(1f)
        if (!animate) {
            viewPropertyAnimator = viewPropertyAnimator.setDuration(0)
        }
        viewPropertyAnimator.start()
    }

    var userAgent: UserAgent? = null
        set(userAgent) {
            field = userAgent
            if (userAgent == null) {
                return
            }

            // The guid is stored only for a logged-in user, so onWindowVisibilityChanged can
            // detect a profile switch by comparing against it.
            if (userAgent.isUserLoggedIn()) {
                currentProfileGuid = userAgent.getCurrentProfileGuid()
            }

            val profile: UserProfile = userAgent.getCurrentProfile() ?: return
            updateView(profile)
        }

    private var currentProfileGuid: String? = null

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility != VISIBLE) {
            return
        }

        val userAgent: UserAgent = userAgent ?: return
        // A logged-out user takes the view out of its parent; if the parent is not a ViewGroup,
        // the view stays.
        if (!userAgent.isUserLoggedIn()) {
            (parent as? ViewGroup)?.apply {
                this.removeView(this@GamesMenuView)
            }
            return
        }

        if (userAgent.getCurrentProfileGuid() != currentProfileGuid) {
            val profile: UserProfile = userAgent.getCurrentProfile() ?: return
            currentProfileGuid = userAgent.getCurrentProfileGuid()

            updateView(profile)
            expand(true)
        }
    }

    private fun updateView(profile: UserProfile) {
        // Any exception from loading or formatting is caught and dropped, leaving the view as it
        // was at that point.
        try {
            // When NoConnectionError.valueOf(context) is true, the avatar and header keep their
            // previous contents.
            if (NoConnectionError.valueOf(context)) {
                return
            } else {
                val context = context ?: return
                Glide.with(context)
                        .load(profile.avatarUrl)
                        .into(avatar)

                // The header is formatted with resources for the returned locale, not the device
                // locale; Html.fromHtml then turns markup in the string into styled text.
                val locale = com.netflix.mediaclient.b.values.getLocaleManager(context).AuthFailureError().valueOf()
                val localeContext = localizedResources(context, locale)
                        .getString(R.string.welcome_header, profile.profileName)
                        .toString()

                messageHeader.text = Html.fromHtml(localeContext)
                avatar.contentDescription = messageHeader.text
            }
        } catch (e: Exception) {
        }
    }

    private fun localizedResources(context: Context, locale: Locale): Resources {
        // A copy of the view's configuration is changed, so the app's own resources keep their
        // locale.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration).resources
    }

    private fun hideMessageHeader() {
        messageHeader.visibility = GONE
    }

    companion object {
        const val TAG = "GamesMenuView"
        const val ANIMATE_COLLAPSE_TIME_MS = 3000L
    }
}
