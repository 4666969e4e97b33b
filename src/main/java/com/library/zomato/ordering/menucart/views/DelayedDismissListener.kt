/*
 * Waits before acting on a dialog: each action posts a PoiLayoutTask for the dialog onto the view,
 * to run 200 milliseconds later.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.library.zomato.ordering.menucart.rv.viewholders.PoiLayoutTask

class DelayedDismissListener(
    private val view: View,
    private val dialog: AppCompatDialog
) : MenuItemViewHolder.ActionCallback {
    override fun onAction() {
        view.postDelayed(PoiLayoutTask(dialog, 4), 200)
    }
}
