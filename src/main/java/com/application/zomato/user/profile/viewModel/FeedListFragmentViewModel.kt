/*
 * Runs a paged feed list. The view model owns the RecyclerView adapter, takes page results and
 * errors from a NewsFeedRepository, and sends row clicks, likes and shares to the FeedListFragment
 * screen or to upload and tracking calls. Data moves in this order: the repository loads the first
 * page, onItemsLoaded appends the rows, and scrolling near the end posts LoadMoreRunnable to fetch
 * the next page. The isLoadingMore, hasError and needsRefresh flags decide when more loading is
 * allowed. Most handlers first check isActive, because onDestroy clears the view. There are two
 * overlays: a full-screen one published as a bindable property, and an in-list row that the
 * adapter shows.
 */
package com.application.zomato.user.profile.viewModel

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View

import androidx.annotation.NonNull
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.application.zomato.R
import com.application.zomato.app.CommonLib
import com.application.zomato.newRestaurant.view.ResMenuCartActivity
import com.application.zomato.tabbed.home.NcvRefreshClickListener
import com.application.zomato.user.profile.model.FeedNitroOverlayData
import com.application.zomato.user.profile.model.FeedPhotoItemRvData
import com.application.zomato.user.profile.model.FeedRatingItemRvData
import com.application.zomato.user.profile.model.FeedReviewItemRvData
import com.application.zomato.user.profile.model.FeedSubzoneExpertItemRvData
import com.application.zomato.user.profile.model.UserHeaderData
import com.application.zomato.user.profile.model.journey.UserJourneyBlogItemRvData
import com.application.zomato.user.profile.recyclerView.FeedRecyclerAdapter
import com.application.zomato.user.profile.repository.NewsFeedRepository
import com.application.zomato.user.profile.repository.NewsFeedRepositoryListener
import com.application.zomato.user.profile.viewModel.interfaces.DeferredFeedLoader
import com.application.zomato.user.profile.views.FeedListFragment
import com.application.zomato.user.profile.views.ReviewOptionsListener
import com.library.zomato.jumbo2.tables.TrackingRecord
import com.library.zomato.ordering.menucart.models.ResMenuInitModel
import com.zomato.android.zcommons.overlay.BaseNitroOverlay
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.webview.ZChromeCustomTab
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.helpers.Strings
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.library.mediakit.reviews.display.view.ReviewOptionBottomSheet
import com.zomato.library.mediakit.reviews.writereview.WriteReviewActivity
import com.zomato.restaurantkit.newRestaurant.models.FeedHeaderItemRvData
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData
import com.zomato.restaurantkit.newRestaurant.models.FeedSpecialMenuData
import com.zomato.restaurantkit.newRestaurant.models.ShareableItem
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.LikeExpertStoryAsyncTask
import com.zomato.restaurantkit.newRestaurant.uploadManager.upload.async.LikeReviewAsyncTask
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedSpecialMenuViewModel
import com.zomato.restaurantkit.newRestaurant.viewmodel.interfaces.RestaurantViewCallback
import com.zomato.reviewsFeed.ReviewPageTrackerImpl
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData
import com.zomato.ui.android.snippets.feed.FeedHeaderSnippet
import com.zomato.ui.atomiclib.utils.recyclerview.ScrollUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.viewmodel.RecyclerViewViewModel
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel
import com.zomato.zdatakit.restaurantModals.BaseReview
import com.zomato.zdatakit.restaurantModals.MerchantPost
import com.zomato.zdatakit.restaurantModals.RestaurantMenu
import com.zomato.zdatakit.restaurantModals.Review
import com.zomato.zdatakit.restaurantModals.ReviewTag
import com.zomato.zdatakit.restaurantModals.ZEvent
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.restaurantModals.ZSpecialMenu
import com.zomato.zdatakit.userModals.ExpertSubzone
import com.zomato.zdatakit.userModals.UserCompact

/**
 * Open base view model for a feed screen. Subclasses can change createExtras, triggerPage,
 * triggerIdentifier and showOverlayWithType. Most row callbacks are final, so the same click
 * routing applies to every feed type. Several handlers cast the view to FeedListFragment, so the
 * view passed in must be that class or those calls throw.
 */
