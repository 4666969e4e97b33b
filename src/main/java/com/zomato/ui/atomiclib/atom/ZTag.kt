/*
 * Binds tag data onto a SushiTag view: text (plain or markdown), start and end icons, size,
 * background, border, text and icon colors, and transparency. Most TagData entry points lead into
 * applyTagData. It sets size, text and icons, then calls applyColors. setTagDataVisible first
 * hides the view on blank text and only otherwise delegates. applyColors reads the text that was
 * just set to build a gradient text shader, so text must be bound before colors. ZTagData has its
 * own pair of binders, and the static bindTag draws icons into the text itself rather than as
 * compound drawables.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.application.zomato.R
import com.zomato.sushilib.molecules.tags.SushiTag
import com.zomato.sushilib.utils.widgets.IconWidgetUtils
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils

class ZTag : SushiTag {

    constructor(ctx: Context) : this(ctx, null)
    /**
     * Each shorter constructor fills in the next default, first the tagStyle theme attribute and
     * then the Widget_Sushi_Tag style, so every path ends in the four-argument super call.
     */
    constructor(ctx: Context, set: AttributeSet?) : this(ctx, set, R.attr.tagStyle)
    constructor(ctx: Context, set: AttributeSet?, defStyle: Int) : this(ctx, set, defStyle, R.style.Widget_Sushi_Tag)
    constructor(ctx: Context, set: AttributeSet?, defStyle: Int, tag: Int) : super(
        ctx,
        set,
        defStyle,
        tag
    )

    /** Tint of the start and end icons. */
    var compoundDrawableColor: Int = 0
        set(value) {
            field = value
            // The tint is a single-state list, so the icons show the same color whatever state the
            // view is in.
            TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(value))
        }

    /**
     * Size comes first, then text, then icons, then colors. For example, null data gives size 3,
     * the text "-", a grey 500 background and white text, with the border matching the background.
     */
    fun applyTagData(
        data: TagData?,
        defaultBackgroundColorer: Int = R.color.sushi_grey_500,
        defaultTextColorer: Int = R.color.sushi_white,
        defaultBorderColorer: Int? = null,
        defaultTagSizer: Int = 3
    ) {
        val tagSizer = data?.tagSize
        if (tagSizer != null) {
            tagSize = (ViewUtils.resolveTagSize(tagSizer))
        } else {
            tagSize = (defaultTagSizer)
        }

        // Only the exact value 1 selects markdown. A missing markdown version is passed as 1, and
        // the view's clickability goes to the parser.
        if (data?.tagText?.isMarkdown == 1) {
            setText(
                ViewUtils.parseMarkdown(
                    context,
                    data?.tagText?.text,
                    isClickable,
                    data?.tagText?.markDownVersion ?: 1,
                    null
                )
            )
        } else {
            // Null data or null text shows "-" rather than an empty tag.
            setText(data?.tagText?.text ?: "-")
        }
        IconWidgetUtils.IconBinder.bindEndIcon(this, this, data?.tagText?.suffixIcon?.code)
        IconWidgetUtils.IconBinder.bindStartIcon(this, this, data?.tagText?.prefixIcon?.code)

        // Colors are applied after the text because applyColors builds the gradient shader from
        // the current text.
        applyColors(data, defaultBackgroundColorer, defaultTextColorer, defaultBorderColorer)
    }

    /** Binds data as applyTagData does; the view's visibility is left alone. */
    fun setZTagData(
        data: TagData?,
        backgroundId: Int = R.color.sushi_grey_500,
        textColor: Int = R.color.sushi_white
    ) = applyTagData(data, backgroundId, textColor)

    /**
     * These wrappers differ only in which defaults they forward. setData passes no border default,
     * so its border falls back to the tag color.
     */
    fun bindTagData(
        data: TagData?,
        defaultBackgroundColorer: Int = R.color.sushi_grey_500,
        defaultTextColorer: Int = R.color.sushi_white,
        defaultBorderColorer: Int? = null
    ) = setTagDataVisible(data, defaultBackgroundColorer, defaultTextColorer, defaultBorderColorer)

    fun setData(
        data: TagData?,
        defaultBackgroundColorer: Int = R.color.sushi_grey_500,
        defaultTextColorer: Int = R.color.sushi_white
    ) = setTagDataVisible(data, defaultBackgroundColorer, defaultTextColorer)

    fun setTagDataWithVisibility(data: TagData?) = setTagDataVisible(data)

    /**
     * Java sees this as setTagSizeValue, which keeps it apart from the setter of the tagSize
     * property it assigns.
     */
    @JvmName("setTagSizeValue")
    fun setTagSize(size: Int) {
        tagSize = size
    }

    @JvmName("setTagColorValue")
    fun setTagColor(color: Int) {
        tagColor = color
    }

    /**
     * A null, empty or whitespace-only text only sets GONE. Text, icons and colors bound earlier
     * stay on the view.
     */
    fun setTagDataVisible(
        data: TagData?,
        defaultBackgroundColorer: Int = R.color.sushi_grey_500,
        defaultTextColorer: Int = R.color.sushi_white,
        defaultBorderColorer: Int? = null
    ) {

        if (data?.tagText?.text.isNullOrBlank()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            applyTagData(data, defaultBackgroundColorer, defaultTextColorer, defaultBorderColorer)
        }
    }

    /**
     * The background is chosen in order: resolved tagColorData, then the tagColor string parsed by
     * ViewUtils.parseColor, then the default resource. A null from any step falls through to the
     * next.
     */
    fun applyColors(
        data: TagData?,
        defaultBackgroundColorer: Int,
        defaultTextColorer: Int,
        defaultBorderColorer: Int?
    ) {
        val background = data?.tagColorData?.let { colorData ->
            ViewUtils.resolveColorData(
                context,
                colorData
            )
        } ?: data?.tagColor?.let { ViewUtils.parseColor(0, it) }
        ?: ContextCompat.getColor(context, defaultBackgroundColorer)

        tagColor = background

        // This let runs even when data is null. A transparency of 0.3 gives alpha 0.7, and null
        // gives full opacity 1.0.
        data?.transparency.let {
            alpha = (1 - (it ?: 0.0)).toFloat()
        }

        // The border takes the data border color, else the default border resource, else the
        // background just set. With no border color at all, the border blends into the fill.
        val border = data?.borderColor?.let { colorData ->
            ViewUtils.resolveColorData(context, colorData)
        } ?: defaultBorderColorer?.let { ContextCompat.getColor(context, defaultBorderColorer) }
        ?: tagColor

        borderColor = border

        val appearanceColor = ViewUtils.resolveColor(context, data?.tagText?.color)

        val textColor =
            appearanceColor ?: ContextCompat.getColor(context, defaultTextColorer)

        setTextColor(textColor)

        // The prefix icon wins over the suffix icon; without an icon color the text color is used
        val icon = data?.tagText?.prefixIcon ?: data?.tagText?.suffixIcon
        // If a prefix icon exists but has no color, the suffix icon's color is never consulted and
        // the text color is used instead.
        val drawableColor = ViewUtils.resolveColor(
            context,
            icon?.color ?: data?.tagText?.color
        ) ?: ContextCompat.getColor(context, defaultTextColorer)

        compoundDrawableColor = drawableColor
        // When there is no gradient, the shader is set to null, which clears a gradient left over
        // from earlier data.
        paint.shader = data?.tagText?.gradientColorData?.getGradientForText(
            context,
            text.toString(),
            textSize,
            ZTextData.create(
                11,
                data?.tagText
            )
        )
        // This sets a fixed micro spacing between the icons and the text.
        compoundDrawablePadding = ViewUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_micro, context)
    }

    /**
     * A gradient takes priority. Otherwise a corner radius alone triggers a rounded rectangle. If
     * neither is present, the current background is left as it is.
     */
    fun setBackgroundColorOrGradient(data: TagData?) {
        val gradientColorData = data?.gradientColorData
        if (gradientColorData != null) {
            if (gradientColorData.cornerRadius == 0f) {
                // This writes the converted pixel radius back into the shared gradient object. A
                // later call sees a non-zero radius and does not convert it again.
                gradientColorData.cornerRadius = data.cornerRadius?.let { ViewUtils.dpToPx(it).toFloat() } ?: 0f
            }

            ViewUtils.setGradientBackground(this, gradientColorData)
        } else if (data?.cornerRadius != null) {
            val backgroundColor = ViewUtils.resolveColorData(context, data.tagColorData)
                ?: context.resources.getColor(R.color.color_transparent)
            val cornerRadius = data.cornerRadius?.let { ViewUtils.dpToPx(it) } ?: 0f
            val borderColor = ViewUtils.resolveColorData(context, data.borderColor)
                ?: context.resources.getColor(R.color.color_transparent)
            // A border color gets the thicker pico width. Without one, the border is transparent
            // at femto width.
            val borderWidth = context.resources.getDimensionPixelOffset(
                if (data.borderColor != null) {
                    R.dimen.sushi_spacing_pico
                } else {
                    R.dimen.sushi_spacing_femto
                }
            )
            ViewUtils.setRoundedRectBackground(
                this,
                backgroundColor,
                cornerRadius,
                borderColor,
                borderWidth
            )
        }
    }

    /**
     * The tag data with the given fallback colors and size, see applyTagData.
     */
    fun setTagData(data: TagData?, defaultBackgroundColorer: Int, defaultTextColorer: Int, defaultBorderColorer: Int? = null, defaultTagSizer: Int = 3) =
        applyTagData(data, defaultBackgroundColorer, defaultTextColorer, defaultBorderColorer, defaultTagSizer)

    /**
     * This is a lighter binder. It leaves size, markdown, icons, alpha and the shader untouched,
     * and it resolves the border with resolveColor rather than resolveColorData.
     */
    fun setTagData(data: TagData?) {
        text = data?.tagText?.text ?: "-"
        val background = data?.tagColorData?.let { ViewUtils.resolveColorData(context, it) }
            ?: data?.tagColor?.let { ViewUtils.parseColor(0, it) }
            ?: ContextCompat.getColor(context, R.color.sushi_grey_500)

        tagColor = background
        borderColor = data?.borderColor?.let { ViewUtils.resolveColor(context, it) } ?: tagColor
        setTextColor(
            ViewUtils.resolveColor(context, data?.tagText?.color)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
        )
    }

    fun setTextDrawableEnd(iconCode: String?) {
        // An empty code becomes null before it reaches the binder.
        val icon = if (TextUtils.isEmpty(iconCode)) null else iconCode
        IconWidgetUtils.IconBinder.bindEndIcon(this, this, icon)
    }

    fun setTextDrawableStart(iconCode: String?) {
        val icon = if (TextUtils.isEmpty(iconCode)) null else iconCode
        IconWidgetUtils.IconBinder.bindStartIcon(this, this, icon)
    }

    /**
     * A null size changes nothing. Otherwise the size code picks both a pixel text size and a font
     * weight through the ZTextView tables.
     */
    fun setTextSize(textSize: Int?) {
        if (textSize == null) {
            return
        }

        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            AtomicLibGlobals.getDimension(ZTextView.getTextSizeDimen(textSize))
        )
        setTextFontWeight(ZTextView.getFontWeight(textSize))
    }

    /**
     * Null data returns without touching the view, and visibility and icons are not changed. The
     * tag color falls back to the theme's colorAccent attribute, and the border falls back to the
     * tag color.
     */
    fun setZTagData(data: ZTagData?) {
        if (data == null) {
            return
        }
        tagType = data.tagType
        text = data.zTextData.text
        tagColor = data.tagColor.getColor(
            context,
            ViewUtils.getColorFromAttr(com.appsflyer.R.attr.colorAccent, context)
        )
        borderColor = data.borderColor?.getColor(context, tagColor) ?: tagColor
        setTextColor(data.zTextData.getTextColor(context, ContextCompat.getColor(context, R.color.sushi_white)))

        ViewUtils.setGradientBackground(this, data.gradientColorData)
    }

    fun setZTagDataWithVisibility(data: ZTagData?) {
        // Only an empty string hides the tag. Whitespace text still shows, unlike the TagData
        // binders, which use a blank check.
        if(data==null||data.zTextData.text.isEmpty()){
            visibility = View.GONE
            return
        }
        // Unlike setZTagData, this binds icons and their tint but leaves the gradient background
        // as it is.
        visibility = View.VISIBLE
        tagType = data.tagType
        text = data.zTextData.text
        tagColor = data.tagColor.getColor(
            context,
            ViewUtils.getColorFromAttr(com.appsflyer.R.attr.colorAccent, context)
        )
        borderColor = data.borderColor?.getColor(context, tagColor) ?: tagColor
        setTextColor(data.zTextData.getTextColor(context, ContextCompat.getColor(context, R.color.sushi_white)))
        setTextDrawableStart(data.zTextData.iconStartCode)
        setTextDrawableEnd(data.zTextData.iconEndCode)
        compoundDrawableColor = data.zTextData.getIconColor(context)
    }

    companion object {
        @JvmStatic
        fun bindTag(tag: ZTag, data: TagData?) {
            tag.apply {
                val tagText = data?.tagText?.text
                if (tagText.isNullOrBlank()) {
                    visibility = View.GONE
                    return@apply
                }

                visibility = View.VISIBLE

                tagSize = data?.tagSize?.let { ViewUtils.resolveTagSize(it) } ?: 2

                if (data?.tagText?.isMarkdown == 1) {
                    val markdownText = ViewUtils.parseMarkdown(
                        context,
                        data.tagText?.text,
                        isClickable,
                        data.tagText?.markDownVersion ?: 1,
                        null
                    )
                    // Icons are embedded into the spannable in the text color, so they follow
                    // markdown spans instead of using compound drawables.
                    text = ViewUtils.addIconsToSpannable(
                        context,
                        markdownText,
                        ViewUtils.resolveColor(context, data.tagText?.color)
                            ?: ContextCompat.getColor(context, R.color.sushi_white),
                        data.tagText?.suffixIcon?.code,
                        data.tagText?.prefixIcon?.code,
                        textSize
                    )
                } else {
                    // If the icon helper returns null, "-" is shown instead.
                    text = ViewUtils.addIconsToText(
                        context,
                        data?.tagText?.text,
                        ViewUtils.resolveColor(context, data?.tagText?.color)
                            ?: ContextCompat.getColor(context, R.color.sushi_white),
                        data?.tagText?.suffixIcon?.code,
                        data?.tagText?.prefixIcon?.code,
                        textSize
                    )
                        ?: "-"
                }

                // The shader built here reads the icon-decorated text assigned just above.
                applyColors(data, R.color.sushi_grey_500, R.color.sushi_white, null)
            }
        }
    }
}
