/*
 * Routes one click to one of many screen- or view-specific handlers, chosen by an integer stored
 * with a target object. The constructor keeps the target and the action number. onClick switches
 * on that number, casts the target to the type its branch expects and calls into it, so the two
 * values must be created together and must match. Numbers 0 through 28 each have their own branch,
 * and every other value, negative ones included, reaches the final branch. Many branches follow
 * one pattern: read a nullable listener or view model from the target, call it only when present,
 * then update a view.
 */
package com.application.zomato.activities

import android.content.Intent
import android.os.Build
import android.view.View
import com.application.zomato.R
import com.application.zomato.feedingindia.cartPage.view.FeedingIndiaCartFragment
import com.application.zomato.language.LanguageItemView
import com.application.zomato.language.sideProfile.ChooseLanguageActivity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.otpBottomSheet.OTPBottomSheet
import com.application.zomato.otpBottomSheet.ResendOtpCallback
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.user.profile.views.profile2fa.view.Otp2FAFragment
import com.application.zomato.user.profile.views.profile2fa.view.UpdateContact2FAFragment
import com.application.zomato.utils.LanguageUtils
import com.zomato.dining.zomatoPayV3.view.ZomatoPayV3CartFragment
import com.calvizo.calvizoCommonsKit.base.gms.CrystalMapView
import com.calvizo.calvizoCommonsKit.ui.customviews.tooltip.Tooltip
import com.calvizo.calvizoCommonsKit.ui.snippets.typeCartOrderItem.CartOrderItemViewHolder
import com.calvizo.calvizoCommonsKit.ui.snippets.typePrintSettings.PrintSettingsView
import com.calvizo.calvizoCommonsKit.ui.snippets.typePromoCard.PromoCardVH
import com.calvizo.calvizoCommonsKit.ui.snippets.typesmallproductcard.SmallProductCardView
import com.daldelia.quickdelivery.ui.screens.print.views.printknowmorebottomsheet.PrintKnowMoreBottomSheetFragment
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.crystal.tips.TipsCartBottomSheet
import com.library.zomato.ordering.dine.commons.snippets.paymentPendingSnippet.PaymentPendingSnippetView
import com.library.zomato.ordering.dine.commons.snippets.userItemView.UserItemView
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.fab.MenuFab
import com.library.zomato.ordering.fab.MenuFabV2
import com.library.zomato.ordering.location.search.recyclerview.data.PinnedInnerLocationItemView
import com.library.zomato.ordering.location.search.ui.LocationSearchActivity
import com.library.zomato.ordering.menucart.rv.viewholders.CartOfferStripView
import com.library.zomato.ordering.menucart.rv.viewholders.MenuItemWithImageLeftViewHolder
import com.library.zomato.ordering.menucart.rv.viewholders.ItemSnippetVH
import com.library.zomato.ordering.utils.ClickActionResolver
import com.library.zomato.ordering.utils.ZTracker
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.utils.EventKeys
import com.zomato.commons.events.EventBus
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.countrychooser.CountryChooserActivity
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import java.util.Locale

/**
 * Click listener shared by many screens; [actionId] selects the handler that runs on [target].
 */
