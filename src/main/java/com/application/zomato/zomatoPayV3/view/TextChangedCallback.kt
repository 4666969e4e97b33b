/*
 * Checks the typed text against the configured length of a type-5 input-text snippet and updates
 * the cart fragment to match. When the lengths match, it shows the primary icon on every type-5
 * input row, shows the overlay and asks the view model for the action dialog. Otherwise it hides
 * that icon and the overlay.
 */
package com.application.zomato.zomatoPayV3.view

import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.utils.rv.viewrenderer.PrimaryIconVisibilityPayload
import com.zomato.ui.lib.utils.rv.viewrenderer.SecondaryIconVisibilityPayload

internal class TextChangedCallback(
    private val data: InputTextSnippetType5Data?,
    private val text: String?,
    private val fragment: ZomatoPayV3CartFragment,
    private val clickAction: ActionItemData?
) : (RecyclerView) -> Unit {

    override fun invoke(it: RecyclerView) {
        // Only react when the input has a configured length
        if (data?.inputConfig?.length != null) {
            // A null text never equals a non-null length, so it takes the else branch. For
            // example, a length of 4 with "123" hides the icons.
            if (data?.inputConfig?.length == text?.length) {
                with(ZomatoPayV3CartFragment) {
                    fragment.universalAdapter.items.forEachIndexed { index, item ->
                        if (item is InputTextSnippetType5Data) {
                            // Passing payloads lets each matching row update only its icon
                            // visibility instead of fully rebinding. The secondary icon stays
                            // hidden in both branches.
                            fragment.universalAdapter.notifyItemChanged(index, PrimaryIconVisibilityPayload(true))
                            fragment.universalAdapter.notifyItemChanged(index, SecondaryIconVisibilityPayload(false))
                        }
                    }
                    fragment.binding.overlay.setOverlayVisible(true)
                    // The typed text is passed as postback params together with the click action.
                    fragment.viewModel.showActionDialog(clickAction, postBackParams = text)
                }
            } else {
                with(ZomatoPayV3CartFragment) {
                    fragment.universalAdapter.items.forEachIndexed { index, item ->
                        if (item is InputTextSnippetType5Data) {
                            fragment.universalAdapter.notifyItemChanged(index, PrimaryIconVisibilityPayload(false))
                            fragment.universalAdapter.notifyItemChanged(index, SecondaryIconVisibilityPayload(false))
                        }
                    }
                    // This clears the overlay in case an earlier full-length entry had raised it.
                    fragment.binding.overlay.setOverlayVisible(false)
                }
            }
        }
    }
}
