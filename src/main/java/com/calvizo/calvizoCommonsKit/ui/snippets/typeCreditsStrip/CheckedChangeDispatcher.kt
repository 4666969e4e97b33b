/*
 * Routes a checkbox's checked-state change to one of four handlers, chosen by the integer type
 * given at construction, so one listener class serves several unrelated views. The caller must
 * pass a target of the class that matches the type, and only type 0 tolerates a null target.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typeCreditsStrip

import android.view.HapticFeedbackConstants
import android.widget.CompoundButton
import com.zomato.reviewsFeed.feedback.snippets.viewholder.FeedbackCheckboxViewHolder
import com.zomato.sushilib.molecules.inputfields.CheckableView
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type43.ZV3ImageTextSnippetType43

/**
 * Checked-change listener shared by several views; [type] selects how [target] handles the change.
 */
class CheckedChangeDispatcher(
    val target: Any?,
    val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, state: Boolean) {
        when (type) {
            0 -> {
                val target = this.target as CreditsCheckboxListener?
                target?.onCreditsCheckboxClicked(state)
                return
            }
            1 -> {
                // A non-null cast, so a null or differently typed target throws here; the same
                // holds for type 2 and for every type other than 0, 1 or 2.
                val target = this.target as FeedbackCheckboxViewHolder
                // The stored model gets the new state before the listener is called, so the
                // listener receives data that already holds it.
                target.checkboxData?.checkBoxData?.isChecked = state
                target.checkBox?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                target.listener?.onCheckedChanged(state, target.checkboxData?.checkBoxData)
                return
            }
            2 -> {
                val target = this.target as CheckableView
                target.isChecked = state
                return
            }
            else -> {
                val target = this.target as ZV3ImageTextSnippetType43
                target.interaction?.onZV3ImageTextSnippetType43CheckboxToggled(state, target.data)
                val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                // Click tracking runs only when both the global provider and its tracking provider
                // are set.
                provider?.trackingProvider?.let { uiTrackingProvider ->
                    uiTrackingProvider.trackClick(target.data)
                }
                return
            }
        }
    }

}
