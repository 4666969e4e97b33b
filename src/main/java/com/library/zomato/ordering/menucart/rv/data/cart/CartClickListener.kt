/*
 * Routes a tap on any of many cart, menu, story, camera and bottom-sheet views to the action for
 * that view, chosen by an integer click type fixed at construction. Each branch casts the stored
 * target to one expected type and then calls its callbacks, sends tracking or changes view state
 * directly. The caller must pair each click type with a target of the matching type, because a
 * mismatch or a null target makes the cast throw when the tap arrives. No state is kept between
 * taps beyond the two constructor values.
 */
package com.library.zomato.ordering.menucart.rv.data.cart

import android.os.Bundle
import android.view.View
import com.application.zomato.R
import com.library.zomato.jumbo2.tables.MenuARMetrics
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.viewholders.CarouselVH
import com.library.zomato.ordering.menucart.rv.viewholders.CustomisationSectionCallbacks
import com.library.zomato.ordering.menucart.rv.viewholders.CutlerySectionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.InfoToolTipViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.InterstitialViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.LocationViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuPromoV6Callbacks
import com.library.zomato.ordering.menucart.rv.viewholders.MenuRecommendationItemView
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentsSectionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartItemViewHolder
import com.library.zomato.ordering.menucart.views.BaseCartFragment
import com.library.zomato.ordering.menucart.views.FloatingViewType1
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.nitro.cart.recyclerview.SpecialInstructionsBottomSheet
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.postordercart.view.POCFragment
import com.library.zomato.ordering.smartmenu.SmartMenuARViewHelper
import com.library.zomato.ordering.smartmenu.SmartMenuFragment
import com.library.zomato.ordering.smartmenu.helpers.ARMetricsTracker
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.utils.toStringMap
import com.library.zomato.ordering.views.InputTextBottomSheet
import com.library.zomato.ordering.views.InputTextBottomSheetCallback
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.pelnenix.pineperks.screens.activities.SelfieValidationView
import com.zomato.android.zcommons.aerobar.AeroBarSwipeState
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheet
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.android.zcommons.utils.ClickActionApiOnTapExecutionHelper
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.android.zcommons.zStories.ZStoryFragmentType1
import com.zomato.android.zcommons.zStories.ZStoryFragmentType6
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.APICallMultiActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.molecules.ZTextInputField
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.CollectionUtils
import com.zomato.ui.lib.organisms.snippets.crystal.data.EmptySnippetData
import org.json.JSONObject

/**
 * The target is held as Any? and cast with a hard `as` in each branch, so the target and clickType
 * pair is checked only when the click happens, not when the listener is built.
 */
class CartClickListener(val target: Any?, val clickType: Int) : View.OnClickListener {

