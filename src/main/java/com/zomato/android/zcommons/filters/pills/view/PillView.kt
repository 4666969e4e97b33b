/*
 * Binds a PillRenderer.PillData into a filter pill: a ZButton inside a LinearLayout container,
 * with an optional image or Lottie prefix, an icon-font or badge drawable at each end, and a
 * gradient border drawn over the foreground. setData is the entry point. It stores the data, then
 * hands a FilterItem to setupButtonStyle or a FilterButtonState to setupFilterStateButton; each of
 * these sets colours, padding and end drawables. setData then applies the radius, elevation,
 * background and enabled state that both kinds share. The stored pillData is read back during
 * styling for extra padding. The corners array that setData fills is reused with paint, path and
 * bounds on every foreground draw.
 */
package com.zomato.android.zcommons.filters.pills.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.application.zomato.R
import com.application.zomato.user.drawer.DrawerClickListener
import com.calvizo.calvizoCommonsKit.ui.snippets.cartdelivery.DispatchingClickListener
import com.zomato.android.zcommons.filters.data.FilterObject
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.pills.vr.PillRenderer
import com.zomato.sushilib.atoms.drawables.IconFontDrawable
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.color
import com.zomato.ui.atomiclib.init.dimen
import com.zomato.ui.atomiclib.init.getString3
import com.zomato.ui.atomiclib.init.offset
import com.zomato.ui.atomiclib.molecules.BadgeDrawable
import com.zomato.ui.atomiclib.uitracking.ClickTrackable
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.getDimenPixelSize
import com.zomato.ui.atomiclib.utils.getTextType
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.atomiclib.utils.setCornerBackground
import com.zomato.ui.atomiclib.utils.setMarginsFromDimens
import com.zomato.ui.atomiclib.utils.setPaddingFromDimens
import com.zomato.ui.atomiclib.utils.setRoundedRectBackground
import com.zomato.ui.atomiclib.utils.setShadowColors
import com.zomato.ui.lib.utils.setImageDimensions

/**
 * pillListener is read once for each FilterItem bind and passed into the click listener built
 * there, so assigning it after setData has no effect until the next setData call. The view renders
 * FilterObject.FilterItem and FilterObject.FilterButtonState data, and any other payload makes
 * setData throw.
 */
