/*
 * Builds a restaurant's merchant post list and turns item events into PostActionListener calls.
 * Construction creates a ResPageRepository and refreshes it at once; onDataLoaded fills the
 * MerchantPostAdapter with the repository's header items, then the items buildPostItems makes from
 * its posts. onDestroy detaches the repository, sets destroyed and drops the listener, after which
 * the share and gallery callbacks return early.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import android.os.Bundle
import com.application.zomato.user.profile.model.FeedPhotoItemRvData
import com.application.zomato.R
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData
import com.zomato.restaurantkit.newRestaurant.models.FeedSpecialMenuData
import com.zomato.restaurantkit.newRestaurant.models.GenericPostData
import com.zomato.restaurantkit.newRestaurant.models.ShareableItem
import com.zomato.restaurantkit.newRestaurant.v14respage.adapters.MerchantPostAdapter
import com.zomato.restaurantkit.newRestaurant.v14respage.models.MerchantPostEvent
import com.zomato.restaurantkit.newRestaurant.v14respage.models.MerchantPostMenu
import com.zomato.restaurantkit.newRestaurant.v14respage.models.MerchantPostPromo
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.ResPageBaseView
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.ResPageRepository
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantEventViewModel
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedMerchantPromoViewModel
import com.zomato.restaurantkit.newRestaurant.viewmodel.FeedSpecialMenuViewModel
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener
import com.zomato.ui.android.nitro.snippets.restaurant.data.RestaurantSnippetData
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData
import com.zomato.ui.android.simpleRvActivity.NitroOverlayRecyclerViewViewModel
import com.zomato.zdatakit.restaurantModals.GenericPost
import com.zomato.zdatakit.restaurantModals.MerchantPost
import com.zomato.zdatakit.restaurantModals.RestaurantMenu
import com.zomato.zdatakit.restaurantModals.ZEvent
import com.zomato.zdatakit.restaurantModals.ZMerchantPost
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails
import com.zomato.zdatakit.restaurantModals.ZPromo
import com.zomato.zdatakit.restaurantModals.ZSpecialMenu

open class RestaurantPostsViewModel(bundle: Bundle?, @JvmField var listener: PostActionListener?) :
    NitroOverlayRecyclerViewViewModel<MerchantPostAdapter>(),
    RecyclerViewListener,
    FeedMerchantEventViewModel.MerchantEventHost,
    FeedSpecialMenuViewModel.SpecialMenuHost,
    FeedMerchantPromoViewModel.PromoHost,
    ResPageBaseView {

    @JvmField
    var presenter: ResPageRepository
    var destroyed: Boolean = false

    override fun createAdapter(): MerchantPostAdapter {
        return MerchantPostAdapter(this)
    }

    /**
     * createPresenter is open and runs during construction, so an override executes before a
     * subclass's own properties are initialized and must not rely on them.
     */
    init {
        presenter = createPresenter(this, bundle)
        presenter.refresh()
    }

    open fun createPresenter(baseView: ResPageBaseView?, bundle: Bundle?): ResPageRepository {
        return ResPageRepository(baseView, bundle)
    }

    /**
     * Replaces the adapter contents: setItems installs the header items, then the post items are
     * appended after them.
     */
    override fun onDataLoaded() {
        if (presenter == null) return

        (getAdapter() as MerchantPostAdapter).setItems(presenter.buildHeaderItems() as List<FeedRecyclerViewData>)
        (getAdapter() as MerchantPostAdapter).addItemsToEnd(buildPostItems(presenter.posts as ArrayList<ZMerchantPost?>))
    }

    /**
     * Maps each non-null post by the type of its merchantPost: events, promos and special menus
     * become their MerchantPost wrappers with bottom separator type 0, generic posts become
     * GenericPostData with the restaurant id, and any other type is skipped. For example, posts
     * [event, null, generic] give [bookmark, section header, event, generic], while on an
     * EventPageViewModel the same input gives just [event, generic].
     */
    @Suppress("LocalVariableName")
    fun buildPostItems(_posts: ArrayList<ZMerchantPost?>?): ArrayList<FeedRecyclerViewData> {
        val restaurant = presenter.restaurant
        val items = ArrayList<FeedRecyclerViewData>()
        if (!(_posts == null || ListUtils.isEmpty(_posts))) {
            for (post in _posts) {
                if (post == null) continue
                val merchantPost =
                    when (val postdata = post.merchantPost) {
                        is ZEvent -> MerchantPostEvent(restaurant, postdata).also {
                            it.bottomSeperatorType = 0
                        }
                        is ZPromo -> MerchantPostPromo(restaurant, postdata).also {
                            it.bottomSeperatorType = 0
                        }
                        is ZSpecialMenu -> MerchantPostMenu(restaurant, postdata).also {
                            it.bottomSeperatorType = 0
                        }
                        is GenericPost -> GenericPostData(postdata, restaurant!!.id)
                        else -> null
                    } ?: continue

                items.add(merchantPost)
            }
        }
        ListUtils.isEmpty(_posts)

        // Only an EventPageViewModel skips the leading bookmark item and section header; every
        // other instance gets both.
        val isEventPageViewModel = this is EventPageViewModel
        var insertIndex = 0
        if (!isEventPageViewModel) {
            // A null restaurant or a null wishlist flag counts as not bookmarked.
            val hasBookmark = presenter.restaurant?.isUserWishlist == true
            items.add(0, MerchantPostAdapter.MerchantPostBookmarkItemData(hasBookmark))
            insertIndex++
        }

        if (!isEventPageViewModel) {
            items.add(insertIndex, MerchantPostAdapter.MerchantPostSectionHeaderData())
        }

        return items
    }

    fun onUserFollowClicked(userSnippetData: UserSnippetData?, askForProfile: Boolean) {
    }

    fun onRefresh() {
    }

    fun onViewAllClicked() {
    }

    fun onUserProfileClicked(restaurant_user_id: String?) {
    }

    fun onRestaurantActionClicked(restaurantSnippetData: RestaurantSnippetData?, isCheckInReview: Boolean) {
    }

    final override fun onUserClicked(userSnippetData: UserSnippetData?) {
    }

    fun onRestaurantClicked(restaurantSnippetData: RestaurantSnippetData?) {
    }

    /**
     * Reports the click only when both a listener and a post are present; the post itself is not
     * passed to the listener.
     */
    final override fun onPostSelected(post: MerchantPost?) {
        if (listener == null || post == null) return

        val restaurant = presenter.restaurant
        ZMerchantPost(post)
        listener?.onPostClicked()
    }

    final override fun onItemAction(item: ShareableItem?) {
        // Share requests are dropped after onDestroy or without a listener; a null item fails the
        // is-check and is dropped too.
        if (destroyed || listener == null) return

        if (item is ShareableItem) {
            listener?.onShareRequested(item.shareMessage)
        }
    }

    companion object {
        /**
         * Returns null for a null or empty list, else one url per element in order, so three
         * photos give a three-element array; each element must be a ZPhotoDetails or the cast
         * throws ClassCastException.
         */
        fun getPhotoUrls(list: List<*>?): Array<String?>? {
            if (list == null || ListUtils.isEmpty(list)) {
                return null
            }
            return Array(list.size) { i -> (list[i] as ZPhotoDetails).url }
        }
    }

    final override fun onPhotoSelected(photo: FeedPhotoItemRvData?, isProPicSelected: Boolean) {
    }

    /**
     * Opens a gallery at position pos: special menus use their menu page urls under the Menu
     * title, events their photos under the Event title, and generic posts their own title and
     * photos. Other data types, a missing menu or event, destruction or a missing listener do
     * nothing.
     */
    final override fun onItemUpdated(pos: Int, data: FeedRecyclerViewData?) {
        if (destroyed) return

        val listener = this.listener ?: return
        when (data) {
            is FeedSpecialMenuData -> {
                val menuObj = data.zSpecialMenu ?: return
                val menuPages = menuObj.menuPages
                listener.openGallery(
                    ResourceUtils.getString(R.string.Menu),
                    if (ListUtils.isEmpty(menuPages)) {
                        null
                    } else {
                        Array(menuPages.size) { i -> (menuPages[i] as RestaurantMenu).url }
                    },
                    pos
                )
            }

            is FeedMerchantEventData -> {
                val merchantEvent = data.zEvent ?: return
                listener.openGallery(ResourceUtils.getString(R.string.Event), getPhotoUrls(merchantEvent.eventPhotos), pos)
            }

            is GenericPostData -> {
                listener.openGallery(data.genericPost.title, getPhotoUrls(data.genericPost.photos), pos)
            }
        }

    }

    /**
     * Detaches the repository first, then sets destroyed and clears the listener before the
     * superclass teardown, so callbacks arriving afterwards return early.
     */
    final override fun onDestroy() {
        presenter.detach()
        destroyed = true
        listener = null

        super.onDestroy()
    }

    /**
     * openGallery receives the gallery title, the image urls, which may be null, and the adapter
     * position of the item that triggered it.
     */
    interface PostActionListener {
        fun onPostClicked()
        fun openGallery(title: String?, options: Array<String?>?, pos: Int)
        fun onShareRequested(shareMessage: String?)
    }
}
