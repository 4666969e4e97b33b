package com.zomato.ui.lib.organisms.snippets.imagetext.v2_type7

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Ready-to-draw form of the type 7 snippet: image or animation, icon, title and subtitle, a
 * badge and a tag, on a background color that may be rounded or a circle. alpha dims the item
 * (fully opaque when null).
 */
data class ZV2ImageTextSnippetDataType7(
    val titleData: ZTextData? = null,
    val imageData: ZImageData? = null,
    val iconData: ZIconData? = null,
    val subtitleData: ZTextData? = null,
    val badge: BadgeData? = null,
    val bgColor: ZColorData? = null,
    val bgRounded: Boolean = false,
    val alpha: Float? = null,
    val actionItemData: ActionItemData? = null,
    val tagData: ZTagData? = null,
    val bgCircle: Boolean = false
) : BaseSnippetData(), UniversalRvData {

    /** Same as actionItemData. */
    val clickAction: ActionItemData?
        get() = actionItemData
}
