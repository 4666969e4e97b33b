/*
 * Routes clicks from many screens through one View.OnClickListener, picking the behaviour from an
 * integer code fixed when the listener is built. Each branch of onClick casts the captured target
 * and payload to the types that code expects, and then calls into that screen's fragment, view
 * holder, presenter or listener. A plain `as` cast throws ClassCastException when the object does
 * not match, so callers must pair each code with the right object types; the `as?` casts turn a
 * mismatch into null instead. Several branches first check that the owning fragment is attached
 * and its activity is alive before acting. Any code outside 0 through 28 falls to the story share
 * branch.
 */
package com.application.zomato.gold.newgold.cart.views

import android.net.Uri
import android.os.StrictMode
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import com.application.zomato.R
import com.application.zomato.app.uikit.resolveActionItem
import com.application.zomato.bookmarks.BookmarkTrackingHelper
import com.application.zomato.login.LoginOptionButtonV2
import com.application.zomato.login.MoreLoginBottomSheet
import com.application.zomato.red.screens.cancelmembership.GoldRefundSuccessActivity
import com.application.zomato.red.screens.refundMembership.view.ProMembershipRefundFragment
import com.application.zomato.red.thankyoupage.renderers.GoldThankYouContentRenderer
import com.application.zomato.red.thankyoupage.viewholders.GoldThankYouContentViewHolder
import com.application.zomato.user.bookmarks.BookmarkNavigator
import com.application.zomato.user.bookmarks.BookmarksButtonData
import com.application.zomato.zfe.ZFEDashboardFragment
import com.calvizo.calvizoCommonsKit.ui.snippets.instructionListSnippet.InstructionListSnippetView
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.CartTipViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartTip.data.CartTipSnippetData
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetTypeCategoryCard
import com.calvizo.calvizoCommonsKit.ui.snippets.typepill.TypePillViewHolder
import com.library.zomato.ordering.crystal.viewholder.CrystalViewHolder
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeFragment
import com.library.zomato.ordering.leaderboard.LeaderBoardFragment
import com.library.zomato.ordering.leaderboard.repo.LBTopHeaderData
import com.library.zomato.ordering.menucart.models.CallServerStates
import com.library.zomato.ordering.menucart.rv.MenuCartRvPresenter
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderData
import com.library.zomato.ordering.menucart.rv.data.cart.CartPromoAppliedData
import com.library.zomato.ordering.menucart.rv.data.itemscard.ItemsCardRVData
import com.library.zomato.ordering.menucart.rv.viewholders.HeroRailDishViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.OrderItemsCardViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.PaymentsSectionViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartRemovePopupViewHolder
import com.library.zomato.ordering.menucart.views.LocationCorrectionPromptFragment
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.menucart.views.ServerFab
import com.library.zomato.ordering.menucart.views.ServerFabApiCallback
import com.library.zomato.ordering.order.address.ui.AddressAdapter
import com.library.zomato.ordering.order.address.ui.UserAddressesActivity
import com.library.zomato.ordering.order.address.ui.viewholder.UserAddressViewHolder
import com.library.zomato.ordering.order.history.recyclerview.OrderHistoryAdapter
import com.library.zomato.ordering.order.history.recyclerview.data.OrderItemCardData
import com.library.zomato.ordering.order.history.recyclerview.viewholder.OrderItemViewHolder
import com.library.zomato.ordering.searchv14.SearchV14Fragment
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.utils.MenuItemImageBinder
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardLandingPageFragment
import com.pelnenix.pineperks.model.PLKYCResponse
import com.pelnenix.pineperks.screens.activities.SelfieValidationHolder
import com.pelnenix.pineperks.screens.activities.SelfieValidationView
import com.pelnenix.pineperks.utils.ResponseCodes
import com.pelnenix.pineperks.utils.ResponseMessage
import com.pelnenix.pineperks.utils.SDKErrors
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.data.apiaction.ApiActionDataWithState
import com.zomato.android.zcommons.search.data.OpenSearchClickActionData
import com.zomato.android.zcommons.zStories.ZStoryFragmentType4
import com.zomato.android.zcommons.zStories.data.ZStoryType4Data
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.ui.atomiclib.data.ZButtonFontWithBadgeCountData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiActionData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionDispatcher
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.data.action.HeaderData
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.crystal.data.DeliveryInstructionAction
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetType1Data
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * Shared click listener; [clickType] selects how the captured [target] and [payload] are handled.
 */
