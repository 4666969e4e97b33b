/*
 * Links ScaleWithSlideItemAnimator to the home list. Scaling applies to V2Type3ResCardView cards
 * and sliding to SnippetHeaderType4ViewV2 and ZTagLayout5 views. At scale start and end a card
 * gets ApiRequestPayload(false), and carousel cards also stop auto-scroll at the start. At slide
 * start, a horizontal-list row gets a posted HomeBindRunnable of type 0. At slide end, a full
 * rebind of the holder's row is posted.
 */
package com.library.zomato.ordering.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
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

class HomeScaleAnimatorCallback(
    private val adapter: UniversalAdapter,
    private val recyclerView: Container,
    private val position: Int
) : ScaleWithSlideItemAnimator.AnimationCallback {
    override fun isScaleView(itemView: View): Boolean {
        return itemView is V2Type3ResCardView
    }

    override fun onScaleStart(holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView
        if (itemView is V2Type3ResCardView) {
           (itemView as? ZV2ResCardCarouselType3)?.updateAutoScroll(false)
            itemView.handlePayload(ApiRequestPayload(false))
        }
    }

    override fun isSlideView(itemView: View): Boolean {
        return itemView is SnippetHeaderType4ViewV2 || itemView is ZTagLayout5
    }

    override fun onScaleEnd(holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView
        if (itemView is V2Type3ResCardView) {
            itemView.handlePayload(ApiRequestPayload(false))
        }
    }

    override fun onSlideStart(holder: RecyclerView.ViewHolder) {
        val items = adapter.items

        if (ListUtils2.getItemAtIndex(holder.bindingAdapterPosition, items) is HorizontalRvData) {
            // position becomes the runnable's index, so the scroll distance is round(position ×
            // 0.9), for example 20 gives 18.
            recyclerView.post(HomeBindRunnable(position, 0, holder, recyclerView, adapter))
        }
    }

    override fun onSlideEnd(holder: RecyclerView.ViewHolder) {
        // bindingAdapterPosition is read when the posted block runs, not when the slide ends.
        recyclerView.post { adapter.notifyItemChanged(holder.bindingAdapterPosition) }
    }
}
