/*
 * Hooks that ApiActionCallback calls to run a returned action or to replace a snippet's content
 * with response data, which may be null.
 */
package com.zomato.android.zcommons.genericbottomsheet

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.snippets.SnippetResponseData

abstract class GenericBottomSheetApiCallHelper {
    abstract fun executeAction(actionItem: ActionItemData?)

    abstract fun updateSnippet(rvData: UniversalRvData, snippetResponseData: SnippetResponseData?)
}
