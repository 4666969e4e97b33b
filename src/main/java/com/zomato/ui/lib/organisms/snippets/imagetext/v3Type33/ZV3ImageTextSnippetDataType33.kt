package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type33

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.stepper.ZStepperData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.InteractiveBaseSnippetData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.GlobalTimer

/**
 * UI model for the type-33 image-text snippet: an image (or a pager of imageDataList), a top
 * container with an optional countdown, a title with six subtitles, tags, two buttons and a
 * stepper. While timerObject runs the card shows button; once the timer ends (isTimerFinished)
 * it shows button2. hourLeft, minLeft and secLeft hold the two-digit countdown shown last, and
 * quantity is the count in the cart, mirrored into the stepper on each bind.
 */
open class ZV3ImageTextSnippetDataType33(
    override val id: String? = null,
    val imageData: ImageData? = null,
    val imageDataList: List<ImageData?>? = null,
    val image1: ImageData? = null,
    val rightImageData: ImageData? = null,
    val topContainer: ZTopContainer? = null,
    val titleData: ZTextData? = null,
    val subtitleData: ZTextData? = null,
    val subtitle1Data: ZTextData? = null,
    val subtitle1IconData: ZIconData? = null,
    val subtitle2Data: ZTextData? = null,
    val subtitle3Data: ZTextData? = null,
    val subtitle4Data: ZTextData? = null,
    val subtitle5Data: ZTextData? = null,
    val subtitle6Data: ZTextData? = null,
    val rightTitle3Data: ZTextData? = null,
    val topRightIconData: IconData? = null,
    val tagData: TagData? = null,
    val bottomTagData: TagData? = null,
    val button: ButtonData? = null,
    val button2: ButtonData? = null,
    val stepperData: ZStepperData? = null,
    val bottomSeparator: SnippetConfigSeparator? = null,
    val bgGradient: GradientColorData? = null,
    override var bgColor: ColorData? = null,
    val borderColor: ColorData? = null,
    var cornerRadius: Int? = null,
    val timerObject: GlobalTimer? = null,
    var isTimerFinished: Boolean? = null,
    var hourLeft: String? = null,
    var minLeft: String? = null,
    var secLeft: String? = null,
    val shouldHideRightTitle3: Boolean? = null,
    val shouldShowSampleTitleTextView: Boolean? = null,
    val shouldSetSubtitle1MaxNumberOfLines: Boolean? = null,
    val shouldShowSampleSubtitle4TextView: Boolean? = null,
    override val clickAction: ActionItemData? = null,
    override val secondaryClickActions: List<ActionItemData>? = null,
    @set:JvmName("assignQuantity")
    var quantity: Int = 0
) : InteractiveBaseSnippetData(), UniversalRvData, BackgroundColorHolder, Identifiable {

    /** Index of the pager image the user tapped last (null when the tapped image had none). */
    var imgIndex: Int? = null

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }
}
