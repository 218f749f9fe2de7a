package com.netflix.mediaclient.ui.profiles_gate.pin

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * The PIN field's "done" key: a PIN shorter than four digits can't be submitted, so the key is
 * consumed and the keyboard stays up. A full PIN is submitted by the text watcher as it is typed.
 */
class EditorActionListener(private val fragment: ProfilePinDialogFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean =
        actionId == EditorInfo.IME_ACTION_DONE && !fragment.longEnoughToManuallySubmit(v.length())
}
