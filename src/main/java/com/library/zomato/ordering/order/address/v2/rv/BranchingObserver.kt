package com.library.zomato.ordering.order.address.v2.rv

import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.commonskit.phoneverification.model.VerifyPhoneResponse
import com.library.zomato.ordering.order.CheckPhoneVerificationFragment
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.library.zomato.ordering.personaldetails.PersonalDetailsFragment
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.zomato.android.zcommons.filters.pills.data.HorizontalPillRvData
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.reviewsFeed.feed.models.LikePostPayload
import com.zomato.reviewsFeed.feed.ui.viewmodel.BaseFeedViewModel
import com.zomato.reviewsFeed.reviewv2.views.ReviewDisplayFragment
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

/**
 * One observer class for several hosts (LiveData values and event-bus messages); [kind] fixes the
 * type of [target] and of the value.
 */
class BranchingObserver(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // The address field follows its enabled flag; null counts as disabled.
            1 -> (target as AddressFieldViewHolder).setFieldEnabled(value == true)
            2 -> onVerifyPhoneResult(target as PersonalDetailsFragment, value as Resource<*>?)
            // The bottom-left subtitle of the cover is rebound and dropped in, as the other
            // header texts are.
            6 -> (target as TvShowDetailActivity).run {
                ViewUtils.bindTextOrHide(bottomSheetSubtitle2, value as ZTextData?)
                bottomSheetSubtitle2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.item_animation_fall_down))
            }
            // Any event under this key refetches the balance shown on the page.
            8 -> (target as GiftCardBalanceFragment).viewModel.fetchBalance()
            // Like toggles (and their reverts) go to the feed, which rebinds the matching items;
            // other payloads are ignored.
            16 -> ((value as EventMessage).payload as? LikePostPayload)?.let {
                (target as BaseFeedViewModel).feedEvent.postValue(it)
            }
            // The sticky pill row takes the new pills and is shown only while the flag is true
            // (a refetch clears it with (null, false)).
            17 -> (target as ReviewDisplayFragment).stickyPillView?.run {
                val pills = value as Pair<*, *>?
                setData(pills?.first as HorizontalPillRvData?)
                visibility = if (pills?.second == true) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Loading shows the button's spinner; code 1 means the number is already verified and the
     * host activity finishes the flow; any other success opens OTP entry with the request in the
     * arguments; an error (or no result) shows the server message or the generic one.
     */
    private fun onVerifyPhoneResult(fragment: PersonalDetailsFragment, resource: Resource<*>?) {
        val response = resource?.data as VerifyPhoneResponse?
        when (resource?.status) {
            Resource.Status.LOADING -> fragment.views?.continueButton?.setLoading(true)
            Resource.Status.SUCCESS -> {
                fragment.views?.continueButton?.setLoading(false)
                if (response == null) return
                // The same phone and country the request was made with (see requestOtpBySms).
                val phone = if (fragment.verifyData != null) fragment.phoneText else fragment.views?.mobileEditText?.text
                val countryId = fragment.model.countryId.toString()
                if (response.code == 1) {
                    (fragment.activity as? PersonalDetailsActivity)?.onPhoneVerified(phone, countryId)
                } else {
                    // The keys (spelling included) are the ones BasePhoneVerificationFragment reads.
                    val args = fragment.argumentsBundle ?: android.os.Bundle()
                    args.putInt("verification_request_id", response.requestId ?: 0)
                    args.putString("verification_code", response.verificationCode)
                    args.putString("verfication_phone", phone)
                    args.putString("verification_country_id", countryId)
                    args.putBoolean("ivr_verification_flag", true)
                    val verifyFragment = CheckPhoneVerificationFragment()
                    verifyFragment.arguments = args
                    fragment.parentFragmentManager.beginTransaction()
                        .replace(R.id.fragment, verifyFragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss()
                }
            }
            else -> {
                val message = response?.message.takeIf { !TextUtils.isEmpty(it) }
                    ?: ResourceUtils.getString(R.string.dialog_try_again_later)
                if (fragment.isAdded && fragment.activity != null) {
                    Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show()
                    KeyboardUtils.hideKeyboard(fragment.activity)
                }
                fragment.views?.continueButton?.setLoading(false)
            }
        }
    }
}
