package com.calvizo.calvizoCommonsKit.ui.popup

import android.view.View

/**
 * Click listener chosen by kind. Kind 1 (an overlay shown while something is processing) only
 * takes the tap, so it does not reach the views underneath.
 */
class PopupClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> Unit
        }
    }
}
