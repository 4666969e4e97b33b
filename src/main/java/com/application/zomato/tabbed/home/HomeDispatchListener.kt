/*
 * Routes one shared listener object to many screens: the integer kind picks which action onClick
 * runs on target, so each instance only works with the target type its kind expects. The same
 * object can also serve as a Play services failure listener, where target is treated as an
 * Activity and kind doubles as the request code for the resolution. Kinds 0 through 8 each have a
 * fixed cast, and any other value falls through to an analytics call on an ObpBaseFragment.
 */
package com.application.zomato.tabbed.home

import android.app.Activity
import android.view.View
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseRvDataHolderImpl
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener
import com.library.zomato.ordering.fullScreenVideoType1.domain.FullScreenVideoPlayer0ViewModel
import com.library.zomato.ordering.newpromos.view.PromoActivity
import com.library.zomato.ordering.order.address.v2.views.ConfirmLocationFragment
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailViewModel
import com.zomato.android.zcommons.genericlisting.viewmodel.GenericListingViewModel
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.commons.network.LoadState
import com.zomato.library.mediakit.photos.album.PhotoAlbumPresenter
import com.zomato.reviewsFeed.obp.ObpBaseFragment
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.ReviewViewModel
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

open class HomeDispatchListener(val target: Any, val kind: Int) :
    ClickActionHandler, OnFailureListener {
    /**
     * A resolvable exception opens its resolution UI through startResolutionForResult, so the
     * outcome later comes back to the activity under requestCode. If starting it throws, or the
     * failure cannot be resolved, the exception is only reported to AnalyticsTracker.
     */
    override fun onFailure(exception: Exception) {
        val activity = target as Activity
        val requestCode = kind
        if (exception is ResolvableApiException) {
            try {
                exception.startResolutionForResult(activity, requestCode)
            } catch (e: Exception) {
                AnalyticsTracker.trackException(e, true)
            }
        } else {
            AnalyticsTracker.trackException(exception, true)
        }
    }

    override fun onClick(view: View) {
        when (kind) {
            // The refresh listener is optional, so a null refreshClickListener makes the click a
            // no-op, and the let turns the branch result into Unit.
            0 -> (target as LoadingErrorStateData).refreshClickListener?.onClick(view)
                .let { Unit }

            1 -> BaseRvDataHolderImpl.refetchPaginatedData(target as BaseRvDataHolderImpl<*>)

            2 -> (target as FullScreenVideoPlayer0ViewModel).repository.provideData()

            3 -> (target as PromoActivity).fetchPromos()

            4 -> {
                val fragment = target as ConfirmLocationFragment
                // When there is nothing to show, the click leaves the screen through a back press;
                // any other load state triggers a retry on the view model.
                if (fragment.viewmodel.getLoadState().value == LoadState.NO_CONTENT) {
                    fragment.activity?.onBackPressed()
                } else {
                    fragment.viewmodel.onRetryClicked()
                }
            }

            5 -> (target as TvShowDetailViewModel).repository.fetchDetails()

            6 -> (target as GenericListingViewModel).fetchData()

            7 -> (target as PhotoAlbumPresenter).callback.onRetry()

            8 -> {
                val viewModel = target as ReviewViewModel
                // Nothing happens unless both the review and the listener returned by
                // listener.get() are present.
                if (viewModel.reviewData?.review != null) {
                    val actions = viewModel.listener.get()
                    if (actions != null) {
                        actions.onReviewClicked(viewModel.reviewData!!.review!!)
                    }
                }
            }

            else -> (target as ObpBaseFragment).sendAnalytics()
        }
    }
}
