package com.zomato.ui.atomiclib.data.image

import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.interfaces.DimensionInterface
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import java.io.Serializable

/**
 * An image ready for a view, built from the server's ImageData with what the view adds: a
 * placeholder color resource (Int.MIN_VALUE for none), a scale type and the size to load at.
 */
class ZImageData(
    val url: String? = null,
    val aspectRatio: Float? = null,
    val width: Int? = null,
    val height: Int? = null,
    val scaleType: ScaleType? = null,
    val placeholderColor: Int = Int.MIN_VALUE,
    val animationData: AnimationData? = null,
    val imageDimensionInterface: DimensionInterface? = null,
    val type: ImageType? = null,
    val border: Border? = null,
    val imageFilter: ImageFilter? = null,
    val bgColor: ColorData? = null,
    val cornerRadius: Float? = null,
    val contentDescription: AccessibilityVoiceOverData? = null,
) : Serializable {

    companion object {
        /**
         * Never null: a null imageData gives data without url, which the image binders hide. A
         * scale type or dimension given here wins over the data's own.
         */
        @JvmStatic
        @JvmOverloads
        fun create(
            imageData: ImageData?,
            placeholderColor: Int = Int.MIN_VALUE,
            scaleType: ScaleType? = null,
            imageDimensionInterface: DimensionInterface? = null,
            cornerRadius: Int? = null,
        ): ZImageData = ZImageData(
            url = imageData?.url,
            aspectRatio = imageData?.aspectRatio,
            width = imageData?.width,
            height = imageData?.height,
            scaleType = scaleType ?: imageData?.scaleType,
            placeholderColor = placeholderColor,
            animationData = imageData?.animationData,
            imageDimensionInterface = imageDimensionInterface ?: imageData?.imageDimensionInterface,
            type = imageData?.type,
            border = imageData?.border,
            imageFilter = imageData?.imageFilter,
            bgColor = imageData?.bgColor,
            cornerRadius = cornerRadius?.toFloat() ?: imageData?.cornerRadius,
            contentDescription = imageData?.contentDescription,
        )

        @JvmStatic
        fun fromImageData(imageData: ImageData?): ZImageData = create(imageData)

        @JvmStatic
        fun createFromImageData(imageData: ImageData?): ZImageData = create(imageData)

        @JvmStatic
        fun toZImageData(imageData: ImageData?): ZImageData = create(imageData)
    }
}
