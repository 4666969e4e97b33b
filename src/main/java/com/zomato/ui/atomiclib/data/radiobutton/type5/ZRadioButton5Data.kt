package com.zomato.ui.atomiclib.data.radiobutton.type5

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * A type 5 radio button ready for RadioButtonSnippet5: a type 3 button with a second subtitle, a
 * row of tags on top and a stepper. id and parentId tie it to its group of options.
 */
open class ZRadioButton5Data(
    val id: String? = null,
    val parentId: String? = null,
    val imageData: ZImageData? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val subtitle2Data: ZTextData? = null,
    val rightTitleData: ZTextData? = null,
    val bottomRightTitleData: ZTextData? = null,
    val tagData: ZTagData? = null,
    val topTagsData: List<ZTagData>? = null,
    val iconColorData: ColorData? = null,
    val button: ButtonData? = null,
    val stepper: StepperData? = null,
    val elevation: Int? = null,
    val selectedBorderColor: ColorData? = null,
    var isSelected: Boolean = false,
) : BaseSnippetData(), UniversalRvData {
    /** Lets other modules add factories from their own models as extensions. */
    companion object
}
