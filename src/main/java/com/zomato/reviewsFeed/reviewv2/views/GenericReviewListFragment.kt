/*
 * Shows a paged list of reviews on top of BaseFeedPostFragment, backed by a FeedListViewModel
 * whose UserReviewsRepo receives the starter read from the "extra" argument. The lazy viewModel is
 * the only place starter is assigned, so anything reading starter sees null until viewModel has
 * been touched. Clicks from action items, restaurant tab headers and rating info are all handed to
 * the ReviewsKitCommunicatorImpl. Load failures are routed by the view model's request type either
 * to the full-screen overlay or to the adapter's load-more footer.
 */
package com.zomato.reviewsFeed.reviewv2.views

import android.text.TextUtils
import android.view.View
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.application.zomato.app.ReviewsKitCommunicatorImpl
import com.zomato.reviewsFeed.init.FeedInitializer
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.zcommons.baseClasses.RequestType
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.events.EventBus
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.ResTabHeaderInteraction
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.RestaurantRatingViewHolder
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.ResTabsHeaderRenderer
import com.zomato.restaurantkit.newRestaurant.v14respage.vr.RestaurantRatingRenderer2
import com.zomato.reviewsFeed.feed.data.curator.CuratedSnippetBuilder
import com.zomato.reviewsFeed.feed.data.network.FeedApiService
import com.zomato.reviewsFeed.feed.ui.fragment.BaseFeedPostFragment
import com.zomato.reviewsFeed.feed.ui.util.FeedSpacingConfigProvider
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedListViewModel
import com.zomato.reviewsFeed.feed.ui.viewmodel.FeedViewModelFactory
import com.zomato.reviewsFeed.review.ReviewListInteractions
import com.zomato.reviewsFeed.review.createRenderers
import com.zomato.reviewsFeed.reviewv2.repo.UserReviewsRepo
import com.zomato.ui.android.snippets.network.observable.ReviewUserActionObservable
import com.zomato.ui.android.utils.CommonLib
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.lib.utils.createSnippetRenderers
import kotlinx.coroutines.Dispatchers

