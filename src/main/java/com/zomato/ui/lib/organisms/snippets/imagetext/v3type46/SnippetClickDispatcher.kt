/*
 * Routes view clicks from many snippet, view holder, fragment and activity classes through one
 * View.OnClickListener, with an integer code choosing which cast and callback run. Each instance
 * holds a target object and a code. onClick casts target to the type that code expects and
 * forwards the click, usually to the target's interaction or listener along with a click action
 * read from its data. Some codes first report the click to the tracking provider from
 * AtomicLibGlobals and then notify the listener, so tracking comes before the callback. Codes 0 to
 * 22 each name one type, and any other value goes to the payment snippet type 3 branch.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type46

import android.view.HapticFeedbackConstants
import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider
import com.zomato.ui.atomiclib.init.providers.UiTrackingProvider
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.lib.organisms.snippets.imagetext.v3type51.ZV3ImageTextSnippetType51
import com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10.MultiLineTextSnippetType10
import com.zomato.ui.lib.organisms.snippets.planwidget.type4.PlanWidgetViewHolder
import com.zomato.ui.lib.organisms.snippets.rescards.v2type11.ZV2ResCardType11
import com.zomato.ui.lib.organisms.snippets.rescards.v2type12.ZV2ResCardType12
import com.zomato.ui.lib.organisms.snippets.rescards.v2type13.ZV2ResCardType13
import com.zomato.ui.lib.organisms.snippets.rescards.v2type15.carousel.CarouselResCardType15
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.V2Type3ResCardView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type4.ZV2RestaurantCardType4
import com.zomato.ui.lib.organisms.snippets.share.type1.ShareSnippetType1View
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetType2View
import com.zomato.ui.lib.organisms.snippets.textbox.TextBoxSnippet
import com.zomato.ui.lib.organisms.snippets.textbutton.type6.TextButtonSnippetType6View
import com.zomato.ui.lib.organisms.snippets.textsnippet.TextSnippetType3View
import com.zomato.ui.lib.organisms.snippets.textsnippet.type6.ZTextSnippetType6View
import com.zomato.ui.lib.organisms.snippets.video.viewRenderer.videoshowcase.VideoShowcaseVH
import com.zomato.ui.lib.organisms.snippets.viewpager.base.BaseViewPagerView
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextViewRendererType30
import payments.zomato.paymentkit.autopay.AutoPayBottomSheetFragment
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsActivity
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType1View
import payments.zomato.paymentkit.paymentspagev5.snippets.PaymentSnippetType3View

/**
 * Shared click listener; [clickType] selects which kind of [target] receives the click.
 */
