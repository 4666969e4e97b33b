/*
 * Both callbacks send only the tapped action to the carousel listener through
 * onCarouselItemButtonClicked, so the listener cannot tell which callback fired. Nothing is sent
 * when the adapter has no listener.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.imagetimer.type1.ImageTimerSnippetType1Container
import com.zomato.ui.lib.organisms.snippets.imagetimer.type1.ImageTimerSnippetType1ContainerData

/**
 * Forwards the timer page's action taps to the carousel's listener.
 */
class TimerSnippetInteraction(
    private val adapter: CarouselGalleryPagerAdapter,
    private val item: ZCarouselGalleryRvDataItem?
) : ImageTimerSnippetType1Container.ImageTimerSnippetType1Interaction {

    /**
     * The container data is dropped, and only the action goes on.
     */
    override fun onActionItemClickedWithData(actionItemData: ActionItemData, data: ImageTimerSnippetType1ContainerData) {
        adapter.listener?.onCarouselItemButtonClicked(actionItemData)
    }

    override fun onActionItemClicked(actionItemData: ActionItemData) {
        adapter.listener?.onCarouselItemButtonClicked(actionItemData)
    }
}
