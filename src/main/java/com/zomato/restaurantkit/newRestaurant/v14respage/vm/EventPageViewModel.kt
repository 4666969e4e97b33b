package com.zomato.restaurantkit.newRestaurant.v14respage.vm

import android.os.Bundle
import com.zomato.restaurantkit.newRestaurant.models.FeedMerchantEventData
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.ResPageBaseView
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.ResPagePostRepository
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.ResPageRepository
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.ResPageView
import com.zomato.zdatakit.restaurantModals.RestaurantCompact
import com.zomato.zdatakit.restaurantModals.ZMerchantPost

/**
 * Posts page showing one event: its repository fetches the single post when only ids are given,
 * and the page's share action is offered once the event is known.
 */
class EventPageViewModel(bundle: Bundle?, listener: EventPageListener?) :
    RestaurantPostsViewModel(bundle, listener), ResPageView {

    /**
     * Null until this class's own initialisation has run; the repository's first refresh happens
     * in the superclass constructor, and a reply arriving before that is not shown.
     */
    @JvmField
    var listData: ArrayList<FeedRecyclerViewData>? = null

    var eventData: FeedMerchantEventData? = null

    init {
        listData = ArrayList()
        loadListData()
    }

    override fun createPresenter(baseView: ResPageBaseView?, bundle: Bundle?): ResPageRepository {
        return ResPagePostRepository(this, bundle)
    }

    /**
     * Rebuilds the list from the repository's header items and posts and tells the host whether
     * the event can be shared.
     */
    fun loadListData() {
        val data = listData ?: return
        data.clear()
        presenter.buildHeaderItems()?.let { data.addAll(it as List<FeedRecyclerViewData>) }
        data.addAll(buildPostItems(presenter.posts as ArrayList<ZMerchantPost?>))
        getAdapter().replaceItems(data)
        eventData = data.firstOrNull { it is FeedMerchantEventData } as? FeedMerchantEventData
        (listener as? EventPageListener)?.setShareVisible(eventData != null)
    }

    interface EventPageListener : PostActionListener {
        fun scrollToTop()
        fun shareEvent(message: String?)
        fun dismissCallFragment(): Boolean
        fun openUrl(url: String?)
        fun callRestaurant(restaurant: RestaurantCompact?)
        fun setShareVisible(isVisible: Boolean)
        fun openPhotoGallery(title: String?, urls: Array<String?>?, row: Int)
    }
}
