/*
 * Routes a view click to one of many screens, views, holders or data objects, chosen by an integer
 * click type that is fixed when the listener is built. Each instance pairs one target with one
 * click type, and onClick casts the target to the type that branch expects before acting on it.
 * Most branches hand the click to a listener, interaction or callback held by the target, or close
 * a screen. A few, such as language change, the QR manual-entry sheet and the buy-more sheet, do
 * more work inline.
 */
package com.application.zomato.activities

import android.view.View
import com.application.zomato.R
import com.application.zomato.language.sideProfile.ChooseLanguageActivity
import com.application.zomato.location.address.activity.AddressFormActivity
import com.application.zomato.location.address.snippets.locationsnippettype1.LocationSnippetType1View
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.trainOrdering.TrainOrderingFragment
import com.application.zomato.utils.LanguageUtils
import com.calvizo.calvizoCommonsKit.base.tracking.helpers.TrackingHelper2
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoDialogFragment
import com.calvizo.calvizoCommonsKit.ui.snippets.type1.CrystalSnippetDataType1
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeProductBuyMore.CompoundButtonDataTypeProductBuyMore
import com.calvizo.calvizoCommonsKit.ui.snippets.typecompoundbutton.items.typeProductBuyMore.ProductBuyMoreCompoundButton
import com.calvizo.calvizoCommonsKit.ui.snippets.typeproductcard.TypeProductCardView
import com.calvizo.commonWidgetizedUiKit.base.models.page.response.success.pagelevel.PageToolbarCallback
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import com.daldelia.blinkitanalytics.events.core.AnalyticsEvent2
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.base.action.blinkitaction.CalvizoModifyCartActionData
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.base.tracking.ProductTrackingHelper
import com.daldelia.quickdelivery.common.ToolbarCallback
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalPageItemView
import com.daldelia.quickdelivery.ui.screens.alternatives.views.AlternativesBottomSheet
import com.daldelia.quickdelivery.ui.screens.gifting.GiftingMessageBottomSheet
import com.daldelia.quickdelivery.ui.screens.pdpGallery.PdpGalleryFragment
import com.daldelia.quickdelivery.ui.screens.productListing.views.ProductBuyMoreBottomSheet
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.deprecated.billInfo.BillInfoView
import com.library.zomato.ordering.dine.commons.snippets.suborderDish.SuborderDishView
import com.library.zomato.ordering.dine.welcome.view.DineWelcomeFragment
import com.library.zomato.ordering.instructions.view.InstructionsFragment
import com.library.zomato.ordering.leaderboard.LeaderBoardActivity
import com.library.zomato.ordering.location.search.recyclerview.LocationSearchAdapter
import com.library.zomato.ordering.menucart.gold.views.GoldPlanBottomSheetFragment
import com.library.zomato.ordering.menucart.rv.viewholders.InfoToolTipViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.PromoV4View
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.commons.helpers.ResourceUtils
import java.util.Locale

/**
 * The caller must pass a target whose runtime type matches the clickType branch, because each
 * branch does an unchecked cast that throws ClassCastException on a mismatch.
 */
