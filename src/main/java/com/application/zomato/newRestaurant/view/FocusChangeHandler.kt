/*
 * Sends a view's focus changes to one of three owners picked by kind: the menu activity, a tag
 * input layout or a tip pill view. The callback must be of the type its kind expects, or the cast
 * throws.
 */
package com.application.zomato.newRestaurant.view

import android.view.KeyEvent
import android.view.View
import com.zomato.library.mediakit.reviews.writereview.view.TagInputLayout
import com.zomato.ui.lib.molecules.ZTipPillView

class FocusChangeHandler(val callback: KeyEvent.Callback?, val kind: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            // Kinds 0 and 1 react only when focus is gained and ignore focus loss.
            0 -> {
                val activity = callback as ResMenuCartActivity
                if (hasFocus) {
                    activity.loadIcon("toolbar")
                }
            }
            1 -> {
                val layout = callback as TagInputLayout
                if (hasFocus) {
                    layout.inputListener?.onEditorDone()
                }
            }
            else -> {
                // Every other kind passes both gaining and losing focus on, along with the pill's
                // data.
                val layout = callback as ZTipPillView
                layout.tipToggleListener?.onPillFocusChanged(layout.tipPillData, hasFocus)
            }
        }
    }
}
