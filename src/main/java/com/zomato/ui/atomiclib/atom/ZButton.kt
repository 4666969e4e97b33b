/*
 * Binds a ButtonData model onto a SushiButton: text (plain, markdown, with a smaller subtext, or
 * with a dashed underline), type, size, background, stroke and text colours, icons, padding and
 * gradients. The many entry points (setData, applyData, updateData, bindButtonData and the static
 * forms) all end in setDataAndVisibility, which runs bindData only when the data has text or an
 * icon and otherwise hides the view. bindData stores the data in buttonData, which the icon-size
 * overrides and getButtonDimension read back. The companion holds null-tolerant static forwarders
 * and the type keyword arrays.
 */
package com.zomato.ui.atomiclib.atom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.application.zomato.R
import com.zomato.sushilib.atoms.buttons.SushiButton
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.sushilib.utils.widgets.IconWidgetUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.DashedLineStyle
import com.zomato.ui.atomiclib.utils.DashedUnderLineSpan
import com.zomato.ui.atomiclib.utils.FontSpan
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ZButton : SushiButton {

    /**
     * Resolved once at construction; used as the bottom padding of underline buttons.
     */
    private val nanoPadding = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_nano, context)
    /**
     * Last data given to bindData or currentData; null until then.
     */
    private var buttonData: ButtonData? = null

    /**
     * Both sizes stay null until data carrying that icon has been stored.
     */
    override fun getPrefixIconSize(): Int? = buttonData?.prefixIcon?.size

    override fun getSuffixIconSize(): Int? = buttonData?.suffixIcon?.size

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, com.appsflyer.R.attr.buttonStyle)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes:Int =0) : super(context, attrs, defStyleAttr, defStyleRes) {
        cornerRadius = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_macro, context)
        // Android discards touches while another visible window covers the view.
        filterTouchesWhenObscured = true
    }

    /**
     * Exactly one branch runs: a non-empty subtext wins, then the underline style, then plain
     * text, parsed as markdown only when isMarkdown is 1.
     */
    private fun setButtonText(data: ButtonData) {
        if (!data.subtext.isNullOrEmpty()) {
            setText(buildSpannedText(data.isMarkdown, data.text, data?.color, data.subtext), TextView.BufferType.SPANNABLE)
        } else if (ViewUtils2.isUnderlineButton(data)) {
            val parsedText = ViewUtils2.parseMarkdownTextWithDefaults(context, data.text, null, 1)
            val spannedString = SpannableStringBuilder(parsedText)
            // The span gets the raw, unparsed text while it is laid over the markdown-parsed text.
            val sequence = ListUtils2.orEmptyString(data.text)
            var color = ViewUtils2.getColorFromData(context, data.underlineData?.color)
            if (color == null ) {
                color = ViewUtils2.getSecondaryTextColor(context)
            }
            // Each size falls back to 0f if there is no context; yOffset and strokeSize resource
            // ids come from underlineData when set, else from the default dimensions.
            val dashLength = context?.resources?.getDimension(R.dimen.sushi_spacing_between_small) ?: 0f
            val yOffset = context?.resources?.getDimension(data.underlineData?.yOffset ?: R.dimen.sushi_spacing_between) ?: 0f
            val strokeSize = context?.resources?.getDimension(data.underlineData?.strokeSize ?: R.dimen.border_stroke_width) ?: 0f
            val dashSpacing = context?.let { ViewUtils2.getDashedSpacing(it, data.underlineData) } ?: 0f
            spannedString.setSpan(DashedUnderLineSpan(sequence,DashedLineStyle(color,dashLength,yOffset,strokeSize,dashSpacing)), 0, spannedString.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setText(SpannableString(spannedString), TextView.BufferType.SPANNABLE)
        }
        else {
            text = when (data.isMarkdown) {
                1 -> ViewUtils2.parseMarkdownTextWithDefaults(context, data.text, null, 1)
                else -> data.text
            }
        }
    }

    /**
     * The setter only stores the value; nothing is redrawn or restyled until bindData runs.
     */
    var currentData : ButtonData?
        get() = buttonData
        set(value) {
            buttonData = value
        }

    /**
     * Returns "" for empty text; otherwise joins text and subtext with a newline and gives the
     * subtext the regular typeface, its colour (white by default) and 75% of the text size. With
     * "Pay" and "Later" the result is "Pay\nLater", styled from index 4 to 9; at a 40px text size
     * the subtext is 30px.
     */
    fun buildSpannedText(
        isMarkdown: Int?,
        text: String?,
        color: ColorData?,
        subtext: String?) : CharSequence {
        if (text.isNullOrEmpty()) return ""
        val temp = if (subtext.isNullOrEmpty()) ListUtils2.orEmptyString(text) else text + "\n" + subtext
        var outText = if (isMarkdown == 1) ViewUtils2.parseMarkdownTextWithDefaults(context, temp, false, 1) else temp
        val spannedString = SpannableStringBuilder(outText)
        // A blank subtext is still appended by the line above but gets no span.
        var subText = subtext?.takeIf { !it.isBlank() }
        subText?.let {
            var clr = ViewUtils2.getColorFromData(context, color) ?: Color.WHITE
            var toApply = if (isMarkdown == 1) ViewUtils2.parseMarkdownTextWithDefaults(context, it, null, 1) else it
            // indexOf takes the first match in the whole string, and the span runs from there to
            // the end.
            spannedString.setSpan(FontSpan((ThemeUtils.getTypefaceFromAttr(R.attr.fontFamilyRegular, context)), clr, this.textSize * .75f), spannedString.indexOf(toApply.toString()), spannedString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return SpannableString(spannedString)
    }

    /**
     * Null data returns with nothing changed. Text is set first because the text gradient at the
     * end is measured from the current text, typeface and size.
     */
    fun bindData(
        prefix: Int = R.dimen.dimen_0,
        data: ButtonData?,
        bindIcons: Boolean = true
    ) {
        data ?: return
        buttonData = data
        contentDescription = data.contentDescription?.accessibilityTextToRead
        setButtonText(data)
        setButtonType(ViewUtils2.getButtonTypeIndex(data.type))
        setButtonDimension(ViewUtils2.sizeNameToIndex(data.size))
        // With no bgColor the background falls back to accent 500.
        setButtonColorData(data.bgColor ?: ColorData("accent", "500"))
        val textColor = ViewUtils2.getColorFromData(context, data.color)
        val strokeColor = ViewUtils2.getColorFromData(context, data.borderColor)
        // An explicit borderColor wins; otherwise only type index 1 takes the text colour as its
        // stroke, and any other type keeps its current stroke.
        strokeColor?.let { color ->
            this.strokeColor = ColorStateList.valueOf(color)
        } ?: kotlin.run {
            if(ViewUtils2.getButtonTypeIndex(data?.type) == 1) {
                textColor?.let {
                     this.strokeColor = ColorStateList.valueOf(it)
                }
            }
        }
        textColor?.let { setTextColor(it) }
        if(bindIcons) {
            IconWidgetUtils.IconBinder.bindSuffixIcon(this, this, data.suffixIcon?.code)
            IconWidgetUtils.IconBinder.bindPrefixIcon(this, this, data.prefixIcon?.code)
        }
        else {
            // Passing null codes clears any icons from an earlier bind.
            IconWidgetUtils.IconBinder.bindSuffixIcon(this, this, null)
            IconWidgetUtils.IconBinder.bindPrefixIcon(this, this, null)
        }
        // prefix is a dimension resource id, converted to pixels for the gap beside the compound
        // icons.
        compoundDrawablePadding = ViewUtils2.dimenToPixels(prefix, context)
        setPadding(paddingStart,paddingTop,paddingEnd,
                if(ViewUtils2.isUnderlineButton(data)) nanoPadding else paddingBottom)
        // The tint is removed so it does not recolour the left-to-right gradient drawable.
        data.gradientColorData?.apply {
            backgroundTintList = null
            setBackgroundDrawable(getLinearGradientColorDrawable(context, orientation = GradientDrawable.Orientation.LEFT_RIGHT))
        }

        // Set even when there is no text gradient, so a null shader clears one from an earlier
        // bind.
        paint.shader = data.textGradientColorData?.getGradientForButton(
            context = context,
            text = text.toString(),
            textSize = textSize,
            textTypeFace = typeface
        )
    }

    /**
     * Null data, or data with blank text and no icon codes, gives GONE; each other branch binds
     * first and then shows the view.
     */
    fun setDataAndVisibility (data: ButtonData?, prefix: Int = R.dimen.dimen_0) {
        when {
            !data?.text.isNullOrBlank() -> { bindData(prefix, data); View.VISIBLE }
            !data?.prefixIcon?.code.isNullOrBlank() -> { bindData(prefix, data); View.VISIBLE }
            !data?.suffixIcon?.code.isNullOrBlank() -> { bindData(prefix, data); View.VISIBLE }
            else -> View.GONE
        }.also { visibility = it }
    }

    /** Dimension index (0 large, 1 medium, 2 small, 3 mini) of the last bound data; null until bound. */
    fun getButtonDimension(): Int? = buttonData?.let { ViewUtils2.sizeNameToIndex(it.size) }

    /**
     * Null data or an unresolved colour leaves the current button colour.
     */
    fun setButtonColorData(data: ColorData?) {
        data ?: return
        val colorInt = ViewUtils2.resolveColorWithTransparency(context, data)
        colorInt?.also { setButtonColor(it) }
    }

    /** Binds data as bindData does; defaultsMask is accepted for callers that pass one. */
    @JvmOverloads
    fun setButtonData(data: ButtonData?, prefix: Int = R.dimen.dimen_0, defaultsMask: Int = 0, bottomPadding: Int? = null) {
        bindData(prefix, data)
        // bottomPadding is a dimension resource id; without it bindData's bottom padding stays.
        bottomPadding?.let { setPadding(paddingStart, paddingTop, paddingEnd, ViewUtils2.dimenToPixels(it, context)) }
    }

    /** Binds data and shows the button, or hides it when data has no text and no icon. */
    fun setData(data: ButtonData?, prefix: Int = R.dimen.dimen_0) = setDataAndVisibility(data, prefix)

    /**
     * updateData and the aliases below all route through setDataAndVisibility; updateData always
     * uses the zero prefix dimension.
     */
    fun updateData(data: ButtonData?) = setDataAndVisibility(data)

    fun applyData(data: ButtonData?, prefix: Int = R.dimen.dimen_0) = setDataAndVisibility(data, prefix)

    fun applyDataDefault(data: ButtonData?) = applyData(data)

    fun bindButtonData(data: ButtonData?, prefix: Int = R.dimen.dimen_0) = setDataAndVisibility(data, prefix)

    /**
     * Each static helper does nothing when the button is null.
     */
    companion object {
        @JvmStatic
        fun applyDataDefault(button: ZButton?, data: ButtonData?) {
            button?.applyData(data)
        }

        @JvmStatic
        @JvmOverloads
        fun setButtonData(button: ZButton?, data: ButtonData?, prefix: Int = R.dimen.dimen_0, defaultsMask: Int = 0) {
            // Forwards without bottomPadding, so bindData's bottom padding stays.
            button?.setButtonData(data, prefix, defaultsMask)
        }

        @JvmStatic
        fun setData(button: ZButton?, data: ButtonData?) {
            button?.setDataAndVisibility(data)
        }

        @JvmStatic
        fun applyData(button: ZButton?, data: ButtonData?) {
            button?.setDataAndVisibility(data)
        }

        @JvmStatic
        fun bindButtonData(button: ZButton?, buttonData: ButtonData?) {
            button?.setDataAndVisibility(buttonData)
        }

        private val SOLID_KEYWORDS = arrayOf("solid")

        private val TEXT_KEYWORDS = arrayOf("text", "underline", "underlined")

        private val OUTLINE_KEYWORDS = arrayOf("outline", "outlined")

        /** The types whose button is drawn as text, so a suffix icon can sit beside the text. */
        val ICON_SUPPORTED_TYPES: Array<String> = TEXT_KEYWORDS

        /** The button type names: solid first, then outline and text. */
        val buttonTypes: Array<String> = SOLID_KEYWORDS + OUTLINE_KEYWORDS + TEXT_KEYWORDS

        // Returns the private array itself, not a copy.
        @JvmStatic
        fun getOutlineKeywords(): Array<String> = OUTLINE_KEYWORDS
    }

}
