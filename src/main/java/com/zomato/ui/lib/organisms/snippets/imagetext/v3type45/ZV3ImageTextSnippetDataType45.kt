package com.zomato.ui.lib.organisms.snippets.imagetext.v3type45

import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.data.stepper.StepperData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.BaseSnippetData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.rescards.NonClickableCardData

/**
 * UI model for the type-45 image-text snippet: images, a top tag, a title with five subtitles,
 * a rating and a stepper. quantity is the count in the cart, copied into the stepper on each
 * bind. metadata and position are handed back with a favourite toggle.
 */
open class ZV3ImageTextSnippetDataType45(
    override val id: String? = null,
    val imageData: ImageData? = null,
    val image1Data: ImageData? = null,
    val rightImageData: ImageData? = null,
    val topTagData: TagData? = null,
    val titleData: ZTextData? = null,
    val subtitle1Data: ZTextData? = null,
    val subtitle3Data: ZTextData? = null,
    val subtitle4Data: ZTextData? = null,
    val subtitle5Data: ZTextData? = null,
    val ratingSnippetItem: RatingSnippetItemData? = null,
    val stepperData: StepperData? = null,
    val cornerRadius: Int? = null,
    val metadata: Any? = null,
    var position: Int? = null,
    @set:JvmName("assignQuantity")
    var quantity: Int = 0,
    override val rightToggleButton: ToggleButtonData? = null
) : BaseSnippetData(), UniversalRvData, Identifiable, NonClickableCardData {

    /** State of the favourite Lottie: 0 reset or cancelled, 3 playing, 2 finished. */
    override var currentAnimationState: Int = 0

    fun setQuantity(quantity: Int) {
        this.quantity = quantity
    }
}
