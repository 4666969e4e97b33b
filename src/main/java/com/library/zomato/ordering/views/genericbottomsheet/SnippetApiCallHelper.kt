/*
 * Connects the shared bottom sheet API call helper to this screen: actions go to the snippet
 * interaction provider, and snippet updates go to the sheet's view model, skipped when it is null.
 */
package com.library.zomato.ordering.views.genericbottomsheet

import com.zomato.android.zcommons.genericbottomsheet.GenericBottomSheetApiCallHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

internal class SnippetApiCallHelper(
    private val provider: SnippetInteractionProvider,
    private val sheet: GenericBottomSheetV2
) : GenericBottomSheetApiCallHelper() {

    override fun executeAction(data: ActionItemData?) {
        // No click-handler data or callback is passed with the action.
        provider.handleClickActionEvent(data, null, null)
    }

    override fun updateSnippet(universalRvData: UniversalRvData, data: SnippetResponseData?) {
        sheet.vm?.updateUiSnippet(universalRvData, data)
    }
}
