/*
 * Routes every click through one View.OnClickListener whose integer behavior code picks one of
 * several unrelated handlers: cart delivery instructions, crystal snippets, order item cards, the
 * freebie sheet, a progress-cancel button, filter pills, auto-suggest rows, chat failed messages,
 * dining search filters, a tracking wrapper and alert buttons. The three untyped slots owner,
 * payload and aux are set once at construction and cast in onClick to whatever the chosen branch
 * expects. Most branches pair a callback on an interaction or listener with a report to the global
 * tracking provider, unless the clicked data disables click tracking.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery

import android.animation.ObjectAnimator
import android.app.Dialog
import android.view.View

import com.calvizo.calvizoCommonsKit.models.CartDeliveryInstructionData
import com.calvizo.calvizoCommonsKit.ui.snippets.type2.CrystalSnippetType2View
import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.OrderItem
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.cart.CartDialogTrackingData
import com.library.zomato.ordering.menucart.rv.viewholders.OrderItemsCardViewHolder
import com.library.zomato.ordering.menucart.views.OfferItemSelectionSheetFragment
import com.zomato.android.zcommons.anim.DineActionProgressAnimator
import com.zomato.android.zcommons.anim.DineActionProgressData
import com.zomato.android.zcommons.filters.data.FilterActionData
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.pills.view.PillView
import com.zomato.android.zcommons.search.renderers.AutoSuggestionGenericRenderer
import com.zomato.android.zcommons.search.viewholders.AutoSuggestGenericViewHolder
import com.zomato.android.zcommons.utils.NitroClickFeedback
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.tracking.ChatSdkTracker
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.ui.atomiclib.data.AlertData
import com.zomato.ui.atomiclib.data.SearchBarData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.recyclerview.AlertActionHandler
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.crystal.v2.type2.CrystalSnippetV2Type2View

/**
 * One instance serves one click target; the behavior code and the slot contents must match what
 * the branch for that code casts them to, or the click throws.
 */
class DispatchingClickListener : View.OnClickListener {
    // Selects which of the click handlers below runs
    @JvmField val behavior: Int
    /**
     * The meaning and type of owner, aux and payload depend entirely on behavior; see the casts in
     * the matching onClick branch.
     */
    @JvmField val owner: Any?
    @JvmField val aux: Any?
    @JvmField val payload: Any?

    constructor(owner: Any?, behavior: Int, payload: Any?, aux: Any?) {
        // The general constructor takes arguments in the order owner, behavior, payload, aux,
        // which is not the field order, so callers must keep payload and aux apart.
        this.behavior = behavior
        this.owner = owner
        this.payload = payload
        this.aux = aux
    }

    /**
     * Fixes behavior 3, the freebie sheet branch: the fragment is the owner, the button goes into
     * aux, and the string goes into payload, which branch 3 passes as the last field of the cart
     * dialog tracking data.
     */
    constructor(cart: OfferItemSelectionSheetFragment,
        btn: ButtonData?,
        model: String?) {
        behavior = 3
        owner = cart
        aux = btn
        payload = model
    }

    /**
     * Fixes behavior 11, which has no case of its own and is handled by the else branch, as is any
     * code outside 0 to 10.
     */
    constructor(data: ButtonData?,
        view: CrystalSnippetV2Type2View,
        snp: CrystalSnippetDataType2?) {
        behavior = 11
        owner = view
        payload = snp
        aux = data
    }

