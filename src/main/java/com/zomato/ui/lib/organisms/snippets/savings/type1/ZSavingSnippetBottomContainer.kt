/*
 * Holds a bottom container's title, two subtitles, background color and button, using ZTextData
 * and ZColorData types; all are nullable, and only bgColor can be reassigned.
 */
package com.zomato.ui.lib.organisms.snippets.savings.type1

import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import java.io.Serializable

data class ZSavingSnippetBottomContainer(
    val titleData: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    var bgColor: ZColorData? = null,
    val button: ButtonData? = null,
) : Serializable {

    companion object {

    }
}