open class FeedListFragmentViewModel(
    @NonNull view: FeedListView,
    state: ViewModel.State?,
    repository: NewsFeedRepository,
    feedType: Int
) : RecyclerViewViewModel<FeedRecyclerAdapter>(state), SwipeRefreshLayout.OnRefreshListener, NewsFeedRepositoryListener, RecyclerViewListener, FeedReviewItemViewModel.FeedReviewClickHandlers, BlogItemViewModel.BlogActionListener, FeedPhotoItemViewModel.PhotoItemInteraction, FeedItemSelectionViewModel.ItemSelectionListener, FeedUserItemViewModel.UserItemInteraction, BaseNitroOverlay.OverlayClickInterface<NitroOverlayData>, FeedPagerViewModel.ViewPagerInteraction, FeedMerchantPromoViewModel.PromoHost, FeedMerchantEventViewModel.MerchantEventHost, FeedSpecialMenuViewModel.SpecialMenuHost {
    /**
     * Created lazily by getAdapter. onItemsLoaded reads this field directly with !!, so getAdapter
     * must run before the first page arrives.
     */
    @JvmField
    var adapter: FeedRecyclerAdapter? = null
    /**
     * Guards against duplicate page requests. The scroll listener sets it before posting
     * LoadMoreRunnable, and onLoadMoreStarted also sets it. onItemsLoaded and onError clear it
     * again.
     */
    @JvmField
    var isLoadingMore: Boolean = false
    /**
     * Set by onError. While it is true the scroll listener requests no more pages. onRetryClicked
     * clears it.
     */
    @JvmField
    var hasError: Boolean = false
    /**
     * Set by onPendingRefresh before the first page is reloaded. onRetryClicked uses it to clear
     * the current rows once, then resets it.
     */
    @JvmField
    var needsRefresh: Boolean = false
    /**
     * Full-screen overlay state. Changes to it reach the layout through
     * notifyPropertyChanged(362), not through the adapter. The init block sets its size, progress
     * bar and refresh listener.
     */
    @JvmField
    var overlayData: NitroOverlayData = NitroOverlayData(555)
    /**
     * In-list overlay row that the adapter shows and hides. When it is shown it is the last
     * adapter item, which onOverlayClick checks for.
     */
    @JvmField
    var feedOverlayData: FeedNitroOverlayData = FeedNitroOverlayData()
    /**
     * Set only in onDestroy. Together with a null view it makes isActive return false.
     */
    @JvmField
    var isDestroyed: Boolean = false
    /**
     * Set to null in onDestroy, so any callback that arrives afterwards finds no screen and
     * returns early.
     */
    @JvmField
    var view: FeedListView? = view
    /**
     * Feed kind, passed unchanged to the FeedRecyclerAdapter when it is created.
     */
    @JvmField
    val feedType: Int = feedType
    /**
     * Always this object. getAdapter passes it to the FeedRecyclerAdapter constructor.
     */
    @JvmField
    var self: FeedListFragmentViewModel = this
    /**
     * The repository reports back through listener, which the init block points at this object.
     */
    @JvmField
    var repository: NewsFeedRepository = repository

    /**
     * Picks the overlay a call acts on. FULL_SCREEN means overlayData, published as a property; RV
     * means feedOverlayData, shown as a row through the adapter.
     */
    enum class OverlayType {
        FULL_SCREEN, RV
    }

    /**
     * The listener is assigned before loadFirstPage so the first result reaches this object.
     * Subclasses that implement DeferredFeedLoader skip this automatic first load.
     */
    init {
        repository.listener = this
        if (this !is DeferredFeedLoader) {
            repository.loadFirstPage()
        }
        // onOverlayClick later reads the size type: a size type of 1 forces a first-page load,
        // while this object starts with 3.
        overlayData.sizeType = 3
        overlayData.setProgressBarType(1)
        // The refresh listener receives this view model, so a refresh tap on the full-screen
        // no-content view comes back to it.
        overlayData.setNcvRefreshClickListener(NcvRefreshClickListener(this, 1))
    }

    /**
     * The order matters: the flag and the cleared view make isActive false, and
     * repository.onDestroy runs in between, so any later repository callbacks return early.
     */
    override fun onDestroy() {
        super.onDestroy()
        isDestroyed = true
        this.repository.onDestroy()
        this.view = null
    }

    /**
     * Returns null unless the view is an added FeedListFragment with an activity. The cast throws
     * if the view is some other FeedListView.
     */
    final override fun createLayoutManager(context: Context?): RecyclerView.LayoutManager? {
        val feedListFragment = this.view
        return if (feedListFragment != null && (feedListFragment as FeedListFragment).isAdded && feedListFragment.getActivity() != null) {
            LinearLayoutManager(feedListFragment.getActivity())
        } else null
    }

    /**
     * Turning off change animations makes notifyItemChanged in onItemUpdated rebind a row in place
     * instead of cross-fading it. A null recyclerView throws at the !!.
     */
    override fun attachRecyclerView(recyclerView: RecyclerView?) {
        super.attachRecyclerView(recyclerView)
        (recyclerView!!.getItemAnimator() as SimpleItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Builds the adapter on first use and returns the same instance on every later call.
     */
    override fun getAdapter(): FeedRecyclerAdapter {
        if (adapter == null) {
            adapter = FeedRecyclerAdapter(self, feedType)
        }
        return adapter!!
    }

    /**
     * The base class returns an empty Bundle. The result is passed as the gallery extras each time
     * a photo gallery opens.
     */
    open fun createExtras(data: FeedRecyclerViewData?): Bundle? {
        return Bundle()
    }

    /**
     * Used as trigger_page when opening screens and as the tracking category. The base value is
     * "feed".
     */
    open val triggerPage: String?
        get() = "feed"

    /**
     * Used as trigger_id and as the tracking label. The base value is an empty string.
     */
    open val triggerIdentifier: String?
        get() = ""

    /**
     * The listener is wrapped by ScrollUtils before RecyclerView receives it.
     */
    final override fun createScrollListener(): RecyclerView.OnScrollListener {
        return ScrollUtils.wrapScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                // The cast holds because createLayoutManager only ever builds a
                // LinearLayoutManager.
                val linearLayoutManager: LinearLayoutManager =
                    recyclerView.getLayoutManager() as LinearLayoutManager
                // Worked example with 20 items: a last visible position of 17 gives 20 <= 20, so a
                // page is requested; a last visible position of 16 gives 20 <= 19, so none is.
                val currentItemCount: Int = linearLayoutManager.itemCount
                val lastVisibleItem: Int = linearLayoutManager.findLastVisibleItemPosition()
                // Request the next page once the last visible item is within three of the end
                if (!hasError && !isLoadingMore && currentItemCount <= lastVisibleItem + 3 && repository.hasMoreItems()) {
                    // The flag is set before posting, so more onScrolled events before the
                    // runnable runs do not post a second load.
                    isLoadingMore = true
                    // Posting runs the load after the current scroll callback returns instead of
                    // inside it.
                    recyclerView.post(LoadMoreRunnable(this@FeedListFragmentViewModel))
                }
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                scrollState: Int
            ) {
            }
        })
    }

    /**
     * Hides the in-list no-content view and its progress, then clears hasError so scrolling can
     * load again. This method starts no request itself.
     */
    override fun onRetryClicked() {
        if (!isActive()) {
            return
        }
        showOverlay(OverlayType.RV)
        setOverlayLoading(OverlayType.RV, false)
        hasError = false
        // A pending refresh empties the list once, so the reloaded first page does not land below
        // the old rows.
        if (needsRefresh) {
            getAdapter().items.clear()
            getAdapter().notifyDataSetChanged()
            needsRefresh = false
            notifyPropertyChanged(437)
        }
    }

    /**
     * True only before onDestroy and while a view is attached. Handlers use it to ignore callbacks
     * that come late.
     */
    fun isActive(): Boolean {
        return !isDestroyed && view != null
    }

    /**
     * Finds the row with indexOf, which compares by equals, and swaps in the new instance. For
     * example, a match at index 4 leads to set(4) and notifyItemChanged(4). An item not in the
     * list, or a null item, changes nothing.
     */
    final override fun onItemUpdated(item: FeedRecyclerViewData?) {
        if (!isActive()) {
            return
        }
        val adapter: FeedRecyclerAdapter = getAdapter()
        val items: ArrayList<FeedRecyclerViewData>? = adapter.items
        if (items != null && item != null) {
            val index: Int = items.indexOf(item)
            if (index >= 0) {
                adapter.items.set(index, item)
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Shares the item's message as plain text through a system chooser, only while the fragment is
     * added. A null activity throws at the !!.
     */
    final override fun onItemAction(item: ShareableItem?) {
        if (!isActive()) {
            return
        }
        if (item != null) {
            val shareMessage: String? = item.getShareMessage()
            val feedListFragment = view as FeedListFragment
            if (feedListFragment.isAdded) {
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
                feedListFragment.activity!!.startActivity(Intent.createChooser(shareIntent, ResourceUtils.getString(R.string.toast_share_longpress)))
            }
        }
    }

    /**
     * Sends 1 when the user is now followed and 0 when unfollowed, keyed by the snippet's uid. A
     * null snippet sends nothing.
     */
    final override fun onUserFollowToggled(userData: UserSnippetData?, followed: Boolean) {
        if (!isActive()) {
            return
        }
        if (userData == null) {
            return
        }
        val userId: Int = userData.uid
        UploadManager.getInstance()
        UploadManager.followUser(userId, if (followed) 1 else 0)
    }

    /**
     * Routes a tap by row type. A review row opens the review detail and records a tracking event.
     * A photo row opens the gallery on the row's photos.
     */
    final override fun onReviewClicked(data: FeedRecyclerViewData?) {
        if (!isActive()) {
            return
        }
        val feedListFragment = view ?: return
        if (data is FeedReviewItemRvData) {
            val feedReviewItemRvData: FeedReviewItemRvData = data
            // A review row whose review is missing returns without opening anything.
            val review: BaseReview = feedReviewItemRvData.review ?: return
            val reviewId: Int = review.getReviewId()
            val trigger_page: String? = triggerPage
            val trigger_id: String? = triggerIdentifier
            review.getRestaurant().getId()
            (feedListFragment as FeedListFragment).openReviewDetail(trigger_page, trigger_id, reviewId)
            ReviewPageTrackerImpl.trackUserReviewsTapped(
                review.getRestaurant().getId(),
                review.getReviewId(),
                review.getRating()
            )
        } else if (data is FeedPhotoItemRvData) {
            val feedPhotoItemRvData: FeedPhotoItemRvData = data
            val photos: ArrayList<ZPhotoDetails>? = feedPhotoItemRvData.zPhotoDetails
            // A null or empty photo list returns before the URLs are built, which also makes the
            // photos!! below succeed.
            if (ListUtils.isEmpty(photos)) {
                return
            }
            val photoUrls: ArrayList<String>? = CommonLib.getPhotoUrls(photos)
            // A tap on the row itself always opens the gallery at the first photo.
            val selectedPosition = 0
            val photoCount: Int = photos!!.size
            val extras: Bundle? = createExtras(data)
            val trigger_page: String? = triggerPage
            val trigger_id: String? = triggerIdentifier
            (feedListFragment as FeedListFragment).openPhotoGallery(photoUrls, selectedPosition, photoCount, extras, trigger_page, trigger_id)
        } else if (data is FeedSubzoneExpertItemRvData) {
            val subzoneExpertItemRvData: FeedSubzoneExpertItemRvData = data
            val expertSubzone: ExpertSubzone? = subzoneExpertItemRvData.expertSubzone
        }
    }

    /**
     * Same routing as onReviewClicked for review and photo rows. onDetailsClicked and
     * onCommentClicked also reach it. Here the view is cast directly instead of being null-checked
     * first.
     */
    final override fun onFeedItemClicked(data: FeedRecyclerViewData?) {
        if (!isActive()) {
            return
        }
        if (data is FeedReviewItemRvData) {
            val review: BaseReview = data.review ?: return
            val feedListFragment = view as FeedListFragment
            val reviewId: Int = review.getReviewId()
            val trigger_page: String? = triggerPage
            val trigger_id: String? = triggerIdentifier
            review.getRestaurant().getId()
            feedListFragment.openReviewDetail(trigger_page, trigger_id, reviewId)
            ReviewPageTrackerImpl.trackUserReviewsTapped(
                review.getRestaurant().getId(),
                review.getReviewId(),
                review.getRating()
            )
        } else {
            // Expert rows return here before reaching the photo branch.
            if (data is FeedSubzoneExpertItemRvData) {
                if (view != null) {
                    val expertSubzone: ExpertSubzone? = data.expertSubzone
                }
                return
            }
            // For example, a photo row with 3 photos opens the gallery at index 0 with a count of
            // 3.
            if (data is FeedPhotoItemRvData) {
                if (ListUtils.isEmpty(data.zPhotoDetails)) {
                    return
                }
                val photos: ArrayList<ZPhotoDetails> = data.zPhotoDetails
                val feedListFragment = view as FeedListFragment
                val photoUrls: ArrayList<String>? = CommonLib.getPhotoUrls(photos)
                val photoCount: Int = photos.size
                val extras: Bundle? = createExtras(data)
                val trigger_page: String? = triggerPage
                val trigger_id: String? = triggerIdentifier
                feedListFragment.openPhotoGallery(photoUrls, 0, photoCount, extras, trigger_page, trigger_id)
            }
        }
    }

    /**
     * Opens the blog review's external URL in a Chrome custom tab. This happens only while the
     * fragment is added and the URL is not empty.
     */
    final override fun onBlogClicked(data: UserJourneyBlogItemRvData?) {
        if (!isActive()) {
            return
        }
        if (data == null) {
            return
        }
        val feedListFragment = view as FeedListFragment
        val url: String? = data.review.getExternalUrl()
        if (!feedListFragment.isAdded || Strings.isEmpty(url)) {
            return
        }
        ZChromeCustomTab.openUrl(url, feedListFragment.getActivity())
    }

    /**
     * Likes or unlikes only the first photo of the row. The parameter is typed as
     * FeedPhotoItemRvData, so the casts through Any? let the later checks test for the other row
     * classes.
     */
    override fun onPhotoSelected(data: FeedPhotoItemRvData?, isLiked: Boolean) {
        if (!isActive()) {
            return
        }
        if (data is FeedPhotoItemRvData) {
            val photos: ArrayList<ZPhotoDetails>? = data.zPhotoDetails
            if (photos != null && photos.size > 0) {
                // The row's groupId goes along with the like request.
                NewsFeedRepository.sendPhotoLikeRequest(data.zPhotoDetails.get(0), data.groupId, isLiked)
            }
        } else if ((data as Any?) is FeedReviewItemRvData) {
            val reviewRvData: FeedReviewItemRvData =
                (data as Any?) as FeedReviewItemRvData
            val review: BaseReview? = reviewRvData.review
            if (review != null && !ListUtils.isEmpty(review.getPhotos()) && review.getPhotos().size > 0) {
                NewsFeedRepository.sendPhotoLikeRequest(
                    review.getPhotos().get(0) as ZPhotoDetails,
                    reviewRvData.groupId,
                    isLiked
                )
            }
        } else if ((data as Any?) is FeedSubzoneExpertItemRvData) {
            val expertItemRvData: FeedSubzoneExpertItemRvData =
                (data as Any?) as FeedSubzoneExpertItemRvData
            val subzone: ExpertSubzone? = expertItemRvData.expertSubzone
            if (subzone != null && !ListUtils.isEmpty(subzone.getPhotos()) && subzone.getPhotos().size > 0) {
                // Expert subzone photos have no group, so an empty group id is sent.
                NewsFeedRepository.sendPhotoLikeRequest(subzone.getPhotos().get(0) as ZPhotoDetails, "", isLiked)
            }
        }
    }

    /**
     * Opens the review options bottom sheet in the fragment's child fragment manager. It does
     * nothing when no view is attached, and a null review throws at review!!.
     */
    final override fun onReviewOptionsClicked(review: Review?) {
        val feedListFragment = view
        if (feedListFragment != null) {
            val childFragmentManager: FragmentManager =
                (feedListFragment as FeedListFragment).getChildFragmentManager()
            val rol = ReviewOptionsListener(feedListFragment, review!!)
            ReviewOptionBottomSheet.showSheet(childFragmentManager, rol, true)
        }
    }

    /**
     * Decides between reloading the first page and fetching the next one. An empty list, or an
     * overlay whose size type is 1, always reloads the first page. If the list is empty the size
     * type is never read, so a null data passes in that case.
     */
    override fun onOverlayClick(data: NitroOverlayData?) {
        if (!isActive()) {
            return
        }
        val itemsList: ArrayList<FeedRecyclerViewData>? = getAdapter().items
        if (ListUtils.isEmpty(itemsList) || data!!.getSizeType() == 1) {
            repository.loadFirstPage()
        } else {
            // Counts the real feed rows without a leading user header or a trailing overlay row.
            // For example, [header, overlay] counts 0, so the first page reloads; [header, 5 rows,
            // overlay] counts 5, so the next page loads.
            var totalItems: Int = itemsList!!.size
            if (itemsList[0] is UserHeaderData) {
                totalItems--
            }
            if (itemsList[itemsList.size - 1] is FeedNitroOverlayData) {
                totalItems--
            }
            if (totalItems > 0) {
                repository.loadPage()
            } else {
                repository.loadFirstPage()
            }
        }
    }

    /**
     * For FULL_SCREEN it switches the overlay type by the loading flag and republishes the
     * property. For RV it adds the overlay row as a progress row when loading starts. When loading
     * stops it removes the row only if that row is showing progress, so a no-content view stays
     * visible.
     */
    fun setOverlayLoading(type: OverlayType, loading: Boolean) {
        if (!isActive()) {
            return
        }
        if (type === OverlayType.FULL_SCREEN) {
            overlayData.setOverlayType(if (loading) 2 else 0)
            overlayData = overlayData
            notifyPropertyChanged(362)
        } else if (loading) {
            feedOverlayData.setOverlayType(2)
            getAdapter().showOverlay(feedOverlayData)
        } else if (feedOverlayData.isShowProgressView()) {
            getAdapter().hideOverlay()
        }
    }

    /**
     * Shows a no-content view of the given ncvType, either full screen or as the in-list row.
     * onError chooses ncvType from network availability. The method is open so subclasses can
     * present it differently.
     */
    open fun showOverlayWithType(type: OverlayType, ncvType: Int) {
        if (!isActive()) {
            return
        }
        if (type === OverlayType.FULL_SCREEN) {
            overlayData.setOverlayType(1)
            overlayData.setNcvType(ncvType)
            overlayData = overlayData
            notifyPropertyChanged(362)
        } else {
            feedOverlayData.setOverlayType(1)
            feedOverlayData.setNcvType(ncvType)
            getAdapter().showOverlay(feedOverlayData)
        }
    }

    /**
     * For FULL_SCREEN it resets the overlay type and republishes it. For RV it removes the overlay
     * row only when that row is a no-content view, so a progress row is left in place.
     */
    fun showOverlay(type: OverlayType) {
        if (!isActive()) {
            return
        }
        if (type === OverlayType.FULL_SCREEN) {
            overlayData.setOverlayType(0)
            overlayData = overlayData
            notifyPropertyChanged(362)
        } else if (feedOverlayData.isShowNcv()) {
            getAdapter().hideOverlay()
        }
    }

    /**
     * Clears every row and reports the removal with the count read before clearing. For example,
     * 12 rows give notifyItemRangeRemoved(0, 12). Reading the count after clear would report 0.
     */
    override fun reload() {
        if (isActive() && getAdapter() != null && getAdapter().items != null) {
            val itemCount: Int = getAdapter().itemCount
            getAdapter().items.clear()
            getAdapter().notifyItemRangeRemoved(0, itemCount)
        }
    }

    /**
     * Called by the repository when a page fetch begins. It marks loading and shows the progress
     * row at the bottom.
     */
    override fun onLoadMoreStarted() {
        if (!isActive()) {
            return
        }
        isLoadingMore = true
        setOverlayLoading(OverlayType.RV, true)
    }

    /**
     * data!! throws on a null list even before the isActive check. An empty list only clears
     * isLoadingMore.
     */
    override fun onItemsLoaded(data: ArrayList<FeedRecyclerViewData>?) {
        data!!.size
        if (!isActive()) {
            return
        }
        isLoadingMore = false
        val adapterData: ArrayList<FeedRecyclerViewData> = adapter!!.items
        if (!ListUtils.isEmpty(data)) {
            // New rows go after the existing ones. For example, 10 current rows plus 5 loaded rows
            // gives addAll and then notifyItemRangeInserted(10, 5).
            val start: Int = adapterData.size
            @Suppress("UNCHECKED_CAST")
            adapterData.addAll(data as Collection<FeedRecyclerViewData>)
            adapter!!.notifyItemRangeInserted(start, data.size)
        }
    }

    /**
     * Stops paging until a retry and replaces the progress row with a no-content row. ncvType is 1
     * when the added fragment's activity reports a network, and 0 when it reports none or when the
     * fragment is detached.
     */
    override fun onError(message: String?) {
        if (!isActive()) {
            return
        }
        isLoadingMore = false
        hasError = true
        val feedListFragment: FeedListFragment = view as FeedListFragment
        val ncvType =
            if (feedListFragment.isAdded && feedListFragment.getActivity() != null) {
                if (NetworkUtils.isNetworkAvailable(feedListFragment.getActivity())) 1 else 0
            } else 0
        setOverlayLoading(OverlayType.RV, false)
        showOverlayWithType(OverlayType.RV, ncvType)
    }

    /** Pull to refresh loads the feed again, as a pending refresh does. */
    override fun onRefresh() = onPendingRefresh()

    /**
     * Marks the list for clearing on the next retry, then asks the repository for the first page
     * again. onRefresh, refresh and the posted refresher all end up here.
     */
    final override fun onPendingRefresh() {
        if (!isActive()) {
            return
        }
        needsRefresh = true
        repository.loadFirstPage()
    }

    /**
     * Runs only for a logged-in user, with the view passed to CommonLib.runIfLoggedIn. The
     * isActive check sits inside the runnable, so it is tested when the runnable runs. It opens
     * photo selection for the row's restaurant.
     */
    final override fun onShareMediaClicked(feedItemData: FeedRatingItemRvData?) {
        CommonLib.runIfLoggedIn(object : Runnable {
            override fun run() {
                if (!isActive()) {
                    return
                }
                if (feedItemData != null) {
                    val feedHeaderSnippetData: FeedHeaderSnippet.Data? =
                        feedItemData.feedHeaderSnippetData
                    if (feedHeaderSnippetData != null) {
                        val data: RestaurantSnippetData? = feedHeaderSnippetData.restaurantSnippetData
                        if (data != null) {
                            val feedListFragment: FeedListFragment =
                                view as FeedListFragment
                            if (feedListFragment.isAdded) {
                                // The intent is built with the restaurant id, name and upload
                                // source, then started from the fragment.
                                val selectMediaIntent =
                                    Intent(feedListFragment.getActivity(), SelectMediaActivity::class.java)
                                selectMediaIntent.putExtra("res_id", data.getResId())
                                selectMediaIntent.putExtra("res_name", data.getRestaurantName())
                                selectMediaIntent.putExtra("source", SelectMediaSource.PHOTO_UPLOAD)
                                feedListFragment.startActivity(selectMediaIntent)
                            }
                        }
                    }
                }
            }
        }, view)
    }

    /**
     * Opens the tapped user's profile with the current trigger page and identifier. A null snippet
     * does nothing.
     */
    final override fun onUserClicked(snippet: UserSnippetData?) {
        if (!isActive()) {
            return
        }
        if (snippet == null) {
            return
        }
        val feedListFragment = view as FeedListFragment
        val userId: Int = snippet.uid
        val trigger_page: String? = triggerPage
        val trigger_id: String? = triggerIdentifier
        feedListFragment.openUserProfile(userId, trigger_page, trigger_id)
    }

    /**
     * Opens the restaurant's menu and cart in the DINING flow with an empty init bundle. The
     * "Source" extra is fixed to "feed", while trigger_page comes from triggerPage. A null
     * activity throws at activity!!.
     */
    final override fun onRestaurantMenuClicked(data: RestaurantSnippetData?) {
        if (!isActive()) {
            return
        }
        if (data == null) {
            return
        }
        val feedListFragment = view as FeedListFragment
        val resId: Int = data.getResId()
        val resName: String? = data.getRestaurantName()
        val source: String? = triggerPage
        val triggerId: String? = triggerIdentifier
        if (!feedListFragment.isAdded) {
            return
        }
        val activity: FragmentActivity? = feedListFragment.getActivity()
        val initModelBundle = Bundle()
        val cartIntent: Intent = ResMenuCartActivity.IntentFactory.buildIntent(
            activity!!,
            initModelBundle,
            resId,
            ResMenuInitModel.Flow.DINING,
            null
        )
        cartIntent.putExtra("Source", "feed")
        cartIntent.putExtra("res_id", resId)
        cartIntent.putExtra("res_name", resName)
        cartIntent.putExtra("event_type", "button_tap")
        cartIntent.putExtra("trigger_identifier", triggerId)
        cartIntent.putExtra("trigger_page", source)
        feedListFragment.getActivity()!!.startActivity(cartIntent)
    }

    /**
     * Records started_write_review_flow, then opens the review writer with the restaurant id, the
     * user's given rating as a Double and the user's existing review id. If the activity is null
     * the screen does not open, but the event has already been sent.
     */
    final override fun onRatingClicked(data: FeedRatingItemRvData?) {
        if (!isActive()) {
            return
        }
        if (data != null) {
            val snippetData: FeedHeaderSnippet.Data? = data.feedHeaderSnippetData
            if (snippetData != null) {
                val restaurantData: RestaurantSnippetData? = snippetData.restaurantSnippetData
                if (restaurantData != null) {
                    val feedListFragment = view as FeedListFragment
                    val trigger_page: String? = triggerPage
                    val trigger_id: String? = triggerIdentifier
                    if (!feedListFragment.isAdded) {
                        return
                    }
                    val trb: TrackingRecord.TrackingRecordBuilder = TrackingRecord.TrackingRecordBuilder()
                    trb.name = "started_write_review_flow"
                    trb.category = trigger_page
                    trb.label = trigger_id
                    trb.source = "button_tap"
                    trb.send()
                    val activity: FragmentActivity? = feedListFragment.getActivity()
                    activity?.let { WriteReviewActivity.start(
                        it,
                        restaurantData.getResId(),
                        restaurantData.getBrowserGivenRestaurantRating().toDouble(),
                        restaurantData.getBrowserReviewId(),
                        "feed_page"
                    ) }
                }
            }
        }
    }

    final override fun onExpertSubzoneClicked(data: FeedSubzoneExpertItemRvData?) {
        if (!isActive()) {
            return
        }
        if (data == null) {
            return
        }
    }

    /**
     * Opens expert stories with the row's subzone and user. Either of them can be null here.
     */
    final override fun onExpertStoryClicked(data: FeedSubzoneExpertItemRvData?) {
        if (isActive() && data != null) {
            val feedListFragment = view as FeedListFragment
            val expertSubzone: ExpertSubzone? = data.expertSubzone
            val userCompact: UserCompact? = data.userCompact
            feedListFragment.openExpertStories(expertSubzone, userCompact)
        }
    }

    /**
     * Only FeedHeaderItemRvData rows reach the review and photo share branches; expert rows are
     * handled separately. Each share goes out as plain text through a system chooser, while the
     * fragment is added.
     */
    final override fun onShareClicked(data: FeedRecyclerViewData?) {
        if (!isActive()) {
            return
        }
        if (data is FeedHeaderItemRvData) {
            val restSnippet: RestaurantSnippetData? =
                data.getRestaurantSnippetData()
            if (data is FeedReviewItemRvData) {
                val review: BaseReview = data.review
                val trigger_page: String? = triggerPage
                val trigger_id: String? = triggerIdentifier
                val feedListFragment = view as FeedListFragment
                if (feedListFragment.isAdded) {
                    val trb: TrackingRecord.TrackingRecordBuilder = TrackingRecord.TrackingRecordBuilder()
                    trb.name = "share_review"
                    trb.category = trigger_page
                    trb.label = trigger_id
                    trb.source = "button_tap"
                    trb.send()
                    // A review share requires restaurant data: a null snippet throws at
                    // restSnippet!!.
                    val restaurantText =
                        "${restSnippet!!.getRestaurantName()}, ${restSnippet.getRestaurantAddress()}"
                    // The leading space separates the link from the formatted share text it is
                    // appended to.
                    val url: String = " https://share.example/review/" + review.getReviewId()
                    var shareText: String = ResourceUtils.getFormattedString(R.string.share_review, restaurantText)
                    shareText += url
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                    feedListFragment.getActivity()!!.startActivity(Intent.createChooser(shareIntent, ResourceUtils.getString(R.string.toast_share_longpress)))
                }
                // The review tracking event is sent even when the fragment is not added and no
                // chooser opened.
                val instance: ReviewPageTrackerImpl = ReviewPageTrackerImpl
                val resId: Int = review.getRestaurant().getId()
                val reviewId: Int = review.getReviewId()
                instance.trackEvent(
                    "review_comment_view_all",
                    "listing",
                    resId.toString(),
                    reviewId.toString()
                )
            }
            if (data is FeedPhotoItemRvData) {
                val photos: ArrayList<ZPhotoDetails>? = data.zPhotoDetails
                if (ListUtils.isEmpty(photos)) {
                    return
                }
                val feedListFragment = view as FeedListFragment
                val photoDetails: ZPhotoDetails = photos!![0]
                val trigger_page: String? = triggerPage
                val trigger_id: String? = triggerIdentifier
                if (!feedListFragment.isAdded) {
                    return
                }
                val trb: TrackingRecord.TrackingRecordBuilder = TrackingRecord.TrackingRecordBuilder()
                trb.name = "share_photo"
                trb.category = trigger_page
                trb.label = trigger_id
                trb.source = "button_tap"
                trb.send()
                val photoId: String? = photoDetails.getId()
                // Without restaurant data the text stays empty, and the general photo share string
                // is used.
                var restaurantText = ""
                if (restSnippet != null) {
                    restaurantText = "${restSnippet.getRestaurantName()}, ${restSnippet.getRestaurantAddress()}"
                }
                val share_url: String = " https://share.example/pv/" + photoId
                val shareText: String
                // Any snippet produces at least the ", " separator, which is longer than 1, so the
                // restaurant wording is chosen. For example, a name of "A" and an address of "B"
                // give "A, B". Only the empty text falls back to the general string.
                shareText = if (restaurantText.length > 1) ResourceUtils.getFormattedString(
                    R.string.share_other_photo_restaurant,
                    restaurantText
                ) + share_url else ResourceUtils.getString(R.string.share_other_photo) + share_url
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
                feedListFragment.getActivity()!!.startActivity(Intent.createChooser(shareIntent, ResourceUtils.getString(R.string.toast_share_longpress)))
            }
        } else if (data is FeedSubzoneExpertItemRvData) {
            // An expert share needs both the user and the subzone: a null for either throws at the
            // !!. The subzone's share URL is appended to the formatted text.
            val feedListFragment: FeedListFragment = view as FeedListFragment
            val subzoneExpertItemRvData: FeedSubzoneExpertItemRvData = data
            val subzone: ExpertSubzone? = subzoneExpertItemRvData.expertSubzone
            val userCompact: UserCompact? = subzoneExpertItemRvData.userCompact
            if (feedListFragment.isAdded) {
                var feedSubzoneExpertRows = ""
                feedSubzoneExpertRows += ResourceUtils.getFormattedString(
                    R.string.share_expert_story,
                    userCompact!!.get_name(),
                    subzone!!.getSubzoneName()
                )
                feedSubzoneExpertRows += subzone.getShareUrl()
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                shareIntent.putExtra(Intent.EXTRA_TEXT, feedSubzoneExpertRows)
                feedListFragment.getActivity()!!.startActivity(Intent.createChooser(shareIntent, ResourceUtils.getString(R.string.toast_share_longpress)))
            }
        }
    }

    /**
     * Adds the restaurant to the wishlist or removes it, by resId. Both string arguments are
     * empty.
     */
    final override fun onRestaurantLikeToggled(data: RestaurantSnippetData?, isLiked: Boolean) {
        if (!isActive()) {
            return
        }
        if (data == null) {
            return
        }
        val resId: Int = data.getResId()
        UploadManager.getInstance()
        UploadManager.addToWishlist("", "", resId, isLiked)
    }

    /**
     * Opens the profile for a raw user id, with the current trigger page and identifier.
     */
    final override fun onUserProfileClicked(id: Int) {
        if (!isActive()) {
            return
        }
        val feedListFragment = view as FeedListFragment
        val trigger_page: String? = triggerPage
        val trigger_id: String? = triggerIdentifier
        feedListFragment.openUserProfile(id, trigger_page, trigger_id)
    }

    /**
     * Review rows send a like or unlike through UploadManager.dispatchFailure and
     * LikeReviewAsyncTask on the shared thread pool, then record review_like. Photo rows send a
     * like for only the first photo. Expert rows are keyed by the subzone's unique id.
     */
    final override fun onItemLikeToggled(item: FeedRecyclerViewData?, isLiked: Boolean) {
        if (!isActive()) {
            return
        }
        if (item is FeedReviewItemRvData) {
            val `object`: FeedReviewItemRvData = item
            val review: BaseReview = `object`.review
            val groupId: String? = `object`.groupId
            // The action type depends only on isLiked, and both the dispatch and the async task
            // receive it.
            val actionType: Int = if (isLiked) 103 else 104
            UploadManager.getInstance().dispatchFailure(actionType, review.getReviewId(), "", null)
            LikeReviewAsyncTask().executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                review.getReviewId(),
                actionType,
                groupId
            )
            val instance: ReviewPageTrackerImpl = ReviewPageTrackerImpl
            val resId: Int = review.getRestaurant().getId()
            val reviewId: Int = review.getReviewId()
            instance.trackEvent(
                "review_like",
                "listing",
                resId.toString(),
                reviewId.toString()
            )
        } else if (item is FeedPhotoItemRvData) {
            val photos: ArrayList<ZPhotoDetails>? = item.zPhotoDetails
            if (ListUtils.isEmpty(photos)) {
                return
            }
            val photoItemRvData: FeedPhotoItemRvData = item
            NewsFeedRepository.sendPhotoLikeRequest(
                photoItemRvData.zPhotoDetails.get(0),
                photoItemRvData.groupId,
                isLiked
            )
        } else if (item is FeedSubzoneExpertItemRvData) {
            val `object`: FeedSubzoneExpertItemRvData = item
            val subzone: ExpertSubzone? = `object`.expertSubzone
            if (subzone == null) {
                return
            }
            // Expert stories use their own pair of action types. A null subzone has already
            // returned above.
            val actionType: Int =
                if (isLiked) 150 else 151
            UploadManager.getInstance().dispatchFailure(actionType, 0, subzone.getUniqueId(), null)
            LikeExpertStoryAsyncTask().executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                subzone.getUniqueId(),
                actionType
            )
        }
    }

    /**
     * position is the index the gallery opens at. Photo rows and review rows use their photo
     * lists. Special menus and merchant events build URL arrays and open the menu gallery instead.
     * Expert rows take the count from getNumPhotos rather than from the list size.
     */
    override fun onMediaClicked(position: Int, item: FeedRecyclerViewData?) {
        if (!isActive()) {
            return
        }
        val feedListFragment = view ?: return
        if (item is FeedPhotoItemRvData) {
            val photos: ArrayList<ZPhotoDetails> = item.zPhotoDetails
                ?: return
            val photoUrls: ArrayList<String>? = CommonLib.getPhotoUrls(photos)
            val photoCount: Int = photos.size
            val extras: Bundle? = createExtras(item)
            val trigger_page: String? = triggerPage
            val trigger_id: String? = triggerIdentifier
            (feedListFragment as FeedListFragment).openPhotoGallery(photoUrls, position, photoCount, extras, trigger_page, trigger_id)
        } else if (item is FeedReviewItemRvData) {
            val review: BaseReview = item.review
                ?: return
            // A review with no photos returns, so the gallery never opens on an empty list.
            if (ListUtils.isEmpty(review.getPhotos())) {
                return
            }
            val photoUrls: ArrayList<String>? = CommonLib.getPhotoUrls(review.getPhotos())
            val photoCount: Int = review.getPhotos().size
            val extras: Bundle? = createExtras(item)
            val trigger_page: String? = triggerPage
            val trigger_id: String? = triggerIdentifier
            (feedListFragment as FeedListFragment).openPhotoGallery(photoUrls, position, photoCount, extras, trigger_page, trigger_id)
        } else if (item is FeedSpecialMenuData) {
            val menu: ZSpecialMenu = item.zSpecialMenu
                ?: return
            val pages: List<*>? = menu.getMenuPages()
            var restaurantMenus: Array<String?>? = null
            // With no menu pages, restaurantMenus stays null and the menu gallery receives null.
            if (!ListUtils.isEmpty(pages)) {
                restaurantMenus = arrayOfNulls(pages!!.size)
                var i = 0
                while (i < pages.size) {
                    // Each page is cast to RestaurantMenu, so a page of another type throws
                    // ClassCastException.
                    restaurantMenus[i] = (pages[i] as RestaurantMenu).getUrl()
                    i++
                }
            }
            (feedListFragment as FeedListFragment).openMenuGallery(position, restaurantMenus)
        } else if (item is FeedMerchantEventData) {
            val eventData: ZEvent = item.zEvent
                ?: return
            val photos: List<*>? = eventData.getEventPhotos()
            var restaurantMenus: Array<String?>? = null
            if (!ListUtils.isEmpty(photos)) {
                restaurantMenus = arrayOfNulls(photos!!.size)
                for (i in photos.indices) {
                    // Event photos go into the same array slot layout as menu pages: slot i holds
                    // the URL of photo i.
                    restaurantMenus[i] = (photos[i] as ZPhotoDetails).getUrl()
                }
            }
            (feedListFragment as FeedListFragment).openMenuGallery(position, restaurantMenus)
        } else if (item is FeedSubzoneExpertItemRvData) {
            val subzone: ExpertSubzone = item.expertSubzone
                ?: return
            val photoUrls: ArrayList<String>? = CommonLib.getPhotoUrls(subzone.getPhotos())
            val photoCount: Int = subzone.getNumPhotos()
            val extras: Bundle? = createExtras(item)
            val trigger_page: String? = triggerPage
            val trigger_id: String? = triggerIdentifier
            (feedListFragment as FeedListFragment).openPhotoGallery(photoUrls, position, photoCount, extras, trigger_page, trigger_id)
        }
    }

    final override fun onHeaderClicked(data: FeedHeaderItemRvData?) {
        if (!isActive()) {
            return
        }
        if (data is FeedReviewItemRvData) {
            (view as FeedListFragment).isAdded
        }
        if (data is FeedPhotoItemRvData) {
            (view as FeedListFragment).isAdded
        }
    }

    final override fun onClick(view: View?) {
    }

    final override fun onMerchantPostClicked(headerData: MerchantPost?) {}

    override fun onPostSelected(merchantPost: MerchantPost?) {}

    override fun onCleared() {}

    /**
     * A row's photo tapped (the rows' photo listeners pass the photo's index and the row): its gallery opens there.
     */
    override fun onItemUpdated(position: Int, updatedData: FeedRecyclerViewData?) = onMediaClicked(position, updatedData)

    /**
     * Forwards the tag tap and its position to the view. It does nothing when no view is attached.
     */
    final override fun onReviewTagClicked(position: Int, tag: ReviewTag?) {
        val feedListFragment = view
        feedListFragment?.onReviewTagClicked(position, tag)
    }

    // The row view models' handlers (FeedReviewViewModel, BlogItemViewModel), through the ones above.
    override fun onReviewSelected(review: Review?) = onReviewCommentsClicked(review)
    /**
     * A review click passes through onReviewSelected to onReviewCommentsClicked, so both open the
     * review detail.
     */
    override fun onReviewClicked(review: Review?) = onReviewSelected(review)
    /**
     * A review position selection and a header action both forward the index to the view through
     * onPositionChanged.
     */
    override fun onReviewPositionSelected(position: Int) = onPositionChanged(position)
    override fun onDetailsClicked(data: FeedRecyclerViewData?) = onFeedItemClicked(data)
    override fun onCommentClicked(data: FeedRecyclerViewData?) = onFeedItemClicked(data)
    override fun onLikeClicked(data: FeedRecyclerViewData?, isLiked: Boolean) = onItemLikeToggled(data, isLiked)
    override fun onHeaderAction(i: Int) = onPositionChanged(i)
    override fun onHeaderClick(data: FeedHeaderItemRvData?) = onHeaderClicked(data)

    /**
     * Forwards the position to the view, or does nothing after onDestroy has cleared it.
     */
    final override fun onPositionChanged(position: Int) {
        val feedListFragment = view
        feedListFragment?.onPositionChanged(position)
    }

    /**
     * Opens the review detail for the given review. A null review throws at review!!.
     */
    final override fun onReviewCommentsClicked(review: Review?) {
        if (!isActive()) {
            return
        }
        val feedListFragment = view as FeedListFragment
        val reviewId: Int = review!!.getReviewId()
        val trigger_page: String? = triggerPage
        val trigger_id: String? = triggerIdentifier
        review.getRestaurant().getId()
        feedListFragment.openReviewDetail(trigger_page, trigger_id, reviewId)
    }

    /** Refresher that posted work (FeedRefreshRunnable) runs: this view model, reloading as a pending refresh does. */
    fun getRefresher(): FeedListFragmentViewModel = this

    /**
     * Public entry point for reloading, with the same effect as onPendingRefresh.
     */
    fun refresh() = onPendingRefresh()

    /** Screen that holds the feed list; posted work reads the view model from it when it runs. */
    interface FeedListFragmentHost {
        fun getViewModel(): FeedListFragmentViewModel
    }

    /**
     * Screen contract for the view model: tab callbacks, restaurant callbacks, position changes
     * and tag taps. The many casts to FeedListFragment elsewhere mean the implementation in use
     * must be that fragment.
     */
    interface FeedListView : RestaurantViewCallback, FeedTabsViewModel.TabLayoutListener {
        val isOverlayEnabled: Boolean
        fun onPositionChanged(position: Int)
        fun onReviewTagClicked(pos: Int, opt: ReviewTag?)
    }
}
