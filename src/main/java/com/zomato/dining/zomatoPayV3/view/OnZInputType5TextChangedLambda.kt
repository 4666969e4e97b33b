/*
 * Reacts to a text change in a type-5 input snippet by checking the typed text against the input's
 * configured length. When they match, it shows the primary icon on each type-5 input row, enables
 * the fragment's button and passes the text to the view model's click-action handling. Otherwise
 * it hides that icon and disables the button.
 */
package com.zomato.dining.zomatoPayV3.view

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.inputtext.type5.InputTextSnippetType5Data
import com.zomato.ui.lib.utils.rv.viewrenderer.PrimaryIconVisibilityPayload
import com.zomato.ui.lib.utils.rv.viewrenderer.SecondaryIconVisibilityPayload
import com.zomato.dining.zomatoPayV3.ZomatoPayViewContract

internal class OnZInputType5TextChangedLambda(
    private val data: InputTextSnippetType5Data?,
    private val text: String?,
    private val fragment: ZomatoPayV3CartFragment,
    private val clickAction: ActionItemData?
) : Function1<RecyclerView, Unit> {
    override fun invoke(it: RecyclerView) {
        // Nothing happens unless the input has a configured length
        if (data?.inputConfig?.length != null) {
            // For example, with a configured length of 4, "1234" takes this branch while "123" or
            // a null text goes to the else branch.
            if (data.inputConfig?.length == text?.length) {
                // Payloads go to every InputTextSnippetType5Data row in the adapter, not only the
                // row being edited.
                fragment.universalAdapter.items.forEachIndexed { position, item ->
                    if (item is InputTextSnippetType5Data) {
                        fragment.universalAdapter.notifyItemChanged(position, PrimaryIconVisibilityPayload(true))
                        fragment.universalAdapter.notifyItemChanged(position, SecondaryIconVisibilityPayload(false))
                    }
                }
                fragment.binding.buttonWithLoader.setButtonEnabled(true)
                // The click action runs only once the text reaches the configured length, with the
                // text passed along.
                fragment.viewModel.handleClickAction(clickAction, null, text)
            } else {
                fragment.universalAdapter.items.forEachIndexed { position, item ->
                    if (item is InputTextSnippetType5Data) {
                        fragment.universalAdapter.notifyItemChanged(position, PrimaryIconVisibilityPayload(false))
                        // The secondary icon is hidden on both branches.
                        fragment.universalAdapter.notifyItemChanged(position, SecondaryIconVisibilityPayload(false))
                    }
                }
                fragment.binding.buttonWithLoader.setButtonEnabled(false)
            }
        }
    }
}
