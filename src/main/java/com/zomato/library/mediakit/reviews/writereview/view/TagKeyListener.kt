/*
 * Watches delete key events on the tag text field. When the key is released while the field is
 * empty, it marks the TagInputLayout as needing focus, calls onEmptyBackspace and consumes the
 * event. Key-down events, other keys and deletes on non-empty text return false, so the field
 * handles them.
 */
package com.zomato.library.mediakit.reviews.writereview.view

import android.view.KeyEvent
import android.view.View
import com.google.android.material.textfield.TextInputEditText

class TagKeyListener(val editText: TextInputEditText, val tagLayout: TagInputLayout) :
    View.OnKeyListener {

    override fun onKey(view: View?, key: Int, event: KeyEvent?): Boolean {
        var consumed = false
        when (key) {
            KeyEvent.KEYCODE_DEL -> {
                if (event?.action == KeyEvent.ACTION_UP &&
                    editText?.text?.length == 0
                ) {
                    // TagRemoveAnimatorListener reads this flag when a tag's removal animation
                    // ends.
                    tagLayout.focusPending = true
                    tagLayout.inputListener?.onEmptyBackspace()
                    consumed = true
                }
            }
        }
        return consumed
    }
}
