package com.zomato.ui.lib.organisms.snippets.ticket.type5

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import java.io.Serializable

/**
 * View-ready form of TicketSnippetType5Data: the same sections with their texts already styled.
 */
data class ZTicketSnippetType5Data(
    val titleData: ZTextData? = null,
    val topContainerData: ZContainerData? = null,
    val middleContainerData: ZContainerData? = null,
    val bottomContainerData: ZContainerData? = null,
    val rightContainerData: ZContainerData? = null,
    val clickAction: ActionItemData? = null,
    val bgGradientData: GradientColorData? = null,
    val separator: SnippetConfigSeparator? = null,
    val borderColorData: ColorData? = null
) : BaseSnippetData(), UniversalRvData {

    /**
     * One section of the ticket with its styled texts, image, button and background.
     */
    data class ZContainerData(
        val titleData: ZTextData? = null,
        val subtitleData: ZTextData? = null,
        val leftImageData: ImageData? = null,
        val buttonData: ButtonData? = null,
        val bgColor: ColorData? = null,
        val bgGradientData: GradientColorData? = null
    ) : Serializable
}