class PillView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var pillListener: PillListener? = null
    ) : FrameLayout(context, attributeSet, defStyleAttr), ViewRenderer, DataHolder<PillRenderer.PillData> {
        /**
         * This is the same object as pillButton. The first access applies the default corner
         * radius. Because lazy runs only once, a radius later set through setCornerRadius stays in
         * place for later binds that carry no cornerRadiusRes.
         */
        private val zPillButton by lazy {
        pillButton.apply {
            this.cornerRadius = getDefaultCornerRadius()
        }
    }
        val pillButton: ZButton
        private val pillButtonContainer: LinearLayout
        private val pillImage: ZRoundedImageView
        /**
         * Assigned at the start of setData, before any styling, because setupButtonStyle and
         * setupFilterStateButton read its textExtraLayoutConfig to add extra padding.
         */
        private var pillData: PillRenderer.PillData? = null
        private val pillLottie: ZLottieAnimationView
        /**
         * These spacing values are resolved once from dimension resources and reused on every
         * bind, so the padding math in the setup methods is plain integer addition.
         */
        private val spacingMini: Int
        private val spacingMacro: Int
        private val spacingPico: Int
        private val defaultPadding: Int
        val contextThemeWrapper: ContextThemeWrapper
        val paintTypeface: Typeface?
        private val imageScale: Float
        /**
         * Holds the gradient returned by the last border draw and is passed back in on the next
         * draw, so ViewUtils2.drawGradientBorder receives its previous result instead of null.
         */
        var borderGradient: LinearGradient? = null
        val path: Path
        val bounds: Rect
        val paint: Paint
        /**
         * Eight radii, two per corner. They stay zero until setData fills them with the default
         * radius, and onDrawForeground reads them for the border shape.
         */
        val corners: FloatArray

        init {
            // Inflates into this FrameLayout, so the findViewById calls below find the views from
            // layout_filter_pill.
            View.inflate(context, R.layout.layout_filter_pill, this)
            pillButton = findViewById(R.id.pillButton)
            pillButtonContainer = findViewById(R.id.pillButtonContainer)
            pillImage = findViewById(R.id.pillImage)
            pillLottie = findViewById(R.id.pillLottie)
            spacingMini = R.dimen.sushi_spacing_mini.offset()
            spacingMacro = R.dimen.sushi_spacing_macro.offset()
            spacingPico = R.dimen.sushi_spacing_pico.offset()
            defaultPadding = R.dimen.dimen_10.offset()
            // The font is loaded through an AppTheme wrapper. The resulting typeface may be null,
            // and badge text then keeps its default typeface.
            contextThemeWrapper = ContextThemeWrapper(context, R.style.AppTheme)
            paintTypeface = ResourcesCompat.getFont(contextThemeWrapper, R.font.okra_regular)
            // This scale is passed unchanged to setImageDimensions for both the Lottie view and
            // the static prefix image.
            imageScale = 1.0f
            path = Path()
            bounds = Rect()
            // The stroke style makes drawGradientBorder paint an outline rather than a filled
            // shape.
            paint = Paint().apply {
                style = Paint.Style.STROKE
            }
            corners = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        }

        
        /**
         * Styles a FilterItem pill in two main branches, applied and not applied, and each branch
         * splits again on whether a prefix image is present. Fill and border move between the
         * button and its container: with a prefix image the button goes transparent and the
         * container draws them. Colours come from colorConfig and fall back to fixed sushi
         * colours. The method also picks the end drawable and the padding that suits it. It reads
         * pillData, so setData must store the data before calling this.
         */
        private fun setupButtonStyle(filterItem: FilterObject.FilterItem) {
        // Each icon is null when the data has no glyph code, so every later use of them is
        // null-safe.
        val prefixIcon = filterItem.textData?.prefixIcon?.let { createIcon(it) }
        val suffixIcon = filterItem.textData?.suffixIcon?.let { createIcon(it) }
        val font = filterItem.textData?.font
        if (font != null) {
            val fontSize = getTextType(font)
            val textSize = getDimenPixelSize(ZTextView.getTextSizeRes(fontSize), context)
            // The weight comes from the tens digit of the text type. For example, a type of 34
            // gives 34 / 10 = 3 in integer math, then (3 + 3) * 100 = 600.
            zPillButton.setTextFontWeight((fontSize / 10 + 3) * 100)
            zPillButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        }
        // Without a font only the weight is set, to 500; the text size is left as it was.
        if (font == null) {
            zPillButton.setTextFontWeight(500)
        }
        zPillButton.setHeight(R.dimen.size_33.offset())
        val padding = if (filterItem.prefixImage == null) {
            R.dimen.sushi_spacing_femto
        } else {
            R.dimen.dimen_point_five
        }
        zPillButton.setPaddingFromDimens(null, padding, padding, padding)
        zPillButton.setStrokeWidthResource(R.dimen.dimen_point_four)
        // Applied look. All colours below use the selected* fields of colorConfig.
        if (filterItem.isApplied) {
            if (filterItem.prefixImage == null) {
                val selectedBgGradient = filterItem.colorConfig?.selectedBgGradient
                // When there is no prefix image but there is a selected gradient, the button and
                // its stroke go fully transparent and the container shows the gradient. The radius
                // and stroke width are written into the config object itself before the drawable
                // is built, so that data object carries them afterwards.
                if (selectedBgGradient != null) {
                    zPillButton.setButtonColor(R.color.color_transparent.color())
                    zPillButton.strokeColor =
                        ColorStateList.valueOf(R.color.color_transparent.color())
                    selectedBgGradient.cornerRadius = getDefaultCornerRadius().toFloat()
                    selectedBgGradient.strokeWidth = R.dimen.dimen_point_seven.dimen()
                    pillButtonContainer.background = selectedBgGradient.getLinearGradientColorDrawable(context)
                } else {
                    // Without a gradient, the fill and border sit on the button, falling back to
                    // red_050 and red_500. The container repeats the same fill with a transparent
                    // stroke, so its rounded shape matches without a second outline.
                    zPillButton.setButtonColor(context.getColorFromData(filterItem.colorConfig?.selectedBgColor) ?: R.color.sushi_red_050.color())
                    zPillButton.strokeColor = ColorStateList.valueOf(context.getColorFromData(filterItem.colorConfig?.selectedBorderColor) ?: R.color.sushi_red_500.color())

                    pillButtonContainer.setRoundedRectBackground(
                        solidColor = context.getColorFromData(filterItem.colorConfig?.selectedBgColor) ?: R.color.sushi_red_050.color(),
                        cornerRadius = getDefaultCornerRadius().toFloat(),
                        strokeColor = R.color.color_transparent.color(),
                        strokeWidth = R.dimen.dimen_point_seven.dimen()
                    )
                }
            } else {
                // With a prefix image the button is transparent. The container alone carries the
                // fill and the border, using selectedBorderColor (or red_500) as its stroke.
                zPillButton.setButtonColor(R.color.color_transparent.color())
                zPillButton.strokeColor =
                    ColorStateList.valueOf(R.color.color_transparent.color())
                val selectedBgGradient = filterItem.colorConfig?.selectedBgGradient
                if (selectedBgGradient != null) {
                    selectedBgGradient.strokeWidth = R.dimen.dimen_point_seven.dimen()
                    selectedBgGradient.cornerRadius = getDefaultCornerRadius().toFloat()
                    pillButtonContainer.background = selectedBgGradient.getLinearGradientColorDrawable(context)
                } else {
                    pillButtonContainer.setRoundedRectBackground(
                        solidColor = context.getColorFromData(filterItem.colorConfig?.selectedBgColor) ?: R.color.sushi_red_050.color(),
                        cornerRadius = getDefaultCornerRadius().toFloat(),
                        strokeColor = context.getColorFromData(filterItem.colorConfig?.selectedBorderColor) ?: R.color.sushi_red_500.color(),
                        strokeWidth = R.dimen.dimen_point_seven.dimen()
                    )
                }
            }
            // Text colour defaults to grey_900 and is also the fallback tint for both data icons.
            // SRC_IN recolours the whole glyph with that tint.
            val textColor = context.getColorFromData(filterItem.colorConfig?.selectedTextColor)
                ?: R.color.sushi_grey_900.color()
            zPillButton.setTextColor(textColor)
            val prefixIconTint = zPillButton.context.getColorFromData(filterItem.textData?.prefixIcon?.color) ?: textColor
            prefixIcon?.colorFilter =
                PorterDuffColorFilter(prefixIconTint, PorterDuff.Mode.SRC_IN)

            val suffixIconTint = zPillButton.context.getColorFromData(filterItem.textData?.suffixIcon?.color) ?: textColor
            suffixIcon?.colorFilter =
                PorterDuffColorFilter(suffixIconTint, PorterDuff.Mode.SRC_IN)

            // With blank text the icon gap is zero, so an icon-only pill gets no spacing beside
            // the missing text.
            zPillButton.setCompoundDrawablePadding(if (filterItem.textData?.text.isNullOrBlank()) 0 else R.dimen.sushi_spacing_micro.offset())


            // End icon precedence: a data-given suffix icon comes first. Otherwise a down triangle
            // is used when the item has a bottomSheet or modal content. Otherwise there is no icon
            // when shouldHideCross is true, and in the remaining case a grey_900 cross is used.
            // The triangle and the cross are never tinted, unlike the suffix icon.
            val finalIconDrawable =
                suffixIcon
                    ?: if ((filterItem.bottomSheet != null) || (filterItem.hasModalContent == true)) {
                        createDownTriangleIcon()
                    } else if (filterItem.shouldHideCross == true) {
                        null
                    } else {
                        val crossColor = R.color.sushi_grey_900.color()
                        IconFontDrawable.Builder(context).apply {
                            setText(R.string.icon_font_cross.getString3())
                            drawable.setColor(crossColor)
                            setSize(R.dimen.sushi_textsize_400.offset())
                        }.drawable
                    }

            // With an end icon and no prefix image, start is the extra start plus defaultPadding,
            // and end is spacingMacro plus the extra end. For example, with defaultPadding 10 px,
            // spacingMacro 6 px and extras of 4 px each, start is 14 and end is 10. With a prefix
            // image, fixed spacings are used and textExtraLayoutConfig is ignored.
            finalIconDrawable?.apply {
                    if (filterItem.prefixImage == null) {
                        val lastPaddingStart = (pillData?.textExtraLayoutConfig?.paddingStart ?: 0)
                            .plus(defaultPadding)
                        val paddingTop = (pillData?.textExtraLayoutConfig?.paddingTop ?: 0)
                        val paddingEnd =
                            spacingMacro.plus(pillData?.textExtraLayoutConfig?.paddingEnd ?: 0)
                        zPillButton.setPadding(
                            lastPaddingStart,
                            paddingTop,
                            paddingEnd,
                            spacingPico.plus(pillData?.textExtraLayoutConfig?.paddingBottom ?: 0)
                        )
                    } else {
                        zPillButton.setPadding(
                            spacingMini,
                            0,
                            spacingMacro,
                            spacingPico
                        )
                    }
                } ?: run {
                // With no end icon, both sides get defaultPadding plus any extras. Bottom is
                // spacingPico plus the extra bottom in every branch.
                val paddingStart = defaultPadding.plus(pillData?.textExtraLayoutConfig?.paddingStart ?: 0)
                val paddingTop = pillData?.textExtraLayoutConfig?.paddingTop ?: 0
                val paddingEnd =
                    defaultPadding.plus(pillData?.textExtraLayoutConfig?.paddingEnd ?: 0)
                zPillButton.setPadding(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    spacingPico.plus(pillData?.textExtraLayoutConfig?.paddingBottom ?: 0)
                )
            }
            // The prefix icon goes at the start and the chosen icon at the end; a null slot
            // removes whatever drawable was there before.
            zPillButton.setCompoundDrawablesWithIntrinsicBounds(
                prefixIcon,
                null,
                finalIconDrawable,
                null
            )
        } else {
            // Unapplied look. Without a prefix image, the button stroke shows defaultBorderColor
            // or grey_200, and the container stroke falls back to transparent. With a prefix
            // image, the button stroke is transparent and the container stroke takes the grey_200
            // fallback instead. So when no border colour is given, only one of the two shows the
            // grey default.
            zPillButton.setButtonColor(context.getColorFromData(filterItem.colorConfig?.defaultBgColor)
                ?: R.color.color_transparent.color())
            if (filterItem.prefixImage == null) {
                zPillButton.strokeColor =
                    ColorStateList.valueOf(
                        (context.getColorFromData(filterItem.colorConfig?.defaultBorderColor)
                            ?: R.color.sushi_grey_200.color())
                    )
                pillButtonContainer.setRoundedRectBackground(
                    solidColor = (context.getColorFromData(filterItem.colorConfig?.defaultBgColor)
                        ?: R.color.color_transparent.color()),
                    cornerRadius = getDefaultCornerRadius().toFloat(),
                    strokeColor = (context.getColorFromData(filterItem.colorConfig?.defaultBorderColor)
                        ?: R.color.color_transparent.color()),
                    strokeWidth = R.dimen.dimen_point_seven.dimen()
                )
            } else {
                zPillButton.strokeColor =
                    ColorStateList.valueOf(
                        (R.color.color_transparent.color())
                    )
                pillButtonContainer.setRoundedRectBackground(
                    solidColor = (context.getColorFromData(filterItem.colorConfig?.defaultBgColor)
                        ?: R.color.color_transparent.color()),
                    cornerRadius = getDefaultCornerRadius().toFloat(),
                    strokeColor = (context.getColorFromData(filterItem.colorConfig?.defaultBorderColor)
                        ?: R.color.sushi_grey_200.color()),
                    strokeWidth = R.dimen.dimen_point_seven.dimen()
                )
            }
            val textColor = context.getColorFromData(filterItem.colorConfig?.defaultTextColor)
                ?: R.color.sushi_grey_900.color()
            zPillButton.setTextColor(textColor)
            // Without a data-given suffix icon, a down triangle marks items that have a
            // parentModelID. Applied items use bottomSheet and hasModalContent for this choice
            // instead.
            val finalSuffixIcon = suffixIcon ?: if (!filterItem.parentModelID.isNullOrEmpty()) {
                createDownTriangleIcon()
            } else null

            zPillButton.setCompoundDrawablePadding(if (filterItem.textData?.text.isNullOrBlank()) 0 else R.dimen.sushi_spacing_micro.offset())

            // End padding widens to spacingMacro only when an end icon shows and there is no
            // prefix image. Start padding is spacingMini with a prefix image and defaultPadding
            // otherwise, plus the extra start in both cases.
            val zpillButtonStart =
                if ((finalSuffixIcon != null) && (filterItem.prefixImage == null)) {
                    spacingMacro
                } else {
                    defaultPadding
                }
            val lastPaddingStart = if (filterItem.prefixImage != null) {
                spacingMini
            } else {
                defaultPadding
            }
            val paddingStart = (pillData?.textExtraLayoutConfig?.paddingStart ?: 0)
                .plus(lastPaddingStart)
            val paddingTop = (pillData?.textExtraLayoutConfig?.paddingTop ?: 0)
            val paddingEnd =
                zpillButtonStart.plus(pillData?.textExtraLayoutConfig?.paddingEnd ?: 0)
            zPillButton.setPadding(
                paddingStart,
                paddingTop,
                paddingEnd,
                spacingPico.plus(pillData?.textExtraLayoutConfig?.paddingBottom ?: 0)
            )
            // Only the data icons are tinted here, so a fallback triangle keeps its grey_050
            // colour.
            val prefixIconTint = zPillButton.context.getColorFromData(filterItem.textData?.prefixIcon?.color) ?: textColor
            prefixIcon?.colorFilter =
                PorterDuffColorFilter(prefixIconTint, PorterDuff.Mode.SRC_IN)

            val suffixIconTint = zPillButton.context.getColorFromData(filterItem.textData?.suffixIcon?.color) ?: textColor
            suffixIcon?.colorFilter =
                PorterDuffColorFilter(suffixIconTint, PorterDuff.Mode.SRC_IN)
            zPillButton.setCompoundDrawablesWithIntrinsicBounds(
                prefixIcon,
                null,
                finalSuffixIcon,
                null
            )
        }
    }

        /**
         * Styles a FilterButtonState pill. The look is chosen in order: a toggle button first,
         * then a zero count, then any other count. A toggle with isApplied true uses the red
         * applied colours. The start drawable is the data's prefix icon if there is one, otherwise
         * a filter glyph for a zero count or a numbered badge for a positive count.
         */
        private fun setupFilterStateButton(filterObject: FilterObject.FilterButtonState) {
        val prefixIcon = filterObject.textData?.prefixIcon?.let { createIcon(it) }
        val suffixIcon = filterObject.textData?.suffixIcon?.let { createIcon(it) }
        // Stays null when there is no prefix icon and the count is negative, since neither the
        // glyph nor the badge is built in that case.
        var drawableIcon: Drawable? = prefixIcon
        zPillButton.setButtonType(0)
        // Null text is shown as an empty label.
        zPillButton.text = filterObject.textData?.text ?: ""
        zPillButton.setButtonDimension(2)
        zPillButton.setButtonColor(context.getColorFromData(filterObject.bgColor) ?: R.color.color_transparent.color())
        zPillButton.setCompoundDrawablePadding(R.dimen.sushi_spacing_mini.offset())
        val font = filterObject.textData?.font
        if (font != null) {
            val fontSize = getTextType(font)
            val textSize2 = getDimenPixelSize(ZTextView.getTextSizeRes(fontSize), context)
            // Same weight rule as in setupButtonStyle; for example, a type of 22 gives (2 + 3) *
            // 100 = 500.
            zPillButton.setTextFontWeight((fontSize / 10 + 3) * 100)
            zPillButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2.toFloat())
        } else {
            zPillButton.setTextFontWeight(500)
        }
        zPillButton.setHeight(R.dimen.size_33.offset())
        zPillButton.setStrokeWidthResource(R.dimen.dimen_point_four)
        val count = filterObject.count
        var zPillButtonePaddingEnd = defaultPadding
        when {
            filterObject.isToggleButton == true -> {
                val defaultRadius = getDefaultCornerRadius().toFloat()
                // Radii for the toggle's container. The first and last pairs get the default
                // radius and the middle four are zero, so only two corners are rounded.
                val arrayList = floatArrayOf(
                    defaultRadius, defaultRadius, 0f, 0f, 0f, 0f, defaultRadius, defaultRadius
                )
                if (filterObject.isApplied == true) {
                    zPillButton.setButtonColor(R.color.sushi_red_050.color())
                    zPillButton.strokeColor = ColorStateList.valueOf(R.color.sushi_red_500.color())
                    pillButtonContainer.setCornerBackground(cornerTypes = arrayList,
                        bgColor = R.color.sushi_red_050.color(),
                        borderColor = R.color.sushi_red_500.color(),
                        borderWidth = R.dimen.dimen_point_seven.dimen()
                    )
                } else {
                    zPillButton.setButtonColor(R.color.color_transparent.color())
                    zPillButton.strokeColor = ColorStateList.valueOf(R.color.sushi_grey_200.color())
                    pillButtonContainer.setCornerBackground(cornerTypes = arrayList,
                        bgColor = R.color.color_transparent.color(),
                        borderColor = R.color.color_transparent.color(),
                        borderWidth = R.dimen.dimen_point_seven.dimen()
                    )
                }
                zPillButton.setTextColor(R.color.sushi_grey_900.color())
            }
            // isToggleButton is checked first, so a toggle with a zero count still gets the toggle
            // colours. A non-toggle zero count gets a transparent fill with borderColor or
            // grey_200 as its stroke.
            count == 0 -> {
                zPillButton.setButtonColor(R.color.color_transparent.color())
                zPillButton.setTextColor(R.color.sushi_grey_900.color())
                zPillButton.strokeColor = ColorStateList.valueOf(
                    context.getColorFromData(filterObject.borderColor)
                        ?: R.color.sushi_grey_200.color()
                )
            }
            else -> {
                // Any non-zero count, including a negative one, gets the highlighted red look and
                // the wider spacingMacro end padding.
                zPillButton.setButtonColor(R.color.sushi_red_050.color())
                zPillButton.setTextColor(R.color.sushi_grey_900.color())
                zPillButton.strokeColor = ColorStateList.valueOf(R.color.sushi_red_500.color())
                zPillButtonePaddingEnd = spacingMacro
            }
        }
        // Same padding sum as for filter items. For example, defaultPadding of 10 px plus an extra
        // start of 4 px gives 14 px. The end side uses the spacing chosen in the when above.
        val paddingStart = defaultPadding.plus(pillData?.textExtraLayoutConfig?.paddingStart ?: 0)
        val paddingTop = pillData?.textExtraLayoutConfig?.paddingTop ?: 0
        val paddingEnd = zPillButtonePaddingEnd.plus(pillData?.textExtraLayoutConfig?.paddingEnd ?: 0)
        zPillButton.setPadding(
            paddingStart,
            paddingTop,
            paddingEnd,
            spacingPico.plus(pillData?.textExtraLayoutConfig?.paddingBottom ?: 0)
        )
        if (drawableIcon == null) {
            // Reached only when there is no prefix icon. A zero count gives the filter glyph
            // tinted with prefixIconColor, or grey_900 if that is missing. Any other count goes to
            // the badge branch, which builds a badge only for a count above zero.
            drawableIcon = if (count == 0) {
                val filterColor = context.getColorFromData(filterObject.prefixIconColor)
                    ?: R.color.sushi_grey_900.color()
                IconFontDrawable.Builder(context).apply {
                    setText(R.string.icon_font_filter.getString3())
                    drawable.setColor(filterColor)
                    setSize(R.dimen.sushi_textsize_400.offset())
                }.drawable.apply {
                    colorFilter =
                        PorterDuffColorFilter(filterColor, PorterDuff.Mode.SRC_IN)
                }
            } else {
                // Badge text and background default to white on red_500 when countTag gives no
                // colours.
                val textBadgeColor = context.getColorFromData(filterObject.countTag?.title?.color)
                    ?: R.color.sushi_white.color()
                val badgeColorData =
                    context.getColorFromData(filterObject.countTag?.bgColorData)
                        ?: R.color.sushi_red_500.color()
                // The count badge is only shown for a positive count
                count.takeIf { it > 0 }?.let { badgeCount ->
                    BadgeDrawable.Builder(context).apply {
                        // The badge is square: textsize_100 in pixels is both its size and the
                        // side of its bounds. For a count of 12 it shows "12".
                        val badgeSize = context.resources.getDimensionPixelSize(R.dimen.sushi_textsize_100)
                        this.drawable.apply {
                            text = badgeCount.toString()
                            invalidateSelf()
                            size = badgeSize
                            setBounds(0, 0, badgeSize, badgeSize)
                            invalidateSelf()
                            textPaint.color = textBadgeColor
                            invalidateSelf()
                            bgPaint.color = badgeColorData
                            invalidateSelf()
                            // The okra typeface is applied only if it loaded.
                            paintTypeface?.let { typeface ->
                                textPaint.typeface = typeface
                            }
                            invalidateSelf()
                        }
                    }.drawable
                }
            }
        }
        // The generated or prefix icon goes at the start and the data suffix icon at the end.
        // Neither data icon is tinted in this method, so both keep the red_500 that createIcon
        // gives them.
        zPillButton.setCompoundDrawablesWithIntrinsicBounds(
            drawableIcon,
            null,
            suffixIcon,
            null
        )
        // The listener is set on the button only, and it wraps this view and the bound state
        // object.
        zPillButton.setOnClickListener(
             DrawerClickListener(22, this, filterObject))
    }

        /**
         * The triangle glyph is grey_050 at textsize_200.
         */
        fun createDownTriangleIcon() = IconFontDrawable.Builder(context).apply {
        setText(R.string.icon_font_down_triangle_small.getString3())
        drawable.setColor(R.color.sushi_grey_050.color())
        setSize(R.dimen.sushi_textsize_200.offset())
    }.drawable

        /**
         * Returns null when the icon has no code. Every icon starts red_500 at textsize_200.
         * setupButtonStyle recolours its icons with a colour filter, so that red only shows where
         * no filter is applied.
         */
        fun createIcon(data: IconData): IconFontDrawable? {
        val code = data.code ?: return null
        val iconColor = R.color.sushi_red_500.color()
        return IconFontDrawable.Builder(context).apply {
            setText(code)
            drawable.setColor(iconColor)
            setSize(R.dimen.sushi_textsize_200.offset())
        }.drawable
    }

        /**
         * Haptic feedback is enabled on the button before it is performed. This runs from the
         * lambda given to the FilterItem click listener in setData.
         */
        fun performHapticClick() {
        zPillButton.isHapticFeedbackEnabled = true
        zPillButton.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
    }

        /**
         * Pixel size of dimen_10, the same resource used for defaultPadding. It is shared by the
         * button, the container backgrounds, the border corners and the outer background.
         */
        fun getDefaultCornerRadius(): Int {
        return getDimenPixelSize(R.dimen.dimen_10, context)
    }

        /**
         * Draws a gradient border for FilterItem pills only: selectedBorder when the item is
         * applied, defaultBorder otherwise. With no border set, nothing extra is drawn. Paint,
         * path, bounds and corners are passed in rather than created on each draw, and the
         * returned gradient is kept for the next draw. The border is drawn before
         * super.onDrawForeground, so any foreground drawable lands on top of it.
         */
        override fun onDrawForeground(canvas: Canvas) {
        (this.pillData?.data as? FilterObject.FilterItem)?.colorConfig?.apply {
            val border = if ((this@PillView.pillData?.data as? FilterObject.FilterItem)?.isApplied == true) selectedBorder else defaultBorder
            if (border != null) {
                this@PillView.borderGradient = ViewUtils2.drawGradientBorder(
                    this@PillView,
                    canvas,
                    border,
                    this@PillView.paint,
                    this@PillView.path,
                    this@PillView.bounds,
                    this@PillView.borderGradient,
                    R.dimen.dimen_point_seven.offset(),
                    this@PillView.corners
                )
            }
        }
        super.onDrawForeground(canvas)
    }

        /**
         * Replaces the default radius set by the lazy initialiser. setData calls this only when
         * cornerRadiusRes is given.
         */
        fun setCornerRadius(cornerRadius: Int) {
        zPillButton.setCornerRadius(cornerRadius)
    }

        override fun onAttachToWindow() {
        // Overriding this method because Interface requirements
    }

        override fun onDetachFromWindow() {
        // Overriding this method because Interface requirements
    }

        /**
         * Null data returns early and leaves the previous bind on screen. The steps run in a fixed
         * order: store the data, style it by type, then apply radius, elevation, shadow colours,
         * background and enabled state, which both types share. Any bound type other than
         * FilterItem or FilterButtonState throws IllegalStateException.
         */
        override fun setData(pillData: PillRenderer.PillData?) {
        if (pillData == null) return
        this.pillData = pillData
        when (pillData.data) {
            is FilterObject.FilterItem -> {
                (pillData.data as? FilterObject.FilterItem)?.let { filterItem ->
                    val imageResId = pillData.prefixImageResId
                    val imageSize = pillData.prefixImageSize
                    zPillButton.text = filterItem.textData?.text
                    // With both a resource id and a size, the image and the Lottie view are sized
                    // to a square of that many pixels and the button gets a negative micro margin.
                    // Otherwise both views wrap their content.
                    if (imageResId != null && imageSize != null) {
                        pillImage.layoutParams =
                            LinearLayout.LayoutParams(imageSize, imageSize)
                        pillLottie.layoutParams =
                            LinearLayout.LayoutParams(imageSize, imageSize)
                        pillButton.setMarginsFromDimens(R.dimen.sushi_spacing_micro_negative)
                    } else {
                        pillButton.setMarginsFromDimens(R.dimen.sushi_spacing_femto)
                        pillImage.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                        pillLottie.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    }
                    // Animation data takes priority over a static image: the Lottie view is shown
                    // and the image is hidden.
                    val animationData = filterItem.prefixImage?.animationData
                    if (animationData != null) {
                        pillLottie.setImageDimensions(
                            filterItem.prefixImage?.apply {
                                // The prefix image's url is overwritten with the animation url
                                // before sizing, so the shared data object is changed as well.
                                url = this.animationData?.url ?: ""
                            },
                            imageScale,
                            R.dimen.dimen_18
                        )
                        pillLottie.visibility = View.VISIBLE
                        pillImage.visibility = View.GONE
                        pillLottie.setAnimationFromUrl(animationData.url)
                        // When repeat is null or true, repeatCount is used, or -1 when none is
                        // given. When repeat is false, the count is set to 1.
                        pillLottie.repeatCount =
                            if (animationData.repeat != false) {
                                animationData.repeatCount ?: -1
                            } else {
                                1
                            }
                        pillLottie.playAnimation()
                        pillLottie.setMarginsFromDimens(
                            R.dimen.sushi_spacing_macro
                        )
                    } else {
                        // A static image comes from prefixImage first and then from the bundled
                        // resource id; with neither, the image is hidden.
                        pillLottie.visibility = View.GONE
                        if (filterItem.prefixImage != null) {
                            pillImage.setImageDimensions(filterItem.prefixImage, imageScale, R.dimen.dimen_18)
                            pillImage.loadImage(filterItem.prefixImage, null)
                            pillImage.setMarginsFromDimens(
                                R.dimen.sushi_spacing_macro
                            )
                        } else if (imageResId != null) {
                            // The network image path gets its visibility from loadImage (shown
                            // with a url, hidden without); the resource and no-image paths set it here.
                            pillImage.visibility = View.VISIBLE
                            pillImage.setImageResource(imageResId)
                            pillImage.setMarginsFromDimens(
                                R.dimen.sushi_spacing_femto
                            )
                        } else {
                            pillImage.visibility = View.GONE
                        }
                    }
                    zPillButton.setButtonDimension(2)
                    setupButtonStyle(filterItem)
                    // The container and the button share this one listener, so a tap on either
                    // dispatches the same way. pillListener is captured here at its current value.
                    val clickTrackable =
                        DispatchingClickListener(
                            {
                                performHapticClick()
                            },
                            5, filterItem, pillListener
                        )
                    pillButtonContainer.setOnClickListener(clickTrackable)
                    zPillButton.setOnClickListener(clickTrackable)
                }
            }
            is FilterObject.FilterButtonState -> {
                (pillData.data as? FilterObject.FilterButtonState)?.let { arg ->
                    setupFilterStateButton(arg)
                }
            }
            else -> throw IllegalStateException("Invalid FilterInterface ${pillData.data}")
        }
        // The radius from the data is applied after styling, so it overrides the lazy default on
        // the button.
        pillData.cornerRadiusRes?.let { setCornerRadius(getDimenPixelSize(it, context)) }
        // Elevation is 0 when colorConfig asks to hide the shadow. Otherwise it is
        // pillElevationResId, falling back to size_3. FilterButtonState data has no colorConfig
        // here, so it always takes the elevation path.
        setElevation(
            if ((pillData.data as? FilterObject.FilterItem)
                    ?.colorConfig
                    ?.shouldHideShadow == true
            ) {
                0f
            } else {
                pillData.pillElevationResId?.let { resources.getDimensionPixelOffset(it) }?.toFloat()
                    ?: resources.getDimensionPixelOffset(
                        R.dimen.size_3
                    ).toFloat()
            }
        )
        // Both shadow colours are grey_700.
        setShadowColors(this,
            ContextCompat.getColor(context, R.color.sushi_grey_700),
            ContextCompat.getColor(context, R.color.sushi_grey_700)
        )
        // For enabled pills, disableBackground removes the backgrounds of this view, the container
        // and the button. Otherwise the outer view gets a background rounded on all corners, with
        // colours from FilterButtonState data. A FilterItem has no such fields, so it falls back
        // to white with a grey_200 border.
        val defaultRadius = getDefaultCornerRadius().toFloat()
        if (pillData.isDisabled != true) {
            if (pillData.disableBackground == true) {
                setBackground(null)
                pillButtonContainer.background = (null)
                zPillButton.background = (null)
            } else {
                setCornerBackground(
                    cornerTypes = floatArrayOf(
                        defaultRadius,
                        defaultRadius,
                        defaultRadius,
                        defaultRadius,
                        defaultRadius,
                        defaultRadius,
                        defaultRadius,
                        defaultRadius
                    ),
                    bgColor = context.getColorFromData(
                        (pillData.data as? FilterObject.FilterButtonState)?.bgColor
                    ) ?: R.color.sushi_white.color(),
                    borderColor = context.getColorFromData(
                        (pillData.data as? FilterObject.FilterButtonState)?.borderColor
                    ) ?: R.color.sushi_grey_200.color(),
                    borderWidth = R.dimen.dimen_point_seven.offset()
                )
            }
            // Enabled pills have any colour filter cleared from the prefix image.
            pillImage.clearColorFilter()
        } else {
            // Disabled pills get a rounded background with the same fallback colours, and their
            // prefix image saturation is set to 0.
            setRoundedRectBackground(
                solidColor = context.getColorFromData(
                    (pillData.data as? FilterObject.FilterButtonState)?.bgColor
                ) ?: R.color.sushi_white.color(),
                cornerRadius = defaultRadius,
                strokeColor = context.getColorFromData(
                    (pillData.data as? FilterObject.FilterButtonState)?.borderColor
                ) ?: R.color.sushi_grey_200.color(),
                strokeWidth = R.dimen.dimen_point_seven.offset().toFloat()
            )
            ViewUtils2.setSaturation(pillImage, 0.0f)
        }
        // Enabled state follows isDisabled, and a null value counts as enabled.
        pillButtonContainer.setEnabled(pillData.isDisabled != true)
        pillButton.setEnabled(pillData.isDisabled != true)
        // Each pass sets one of the first four entries and its partner four places on: 0 and 4, 1
        // and 5, 2 and 6, 3 and 7. Four passes therefore fill all eight radii that
        // onDrawForeground uses.
        for (index in 0 until 4) {
            corners[index] = getDefaultCornerRadius().toFloat()
            corners[index + 4] = getDefaultCornerRadius().toFloat()
        }
        // The content description is cleared and the button's background tint is made transparent
        // last, after every background change above.
        zPillButton.contentDescription = null
        zPillButton.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_transparent))
    }

        /**
         * Implementers must supply every method except onPillAttachToWindow, which has an empty
         * default. This view only passes the listener into DispatchingClickListener, and which
         * method fires is decided there.
         */
        interface PillListener {
            fun onAppliedPillClicked(filterItem: FilterObject.FilterItem)

            fun onBottomSheetPillClicked(filterDialogObject: SearchData.FilterDialogObject)

            fun onFilterButtonClicked(buttonState: FilterObject.FilterButtonState?, actionItemData: ActionItemData?)

            fun onFilterPillClicked(filterId: String?, trackable: ClickTrackable?)

            fun onPillClickListener(actionItemData: ActionItemData?, filterItem: FilterObject.FilterItem)

            fun onSuggestedPillClicked(filterItem: FilterObject.FilterItem)

            /** A filter pill came on screen (for its impression); listeners that track none ignore it. */
            fun onPillAttachToWindow(data: FilterObject.FilterItem) {}
        }
}
