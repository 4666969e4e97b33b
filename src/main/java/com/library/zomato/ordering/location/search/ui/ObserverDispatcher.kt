package com.library.zomato.ordering.location.search.ui

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.commonskit.phoneverification.model.VerifyCodeResponse
import com.library.zomato.ordering.menucart.helpers.CustomisationsProgressState
import com.library.zomato.ordering.menucart.views.BoxMenuCustomizationFragment
import com.library.zomato.ordering.menucart.views.EDVFragment
import com.library.zomato.ordering.order.CheckPhoneVerificationFragment
import com.library.zomato.ordering.order.address.v2.rv.LocationTagViewHolder
import com.library.zomato.ordering.order.address.v2.views.LocationMapFragment
import com.library.zomato.ordering.order.history.OrderHistoryPresenter
import com.library.zomato.ordering.personaldetails.PersonalDetailsActivity
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailActivity
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailBottomSheetData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.data.HeaderData
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceActivity
import com.library.zomato.ordering.zomatoGiftCards.balancePage.view.GiftCardBalanceFragment
import com.zomato.commons.ZLatLng
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.dining.resPageV2.ResPageV2Fragment
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * One observer type shared by several screens; [kind] selects which screen's update runs on
 * [target]. Each branch hard-casts the target, so a caller must pair the kind with its own class.
 */
class ObserverDispatcher(val target: Any, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Box combo customisation: the loader shows while progress runs, the no-content view
            // on error.
            3 -> with(target as BoxMenuCustomizationFragment) {
                val state = value as CustomisationsProgressState?
                progressView.visibility = if (state == CustomisationsProgressState.PROGRESS) View.VISIBLE else View.GONE
                noContentView.visibility = if (state == CustomisationsProgressState.ERROR) View.VISIBLE else View.GONE
            }

            // EDV: the selected tab index moves the pager and brings the tab into view.
            8 -> with(target as EDVFragment) {
                (value as Int?)?.let { position ->
                    viewPager.currentItem = position
                    tabLayout.smoothScrollToPosition(position)
                }
            }

            // Phone verification: result of the code check. Verified goes to the host screen,
            // an error shows the server message or the generic retry text.
            12 -> with(target as CheckPhoneVerificationFragment) {
                val response = value as Resource<*>? ?: return
                val verifyCodeResponse = response.data as VerifyCodeResponse?
                if (response.status == Resource.Status.SUCCESS) {
                    if (verifyCodeResponse?.isSuccess == true) {
                        (hostActivity as? PersonalDetailsActivity)?.onPhoneVerified(phoneNumber, countryId)
                    }
                } else if (response.status == Resource.Status.ERROR) {
                    Toast.makeText(
                        hostActivity,
                        verifyCodeResponse?.message?.takeIf { it.isNotEmpty() } ?: ResourceUtils.getString(R.string.error_try_again),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }

            // Address tag row: the index event scrolls the tags list to that tag.
            14 -> with(target as LocationTagViewHolder) {
                (value as Int?)?.let { binding.tagsRecyclerView.smoothScrollToPosition(it) }
            }

            // Location map: a result location moves the camera there.
            15 -> with(target as LocationMapFragment) {
                (value as ZLatLng?)?.let { moveCameraToLocation(it) }
            }

            // Order history changed: reload from the first page.
            16 -> with(target as OrderHistoryPresenter) {
                itemCount = 0
                view.setRefreshing(true)
                loadOrderPage(itemCount)
            }

            // TV show page: the bottom sheet header's title and subtitles.
            20 -> with(target as TvShowDetailActivity) {
                val header = (value as TvShowDetailBottomSheetData?)?.header
                ViewUtils2.setData(bottomSheetTitle, ZTextData.create(textLevel = 28, text = header?.title, textColorAttr = android.R.attr.textColorPrimary))
                ViewUtils2.setData(bottomSheetSubtitle1, ZTextData.create(textLevel = 23, text = header?.subtitle1, textColorId = R.color.sushi_grey_700))
                ViewUtils2.setData(bottomSheetSubtitle2, ZTextData.create(textLevel = 23, text = header?.subtitle2, textColorId = R.color.sushi_grey_500))
                ViewUtils2.setData(bottomSheetSubtitle3, ZTextData.create(textLevel = 23, text = header?.subtitle3, textColorId = R.color.sushi_grey_700))
            }

            // Gift card balance: the header title and its first button go to the host activity.
            22 -> with(target as GiftCardBalanceFragment) {
                val header = value as HeaderData? ?: return
                (activity as? GiftCardBalanceActivity)?.let { host ->
                    host.showHeaderWhite(header.titleData)
                    header.buttonList?.firstOrNull()?.let { host.showButton(it) }
                }
            }

            // Res page: a zcommons action event runs through the page's action handler.
            28 -> with(target as ResPageV2Fragment) {
                handleAction((value as? EventMessage)?.data as? ActionItemData, activity, null, null)
            }
        }
    }
}
