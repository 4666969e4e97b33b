/*
 * Drives the full-screen video page. On construction it asks the repository for data, then maps
 * the repository's LiveData into overlay, success-data and item-list streams. Deeplink clicks on
 * restaurant cards and action items, expand or collapse changes, and full-screen taps are posted
 * as one-shot events on eventLiveData. Video pause and resume follow the host lifecycle through
 * videoSnippet, which is released when the view model is cleared.
 */
package com.library.zomato.ordering.fullScreenVideoType1.domain

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.library.zomato.ordering.fullScreenVideoType1.data.FullScreenVideoPlayer0Repository
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.commons.network.Resource
import com.zomato.ui.android.recyclerViews.universalRV.viewmodels.ExpandCollapseVM
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.recyclerview.ActionItemClickListener
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.video.toro.media.PlaybackInfo
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.video.timeDependant.ZStickyCtaData
import com.zomato.ui.lib.organisms.snippets.interactions.BaseInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseData
import com.zomato.ui.lib.organisms.snippets.video.data.BaseVideoData
import java.util.TreeSet

class FullScreenVideoPlayer0ViewModel(val repository: FullScreenVideoPlayer0Repository) :
        ViewModel(), LifecycleObserver, FullScreenVideoSnippetVM.Listener, ExpandCollapseVM.Interaction,
        BaseInteraction, ActionItemClickListener {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * This runs before the mapped LiveData below are initialised. That is harmless because
     * provideData posts asynchronously, and map forwards the latest value once something observes
     * it.
     */
    init {
        repository.provideData()
    }

    val overlayData: NitroOverlayData = NitroOverlayData()

    var videoSnippet: FullScreenVideoSnippetVM? = null

    var playOnResume = false

    /**
     * Emits the same overlayData instance on every repository change. Observers are only nudged;
     * the object itself is not updated here.
     */
    val resultLiveData = repository.data.map {
        overlayData
    }

    val successDataLiveData = repository.data.map {
        if (it.status == Resource.Status.SUCCESS) it.data else null
    }

    val stickyCtaLiveData = MutableLiveData<ZStickyCtaData>()

    /**
     * On success this hands out the items list itself rather than a copy, so any later change to
     * items is seen by holders. Any other status yields a new empty list.
     */
    val itemsLiveData = repository.data.map {
        if (it.status == Resource.Status.SUCCESS) items else mutableListOf<UniversalRvData>()
    }


    val eventLiveData = SingleLiveEvent<FullScreenVideoEvent>()

    val items = ArrayList<UniversalRvData>()

    /**
     * A TreeSet keeps the indices in ascending order and drops duplicates.
     */
    val pendingIndices = TreeSet<Int>()

    /**
     * An event is posted only when the card's click action is a DeeplinkActionData with a non-null
     * url. Both extra actions are ignored.
     */
    override fun onRestaurantClick(data: ZResCardBaseData?, firstAction: ActionItemData?, secondAction: ActionItemData?) {
        val originClick: ActionItemData? = data?.clickAction
        if (originClick?.actionData is DeeplinkActionData) {
            (originClick.actionData as DeeplinkActionData).url?.let {
                eventLiveData.postValue(FullScreenVideoEvent.DeeplinkEvent(it))
            }
        }
    }

    override fun onPlaybackStarted() {
    }

    override fun onExpandStateChanged(expanded: Boolean) {
        if (expanded) {
            // Both events pass the same items reference, not a snapshot.
            eventLiveData.postValue(FullScreenVideoEvent.ExpandList(items))
        } else {
            eventLiveData.postValue(FullScreenVideoEvent.CollapseList(items))
        }
    }

    override fun onIndexChanged(index: Int) {
        pendingIndices.forEach {
        }
    }

    override fun onActionItemClicked(actionItemData: ActionItemData, isSelected: Boolean) {
        if (actionItemData.actionData is DeeplinkActionData) {
            (actionItemData.actionData as DeeplinkActionData).url?.let {
                eventLiveData.postValue(FullScreenVideoEvent.DeeplinkEvent(it))
            }
        }
    }

    override fun videoPlaybackEnded(): Boolean {
        return true;
    }

    override fun onVideoThresholdReached(data: ActionItemData?) {
    }

    /**
     * The player is released first, then the repository is told to tear down.
     */
    override fun onCleared() {
        videoSnippet?.release()
        repository.onDestroy()
    }

    /**
     * This takes effect only when the view model is registered as a lifecycle observer. With a
     * null videoSnippet it does nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() = videoSnippet?.onResume()

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() = videoSnippet?.onPause()

    override fun onFullScreenClicked(data: BaseVideoData, playbackInfo: PlaybackInfo) {
        eventLiveData.postValue(FullScreenVideoEvent.FullScreenClicked)
    }

}
