package com.zomato.ui.lib.organisms.snippets.imagetext.v3type40

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * View-ready form of the type 40 image card: image, styled texts, the tag over the image, tag
 * rows above and below the texts and a titled box at the bottom left. With shouldAddMargin the
 * card is drawn inset on its bgColor.
 */
data class ZV3ImageTextSnippetDataType40(
    val image: ImageData? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val subtitle3Data: ZTextData? = null,
    val subtitle4Data: ZTextData? = null,
    val topLeftTag: TagData? = null,
    val topTagsData: List<TagData>? = null,
    val bottomTagsData: List<TagData>? = null,
    val bottomLeftContainerData: ZV3Type40BottomLeftContainerData? = null,
    val clickAction: ActionItemData? = null,
    val bgColor: ColorData? = null,
    val shouldAddMargin: Boolean? = null
) : BaseSnippetData(), UniversalRvData