class ViewClickDispatcher(
    @JvmField val target: Any,
    @JvmField val clickType: Int,
) : View.OnClickListener {
    /**
     * The clicked view v is never read; every branch works only from target and clickType.
     */
    override fun onClick(v: View?) {
        when (clickType) {
            // Values 12, 13 and any value above 28 have no branch of their own, so they reach the
            // else branch and are treated as a PromoV4View click.
            0 -> {
                (target as AboutUsActivity).handleClick()
            }
            1 -> {
                val activity = target as ChooseLanguageActivity
                // The system and selected languages are compared first, so the same button either
                // applies a new language or, when nothing changed, records the choice and closes
                // the screen.
                if (activity.systemLanguage != activity.selectedLanguage) {
                    LanguageUtils.changeLanguage(activity, activity.selectedLanguage)
                    // Localized strings are fetched only when the app config enables them, and
                    // only if a language is selected, since Locale needs a non-null tag.
                    if (activity.appConfig?.isVernacStringsEnabled == true) {
                        activity.selectedLanguage?.let {
                            activity.vernacStringsRepo?.fetchAsync(Locale(it), true)
                        }
                    }
                } else {
                    ZTracker.trackLanguageChange(
                        LanguageUtils.getAppLanguage(),
                        LanguageUtils.getDeviceLanguage(),
                        activity.resources.configuration.layoutDirection.toString(),
                        Locale.getDefault().toLanguageTag(),
                        activity.toString(),
                        "false",
                        "false",
                        activity.systemLanguage,
                    )
                    // This finish runs only in the unchanged-language path; the changed-language
                    // path leaves the activity open.
                    activity.finish()
                }
            }
            2 -> {
                (target as AddressFormActivity).let {
                    // The dismiss event is tracked before finish, while the view model is still
                    // reachable from a live activity.
                    it.viewModel.trackPageDismiss()
                    it.finish()
                }
            }
            3 -> {
                val view = target as LocationSnippetType1View
                val clickAction = view.data?.rightIcon?.clickAction
                // The right-icon action wins only when both a click action and an interaction
                // exist; then the early return skips the container callback. In every other case
                // the container callback runs, with data that may be null.
                if (clickAction != null) {
                    val interaction = view.interaction
                    if (interaction != null) {
                        interaction.onLocationSnippetType1RightIconClicked(clickAction)
                        return
                    }
                }
                view.interaction?.onLocationSnippetType1ContainerClicked(view.data)
            }
            4 -> {
                val activity = target as QrCaptureActivity
                // Switches to the expanded manual entry view, clearing earlier input
                if (activity.sheetState != "expanded") {
                    activity.sheetState = "expanded"
                    activity.isScanPaused = true
                    // Clearing every input field on each expand means the user always starts a
                    // fresh manual entry.
                    for (field in activity.inputFields) {
                        field.inputEditText.setText("")
                    }
                    activity.expandedSheetButton?.setButtonColor(ResourceUtils.getColor(R.color.sushi_grey_400))
                    activity.isScanPaused = false
                    activity.collapsedViewGroup?.visibility = View.GONE
                    // Alpha is set to zero before the view becomes visible, so the 150 ms fade-in
                    // starts from transparent instead of flashing at full opacity.
                    activity.expandedViewGroup?.alpha = 0.0f
                    activity.expandedViewGroup?.visibility = View.VISIBLE
                    activity.expandedViewGroup
                        ?.animate()
                        ?.alpha(1.0f)
                        ?.setDuration(150L)
                        ?.withEndAction(androidx.activity.k(activity, 11))
                        ?.start()
                }
            }
            5 -> {
                (target as TrainOrderingFragment).activity?.onBackPressed()
            }
            6 -> {
                (target as CalvizoDialogFragment).dialog?.dismiss()
            }
            7 -> {
                val data = target as CrystalSnippetDataType1
                // Tracking is the only effect of this branch, and it is skipped when the data
                // object opts out of click tracking.
                if (!data.disableClickTracking()) {
                    com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(data)
                }
            }
            8 -> {
                val view = target as CartOrderItemViewHolder
                // The toast is shown before the listener is told, so the user gets feedback even
                // when no listener is set.
                CartOrderItemViewHolder.showNotifyMeToast(view)
                view.listener?.onTypeProductCardNotifyMeClicked(view.cartOrderItemData)
            }
            9 -> {
                val view = target as ProductBuyMoreCompoundButton
                if (!view.isToggleable) {
                    view.toggle()
                }
            }
            10 -> {
                val view = target as TypeProductCardView
                view.interaction?.onTypeBaseProductCardVariantClicked(view.data)
            }
            11 -> {
                (target as PageToolbarCallback).onFirstAction()
            }
            14 -> {
                (target as ToolbarCallback).onToolbarActionClicked()
            }
            15 -> {
                (target as CrystalPageItemView).listener?.onContinueClicked()
            }
            16 -> {
                (target as AlternativesBottomSheet).dismiss()
            }
            17 -> {
                (target as GiftingMessageBottomSheet).dismiss()
            }
            18 -> {
                (target as PdpGalleryFragment).activity?.onBackPressed()
            }
            19 -> {
                // This branch applies the selected buy-more option, logs an analytics event, and
                // closes the sheet; with no selection nothing happens and the sheet stays open.
                val sheet = target as ProductBuyMoreBottomSheet
                val buttonData = sheet.selectedCompoundButtonData
                if (buttonData != null) {
                    val context = sheet.context
                    if (context != null) {
                        // The selection's own click action runs first; the tracking below only
                        // reads data and does not depend on its result.
                        buttonData.clickAction?.let { ActionManager.performAction(context, it) }
                        val buyMoreData = sheet.selectedCompoundButtonData as? CompoundButtonDataTypeProductBuyMore
                        val properties = HashMap<String, Any?>()
                        val cartActionData = buyMoreData?.clickAction?.actionData as? CalvizoModifyCartActionData
                        val product = cartActionData?.payload?.add_item
                        if (product != null) {
                            val cartItems = QuickDeliveryLib.cartDBManager.cartItems.value ?: emptyList()
                            // A product without an id never matches a cart row, so its quantity in
                            // cart counts as zero.
                            val cartItem = cartItems.firstOrNull { item ->
                                val productId = product.productId
                                productId != null && item.productId == productId
                            }
                            // The tracked quantity is the amount being added. For example, a
                            // payload quantity of 5 with 2 already in the cart records 3, and a
                            // null payload quantity records 1.
                            val quantityInCart = cartItem?.quantity ?: 0
                            val quantity = product.quantity
                            properties.putAll(
                                ProductTrackingHelper.buildProductProperties(
                                    product,
                                    if (quantity != null) quantity - quantityInCart else 1,
                                ),
                            )
                        }
                        // Widget tracking data and custom data are merged after the product
                        // properties, so matching keys from later maps replace earlier ones.
                        buyMoreData?.widgetMeta?.let {
                            properties.putAll(TrackingHelper2.getWidgetTrackingData(it, false))
                        }
                        buyMoreData?.widgetMeta?.customData?.let { properties.putAll(it) }
                        // The event name and final quantity go in last, so they cannot be replaced
                        // by keys from the maps merged earlier.
                        properties.putAll(
                            mapOf(
                                "event_name" to AnalyticsEvent.BuyMoreProductAdded.event,
                                "final_quantity" to buyMoreData?.titleData?.text,
                            ),
                        )
                        // A failure while building or sending the event, including a non-String
                        // event name, is logged, and the sheet is still dismissed.
                        try {
                            val eventName = properties["event_name"]
                            if (eventName != null) {
                                AnalyticsManager.trackEvent(AnalyticsEvent2(eventName as String, properties))
                            }
                        } catch (e: Exception) {
                            AnalyticsInitHolder.exceptionLogger?.logAndPrintException(e)
                        }
                    }
                    // Dismissal needs only a selection, so the sheet closes even when there is no
                    // context and the action and tracking were skipped.
                    sheet.dismiss()
                }
            }
            20 -> {
                (target as BillInfoView).listener?.onTaxesAndChargesClicked()
            }
            21 -> {
                val view = target as SuborderDishView
                val interaction = view.interaction
                if (interaction != null) {
                    // The interaction is called with no arguments whether or not a button click
                    // action exists.
                    view.data?.button?.clickAction
                    interaction.onClick()
                }
            }
            22 -> {
                (target as DineWelcomeFragment).onSeeTableViewClicked()
            }
            23 -> {
                // The fragment handles the click through its own static helper rather than a
                // listener.
                InstructionsFragment.onViewClick(target as InstructionsFragment)
            }
            24 -> {
                (target as LeaderBoardActivity).finish()
            }
            25 -> {
                (target as LocationSearchAdapter).listener?.onAddAddressClicked()
            }
            26 -> {
                (target as GoldPlanBottomSheetFragment).dismiss()
            }
            27 -> {
                val holder = target as InfoToolTipViewHolder
                holder.listener?.onToolTipClicked()
            }
            28 -> {
                val holder = target as MenuItemViewHolder
                // The tap event is sent before the menu item is checked, so a tap on the empty
                // area is recorded even when the holder has no item.
                val builder = EventRecord.Builder()
                builder.eventName = "menu_enhanced_tap"
                builder.value1 = "menu_enhanced_tap_empty_area"
                builder.send()
                val menuItem = holder.viewModel.menuItem
                if (menuItem != null) {
                    // The adapter position is read at click time, so it reflects the holder's
                    // current place in the list.
                    holder.listener?.onMenuItemClicked(menuItem, holder.adapterPosition)
                    holder.trackItemView()
                }
            }
            else -> {
                // Fallback for every unlisted click type: the promo listener and the promo helper
                // action run only when promo data is present.
                val view = target as PromoV4View
                val promoData = view.promoData
                if (promoData != null) {
                    view.listener?.onPromoClicked(promoData)
                    view.promoHelper?.performAction()
                }
            }
        }
    }
}