public class ClickActionRouter(@JvmField val target: Any, @JvmField val actionId: Int) : View.OnClickListener {
    /**
     * Every branch except 25 ignores the view argument, and only 25 passes it on. Each cast uses
     * as, so a target of the wrong type throws ClassCastException instead of doing nothing.
     */
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                val aboutUsActivity = target as AboutUsActivity
                aboutUsActivity.handleClick()
            }
            1 -> {
                // Retries a failed payment through the fragment's view model, then hides the
                // failure view.
                val feedingIndiaCartFragment = target as FeedingIndiaCartFragment
                val viewModel = feedingIndiaCartFragment.viewModel
                if (viewModel != null) {
                    viewModel.retryPayment()
                }
                // The failure view is hidden even when the view model is null and no
                // retry ran.
                feedingIndiaCartFragment.pgFailure.setVisibility(View.GONE)
            }
            2 -> {
                val languageItemView = target as LanguageItemView
                val listener = languageItemView.interaction
                // Passes this item's language to its interaction listener; with no listener the
                // tap does nothing.
                if (listener != null) {
                    listener.onLanguageSelected(languageItemView.language)
                }
            }
            3 -> {
                val chooseLanguageActivity = target as ChooseLanguageActivity
                // Records the change with the app's current language, the chosen and system
                // languages, the layout direction as text, the default locale's tag, the
                // activity's toString and the two fixed strings "true" and "false", then closes
                // the activity.
                ZTracker.trackLanguageChange(LanguageUtils.getAppLanguage(), chooseLanguageActivity.selectedLanguage, chooseLanguageActivity.getResources().getConfiguration().getLayoutDirection().toString(), Locale.getDefault().toLanguageTag(), chooseLanguageActivity.toString(), "true", "false", chooseLanguageActivity.systemLanguage)
                chooseLanguageActivity.finish()
            }
            4 -> {
                val resMenuCartActivity = target as ResMenuCartActivity
                val resMenuInitModel = resMenuCartActivity.initModel
                // With no init model the event still fires, with a value of "0"; a resId of 123 is
                // sent as "123".
                val resId = if (resMenuInitModel != null) resMenuInitModel.resId else 0
                val eventRecordBuilder = EventRecord.EventRecordBuilder()
                eventRecordBuilder.eventName = "O2MenuHeaderTapped"
                eventRecordBuilder.eventValue = resId.toString()
                // Only the name and value are set on the builder before track sends the record.
                eventRecordBuilder.track()
            }
            5 -> {
                val oTPBottomSheet = target as OTPBottomSheet
                // A null countdown value skips the whole branch, as does any value other than -1.
                val value = oTPBottomSheet.viewModel.seconds.value as Long?
                if (value != null && value == -1L) {
                    // The click is tracked first, even when the button turns out to have no click
                    // action to resolve.
                    val trackingProvider = AtomicLibGlobals.provider?.trackingProvider
                    trackingProvider?.trackClick(oTPBottomSheet.sheetData?.otpSnippetData?.otpButtonData)
                    val otpBottomSheetData = oTPBottomSheet.sheetData
                    if (otpBottomSheetData != null) {
                        val clickAction = otpBottomSheetData.otpSnippetData?.otpButtonData?.clickAction
                        if (clickAction != null) {
                            val context = oTPBottomSheet.getContext()
                            if (context != null) {
                                // Resolution needs a non-null context, so it is skipped when
                                // getContext() returns null; the callback is built around this
                                // sheet.
                                ClickActionResolver.resolve(clickAction, actionCallback = ResendOtpCallback(oTPBottomSheet), context = context, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
                            }
                        }
                    }
                }
            }
            6 -> {
                val qrCaptureActivity = target as QrCaptureActivity
                qrCaptureActivity.finish()
            }
            7 -> {
                val drawerFragment = target as DrawerFragment
                val activity = drawerFragment.getActivity()
                val window = activity?.getWindow()
                if (window != null) {
                    // The status bar colour is set only when the fragment has an activity with a
                    // window.
                    window.setStatusBarColor(ResourceUtils.getColor(R.color.sushi_indigo_050))
                }
                // The drawer-state event is posted with true whether or not the fragment still has
                // an activity.
                EventBus.post(EventMessage(EventKeys.DRAWER_STATE, true))
                val supportFragmentManager = drawerFragment.getActivity()?.supportFragmentManager
                if (supportFragmentManager != null) {
                    // popBackStack is asynchronous, so the pop runs after this click returns;
                    // nothing is popped when there is no activity.
                    supportFragmentManager.popBackStack()
                }
            }
            8 -> {
                // Handling is delegated to a static method on the fragment class, which receives
                // the fragment itself.
                Otp2FAFragment.handleClick(target as Otp2FAFragment)
            }
            9 -> {
                val updateContact2FAFragment = target as UpdateContact2FAFragment
                // Opens the country chooser for a result under request code 1037, so the
                // fragment's result handling must match that code; requireActivity throws if the
                // fragment is detached.
                updateContact2FAFragment.startActivityForResult(Intent(updateContact2FAFragment.requireActivity(), CountryChooserActivity::class.java), 1037)
            }
            10 -> {
                val zomatoPayV3CartFragment = target as ZomatoPayV3CartFragment
                // Unlike branches 1 and 19, this branch does not null-check the view model, and it
                // hides the failure container through the view binding after the retry.
                zomatoPayV3CartFragment.viewModel.retryPayment()
                zomatoPayV3CartFragment.binding.paymentFailureContainer.setVisibility(View.GONE)
            }
            11 -> {
                val crystalMapView = target as CrystalMapView
                val crystalMapFragment = crystalMapView.mapFragment
                if (crystalMapFragment != null) {
                    // The map's action button recentres the camera on the route.
                    crystalMapFragment.fitCamera()
                }
                // The action button is hidden even when there is no map fragment to refit.
                crystalMapView.binding.actionButton.setVisibility(View.GONE)
            }
            12 -> {
                val tooltip = target as Tooltip
                // Dismisses the tooltip's popup window directly.
                tooltip.popupWindow.dismiss()
            }
            13 -> {
                val buttonData = target as ButtonData
                // This branch only tracks the click: a button that disables click tracking makes
                // it a no-op, and nothing is sent when there is no global provider.
                if (!buttonData.disableClickTracking()) {
                    val trackingProvider = com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider
                    trackingProvider?.trackClick(buttonData)
                }
            }
            14 -> {
                val cartOrderItemView = target as CartOrderItemViewHolder
                val interaction = cartOrderItemView.listener
                if (interaction != null) {
                    interaction.onTypeCardOrderItemClicked(cartOrderItemView.cartOrderItemData)
                }
            }
            15 -> {
                val printSettingsView = target as PrintSettingsView
                val interaction = printSettingsView.interaction
                if (interaction != null) {
                    // Only signals a decrement to the listener; this branch does not change the
                    // copy count itself.
                    interaction.onCopyDecrementClicked()
                }
            }
            16 -> {
                val promoCardVH = target as PromoCardVH
                // Passes the fixed key on_promo_tap to the holder's click handler function.
                promoCardVH.clickActionHandler.invoke("on_promo_tap")
            }
            17 -> {
                val smallProductCardView = target as SmallProductCardView
                val interaction = smallProductCardView.interaction
                if (interaction != null) {
                    // The holder's current data is forwarded as is and may be whatever the view
                    // last bound.
                    interaction.onTypeBaseProductCardItemClicked(smallProductCardView.currentData)
                }
            }
            18 -> {
                val printKnowMoreBottomSheetFragment = target as PrintKnowMoreBottomSheetFragment
                printKnowMoreBottomSheetFragment.dismiss()
            }
            19 -> {
                val tipsCartBottomSheet = target as TipsCartBottomSheet
                // Uses the same retry-then-hide order as branch 1, and the failure container is
                // hidden whether or not a view model was present.
                val viewModel = tipsCartBottomSheet.viewModel
                if (viewModel != null) {
                    viewModel.retryPayment()
                }
                tipsCartBottomSheet.paymentFailureContainer.setVisibility(View.GONE)
            }
            20 -> {
                val paymentPendingSnippetView = target as PaymentPendingSnippetView
                val interaction = paymentPendingSnippetView.interaction
                if (interaction != null) {
                    val zDinePaymentPendingSnippetData = paymentPendingSnippetView.data
                    // The click action is null when the data or its button is missing, and the
                    // listener is still called with that null.
                    interaction.onButtonClicked(zDinePaymentPendingSnippetData?.getButtonData()?.getClickAction())
                }
            }
            21 -> {
                val userItemView = target as UserItemView
                // A disabled item goes to the listener without toggling selection: with isEnabled
                // false, onItemClick runs while isSelected and the tick stay unchanged. With
                // isEnabled null or true, control goes to the second branch.
                if (userItemView.item != null && userItemView.item?.isEnabled == false) {
                    val interaction = userItemView.interaction
                    if (interaction != null) {
                        interaction.onItemClick(userItemView.item?.clickAction, userItemView.item)
                    }
                } else if (userItemView.item?.disableClick != true) {
                    val item = userItemView.item
                    if (item != null) {
                        item.isSelected = !item.isSelected
                    }
                    // The selection view follows the state after the flip: visible when now
                    // selected, gone otherwise.
                    userItemView.selectedTick.setVisibility(if (userItemView.item?.isSelected == true) View.VISIBLE else View.GONE)
                    val interaction = userItemView.interaction
                    if (interaction != null) {
                        interaction.onItemClick(userItemView.item?.clickAction, userItemView.item)
                    }
                }
            }
            22 -> {
                val dinePaymentStatusFragment = target as DinePaymentStatusFragment
                val viewModel = dinePaymentStatusFragment.viewModel
                if (viewModel != null) {
                    // Delegates the action to the view model; nothing happens when it is null.
                    viewModel.handleActionClick()
                }
            }
            23 -> {
                // Registered by MenuFab.FabViewHolder on its AR button container.
                val fabButton = target as MenuFab.FabViewHolder
                val fabView = fabButton.arButtonContainer
                if (fabView != null) {
                    // Haptic feedback fires before the list animates and before the listener is
                    // told. It is skipped when the container is null.
                    fabView.performHapticFeedback(1)
                }
                // Toggles the fab list: an open list collapses, a closed one opens.
                if (fabButton.mOpen) {
                    fabButton.collapse(null)
                } else {
                    fabButton.animateFabList(true, null)
                }
                // The listener is told after the toggle starts, whichever way the toggle went.
                val listener = fabButton.clickListener
                if (listener != null) {
                    listener.onMainButtonClicked()
                }
            }
            24 -> {
                // Registered by MenuFabV2.MenuFabHolder as its shadow's click listener.
                val fabButton = target as MenuFabV2.MenuFabHolder
                // The two-argument haptic call runs only on API 23 and above; below that this
                // branch gives no feedback but still closes the menu.
                if (Build.VERSION.SDK_INT >= 23) {
                    fabButton.fabButtonContainer.performHapticFeedback(1, 2)
                }
                // A shadow tap closes the open list.
                fabButton.collapse(null)
            }
            25 -> {
                // The only branch that forwards the clicked view, passing it to a static handler
                // on the item view class.
                PinnedInnerLocationItemView.handleItemClick(target as PinnedInnerLocationItemView, view)
            }
            26 -> {
                val locationSearchActivity = target as LocationSearchActivity
                // Treats the tap as a back press, so the activity's own back handling decides the
                // outcome.
                locationSearchActivity.onBackPressed()
            }
            27 -> {
                val vh = target as CartOfferStripView
                val interaction = vh.listener
                if (interaction != null) {
                    // The bottom button's click action takes priority. When the strip data, its
                    // bottom button or that action is null, the strip's own click action is used,
                    // and that may also be null.
                    val clickAction = vh.stripData?.bottomButton?.clickAction ?: vh.stripData?.clickAction
                    interaction.onActionClicked(clickAction)
                }
            }
            28 -> {
                val menuSearchExploreVH = target as ItemSnippetVH
                val interaction = menuSearchExploreVH.interaction
                if (interaction != null) {
                    interaction.onMenuSearchExploreItemClicked(menuSearchExploreVH.currentData)
                }
            }
            else -> {
                // Every action number not matched above lands here, so this cast throws for any
                // other target type.
                val menuItemVH = target as MenuItemWithImageLeftViewHolder
                val menuItemData = menuItemVH.viewModel.menuItem
                // When the holder has no menu item, nothing happens, not even the image state
                // update.
                if (menuItemData != null) {
                    val listener = menuItemVH.menuItemListener
                    if (listener != null) {
                        // The expanded flag is read before updateImageState runs, and a null flag
                        // counts as false.
                        listener.onMenuItemImageClicked(menuItemData, menuItemVH.getAdapterPosition(), menuItemVH.viewModel.menuItem?.imageExpanded == true)
                    }
                    menuItemVH.updateImageState()
                }
            }
        }
    }
}
