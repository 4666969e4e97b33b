/*
 * A Runnable that, when run, fades the text view to alpha 0 over 300 ms; ViewPropertyAnimator
 * starts this without an explicit start().
 */
package com.zomato.ui.lib.utils

import android.view.View
import com.zomato.ui.atomiclib.atom.ZTextView

class FadeOutRunnable(textView: ZTextView) : Runnable {

    private val view: View = textView

    override fun run() {
        view.animate().alpha(0f).setDuration(300L)
    }
}