    /**
     * Only the cancel-dialog branch uses the clicked view v; every other branch works only from
     * the target. Because the when ends in else, every click type does something.
     */
    override fun onClick(v: View) {
        when (clickType) {
            MAKE_ORDER_CANCEL_DIALOG -> {
                (target as MakeOrderCancelDialogV2).onCancelClicked(v)
            }
            // Each tap inverts the checkbox once, so checked becomes unchecked and the next tap
            // restores it.
            CUTLERY_SECTION -> {
                (target as CutlerySectionViewHolder).apply {
                    checkBox.isChecked = checkBox.isChecked.not()
                }
            }
            INFO_TOOLTIP_VH -> {
                (target as InfoToolTipViewHolder).apply {
                    // With no listener attached, the tap does nothing and the tooltip data is not
                    // reported.
                    listener?.onToolTipDismissed(toolTipData)
                }
            }
            CUSTOMISATION_SECTION -> {
                (target as CustomisationSectionCallbacks).apply {
                    listener?.onSectionClicked(sectionData)
                }
            }

            BOTTOM_BUTTON -> {
                (target as MenuItemViewHolder).apply {
                    // A null menu item skips both tracking and the callback; otherwise the tap
                    // tracking is sent before the listener is told, and the click action is read
                    // again from the view model rather than from menuItemData.
                    viewModel.menuItem?.let { menuItemData ->
                        UIKitTrackingDispatcher.dispatchAllTrackingData(
                                menuItemData.bottomButton, "tap", null, null, null)
                        listener?.onBottomButtonClicked(
                                menuItemData,
                                viewModel.menuItem?.bottomButton?.clickAction)
                    }
                }
            }
            PROMO_V6_VH -> {
                (target as MenuPromoV6Callbacks).apply {
                    // Without promo data neither the communicator nor the parent interaction is
                    // called, so performAction runs only after a promo was reported.
                    promoData?.let { promo ->
                        communicator?.onPromoClicked(promo)
                        parentInteraction?.performAction()
                    }
                }
            }
            PAYMENTS_SECTION_VH -> {
                (target as PaymentsSectionViewHolder).apply {
                    // The change request is always sent with a null argument from this entry
                    // point.
                    listener?.onChangeClicked(null)
                }
            }
            CAROUSEL_PROMO -> {
                val viewHolder = target as CarouselVH
                // The page index is reduced modulo the adapter's item count, so a looping carousel
                // maps back into the list; for example page 7 with 3 items gives position 1.
                val currentPosition =
                    viewHolder.adapter.let {
                        viewHolder.currentPage % it.items.size
                    } ?: -1
                viewHolder.promoData?.items?.let {
                    // The position is computed from the adapter's item count but looked up in
                    // promoData.items.
                    ListUtils2.getItemAt(currentPosition, it)?.let { promo ->
                        viewHolder.disableAutoScroll()
                        viewHolder.communicator?.onPromoClicked(promo)
                    }
                }
            }
            RECOMMENDED_MENU_ITEM_VIEW -> {
                (target as MenuRecommendationItemView).apply {
                    // The third argument is false from this entry point; nothing happens when the
                    // view holds no menu item.
                    menuItemData?.let {
                        listener.onMenuItemImageClicked(
                                it, it.positionInRecommendationList, false)
                    }
                }
            }
            LOCATION_VH -> {
                (target as LocationViewHolder).apply {
                    communicator.onLocationActionClicked()
                }
            }

            INTERSTITIAL_VH -> {
                (target as InterstitialViewHolder).apply {
                    // Uses the same image-click callback as the recommendation row, with false as
                    // the third argument and the item's position in the recommendation list.
                    data?.let {
                        listener?.onMenuItemImageClicked(it, it.positionInRecommendationList, false)
                    }
                }
            }
            CART_ITEM_VIEW -> {
                (target as CartItemViewHolder.CartItemActionListener).onSecondaryAction()
            }
            BASE_CART_FRAGMENT -> {
                (target as BaseCartFragment).onButtonTap()
            }
            FLOATING_VIEW_TYPE_1 -> {
                (target as FloatingViewType1).apply {
                    // The click action is forwarded only when both the data and its click action
                    // exist.
                    data?.clickAction?.let { interaction?.onActionItem(it) }
                }
            }
            MENU_FRAGMENT -> {
                (target as MenuFragment).apply {
                    // The whole branch is skipped while initial loading reports true; a null value
                    // counts as not loading, since null == true is false, so the tap proceeds.
                    if ((viewModel?.getInitialLoadingLiveData()?.value == true).not()) {
                        // A collapsed button or an empty or missing item list goes through
                        // toggleMenu, tagged with source "ar_menu" when the AR menu is available;
                        // otherwise the item list is expanded in place below.
                        if (menuButton().isCollapsed ||
                            viewModel?.getMenuItems().isNullOrEmpty()) {
                            if (isArMenuAvailable()) menuButton().toggleMenu(source = "ar_menu") else menuButton().toggleMenu()
                        } else {
                            val button = menuButton()
                            // The `!!` cannot fail here: a null view model makes getMenuItems()
                            // null, which is caught by isNullOrEmpty above and sent to the toggle
                            // branch.
                            val list = viewModel!!.getMenuItems()
                            button.isCollapsed = true
                            button.cartItemsHelper?.let { helper ->
                                helper.showPlaceholderImages = false
                                var hasImage = false
                                var hasNoImage = false
                                // Placeholders are only needed when items with and without images are mixed
                                for (item in list) {
                                    if (item is CartOrderItemData) {
                                        if (item.orderItem.imageUrl.isNullOrEmpty()) {
                                            hasNoImage = true
                                        } else {
                                            hasImage = true
                                        }
                                        // Once both kinds have been seen the flag stays true for
                                        // the rest of the scan; for items [with image, without
                                        // image] it turns true at the second item.
                                        if (hasImage && hasNoImage) {
                                            helper.showPlaceholderImages = true
                                        }
                                    }
                                }
                                // A second pass is needed because the flag is known only after the
                                // whole list is scanned; placeholder data is assigned only when
                                // the flag is true and is not cleared when it is false.
                                for (item in list) {
                                    if (item is CartOrderItemData && helper.showPlaceholderImages) {
                                        item.placeholderImageData = helper.config.placeholderImage
                                    }
                                }
                                val separatorColor = ColorData("grey", "200")
                                // Both inserts go to index 0, so the header added next ends up
                                // first and this separator second, ahead of the cart items.
                                list.add(0, SnippetConfigSeparatorType("line_end_to_end", null, separatorColor))
                                // A missing header text becomes an empty string rather than
                                // skipping the header row.
                                val headerText = helper.config.headerData?.text ?: ""
                                list.add(0, MenuHeaderData(headerText, rightButton = helper.config.rightButton))
                                // A blank spacer of the size_30 dimension is appended after the
                                // last item; when the helper is null, no header, separator or
                                // spacer is added.
                                list.add(EmptySnippetData(ResourceUtils.getDimensionPixelSizeInteger(R.dimen.size_30)))
                            }
                            // The overlay and item list are shown while the collapsed button
                            // container is hidden, so only one of the two views is visible at a
                            // time.
                            button.overlayView?.visibility = View.VISIBLE
                            button.itemsContainer?.visibility = View.VISIBLE
                            button.binding.menuButtonContainer.visibility = View.GONE
                            // Tap feedback is turned off on the expanded items container.
                            NitroClickFeedback.setFeedbackEnabled(button.itemsContainer, false)
                            // The data is set first, then the menu interaction is told the menu is
                            // now visible with (true, false), then the views are refreshed and the
                            // bottom view shown.
                            button.itemsAdapter?.setData(list)
                            button.menuInteraction?.onMenuVisibilityChanged(true, false)
                            button.refreshViews()
                            button.bottomView?.visibility = View.VISIBLE
                        }
                    }
                }
            }
            SPECIAL_INSTRUCTIONS_BOTTOM_SHEET -> {
                (target as SpecialInstructionsBottomSheet).dismissIfActive()
            }
            LOCATION_MAP_FRAGMENT -> {
                (target as LocationMapFragment).apply {
                    // The host is held through a weak reference; if it has been collected, the
                    // close tap does nothing.
                    hostRef?.get()?.searchViewModel?.onCloseClicked()
                }
            }

            ORDER_SUMMARY_ACTIVITY -> {
                (target as OrderSummaryActivity).apply {
                    presenter?.let { presenter ->
                        if (presenter.viewRef?.get() != null) {
                            val tab = presenter.currentTab
                            val restaurant = tab?.restaurant
                            // Requires a current tab with a non-null id and a restaurant whose id
                            // is not 0; for restaurant id 0 no reorder bundle is built.
                            if (tab != null && restaurant != null && restaurant.id != 0 && tab.id != null) {
                                val bundle = Bundle()
                                bundle.run {
                                    putInt("res_id", restaurant.id)
                                    putString("order_id", tab.id)
                                }
                                // The bundle carries res_id as an Int and order_id as a String for
                                // the view's reorder handler.
                                presenter.viewRef?.get()?.onReorderClicked(bundle)
                            }
                        }
                        // The reorder_button event is sent whenever the presenter exists, even
                        // when the reorder itself was skipped, using the activity's tabId and
                        // resId.
                        OrderSummaryActivity.sendOrderSummaryAction("reorder_button", tabId, resId)
                    }
                }
            }
            POC_FRAGMENT -> {
                (target as POCFragment).apply {
                    // A null activity makes the tap a no-op.
                    activity?.onBackPressed()
                }
            }

            SMART_MENU_AR_VIEW_HELPER -> {
                (target as SmartMenuARViewHelper).apply {
                    // Only the "error_anchor_out_of_view" state reacts to taps; any other state is
                    // ignored.
                    when (currentState) {
                        "error_anchor_out_of_view" -> {
                            // The model node is cleared and given a reset time read from the scene
                            // view's current frame, if a frame exists, before the error tap is
                            // tracked.
                            modelNode?.apply {
                                X?.detach()
                                d0(null)
                                C0 = null
                                resetTimeNanos = sceneView.currentFrame?.b?.a
                            }
                            // The error message sent with the metric is the localized
                            // place_again_ar string, together with the restaurant id and model id.
                            ARMetricsTracker.trackEventWithDefaults(
                                event = MenuARMetrics.EventName.EVENT_WINDOW_ERROR_TAP,
                                resId = menuSource?.resId,
                                itemId = modelId,
                                errorMessage = ResourceUtils.getString(R.string.place_again_ar)
                            )
                        }
                    }
                }
            }
            SMART_MENU_FRAGMENT -> {
                (target as SmartMenuFragment).apply {
                    // The safe cast leaves action null when the share button's click action is not
                    // a multi API call, in which case the request below goes out with a null url
                    // and type.
                    val action =
                        (sharedModel?.socialButtonMap?.get("share")
                            ?.buttonConfig?.buttonStateON?.icon?.clickAction?.actionData as?
                                APICallMultiActionData)
                    // The body is the AR share post body of the item at currentPosition.
                    val action1 =
                        ActionItemData(
                            actionData =
                                APICallMultiActionData(
                                    url = action?.url,
                                    body =
                                        CollectionUtils.getItemAt(currentPosition, items)?.sharingMetaData?.arSharePostBody,
                                    type = action?.type))
                    // The share request is handed to the view model rather than sent from here.
                    viewModelImpl?.handleActionItem(action1)
                    // toString on a null model id yields the text "null", so the metric still gets
                    // an itemId string.
                    val modelId = arViewHelper?.modelId.toString()
                    val fallbackUrl = arViewHelper?.fallbackUrl
                    val resId = sharedModel?.restaurant?.id
                    val posterUrl = arViewHelper?.posterUrl
                    ARMetricsTracker.trackEventWithDefaults(
                        MenuARMetrics.EventName.EVENT_SHARE,
                        itemId = modelId,
                        resId = resId)
                }
            }

            INPUT_TEXT_BOTTOM_SHEET -> {
                (target as InputTextBottomSheet).apply {
                    // The keyboard is hidden before any tracking or action runs.
                    view?.let { KeyboardUtils.hideKeyboard(context, it) }
                    val inputTextBottomSheetData = inputData
                    // The trimmed field text goes under var3, or an empty string when there is no
                    // text.
                    val mapTracking =
                        hashMapOf("var3" to
                            (feedbackViewHolder?.snippetData?.text?.trim()?.toString() ?: ""))
                    // Tap tracking is sent even when there is no click action or no usable
                    // activity.
                    UIKitTrackingDispatcher.dispatchAllTrackingData(
                        inputTextBottomSheetData?.bottomButton,
                        "tap",
                        mapTracking,
                        null,
                        null)
                    inputTextBottomSheetData?.bottomButton?.clickAction?.let { clickAction ->
                        val context =
                            activity?.let { if (it.isFinishing.or(it.isDestroyed)) null else it }
                        context?.let {
                            clickAction.actionData?.let { actionData ->
                                when (actionData) {
                                    is ApiCallActionData -> {
                                        // The overlay is switched before the network call starts,
                                        // and the callback built from this sheet receives the
                                        // result.
                                        overlay?.overlayType = 2
                                        with(actionData) {
                                            // A new action copies url and postParams but rebuilds
                                            // postBody: the body is turned into a string map,
                                            // text_input is set to the trimmed field text,
                                            // replacing any existing value, and the map is written
                                            // out as a JSON object string; a map holding a → 1
                                            // with field text " hi " becomes a JSON object with a
                                            // and text_input hi.
                                            ClickActionApiOnTapExecutionHelper
                                                .triggerNetworkCall(
                                                    commonsKitTag = "Zomato",
                                                    actionData =
                                                        ApiCallActionData(
                                                            url = url,
                                                            postParams = postParams,
                                                            postBody =
                                                                with(
                                                                        postBody
                                                                                .toStringMap()
                                                                    ) {
                                                                        put("text_input",
                                                                            feedbackViewHolder
                                                                                ?.snippetData
                                                                                ?.text
                                                                                ?.trim()
                                                                                ?.toString()
                                                                                ?: "")
                                                                        JSONObject(this)
                                                                            .toString()
                                                                    }),
                                                    callback =
                                                        InputTextBottomSheetCallback(this@apply))
                                        }
                                    }
                                    else -> {
                                        // Any non-API action goes to the general click handler
                                        // with the live activity as context.
                                        ZomatoClickActionHandler.dispatchClickActionWithDefaults(
                                            clickAction, it)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The player activity finishes through its own result path rather than a plain finish.
            FULLSCREEN_VIDEOPLAYER_1_ACTIVITY -> {
                (target as FullScreenVideoPlayer1Activity).finishWithResult()
            }
            ZTEXT_INPUT_FIELD -> {
                (target as ZTextInputField).apply {
                    // Places the cursor after the last character; for text of length 5 the
                    // selection is set to 5.
                    editText.setSelection(inputText.length)
                }
            }

            SELFIE_VALIDATION_VIEW -> {
                (target as SelfieValidationView).apply {
                    // The camera is unbound before the lens flips between 0 and 1 (any value
                    // other than 0 becomes 0) and the preview restarts on the new lens.
                    cameraProvider?.unbindAll()
                    val newState = if (this.lensFacing == 0) 1 else 0
                    this.lensFacing = newState
                    startCamera(newState)
                }
            }

            AERO_BAR_SWIPE_STATE -> {
                (target as AeroBarSwipeState).apply {
                    // The swipe-left completion is reported with a null argument, as if the swipe
                    // had finished.
                    touchInteraction?.onSwipeLeftComplete(null)
                }
            }

            BASE_GENERIC_BOTTOM_SHEET -> {
                (target as BaseGenericBottomSheet).apply {
                    // The sheet is expanded and a page_dismiss event is tracked with the bottom
                    // sheet data, when that data and the tracking provider exist.
                    applySheetState(isExpanded = true)
                    viewModel?.getGetBottomSheetData()?.apply {
                        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackEvent(
                            this,
                            "page_dismiss"
                        )
                    }
                }
            }

            GENERIC_FORM_BOTTOM_SHEET -> {
                (target as GenericFormBottomSheet).apply {
                    // The form content is reloaded from the parent data; without parent data
                    // nothing is loaded.
                    formViewModel?.getBottomSheetData?.parentData?.let {
                        formViewModel?.loadBottomSheetContent(it)
                    }
                }
            }

            ZSTORY_FRAGMENT_TYPE_1 -> {
                (target as ZStoryFragmentType1).apply {
                    // Both flags are set before the progress animator is cancelled, so the story
                    // is paused and its progress stops.
                    isPaused = true
                    isPlaying = false
                    progressAnimator?.cancel()
                }
            }
            else -> {
                // Closes the story player, as a swipe-down tap does.
                (target as ZStoryFragmentType6).storyListener?.onClickActionFinish(
                    finishStoryPlayer = true,
                    animate = true,
                )
            }
        }
    }

    /**
     * Values run from 0 to 28 without gaps; any other value, such as 29 or a negative number,
     * falls to the else branch and the target is cast to ZStoryFragmentType6. The constants are
     * private, so callers outside this class pass the matching integers directly.
     */
    private companion object {
        const val MAKE_ORDER_CANCEL_DIALOG = 0
        const val CUTLERY_SECTION = 1
        const val INFO_TOOLTIP_VH = 2
        const val CUSTOMISATION_SECTION = 3
        const val BOTTOM_BUTTON = 4
        const val PROMO_V6_VH = 5
        const val PAYMENTS_SECTION_VH = 6
        const val CAROUSEL_PROMO = 7
        const val RECOMMENDED_MENU_ITEM_VIEW = 8
        const val LOCATION_VH = 9
        const val INTERSTITIAL_VH = 10
        const val CART_ITEM_VIEW = 11
        const val BASE_CART_FRAGMENT = 12
        const val FLOATING_VIEW_TYPE_1 = 13
        const val MENU_FRAGMENT = 14
        const val SPECIAL_INSTRUCTIONS_BOTTOM_SHEET = 15
        const val LOCATION_MAP_FRAGMENT = 16
        const val ORDER_SUMMARY_ACTIVITY = 17
        const val POC_FRAGMENT = 18
        const val SMART_MENU_AR_VIEW_HELPER = 19
        const val SMART_MENU_FRAGMENT = 20
        const val INPUT_TEXT_BOTTOM_SHEET = 21
        const val FULLSCREEN_VIDEOPLAYER_1_ACTIVITY = 22
        const val ZTEXT_INPUT_FIELD = 23
        const val SELFIE_VALIDATION_VIEW = 24
        const val AERO_BAR_SWIPE_STATE = 25
        const val BASE_GENERIC_BOTTOM_SHEET = 26
        const val GENERIC_FORM_BOTTOM_SHEET = 27
        const val ZSTORY_FRAGMENT_TYPE_1 = 28
    }
}
