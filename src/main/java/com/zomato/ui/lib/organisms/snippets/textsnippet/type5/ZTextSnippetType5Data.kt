package com.zomato.ui.lib.organisms.snippets.textsnippet.type5

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * UI model of the type 5 text snippet: a prefix icon or a left image (or its Lottie), a title and
 * three subtitles, with a separator above. The border (from the base data) and layoutConfigData,
 * set by the app, decide its padding.
 */
open class ZTextSnippetType5Data(
    val titleData: ZTextData? = null,
    val subtitle1Data: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val subtitle3Data: ZTextData? = null,
    val prefixIconData: ZIconData? = null,
    val leftImageData: ImageData? = null,
    val topSeparator: SnippetConfigSeparator? = null,
    val clickAction: ActionItemData? = null,
    var layoutConfigData: LayoutConfigData? = null,
    /** Background gradient of the snippet when it is shown as a ticket footer (its JSON key is not known). */
    var gradientColorData: com.zomato.ui.atomiclib.data.GradientColorData? = null
) : BaseSnippetData(), UniversalRvData
