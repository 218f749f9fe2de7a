/*
 * Keeps a GamesMenuView floating at an edge or corner of an activity's content view and brings it
 * back after that activity is recreated. show registers application-wide lifecycle callbacks once,
 * builds the menu for a logged-in user and attaches it. When any activity saves state, the popup
 * is dismissed and that activity's hashCode goes into the bundle. An activity created with the
 * tracked hashCode gets the popup re-attached. hide unregisters the callbacks, so later
 * recreations do not show it.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.netflix.mediaclient.android.app.ParseError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.nfgsdk.R

class GamesMenuPopupWindow constructor(context: Context) : PopupWindow() {
    private val application: Application
    private val menuMargin: Int
    /**
     * Kept so that a re-attach after recreation can rebuild the menu for the same user without
     * show being called again.
     */
    private var userAgent: UserAgent? = null
    private var lifecycleRegistered = false
    /**
     * Hash code of the activity the popup was last attached to, or -1 before any show. It is
     * compared with the value saved in the bundle to recognise the recreated activity.
     */
    private var activityHashCode: Int
    private var menuLocation: Location
    
    private val applicationLifecycleCallbacks: ParseError

    init {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = false
        application = context.applicationContext as Application
        menuMargin = context.resources.getDimensionPixelSize(R.dimen.menu_margin)
        activityHashCode = -1
        menuLocation = Location.NONE
        applicationLifecycleCallbacks = object : ParseError() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Show the popup again when the activity it was attached to is recreated.
                if (savedInstanceState != null &&
                        savedInstanceState.getInt(EXTRA_ACTIVITY_HASH_CODE) == activityHashCode) {
                    attachToActivity(activity)
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                outState.putInt(EXTRA_ACTIVITY_HASH_CODE, activity.hashCode())
                dismiss()
            }
        }
    }

    fun show(userAgent: UserAgent?, activity: Activity, location: Int) {
        // Registration and the first hash code happen only once; later calls reuse the registered
        // callbacks.
        if (!lifecycleRegistered) {
            application.registerActivityLifecycleCallbacks(applicationLifecycleCallbacks)
            lifecycleRegistered = true
            activityHashCode = activity.hashCode()
        }

        bindMenu(
            context = activity,
            userAgent = userAgent,
            menuLocation = Location.create(location, menuMargin)
        )
        attachToActivity(activity)
    }

    /**
     * Dismisses the menu for good: the lifecycle callbacks are removed too, so a recreated
     * activity does not show it again.
     */
    fun hide() {
        if (lifecycleRegistered) {
            application.unregisterActivityLifecycleCallbacks(applicationLifecycleCallbacks)
            lifecycleRegistered = false
        }
        dismiss()
    }

    private fun showInRootView(rootView: View, menuLocation: Location) {
        val context = rootView.context
        // A new GamesMenuView is built from the root view's context on every display, so a
        // recreated activity never gets a view made for its predecessor.
        bindMenu(
            context = context,
            userAgent = userAgent,
            menuLocation = menuLocation
        )
        // x and y are offsets from the edges named by gravity. For example, location 4 with a
        // margin of 24 places the menu 24 px from the bottom and right.
        showAtLocation(rootView, menuLocation.gravity, menuLocation.x, menuLocation.y)
    }

    private fun bindMenu(context: Context, userAgent: UserAgent?, menuLocation: Location) {
        this.userAgent = userAgent
        this.menuLocation = menuLocation

        // contentView is replaced only for a non-null, logged-in user agent; otherwise the popup
        // keeps its previous content view.
        if (userAgent != null) {
            val newUserAgent = if (userAgent.isUserLoggedIn()) userAgent else null
            if (newUserAgent != null) {
                val menuView = GamesMenuView(context)
                menuView.userAgent = newUserAgent
                menuView.setOnClickListener(View.OnClickListener { v: View -> openMenuSettings(v) })
                // Posted, so it runs after the current message; isShowing is therefore read at
                // that later moment, not now.
                menuView.post(Runnable { expandMenu(menuView, this) })
                contentView = menuView
            }
        }
    }

    private fun openMenuSettings(view: View) {
        val context = view.context
        MenuActivity
            .startMenuSettingsActivity(context)
    }

    private fun expandMenu(menuView: GamesMenuView, window: GamesMenuPopupWindow) {
        menuView.expand(showWelcome, !window.isShowing)
        // Cleared after the first expansion. Later menus in the process expand without the header
        // until reset sets it again.
        showWelcome = false
    }

    private fun attachToActivity(activity: Activity) {
        activityHashCode = activity.hashCode()
        val rootView = activity.findViewById<View>(android.R.id.content)!!
        // showAtLocation needs the root view to be in a window, which may not yet be true during
        // onActivityCreated. In that case showing waits for the attach callback, which removes
        // itself so that it fires once.
        if (rootView.isAttachedToWindow) {
            showInRootView(rootView, menuLocation)
        } else {
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewDetachedFromWindow(v: View) {}
                override fun onViewAttachedToWindow(v: View) {
                    showInRootView(rootView, menuLocation)
                    rootView.removeOnAttachStateChangeListener(this)
                }
            })
        }
    }

    private data class Location(var gravity: Int, var x: Int, var y: Int) {
        companion object {
            val NONE = Location(-1, -1, -1)

            // Location codes: 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 center right.
            fun create(location: Int, margin: Int): Location {
                // Code 2 and any unrecognised value keep this top-right default. For location 5
                // with a margin of 24, the result is CENTER_VERTICAL or RIGHT with x 24 and y 0,
                // so the menu is vertically centred with no vertical offset.
                var gravity = Gravity.TOP or Gravity.RIGHT
                when (location) {
                    1 -> gravity = Gravity.TOP or Gravity.LEFT
                    3 -> gravity = Gravity.BOTTOM or Gravity.LEFT
                    4 -> gravity = Gravity.BOTTOM or Gravity.RIGHT
                    5 -> gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                }

                var x = margin
                var y = margin
                if (location == 5) {
                    y = 0
                }
                return Location(gravity, x, y)
            }
        }
    }

    companion object {
        const val EXTRA_ACTIVITY_HASH_CODE = "gamesMenuPopupWindow:activityHashCode"

        /**
         * Shared by every window instance in the process.
         */
        private var showWelcome = true

        /**
         * Reset the popup window state (show the welcome message again).
         */
        fun reset() {
            showWelcome = true
        }
    }
}
