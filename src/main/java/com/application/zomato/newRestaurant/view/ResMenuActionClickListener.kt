/*
 * Routes a retry or action click to one of several targets, chosen by the integer type, by casting
 * the untyped target to the class that type expects and calling its reload or action method. The
 * caller must pair each type with a target of the matching class, because a mismatch makes the
 * cast throw ClassCastException.
 */
package com.application.zomato.newRestaurant.view

import android.view.View
import com.application.zomato.R
import com.application.zomato.user.cover.viewmodel.CoverPhotosViewModel
import com.application.zomato.user.profile.viewModel.ProfileViewModel2
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseApiVMImpl
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.library.zomato.commonskit.commons.CleverTapHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.order.referral.ReferralActivity
import com.library.zomato.ordering.order.referral.ReferralActivityInteraction
import com.library.zomato.ordering.menucart.utils.StringResolver
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.TrackerHelper
import com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui.GiftCardOrderHistoryFragment
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheetVMImpl
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import com.zomato.zdatakit.utils.Utils
import payments.zomato.wallet.dashboard.view.ZWalletDashboardFragment

class ResMenuActionClickListener(private val target: Any, private val type: Int): ClickActionHandler {

    override fun onClick(view: View?) {
        when (type) {
            // The retry event is tracked first, so it is logged even when the view model is null
            // and no reload happens.
            0 -> {
                val activity = target as ResMenuCartActivity
                val screenFailureType = SCREEN_FAILURE_TYPE.ORP_SCREEN_FAILURE
                val builder = EventRecord.Builder()
                builder.eventName = "NO_CONTENT_VIEW_RETRY_CLICKED"
                builder.value1 = screenFailureType.name
                Jumbo.trackEvent(builder.build())
                activity.snippetRestaurantViewModel?.getData()
            }
            1 -> (target as LoadingErrorStateData).refreshClickListener?.onClick(view)
            2 -> (target as CoverPhotosViewModel).repository.fetchCoverPhotos()
            3 -> (target as ProfileViewModel2).fetchData()
            4 -> (target as BaseApiVMImpl<*>).onRetry()
            // The code is copied only when the state allows copying and an interaction listener
            // exists; otherwise the click does nothing. The listener must be a
            // ReferralActivityInteraction, whose activity supplies the clipboard context.
            5 -> {
                val referralState = (target as ReferralActivity).referralState
                if (referralState.canCopyCode) {
                    val interaction = referralState.interactionListener
                    if (interaction != null) {
                        val referralActivity = (interaction as ReferralActivityInteraction).activity
                        // Picks one of the two copy toasts through StringResolver, then copies the
                        // referral code and sends the copy event to CleverTap.
                        val toastMessage = StringResolver.pickString(
                            R.string.payment_toast_copy_promocode,
                            R.string.payment_toast_copy_couponcode
                        )
                        Utils.copyToClipboard(referralActivity, referralState.referralCode, toastMessage)
                        CleverTapHelper.sendEvent(TrackerHelper.getCleverTapEvent("Get_Free_Meals_Promo_Code_Copied"))
                    }
                }
            }
            6 -> (target as GiftCardOrderHistoryFragment).viewModel?.fetchData(RequestType.NORMAL)
            // Type 7 passes the target to a static retry helper; any type outside 0 to 7,
            // negatives included, falls to the wallet dashboard request below.
            7 -> BaseGenericBottomSheetVMImpl.onRetryClick(target as BaseGenericBottomSheetVMImpl)
            else -> (target as ZWalletDashboardFragment).viewModel?.requestData(RequestType.NORMAL, null)
        }
   }
}
