/*
 * Receives the taps from the generic listing's snippets; it is created with the page's activity
 * and GenericListingViewModel. The base class is keyed by the view model's currentTag and the
 * generic listing interaction source. Every click action ends up in onActionClicked. That method
 * asks the view model first and sends only what the view model does not consume on to the base
 * class's handleClickActionEvent.
 */
package com.zomato.android.zcommons.genericlisting.utils

import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.genericlisting.viewmodel.GenericListingViewModel
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippet
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType4ViewV2
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextType35Interaction
import com.zomato.ui.lib.organisms.snippets.imagetext.type40.ImageTextSnippetType40
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type13.ZV2ImageTextSnippetType13
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type32.V3ImageTextSnippetType32Interaction
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteractionListener2
import com.zomato.ui.lib.organisms.snippets.textsnippet.type15.TextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.videoSnippets.ZVideoSnippetType7

/**
 * Snippet interactions of the generic listing page. The view model consumes the actions it knows
 * (dismiss, alerts, toasts, listing pages...); any other action goes to the kit's click action handler.
 */
class GenericListingInteractionProvider(
    activity: FragmentActivity,
    private val viewModel: GenericListingViewModel
) : BaseCommonsSnippetInteraction(viewModel.currentTag, activity, "key_interaction_source_generic_listing"),
    ImageTextSnippetType40.ImageTextSnippetType40Listener,
    ImageTextType35Interaction,
    SnippetInteractionListener2,
    ZVideoSnippetType7.VideoSnippetInteraction,
    CounterSnippet.Interaction,
    TextSnippetType15View.TextSnippetType15Interaction,
    SnippetHeaderType4ViewV2.HeaderType4Interaction,
    ZV2ImageTextSnippetType13.InteractionListener,
    V3ImageTextSnippetType32Interaction {

    /**
     * The base class's entry point is routed here, so its clicks get the same view-model-first
     * order.
     */
    override fun handleClickAction(clickAction: ActionItemData?) = onActionClicked(clickAction)

    fun onActionClicked(clickAction: ActionItemData?) {
        // handleAction returns true when it consumed the action. Only a false result falls
        // through.
        if (!viewModel.handleAction(clickAction)) {
            handleClickActionEvent(clickAction)
        }
    }
}
