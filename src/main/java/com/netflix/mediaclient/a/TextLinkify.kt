package com.netflix.mediaclient.a

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.widget.TextView

/** Shows a text whose links (URL spans, e.g. from HTML) open when tapped. */
object TextLinkify {
    @JvmStatic
    fun linkify(textView: TextView, text: Spannable) {
        textView.text = text
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
