package com.calvizo.calvizoCommonsKit.ui.popup

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.rv.data.ProgressBarData
import java.io.Serializable

/**
 * What the showcase dialog shows: texts, an image or a drawable, and its buttons laid out in a row
 * or a column. A blocker dialog cannot be dismissed by the user.
 */
class BottomShowcaseData(
    val title: ZTextData,
    val subtitle: ZTextData? = null,
    val description: ZTextData? = null,
    val image: ImageData? = null,
    val button: List<ButtonData>? = null,
    private val buttonWeight: List<Float>? = null,
    private val buttonsGravity: Int? = null,
    private val orientation: String? = null,
    val isBlocker: Boolean = false,
    private val withButtonSeparator: Boolean = false,
    private val showCloseIcon: Boolean = false,
    private val widthRatio: Float = DEFAULT_WIDTH_RATIO,
    val cornerRadius: Int? = null,
    val modalIcon: Int? = null,
    val extraData: Any? = null,
    val padding: Int? = null,
    val imageDrawableRes: Int? = null,
    val progress: ProgressBarData? = null,
    private val drawableSize: Int? = null
) : Serializable {

    fun getOrientation(): String? = orientation

    fun getButtonsGravity(): Int? = buttonsGravity

    @JvmName("buttonList")
    fun getButton(): List<ButtonData>? = button

    fun getButtonWeight(): List<Float>? = buttonWeight

    fun getWithButtonSeparator(): Boolean = withButtonSeparator

    fun getCloseIconVisibility(): Int = if (showCloseIcon) View.VISIBLE else View.GONE

    fun getWidthRatio(): Float = widthRatio

    /**
     * The drawable shown when there is no image: the modal icon, else the image drawable.
     */
    fun getDrawableResource(): Int? = modalIcon ?: imageDrawableRes

    fun getDrawableSize(): Int? = drawableSize

    companion object {
        private const val DEFAULT_WIDTH_RATIO = 0.85f

        /**
         * Builds the dialog from a generic modal whose extras are popup data: heading and body
         * become title and subtitle, and each popup button a text button running its action. A
         * popup that is not cancelable is a blocker.
         */
        @JvmStatic
        fun fromGenericDialogData(dialogData: CalvizoGenericDialogData): BottomShowcaseData {
            val popupData = dialogData.extras as? CalvizoPopupData
            val buttons = popupData?.buttons?.buttons?.map { popupButton ->
                ButtonData().apply {
                    text = popupButton.text
                    clickAction = popupButton.action?.let { ActionItemData(it.type, it.data) }
                }
            }
            return BottomShowcaseData(
                title = ZTextData.create(23, text = popupData?.heading?.text),
                subtitle = popupData?.body?.text?.let { ZTextData.create(13, text = it) },
                image = popupData?.imageUrl?.let { ImageData(url = it) },
                button = buttons,
                buttonsGravity = popupData?.buttons?.gravity,
                orientation = popupData?.buttons?.orientation,
                isBlocker = popupData?.cancelable == false,
                showCloseIcon = popupData?.showCloseIcon == true
            )
        }

        @JvmStatic
        fun fromGenericData(dialogData: CalvizoGenericDialogData): BottomShowcaseData = fromGenericDialogData(dialogData)

        @JvmStatic
        fun create(dialogData: CalvizoGenericDialogData): BottomShowcaseData = fromGenericDialogData(dialogData)
    }
}
