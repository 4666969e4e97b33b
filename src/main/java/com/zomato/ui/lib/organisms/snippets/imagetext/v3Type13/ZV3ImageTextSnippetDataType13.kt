package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type13

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.GlobalTimer

/**
 * UI model for the type-13 image-text snippet: a top container with an optional countdown, an
 * image with tags, a second image, titles on both sides and two buttons. While timerObject runs
 * the card shows button; once the timer ends (isTimerFinished) it shows button2.
 */
class ZV3ImageTextSnippetDataType13(
    val imageData: ImageData? = null,
    val image1: ImageData? = null,
    val topContainer: TopContainer? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val subtitle1IconData: ZIconData? = null,
    val subtitle1Data: ZTextData? = null,
    val rightTitle1Data: ZTextData? = null,
    val rightTitle2Data: ZTextData? = null,
    val rightTitle3Data: ZTextData? = null,
    val tagData: TagData? = null,
    val bottomTagData: TagData? = null,
    val button: ButtonData? = null,
    val button2: ButtonData? = null,
    val bgGradient: GradientColorData? = null,
    val bgColor: ColorData? = null,
    val borderColor: ColorData? = null,
    val cornerRadius: Int? = null,
    @Transient val timerObject: GlobalTimer? = null,
    var isTimerFinished: Boolean? = null,
    val shouldHideRightTitle3: Boolean? = null,
    val clickAction: ActionItemData? = null
) : BaseSnippetData(), UniversalRvData
