/*
 * Routes a single click listener to one of many screens and views, chosen by an integer action id
 * given at construction. Each branch casts the stored target to the one type that id expects and
 * then calls into it: closing a sheet, going back, toggling an expanded state, or forwarding an
 * action to a listener. The handler keeps no state of its own beyond the target and the id. Some
 * branches record the click for tracking or set a flag on the target before calling dismiss or a
 * listener, and that order matters for what runs during dismissal.
 */
package com.library.zomato.ordering.crystal.tips

import android.view.View
import androidx.activity.ComponentActivity
import com.application.zomato.R
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.invoiceDetailsView.DineInvoiceDetailsView
import com.library.zomato.ordering.dine.history.timeline.view.DineTimelineActivity
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.gifting.GiftingFragment
import com.library.zomato.ordering.menucart.rv.viewholders.MenuCustomizationGroupTemplateWithAccordianVH
import com.library.zomato.ordering.menucart.rv.viewholders.NutritionalDataViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.PromoTicketView
import com.library.zomato.ordering.menucart.rv.viewholders.SavingsViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemDropdownHelper
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartBillItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartGoldItemView
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartOrderItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTipViewHolder
import com.library.zomato.ordering.menucart.views.BaseMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.EDVReviewFragment
import com.library.zomato.ordering.menucart.views.MenuFragment
import com.library.zomato.ordering.menucart.views.RepeatCustomisationFragment
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.offerwall.view.PromoType2CardView
import com.library.zomato.ordering.order.DeliveryClosedDialogFragment
import com.library.zomato.ordering.order.ordersummary.OrderSummaryActivity
import com.library.zomato.ordering.preferences.view.UserPreferenceBottomSheetFragment
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.library.zomato.ordering.views.ClearCartBottomSheet
import com.library.zomato.ordering.watch.fullScreenVideoPlayer1.FullScreenVideoPlayer1Activity
import com.library.zomato.ordering.watch.fullScreenVideoPlayer2.FullScreenVideoPlayer2Activity
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.zomato.android.zcommons.aerobar.MultiCardAeroBarView
import com.zomato.android.zcommons.location.CartLocationViewHolder
import com.zomato.android.zcommons.popups.PopupDialog
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyTextData
import com.zomato.ui.atomiclib.utils.toGravity
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.utils.rv.viewrenderer.TipsSnippetViewRendererType3

/**
 * Click listener shared by several screens; [actionId] selects how the click on [target] is handled.
 */
class TipsClickHandler(val target: Any, val actionId: Int) : View.OnClickListener {
    /**
     * The clicked view is not read. The outcome depends only on actionId and target, so the same
     * listener instance behaves the same on whichever view it is attached to.
     */
    override fun onClick(v: View) {
        // Only branch 0 assigns and reads this. Kotlin's definite-assignment check allows a val
        // with no initializer here.
        val tipsSnippetType3Position: Int
        // Each id needs a target of its matching type. A mismatch makes the unchecked cast throw
        // ClassCastException before anything else in that branch runs.
        when (actionId) {
            0 -> {
                val owner = target as TipsCartBottomSheet

                // indexOfFirst returns -1 when the adapter holds no TipsSnippetDataType3. The
                // update below is then skipped, but the footer is still hidden.
                tipsSnippetType3Position = owner.adapter.items.indexOfFirst { it is TipsSnippetDataType3 }
                if(tipsSnippetType3Position != -1) {
                    owner.adapter
                        .updateItem(tipsSnippetType3Position, TipsSnippetViewRendererType3.UpdatePayload(cancelButtonClicked = true))
                }

                // The footer is hidden before the keyboard is dismissed, which uses the footer
                // container as the view it passes along.
                owner.setFooterVisible(false)
                KeyboardUtils.hideSoftKeyboard(owner.context, owner.footerContainer)
            }
            1 -> {
                val owner = target as PostOrderPaymentBottomSheet
                // The listener hears of the action first. The flag is set next so that it is
                // already true when dismiss() runs.
                owner.listener?.onActionClicked()
                owner.isDismissHandled = true
                owner.dismiss()
            }
            2 -> {
                val owner = target as DineInvoiceDetailsView
                // A missing invoice, right button or click action passes null to onAction. With no
                // interaction set, nothing happens.
                owner.interaction?.onAction(owner.invoiceData?.rightButton?.clickAction)
            }
            3 -> {
                val owner = target as DineTimelineActivity
                owner.onBackPressed()
            }
            4 -> {
                val owner = target as MenuFab.FabViewHolder
                // This branch opens the fab list. It marks the holder open, routes both root and
                // button container to ctaClickListener, and relabels the button with the close
                // string.
                owner.mOpen = true
                owner.root.isClickable = true
                // The tooltip is shown again only if its layout was visible at click time. The
                // next line hides the layout in every case.
                owner.tooltipLayout?.let { layout ->
                    if (layout.visibility == View.VISIBLE) {
                        owner.showToolTip(owner.buttonData?.tooltipConfig)
                    }
                }
                owner.tooltipLayout?.visibility = View.GONE

                owner.root.setOnClickListener(owner.ctaClickListener)
                // The header is hidden when there is no list config, or when both title and
                // subtitle text are null or empty. For example, title "" with subtitle null hides
                // it, while title "A" with subtitle null shows it.
                if (owner.buttonData?.fabListConfigData == null || (owner.buttonData?.fabListConfigData?.title?.text.isNullOrEmpty() && owner.buttonData?.fabListConfigData?.subtitle1Data?.text.isNullOrEmpty())) {
                    owner.fabListHolderHeader.visibility = View.GONE
                } else {
                    owner.fabListHolderHeader.visibility = View.VISIBLE
                    owner.headerTitle.applyTextData(
                        ZTextData.create(57, owner.buttonData?.fabListConfigData?.title, textColorRes = R.color.sushi_black)
                    )
                    owner.headerSubtitle.applyTextData(
                        ZTextData.create(14, owner.buttonData?.fabListConfigData?.subtitle1Data, textColorRes = R.color.sushi_grey_800)
                    )
                    // If no alignment is given, the subtitle falls back to left and the title to
                    // center.
                    owner.headerSubtitle.gravity = owner.buttonData?.fabListConfigData?.subtitle1Data?.alignment?.toGravity()?:TextData.ALIGNMENT.left.name.toGravity()
                    owner.headerTitle.gravity = owner.buttonData?.fabListConfigData?.title?.alignment?.toGravity()?:TextData.ALIGNMENT.center.name.toGravity()
                }
                owner.fabButtonContainer.setOnClickListener(owner.ctaClickListener)
                owner.fabButton.text = ResourceUtils.getString(R.string.drawer_close)
                owner.updateIconState(false)
                // Icon state and list animation run last, after the header and listeners are set
                // up.
                owner.animateFabList(true, null)
            }
            5 -> {
                val owner = target as GiftingFragment
                // activity is null when the fragment is not attached to one. In that case the
                // click is ignored.
                val activity: ComponentActivity? = owner.activity
                if(activity!=null){
                    activity.onBackPressed()
                }
            }
            6 -> {
                val owner = target as MenuCustomizationGroupTemplateWithAccordianVH
                // A null flag counts as collapsed, so null becomes true. If customizationData
                // itself is null, nothing is stored and updateChildrenVisibility receives null.
                owner.customizationData?.currentlyExpanded = !(owner.customizationData?.currentlyExpanded ?: false)
                owner.updateChildrenVisibility(owner.customizationData?.currentlyExpanded, true)
            }
            7 -> {
                val owner = target as NutritionalDataViewHolder
                // viewData must be non-null here. The !! reads below throw otherwise. The listener
                // learns of the toggle before the view animates to the new state.
                owner.viewData?.currentlyExpanded = !(owner.viewData?.currentlyExpanded ?: false)
                owner.listener?.onChildToggled(
                    owner.viewData?.nutritionSnippetPosition,
                    owner.viewData?.currentlyExpanded!!
                )
                owner.setExpanded(owner.viewData?.currentlyExpanded!!, true)
            }
            8 -> {
                val owner = target as PromoTicketView
                owner.promoData?.let { owner.interaction?.onPromoClicked(it) }
            }
            9 -> {
                val owner = target as SavingsViewHolder
                // The tap is tracked before the button callback runs, with the same
                // bottomButtonData passed to both.
                UIKitTrackingDispatcher.dispatchAllTrackingData(owner.savingsData?.bottomButtonData, "tap", null, null, null)
                owner.listener?.onButtonClick(owner.savingsData?.bottomButtonData)
            }
            10 -> {
                val owner = target as CartBillItemViewHolder
                val dropdownHelper = owner.dropdownHelper
                val billItemData = owner.billItem
                // The click does nothing unless the bill item has at least one dropdown snippet.
                if (billItemData != null && !billItemData.dropdownSnippetList.isNullOrEmpty()) {
                    billItemData.dropdownData?.let { dropdownData ->
                        dropdownData.isExpanded = billItemData.dropdownData?.isExpanded?.let { !it }
                    }
                    // Tracking follows the new state. For example, expanded true flips to false
                    // and reports a collapse. The dropdown is then rebound with the updated data.
                    if (billItemData.dropdownData?.isExpanded == true) {
                        CartBillItemDropdownHelper.trackSectionExpanded(billItemData, true)
                    } else {
                        CartBillItemDropdownHelper.trackSectionCollapsed(billItemData, true)
                    }
                    dropdownHelper.bindDropdown(billItemData, true, true)
                }
            }
            11 -> {
                val owner = target as CartGoldItemView

                owner.interaction?.onItemClicked()
            }
            12 -> {
                val owner = target as CartOrderItemViewHolder
                // This is read before the null check. It can be RecyclerView.NO_POSITION (-1) if
                // the holder is no longer bound.
                val adapterPosition = owner.adapterPosition
                owner.currentItemData?.let {
                    owner.listener?.onImageClick(it.orderItem, adapterPosition)
                }
            }
            13 -> {
                val owner = target as CartTipViewHolder
                owner.listener?.onResetClicked()
            }
            14 -> {
                val owner = target as BaseMenuCustomizationFragment
                // The only effect is setting the view model's loading flag. A null viewModel makes
                // this a no-op.
                owner.viewModel?.setLoading(true)
            }
            15 -> {
                val owner = target as EDVReviewFragment
                owner.viewModel?.isEligible()
            }
            16 -> {
                val owner = target as MenuFragment
                when {
                    // When the menu button reports it is collapsed, collapse is called with the
                    // "ar_menu" id if isArMenuAvailable, and with no id otherwise.
                    owner.menuButton()?.isCollapsed == true -> {
                        if (owner.isArMenuAvailable()) {
                            owner.menuButton()?.collapse(id = "ar_menu")
                        }
                        else {
                            owner.menuButton()?.collapse()
                        }
                    }
                    else -> {
                        // Otherwise both fab variants are collapsed. Either holder may be absent,
                        // and each is skipped on its own.
                        owner.menuFabView.viewHolder?.let {holder->
                            holder.collapse(null)
                        }
                        owner.menuFabV2View?.let { fabV2 ->
                            fabV2.holder?.let {holder->
                                holder.collapse(null)
                            }
                        }
                    }
                }
            }
            17 ->{
                val owner= target as RepeatCustomisationFragment
                owner.handleRepeat()
            }
            18 -> {
                val owner = target as PromoActivity
                // The keyboard is hidden before leaving the screen.
                KeyboardUtils.hideKeyboard(owner)
                owner.onBackPressed()
            }
            19 -> {
                val owner = target as PromoType2CardView
                owner.handleRightButtonClick()
                // Tracking uses the top container's displayCode. It is dispatched after the
                // right-button handling and is passed as null when missing.
                val tracking = owner.promoSnippetData?.topContainer?.displayCode
                UIKitTrackingDispatcher.dispatchAllTrackingData(tracking, "tap", null, null, null)
            }
            20 -> {
                val owner = target as DeliveryClosedDialogFragment
                // notifyOnDismiss is cleared first, so it is already false during the dismissal
                // that follows. The dialog is dismissed directly rather than through the fragment.
                owner.notifyOnDismiss = false
                owner.dialog?.dismiss()
            }
            21 -> {
                val owner = target as OrderSummaryActivity
                owner.onBackPressed()
            }
            22 -> {
                val owner = target as UserPreferenceBottomSheetFragment
                // The "cross" value is passed to handleDismiss before the sheet is dismissed.
                owner.initModel?.handleDismiss("cross")
                owner.dismiss()
            }
            23 -> {
                val owner = target as ClearCartBottomSheet
                // Tracking, then the top button's click action, then clearing callbackEnabled.
                // Dismiss comes last, so the flag is already false while the sheet closes.
                owner.trackCartAbandonTap("1")
                owner.listener?.onButtonClicked(owner.model?.topButton?.clickAction)
                owner.callbackEnabled = false
                owner.dismiss()
            }
            24 -> {
                val owner = target as FullScreenVideoPlayer1Activity
                owner.showBottomSheet()
            }
            25 -> {
                val owner = target as FullScreenVideoPlayer2Activity
                FullScreenVideoPlayer2Activity.shareVideo(owner)
            }
            26 -> {
                val owner = target as TvShowDetailActivity
                owner.viewModel?.playFirstEpisode()
            }
            27 -> {
                val owner = target as MultiCardAeroBarView
                owner.toggleExpanded()
            }
            28 -> {
                val owner = target as CartLocationViewHolder
                // The setter is CompoundButton.setChecked, which notifies any checked-change
                // listener because the state always changes here.
                owner.checkbox.isChecked = !owner.checkbox.isChecked
            }
            else -> {
                // Every id outside 0 to 28, including negative ones, lands here and requires a
                // PopupDialog target. The callback runs only when it is set.
                val owner = target as PopupDialog
                
                val listener = owner.callback
                if (listener != null) {
                    listener.onAction()
                }
            }

        }
    }
}
