/*
 * Defines what an awards screen's view model must offer: loading awards, running actions, turning
 * snippet lists into recycler rows and logging tracking events. Its commands return nothing, so
 * their results surface through the LiveData getters and the mutable properties, which the screen
 * observes or sets.
 */
package com.library.zomato.ordering.zomatoAwards.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.library.zomato.ordering.zomatoAwards.ZomatoAwardsFragment
import com.library.zomato.ordering.zomatoAwards.data.VoteApiData
import com.library.zomato.ordering.zomatoAwards.data.ZomatoAwardsApiData
import com.zomato.android.locationkit.utils.LocationSearchActivityStarterConfig
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

interface ZomatoAwardsViewModel {
    fun fetchAwards()
    fun handleAction(actionItemData: ActionItemData?, sourceId: String?)
    /**
     * Maps a nullable snippet list, tagged by a list type, to recycler rows. The return type is a
     * concrete ArrayList, so callers may append to it.
     */
    fun buildItemList(listType: String?, list: List<SnippetResponseData>?): ArrayList<UniversalRvData>
    fun trackEvent(category: String?, action: String?, label: String?)
    fun getShowProgressLiveData(): MutableLiveData<Boolean>
    /**
     * Getters typed as MediatorLiveData let an implementation feed them from other LiveData
     * sources. The rest are plain MutableLiveData that any holder can set.
     */
    fun getRvDataLiveData(): MediatorLiveData<ArrayList<UniversalRvData>>
    fun getErrorMessageLiveData(): MediatorLiveData<String?>
    fun getSuccessLiveData(): MutableLiveData<Boolean>
    fun getLoadingLiveData(): MutableLiveData<NitroOverlayData>
    fun getActionLiveData(): MutableLiveData<NitroOverlayData>
    fun getVoteLiveData(): MutableLiveData<Boolean>
    fun getVoteResultLiveData():MediatorLiveData<VoteApiData?>
    fun getAwardsDataLiveData():MediatorLiveData<ZomatoAwardsApiData>
    var requestType: ZomatoAwardsFragment.Companion.RequestType?
    var voteApiHelperData: Pair<ActionItemData?, String?>
    var listener: ZomatoAwardsFragment.ExpandedState?
    fun getHeaderDataLD(): LiveData<SnippetResponseData?>
    val locationConfig: LocationSearchActivityStarterConfig
    val itemList: ArrayList<String>

    /**
     * Both maps are keyed by String: sectionsMap holds a list of snippets per key, while
     * snippetsMap holds one snippet per key.
     */
    val sectionsMap: HashMap<String, List<SnippetResponseData>>
    val snippetsMap: HashMap<String, SnippetResponseData>
}
