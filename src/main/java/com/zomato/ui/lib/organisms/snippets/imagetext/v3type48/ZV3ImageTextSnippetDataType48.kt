package com.zomato.ui.lib.organisms.snippets.imagetext.v3type48

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * View-ready form of the type 48 card: a round image or animation on top, styled texts, a centre
 * image over a background image, a separator and a bottom button. The card's border (radius and
 * colours) is the snippet's border.
 */
data class ZV3ImageTextSnippetDataType48(
    val topImage: ImageData? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val subtitle3Data: ZTextData? = null,
    val bgImage: ImageData? = null,
    val centerImage: ImageData? = null,
    val separatorData: SnippetConfigSeparator? = null,
    val bottomButton: ButtonData? = null,
    val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData
