package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type22

import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData

/**
 * UI model of the v2 image text snippet type 22: an image with a top-left tag, a title and five
 * subtitles (four of them with icons), a row of tags, a toggle and a gradient behind the card.
 * marginLayoutConfig gives the card's margins.
 */
open class ZV2ImageTextSnippetDataType22(
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val subtitle3Data: ZTextData? = null,
    val subtitle4Data: ZTextData? = null,
    val subtitle5Data: ZTextData? = null,
    val subtitleIcon: ZIconData? = null,
    val subtitle2Icon: ZIconData? = null,
    val subtitle3Icon: ZIconData? = null,
    val subtitle5Icon: ZIconData? = null,
    val imageData: ImageData? = null,
    val tagData: TagData? = null,
    val tags: List<TagData>? = null,
    val gradientColorData: GradientColorData? = null,
    val rightToggleButton: ToggleButtonData? = null,
    val marginLayoutConfig: LayoutConfigData? = null,
    override val clickAction: ActionItemData? = null,
    override val secondaryClickActions: List<ActionItemData>? = null
) : InteractiveBaseSnippetData(), UniversalRvData
