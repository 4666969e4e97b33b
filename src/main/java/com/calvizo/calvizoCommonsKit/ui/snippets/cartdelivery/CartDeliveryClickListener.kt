/*
 * Routes a click on one of two snippet views to click tracking and then to that view's interaction
 * callback. Each constructor stores a type tag together with the owner view, its data and an
 * action item. onClick switches on the tag and casts the shared fields back to the concrete types
 * that constructor accepted. Tracking goes through the global atomic lib provider and is skipped
 * whenever the provider or its tracking provider is null.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery

import android.view.View
import android.widget.FrameLayout
import com.calvizo.calvizoCommonsKit.models.CartDeliveryInstructionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider.TrackingProviderHelper
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextSnippetDataType36
import com.zomato.ui.lib.organisms.snippets.imagetext.type36.ImageTextType36ItemView

/**
 * Click listener shared by the cart delivery instruction button (type 0)
 * and the type 36 image text snippet item (type 1).
 */
class CartDeliveryClickListener : View.OnClickListener {
    /**
     * Set only by the constructors and read by onClick to decide which casts hold; because every
     * field is val, the tag and the field types cannot drift apart after construction.
     */
    val type: Int
    /**
     * Handed to trackClick: a ButtonData for tag 0, while for tag 1 it may be null.
     */
    val clickData: ClickTrackable?
    val owner: FrameLayout
    val data: BaseSnippetData
    val actionItemData: ActionItemData?

    constructor(
        clickData: ButtonData,
        owner: CartDeliveryInstructionView,
        data: CartDeliveryInstructionData,
        actionItemData: ActionItemData
    ) {
        this.type = 0
        this.clickData = clickData
        this.owner = owner
        this.data = data
        this.actionItemData = actionItemData
    }

    constructor(
        clickData: BaseSnippetData?,
        owner: ImageTextType36ItemView,
        actionItemData: ActionItemData?,
        data: ImageTextSnippetDataType36
    ) {
        this.type = 1
        this.clickData = clickData
        this.owner = owner
        this.actionItemData = actionItemData
        this.data = data
    }

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val buttonData = clickData as ButtonData
                val instructionView = owner as CartDeliveryInstructionView
                val instructionData = data as CartDeliveryInstructionData
                // A button can opt out of tracking, but the interaction callback below still runs
                // either way.
                if (!buttonData.disableClickTracking()) {
                    val configProvider: AtomicLibConfigProvider? = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                    if (configProvider != null) {
                        val trackingProvider: UiTrackingProvider? = configProvider.trackingProvider
                        if (trackingProvider != null) {
                            TrackingProviderHelper.trackClick(trackingProvider, buttonData, null, 14)
                        }
                    }
                }
                instructionView.interaction?.onCartDeliveryInstructionButtonClicked(
                    instructionData, actionItemData
                )
            }
            else -> {
                // Any tag other than 0 lands here; the constructors only ever set 1.
                val itemView = owner as ImageTextType36ItemView
                val snippetData = data as ImageTextSnippetDataType36
                // Click tracking is always sent for type 36 items
                val configProvider: AtomicLibConfigProvider? = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                if (configProvider != null) {
                    val trackingProvider: UiTrackingProvider? = configProvider.trackingProvider
                    if (trackingProvider != null) {
                        TrackingProviderHelper.trackClick(trackingProvider, clickData, null, 14)
                    }
                }
                // A null interaction means the click is tracked but nothing else happens.
                itemView.interaction?.onType36ItemClicked(actionItemData, snippetData, false)
            }
        }
    }
}
