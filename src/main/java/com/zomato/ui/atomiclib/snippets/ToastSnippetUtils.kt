/*
 * Shows a toast either as a floating dialog or inline inside a given ViewGroup, choosing by
 * data.context. Inline, it replaces a toast found as the parent's last child, slides the new one
 * in from the top and removes it after the ttl duration unless ttl is "indefinite".
 */
package com.zomato.ui.atomiclib.snippets

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.ToastType2ActionData

object ToastSnippetUtils {
    fun show(parent: View, data: ToastType2ActionData, listener: ActionItemViewHolder.ActionClickListener?) {
        // A context value of 0 picks the dialog; any other value embeds the toast in parent, which
        // must then be a ViewGroup, or nothing is shown.
        if (data.context == 0) {
            FloatingToastDialog.Companion.display(parent.context, data, listener)
            return
        }
        val viewGroup = parent as? ViewGroup ?: return
        val ctx = viewGroup.context
        val toastView = FloatingToastDialog.Companion.createView(ctx, data, listener)
        val existing = viewGroup.getChildAt(viewGroup.childCount - 1)
        // An earlier inline toast is recognised by a toast_root view inside the last child, and
        // only that child is checked.
        if (existing?.findViewById<View>(R.id.toast_root) != null) {
            viewGroup.removeViewAt(viewGroup.childCount - 1)
        }
        TransitionManager.beginDelayedTransition(viewGroup, Slide(Gravity.TOP))
        viewGroup.addView(toastView)
        if (data.ttl != "indefinite") {
            // The removal targets this exact view, so it does nothing if the toast was already
            // replaced and removed.
            viewGroup.postDelayed(
                { viewGroup.removeView(toastView) },
                FloatingToastDialog.Companion.getDuration(data.ttl)
            )
        }
    }
}
