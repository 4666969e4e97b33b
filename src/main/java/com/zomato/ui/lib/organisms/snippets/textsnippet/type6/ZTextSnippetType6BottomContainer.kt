package com.zomato.ui.lib.organisms.snippets.textsnippet.type6

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * UI form of the type 6 text snippet's bottom strip: a title, a subtitle and a right button.
 */
class ZTextSnippetType6BottomContainer(
    val titleData: ZTextData? = null,
    val subtitle1Data: ZTextData? = null,
    val rightButtonData: ButtonData? = null,
    val bgColor: ColorData? = null
) : Serializable
