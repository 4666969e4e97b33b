/*
 * Connects the generic listing fragment to a pull-to-refresh snippet. When the snippet binds, its
 * success actions are applied to the live fragment: update_snippet actions refresh or replace
 * adapter items whose id matches, and other actions go to the fragment's click handler. Binding
 * then may detach the pull touch listener for one-shot snippets, notifies the first video snippet
 * to play, and schedules a delayed runnable when the view model holds a polling time.
 * setRefreshing copies the refresh state onto the stored snippet data and its rendered view.
 */
package com.zomato.android.zcommons.genericlisting.view

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.library.zomato.ordering.views.actionBar.ViewActionRunnable
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.UpdateSnippetActionData
import com.zomato.ui.lib.data.pulltorefresh.PullToRefreshSnippetType1Data
import com.zomato.ui.lib.data.pulltorefresh.PullToRefreshSnippetType1View
import com.zomato.ui.lib.organisms.snippets.counter.CounterSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.organisms.snippets.videoSnippets.VideoSnippetDataType7
import com.zomato.ui.lib.utils.rv.pulltorefresh.PullToRefreshHost
import com.zomato.ui.lib.utils.rv.viewrenderer.CounterSnippetType1VR
import com.zomato.ui.lib.utils.rv.viewrenderer.VideoSnippetType7VR
import java.util.concurrent.TimeUnit

class PullToRefreshHandler(val fragment: GenericListingFragment) : PullToRefreshHost {
    override fun bindPullToRefresh(
        activity: FragmentActivity,
        model: UniversalRvData,
        adapter: UniversalAdapter
    ) {
        // Binding stops at once for a finishing or destroyed activity.
        if (activity.isFinishing || activity.isDestroyed) return
        if (model is PullToRefreshSnippetType1Data) {
            (model as? PullToRefreshSnippetType1Data)?.successActionList?.let {
                // Actions run only while the fragment is added and its own activity is alive,
                // which is checked separately from the activity passed in.
                if (fragment.isAdded) {
                    val fragmentActivity = fragment.activity
                    if (fragmentActivity != null && !fragmentActivity.isDestroyed && !fragmentActivity.isFinishing) {
                        it.forEach {
                            when (it.actionType) {
                                "update_snippet" -> {
                                    // The target id comes from the first source that yields one:
                                    // the snippet data itself if it is Identifiable, then the
                                    // first item of a SnippetItemListResponse, then the data's own
                                    // id, then its snippetConfig identifier. For example, a list
                                    // response whose first item has id "a" targets "a".
                                    var identifier = (it.actionData as? UpdateSnippetActionData).let {
                                        (it?.data?.snippetData as? Identifiable)?.id
                                            ?: ((it?.data?.snippetData as? SnippetItemListResponse<*>)?.itemList?.firstOrNull() as? Identifiable)?.id
                                            ?: it?.data?.id ?: it?.data?.snippetConfig?.identifier
                                    }
                                    ((it.actionData as? UpdateSnippetActionData)?.data?.snippetData as? UniversalRvData)?.let {
                                        // Every matching item is updated, not only the first one.
                                        for ((index, item) in ((fragment.adapter?.items
                                            ?: emptyList<UniversalRvData>()).withIndex())) {
                                            if (item is CounterSnippetDataType1 && item.id == identifier) {
                                                (it as? CounterSnippetDataType1)?.let {
                                                    // Counter snippets get a payload change so the
                                                    // existing view rebinds in place; if the new data
                                                    // isn't a counter, the item is left unchanged.
                                                    fragment.adapter?.notifyItemChanged(
                                                        index,
                                                        CounterSnippetType1VR.Payload.DataPayload(it)
                                                    )
                                                }
                                            } else if (item is Identifiable && item.id == identifier) {
                                                // Other identifiable matches are replaced with the
                                                // new data in full.
                                                fragment.adapter?.setItemAt(index, it)
                                            }
                                        }
                                    }
                                }
                                else -> {
                                    // Any other action type goes through the fragment's normal
                                    // click-action resolution.
                                    fragment.handleClickAction(
                                        it,
                                        FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
                                        null
                                    )
                                }
                            }
                        }
                    }
                }
            }
            fragment.recyclerView?.let { recyclerView ->
                if ((model as PullToRefreshSnippetType1Data).shouldAllowOnlyOnce == true) {
                    // For snippets allowed only once, the pull handler's touch listener is removed
                    // from the list and cleared, so that gesture no longer reaches the handler.
                    fragment.callbackHelper?.pullToRefresh?.pullHandler?.let {
                        it.touchListener?.let {
                            recyclerView.removeOnItemTouchListener(it)
                        }
                        it.touchListener = null
                    }
                }
            }
        }
        fragment.adapter?.items?.let { items ->
            var index = -1
            for ((i, item) in items.withIndex()) {
                // Only the first VideoSnippetDataType7 in the list is told to play.
                if (item is VideoSnippetDataType7) {
                    index = i
                    break
                }
            }
            fragment.adapter?.notifyItemChanged(
                index,
                VideoSnippetType7VR.VideoSnippetVRPayload.PlayVideo()
            )
        }

        val pollingTime =
            fragment.viewModel?.pollingLiveData?.value?.pollingTime
        // A polling time from the view model, in seconds, schedules a ViewActionRunnable for the
        // fragment on the main thread after that delay; each bind that finds a polling time posts
        // one more.
        if (pollingTime != null) {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(
                ViewActionRunnable(fragment, 2),
                TimeUnit.SECONDS.toMillis(pollingTime)
            )
        }
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        // Does nothing unless the fragment is added and its activity is alive.
        if (fragment.isAdded) {
            val activity = fragment.activity
            if (activity == null || activity.isDestroyed || activity.isFinishing) {
                return
            }
            // The refresh flag is written onto the stored snippet data and pushed to the first
            // child of ptrView, but only when that child is a PullToRefreshSnippetType1View.
            fragment.viewModel?.pullToRefreshLiveData?.value?.let { model ->
                (model.data as? PullToRefreshSnippetType1Data)?.let {
                    it.pullToRefreshTriggered = isRefreshing
                    if ((fragment.ptrView?.childCount
                            ?: 0) >= 0 && fragment.ptrView?.getChildAt(0) is PullToRefreshSnippetType1View
                    ) {
                        (fragment.ptrView?.getChildAt(0) as? PullToRefreshSnippetType1View)?.setData(
                            it
                        )
                    }
                }
            }
        }
    }
}
