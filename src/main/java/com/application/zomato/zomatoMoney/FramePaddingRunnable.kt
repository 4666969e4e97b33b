/*
 * A Runnable that, when run, rounds the corners of the FrameLayout it was built with to the
 * dimen_16 radius.
 */
package com.application.zomato.zomatoMoney

import android.widget.FrameLayout

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

class FramePaddingRunnable(private val layout: FrameLayout): Runnable {

    override fun run() {
        ViewUtils2.applyCornerRadius(layout, ResourceUtils.getDimension(R.dimen.dimen_16))
    }
}