class SnippetClickDispatcher(@JvmField val target: Any?, @JvmField val clickType: Int) : View.OnClickListener {
    /**
     * The click is handled only if target's runtime type matches the one its code expects. A
     * mismatched or null target makes the cast throw, because every branch uses a plain `as` cast
     * rather than `as?`.
     */
    override fun onClick(v: View) {
        // The code is fixed at construction, so one instance always runs the same branch. There is
        // no range check. For example, -1 or 99 both reach the else branch.
        when (clickType) {
            // After the cast, target is smart-cast, so itemData is read from the same object. A
            // null itemData passes a null click action, and the interaction is still called.
            0 -> (target as V3ImageTextSnippetType46).interaction?.onZV3ImageTextSnippetType46Clicked(target.itemData?.clickAction)
            1 -> {
                (target as ZV3ImageTextSnippetType51).interaction?.onV3Type51Clicked(target.data?.clickAction)
            }
            // Only the second bottom tag's click action is forwarded. A missing tag reaches the
            // listener as null.
            2 -> {
                (target as MultiLineTextSnippetType10).interactionListener?.onMultiLineTextSnippetType10BottomTagClicked(target.data?.bottomTag2?.clickAction)
            }
            3 -> {
                // Tracking is optional. If there is no global provider or tracking provider, the
                // listener below is still notified.
                val provider: AtomicLibConfigProvider? = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                // The right button is tracked even when it or the data is null, and this happens
                // before the listener call on the next line.
                provider?.trackingProvider?.trackClickEvent((target as PlanWidgetViewHolder).data?.bottomContainer?.rightButton)
                (target as PlanWidgetViewHolder).listener?.onBottomRightButtonClicked(target.data?.bottomContainer?.rightButton?.clickAction)
            }
            // No listener is involved. The card runs its own expansion animation.
            4 -> {
                (target as ZV2ResCardType11).animateExpansion()
            }
            5 -> {
                // A null data skips the callback entirely. Non-null data with no rating container
                // still calls the interaction, but with a null click action.
                if ((target as ZV2ResCardType12).data != null) {
                    val interaction = (target as ZV2ResCardType12).interaction
                    val ratingContainerData = (target as ZV2ResCardType12).data?.ratingContainerData
                    interaction?.onZV2ResType12RightButtonClicked(ratingContainerData?.rightButton?.clickAction)
                }
            }
            // Mirrors code 5 for the type 13 card, with the same null-data guard and the same
            // possible null click action.
            6 -> {
                if ((target as ZV2ResCardType13).data != null) {
                    val interaction = (target as ZV2ResCardType13).interaction
                    val ratingContainerData = (target as ZV2ResCardType13).data?.ratingContainerData
                    interaction?.onZV2ResType13RightButtonClicked(ratingContainerData?.rightButton?.clickAction)
                }
            }
            // Passes false to the card's own restaurant click handler, so no listener is called
            // from here.
            7 -> {
                (target as CarouselResCardType15).notifyRestaurantClick(false)
            }
            8 -> {
                // Haptic feedback plays on every click, even when the interaction below is not a
                // TopRightInteraction and nothing else happens.
                v.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
                val restaurantInteraction = (target as V2Type3ResCardView).restaurantInteraction
                // Only interactions that implement the nested TopRightInteraction receive the
                // click. Each one gets the current id, the icon view and its icon data.
                if (restaurantInteraction is V2Type3ResCardView.TopRightInteraction) {
                    restaurantInteraction.onTopRightCircularIconClicked(
                        (target as V2Type3ResCardView).currentData?.id,
                        (target as V2Type3ResCardView).circularIconView,
                        (target as V2Type3ResCardView).currentData?.circularIconData
                    )
                }
            }
            9 -> {
                (target as ZV2RestaurantCardType4).interaction?.onResCardType4SnippetClicked(target.cardData)
            }
            10 -> {
                (target as ShareSnippetType1View).interaction?.onCopyTapped(target.currentData)
            }
            11 -> {
                (target as SnackbarSnippetType3).interaction?.onActionClick(target.currentData?.button?.clickAction, target.currentData)
            }
            // The click action comes from a nested list. The entry at index 1 of items is itself a
            // list, and its own entry at index 1 supplies the actionItemData.
            12 -> {
                val interaction = (target as TabularSnippetType2View).interaction
                if (interaction != null) {
                    val list: List<TabularSnippetDataType2.TabularSnippetItem>? =
                        (target as TabularSnippetType2View).currentData?.items?.let { ListUtils2.getItemAt(1, it) }
                    val tabularSnippetItem: TabularSnippetDataType2.TabularSnippetItem? =
                        list?.let { ListUtils2.getItemAt(1, it) }
                    // Called whenever an interaction exists, even if the lookup above produced
                    // null.
                    interaction.onSingleImageClicked(tabularSnippetItem?.actionItemData)
                }
                // The same two-level index-1 lookup is repeated for tracking, independently of
                // whether an interaction exists.
                val provider: AtomicLibConfigProvider? = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                val uiTrackingProvider = provider?.trackingProvider
                if (uiTrackingProvider != null) {
                    val list: List<TabularSnippetDataType2.TabularSnippetItem>? =
                        (target as TabularSnippetType2View).currentData?.items?.let { ListUtils2.getItemAt(1, it) }
                    uiTrackingProvider.trackClickEvent(
                        list?.let { ListUtils2.getItemAt(1, it) }
                    )
                }
            }
            // Only a non-null right-icon click action is handed to the interaction. Otherwise the
            // click is dropped silently.
            13 -> {
                val clickAction: ActionItemData? =
                    (target as TextBoxSnippet).data?.rightIconData?.clickAction
                if (clickAction != null) {
                    (target as TextBoxSnippet).interaction?.handleClickAction(clickAction)
                }
            }
            // Unlike code 16, tracking of the left button happens whether or not it has a click
            // action.
            14 -> {
                val atomicLibConfigProvider: AtomicLibConfigProvider? = AtomicLibGlobals.provider
                val uiTrackingProvider: UiTrackingProvider? = atomicLibConfigProvider?.trackingProvider
                // The interaction call below runs even when tracking is unavailable.
                if (uiTrackingProvider != null) {
                    val leftButtonData: ButtonData? =
                        (target as TextButtonSnippetType6View).snippetData?.bottomContainer?.leftButtonData
                    uiTrackingProvider.trackClickEvent(leftButtonData)
                }
                (target as TextButtonSnippetType6View).interaction?.onZTextButtonSnippetType6LeftButtonClicked(target.snippetData?.bottomContainer?.leftButtonData?.clickAction)
            }
            15 -> {
                (target as TextSnippetType3View).interaction?.onTextSnippetType3Click(target.data)
            }
            // Both tracking and the interaction callback are gated on a non-null right-button
            // click action, so a button without one produces no event at all.
            16 -> {
                val clickAction: ActionItemData? =
                    (target as ZTextSnippetType6View).data?.bottomContainer?.rightButtonData?.clickAction
                if (clickAction != null) {
                    val provider: AtomicLibConfigProvider? = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider
                    val uiTrackingProvider = provider?.trackingProvider
                    if (uiTrackingProvider != null) {
                        val rightButtonData: ButtonData? =
                            (target as ZTextSnippetType6View).data?.bottomContainer?.rightButtonData
                        uiTrackingProvider.trackClickEvent(rightButtonData)
                    }
                    (target as ZTextSnippetType6View).interaction?.onZTextSnippetType6ButtonClicked(clickAction)
                }
            }
            // The view holder's own video handler runs, and no interaction is consulted.
            17 -> {
                (target as VideoShowcaseVH).onVideoClicked()
            }
            // The clicked view itself, not target data, is handed to the pager view.
            18 -> {
                (target as BaseViewPagerView<*, *, *, *>).onItemViewReady(v)
            }
            // The data bound to the view holder is passed unchanged to the listener's right-button
            // callback.
            19 -> {
                (target as ImageTextViewRendererType30.ViewHolder).listener?.onImageTextType30RightButtonClick(target.boundData)
            }
            20 -> {
                // A refresh is triggered through the repository only when the fragment's viewModel
                // is present.
                val autoPayBottomSheetViewModel = (target as AutoPayBottomSheetFragment).viewModel
                if (autoPayBottomSheetViewModel != null) {
                    autoPayBottomSheetViewModel.repository.refresh()
                }
            }
            // The click behaves like a back press on the activity.
            21 -> {
                (target as PaymentOptionsActivity).onBackPressed()
            }
            // The whole snippet data is forwarded, not just a click action.
            22 -> {
                (target as PaymentSnippetType1View).interaction?.onPaymentSnippetType1ContainerClicked(target.data)
            }
            else -> {
                (target as PaymentSnippetType3View).interaction?.onPaymentSnippetType3ExpandedRightButtonClicked(target.data?.expandedContainerData?.rightButtonData)
            }
        }
    }
}
