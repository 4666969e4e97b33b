/*
 * Wraps a single tag as one recycler list item.
 */
package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Only tagData is required; clickAction and imageTagData default to null when not given.
 */
data class SingleTagSnippetData(
    val tagData: ZTagData,
    val clickAction: ActionItemData? = null,
    val imageTagData: TagData? = null
) : UniversalRvData