    /**
     * Each branch casts with as, so a slot of the wrong type throws ClassCastException, and a null
     * slot cast to a non-null type also throws; only the casts marked with ? accept null.
     */
    override fun onClick(v: View) {
        when (behavior) {
            0 -> {
                val view = owner as CartDeliveryInstructionView
                val settings = payload as CartDeliveryInstructionData
                val data = aux as ButtonData
                val interaction = view.interaction
                // The action passed comes from the settings' top right button; the ButtonData in
                // aux is used only for the tracking check below.
                interaction?.onCartDeliveryInstructionButtonClicked(settings, settings.topRightButton?.clickAction)
                // Runs after the interaction callback, so it sees whatever state the callback left
                // in the view.
                view.checkChildCount()
                if (!data.disableClickTracking()) {
                    val trackingProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                    if (trackingProvider != null) {
                        UiTrackingProvider.TrackingProviderHelper.trackEvent(
                            trackingProvider,
                            data
                        )
                    }
                }
            }
            1 -> {
                val pw = owner as CrystalSnippetType2View
                val sceneRoot = payload as CrystalSnippetDataType2
                val btn = aux as ButtonData
                // The interaction callback runs before tracking here, so it fires even when
                // tracking is disabled or there is no provider.
                pw.interaction?.onCrystalSnippetType2MidButtonClicked(sceneRoot)
                if(!btn.disableClickTracking()) {
                    val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                    provider?.trackingProvider?.let {
                        UiTrackingProvider.TrackingProviderHelper.trackEvent(it, btn)
                    }

                }
            }
            2 -> {
                val data = owner as MenuItemData?
                val elem = payload as OrderItemsCardViewHolder
                val item = aux as OrderItem
                // With no menu item data the tap is ignored and the card listener is not called.
                if (data != null) {
                    elem.listener.onIndividualItemCardTapped(data, item)
                }
            }
            3 -> {
                val freebie = owner as OfferItemSelectionSheetFragment
                val btn = aux as ButtonData?
                val model = payload as String?


                val sheetDataVal = freebie.viewModel?.buildFreebieSheet()
                    // Chooses one of three updates. If the items have loaded, the selection is
                    // swapped: the shared model's current freebie is removed and the sheet state's
                    // pick is added. Otherwise the add path or the remove path runs, depending on
                    // which flag is true. If neither flag is true, no item changes.
                    val initial = freebie.viewModel?.itemsLoaded?.value == true
                    if (initial) {
                        freebie.viewModel?.let { freebieItemsViewModel ->
                            var newFreeItemName = ""
                            var oldFreeItemName = ""
                            freebieItemsViewModel.sharedModel.freebieAvailedByUser?.let { currentItem ->
                                oldFreeItemName = currentItem.name
                                freebieItemsViewModel.freebieState.removeFreebieItem(
                                    currentItem,
                                    freebieItemsViewModel.sheetSourceName,
                                    freebieItemsViewModel.itemsJson
                                )
                            }
                            freebieItemsViewModel.freebieState.freebieAvailedByUser?.let { item ->
                                newFreeItemName = item.name
                                freebieItemsViewModel.freebieState.addFreebieItem(
                                    item,
                                    freebieItemsViewModel.sheetSourceName,
                                    freebieItemsViewModel.itemsJson
                                )
                            }

                            // Copies the shared model's selection into the sheet state after the
                            // add and remove calls, so both hold the same freebie.
                            freebieItemsViewModel.freebieState.freebieAvailedByUser =
                                freebieItemsViewModel.sharedModel?.freebieAvailedByUser
                            // The change notice is shown only for a replacement. With an old item
                            // "A" and a new item "B", it calls
                            // showFreebieFreeItemChangeIfAny(lastAddedOrRemovedItem, 1, "B", "A").
                            // A first pick leaves oldFreeItemName empty, so no notice is shown.
                            if (newFreeItemName.isNotEmpty() && oldFreeItemName.isNotEmpty()) {
                                freebieItemsViewModel.sharedModel?.let { sharedModel ->
                                    sharedModel.showFreebieFreeItemChangeIfAny(sharedModel.lastAddedOrRemovedItem, 1, newFreeItemName, oldFreeItemName)
                                }
                            }
                        }
                    } else {
                        // The add path adds the sheet state's pick, if any, and then syncs the
                        // state from the shared model as the swap path does.
                        val addTargetEnabled =
                            freebie.viewModel?.freebieAddEnabled?.value == true
                        if (addTargetEnabled) {
                            freebie.viewModel?.let { vm ->
                                vm.freebieState.freebieAvailedByUser?.let { item ->
                                    vm.freebieState.addFreebieItem(item, vm.sheetSourceName, vm.itemsJson)
                                }
                                vm.freebieState.freebieAvailedByUser = vm.sharedModel?.freebieAvailedByUser
                            }
                        } else {
                            // The remove path removes the shared model's current freebie and
                            // clears the sheet state's selection outright instead of copying it.
                            val removeTargetEnabled =
                                freebie.viewModel?.freebieRemoveEnabled?.value == true
                            if (removeTargetEnabled) {
                                freebie.viewModel?.let { vm ->
                                    vm.sharedModel.freebieAvailedByUser?.let { item ->
                                        vm.freebieState.removeFreebieItem(item, vm.sheetSourceName, vm.itemsJson)
                                    }
                                    vm.freebieState.freebieAvailedByUser = null
                                }
                            }
                        }
                    }
                    // Tracking runs after the state update and only when the menu tracker is
                    // enabled; the button text is null when no button was passed.
                    freebie.viewModel?.let { freebieItemsViewModel ->
                        val buttonText = btn?.text
                        val tracker = freebieItemsViewModel.menuTracker
                        val itemsJson = freebieItemsViewModel.itemsJson
                        if (tracker.isTrackingEnabled) {
                            AnalyticsTracker.trackCartDialog(
                                CartDialogTrackingData(
                                    tracker.resId,
                                    tracker.cartType,
                                    tracker.dialogType,
                                    tracker.dialogTitle,
                                    tracker.dialogSubtitle,
                                    tracker.pageSource,
                                    buttonText,
                                    itemsJson,
                                    model
                                )
                            )
                        }
                    }
                // The listener is told the selection is done on every path, including when no item
                // changed.
                freebie.listener?.let { callback ->
                    sheetDataVal?.bottomButton?.text
                    callback.onOfferItemSelectionDone()
                }
                // The sheet is dismissed only when isActionDisabled is exactly 0. A null button, a
                // null field or any other value leaves the sheet open.
                if (btn?.isActionDisabled == 0) {
                    freebie.dismiss()
                }
            }
            4 -> {
                val anim = owner as ObjectAnimator?
                val view = payload as DineActionProgressAnimator
                val btn = aux as DineActionProgressData
                // Listeners are cleared first so that cancel, which notifies an animator's
                // listeners of cancel and end, does not run their end handlers.
                anim?.listeners?.clear()
                anim?.cancel()
                // Stops the progress UI before tracking the cancel button; the cancel lambda runs
                // last, after both.
                DineActionProgressAnimator.stopProgress(view)
                val provider = AtomicLibGlobals.provider
                val trackingProvider = provider?.trackingProvider
                if (trackingProvider != null) {
                    UiTrackingProvider.TrackingProviderHelper.trackEvent(
                        trackingProvider,
                        btn.cancelButton
                    )
                }
                btn.animCancelLambda.invoke()
            }
            5 -> {
                // The optional lambda runs before any pill callback, whatever the pill type.
                val success = owner as (() -> Unit)?
                val picker = payload as FilterObject.FilterItem
                val elem = aux as PillView.PillListener?
                success?.invoke()
                // Precedence is bottom sheet first, then parent model id, then key. A keyed pill
                // goes to the applied callback, its own click action, or the suggested callback,
                // in that order. A pill with none of these only runs the lambda.
                if (picker.bottomSheet != null) {
                    elem?.onBottomSheetPillClicked(picker.bottomSheet)
                } else if (!picker.parentModelID.isNullOrEmpty()) {
                    elem?.onFilterPillClicked(picker.parentModelID, picker)
                } else if (!picker.key.isNullOrEmpty()) {
                    if (picker.isApplied) {
                        elem?.onAppliedPillClicked(picker)
                    } else {
                        if (picker.clickAction != null) {
                            elem?.onPillClickListener(picker.clickAction, picker)
                        } else {
                            elem?.onSuggestedPillClicked(picker)
                        }
                    }
                }
            }
            6 -> {
                val btn = owner as ActionItemData?
                val data = payload as AutoSuggestGenericViewHolder
                val cta = aux as AutoSuggestionGenericRenderer.Data
                // A blank URL counts as no deeplink, so such rows fall through to the action item
                // or the right button's action.
                val deeplinkUrl = (btn?.actionData as? DeeplinkActionData)?.url?.takeIf { it.isNotEmpty() }
                // The deeplink path also needs a listener. Without one, a non-null action item
                // still goes to onActionItemClicked, where the safe call then does nothing.
                if (deeplinkUrl != null && data.autoSuggestListener != null) {
                    cta.data.recentSearchData
                    data.autoSuggestListener?.onDeeplinkClicked(
                        deeplinkUrl,
                        cta.data.secondaryClickActions?.toMutableList(),
                        (btn?.actionData as? DeeplinkActionData)?.postbackParams
                    )
                } else if (btn != null) {
                    data.autoSuggestListener?.onActionItemClicked(btn)
                } else {
                    cta.data.rightButton?.clickAction?.let {
                        data.autoSuggestListener?.onActionItemClicked(it)
                    }
                }
                // Records the time of this tap under the same key whose glow is removed next,
                // whichever path handled the click.
                BasePreferencesManager.putLong(System.currentTimeMillis(), "as_page_cta")
                NitroClickFeedback.removeGlowingChoice("as_page_cta")
                data.subtextAnimator?.cancel()
                val animationStartTime = data.animationStartTime
                // A start time of 0 means the glow animation never started, so GlowTap is sent
                // only for a started animation whose inactive delay has passed.
                if (animationStartTime != 0L && NitroClickFeedback.isInactiveDelayPassed(animationStartTime)) {
                    NitroClickFeedback.sendTrackingEvent("GlowTap", "as_page_cta", cta.data.subText?.text, NitroClickFeedback.repeatCount.toString(), NitroClickFeedback.inactiveDelaySeconds.toString())
                }
            }
            7 -> {
                val model = owner as BaseBubbleData
                val data = payload as ChatMainWindowFragment
                val box = aux as Dialog
                // Tracks the delete before the view model removes the message, then refreshes the
                // send button for the new message list.
                ChatSdkTracker.track("CLICKED_DELETE_FAILED_MESSAGES", model.messageId, null, null, 26)
                data.viewModel?.deleteFailedMessage(model.messageId, true)
                data.updateSendButtonState(null)
                // The dialog is dismissed only if it is still showing, which avoids dismissing one
                // that is already closed.
                if (box.isShowing) {
                    box.dismiss()
                }
            }
            8 -> {
                val btn = owner as SearchBarData
                val data = payload as DiningSearchV14Fragment
                val model = aux as FilterActionData?
                val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                val trackingProvider = provider?.trackingProvider
                if (trackingProvider != null) {
                    UiTrackingProvider.TrackingProviderHelper.trackEvent(
                        trackingProvider,
                        btn.trailingIconData
                    )
                }
                // With no filter action data, both the modal key and the button state are passed
                // as null.
                data.searchViewModel().onFilterPillClicked(model?.filterButtonState?.modalKey, model?.filterButtonState)
            }
            9 -> {
                val layout = owner as ClickTrackable?
                val data = payload as View.OnClickListener
                val box = aux as View
                // Tracking is skipped when the trackable is null or has disabled click tracking,
                // but the wrapped listener still runs.
                if (layout != null && !layout.disableClickTracking()) {
                    val provider = AtomicLibGlobals.provider
                    provider?.trackingProvider?.let {
                        UiTrackingProvider.TrackingProviderHelper.trackEvent(it, layout)
                    }
                }
                // Delegates with the view stored in aux, not the clicked view v.
                data.onClick(box)
            }

            10 -> {
                val form = owner as AlertActionHandler
                val data = payload as AlertData
                val btn = aux as ButtonData
                // The positive action, if any, goes to the communicator; tracking below runs even
                // when there is no positive action.
                data.positiveAction?.let { form.communicator.onButtonSelect(it) }
                if(!btn.disableClickTracking()) {
                    AtomicLibGlobals.provider?.trackingProvider
                        ?.let { UiTrackingProvider.TrackingProviderHelper.trackEvent(it, btn) }
                }
            }

            else -> {
                // Tracks before calling the interaction, the reverse of branch 1's order.
                val btn = aux as ButtonData
                val pw = owner as CrystalSnippetV2Type2View
                val snp = payload as CrystalSnippetDataType2
                if (!btn.disableClickTracking()) {
                    val provider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                    provider?.trackingProvider?.let {
                        UiTrackingProvider.TrackingProviderHelper.trackEvent(it, btn)
                    }
                }
                // The callback runs whether or not tracking ran; it is skipped only when the view
                // has no interaction.
                pw.interaction?.onRightTitleClicked(snp)
            }
        }
    }
}
