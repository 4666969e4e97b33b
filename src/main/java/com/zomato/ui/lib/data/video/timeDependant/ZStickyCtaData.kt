package com.zomato.ui.lib.data.video.timeDependant

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

/**
 * Render-ready sticky call-to-action: styled title and subtitle plus the button to draw.
 */
data class ZStickyCtaData(
    val title: ZTextData? = null,
    val subTitle: ZTextData? = null,
    val button: ButtonData? = null
) : Serializable {

    val subtitle: ZTextData?
        get() = subTitle
}
