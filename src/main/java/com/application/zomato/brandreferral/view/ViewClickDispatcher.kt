/*
 * One click listener class serves many unrelated screens: each instance holds a target object and
 * an integer kind, and onClick picks the branch for that kind. Each branch casts the target with
 * an unchecked `as` to the type it expects and then calls into it, so a target of the wrong type
 * throws ClassCastException only when the tap happens. Most branches go back, dismiss a sheet, or
 * forward the tap to a listener or interaction held by the target. A few also log an analytics
 * event through EventRecordBuilder and Jumbo.sendEvent. The clicked view is used only by the
 * fallback branch.
 */
package com.application.zomato.brandreferral.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import com.application.zomato.feedback.FeedbackPage
import com.application.zomato.language.sideProfile.GenericFormActivity
import com.application.zomato.location.address.snippets.locationheadertype1.LocationHeaderType1View
import com.application.zomato.location.share.SaveSharedAddressActivity
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.newRestaurant.view.fragments.MediaShowCaseFragment
import com.application.zomato.qrScanner.view.QrCaptureActivity
import com.application.zomato.red.planpage.view.GenericSignupBottomSheet
import com.application.zomato.red.screens.search.recyclerview.viewmodel.ItemGoldBannerViewModel
import com.application.zomato.tabbed.home.HomeLocationFragment
import com.application.zomato.trainOrdering.TrainOrderingFragment
import com.application.zomato.user.contactPermissions.view.ContactPermissionsFragment
import com.application.zomato.user.drawer.DrawerFragment
import com.application.zomato.user.profile.views.ProfileFragment
import com.application.zomato.user.profile.views.profile2fa.view.UpdateContact2FAFragment
import com.application.zomato.zomatoMoney.ZomatoMoneyLandingPageFragment
import com.calvizo.calvizoCommonsKit.ui.snippets.typeaspirationcard.ImageTextAspirationCardView
import com.calvizo.calvizoCommonsKit.ui.snippets.typepromisetime.ImageTextSnippetTypePromiseTime
import com.daldelia.quickdelivery.base.action.ActionManager
import com.daldelia.quickdelivery.ui.screens.cancelorder.CancelOrderBottomSheet
import com.daldelia.quickdelivery.ui.screens.productListing.views.AgeConsentBottomSheet
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.crystal.tips.TipsCartBottomSheet
import com.library.zomato.ordering.crystalrevolution.postorderpayment.PostOrderPaymentBottomSheet
import com.library.zomato.ordering.dine.checkoutCart.view.DineCheckoutCartActivity
import com.library.zomato.ordering.dine.commons.snippets.gradientBanner.ZDineGradientBannerView
import com.library.zomato.ordering.dine.paymentStatus.view.DinePaymentStatusFragment
import com.library.zomato.ordering.fab.SubItemView
import com.library.zomato.ordering.location.search.ui.LocationSearchFragment
import com.library.zomato.ordering.menucart.gold.views.GoldMenuCartView
import com.zomato.android.locationkit.utils.LocationSessionHandler
import com.zomato.android.zcommons.permissions.PermissionChecks
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.lib.organisms.snippets.tips.type3.TipsSnippetDataType3
import com.zomato.ui.lib.utils.rv.viewrenderer.TipsSnippetViewRendererType3
import com.zomato.zdatakit.utils.Utils

/**
 * target and kind are fixed at construction; whoever builds the listener must pair each kind with
 * an object of the type its branch casts to.
 */
class ViewClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 19 has no branch of its own, so 19 and every other unlisted value, including
        // negatives, fall to the else branch.
        when (kind) {
            0 -> {
                val this_ = this.target as BrandReferralFragment
                // activity is null once the fragment is detached, and the tap then does nothing.
                this_.activity?.onBackPressed()
            }
            1 -> {
                val this_ = this.target as FeedbackPage
                // The chat deeplink is opened first, and the event is logged afterwards with only
                // its name set.
                Utils.openDeeplink(this_, "exampleapp://zchat?service_type=elivery", null)
                val builder = EventRecord.EventRecordBuilder()
                builder.eventName = "AppFeedbackChatTapped"
                Jumbo.sendEvent(builder.build())
            }
            2 -> {
                val this_ = this.target as GenericFormActivity
                val intent = Intent(this_, SelectMediaActivity::class.java)
                intent.putExtra("source", SelectMediaSource.EDIT_PROFILE)
                // The picked media comes back to GenericFormActivity's onActivityResult under
                // request code 850. updateMediaPickerState(false) is called only after the launch.
                this_.startActivityForResult(intent, 850)
                this_.updateMediaPickerState(false)
            }
            3 -> {
                val this_ = this.target as LocationHeaderType1View
                this_.interaction?.onLocationHeaderType1Clicked(this_.data)
            }
            4 -> {
                val this_ = this.target as SaveSharedAddressActivity
                this_.viewModel.onCloseButtonClicked()
            }
            5 -> {
                val this_ = this.target as ResMenuCartActivity
                this_.onCartCloseClicked()
            }
            6 -> {
                val this_ = this.target as MediaShowCaseFragment
                // The impression is tracked before going back, while the fragment can still reach
                // its activity.
                this_.trackImpression(false)
                this_.activity?.onBackPressed()
            }
            7 -> {
                val this_ = this.target as QrCaptureActivity
                PermissionChecks.openAppPermissionSettings(this_)
            }
            8 -> {
                val this_ = this.target as GenericSignupBottomSheet
                val keyboardHelper = this_.dialogHelper
                // The global layout listener is removed and both references are cleared before
                // dismissing, so the helper no longer holds the sheet's root view. If there is no
                // helper, this cleanup is skipped.
                if (keyboardHelper != null) {
                    val rootView = keyboardHelper.rootView
                    rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(keyboardHelper.layoutListener)
                    keyboardHelper.rootView = null
                    keyboardHelper.layoutListener = null
                }
                KeyboardUtils.hideKeyboard(this_.activity)
                // Using dismissAllowingStateLoss lets the sheet close even after the host has
                // saved its instance state.
                this_.dismissAllowingStateLoss()
            }
            9 -> {
                val this_ = this.target as ItemGoldBannerViewModel
                val buttonData = this_.bannerData?.buttonData
                if (buttonData != null && buttonData.clickAction != null) {
                    // The banner button's click action is not handled here.
                }
            }
            10 -> {
                val this_ = this.target as HomeLocationFragment
                val builder = EventRecord.EventRecordBuilder()
                // The event name comes from the fragment, and var4 carries the current location
                // session id. The event is sent before the location search opens.
                builder.eventName = this_.manualLocationTappedEvent
                builder.var4 = LocationSessionHandler.getSessionId()
                Jumbo.sendEvent(builder.build())
                HomeLocationFragment.openLocationSearch(this_)
            }
            11 -> {
                val this_ = this.target as TrainOrderingFragment
                // Any null link in the chain yields "", and isNotBlank also rejects whitespace.
                // For example, a PNR of "  " is not tracked, but the submit action below still
                // runs.
                val pnr = this_.pnrInput?.editText?.text?.toString() ?: ""
                val currentData = this_.submitButton?.button?.currentData
                if (pnr.isNotBlank()) {
                    AtomicLibGlobals.provider?.trackingProvider
                        ?.trackButtonClick(currentData, mapOf("pnr" to pnr))
                }
                // The click action is read again from the button. The loader is shown only when
                // there is an action to hand to the fragment, so a button without one does nothing
                // after tracking.
                val clickAction = this_.submitButton?.button?.currentData?.clickAction
                if (clickAction != null) {
                    this_.submitButton?.showLoader(true)
                    this_.handleClickAction(clickAction)
                }
            }
            12 -> {
                val this_ = this.target as ContactPermissionsFragment
                this_.activity?.onBackPressed()
            }
            13 -> {
                val this_ = this.target as DrawerFragment
                // If viewModel is null, the tap is ignored.
                this_.viewModel?.onHeaderClicked()
            }
            14 -> {
                val this_ = this.target as ProfileFragment
                this_.onHeaderActionClicked()
            }
            15 -> {
                val this_ = this.target as UpdateContact2FAFragment
                this_.activity?.onBackPressed()
            }
            16 -> {
                val this_ = this.target as ZomatoMoneyLandingPageFragment
                this_.activity?.onBackPressed()
            }
            17 -> {
                val this_ = this.target as ImageTextAspirationCardView
                this_.interactionListener?.onTypeBaseProductCardItemClicked(this_.data)
            }
            18 -> {
                val this_ = this.target as ImageTextSnippetTypePromiseTime
                // The listener is called only when snippetData is non-null, so a snippet without
                // data ignores taps.
                this_.snippetData?.let { this_.listener?.onTypePromiseTimeClicked(it) }
            }
            20 -> {
                val this_ = this.target as CancelOrderBottomSheet
                this_.dismiss()
            }
            21 -> {
                val this_ = this.target as AgeConsentBottomSheet
                val context = this_.context
                // A sheet with no context skips both the tracking and the actions.
                if (context != null) {
                    AgeConsentBottomSheet.trackButtonClick("positive")
                    // The actions stored under the key "positive" may be missing. In that case the
                    // null result is passed to performActions as it is.
                    val actions = this_.initialActionData?.triggerActions?.get("positive")
                    ActionManager.performActions(context, actions)
                }
            }
            22 -> {
                val this_ = this.target as TipsCartBottomSheet
                // indexOfFirst returns -1 when no tips item is present, and then no update
                // happens. For example, with items [header, tips, footer] the index is 1, and only
                // that row receives the payload true.
                val index = this_.adapter.items.indexOfFirst { it is TipsSnippetDataType3 }
                if (index != -1) {
                    this_.adapter.updateItem(index, TipsSnippetViewRendererType3.UpdatePayload(true))
                }
                // The footer is hidden first, and then it serves as the anchor view for hiding the
                // keyboard.
                this_.footerContainer.visibility = View.GONE
                KeyboardUtils.hideKeyboardFromView(this_.context, this_.footerContainer)
            }
            23 -> {
                val this_ = this.target as PostOrderPaymentBottomSheet
                // The retry is requested first. isDismissHandled is set to true before dismiss(),
                // so the flag already holds while the dismissal runs.
                this_.listener?.retryPayment()
                this_.isDismissHandled = true
                this_.dismiss()
            }
            24 -> {
                val this_ = this.target as DineCheckoutCartActivity
                this_.onBackPressed()
            }
            25 -> {
                val this_ = this.target as ZDineGradientBannerView
                this_.interaction?.onActionItemClick(this_.data?.buttonData?.clickAction)
            }
            26 -> {
                val this_ = this.target as DinePaymentStatusFragment
                // The tap is re-dispatched to pageTitleContainer, so whatever click listener that
                // view has handles it.
                this_.pageTitleContainer.performClick()
            }
            27 -> {
                val this_ = this.target as SubItemView
                val fabData = this_.subItemData
                // The item is reported with this view's position only when subItemData is set.
                if (fabData != null) {
                    this_.listener?.onItemSelected(fabData, this_.position)
                }
            }
            28 -> {
                val this_ = this.target as LocationSearchFragment
                // If the reference or the object it holds is null, the search bar's current text
                // is not passed on as the query.
                this_.presenterRef?.get()?.setQuery(this_.binding.searchBar.text)
            }
            else -> {
                val this_ = this.target as GoldMenuCartView
                // The work is posted on the clicked view with a 200 ms delay. When view is null,
                // nothing is posted and the tap has no effect.
                view?.postDelayed(androidx.appcompat.app.j(this_, 29), 200L)
            }
        }
    }
}
