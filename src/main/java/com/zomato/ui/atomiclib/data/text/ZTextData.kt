package com.zomato.ui.atomiclib.data.text

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.snippets.AccessibilityVoiceOverData
import com.zomato.ui.atomiclib.utils.AccessibilityDataProvider
import com.zomato.ui.atomiclib.utils.toNonNullCharSequence
import com.zomato.ui.atomiclib.utils.toNonNullString
import com.zomato.ui.atomiclib.utils.toTextViewType
import java.io.Serializable

class ZTextData(
    val text: CharSequence,
    val prefixText: CharSequence,
    val suffixText: CharSequence,
    val trimLength: Int?,
    val type: Int?,
    private val textColorData: ZColorData,
    val iconStart: ZIconData,
    val iconEnd: ZIconData,
    val visibility: Int,
    override val contentDescription: AccessibilityVoiceOverData?,
    val maxLines: Int,
    val textAlignment: String?,
    val isMarkdownText: Int = 0,
    val maxCharLimit: Int? = null,
    val letterSpacing: Float? = null,
    val ellipsize: TextUtils.TruncateAt? = null,
    val isClickable: Boolean? = false,
    val markdownVersion: Int? = null,
    val gradientColorData: GradientColorData? = null,
    val animationData: AnimationData? = null,
    val truncationMaxLineCount: Int? = null,
    val lineSpacingMultiplier: Float? = null,
) : AccessibilityDataProvider, Serializable {

    fun getIconColor(context: Context): Int {
        // An empty or missing start icon makes the end icon's color the result. This means a text
        // with only a suffix icon still gets a color.
        return if (TextUtils.isEmpty(iconStartIcon)) getIconEndColor(context) else getIconStartColor(context)
    }

    fun getIconEndColor(context: Context): Int {
        // The text color is handed in as the fallback for the icon's color.
        return iconEnd.getColor(context, getTextColor(context))
    }

    val endIconCount: Int?
        get() = iconEnd.iconCount

    fun getIconStartColor(context: Context): Int {
        return iconStart.getColor(context, getTextColor(context))
    }

    val startIconCount: Int?
        get() = iconStart.iconCount

    val iconEndIcon: String
        get() = iconEnd.icon

    val iconStartIcon: String
        get() = iconStart.icon

    fun getTextColor(context: Context): Int {
        return textColorData.getColor(context)
    }

    fun getTextColor(context: Context, i: Int): Int {
        return textColorData.getColor(context, i)
    }

    val textViewType: Int?
        get() = type

    companion object {
        /**
         * This returns null only when zTextData is null. A null charSequence still gives a copy
         * with empty text.
         */
        fun copy(charSequence: CharSequence?, zTextData: ZTextData?, i: Int? = null, zColorData: ZColorData? = null): ZTextData? {
            if (zTextData == null) {
                return null
            }
            // The copy always clears prefixText and suffixText, sets trimLength to 0, and drops
            // animationData and lineSpacingMultiplier. i and zColorData replace the type and text
            // color only when they are non-null.
            return ZTextData(
                charSequence ?: "", "", "", 0, i ?: zTextData.type,
                zColorData ?: zTextData.textColorData, zTextData.iconStart, zTextData.iconEnd,
                zTextData.visibility, zTextData.contentDescription, zTextData.maxLines,
                zTextData.textAlignment, zTextData.isMarkdownText, zTextData.maxCharLimit,
                zTextData.letterSpacing, zTextData.ellipsize, zTextData.isClickable,
                zTextData.markdownVersion, zTextData.gradientColorData,
                null, zTextData.truncationMaxLineCount, null,
            )
        }

        fun createFromTextData(
            defaultTextSize: Int,
            textData: TextData?,
            ellipsize: Int?,
            color: Int
        ): ZTextData {
            // The ellipsize argument lands in trimLength, not in the TruncateAt ellipsize, which
            // stays null.
            return create(
                defaultTextSize = defaultTextSize,
                data = textData,
                trimLength = ellipsize,
                colorResId = color
            )
        }

        fun createFromString(
            defaultTextSize: Int,
            textData: TextData?,
            text: String?,
            color: Int
        ): ZTextData {
            return create(
                defaultTextSize = defaultTextSize,
                data = textData,
                text = text,
                trimLength = null,
                colorFallbackId = color,
                baseVisibility = Int.MIN_VALUE,
                textPriority = 1
            )
        }

        fun create(
            defaultTextSize: Int,
            data: TextData? = null,
            text: String? = null,
            prefixText: String? = null,
            suffixText: String? = null,
            trimLength: Int? = 0,
            fallbackText: CharSequence? = null,
            colorResId: Int = Int.MIN_VALUE,
            colorFallbackId: Int = Int.MIN_VALUE,

            iconStart: String = "",
            iconStartPrimary: Int = Int.MIN_VALUE,
            iconStartSecondary: Int = Int.MIN_VALUE,
            iconSizeFallback: Int? = null,
            iconEnd: String = "",
            iconEndPrimary: Int = Int.MIN_VALUE,
            iconEndSecondary: Int = Int.MIN_VALUE,

            baseVisibility: Int = View.VISIBLE,
            textPriority: Int = 1,
            baseMaxLines: Int = Int.MIN_VALUE,
            baseAlignment: String? = null,
            ellipsize: TextUtils.TruncateAt? = null,
            clickable: Boolean? = false,
            markdownVersion: Int? = null,
            lineSpacing: Float? = null,
        ): ZTextData {
            // A font on the data overrides defaultTextSize as the stored type. Without a data
            // font, the caller's default is used.
            val resolvedDefaultTextSize = data?.font?.toTextViewType() ?: defaultTextSize

            // Text is first taken only from the source picked by textPriority (1 data, 2 text, 3
            // fallbackText). For example, with textPriority 2 and a given text of "Hi", "Hi" wins
            // even when data carries its own text.
            var resolvedText: CharSequence = resolveText(data, text, fallbackText) { priority -> priority == textPriority }
            // When the preferred source is empty, the search runs again over every source in order
            // 1, 2, 3. The result is only "" when all three are empty.
            if (resolvedText.isEmpty()) {
                resolvedText = resolveText(data, text, fallbackText) { true }
            }

            return ZTextData(
                text = resolvedText,
                prefixText = prefixText.toNonNullString(),
                suffixText = suffixText.toNonNullString(),
                trimLength = trimLength,
                type = resolvedDefaultTextSize,
                textColorData = ZColorData.create(colorResId, colorFallbackId, data?.color),
                contentDescription = data?.contentDescription,
                iconStart = ZIconData.create(
                    iconData = data?.prefixIcon,
                    iconStartIcon = iconStart,
                    iconStartPrimary = iconStartPrimary,
                    iconStartSecondary = iconStartSecondary,
                    defSize = data?.prefixIcon?.size ?: iconSizeFallback
                ),
                iconEnd = ZIconData.create(
                    iconData = data?.suffixIcon,
                    iconStartIcon = iconEnd,
                    iconStartPrimary = iconEndPrimary,
                    iconStartSecondary = iconEndSecondary,
                    defSize = data?.suffixIcon?.size
                ),
                visibility = if (data != null) View.VISIBLE else baseVisibility,
                maxLines = data?.maxLines ?: baseMaxLines,
                textAlignment = data?.alignment ?: baseAlignment,
                isMarkdownText = data?.isMarkdown ?: 0,
                maxCharLimit = data?.maxCharLimit,
                letterSpacing = data?.letterSpacing,
                ellipsize = ellipsize,
                isClickable = data?.isClickable ?: clickable,
                markdownVersion = data?.markDownVersion ?: markdownVersion,
                gradientColorData = data?.gradientColorData,
                animationData = data?.animationData,
                truncationMaxLineCount = data?.maxTruncationLineLimit,
                lineSpacingMultiplier = lineSpacing
            )
        }

        // Priority 1 takes the text of the data, 2 the given text and 3 the fallback text.
        private fun resolveText(
            data: TextData?,
            text: String?,
            fallbackText: CharSequence?,
            shouldTakeCurrent: (Int) -> Boolean
        ): CharSequence {
            val dataText = data?.text
            return when {
                // TextUtils.isEmpty treats null and "" alike, so a blank data text falls through
                // to the next source.
                shouldTakeCurrent(1) && !TextUtils.isEmpty(dataText) -> dataText.toNonNullString()
                shouldTakeCurrent(2) && !TextUtils.isEmpty(text) -> text.toNonNullString()
                shouldTakeCurrent(3) && !TextUtils.isEmpty(fallbackText) -> fallbackText.toNonNullCharSequence()
                else -> ""
            }
        }
    }


}