class MultiTypeClickListener(
    @JvmField val clickType: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?,
) : View.OnClickListener {

    /**
     * Secondary constructor that takes its arguments in a different order: payload first, then
     * button data, then code. The button data becomes target. For example,
     * MultiTypeClickListener(frag, button, 3) gives clickType 3, target button and payload frag,
     * which is the pairing branch 3 casts to.
     */
    constructor(payload: Any?, data: ButtonData?, clickType: Int) : this(clickType, data, payload)

    /**
     * Runs only the branch that matches clickType. The casts happen on each click, not at
     * construction, so a wrong pairing shows up only when the view is tapped.
     */
    override fun onClick(view: View) {
        // Codes 0 to 28 have their own branches; every other value, including negatives, reaches
        // the else branch.
        when (clickType) {
            0 -> {
                // The safe cast makes target optional, while payload must be a GoldCartFragment.
                // With a click action the fragment handles it; when the button or its action is
                // null, it shows error 300 and then starts the payment flow, in that order.
                val data = target as? ButtonData
                val fragment = payload as GoldCartFragment

                data?.clickAction?.let {
                    fragment.handleClickAction(it)
                } ?: run {
                    fragment.viewModel.showError(300)

                    fragment.viewModel.startPaymentFlow()
                }
            }
            1 -> {
                // Both casts are strict; a different bottom sheet or option type throws.
                val bottomSheet = target as MoreLoginBottomSheet
                val loginOption = payload as LoginOptionButtonV2
                // Local function so the attach and activity checks can leave with a plain return.
                // A detached sheet gives a null context, so nothing happens.
                fun onClick(loginOption: LoginOptionButtonV2) {
                    val context =
                            if (bottomSheet.isAdded)
                                bottomSheet
                            else null
                    val activity = context?.activity ?: return

                    // Skips the click while the host activity is closing, so the sheet is not
                    // dismissed and no toast is shown on a dying activity.
                    if (activity.isFinishing || activity.isDestroyed)
                        return

                    // Only an explicit true enables the option; false and null both fall to the
                    // disabled toast. The listener is held through a reference that may have been
                    // cleared, in which case only the dismiss happens.
                    if (loginOption.enabled == true) {
                        bottomSheet.listenerReference?.get()?.onLoginOptionSelected(loginOption)
                        bottomSheet.dismiss()
                    } else {
                        Toast.makeText(
                                context.requireContext(),
                                R.string.the_login_option_you_selected_is_temp_disabled,
                                Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                onClick(loginOption)
            }
            2 -> {
                // Passes the action item straight to the refund success activity, which decides
                // where to navigate.
                val activity = target as GoldRefundSuccessActivity
                val data = payload as ActionItemData
                fun navigateBackToGold(data: ActionItemData) {
                    activity.handleActionItemData(data)
                }
                navigateBackToGold(data)
            }
            3 -> {
                // Nothing happens when the button has no click action. When it has one, the
                // fragment's interaction is told about the button before the action itself is
                // handled.
                val data = target as ButtonData
                val frag = payload as ProMembershipRefundFragment
                val cData = data.clickAction
                if (cData != null) {
                    frag.mInteraction?.onButtonClicked(data)
                    frag.handleClickAction(cData)
                }
            }
            4 -> {
                // The tap is tracked before the deeplink is opened, and the tracking step does not
                // depend on the deeplink. A button with no deeplink is still tracked as tapped.
                val data = target as GoldThankYouContentRenderer.Data
                val thankYouViewHolder = payload as GoldThankYouContentViewHolder
                run {
                    // The variable is cleared when the action button does not implement
                    // ClickTrackable, so only trackable buttons reach the tracking dispatcher.
                    var clickTrackingData = data.goldThankYouModel.actionButton
                    if (clickTrackingData !is ClickTrackable)
                        clickTrackingData = null
                    clickTrackingData?.let { trackable ->
                        UIKitTrackingDispatcher.trackEvent(trackable, "tap")
                    }
                }
                data.goldThankYouModel.actionButton?.deeplink?.let {
                    thankYouViewHolder.thankYouListener?.openDeeplink(it)
                }
            }
            5 -> {
                val module = target as BookmarkNavigator
                val data = payload as BookmarksButtonData

                // A button with no click action is neither tracked nor handled.
                if (data.clickAction != null) {
                    BookmarkTrackingHelper.trackButtonClick(data)
                    module.handleClickAction(data.clickAction)
                }
            }

            6 -> {
                // Payload is optional here; a null header data passes the guards and then does
                // nothing.
                val context = target as ZFEDashboardFragment
                val data = payload as? HeaderData
                fun openHeaderTab(headerData: HeaderData?) {
                    val ctx =
                            if (context.isAdded)
                                context
                            else null
                    val activity = ctx?.activity ?: return

                    if (activity.isFinishing || activity.isDestroyed)
                        return

                    // Only the first button of the header's list is used. Its click action is
                    // resolved against the live activity, which the checks above have confirmed is
                    // attached and not finishing.
                    headerData?.buttonList
                            ?.let { ListUtils2.safeGet(0, it) }
                            ?.clickAction
                            ?.let {
                                resolveActionItem(activity, it)
                            }
                }
                openHeaderTab(data)
            }
            7 -> {
                // With no interaction set on the snippet view, the bottom-button click is dropped.
                val instructionList = target as InstructionListSnippetView
                val data = payload as ActionItemData
                val interaction = instructionList.interaction
                interaction?.onInstructionListingBottomButtonClicked(data)
            }
            8 -> {
                val data = target as CartTipSnippetData
                val view = payload as CartTipViewHolder
                // Resets the tip by setting the total to NaN and rebinding, then tells the
                // listener. NaN is not equal to any value, including itself, so code reading this
                // total has to test it with isNaN rather than with ==.
                data.total = Double.NaN
                view.bindTotal(data)
                view.listener?.onResetClick(data)
            }
            9 -> {
                // The listener cast is safe while the view cast is strict. The card sends whatever
                // data it holds at click time, not data captured when the listener was made.
                val listener = target as? ImageTextSnippetTypeCategoryCard.CardClickListener
                val view = payload as ImageTextSnippetTypeCategoryCard
                listener?.onCardClick(view.currentData)
            }
            10 -> {
                // Same pattern as code 9: a missing or wrongly typed listener makes the click do
                // nothing, and the pill data is read from the holder at click time.
                val listener = target as? TypePillViewHolder.Interaction
                val view = payload as TypePillViewHolder
                listener?.onTypePillClicked(view.pillData)
            }
            11 -> {
                val data = target as CrystalViewHolder
                val interaction = data.interaction
            }
            12 -> {
                // The action is posted to the view model even when the button or its action is
                // null. The navigation event is posted on the bus after it in every case.
                val data = target as? ButtonData
                val dw = payload as DineWelcomeFragment
                fun onButtonClick(data: ButtonData?) {
                    dw.viewModel?.postAction(data?.clickAction)
                    EventBus.post(EventMessage(MenuItemImageBinder, "dine_event_welcome_screen_navigation"))
                }
                onButtonClick(data)
            }
            13 -> {
                // The leaderboard reload happens only for an ApiCallActionData with a non-null
                // url. Other action types are tracked as a tap and then ignored.
                val data = target as? LBTopHeaderData
                val viewModel = payload as LeaderBoardFragment
                fun onLeftIconClick(data: LBTopHeaderData?) {
                    // The tap is tracked for any non-null left icon action, before the type check.
                    // The elvis return only runs when that chain is null, and it just ends the
                    // local function.
                    data?.leftIcon?.clickAction?.actionData?.let {
                        UIKitTrackingDispatcher.dispatchAllTrackingData(
                                data.leftIcon,
                                "tap",
                                null,
                                null,
                                null
                        )
                        if (it is ApiCallActionData) {
                            val url = it.url
                            if (url != null) {
                                // The request type is set to INITIAL before loading, so the view
                                // model treats the response as a fresh load of the board.
                                viewModel.mViewModel.requestType = RequestType.INITIAL
                                viewModel.mViewModel.loadLeaderBoardData(url, it.postParams)
                            }
                        }
                    } ?: return
                }
                onLeftIconClick(data)
            }
            14 -> {
                val mPresenter = target as MenuCartRvPresenter
                val data = payload as MenuHeaderData
                fun linkButtonClick(menuHeaderData: MenuHeaderData) {
                    // Only the header's id is passed on; the listener decides what the link button
                    // does.
                    mPresenter.listener?.onLinkButtonClick(menuHeaderData.id)
                }
                linkButtonClick(data)
            }
            15 -> {
                val holder = target as HeroRailDishViewHolder
                // A payload that is not an ImageTextSnippetDataType38 becomes null and is still
                // passed to the interaction.
                val data = payload as? ImageTextSnippetDataType38
                fun onDescriptionTextClick(data: ImageTextSnippetDataType38?) {
                    holder.interaction?.onMenuItemDescriptionExpanded(data)
                }
                onDescriptionTextClick(data)
            }
            16 -> {
                val holder = target as OrderItemsCardViewHolder
                val data = payload as ItemsCardRVData
                fun onRightButtonClick(data: ItemsCardRVData) {
                    // The position is read from the holder when the click happens, so it reflects
                    // moves made after binding. The button passed is the header's right icon
                    // button, which may be null.
                    holder.listener.orderItemRightAction(
                            data.header?.rightIconButton,
                            holder.adapterPosition
                    )
                }
                onRightButtonClick(data)
            }
            17 -> {
                val data = target as ButtonData
                val holder = payload as PaymentsSectionViewHolder
                fun onPaymentMethodChangeClicked(data: ButtonData) {
                    // Passes the button to the payments section listener; a null listener drops
                    // the click.
                    holder.listener?.onChangeClicked(data)
                }
                onPaymentMethodChangeClicked(data)
            }
            18 -> {
                val holder = target as CartRemovePopupViewHolder
                val data = payload as CartPromoAppliedData

                fun removePromoClick(data: CartPromoAppliedData) {
                    // Forwards the popup object and the current state from the promo data to the
                    // holder's remove listener.
                    holder.removeClickListener.onRemove(data.popupObject, data.state)
                }
                removePromoClick(data)
            }
            19 -> {
                val fragment = target as LocationCorrectionPromptFragment
                // A null or mismatched init model sends null to handleButtonClick, not the
                // secondary button.
                val initModel = payload as? LocationCorrectionPromptFragment.LocationCorrectionPromptInitModel
                fun onSecondaryBtnClicked(initModel: LocationCorrectionPromptFragment.LocationCorrectionPromptInitModel?) {
                    fragment.handleButtonClick(initModel?.secondaryButton)
                }
                onSecondaryBtnClicked(initModel)
            }
            20 -> {
                // The ObjectRef holds the tooltip's data. Its element is cast to ClickTrackable
                // before tracking, and that cast throws if the element is some other non-null
                // type.
                val data = target as Ref.ObjectRef<*>
                val fragment = payload as MenuFragment
                fun dismissTooltip(data: Ref.ObjectRef<*>) {
                    UIKitTrackingDispatcher.dispatchAllTrackingData(
                            data.element as ClickTrackable?,
                            "tap",
                            null,
                            null,
                            null
                    )
                    // Hides the tooltip after the tap is tracked; the tooltip view is not removed
                    // from the layout.
                    fragment.tooltipView?.visibility = View.GONE
                }
                dismissTooltip(data)
            }
            21 -> {
                val data = target as ActionItemData
                val view = payload as ServerFab
                fun callServerButton(data: ActionItemData) {
                    // Only an ApiActionDataWithState carries API data. The completion callback is
                    // attached before dispatch, so ServerFabApiCallback is already in place when
                    // the dispatched action runs.
                    val apiActionDataWithState: ApiActionDataWithState? = (data.actionData as? ApiActionDataWithState)
                    val apiData: ApiActionData? = apiActionDataWithState?.apiData
                    apiData?.completionListener = ServerFabApiCallback(data, view)
                    ZomatoClickActionHandler.dispatchClickAction(data, null, null, null, view.context, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
                    // The fab is moved to its active state right after dispatch, without waiting
                    // for the API result.
                    view.selectState(CallServerStates.ACTIVE.value, true)
                }
                callServerButton(data)
            }
            22 -> {
                fun handleDeleteTextClick(viewHolder: UserAddressViewHolder, listener: AddressAdapter.UserAddressActionListener?) {
                    // Only two action types are handled: delivery instructions open a screen, and
                    // generic bottom sheet data shows a GenericBottomSheetV2. Both paths cast the
                    // listener to UserAddressesActivity, which throws if another implementation is
                    // passed; any other action type is ignored.
                    if (viewHolder.addressItem?.primaryButton?.clickAction?.actionData != null) {

                        if (viewHolder.addressItem?.primaryButton?.clickAction?.actionData is DeliveryInstructionAction) {
                            (listener as UserAddressesActivity).openDeliveryInstructions(viewHolder.addressItem?.primaryButton?.clickAction?.actionData as DeliveryInstructionAction)
                        } else {
                            // The sheet is shown on the activity's support fragment manager under
                            // the tag GenericBottomSheetV2.
                            if (viewHolder.addressItem?.primaryButton?.clickAction?.actionData is GenericBottomSheetData) {
                                GenericBottomSheetV2.newInstance(viewHolder.addressItem?.primaryButton?.clickAction?.actionData as GenericBottomSheetData).show((listener as UserAddressesActivity).supportFragmentManager, "GenericBottomSheetV2")
                            }
                        }
                    }
                }

                handleDeleteTextClick(target as UserAddressViewHolder, payload as AddressAdapter.UserAddressActionListener?)
            }
            23 -> {
                // The order to open is looked up from the adapter's items at the holder's current
                // position, not taken from the captured payload.
                val viewHolder = target as OrderItemViewHolder
                val data = payload as OrderItemCardData

                fun onViewItemsButtonClick(data: OrderItemCardData) {
                    data.tabId
                    viewHolder.adapterPosition
                    // bindingAdapter must be an OrderHistoryAdapter, or the cast throws.
                    val adapter = viewHolder.bindingAdapter as OrderHistoryAdapter
                    adapter.itemListener?.openOrderSummary(adapter.items?.get(viewHolder.adapterPosition) as OrderItemCardData?)
                }
                onViewItemsButtonClick(data)
            }
            24 -> {
                val fragment = target as SearchV14Fragment
                // The payload is an optional query string. A null or non-String value becomes null
                // and is forwarded as-is.
                val query = payload as? String
                val actionType = fragment.searchBarData?.actionItemData?.actionType
                // Three outcomes: with no action type, auto suggestion opens without an action. An
                // OpenSearchClickActionData opens auto suggestion with the search bar's action
                // item. Any other action data is handed to the view model.
                if (actionType == null) {
                    fragment.openAutoSuggestion(null, fragment.searchBarData?.trackingDataList, query, fragment.viewModel.enableAutoCompleteFlag)
                } else {
                    val data = fragment.searchBarData?.actionItemData?.actionData
                    if (data is OpenSearchClickActionData) {
                        fragment.openAutoSuggestion(fragment.searchBarData?.actionItemData, fragment.searchBarData?.trackingDataList, query, fragment.viewModel.enableAutoCompleteFlag)
                    } else {
                        fragment.viewModel.handleClickAction(fragment.searchBarData?.actionItemData)
                    }
                }
            }
            25 -> {
                val fragment = target as SearchV14Fragment
                val data = payload as ActionItemData
                // Sends the action item straight to the search view model, with no checks on the
                // fragment's state.
                fragment.viewModel.handleClickAction(data)
            }
            26 -> {
                val isvFragment = target as GiftCardLandingPageFragment
                val data = payload as ZButtonFontWithBadgeCountData
                // A detached fragment gives a null activity and the click returns early. A
                // finishing or destroyed activity also stops it before any dispatch.
                val activity = isvFragment.isAdded
                        .let { if (it) isvFragment.activity else null } ?: return
                if (activity.isFinishing || activity.isDestroyed)
                    return

                // Dispatch and tap tracking both happen only when the button has a click action,
                // with dispatch first.
                data.clickAction?.let {
                    ZomatoClickActionHandler.dispatchClickAction(it,
                            activity, null, null, null, FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
                    UIKitTrackingDispatcher.dispatchAllTrackingData(
                            data,
                            "tap",
                            null, null, null
                    )
                }
            }
            27 -> {
                // The payload is an optional Uri; a null uri makes the local function return
                // before anything is submitted.
                val holder = target as SelfieValidationHolder
                val data = payload as Uri?
                fun clickImageForSelfie(uri: Uri?) {

                    try {
                        // Replaces the calling thread's StrictMode policy with one that permits
                        // everything, before submitSelfie runs. The policy is not set back after
                        // the call.
                        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
                        SelfieValidationView.submitSelfie(holder.view, uri ?: return)

                    } catch (e: IOException) {
                        e.toString()

                        // On an IOException, the stack trace is wrapped in an SDKErrors. The
                        // holder's view is then finished with a selfie validation error response
                        // that carries that error.
                        val sdkErrors = SDKErrors()
                        sdkErrors.setErrorStackTrace(e.stackTrace)
                        val plkycResponse = PLKYCResponse()
                        plkycResponse.setResponseCode(ResponseCodes.SELFIE_VALIDATION_ERROR.value)
                        plkycResponse.setResponseMessage(ResponseMessage.SELFIE_VALIDATION_ERROR.toString())
                        plkycResponse.setSdkError(sdkErrors)
                        holder.view.finishWithResult(plkycResponse)
                    }
                }
                clickImageForSelfie(data)
            }
            28 -> {
                // The header's bottom button action is dispatched only when target is a
                // ClickActionDispatcher. The click is tracked afterwards even when there is no
                // dispatcher or no bottom button.
                val data = target as? ClickActionDispatcher
                val headerData = payload as HeaderSnippetType1Data
                data?.let {
                    it.handleClickAction(headerData.bottomButton?.clickAction)
                }

                com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(headerData.bottomButton)
            }

            else -> {
                // Fallback for every unmatched code: target must be a ZStoryFragmentType4 and
                // payload a ZStoryType4Data, or the casts throw.
                val fragment = target as ZStoryFragmentType4
                val data = payload as ZStoryType4Data
                fun onShareButtonClicked(data: ZStoryType4Data) {
                    // Haptic feedback is forced even when system haptics are off. It fires,
                    // together with click tracking, before the attach check, so both happen even
                    // if the share action is skipped.
                    view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)

                    // The tracked icon comes from the fragment's current story, while the action
                    // handled below comes from the captured payload. These can differ if the story
                    // changed after the listener was made.
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(
                            fragment.currentStoryData?.rightIconsContainer?.shareIcon)

                    val context = if (fragment.isAdded) fragment else null
                    val activity = context?.activity ?: return

                    if (activity.isFinishing || activity.isDestroyed)
                        return
                    // The share icon's click action is resolved against the live activity, and
                    // only after the checks confirm the fragment is attached and its activity is
                    // not finishing or destroyed.
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.handleActionItemData(activity,
                            data.rightIconsContainer?.shareIcon?.clickAction)
                }
                onShareButtonClicked(data)
            }
        }
    }
}
