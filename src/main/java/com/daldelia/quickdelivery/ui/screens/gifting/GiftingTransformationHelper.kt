/*
 * Builds the UI data objects that the gifting screens render: a crystal snippet, a Done button
 * snippet and a text form field. Each function keeps no state and returns a new object, and only
 * the colour constants are shared. greyColor and green700Color are public so the message sheet can
 * choose the colour of the Done button.
 */
package com.daldelia.quickdelivery.ui.screens.gifting

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IdentificationData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.data.textfield.TextFieldData
import com.zomato.ui.lib.organisms.snippets.crystal.type1.CrystalSnippetDataType1
import com.zomato.ui.lib.organisms.snippets.imagetext.type43.ImageTextSnippetDataType43

object GiftingTransformationHelper {
    /**
     * These colours are single shared instances that every snippet built here reuses.
     */
    val green700Color = ColorData("green", "700")
    val greyColor = ColorData("grey", "400")
    private val white700Color = ColorData("white", "700")
    private val white900Color = ColorData("white", "900")

    /**
     * Every argument may be null. The bottom button is added only when buttonText is non-null. The
     * button and the snippet each get their own ActionItemData built from the same actionUrl.
     */
    fun createCrystalSnippet(title: String?, subtitle: String?, description: String?, imageUrl: String?, actionUrl: String?, identificationId: String?, buttonText: String?): CrystalSnippetDataType1 {
        val data = CrystalSnippetDataType1().apply {
            buttonText?.let { this.bottomButton = ButtonData().apply {
                text = it
                type = "text"
                size = "medium"
                clickAction = ActionItemData(actionUrl)
            } }
            this.title = TextData(title)
            this.subtitle1 = TextData(subtitle)
            this.subtitle2 = TextData(description)
            this.leftImage = ImageData(imageUrl)
            this.clickAction = ActionItemData(actionUrl)
            this.identificationData = IdentificationData(identificationId, null)
        }
        return data
    }

    /**
     * Returns a large solid button with white text on the given background, wrapped in a white
     * type 43 snippet. The message sheet calls it with greyColor or green700Color.
     */
    fun createButtonSnippet(title: String, backgroundColor: ColorData): ImageTextSnippetDataType43 {
        val button = ButtonData().apply {
            size = "large"
            type = "solid"
            text = title
            bgColor = backgroundColor
            font = TextSizeData("semibold", "400")
            color = white700Color
        }

        // There is no spacing except below the button, and bottomSpacing reads the qd_margin_12
        // dimension again on each access.
        val spacingConfig = object : SpacingConfiguration{
            override val topSpacing: Int get() {
                return 0
            }

            override val leftSpacing: Int get() {
                return 0
            }

            override val rightSpacing: Int get() {
                return 0
            }

            override val bottomSpacing: Int get() {
                return ResourceUtils.i(R.dimen.qd_margin_12)
            }
        }
        return ImageTextSnippetDataType43(
            button = button,
            bgColor = white900Color,
            spacingConfiguration = spacingConfig
        )
    }

    /**
     * maxLength is passed through unchanged, including null, and value fills the field's initial
     * text.
     */
    fun createTextField(title: String, maxLength: Int?, value: String?, id: String, placeHolder: String): TextFieldData {
        return TextFieldData(
            title = TextData(title),
            placeholder = TextData(placeHolder),
            text = TextData(value),
            maxTextLength = maxLength,
            id = id
        )
    }
}
