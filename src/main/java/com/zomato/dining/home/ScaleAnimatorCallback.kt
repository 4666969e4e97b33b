/*
 * Receives ScaleWithSlideItemAnimator callbacks for one list. It sends V2Type3ResCardView items a
 * payload when their animation starts and ends. It posts deferred tasks to the list when holders
 * appear or disappear. It answers which views scale and which are V2Type3 cards.
 */
package com.zomato.dining.home

import android.view.View
import androidx.camera.camera2.internal.q1
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.app.orderkit.ActionRunnable
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.ApiRequestPayload
import com.zomato.ui.atomiclib.utils.rv.data.HorizontalRvData
import com.zomato.ui.atomiclib.utils.rv.itemAnimator.ScaleWithSlideItemAnimator
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType4ViewV2
import com.zomato.ui.lib.organisms.snippets.imagetext.tag.type5.ZTagLayout5
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.V2Type3ResCardView
import com.zomato.ui.lib.organisms.snippets.rescards.v2type3.ZV2ResCardCarouselType3

class ScaleAnimatorCallback(
    val adapter: UniversalAdapter,
    val recyclerView: Container,
    val index: Int,
) : ScaleWithSlideItemAnimator.ItemAnimatorCallback {

    /**
     * Turns off auto scroll only for a card that is also a ZV2ResCardCarouselType3, but sends the
     * payload to every V2Type3ResCardView.
     */
    override fun onAnimationStart(holder: RecyclerView.ViewHolder) {
        (holder.itemView as? V2Type3ResCardView)?.let {
            (it as? ZV2ResCardCarouselType3)?.updateAutoScroll(false)
            (holder.itemView as? V2Type3ResCardView)?.handlePayload(ApiRequestPayload(false))
        }
    }

    override fun onAnimationEnd(holder: RecyclerView.ViewHolder) {
        (holder.itemView as? V2Type3ResCardView)?.handlePayload(ApiRequestPayload(false))
    }

    override fun onAppear(holder: RecyclerView.ViewHolder) {
        // A holder that is no longer bound gives NO_POSITION here, and the check below lets only
        // HorizontalRvData through.
        val data = ListUtils2.getItemSafely(holder.bindingAdapterPosition, adapter.items)

        if (data is HorizontalRvData) {
            // Posting runs the ActionRunnable later from the list's message queue rather than
            // inside the animator callback.
            recyclerView.post(
                (ActionRunnable(
                    holder,
                    recyclerView,
                    adapter,
                    index
                ))
            )
        }
    }

    override fun onDisappear(holder: RecyclerView.ViewHolder) {
        // Like the appear case, this work is posted to the list's queue instead of running inline.
        recyclerView.post((q1(recyclerView, 11, adapter, holder)))
    }

    /**
     * Only SnippetHeaderType4ViewV2 and ZTagLayout5 count as scalable.
     */
    override fun isScalable(view: View) = when (view) {

        is SnippetHeaderType4ViewV2,
        is ZTagLayout5 -> true

        else -> false
    }

    override fun isV2Type3Card(view: View): Boolean {
        return (view as? V2Type3ResCardView) != null
    }

}
