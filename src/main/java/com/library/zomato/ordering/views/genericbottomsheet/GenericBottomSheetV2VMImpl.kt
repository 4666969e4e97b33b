package com.library.zomato.ordering.views.genericbottomsheet

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.instructions.tracker.AudioInstructionTracker
import com.zomato.android.zcommons.baseinterface.IBaseCommonSnippetInteractionProvider
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheetVM
import com.zomato.android.zcommons.genericbottomsheet.BaseGenericBottomSheetVMImpl
import com.zomato.reviewsFeed.feed.snippets.viewholder.FeedSnippetType14ViewHolder
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

/**
 * The ordering generic bottom sheet's view model: the sheet's content, overlay, buttons and snippet
 * callbacks are the common sheet view model's; this adds the ordering snippet callbacks (which do
 * nothing unless overridden) and the audio instruction tracking of GenericBottomSheetV2VM.
 */
class GenericBottomSheetV2VMImpl(
    baseViewModel: BaseGenericBottomSheetVMImpl
) : ViewModel(), GenericBottomSheetV2VM, BaseGenericBottomSheetVM by baseViewModel, BaseSnippetInteractionProvider,
    FeedSnippetType14ViewHolder.FeedSnippetType14Listener {

    class Factory(
        private val data: GenericBottomSheetData?,
        private val interactionProvider: IBaseCommonSnippetInteractionProvider
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            GenericBottomSheetV2VMImpl(BaseGenericBottomSheetVMImpl(data, interactionProvider)) as T
    }

    override fun trackAudioViewClickEvent(paramsAsKeyValuePairs: String) {
        AudioInstructionTracker.trackAudioSnippetAction(paramsAsKeyValuePairs, null, null)
    }

    // The feed snippet's icons without a click action of their own change nothing on this sheet.
    override fun leftIconClicked() {}

    override fun rightIconClicked() {}
}
