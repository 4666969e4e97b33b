/*
 * ZTextData is a serializable description of one piece of styled text: the text with its prefix
 * and suffix, a type, a text colour, start and end icons, visibility, line, alignment and spacing
 * settings, and an accessibility description. Every companion factory except copy ends in create.
 * create folds many alternative parameter names into one value each, lets most fields of a
 * TextData win over the caller's defaults, and picks the displayed text in two passes through
 * resolveText. The colour getters resolve through ZColorData with a Context, and the text colour
 * serves as the default colour for both icons.
 */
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

/**
 * The constructor takes every field directly, while the companion factories derive them from a
 * TextData and caller defaults; textColorData is private and is read only through the colour
 * getters below.
 */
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

    /**
     * Uses the start icon's colour when the start icon string is non-empty, otherwise the end
     * icon's colour, even if the end icon is empty too.
     */
    fun getIconColor(context: Context): Int {
        return if (TextUtils.isEmpty(iconStartIcon)) getIconEndColor(context) else getIconStartColor(context)
    }

    /**
     * The text colour is passed to ZIconData.getColor as its default, so an icon with no colour of
     * its own can follow the text colour.
     */
    fun getIconEndColor(context: Context): Int {
        return iconEnd.getColor(context, getTextColor(context))
    }

    /**
     * Read straight from iconEnd; this is null whenever ZIconData holds no count.
     */
    val endIconCount: Int?
        get() = iconEnd.iconCount

    /**
     * Mirrors getIconEndColor for the start icon, again with the text colour as the default.
     */
    fun getIconStartColor(context: Context): Int {
        return iconStart.getColor(context, getTextColor(context))
    }

    val startIconCount: Int?
        get() = iconStart.iconCount

    /**
     * The icon strings returned here are what getIconColor tests for emptiness on the start side.
     */
    val iconEndIcon: String
        get() = iconEnd.icon

    val iconStartIcon: String
        get() = iconStart.icon

    /**
     * Returns the same iconStart.icon value as iconStartIcon.
     */
    val iconStartCode: String
        get() = iconStart.icon

    /**
     * Returns the same iconEnd.icon value as iconEndIcon.
     */
    val iconEndCode: String
        get() = iconEnd.icon

    fun getTextColor(context: Context): Int {
        return textColorData.getColor(context)
    }

    /**
     * Passes defaultColor through to ZColorData.getColor, unlike the one-argument form.
     */
    fun getTextColor(context: Context, defaultColor: Int): Int {
        return textColorData.getColor(context, defaultColor)
    }

    /**
     * Holds the type that create settled on, which is the first non-null of overrideTextSize, the
     * data font's text view type and the caller's size.
     */
    val textViewType: Int?
        get() = type

    /**
     * Every factory here except copy delegates to create, so the precedence rules documented in
     * create hold for all of them.
     */
    companion object {
        /**
         * Returns null only when zTextData is null; a null charSequence gives an empty text rather
         * than null.
         */
        fun copy(charSequence: CharSequence?, zTextData: ZTextData?, type: Int? = null, zColorData: ZColorData? = null): ZTextData? {
            if (zTextData == null) {
                return null
            }
            // The copy always clears prefixText and suffixText, sets trimLength to 0, and drops
            // animationData and lineSpacingMultiplier. type and zColorData replace the type and text
            // color only when they are non-null.
            return ZTextData(
                charSequence ?: "", "", "", 0, type ?: zTextData.type,
                zColorData ?: zTextData.textColorData, zTextData.iconStart, zTextData.iconEnd,
                zTextData.visibility, zTextData.contentDescription, zTextData.maxLines,
                zTextData.textAlignment, zTextData.isMarkdownText, zTextData.maxCharLimit,
                zTextData.letterSpacing, zTextData.ellipsize, zTextData.isClickable,
                zTextData.markdownVersion, zTextData.gradientColorData,
                null, zTextData.truncationMaxLineCount, null,
            )
        }

        /** defaultTextColorAttr is the colour used when the data names none. */
        fun fromTextData(defaultTextSize: Int, textData: TextData?, defaultTextColorAttr: Int = Int.MIN_VALUE): ZTextData =
            create(defaultTextSize = defaultTextSize, data = textData, colorFallbackId = defaultTextColorAttr)

        /**
         * A text of the given type from textData, or from text when no data is given, in colour res
         * color, else in defaultTextColor when the data names no colour.
         */
        fun plainText(
            zTextData: Int, textData: TextData? = null, text: Any? = null, color: Int = Int.MIN_VALUE,
            defaultTextColor: Int = Int.MIN_VALUE,
        ): ZTextData =
            create(defaultTextSize = zTextData, data = textData, text = text, colorResId = color, colorFallbackId = defaultTextColor)

        /**
         * plainText with the visibility the text takes when no data is given (View.GONE hides an
         * absent text).
         */
        fun plainText(
            zTextData: Int, textData: TextData?, text: Any?, color: Int, defaultTextColor: Int, baseVisibility: Int,
        ): ZTextData =
            create(
                defaultTextSize = zTextData, data = textData, text = text, colorResId = color,
                colorFallbackId = defaultTextColor, baseVisibility = baseVisibility
            )

        /**
         * Uses the first plainText overload, so defaultTextColor stays at its Int.MIN_VALUE
         * default.
         */
        fun textData(zTextData: Int, textData: TextData? = null, text: Any? = null, color: Int = Int.MIN_VALUE): ZTextData =
            plainText(zTextData, textData, text, color)

        /**
         * The ellipsize argument is passed as trimLength, and color is passed as the primary
         * colorResId rather than as the fallback colour.
         */
        fun createFromTextData(
            defaultTextSize: Int,
            textData: TextData?,
            ellipsize: Int?,
            color: Int
        ): ZTextData {
            // No text is passed, so with a null textData every resolveText pass yields an empty
            // string, while visibility stays View.VISIBLE.
            return create(
                defaultTextSize = defaultTextSize,
                data = textData,
                trimLength = ellipsize,
                colorResId = color
            )
        }

        /**
         * Unlike createFromTextData, color is passed as the fallback colour and trimLength is null
         * instead of 0.
         */
        fun createFromString(
            defaultTextSize: Int,
            textData: TextData?,
            text: String?,
            color: Int
        ): ZTextData {
            // With baseVisibility Int.MIN_VALUE and a null textData, the built visibility is
            // Int.MIN_VALUE rather than any View constant.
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

        @JvmOverloads
        fun create(
            defaultTextSize: Int = -1,
            data: TextData? = null,
            text: Any? = null,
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
            // The names below are other names that callers give to the parameters above.
            textData: TextData? = null, zTextData: TextData? = null, defaultData: TextData? = null,
            textDataObj2: TextData? = null, textDataList: TextData? = null, networkTextData: TextData? = null,
            textData1: TextData? = null, innerTextData: TextData? = null, spanList: TextData? = null,
            titleData: TextData? = null, json: TextData? = null, markdownTextData: TextData? = null,
            title: Any? = null, heading: Any? = null, rawText: Any? = null, textString: Any? = null,
            textStr: Any? = null, plainText: Any? = null, defaultText: Any? = null, textTag: Any? = null,
            markdownText: CharSequence? = null,
            type: Int? = null, textSize: Int? = null, size: Int? = null, sizeType: Int? = null,
            textType: Int? = null, textSizeType: Int? = null, typeFace: Int? = null, typeInt: Int? = null,
            typography: Int? = null, typePreset: Int? = null, textSizeData: Int? = null, textLevel: Int? = null,
            viewType: Int? = null, zTextViewType: Int? = null, prioritise: Int? = null, fontType: Int? = null,
            scaleType: Int? = null, typeBinding: Int? = null, presetId: Int? = null, extraType: Int? = null,
            typeConstant: Int? = null, titleTextSize: Int? = null, typeFromRender: Int? = null,
            typeface: Int? = null, resizedTextSize: Int? = null, styleType: Int? = null,
            textViewType: Int? = null, spFontSize: Int? = null, typo: Int? = null, textPresetType: Int? = null,
            sizeConfig: Int? = null, fontSize: Int? = null, newFontType: Int? = null, sizeConfigType: Int? = null,
            zTextStyle: Int? = null, textUniqueId: Int? = null, fontID: Int? = null, highestFontSize: Int? = null,
            textTypography: Int? = null, typeSize: Int? = null, resolverId: Int? = null,
            overrideTextSize: Int? = null,
            color: Int? = null, textColor: Int? = null, textColorRes: Int? = null, colorRes: Int? = null,
            colorId: Int? = null, textColorAttr: Int? = null, textColorId: Int? = null,
            textColorResId: Int? = null, colorAttr: Int? = null, colorData: Int? = null,
            overrideColor: Int? = null, colorToken: Int? = null, spanColorCustom: Int? = null,
            titleColor: Int? = null, colorConfig: Int? = null, titleColorResId: Int? = null,
            colorType: Int? = null, staticColor: Int? = null, attrColor: Int? = null, colorInt: Int? = null,
            colorAttribute: Int? = null, textColorInt: Int? = null, newColor: Int? = null,
            colorResource: Int? = null, titleColorId: Int? = null, textColorForRendering: Int? = null,
            textAppearance: Int? = null, colorID: Int? = null, colorValueId: Int? = null,
            docColorId: Int? = null, customAttribute: Int? = null, titleColorAttr: Int? = null,
            colorAttributeId: Int? = null, colorFromRes: Int? = null, attr: Int? = null,
            colorValue: Int? = null, colorDataToken: Int? = null, linkColorRes: Int? = null,
            tagColor: Int? = null, decoButtonColor: Int? = null, overrideColorResId: Int? = null,
            resetColor: Int? = null,
            defaultTextColor: Int? = null, defaultColorRes: Int? = null, defaultColor: Int? = null,
            defaultTextColorRes: Int? = null, defaultTextColorAttr: Int? = null, defaultResColor: Int? = null,
            defaultValueOfColor: Int? = null, backupTextColorId: Int? = null, defaultTextColorResId: Int? = null,
            maxLines: Int? = null, overrideMaxLines: Int? = null,
            alignment: String? = null, textAlignment: String? = null,
            ellipsizeType: TextUtils.TruncateAt? = null, ellipsizeTruncateAt: TextUtils.TruncateAt? = null,
            visibilityIfNull: Int? = null, defaultVisibility: Int? = null, visibilityIfEmpty: Int? = null,
            prefixIcon: String? = null, prefixIconData: String? = null, iconFont: String? = null,
            suffixIcon: String? = null, suffixIconData: String? = null, suffixCode: String? = null,
            suffixImage: String? = null,
            prefixData: String? = null, suffixData: String? = null,
            optionalSpacingMultiplier: Float? = null,
        ): ZTextData {
            // A TextData given as the text is taken as the data.
            val textAsData = listOf(text, title, heading, rawText, textString, textStr, plainText, defaultText, textTag)
                .firstNotNullOfOrNull { it as? TextData }
            // An explicit data argument beats the TextData aliases, which beat a TextData passed
            // as text. For example, create(text = someTextData) uses someTextData as data, and the
            // text itself then resolves to nothing.
            val data = data ?: listOf(
                textData, zTextData, defaultData, textDataObj2, textDataList, networkTextData, textData1,
                innerTextData, spanList, titleData, json, markdownTextData,
            ).firstNotNullOfOrNull { it } ?: textAsData
            // Only CharSequence values count as text, so a TextData or a number passed as text is
            // skipped here.
            val text: String? = listOf(text, title, heading, rawText, textString, textStr, plainText, defaultText, textTag)
                .firstNotNullOfOrNull { (it as? CharSequence)?.toString() }
            // markdownText is used only when fallbackText is null, and both feed only priority 3
            // of resolveText.
            val fallbackText = fallbackText ?: markdownText
            // Any type alias beats defaultTextSize, but the result can still be overridden at
            // resolvedDefaultTextSize by overrideTextSize or the data's font.
            val defaultTextSize = listOf(
                type, textSize, size, sizeType, textType, textSizeType, typeFace, typeInt, typography, typePreset,
                textSizeData, textLevel, viewType, zTextViewType, prioritise, fontType, scaleType, typeBinding,
                presetId, extraType, typeConstant, titleTextSize, typeFromRender, typeface, resizedTextSize,
                styleType, textViewType, spFontSize, typo, textPresetType, sizeConfig, fontSize, newFontType,
                sizeConfigType, zTextStyle, textUniqueId, fontID, highestFontSize, textTypography, typeSize, resolverId,
            ).firstNotNullOfOrNull { it } ?: defaultTextSize
            // overrideColor and overrideColorResId come first, so they win over every other colour
            // alias; with none set, the colorResId parameter is used, which defaults to
            // Int.MIN_VALUE.
            val colorResId = listOf(
                overrideColor, overrideColorResId, color, textColor, textColorRes, colorRes, colorId, textColorAttr,
                textColorId, textColorResId, colorAttr, colorData, colorToken, spanColorCustom, titleColor,
                colorConfig, titleColorResId, colorType, staticColor, attrColor, colorInt, colorAttribute,
                textColorInt, newColor, colorResource, titleColorId, textColorForRendering, textAppearance, colorID,
                colorValueId, docColorId, customAttribute, titleColorAttr, colorAttributeId, colorFromRes, attr,
                colorValue, colorDataToken, linkColorRes, tagColor, decoButtonColor, resetColor,
            ).firstNotNullOfOrNull { it } ?: colorResId
            // This fallback is passed to ZColorData.create together with colorResId and the data's
            // colour.
            val colorFallbackId = listOf(
                defaultTextColor, defaultColorRes, defaultColor, defaultTextColorRes, defaultTextColorAttr,
                defaultResColor, defaultValueOfColor, backupTextColorId, defaultTextColorResId,
            ).firstNotNullOfOrNull { it } ?: colorFallbackId
            // maxLines only replaces baseMaxLines; the data's maxLines still wins over it, and
            // only overrideMaxLines beats the data.
            val baseMaxLines = maxLines ?: baseMaxLines
            // The data's alignment is applied after this, so these names take effect only when the
            // data has none.
            val baseAlignment = alignment ?: textAlignment ?: baseAlignment
            // The data has no say in ellipsize, so the caller's value is always kept.
            val ellipsize = ellipsize ?: ellipsizeType ?: ellipsizeTruncateAt
            // These visibility names matter only when data is null, because any non-null data
            // forces View.VISIBLE.
            val baseVisibility = visibilityIfNull ?: defaultVisibility ?: visibilityIfEmpty ?: baseVisibility
            // These icon names are passed to ZIconData.create beside the data's prefixIcon, and
            // how the two combine is decided there.
            val iconStart = prefixIcon ?: prefixIconData ?: iconFont ?: iconStart
            val iconEnd = suffixIcon ?: suffixIconData ?: suffixCode ?: suffixImage ?: iconEnd
            // A null prefix or suffix is left for toNonNullString at construction.
            val prefixText = prefixText ?: prefixData
            val suffixText = suffixText ?: suffixData
            // The only source of lineSpacingMultiplier, since the data supplies none.
            val lineSpacing = lineSpacing ?: optionalSpacingMultiplier
            // A non-null type from the data's font beats every size alias, and only
            // overrideTextSize beats the font.
            val resolvedDefaultTextSize = overrideTextSize ?: data?.font?.toTextViewType() ?: defaultTextSize

            // The first pass accepts only the one source whose priority equals textPriority. With
            // textPriority 1 and no data, a given "Hello" is rejected in this pass.
            var resolvedText: CharSequence = resolveText(data, text, fallbackText) { priority -> priority == textPriority }
            // The retry accepts the first non-empty source in the order data, text, fallback. In
            // the example above it yields "Hello", and a textPriority outside 1 to 3 always ends
            // up here.
            if (resolvedText.isEmpty()) {
                resolvedText = resolveText(data, text, fallbackText) { true }
            }

            // The data wins over the caller's values for maxLines (unless overrideMaxLines is
            // set), alignment, clickability and markdown version. isMarkdownText becomes 0 without
            // data.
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
                maxLines = overrideMaxLines ?: data?.maxLines ?: baseMaxLines,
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
            // A data object whose text is null or empty counts as absent, so the next allowed
            // priority is tried.
            val dataText = data?.text
            return when {
                // Priorities are tested in order 1, 2, 3, so in the accept-all pass the data's
                // text shadows a caller's text.
                shouldTakeCurrent(1) && !TextUtils.isEmpty(dataText) -> dataText.toNonNullString()
                shouldTakeCurrent(2) && !TextUtils.isEmpty(text) -> text.toNonNullString()
                // The fallback is kept as a CharSequence, so any spans on it are not flattened to
                // a String as the first two sources are.
                shouldTakeCurrent(3) && !TextUtils.isEmpty(fallbackText) -> fallbackText.toNonNullCharSequence()
                else -> ""
            }
        }
    }


}