class GenericReviewListFragment :
    BaseFeedPostFragment<FeedListViewModel>(),
    ResTabHeaderInteraction,
    RestaurantRatingViewHolder.RatingAdapterInteraction {

  /**
   * A failure reported while requestType is LOAD_MORE turns the adapter footer to ERROR in
   * showError rather than covering the list.
   */
  override fun onLoadMore() {
    viewModel.loadMoreData()
  }

  /**
   * The property's default getter would also be named getViewModel() on the JVM and clash with the
   * override below, so it is renamed.
   */
  @get:JvmName("getViewModelValue")
  private val viewModel: FeedListViewModel by lazy {
    // If the argument is missing or of another type, starter stays null and the repo is built with
    // null.
    starter =
        arguments?.getSerializable("extra") as? GenericReviewListFragmentStarter
    // ViewModelProvider keyed on this fragment returns the existing FeedListViewModel when there
    // is one, so the factory and its repo are only used on first creation.
    ViewModelProvider(
            this,
            FeedViewModelFactory(
                UserReviewsRepo(
                    CommonsKitHelper.createService(FeedApiService::class.java),
                    starter
                ),
                CuratedSnippetBuilder(0),
                EventBus,
                ReviewUserActionObservable.getInstance(),
                Dispatchers.IO,
            ),
        )
        .get(FeedListViewModel::class.java)
  }

  override fun getViewModel(): FeedListViewModel {
    return viewModel
  }

  /**
   * Written only inside the viewModel initializer.
   */
  private var starter: GenericReviewListFragmentStarter? = null

  /**
   * The ?. skips the hand-off when FeedInitializer.instance is null, and a null context or data is
   * passed on unchanged.
   */
  override fun onActionItemClick(data: ActionItemData?) {
    // only handle the action while the host activity is still alive
    val act: FragmentActivity? = activity
    (if (act != null && !act.isFinishing && !act.isDestroyed) act else null)?.let {
      (FeedInitializer.instance as ReviewsKitCommunicatorImpl?)?.handleActionItem(context, data)
    }
  }

  /**
   * Same liveness check and hand-off as onActionItemClick, for the non-null callback.
   */
  override fun onActionItemClicked(actionItemData: ActionItemData) {
    val act: FragmentActivity? = activity
    (if (act != null && !act.isFinishing && !act.isDestroyed) act else null)?.let {
      (FeedInitializer.instance as ReviewsKitCommunicatorImpl?)?.handleActionItem(context, actionItemData)
    }
  }

  companion object {}

  /**
   * starter is read before viewModel is touched here, so the error string is copied only if the
   * lazy viewModel was already created; otherwise the let is skipped and fetchInitialData then
   * creates it.
   */
  override fun loadInitialData() {
    starter?.emptyDataErrorString?.let { viewModel.emptyDataErrorTypeString = it }
    viewModel.fetchInitialData()
  }

  /**
   * Offline always gives type 0; online, a null or empty e gives 1, "3" gives 4 for a logged-in
   * user or 6 otherwise, and any other string gives -1, both with the default image and e as
   * message. Example: online, logged out, e = "3" gives type 6 with message "3".
   */
  override fun getNoContentViewData(e: String?): NoContentViewData {
    val ncv = NoContentViewData()
    if (NetworkUtils.isNetworkAvailable()) {
      if (TextUtils.isEmpty(e)) {
        ncv.type = 1
      } else if (e == "3") {
        ncv.type =
            if (CommonLib.isUserLoggedIn()) 4
            else 6
        ncv.image = NoContentViewDefaults.DEFAULT_IMAGE
        ncv.message = e ?: ""
      } else {
        ncv.type = -1
        ncv.image = NoContentViewDefaults.DEFAULT_IMAGE
        ncv.message = e ?: ""
      }
    } else {
      ncv.type = 0
    }
    return ncv
  }

  /**
   * 1 applies only when starter is null; a starter built without an explicit size supplies its
   * default of 5.
   */
  override fun getOverlaySizeType(): Int {
    return starter?.overlayDefaultSizeType ?: 1
  }

  /**
   * Review renderers plus the restaurant tab header and rating rows, which report back through
   * this fragment's ResTabHeaderInteraction and RatingAdapterInteraction methods.
   */
  private val rvAdapter by lazy {
    UniversalAdapter(
        createSnippetRenderers(
            reviewInteractions,
            createRenderers(reviewInteractions)
                .apply {
                  add(ResTabsHeaderRenderer(this@GenericReviewListFragment))
                  add(RestaurantRatingRenderer2(this@GenericReviewListFragment))
                },
        ),
    )
  }

  override fun getAdapter(): UniversalAdapter {
    return rvAdapter
  }

  /**
   * requireActivity() throws when the fragment is detached and the !! throws when
   * FeedInitializer.instance is null, so the adapter may only be built while attached and after
   * that instance exists.
   */
  private val reviewInteractions by lazy {
    ReviewListInteractions.createInteractions(
        requireActivity(),
        viewModel,
        (FeedInitializer.instance!! as ReviewsKitCommunicatorImpl)
            .createSnippetInteractionProvider(requireActivity()),
    )
  }

  /**
   * A new decoration on each call, but spacing is always computed from the single lazy rvAdapter.
   */
  override fun getItemDecoration(): SpacingItemDecoration {
    return SpacingItemDecoration(
        FeedSpacingConfigProvider(
            rvAdapter,
        ),
    )
  }

  override fun onRatingInfoClicked(actionItemData: ActionItemData) {
    val act: FragmentActivity? = activity
    (if (act != null && !act.isFinishing && !act.isDestroyed) act else null)?.let {
      (FeedInitializer.instance as ReviewsKitCommunicatorImpl?)?.handleActionItem(context, actionItemData)
    }
  }

  override fun showError(error: String?) {
    when (viewModel.requestType) {
      RequestType.NORMAL -> {
        // The overlay's current data object is changed in place; a null overlay does nothing and
        // null data makes setItem receive null.
        nitroOverlay?.apply {
          val nitroOverlayData: NitroOverlayData? =
              data?.apply {
                overlayType = 1
                sizeType = getOverlaySizeType()
                noContentViewData = getNoContentViewData(error)
                // Only NORMAL failures with "3" get a retry handler, which reruns the last API;
                // any other error clears it.
                ncvRefreshClickListener = if (error == "3") {
                  ClickActionHandler { viewModel.retryLastApi() }
                } else {
                  null
                }
              }
          setItem(nitroOverlayData)
        }
      }

      RequestType.PULL_TO_REFRESH -> {
        // Pull-to-refresh failures stop the spinner and leave ncvRefreshClickListener as it was on
        // the data object.
        hideRefreshIndicator()
        nitroOverlay?.apply {
          val nitroOverlayData: NitroOverlayData? =
              data?.apply {
                overlayType = 1
                sizeType = getOverlaySizeType()
                noContentViewData = getNoContentViewData(error)
              }
          setItem(nitroOverlayData)
        }
      }

      RequestType.LOAD_MORE -> {
        rvAdapter.setLoadMoreState(
            UniversalAdapter.LoadMoreRequestState.ERROR,
        )
      }

      else -> {}
    }
  }

  override fun reloadData() {
    viewModel.onPullToRefresh()
  }

  /**
   * Link and rating clicks are ignored in this list.
   */
  override fun onLinkClicked(postKey: String) {}

  override fun onRatingClicked() {}
}
