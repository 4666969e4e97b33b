/*
 * Loads a user's been-here restaurants page by page for a positional paged list. Both load methods
 * call UserService.getUserDetails synchronously with the "beenthere" type, the running offset and
 * a page size of 10. They then map each Wishlistitem to a BeenHereItem. The offset is shared
 * state: mapToItems advances it once per mapped item, so each request starts after everything
 * already delivered. Progress goes out through loadState, which is set to LOADING first and then
 * to LOADED, NO_CONTENT or FAILED.
 */
package com.application.zomato.user.profile.beenhere

import androidx.lifecycle.MutableLiveData
import androidx.paging.PositionalDataSource
import com.application.zomato.R
import com.application.zomato.helpers.PreferencesManager
import com.application.zomato.tabbed.ui.listfetchers.positionallistfetcher.PositionalListFetcher
import com.application.zomato.user.network.UserService
import com.application.zomato.user.profile.beenhere.rv.BeenHereItem
import com.zomato.android.zcommons.nocontentview.NoContentViewData
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.android.zcommons.recyclerview.BetterAdapter
import com.zomato.commons.network.LoadState
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.zdatakit.userModals.Wishlistitem
import com.library.zomato.commonskit.CommonsKitHelper

class BeenHereFetcher(val userId: Int) : PositionalListFetcher<BetterAdapter.BetterItem>() {
    private var offset = 0
    private val type = "beenthere"
    private val pageSize = 10
    /**
     * Read once, when the fetcher is built, and sent with every request next to the profile's
     * userId.
     */
    private val loggedInUserId = PreferencesManager.getUserId()
    /**
     * It is updated with postValue because the loads run on the paged list's fetch executor, not
     * on the main thread.
     */
    val loadState = MutableLiveData<LoadState>()

    private val api: UserService = CommonsKitHelper.createService(UserService::class.java)

    override fun loadInitial(params: PositionalDataSource.LoadInitialParams, callback: PositionalDataSource.LoadInitialCallback<BetterAdapter.BetterItem>) {
        loadState.postValue(LoadState.LOADING)
        kotlin.runCatching {
            api.getUserDetails(userId, loggedInUserId, type, offset, pageSize, NetworkUtils.getLocaleParams()).execute()
        }.mapCatching {
            // If the body or its beenthere list is null, the elvis branch reports FAILED and the
            // callback is never called. A thrown network or parsing error goes to onFailure
            // instead.
            it.body()?.get_beenthere()?.let { beenhere ->
                if (beenhere.isEmpty()) {
                    // An empty first page is replaced by a single overlay item, so the list shows
                    // the empty state.
                    callback.onResult(buildNoContentList(), 0)
                    loadState.postValue(LoadState.NO_CONTENT)
                } else {
                    callback.onResult(mapToItems(beenhere), 0)
                    loadState.postValue(LoadState.LOADED)
                }
            }?: loadState.postValue(LoadState.FAILED)
        }.onFailure {
            loadState.postValue(LoadState.FAILED)
        }
    }

    override fun loadRange(params: PositionalDataSource.LoadRangeParams, callback: PositionalDataSource.LoadRangeCallback<BetterAdapter.BetterItem>) {
        loadState.postValue(LoadState.LOADING)
        kotlin.runCatching {
            api.getUserDetails(userId, loggedInUserId, type, offset, pageSize, NetworkUtils.getLocaleParams()).execute()
        }.mapCatching {
            // Later pages are passed on as returned, with no empty check. For example, after a
            // first page of 10 items the offset is 10, so this call asks for the next 10 starting
            // at 10.
            it.body()?.get_beenthere()?.let { beenhere ->
                callback.onResult(mapToItems(beenhere))
                loadState.postValue(LoadState.LOADED)
            } ?: loadState.postValue(LoadState.FAILED)
        }.onFailure {
            loadState.postValue(LoadState.FAILED)
        }
    }

    private fun mapToItems(beenhere: ArrayList<Wishlistitem>): ArrayList<BetterAdapter.BetterItem> {
        return ArrayList<BetterAdapter.BetterItem>(beenhere.size).apply {
            beenhere.forEach { item ->
                offset++
                add(
                    BeenHereItem(
                        item._id,
                        item.name,
                        item.localityVerbose,
                        item.thumb
                    )
                )
            }
        }
    }

    private fun buildNoContentList(): ArrayList<BetterAdapter.BetterItem> = ArrayList<BetterAdapter.BetterItem>().apply {
        NitroOverlayData().apply {
            sizeType = 2
            overlayType = 1
            // Tapping refresh on the empty state invalidates this data source, so the paged list
            // loads again.
            setNcvRefreshClickListener { this@BeenHereFetcher.invalidate() }
            ncvType = 2
            noContentViewData = NoContentViewData().apply {
                imageResId = -1
                titleRes = R.string.ncv_empty_been_there
                image = NoContentViewDefaults.DEFAULT_IMAGE
            }
        }.also { add(it) }
    }
}
