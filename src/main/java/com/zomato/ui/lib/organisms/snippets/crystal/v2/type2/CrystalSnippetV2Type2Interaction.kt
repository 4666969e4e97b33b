/*
 * Callbacks for type-2 crystal snippets, covering taps on the whole snippet, left image, subtitle,
 * right title, retry and timeline items, plus action items. It extends TooltipPresenter.
 */
package com.zomato.ui.lib.organisms.snippets.crystal.v2.type2

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.data.TooltipPresenter
import com.zomato.ui.lib.organisms.snippets.crystal.type2.CrystalSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.timeline.TimelineLoadingCallback

interface CrystalSnippetV2Type2Interaction : TooltipPresenter {
    fun onCrystalSnippetV2Type2Clicked(actionItemData: ActionItemData?)
    fun onLeftImageClicked(data: CrystalSnippetDataType2)
    fun onSubtitleClicked(data: CrystalSnippetDataType2)
    fun onRightTitleClicked(data: CrystalSnippetDataType2)
    fun onRetryClicked()
    /**
     * Receives the item data for the tapped timeline entry together with a nullable
     * TimelineLoadingCallback.
     */
    fun onTimelineItemClicked(
        data: CrystalSnippetDataType2,
        timelineLoadingCallback: TimelineLoadingCallback?
    )

    fun onActionItemClicked(actionItem: ActionItemData?)
}
