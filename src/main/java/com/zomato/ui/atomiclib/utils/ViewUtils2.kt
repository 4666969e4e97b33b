package com.zomato.ui.atomiclib.utils

import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.BlurViewFacade
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.sushilib.utils.color.ColorPalette
import com.zomato.sushilib.utils.widgets.IconWidgetUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.ui.atomiclib.data.interfaces.BackgroundColorHolder
import com.zomato.ui.lib.data.GradientColorAccessor
import com.zomato.ui.atomiclib.utils.video.toro.widget.Container
import com.zomato.zimageloader.ZImageLoader
import kotlin.math.roundToInt

/**
 * View helpers shared by the snippets: binding text, icon and image data into views, resolving
 * color data, converting dp and dimension resources to pixels, and building rounded, stroked or
 * gradient backgrounds.
 *
 * Conventions used throughout:
 * - a null view or null data is a no-op unless the function hides the view;
 * - "Dimens"/"Res" functions take dimension resource ids, the others take pixels;
 * - corner "type" arguments: 0 all corners, 1 top only, 2 bottom only, 3 left only, 4 right only.
 * Trailing Int parameters named defaultsMask only let calls that pass a defaults mask compile;
 * they are not read.
 */
object ViewUtils2 {
    /** Fills view with the snippet data's gradient when it has one, else with its bg colour. */
    fun <T> applySnippetData(view: View?, data: T?) where T : BackgroundColorHolder, T : GradientColorAccessor =
        setGradientBackground(view, data?.bgColor, data?.gradientColorData, 0f)

    /** Hands [scrollState] to the list's video container, so an idle state re-selects the playing video. */
    fun updateVideoContainer(scrollState: Int, container: Container) = container.onScrollStateChanged(scrollState)

    fun setupBlurView(blurView: BlurView, rootView: ViewGroup): BlurViewFacade =
        blurView.setupWith(rootView)

    fun setupBlur(blurView: BlurView, rootView: ViewGroup): BlurViewFacade =
        blurView.setupWith(rootView)


    const val CORNERS_ALL = 0
    const val CORNERS_TOP = 1
    const val CORNERS_BOTTOM = 2
    const val CORNERS_LEFT = 3
    const val CORNERS_RIGHT = 4

    // region text

    /**
     * Binds data into view: text (with prefix and suffix, parsed as markdown when the data says
     * so), text type, color, alignment, line limits and start/end icons. A null data or empty
     * text sets emptyVisibility (GONE by default) instead; otherwise the view is made visible.
     * textColor, when given, wins over the data's color.
     */
    @JvmStatic
    @JvmOverloads
    fun setTextData(
        view: TextView?,
        data: ZTextData?,
        emptyVisibility: Int? = View.GONE,
        isClickable: Boolean? = false,
        markdownVersion: Int? = null,
        textColor: Int? = null,
        defaultsMask: Int = 0
    ) {
        if (view == null) return
        if (data == null || (TextUtils.isEmpty(data.text) && TextUtils.isEmpty(data.prefixText) && TextUtils.isEmpty(data.suffixText))) {
            view.visibility = emptyVisibility ?: View.GONE
            return
        }
        if (view is ZTextView) {
            view.currentData = data
            data.type?.let { view.setTextViewType(it) }
        }
        view.setTextColor(textColor ?: data.getTextColor(view.context))

        val builder = SpannableStringBuilder()
        builder.append(data.prefixText).append(data.text).append(data.suffixText)
        var text: CharSequence = builder
        data.maxCharLimit?.let { limit ->
            if (limit > 0 && text.length > limit) text = TextUtils.concat(text.subSequence(0, limit), "…")
        }
        if (data.isMarkdownText == 1) {
            text = MarkdownParser.parse(text, isClickable == true || data.isClickable == true, view.context,
                markdownVersion ?: data.markdownVersion ?: 1)
        }
        view.text = text
        if (isClickable == true || data.isClickable == true) {
            view.movementMethod = LinkMovementMethod.getInstance()
        }
        if (data.maxLines > 0) view.maxLines = data.maxLines
        data.ellipsize?.let { view.ellipsize = it }
        data.letterSpacing?.let { view.letterSpacing = it }
        data.lineSpacingMultiplier?.let { view.setLineSpacing(view.lineSpacingExtra, it) }
        data.textAlignment?.let { view.gravity = getGravityFromAlignment(it) }
        if (view is ZTextView) {
            view.setTextDrawableStart(data.iconStartIcon)
            view.setTextDrawableEnd(data.iconEndIcon)
        }
        view.visibility = View.VISIBLE
    }

    /**
     * [setTextData] with the text always parsed as markdown (links not clickable). When the data
     * has no text and addDummyDataIfNullText is set, dummyTextLines empty lines are shown so the
     * view keeps its height. isMarkdown false binds the text as it is; maxLines, when given, caps
     * the lines; markdownVersion, when given, replaces the data's markdown version.
     */
    @JvmStatic
    @JvmOverloads
    fun bindMarkdownTextWithDefaults(
        textView: TextView?,
        data: ZTextData?,
        addDummyDataIfNullText: Boolean = false,
        dummyTextLines: Int = 1,
        isMarkdown: Boolean = true,
        maxLines: Int? = null,
        markdownVersion: Int? = null
    ) {
        if (textView == null) return
        if ((data == null || TextUtils.isEmpty(data.text)) && addDummyDataIfNullText) {
            textView.text = "\n".repeat((dummyTextLines - 1).coerceAtLeast(0))
            textView.setLines(dummyTextLines.coerceAtLeast(1))
            textView.visibility = View.VISIBLE
            return
        }
        setTextData(textView, data, markdownVersion = markdownVersion)
        if (isMarkdown && data != null && data.isMarkdownText != 1 && textView.visibility == View.VISIBLE) {
            textView.text = MarkdownParser.parse(textView.text, false, textView.context, markdownVersion ?: data.markdownVersion ?: 1)
        }
        maxLines?.let { textView.maxLines = it }
    }

    /**
     * Same as [setTextData]: a null data or empty text hides the view.
     */
    @JvmStatic
    fun bindTextOrHide(textView: TextView?, textData: ZTextData?) {
        setTextData(textView, textData, View.GONE)
    }

    @JvmStatic
    fun setZTextData(textView: TextView?, textData: ZTextData?) {
        setTextData(textView, textData)
    }

    /**
     * [setTextData] with the visibility to use when there is nothing to show; defaultText, when
     * given, is shown instead of hiding.
     */
    @JvmStatic
    @JvmOverloads
    fun bindTextData(text: TextView?, textData: ZTextData?, visibilityIfEmpty: Int = View.GONE, defaultText: CharSequence? = null) {
        if (text == null) return
        if ((textData == null || TextUtils.isEmpty(textData.text)) && !TextUtils.isEmpty(defaultText)) {
            text.text = defaultText
            text.visibility = View.VISIBLE
            return
        }
        setTextData(text, textData, visibilityIfEmpty)
    }

    /** [bindTextData] for server [TextData], wrapped as [ZTextData] with its own type and colour. */
    @JvmStatic
    @JvmOverloads
    fun bindTextData(text: TextView?, textData: TextData?, visibilityIfEmpty: Int = View.GONE, defaultText: CharSequence? = null) {
        bindTextData(text, textData?.let { ZTextData.create(data = it) }, visibilityIfEmpty, defaultText)
    }

    @JvmStatic
    @JvmOverloads
    fun setTextDataWithOptions(view: TextView?, data: ZTextData?, emptyVisibility: Int = View.GONE, textColor: Int? = null) {
        setTextData(view, data, emptyVisibility, textColor = textColor)
    }

    @JvmStatic
    fun applyTextData(view: TextView?, data: ZTextData?) {
        setTextData(view, data)
    }

    @JvmStatic
    fun setDataAndVisibility(view: TextView?, data: ZTextData?) {
        setTextData(view, data)
    }

    @JvmStatic
    fun setTextDataOrHide(view: TextView?, data: ZTextData?) {
        setTextData(view, data, View.GONE)
    }

    @JvmStatic
    fun setTextAndMaybeHide(view: TextView?, data: ZTextData?) {
        setTextData(view, data, View.GONE)
    }

    @JvmStatic
    fun setData(view: TextView?, data: ZTextData?) {
        setTextData(view, data)
    }

    /**
     * Sets plain text; empty text hides the view.
     */
    @JvmStatic
    fun setText(view: TextView?, text: CharSequence?) {
        bindText(view, text)
    }

    /**
     * Sets plain text; empty text hides the view.
     */
    @JvmStatic
    fun bindText(view: TextView?, text: CharSequence?) {
        if (view == null) return
        if (TextUtils.isEmpty(text)) {
            view.visibility = View.GONE
        } else {
            view.text = text
            view.visibility = View.VISIBLE
        }
    }

    /**
     * Parses text as markdown with the library's default styles. Null or empty text gives "".
     */
    @JvmStatic
    @JvmOverloads
    fun parseMarkdownTextWithDefaults(context: Context?, text: String?, linkEnabled: Boolean? = false, markdownVersion: Int? = 1): CharSequence {
        if (text.isNullOrEmpty()) return ""
        return MarkdownParser.parse(text, linkEnabled ?: false, context, markdownVersion ?: 1)
    }

    /**
     * The text view type (size and weight code) of a font; null when there is no font.
     */
    @JvmStatic
    fun getTextViewType(font: TextSizeData?): Int? = font?.buildTextSize()

    /**
     * Maps "left"/"start", "center" and "right"/"end" to gravity; anything else is start.
     */
    @JvmStatic
    fun getGravityFromAlignment(alignment: String?): Int {
        return when (alignment?.lowercase()) {
            "center", "centre" -> Gravity.CENTER
            "right", "end" -> Gravity.END
            else -> Gravity.START
        }
    }

    @JvmStatic
    fun parseGravity(alignment: String?): Int = getGravityFromAlignment(alignment)

    // endregion

    // region icons

    /**
     * Shows the icon code of data in an icon font view, colored by the data (falling back to
     * colorCode); null or empty data hides the view.
     */
    @JvmStatic
    @JvmOverloads
    fun setIconData(view: ZIconFontTextView?, data: ZIconData?, emptyVisibility: Int = View.GONE, colorCode: Int? = null) {
        if (view == null) return
        if (data == null || TextUtils.isEmpty(data.icon)) {
            view.visibility = emptyVisibility
            return
        }
        view.text = data.icon
        view.setTextColor(colorCode ?: data.getColor(view.context, view.currentTextColor))
        data.getSize()?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
        view.visibility = View.VISIBLE
    }

    /**
     * The same for server icon data.
     */
    @JvmStatic
    @JvmOverloads
    fun setIconData(view: ZIconFontTextView?, data: IconData?, emptyVisibility: Int = View.GONE, colorCode: Int? = null) =
        bindIconData(view, data, emptyVisibility, colorCode)

    /**
     * Shows the code of data in an icon font view, colored by the data's color or
     * placeholderColor; null or empty data sets emptyVisibility.
     */
    @JvmStatic
    @JvmOverloads
    fun bindIconData(
        iconFontView: TextView?,
        iconData: IconData?,
        emptyVisibility: Int = View.GONE,
        placeholderColor: Int? = null,
        defaultsMask: Int = 0
    ) {
        if (iconFontView == null) return
        val code = iconData?._code
        if (code.isNullOrEmpty()) {
            iconFontView.visibility = emptyVisibility
            return
        }
        iconFontView.text = code
        (getColorFromData(iconFontView.context, iconData?.color) ?: placeholderColor)?.let { iconFontView.setTextColor(it) }
        iconFontView.visibility = View.VISIBLE
    }

    @JvmStatic
    fun bindIconTextDefault(view: ZIconFontTextView?, data: ZIconData?) {
        setIconData(view, data)
    }

    @JvmStatic
    fun setZIconData(view: ZIconFontTextView?, data: ZIconData?) {
        setIconData(view, data)
    }

    // endregion

    // region colors

    /**
     * Resolves color data to a color: "#rrggbb" style types are parsed, names go through the sushi
     * palette (name plus tint as shade, 500 when missing), and alpha/transparency scale the alpha
     * channel. Null context, null data or a missing type give null.
     */
    @JvmStatic
    fun getColorFromData(context: Context?, colorData: ColorData?): Int? {
        if (context == null || colorData == null) return null
        val type = colorData.type?.takeIf { it.isNotBlank() } ?: return null
        val base = if (type.startsWith("#")) {
            try {
                Color.parseColor(type)
            } catch (e: IllegalArgumentException) {
                return null
            }
        } else {
            ColorPalette(context, type, colorData.tint?.toIntOrNull() ?: 500).resolveColor()
        }
        var alphaFactor = colorData.alpha ?: 1.0
        colorData.transparency?.let { alphaFactor *= (1.0 - it) }
        if (alphaFactor >= 1.0) return base
        val alpha = (Color.alpha(base) * alphaFactor.coerceIn(0.0, 1.0)).roundToInt()
        return Color.argb(alpha, Color.red(base), Color.green(base), Color.blue(base))
    }

    @JvmStatic
    fun resolveColor(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun resolveColorWithTransparency(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun getColor(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun getColorOrNull(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun getColorInt(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun getColorFromColorData(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun resolveColorData(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun getPrimaryTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.sushi_grey_900)

    @JvmStatic
    fun getSecondaryTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.sushi_grey_500)

    /**
     * The theme's accent color (themeColor500); red 500 when the theme has none.
     */
    @JvmStatic
    fun getAccentColor(context: Context): Int = getThemeColor(R.attr.themeColor500, context)

    /**
     * Resolves a color attribute of the context's theme; red 500 when the theme lacks it.
     */
    @JvmStatic
    fun getThemeColor(attr: Int, context: Context): Int {
        val value = TypedValue()
        if (!context.theme.resolveAttribute(attr, value, true)) return ContextCompat.getColor(context, R.color.sushi_red_500)
        return if (value.resourceId != 0) ContextCompat.getColor(context, value.resourceId) else value.data
    }

    @JvmStatic
    fun getThemeColor(context: Context): Int = getThemeColor(R.attr.themeColor500, context)

    // endregion

    // region dimensions

    private val density: Float
        get() = Resources.getSystem().displayMetrics.density

    /**
     * dp to px, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Double): Int = (dp * density + 0.5f).toInt()

    /**
     * dp to px with the density of the given context.
     */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context?): Int {
        val d = context?.resources?.displayMetrics?.density ?: density
        return (dp * d + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPx(dp: Float, context: Context?): Int {
        val d = context?.resources?.displayMetrics?.density ?: density
        return (dp * d + 0.5f).toInt()
    }

    /**
     * dp to px, dropping the fraction instead of rounding.
     */
    @JvmStatic
    fun dpToPxTruncated(dp: Int): Int = (dp * density).toInt()

    @JvmStatic
    fun dpToPxTruncated(dp: Float): Int = (dp * density).toInt()

    @JvmStatic
    fun floatDpToPx(dp: Float): Float = dp * density

    fun convertDpToPx(dp: Float): Float = floatDpToPx(dp)

    fun convertDpToPx(dp: Int): Float = floatDpToPx(dp.toFloat())

    @JvmStatic
    fun intDpToPx(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun scaleByDensity(value: Int): Int = dpToPx(value)

    @JvmStatic
    fun scaleByDensity(value: Float): Int = dpToPx(value)

    @JvmStatic
    fun toPixels(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun toPixels(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun toPx(dp: Int, context: Context?): Int = dpToPx(dp, context)

    @JvmStatic
    fun z(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun y(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun getPixelSize(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun getPixelSize(dimenRes: Int, context: Context): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    @JvmOverloads
    fun dimenToPixels(dimenRes: Int, context: Context = AtomicLibGlobals.context): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    @JvmOverloads
    fun dimenToPixel(dimenRes: Int, context: Context = AtomicLibGlobals.context): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    @JvmOverloads
    fun dimenToPx(dimenRes: Int, context: Context = AtomicLibGlobals.context): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    @JvmOverloads
    fun getDimensionPixelOffset(dimenRes: Int, context: Context = AtomicLibGlobals.context): Int =
        // 0 is LayoutConfigData's "no spacing" default, not a resource
        if (dimenRes == 0) 0 else context.resources.getDimensionPixelOffset(dimenRes)

    @JvmStatic
    @JvmOverloads
    fun getDimenPixelOffset(dimenRes: Int, context: Context = AtomicLibGlobals.context): Int = context.resources.getDimensionPixelOffset(dimenRes)

    @JvmStatic
    @JvmOverloads
    fun getDimensionPixelSize(dimenRes: Int, context: Context = AtomicLibGlobals.context): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    @JvmOverloads
    fun getDimenPixelSize(dimenRes: Int, context: Context = AtomicLibGlobals.context): Int = context.resources.getDimensionPixelSize(dimenRes)

    /** Default spacing (px) set by a view from a dimen resource. */
    var defaultSpacing: Int = 0

    fun setDefaultSpacing(dimenRes: Int, context: Context) {
        defaultSpacing = getDimenPixelSize(dimenRes, context)
    }

    @JvmStatic
    @JvmOverloads
    fun getDimenPx(dimenRes: Int, context: Context = AtomicLibGlobals.context): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    @JvmOverloads
    fun getDimenPixels(dimenRes: Int, context: Context = AtomicLibGlobals.context): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    @JvmOverloads
    fun getDimen(dimenRes: Int, context: Context = AtomicLibGlobals.context): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun b0(dimenRes: Int, context: Context): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    @JvmOverloads
    fun getDimension(dimenRes: Int, context: Context = AtomicLibGlobals.context): Float = context.resources.getDimension(dimenRes)

    @JvmStatic
    @JvmOverloads
    fun getDimensionFloat(dimenRes: Int, context: Context = AtomicLibGlobals.context): Float = context.resources.getDimension(dimenRes)

    @JvmStatic
    @JvmOverloads
    fun getDimenFloat(dimenRes: Int, context: Context = AtomicLibGlobals.context): Float = context.resources.getDimension(dimenRes)

    private fun displayMetrics(context: Context?): DisplayMetrics =
        (context ?: AtomicLibGlobals.context).resources.displayMetrics

    /**
     * Width of the display in px.
     */
    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = displayMetrics(context).widthPixels

    /** A "number" input type gives a numeric keyboard; anything else plain text. */
    @JvmStatic
    fun setInputType(field: com.zomato.ui.atomiclib.molecules.ZTextInputField, inputType: String?) {
        field.setInputType(if (inputType == "number") android.text.InputType.TYPE_CLASS_NUMBER else android.text.InputType.TYPE_CLASS_TEXT)
    }

    /** Adds the capitalisation flag named by style ("sentence_caps", "word_caps", "all_caps") to the field's input type. */
    @JvmStatic
    fun setCapitalisationStyle(field: com.zomato.ui.atomiclib.molecules.ZTextInputField, style: String?) {
        val flag = when (style) {
            "sentence_caps" -> android.text.InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
            "word_caps" -> android.text.InputType.TYPE_TEXT_FLAG_CAP_WORDS
            "all_caps" -> android.text.InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS
            else -> return
        }
        field.editText.inputType = field.editText.inputType or flag
    }

    /** The view's bottom edge in screen coordinates. */
    @JvmStatic
    fun getBottomEdgeOnScreen(view: View): Int {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[1] + view.height
    }

    /**
     * The text cut into the pieces that fit one line of the given width with the paint; a
     * newline ends a piece (and stays in it), so the pieces' lengths add up to the text's length.
     */
    @JvmStatic
    fun splitTextIntoLines(text: String, width: Float, paint: android.graphics.Paint): List<String> {
        val lines = ArrayList<String>()
        var start = 0
        while (start < text.length) {
            val newline = text.indexOf('\n', start).let { if (it == -1) text.length else it + 1 }
            val count = paint.breakText(text, start, newline, true, width, null).coerceAtLeast(1)
            lines.add(text.substring(start, start + count))
            start += count
        }
        return lines
    }

    /**
     * The text as far as it fits maxLines lines of the screen width less horizontalInsets at
     * textSizePx, shortened by reservedChars more characters to leave room for a suffix; the
     * whole text when it fits.
     */
    @JvmStatic
    fun getTruncatedTextForLines(context: Context?, text: String, horizontalInsets: Float, maxLines: Int, textSizePx: Int, reservedChars: Int): String {
        val paint = android.text.TextPaint().apply { textSize = textSizePx.toFloat() }
        val lines = splitTextIntoLines(text, getScreenWidth(context) - horizontalInsets, paint)
        if (lines.size <= maxLines) return text
        val end = lines.take(maxLines).sumOf { it.length } - reservedChars
        return text.substring(0, end.coerceAtLeast(0))
    }

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = displayMetrics(context).heightPixels

    /**
     * Width available to the app (the application context's display metrics).
     */
    @JvmStatic
    fun getAppScreenWidth(): Int = AtomicLibGlobals.context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getAppScreenHeight(): Int = AtomicLibGlobals.context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getDeviceWidth(): Int = getScreenWidth()

    @JvmStatic
    fun getDeviceWidth(context: Context?): Int = getScreenWidth(context)

    // endregion

    // region backgrounds and outlines

    /**
     * A rectangle drawable filled with color, with the given corner radii (8 values) or one
     * radius, and an optional stroke (skipped when strokeWidth is 0).
     */
    private fun roundedDrawable(
        color: Int,
        radii: FloatArray?,
        radius: Float,
        strokeColor: Int? = null,
        strokeWidth: Int = 0,
        drawable: GradientDrawable? = null
    ): GradientDrawable {
        val d = drawable ?: GradientDrawable()
        d.shape = GradientDrawable.RECTANGLE
        d.setColor(color)
        if (radii != null) d.cornerRadii = expandRadii(radii) else d.cornerRadius = radius
        if (strokeColor != null && strokeWidth > 0) d.setStroke(strokeWidth, strokeColor)
        return d
    }

    /**
     * Corner radii arrays are 8 values (x and y per corner); a 4 value array gives one radius per
     * corner (top-left, top-right, bottom-right, bottom-left).
     */
    private fun expandRadii(radii: FloatArray): FloatArray {
        if (radii.size >= 8) return radii
        val out = FloatArray(8)
        for (i in 0 until 4) {
            val r = radii.getOrElse(i) { 0f }
            out[i * 2] = r
            out[i * 2 + 1] = r
        }
        return out
    }

    /**
     * Radii of one corner type (see the class comment).
     */
    private fun radiiForType(radius: Float, type: Int): FloatArray {
        val r = radius
        return when (type) {
            CORNERS_TOP -> floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f)
            CORNERS_BOTTOM -> floatArrayOf(0f, 0f, 0f, 0f, r, r, r, r)
            CORNERS_LEFT -> floatArrayOf(r, r, 0f, 0f, 0f, 0f, r, r)
            CORNERS_RIGHT -> floatArrayOf(0f, 0f, r, r, r, r, 0f, 0f)
            else -> floatArrayOf(r, r, r, r, r, r, r, r)
        }
    }

    @JvmStatic
    fun setRoundedBackground(radius: Float, color: Int, view: View?) {
        view?.background = roundedDrawable(color, null, radius)
    }

    @JvmStatic
    fun setRoundedBackground(color: Int, view: View?, radii: FloatArray) {
        view?.background = roundedDrawable(color, radii, 0f)
    }

    /**
     * Rounds the top corners with topRadius and the bottom ones with bottomRadius.
     */
    @JvmStatic
    fun setRoundedBackground(topRadius: Float, bottomRadius: Float, color: Int, view: View?) {
        view?.background = roundedDrawable(color,
            floatArrayOf(topRadius, topRadius, topRadius, topRadius, bottomRadius, bottomRadius, bottomRadius, bottomRadius), 0f)
    }

    @JvmStatic
    fun setRoundedBackground(topRadius: Int, bottomRadius: Int, color: Int, view: View?) {
        setRoundedBackground(topRadius.toFloat(), bottomRadius.toFloat(), color, view)
    }

    /**
     * Fills container with bgColor, rounds it and strokes it with borderColor. A given drawable is
     * reused instead of a new one.
     */
    @JvmStatic
    @JvmOverloads
    fun setRoundedBackground(
        container: View?,
        bgColor: Int,
        cornerRadius: Float,
        borderColor: Int,
        strokeWidth: Int,
        drawable: GradientDrawable? = null
    ) {
        container?.background = roundedDrawable(bgColor, null, cornerRadius, borderColor, strokeWidth, drawable)
    }

    @JvmStatic
    @JvmOverloads
    fun setRoundedBackground(
        container: View?,
        bgColor: Int,
        cornerRadii: FloatArray,
        borderColor: Int,
        strokeWidth: Int,
        drawable: GradientDrawable? = null
    ) {
        container?.background = roundedDrawable(bgColor, cornerRadii, 0f, borderColor, strokeWidth, drawable)
    }

    /**
     * The outlined button form: bgColor rounded with cornerRadii and stroked with borderColor,
     * under a ripple of rippleColor clipped to the same shape.
     */
    @JvmStatic
    fun setRoundedBackground(
        container: View?,
        bgColor: Int,
        cornerRadii: FloatArray,
        borderColor: Int,
        rippleColor: Int,
        strokeWidth: Int
    ) {
        val content = roundedDrawable(bgColor, cornerRadii, 0f, borderColor, strokeWidth)
        container?.background = createRippleDrawable(rippleColor, content, roundedDrawable(Color.WHITE, cornerRadii, 0f))
    }

    /**
     * Eight values: the x and y radius of each corner, from top-left clockwise.
     */
    @JvmStatic
    fun setRoundedBackground(
        color: Int,
        view: View?,
        topLeft: Float, topLeftY: Float, topRight: Float, topRightY: Float,
        bottomRight: Float, bottomRightY: Float, bottomLeft: Float, bottomLeftY: Float
    ) {
        view?.background = roundedDrawable(color,
            floatArrayOf(topLeft, topLeftY, topRight, topRightY, bottomRight, bottomRightY, bottomLeft, bottomLeftY), 0f)
    }

    @JvmStatic
    @JvmOverloads
    fun setRoundedBackgroundWithStroke(
        baseView: View?,
        backgroundColor: Int,
        cornerRadii: FloatArray,
        strokeColor: Int,
        strokeWidth: Int,
        drawable: GradientDrawable? = null,
        defaultsMask: Int = 0
    ) {
        baseView?.background = roundedDrawable(backgroundColor, cornerRadii, 0f, strokeColor, strokeWidth, drawable)
    }

    @JvmStatic
    @JvmOverloads
    fun setRoundedBackgroundWithStroke(
        baseView: View?,
        backgroundColor: Int,
        cornerRadius: Float,
        strokeColor: Int,
        strokeWidth: Int,
        drawable: GradientDrawable? = null,
        defaultsMask: Int = 0
    ) {
        baseView?.background = roundedDrawable(backgroundColor, null, cornerRadius, strokeColor, strokeWidth, drawable)
    }

    /** The rounded background with a dashed stroke: dashes of dashWidth with dashGap between them (px). */
    @JvmStatic
    fun setRoundedBackgroundWithStroke(baseView: View?, backgroundColor: Int, cornerRadius: Float, strokeColor: Int, strokeWidth: Int, dashWidth: Float, dashGap: Float) =
        setBorderedBackground(baseView, backgroundColor, cornerRadius, strokeColor, strokeWidth, dashWidth, dashGap)

    @JvmStatic
    @JvmOverloads
    fun setRoundedBackgroundWithBorder(
        view: View?,
        bgColor: Int,
        cornerRadius: Number,
        borderColor: Int,
        borderWidth: Number,
        drawable: GradientDrawable? = null,
        defaultsMask: Int = 0
    ) {
        view?.background = roundedDrawable(bgColor, null, cornerRadius.toFloat(), borderColor, borderWidth.toInt(), drawable)
    }

    @JvmStatic
    @JvmOverloads
    fun setBackgroundWithStrokeDefaults(
        view: View?,
        solidColor: Int,
        cornerRadius: Number,
        strokeColor: Int,
        strokeWidth: Number,
        drawable: GradientDrawable? = null
    ) {
        view?.background = roundedDrawable(solidColor, null, cornerRadius.toFloat(), strokeColor, strokeWidth.toInt(), drawable)
    }

    @JvmStatic
    fun setRoundedRectBackground(radius: Number, color: Int, view: View?) {
        view?.background = roundedDrawable(color, null, radius.toFloat())
    }

    @JvmStatic
    @JvmOverloads
    fun setRoundedRectBackground(
        view: View?,
        solidColor: Int,
        cornerRadius: Number,
        strokeColor: Int,
        strokeWidth: Number,
        drawable: GradientDrawable? = null
    ) {
        view?.background = roundedDrawable(solidColor, null, cornerRadius.toFloat(), strokeColor, strokeWidth.toInt(), drawable)
    }

    /** A fill of bgColor with rounded corners (px) and a stroke of strokeWidth px in strokeColor. */
    @JvmStatic
    fun setShapeBackground(view: View?, bgColor: Int, cornerRadius: Float, strokeColor: Int, strokeWidth: Int) {
        view?.background = roundedDrawable(bgColor, null, cornerRadius, strokeColor, strokeWidth)
    }

    /**
     * Strokes a rounded border (radii cornerRadius, 8 values) borderWidthInDp px wide over view on
     * canvas, painted with a left-to-right gradient through the border's colours (one colour paints
     * solid). The border sits inside the view, inset by marginConfig when given, else by half the
     * stroke. gradient, the shader returned by the previous draw, is reused when given; the shader
     * in use is returned for the next draw.
     */
    @JvmStatic
    @JvmOverloads
    fun drawGradientBorder(
        view: View,
        canvas: Canvas,
        gradientColorData: com.zomato.ui.atomiclib.data.image.Border?,
        borderPaint: Paint,
        clipPath: Path,
        clipRect: Rect,
        gradient: LinearGradient?,
        borderWidthInDp: Int,
        cornerRadius: FloatArray,
        marginConfig: com.zomato.ui.atomiclib.data.MarginConfigData? = null
    ): LinearGradient? {
        val colors = gradientColorData?.colors?.mapNotNull { getColorFromData(view.context, it) }
        if (colors.isNullOrEmpty() || borderWidthInDp <= 0) return gradient
        view.getDrawingRect(clipRect)
        val half = borderWidthInDp / 2f
        val rect = RectF(
            clipRect.left + (marginConfig?.marginStart?.toFloat() ?: half),
            clipRect.top + (marginConfig?.marginTop?.toFloat() ?: half),
            clipRect.right - (marginConfig?.marginEnd?.toFloat() ?: half),
            clipRect.bottom - (marginConfig?.marginBottom?.toFloat() ?: half)
        )
        val shader = gradient ?: LinearGradient(
            rect.left, 0f, rect.right, 0f,
            if (colors.size == 1) intArrayOf(colors[0], colors[0]) else colors.toIntArray(),
            null, Shader.TileMode.CLAMP
        )
        borderPaint.style = Paint.Style.STROKE
        borderPaint.isAntiAlias = true
        borderPaint.strokeWidth = borderWidthInDp.toFloat()
        borderPaint.shader = shader
        clipPath.reset()
        clipPath.addRoundRect(rect, cornerRadius, Path.Direction.CW)
        canvas.drawPath(clipPath, borderPaint)
        return shader
    }

    /** A circular gradient from the view's centre out to radius px, through colors. */
    @JvmStatic
    fun setRadialGradientBackground(view: View?, radius: Int, colors: IntArray) {
        view?.background = GradientDrawable().apply {
            gradientType = GradientDrawable.RADIAL_GRADIENT
            gradientRadius = radius.toFloat()
            this.colors = colors
        }
    }

    @JvmStatic
    fun setCornerBackground(radius: Number, color: Int, view: View?) {
        view?.background = roundedDrawable(color, null, radius.toFloat())
    }

    @JvmStatic
    fun setRoundedBackgroundColor(radius: Number, color: Int, view: View?) {
        view?.background = roundedDrawable(color, null, radius.toFloat())
    }

    @JvmStatic
    fun setRoundedCornerBackground(radius: Number, color: Int, view: View?) {
        view?.background = roundedDrawable(color, null, radius.toFloat())
    }

    @JvmStatic
    fun setRoundedCornerBackground(topRadius: Number, bottomRadius: Number, color: Int?, view: View?) {
        if (color == null) return
        setRoundedBackground(topRadius.toFloat(), bottomRadius.toFloat(), color, view)
    }

    @JvmStatic
    fun setCornerRadiiBackground(color: Int, view: View?, radii: FloatArray) {
        view?.background = roundedDrawable(color, radii, 0f)
    }

    @JvmStatic
    @JvmOverloads
    fun setCornerRadiiBackground(view: View?, color: Int, radii: FloatArray, strokeColor: Int, defaultStrokeColor: Int? = null, strokeWidth: Int = 0) {
        view?.background = roundedDrawable(color, radii, 0f, strokeColor, strokeWidth)
    }

    @JvmStatic
    @JvmOverloads
    fun setBackgroundWithCornerRadii(view: View?, backgroundColor: Int, cornerRadii: FloatArray, strokeColor: Int = 0, strokeWidth: Int = 0) {
        view?.background = roundedDrawable(backgroundColor, cornerRadii, 0f, strokeColor, strokeWidth)
    }

    @JvmStatic
    fun setBackgroundWithCornerRadii(backgroundColor: Int?, view: View?, cornerRadii: FloatArray) {
        if (backgroundColor == null) return
        view?.background = roundedDrawable(backgroundColor, cornerRadii, 0f)
    }

    /**
     * Applies imageData's own style to an image view after it is loaded: the corner radius (the
     * border's radius, else the image's, in dp; defaultCornerRadius in px when neither is set) and,
     * when the image has a background colour or a border, a rounded background with that border.
     */
    @JvmStatic
    fun applyImageStyle(view: ZRoundedImageView?, imageData: ImageData?, defaultCornerRadius: Float?) {
        if (view == null || imageData == null) return
        val radius = (imageData.border?.radius ?: imageData.cornerRadius)?.let { dpToPx(it).toFloat() } ?: defaultCornerRadius
        radius?.let { view.cornerRadius = it }
        val bgColor = getColorFromData(view.context, imageData.bgColor)
        val borderColor = getColorFromData(view.context, imageData.border?.colors?.firstOrNull())
        if (bgColor != null || borderColor != null) {
            setBackgroundWithBorder(view, bgColor ?: android.graphics.Color.TRANSPARENT, radius ?: 0f,
                borderColor ?: android.graphics.Color.TRANSPARENT, imageData.border?.width?.let { dpToPx(it) } ?: 0)
        }
    }

    fun setBackgroundWithBorder(view: View?, color: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, drawable: GradientDrawable? = null) {
        view?.background = roundedDrawable(color, null, cornerRadius.toFloat(), borderColor, borderWidth.toInt(), drawable)
    }

    /**
     * Fill and border without rounding; a null border color or width leaves out the border.
     */
    @JvmStatic
    fun setBackgroundWithBorder(view: View?, color: Int, borderColor: Int?, borderWidth: Int?) {
        view?.background = roundedDrawable(color, null, 0f, borderColor, borderWidth ?: 0)
    }

    @JvmStatic
    @JvmOverloads
    fun setBackgroundWithStroke(view: View?, color: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, drawable: GradientDrawable? = null, defaultsMask: Int? = null) {
        view?.background = roundedDrawable(color, null, cornerRadius.toFloat(), strokeColor, strokeWidth.toInt(), drawable)
    }

    @JvmStatic
    fun setBackgroundWithStroke(view: View?, color: Int, strokeColor: Int, strokeWidth: Int) {
        view?.background = roundedDrawable(color, null, 0f, strokeColor, strokeWidth)
    }

    @JvmStatic
    @JvmOverloads
    fun setBorderedBackground(view: View?, color: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, drawable: GradientDrawable? = null, defaultsMask: Int = 0) {
        view?.background = roundedDrawable(color, null, cornerRadius.toFloat(), borderColor, borderWidth.toInt(), drawable)
    }

    /** The rounded background with a dashed border: dashes of dashWidth with dashGap between them (px). */
    @JvmStatic
    fun setBorderedBackground(view: View?, color: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, dashWidth: Float, dashGap: Float) {
        view?.background = roundedDrawable(color, null, cornerRadius.toFloat()).apply { setStroke(borderWidth.toInt(), borderColor, dashWidth, dashGap) }
    }

    @JvmStatic
    @JvmOverloads
    fun setRoundedBorderBackground(view: View?, color: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, drawable: GradientDrawable? = null) {
        view?.background = roundedDrawable(color, null, cornerRadius.toFloat(), borderColor, borderWidth.toInt(), drawable)
    }

    @JvmStatic
    @JvmOverloads
    fun setBorder(view: View?, color: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, drawable: GradientDrawable? = null) {
        view?.background = roundedDrawable(color, null, cornerRadius.toFloat(), borderColor, borderWidth.toInt(), drawable)
    }

    /**
     * Fill with optional rounding and stroke; a null radius is square, a null stroke color leaves
     * out the stroke.
     */
    @JvmStatic
    @JvmOverloads
    fun setStrokedBackground(view: View?, color: Int, cornerRadius: Float? = null, strokeColor: Int? = null, strokeWidth: Int = 0) {
        view?.background = roundedDrawable(color, null, cornerRadius ?: 0f, strokeColor, strokeWidth)
    }

    @JvmStatic
    fun setStrokedBackground(view: View?, color: Int, cornerRadii: FloatArray, strokeColor: Int, strokeWidth: Int) {
        view?.background = roundedDrawable(color, cornerRadii, 0f, strokeColor, strokeWidth)
    }

    @JvmStatic
    @JvmOverloads
    fun setFilledBackground(view: View?, color: Int, radii: FloatArray, strokeColor: Int, strokeWidth: Int, drawable: GradientDrawable? = null) {
        view?.background = roundedDrawable(color, radii, 0f, strokeColor, strokeWidth, drawable)
    }

    /**
     * The button form: the rounded shape is filled with fillColor and stroked; baseColor is the
     * colour the button sits on, which the fill covers (only a transparent fill lets it show).
     */
    @JvmStatic
    fun setFilledBackground(view: View?, baseColor: Int, radii: FloatArray, fillColor: Int, strokeColor: Int, strokeWidth: Int) {
        view?.background = roundedDrawable(fillColor, radii, 0f, strokeColor, strokeWidth)
    }

    /**
     * Clips view to a rounded outline of the given corner type (see the class comment).
     */
    @JvmStatic
    fun setCornerRadius(radius: Float, type: Int, view: View?) {
        if (view == null) return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(v: View, outline: Outline) {
                val r = radius.toInt()
                when (type) {
                    CORNERS_TOP -> outline.setRoundRect(0, 0, v.width, v.height + r, radius)
                    CORNERS_BOTTOM -> outline.setRoundRect(0, -r, v.width, v.height, radius)
                    CORNERS_LEFT -> outline.setRoundRect(0, 0, v.width + r, v.height, radius)
                    CORNERS_RIGHT -> outline.setRoundRect(-r, 0, v.width, v.height, radius)
                    else -> outline.setRoundRect(0, 0, v.width, v.height, radius)
                }
            }
        }
        view.clipToOutline = true
    }

    @JvmStatic
    fun setCornerRadius(radius: Int, type: Int, view: View?) = setCornerRadius(radius.toFloat(), type, view)

    @JvmStatic
    fun applyCornerRadius(cornerRadius: Float, backgroundType: Int, view: View?) = setCornerRadius(cornerRadius, backgroundType, view)

    @JvmStatic
    fun applyCornerRadius(view: View?, cornerRadius: Float) = setCornerRadius(cornerRadius, CORNERS_ALL, view)

    @JvmStatic
    fun setRoundedCorners(radius: Number, type: Int, view: View?) = setCornerRadius(radius.toFloat(), type, view)

    @JvmStatic
    fun setOutlineWithRadius(radius: Number, type: Int, view: View?) = setCornerRadius(radius.toFloat(), type, view)

    @JvmStatic
    fun setOutlineClipped(radius: Number, type: Int, view: View?) = setCornerRadius(radius.toFloat(), type, view)

    @JvmStatic
    fun setRoundedCornerClip(radius: Number, type: Int, view: View?) = setCornerRadius(radius.toFloat(), type, view)

    @JvmStatic
    fun applyRoundedCorners(radius: Number, type: Int, view: View?) = setCornerRadius(radius.toFloat(), type, view)

    /**
     * Clips view to a rounded outline inset by inset px on every side.
     */
    @JvmStatic
    fun clipToRoundedCorners(cornerRadius: Float, inset: Int, view: View?) {
        if (view == null) return
        view.outlineProvider = InsetRoundedOutlineProvider(inset, cornerRadius)
        view.clipToOutline = true
    }

    @JvmStatic
    fun toCornerRadiusPx(cornerRadius: Int): Float = floatDpToPx(cornerRadius.toFloat())

    @JvmStatic
    fun toCornerRadiusPx(cornerRadius: Float): Float = floatDpToPx(cornerRadius)

    /**
     * Sets the view's shadow colors (API 28+; older versions keep the default shadow).
     */
    @JvmStatic
    fun setShadowColors(view: View?, ambientColor: Int, spotColor: Int) {
        if (view == null || android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P) return
        view.outlineAmbientShadowColor = ambientColor
        view.outlineSpotShadowColor = spotColor
    }

    /**
     * A gradient of color resources (resolved with the view's context) in the given orientation.
     */
    @JvmStatic
    @JvmOverloads
    fun setGradientBackground(
        view: View?,
        colorResIds: IntArray,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
        defaultsMask: Int = 0
    ) {
        if (view == null) return
        val colors = colorResIds.map { ContextCompat.getColor(view.context, it) }.toIntArray()
        view.background = GradientDrawable(orientation, colors)
    }

    /**
     * The view's width: as laid out, else as it measures with no constraint (a fixed layout width
     * included). A round view's diameter.
     */
    @JvmStatic
    fun getViewSize(view: View, context: Context): Int {
        if (view.width > 0) return view.width
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        return view.measuredWidth
    }

    /** A left-to-right gradient that is centerColor in the middle and fades out to both sides. */
    @JvmStatic
    fun setGradientBackground(view: View?, centerColor: Int) {
        view?.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.TRANSPARENT, centerColor, Color.TRANSPARENT))
    }

    /** Told once, before the view's next draw, that it has been measured and laid out. */
    interface LayoutMeasureCallback {
        fun onPreDraw(view: View)
    }

    /** Calls callback.onPreDraw(view) once, before the view's next draw. */
    @JvmStatic
    fun attachLayoutCallback(view: View, callback: LayoutMeasureCallback) {
        view.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                view.viewTreeObserver.removeOnPreDrawListener(this)
                callback.onPreDraw(view)
                return true
            }
        })
    }

    /** A top-to-bottom gradient from startColor to endColor (color ints). */
    @JvmStatic
    fun setGradientBackground(view: View?, startColor: Int, endColor: Int) {
        view?.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(startColor, endColor))
    }

    /**
     * The gradient of gradientData; nothing happens without data. orientation is used when the
     * data builds a linear gradient of its own direction.
     */
    @JvmStatic
    @JvmOverloads
    fun setGradientBackground(
        view: View?,
        gradientData: GradientColorData?,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    ) {
        if (view == null || gradientData == null) return
        view.background = gradientData.getLinearGradientColorDrawable(context = view.context)
    }

    /**
     * The gradient of gradientData (of gradientType, e.g. GradientDrawable.LINEAR_GRADIENT, in the
     * given orientation, its border stroke included) as the view's background, its corners rounded
     * to radiusPx; nothing happens without data.
     */
    @JvmStatic
    fun setGradientBorderWithRadius(view: View?, gradientData: GradientColorData?, gradientType: Int, orientation: GradientDrawable.Orientation?, radiusPx: Int) {
        if (view == null || gradientData == null) return
        view.background = gradientData.getLinearGradientColorDrawable(view.context, gradientType, orientation).apply { cornerRadius = radiusPx.toFloat() }
    }

    /**
     * The gradient of gradientData (its stroke included; orientation, when given, sets its
     * direction), or a plain fill of fallbackColorRes when there is none; either is rounded by the
     * cornerRadiusRes dimension (square corners without one).
     */
    @JvmStatic
    @JvmOverloads
    fun setGradientBackground(
        view: View?,
        gradientData: GradientColorData?,
        fallbackColorRes: Int,
        orientation: GradientDrawable.Orientation?,
        cornerRadiusRes: Int? = null
    ) {
        if (view == null) return
        val drawable = gradientData?.getLinearGradientColorDrawable(context = view.context, orientation = orientation)
            ?: GradientDrawable().apply { setColor(ContextCompat.getColor(view.context, fallbackColorRes)) }
        cornerRadiusRes?.let { drawable.cornerRadius = view.resources.getDimension(it) }
        view.background = drawable
    }

    /**
     * The gradient of gradientData, or a plain fill of fallbackResId when there is none.
     */
    @JvmStatic
    @JvmOverloads
    fun applyGradientBackground(
        view: View?,
        gradientData: GradientColorData?,
        fallbackResId: Int? = null,
        defaultGradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT
    ) {
        if (view == null) return
        if (gradientData != null) {
            view.background = gradientData.getLinearGradientColorDrawable(context = view.context)
        } else if (fallbackResId != null) {
            view.setBackgroundColor(ContextCompat.getColor(view.context, fallbackResId))
        }
    }

    /**
     * A white to transparent gradient in the given orientation, used for the fading edges of
     * horizontal lists.
     */
    @JvmStatic
    fun getDefaultGradientDrawable(orientation: GradientDrawable.Orientation): GradientDrawable {
        val white = ContextCompat.getColor(AtomicLibGlobals.context, R.color.sushi_white)
        return GradientDrawable(orientation, intArrayOf(white, Color.argb(0, Color.red(white), Color.green(white), Color.blue(white))))
    }

    // endregion

    // region margins, padding and layout

    // A layout config's unset side holds 0, no resource: no margin. A value below the resource id
    // range (an id carries its package in the top byte) is a size in px already, as some callers of
    // setSpacing pass.
    private fun dimenPx(view: View, dimenRes: Int?): Int? = dimenRes?.let { if (it < 0x01000000) it else view.resources.getDimensionPixelSize(it) }

    /**
     * Sets the given margins in px; a null side keeps its current margin. Views without margin
     * layout params are left alone.
     */
    @JvmStatic
    @JvmOverloads
    fun setMargins(view: View?, startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null) {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        startMargin?.let { params.marginStart = it }
        topMargin?.let { params.topMargin = it }
        endMargin?.let { params.marginEnd = it }
        bottomMargin?.let { params.bottomMargin = it }
        view.layoutParams = params
    }

    /**
     * The same margin in px on all four sides.
     */
    @JvmStatic
    fun setMargins(view: View?, margin: Int) {
        setMargins(view, margin, margin, margin, margin)
    }

    /** The same start and end margin in px (value), e.g. a container's side spacing. */
    @JvmStatic
    fun applyDimension(view: View?, value: Float) = setMargins(view, startMargin = value.toInt(), endMargin = value.toInt())

    @JvmStatic
    @JvmOverloads
    fun updateMargins(view: View?, startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null, defaultsMask: Int = 0) {
        setMargins(view, startMargin, topMargin, endMargin, bottomMargin)
    }

    /** Margins in px; a null side keeps its margin, and unchanged margins trigger no layout. */
    @JvmStatic
    @JvmOverloads
    fun updateMarginsIfChanged(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        setOptionalMarginsIfChanged(view, start, top, end, bottom)

    @JvmStatic
    @JvmOverloads
    fun setOptionalMarginsIfChanged(view: View?, marginStart: Int? = null, marginTop: Int? = null, marginEnd: Int? = null, marginBottom: Int? = null) {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if ((marginStart == null || params.marginStart == marginStart) && (marginTop == null || params.topMargin == marginTop) &&
            (marginEnd == null || params.marginEnd == marginEnd) && (marginBottom == null || params.bottomMargin == marginBottom)) return
        setMargins(view, marginStart, marginTop, marginEnd, marginBottom)
    }

    /**
     * Sets the top and bottom margins in px.
     */
    @JvmStatic
    fun updateMargin(topMargin: Int, bottomMargin: Int, view: View?) {
        setMargins(view, null, topMargin, null, bottomMargin)
    }

    /**
     * Margins from dimension resources; a null side keeps its current margin.
     */
    @JvmStatic
    @JvmOverloads
    fun setMarginDimens(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        if (view == null) return
        setMargins(view, dimenPx(view, start), dimenPx(view, top), dimenPx(view, end), dimenPx(view, bottom))
    }

    @JvmStatic
    @JvmOverloads
    fun setOptionalMarginsFromResources(view: View?, startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null, defaultsMask: Int = 0) {
        setMarginDimens(view, startMargin, topMargin, endMargin, bottomMargin)
    }

    @JvmStatic
    fun setMarginsFromResources(view: View?, start: Int, top: Int, end: Int, bottom: Int) {
        setMarginDimens(view, start, top, end, bottom)
    }

    @JvmStatic
    @JvmOverloads
    fun setMarginsRes(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        setMarginDimens(view, start, top, end, bottom)
    }

    @JvmStatic
    @JvmOverloads
    fun setMarginRes(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null, defaultsMask: Int = 0) {
        setMarginDimens(view, start, top, end, bottom)
    }

    @JvmStatic
    @JvmOverloads
    fun setMarginsFromDimens(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        setMarginDimens(view, start, top, end, bottom)
    }

    @JvmStatic
    @JvmOverloads
    fun updateDimenMargins(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        setMarginDimens(view, start, top, end, bottom)
    }

    @JvmStatic
    @JvmOverloads
    fun setMarginsByDimen(view: View?, startMarginDimen: Int? = null, topMarginDimen: Int? = null, endMarginDimen: Int? = null, bottomMarginDimen: Int? = null) {
        setMarginDimens(view, startMarginDimen, topMarginDimen, endMarginDimen, bottomMarginDimen)
    }

    @JvmStatic
    @JvmOverloads
    fun J1(view: View?, marginStartId: Int? = null, marginTopId: Int? = null, marginEndId: Int? = null, marginBottomId: Int? = null) {
        setMarginDimens(view, marginStartId, marginTopId, marginEndId, marginBottomId)
    }

    @JvmStatic
    @JvmOverloads
    fun setMarginsDp(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null, defaultsMask: Int = 0) {
        setMarginDimens(view, start, top, end, bottom)
    }

    @JvmStatic
    @JvmOverloads
    fun setSpacing(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        setMarginDimens(view, left, top, right, bottom)
    }

    @JvmStatic
    fun setDimenSpacing(view: View?, start: Int, top: Int, end: Int, bottom: Int) {
        setMarginDimens(view, start, top, end, bottom)
    }

    /**
     * Sets the given paddings in px; a null side keeps its current padding.
     */
    @JvmStatic
    @JvmOverloads
    fun updatePadding(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        if (view == null) return
        view.setPaddingRelative(start ?: view.paddingStart, top ?: view.paddingTop, end ?: view.paddingEnd, bottom ?: view.paddingBottom)
    }

    @JvmStatic
    @JvmOverloads
    fun setViewPadding(view: View?, paddingStart: Int? = null, paddingTop: Int? = null, paddingEnd: Int? = null, paddingBottom: Int? = null) {
        updatePadding(view, paddingStart, paddingTop, paddingEnd, paddingBottom)
    }

    @JvmStatic
    fun setPadding(view: View?, start: Int, top: Int, end: Int, bottom: Int) {
        updatePadding(view, start, top, end, bottom)
    }

    /**
     * Paddings from dimension resources; a null side keeps its current padding.
     */
    /** Inner spacing from dimension resources: setPaddingDimens with every side given. */
    @JvmStatic
    fun setSpacingDimens(view: View?, start: Int, top: Int, end: Int, bottom: Int) = setPaddingDimens(view, start, top, end, bottom)

    @JvmStatic
    @JvmOverloads
    fun setPaddingDimens(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        if (view == null) return
        updatePadding(view, dimenPx(view, start), dimenPx(view, top), dimenPx(view, end), dimenPx(view, bottom))
    }

    @JvmStatic
    @JvmOverloads
    fun setPaddingRes(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
        setPaddingDimens(view, start, top, end, bottom)
    }

    @JvmStatic
    fun setPaddingFromResources(view: View?, start: Int, top: Int, end: Int, bottom: Int) {
        setPaddingDimens(view, start, top, end, bottom)
    }

    @JvmStatic
    fun setPaddingFromRes(view: View?, start: Int, top: Int, end: Int, bottom: Int) {
        setPaddingDimens(view, start, top, end, bottom)
    }

    @JvmStatic
    @JvmOverloads
    fun setPaddingWithDefaults(view: View?, paddingStart: Int? = null, top: Int? = null, paddingEnd: Int? = null, bottom: Int? = null) {
        setPaddingDimens(view, paddingStart, top, paddingEnd, bottom)
    }

    /**
     * Margins and paddings (dimension resources) of config, then its width and height when set (0 for none).
     * A null config does nothing.
     */
    @JvmStatic
    fun applyLayoutConfig(view: View?, config: LayoutConfigData?) {
        if (view == null || config == null) return
        applyLayoutConfigMargins(view, config)
        setPaddingFromConfig(view, config)
        val params = view.layoutParams ?: return
        config.width.takeIf { it != 0 }?.let { params.width = view.resources.getDimensionPixelSize(it) }
        config.height.takeIf { it != 0 }?.let { params.height = view.resources.getDimensionPixelSize(it) }
        view.layoutParams = params
    }

    @JvmStatic
    fun setLayoutConfig(view: View?, config: LayoutConfigData?) {
        applyLayoutConfig(view, config)
    }

    @JvmStatic
    fun setPaddingFromConfig(view: View?, config: LayoutConfigData?) {
        if (config == null) return
        setPaddingDimens(view, config.paddingStart, config.paddingTop, config.paddingEnd, config.paddingBottom)
    }

    @JvmStatic
    fun applyLayoutConfigMargins(view: View?, config: LayoutConfigData?) {
        if (config == null) return
        setMarginDimens(view, config.marginStart, config.marginTop, config.marginEnd, config.marginBottom)
    }

    @JvmStatic
    fun setMarginsFromLayoutConfig(view: View?, config: LayoutConfigData?) {
        applyLayoutConfigMargins(view, config)
    }

    /**
     * Sets the gravity of the view's own content (linear layouts and text views).
     */
    @JvmStatic
    fun setGravity(gravity: Int, view: View?) {
        when (view) {
            is LinearLayout -> view.gravity = gravity
            is TextView -> view.gravity = gravity
        }
    }

    /**
     * Sets layout_gravity for linear and frame layout children.
     */
    @JvmStatic
    fun setLayoutGravity(gravity: Int, view: View?) {
        if (view == null) return
        when (val params = view.layoutParams) {
            is LinearLayout.LayoutParams -> params.gravity = gravity
            is android.widget.FrameLayout.LayoutParams -> params.gravity = gravity
            else -> return
        }
        view.requestLayout()
    }

    @JvmStatic
    fun setLayoutWeight(view: View?, weight: Float?) {
        val params = view?.layoutParams as? LinearLayout.LayoutParams ?: return
        // A null weight leaves the current one.
        params.weight = weight ?: return
        view.layoutParams = params
    }

    /**
     * Width and height in px; a null width keeps the current one.
     */
    @JvmStatic
    fun setViewSize(view: View?, width: Int?, height: Int) {
        val params = view?.layoutParams ?: return
        width?.let { params.width = it }
        params.height = height
        view.layoutParams = params
    }

    /**
     * Reads a float dimension (such as an items-per-screen count).
     */
    @JvmStatic
    fun getFloatDimen(dimenRes: Int, context: Context): Float {
        val value = TypedValue()
        context.resources.getValue(dimenRes, value, true)
        return if (value.type == TypedValue.TYPE_FLOAT) value.float else context.resources.getDimension(dimenRes)
    }

    /**
     * Sizes view so that the items-per-screen count of itemsPerScreenRes fits the screen width;
     * viewWidth is how many of those shares the view takes.
     */
    @JvmStatic
    @JvmOverloads
    fun setItemsPerScreenWidth(view: View?, itemsPerScreenRes: Int, viewWidth: Int = 1) {
        if (view == null) return
        val itemsPerScreen = getFloatDimen(itemsPerScreenRes, view.context)
        if (itemsPerScreen <= 0f) return
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = (getScreenWidth(view.context) * viewWidth / itemsPerScreen).toInt()
        view.layoutParams = params
    }

    /**
     * Sizes a cell of a horizontal grid of spanCount rows: the width of one of the items-per-screen
     * count of itemsPerScreenRes (the same for every row count) and the given height.
     */
    @JvmStatic
    fun applyGridSize(view: View?, itemsPerScreenRes: Int, spanCount: Int, height: Int) {
        if (view == null || spanCount <= 0) return
        setItemsPerScreenWidth(view, itemsPerScreenRes)
        view.layoutParams = (view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)).apply { this.height = height }
    }

    // endregion

    // region images

    private fun toImageScaleType(scaleType: com.zomato.ui.atomiclib.data.image.ScaleType?): ImageView.ScaleType? =
        scaleType?.let { ImageView.ScaleType.valueOf(it.name) }

    /**
     * Loads url into imageView with the shared image loader.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImageWithUrl(imageView: ImageView?, url: String?, loadListener: ZImageLoader.ImageLoadCallback? = null) {
        if (imageView == null) return
        ZImageLoader.loadImageWithCallback(imageView, null, url, 0, loadListener)
    }

    /**
     * Binds image data: a null data or empty url hides the view. Otherwise the size (dp) and
     * scale type of the data are applied, an aspect ratio (the data's, else scaleRatio) is set on
     * rounded image views, and the url is loaded. With heightRes the height comes from that
     * dimension and the width follows the ratio.
     */
    @JvmStatic
    @JvmOverloads
    fun setImageData(
        image: ImageView?,
        imageData: ImageData?,
        scaleRatio: Float? = null,
        heightRes: Int? = null,
        defaultsMask: Int = 0,
        onCompletion: ZImageLoader.ImageLoadCallback? = null
    ) {
        if (image == null) return
        if (imageData == null || (imageData.url.isNullOrEmpty() && imageData.encodedData.isNullOrEmpty())) {
            image.visibility = View.GONE
            return
        }
        image.visibility = View.VISIBLE
        val ratio = imageData.aspectRatio ?: scaleRatio
        val params = image.layoutParams
        if (params != null) {
            if (heightRes != null) {
                params.height = image.resources.getDimensionPixelSize(heightRes)
                params.width = (params.height * (ratio ?: 1f)).toInt()
            } else {
                imageData.width?.let { params.width = dpToPx(it) }
                imageData.height?.let { params.height = dpToPx(it) }
            }
            image.layoutParams = params
        }
        if (image is ZRoundedImageView && heightRes == null && ratio != null) image.aspectRatio = ratio
        toImageScaleType(imageData.scaleType)?.let { image.scaleType = it }
        loadImageWithUrl(image, imageData.url, onCompletion)
    }

    @JvmStatic
    @JvmOverloads
    fun setImageData(image: ImageView?, imageData: ZImageData?, scaleRatio: Float? = null, heightRes: Int? = null, defaultsMask: Int = 0) {
        if (image == null) return
        if (imageData == null || imageData.url.isNullOrEmpty()) {
            image.visibility = View.GONE
            return
        }
        image.visibility = View.VISIBLE
        val params = image.layoutParams
        if (params != null) {
            if (heightRes != null) {
                params.height = image.resources.getDimensionPixelSize(heightRes)
                params.width = (params.height * (imageData.aspectRatio ?: scaleRatio ?: 1f)).toInt()
            } else {
                imageData.width?.let { params.width = dpToPx(it) }
                imageData.height?.let { params.height = dpToPx(it) }
            }
            image.layoutParams = params
        }
        val ratio = imageData.aspectRatio ?: scaleRatio
        if (image is ZRoundedImageView && heightRes == null && ratio != null) image.aspectRatio = ratio
        loadImageWithUrl(image, imageData.url)
    }

    /** Sizes an already bound image: height from heightRes, width by the data's ratio, else aspectRatio. */
    @JvmStatic
    fun resizeImageView(image: ImageView?, imageData: ZImageData?, aspectRatio: Float?, heightRes: Int) {
        val params = image?.layoutParams ?: return
        params.height = image.resources.getDimensionPixelSize(heightRes)
        params.width = (params.height * (imageData?.aspectRatio ?: aspectRatio ?: 1f)).toInt()
        image.layoutParams = params
    }

    @JvmStatic
    @JvmOverloads
    fun loadImageOrHide(imageView: ImageView?, imageData: ImageData?, aspectRatio: Float? = null) = setImageData(imageView, imageData, aspectRatio)

    @JvmStatic
    @JvmOverloads
    fun loadZImageOrHide(imageView: ImageView?, imageData: ZImageData?, aspectRatio: Float? = null) = setImageData(imageView, imageData, aspectRatio)

    @JvmStatic
    @JvmOverloads
    fun loadImage(
        imageView: ImageView?,
        imageData: ImageData?,
        onCompletion: ZImageLoader.ImageLoadCallback? = null,
        aspectRatio: Float? = null,
        defaultsMask: Int = 0
    ) = setImageData(imageView, imageData, aspectRatio, onCompletion = onCompletion)

    @JvmStatic
    fun loadImage(imageView: ImageView?, imageData: ZImageData?, aspectRatio: Float?) = setImageData(imageView, imageData, aspectRatio)

    /** The image's url with placeholder shown while it loads, fetched at imageSize when one is given. */
    @JvmStatic
    fun loadImage(imageView: ImageView?, imageData: ImageData?, placeholder: android.graphics.drawable.Drawable?, imageSize: ZImageLoader.ImageSize?) {
        imageView ?: return
        if (imageSize == null) ZImageLoader.loadImage(imageView, imageData?.url, placeholder, null)
        else ZImageLoader.loadImageWithResize(imageView, null, imageData?.url, null, -2147483647, -2147483647, placeholder, null, imageSize, null)
    }

    @JvmStatic
    @JvmOverloads
    fun setImage(imageView: ImageView?, imageData: ImageData?, aspectRatio: Float? = null) = setImageData(imageView, imageData, aspectRatio)

    @JvmStatic
    fun setData(imageView: ImageView?, imageData: ImageData?, aspectRatio: Float?) = setImageData(imageView, imageData, aspectRatio)

    @JvmStatic
    @JvmOverloads
    fun setZImageData(image: ImageView?, imageData: ZImageData?, scaleRatio: Float? = null) = setImageData(image, imageData, scaleRatio)

    @JvmStatic
    @JvmOverloads
    fun bindImage(image: ImageView?, imageData: ZImageData?, aspectRatio: Float? = null) = setImageData(image, imageData, aspectRatio)

    @JvmStatic
    fun bindImage(image: ImageView?, imageData: ImageData?) = setImageData(image, imageData)

    @JvmStatic
    @JvmOverloads
    fun loadImageData(image: ImageView?, imageData: ImageData?, aspectRatio: Float? = null, heightRes: Int? = null) =
        setImageData(image, imageData, aspectRatio, heightRes)

    @JvmStatic
    @JvmOverloads
    fun loadImageWithAspect(image: ImageView?, imageData: ImageData?, aspectRatio: Float? = null, heightRes: Int? = null, defaultsMask: Int = 0) =
        setImageData(image, imageData, aspectRatio, heightRes)

    @JvmStatic
    fun setImageWithAspect(image: ImageView?, imageData: ImageData?, aspectRatio: Float?, heightRes: Int) =
        setImageData(image, imageData, aspectRatio, heightRes)

    @JvmStatic
    fun applyAspectRatio(image: ImageView?, imageData: ImageData?, aspectRatio: Float, heightRes: Int) =
        setImageData(image, imageData, aspectRatio, heightRes)

    @JvmStatic
    fun setImageSize(image: ImageView?, imageData: ImageData?, aspectRatio: Float, heightRes: Int) =
        setImageData(image, imageData, aspectRatio, heightRes)

    /**
     * Width and height in px.
     */
    @JvmStatic
    fun setImageSize(image: View?, width: Int, height: Int) {
        val params = image?.layoutParams ?: return
        params.width = width
        params.height = height
        image.layoutParams = params
    }

    /**
     * Binds the image with its width and height from dimension resources.
     */
    @JvmStatic
    fun applyImageSize(image: ImageView?, imageData: ImageData?, widthRes: Int, heightRes: Int) {
        if (image == null) return
        setImageSize(image, image.resources.getDimensionPixelSize(widthRes), image.resources.getDimensionPixelSize(heightRes))
        setImageData(image, imageData)
    }

    /**
     * "grayscale" desaturates the image; a null filter or any other type clears the filter.
     */
    @JvmStatic
    fun applyImageFilter(imageView: ImageView?, imageFilter: com.zomato.ui.atomiclib.data.image.ImageFilter?) {
        if (imageView == null) return
        if (imageFilter?.type == "grayscale") {
            val matrix = android.graphics.ColorMatrix()
            matrix.setSaturation(0f)
            imageView.colorFilter = android.graphics.ColorMatrixColorFilter(matrix)
        } else {
            imageView.clearColorFilter()
        }
    }

    // endregion

    // region clicks

    private fun trackClick(data: Any?) {
        val trackable = data as? com.zomato.ui.atomiclib.uitracking.ClickTrackable ?: return
        if (trackable.disableClickTracking()) return
        AtomicLibGlobals.provider?.trackingProvider?.trackEvent(trackable, "click")
    }

    /**
     * On each click the data from dataProvider is read (so it is current at click time), tracked
     * when it is click trackable, and then listener runs.
     */
    @JvmStatic
    @JvmOverloads
    fun setOnClickListenerWithTracking(view: View?, dataProvider: () -> Any?, listener: View.OnClickListener? = null) {
        view?.setOnClickListener {
            trackClick(dataProvider())
            listener?.onClick(it)
        }
    }

    @JvmStatic
    fun setLazyTrackedClickListener(view: View?, dataProvider: () -> Any?, listener: View.OnClickListener?) =
        setOnClickListenerWithTracking(view, dataProvider, listener)

    @JvmStatic
    fun setClickListenerWithTracking(view: View?, dataProvider: () -> Any?, listener: View.OnClickListener?) =
        setOnClickListenerWithTracking(view, dataProvider, listener)

    @JvmStatic
    fun setClickTracking(view: View?, dataProvider: () -> Any?, listener: View.OnClickListener?) =
        setOnClickListenerWithTracking(view, dataProvider, listener)

    @JvmStatic
    fun setTrackedClickListener(view: View?, dataProvider: () -> Any?, listener: View.OnClickListener?) =
        setOnClickListenerWithTracking(view, dataProvider, listener)

    /**
     * Tracks data on each click, then runs listener.
     */
    @JvmStatic
    @JvmOverloads
    fun setTrackedClickListener(view: View?, data: Any?, listener: View.OnClickListener? = null) {
        view?.setOnClickListener {
            trackClick(data)
            listener?.onClick(it)
        }
    }

    @JvmStatic
    fun setImageClick(view: View?, data: Any?, listener: View.OnClickListener?) = setTrackedClickListener(view, data, listener)

    // endregion

    // region layout passes and context

    /**
     * Runs action once the view has been laid out: at once when it already is (and no layout is
     * pending), else after its next layout.
     */
    @JvmStatic
    fun runAfterLayout(view: View?, action: Runnable) {
        if (view == null) return
        if (view.isLaidOut && !view.isLayoutRequested) {
            action.run()
            return
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                action.run()
            }
        })
    }

    @JvmStatic
    fun runWhenLaidOut(view: View?, runnable: Runnable) = runAfterLayout(view, runnable)

    @JvmStatic
    fun runOnLayout(view: View?, action: Runnable) = runAfterLayout(view, action)

    /**
     * Posts action to the view's message queue.
     */
    @JvmStatic
    fun runOnView(view: View?, action: Runnable) {
        view?.post(action)
    }

    /**
     * The activity behind context, unwrapping context wrappers; null when there is none.
     */
    @JvmStatic
    fun getActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    @JvmStatic
    fun getActivityFromContext(context: Context?): Activity? = getActivity(context)

    // endregion

    // region strings

    /**
     * True for a non-empty string of digits only.
     */
    @JvmStatic
    fun isNumeric(text: String?): Boolean = !text.isNullOrEmpty() && TextUtils.isDigitsOnly(text)

    /**
     * Turns a hex code such as "e824" (optionally "&#xe824;" or "0xe824") into its character;
     * unparsable input is returned as it is.
     */
    @JvmStatic
    fun parseHexCharEntity(code: String?): String? {
        if (code.isNullOrEmpty()) return code
        val hex = code.removePrefix("&#x").removePrefix("0x").removeSuffix(";")
        val value = hex.toIntOrNull(16) ?: return code
        return String(Character.toChars(value))
    }

    @JvmStatic
    fun getTextSizeType(font: TextSizeData?): Int? = font?.buildTextSize()

    /** The pixel size of the font's text size type (type 25 when the font gives none). */
    @JvmStatic
    fun getTextSizeInPx(font: TextSizeData?): Int =
        AtomicLibGlobals.context.resources.getDimensionPixelSize(ZTextView.getTextSizeRes(getTextSizeType(font) ?: 25))

    @JvmStatic
    fun getTextAlignmentGravity(alignment: String?): Int = getGravityFromAlignment(alignment)

    @JvmStatic
    fun getGravity(alignment: String?): Int = getGravityFromAlignment(alignment)

    /**
     * text parsed as markdown (links off unless linkEnabled); null text gives "".
     */
    @JvmStatic
    @JvmOverloads
    fun getFormattedText(context: Context?, text: String?, linkEnabled: Boolean = false): CharSequence =
        parseMarkdownTextWithDefaults(context, text, linkEnabled)

    // endregion

    // region more text, color and size helpers

    @JvmStatic
    fun toNonNullString(text: String?): String = text ?: ""

    /**
     * Plain text or hidden when empty.
     */
    @JvmStatic
    fun setTextOrHide(view: TextView?, text: CharSequence?) = bindText(view, text)

    @JvmStatic
    @JvmOverloads
    fun setTextOrHide(view: TextView?, data: ZTextData?, emptyVisibility: Int = View.GONE, textColor: Int? = null) =
        setTextData(view, data, emptyVisibility, textColor = textColor)

    @JvmStatic
    fun setTextDataWithVisibility(view: TextView?, data: ZTextData?) = setTextData(view, data)

    @JvmStatic
    fun applyZTextData(view: TextView?, data: ZTextData?) = setTextData(view, data)

    @JvmStatic
    fun setZTextDataSimple(view: TextView?, data: ZTextData?) = setTextData(view, data)

    /**
     * [setTextData] where visibilityIfEmpty is used when there is nothing to show and textColorRes
     * (a color resource, Int.MIN_VALUE for none) overrides the data's color.
     */
    @JvmStatic
    fun bindTextView(view: TextView?, data: ZTextData?, visibilityIfEmpty: Int, textColorRes: Int) {
        if (view == null) return
        val color = if (textColorRes == Int.MIN_VALUE) null else ContextCompat.getColor(view.context, textColorRes)
        setTextData(view, data, if (visibilityIfEmpty == Int.MIN_VALUE) View.GONE else visibilityIfEmpty, textColor = color)
    }

    @JvmStatic
    fun buildTextSize(font: TextSizeData?): Int? = font?.buildTextSize()

    /**
     * The typeface of a font's weight, resolved from the font resources; null without a font.
     */
    @JvmStatic
    fun getTypeface(font: TextSizeData?, context: Context): android.graphics.Typeface? {
        if (font == null) return null
        val weight = ZTextView.getFontWeight(font.buildTextSize())
        return android.graphics.Typeface.create(android.graphics.Typeface.DEFAULT, if (weight >= 600) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
    }

    @JvmStatic
    fun alignmentToGravity(alignment: String?): Int = getGravityFromAlignment(alignment)

    @JvmStatic
    fun getGravityForAlignment(alignment: String?): Int = getGravityFromAlignment(alignment)

    /** Aligns view's text to a horizontal gravity: centred, at the end (or right), else at the start. */
    @JvmStatic
    fun applyTextAlignment(gravity: Int, view: TextView?) {
        view ?: return
        view.textAlignment = when (gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) {
            Gravity.CENTER_HORIZONTAL -> View.TEXT_ALIGNMENT_CENTER
            Gravity.END, Gravity.RIGHT -> View.TEXT_ALIGNMENT_VIEW_END
            else -> View.TEXT_ALIGNMENT_VIEW_START
        }
    }

    @JvmStatic
    fun gravityFromAlignment(alignment: String?): Int = getGravityFromAlignment(alignment)

    @JvmStatic
    fun formatText(context: Context?, text: String?): CharSequence = parseMarkdownTextWithDefaults(context, text)

    @JvmStatic
    fun parseMarkdownText(context: Context?, text: String?): CharSequence = parseMarkdownTextWithDefaults(context, text)

    /**
     * Parses a "#rrggbb" style color; defaultColor when it is null or not a color.
     */
    @JvmStatic
    fun parseColorOrDefault(defaultColor: Int, colorStr: String?): Int {
        if (colorStr.isNullOrBlank()) return defaultColor
        return try {
            Color.parseColor(colorStr.trim())
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }

    @JvmStatic
    fun parseColor(defaultColor: Int, colorStr: String?): Int = parseColorOrDefault(defaultColor, colorStr)

    @JvmStatic
    fun parseColor(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun resolveColorOrNull(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun resolveColorWithAlpha(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun resolveColorValue(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun resolveColorInt(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun colorFromData(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun colorFromDataOrDefault(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun setRoundedBorder(view: View?, color: Int, radii: FloatArray, borderColor: Int, borderWidth: Int) {
        view?.background = roundedDrawable(color, radii, 0f, borderColor, borderWidth)
    }

    /**
     * The view's laid-out width and height, as given by its layout params (0 where unset).
     */
    @JvmStatic
    fun getImageDimensions(context: Context?, view: View?): ZImageLoader.ImageSize =
        ZImageLoader.ImageSize(view?.layoutParams?.width ?: 0, view?.layoutParams?.height ?: 0)

    /**
     * Resolves a color attribute of the context's theme.
     */
    @JvmStatic
    fun getColorFromAttr(attr: Int, context: Context): Int = getThemeColor(attr, context)

    @JvmStatic
    fun getWindowBackgroundColor(context: Context): Int = getThemeColor(android.R.attr.windowBackground, context)

    @JvmStatic
    fun getToolbarContentColor(context: Context): Int = getPrimaryTextColor(context)

    @JvmStatic
    fun getToolbarBackgroundColor(context: Context): Int = ContextCompat.getColor(context, R.color.sushi_white)

    /**
     * A drawable filled with the placeholder color of an image (grey 100 without one), sized to
     * imageView when given.
     */
    @JvmStatic
    fun getPlaceholderDrawable(placeHolderColor: ColorData?, imageView: ImageView?): GradientDrawable {
        val context = imageView?.context ?: AtomicLibGlobals.context
        val drawable = GradientDrawable()
        drawable.setColor(getColorFromData(context, placeHolderColor) ?: ContextCompat.getColor(context, R.color.sushi_grey_100))
        imageView?.let { drawable.setSize(it.width, it.height) }
        return drawable
    }

    @JvmStatic
    fun getPlaceholderDrawable(imageData: ImageData?, imageView: ImageView?): GradientDrawable =
        getPlaceholderDrawable(imageData?.placeHolderColor, imageView)

    /**
     * A rectangle drawable of color with rounded corners of radius px.
     */
    @JvmStatic
    @JvmOverloads
    fun getRoundedRectDrawable(color: Int, radius: Float, strokeColor: Int? = null, strokeWidth: Int = 0): GradientDrawable =
        roundedDrawable(color, null, radius, strokeColor, strokeWidth)

    @JvmStatic
    fun getRoundedDrawable(color: Int, radius: Float): GradientDrawable = roundedDrawable(color, null, radius)

    @JvmStatic
    fun dpToPxFloat(dp: Float): Float = floatDpToPx(dp)

    @JvmStatic
    fun dpToPxFloat(dp: Int): Float = floatDpToPx(dp.toFloat())

    @JvmStatic
    fun floatToPx(dp: Float): Float = floatDpToPx(dp)

    @JvmStatic
    fun dpToPixel(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun dpToPixel(dp: Float): Int = dpToPx(dp)

    @JvmStatic
    fun toPixelSize(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun toPixelSize(dp: Int, context: Context?): Int = dpToPx(dp, context)

    @JvmStatic
    fun getDimenInPx(dimenRes: Int, context: Context): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun getDimenInPixels(dimenRes: Int, context: Context): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun resolveDimension(dimenRes: Int, context: Context): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun dimen(dimenRes: Int, context: Context): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun getDimenValue(dimenRes: Int, context: Context): Float = context.resources.getDimension(dimenRes)

    @JvmStatic
    fun getFloatDimension(dimenRes: Int, context: Context): Float = getFloatDimen(dimenRes, context)

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    // endregion

    // region more layout helpers

    @JvmStatic
    fun applyLayoutConfigPadding(view: View?, config: LayoutConfigData?) = setPaddingFromConfig(view, config)

    @JvmStatic
    fun setLayoutConfigPadding(view: View?, config: LayoutConfigData?) = setPaddingFromConfig(view, config)

    @JvmStatic
    fun setLayoutConfigMargins(view: View?, layoutConfigData: LayoutConfigData?) = applyLayoutConfigMargins(view, layoutConfigData)

    @JvmStatic
    fun applyLayoutConfigMargin(view: View?, config: LayoutConfigData?) = applyLayoutConfigMargins(view, config)

    /**
     * Margins (dp) of a margin config; a null side keeps its current margin.
     */
    @JvmStatic
    fun applyMarginConfig(view: View?, config: com.zomato.ui.atomiclib.data.MarginConfigData?) {
        if (config == null) return
        setMargins(view, config.marginStart?.let { dpToPx(it) }, config.marginTop?.let { dpToPx(it) },
            config.marginEnd?.let { dpToPx(it) }, config.marginBottom?.let { dpToPx(it) })
    }

    /**
     * Margins in px; a null side keeps its current margin.
     */
    @JvmStatic
    @JvmOverloads
    fun applyMarginsWithDefaults(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        setMargins(view, start, top, end, bottom)

    /**
     * Padding of spacing px on all sides; type picks the sides like the corner types (0 all,
     * 1 top, 2 bottom, 3 start, 4 end).
     */
    @JvmStatic
    fun applySpacing(spacing: Number, type: Int, view: View?) {
        val s = spacing.toInt()
        when (type) {
            CORNERS_TOP -> updatePadding(view, top = s)
            CORNERS_BOTTOM -> updatePadding(view, bottom = s)
            CORNERS_LEFT -> updatePadding(view, start = s)
            CORNERS_RIGHT -> updatePadding(view, end = s)
            else -> updatePadding(view, s, s, s, s)
        }
    }

    @JvmStatic
    fun applySpacing(view: View?, spacing: Int) = updatePadding(view, spacing, spacing, spacing, spacing)

    @JvmStatic
    fun setViewMargins(view: View?, start: Int, top: Int, end: Int, bottom: Int) = setMargins(view, start, top, end, bottom)

    @JvmStatic
    fun setMarginsFromRes(view: View?, start: Int, top: Int, end: Int, bottom: Int) = setMarginDimens(view, start, top, end, bottom)

    @JvmStatic
    fun setPaddingPx(view: View?, start: Int, top: Int, end: Int, bottom: Int) = updatePadding(view, start, top, end, bottom)

    @JvmStatic
    fun setPaddings(view: View?, start: Int, top: Int, end: Int, bottom: Int) = updatePadding(view, start, top, end, bottom)

    @JvmStatic
    @JvmOverloads
    fun setPaddingFromDimens(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        setPaddingDimens(view, start, top, end, bottom)

    /**
     * Sizes view to the items-per-screen count of itemsPerScreenRes (see setItemsPerScreenWidth).
     */
    @JvmStatic
    @JvmOverloads
    fun setItemWidth(view: View?, itemsPerScreenRes: Int, viewWidth: Int = 1) = setItemsPerScreenWidth(view, itemsPerScreenRes, viewWidth)

    @JvmStatic
    @JvmOverloads
    fun setItemWidthPerScreen(view: View?, itemsPerScreenRes: Int, viewWidth: Int = 1) = setItemsPerScreenWidth(view, itemsPerScreenRes, viewWidth)

    @JvmStatic
    fun setViewDimensionFromResource(view: View?, itemsPerScreenRes: Int, viewWidth: Int) = setItemsPerScreenWidth(view, itemsPerScreenRes, viewWidth)

    @JvmStatic
    fun setRoundedOutline(radius: Float, type: Int, view: View?) = setCornerRadius(radius, type, view)

    @JvmStatic
    fun setRoundedOutline(view: View?, radius: Int) = setCornerRadius(radius.toFloat(), CORNERS_ALL, view)

    /**
     * Rounds only the left corners of the outline.
     */
    @JvmStatic
    fun clipRoundedOutlineLeft(radius: Float, view: View?) = setCornerRadius(radius, CORNERS_LEFT, view)

    @JvmStatic
    fun applyRoundedBackground(radius: Number, color: Int, view: View?) = setRoundedRectBackground(radius, color, view)

    /** Sets a rounded fill of color as the view's background and returns that drawable. */
    @JvmStatic
    fun setBackgroundWithRadius(radius: Number, color: Int, view: View?): GradientDrawable =
        roundedDrawable(color, null, radius.toFloat()).also { view?.background = it }

    @JvmStatic
    fun setBackgroundWithCornerRadius(radius: Number, color: Int, view: View?) = setRoundedRectBackground(radius, color, view)

    @JvmStatic
    @JvmOverloads
    fun setRoundedStrokeBackground(view: View?, color: Int, radius: Number, strokeColor: Int, strokeWidth: Number, drawable: GradientDrawable? = null) {
        view?.background = roundedDrawable(color, null, radius.toFloat(), strokeColor, strokeWidth.toInt(), drawable)
    }

    @JvmStatic
    fun setStrokeBackground(view: View?, color: Int, radius: Number, strokeColor: Int, strokeWidth: Number) =
        setBackgroundWithBorder(view, color, radius, strokeColor, strokeWidth)

    /**
     * Rounds the top corners with topRadius and the bottom ones with bottomRadius, filled with
     * color.
     */
    @JvmStatic
    fun setTopBottomCornerRadius(topRadius: Float, bottomRadius: Float, color: Int, view: View?) =
        setRoundedBackground(topRadius, bottomRadius, color, view)

    @JvmStatic
    fun setTopCornerRadius(radius: Float, color: Int, view: View?) = setRoundedBackground(radius, 0f, color, view)

    /**
     * Sets the corner radius of a rounded image view; a null view or radius does nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun setViewCornerRadius(view: View?, radius: Number?, color: Int? = null, defaultsMask: Int = 0) {
        if (view == null || radius == null) return
        if (view is ZRoundedImageView) {
            view.cornerRadius = radius.toFloat()
        } else {
            setCornerRadius(radius.toFloat(), CORNERS_ALL, view)
        }
        color?.let { setCornerBackground(radius, it, view) }
    }

    @JvmStatic
    fun setViewAlpha(view: View?, alpha: Float) {
        view?.alpha = alpha
    }

    /**
     * Sets alpha on every child of group except excludedViews; a child that holds an excluded
     * view deeper down is not faded itself, its own children are handled the same way.
     */
    @JvmStatic
    fun setAlphaExcludingViews(group: ViewGroup?, alpha: Float, vararg excludedViews: View?) {
        if (group == null) return
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (excludedViews.any { it === child }) continue
            if (child is ViewGroup && excludedViews.any { it != null && isDescendant(child, it) }) {
                setAlphaExcludingViews(child, alpha, *excludedViews)
            } else {
                child.alpha = alpha
            }
        }
    }

    private fun isDescendant(group: ViewGroup, view: View): Boolean {
        var parent = view.parent
        while (parent != null) {
            if (parent === group) return true
            parent = parent.parent
        }
        return false
    }

    /**
     * Colour saturation of the image: 0 draws it in greyscale, 1 in its own colours.
     */
    @JvmStatic
    fun setSaturation(imageView: ImageView?, saturation: Float) {
        imageView?.colorFilter = android.graphics.ColorMatrixColorFilter(android.graphics.ColorMatrix().apply { setSaturation(saturation) })
    }

    @JvmStatic
    fun setMaxLines(textView: TextView?, maxLines: Int, ellipsize: TextUtils.TruncateAt?) {
        if (textView == null) return
        textView.maxLines = maxLines
        textView.ellipsize = ellipsize
    }

    /**
     * Width of one card when perScreenElement cards share the screen width less totalSides side
     * spacings of sideSpacing px (sushi_spacing_base by default).
     */
    @JvmStatic
    @JvmOverloads
    fun getItemWidth(
        context: Context,
        totalSides: Int,
        perScreenElement: Float,
        sideSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
    ): Int = ((getScreenWidth(context) - totalSides * sideSpacing) / perScreenElement).toInt()

    /**
     * Rounds the bottom corners of view on the given side(s) (radius px) by clipping it to an
     * outline inset by inset px from the rounded sides and the bottom.
     */
    @JvmStatic
    @JvmOverloads
    fun setBottomCornersRadius(view: View?, radius: Float, side: SideConfig, inset: Int = 0) {
        if (view == null) return
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val extra = radius.roundToInt()
                val left = if (side == SideConfig.RIGHT) -extra else inset
                val right = if (side == SideConfig.LEFT) view.width + extra else view.width - inset
                outline.setRoundRect(left, -extra, right, view.height - inset, radius)
            }
        }
        view.clipToOutline = true
    }

    // endregion

    // region more image and icon helpers

    /**
     * The data's scale type, else defaultScaleType.
     */
    @JvmStatic
    fun setImageScaleType(image: ImageView?, scaleType: com.zomato.ui.atomiclib.data.image.ScaleType?, defaultScaleType: ImageView.ScaleType) {
        image?.scaleType = toImageScaleType(scaleType) ?: defaultScaleType
    }

    @JvmStatic
    @JvmOverloads
    fun setImageWithDefaults(image: ImageView?, imageData: ZImageData?, clickAction: Any? = null, aspectRatio: Float? = null) =
        setImageData(image, imageData, aspectRatio)

    @JvmStatic
    fun setImageWithDefaults(image: ImageView?, imageData: ImageData?) = setImageData(image, imageData)

    @JvmStatic
    @JvmOverloads
    fun loadZImage(image: ImageView?, imageData: ZImageData?, aspectRatio: Float? = null) = setImageData(image, imageData, aspectRatio)

    @JvmStatic
    fun setImageDataWithAspectRatio(image: ImageView?, imageData: ImageData?, aspectRatio: Float?) = setImageData(image, imageData, aspectRatio)

    @JvmStatic
    fun setImageDataWithSize(image: ImageView?, imageData: ImageData?, aspectRatio: Float, heightRes: Int) =
        setImageData(image, imageData, aspectRatio, heightRes)

    @JvmStatic
    fun setImageSizeWithRatio(image: ImageView?, imageData: ImageData?, aspectRatio: Float, heightRes: Int) =
        setImageData(image, imageData, aspectRatio, heightRes)

    /**
     * Binds the image with its height from heightRes and the width following aspectRatio.
     */
    @JvmStatic
    fun setImageDimensions(image: ImageView?, imageData: ImageData?, aspectRatio: Float, heightRes: Int) =
        setImageData(image, imageData, aspectRatio, heightRes)

    @JvmStatic
    fun setImageFilter(imageView: ImageView?, imageFilter: com.zomato.ui.atomiclib.data.image.ImageFilter?) = applyImageFilter(imageView, imageFilter)

    /**
     * Tints an icon font view: the color is set on its text.
     */
    @JvmStatic
    @JvmOverloads
    fun setIconColor(view: TextView?, color: Int, pressedColor: Int? = null, disabledColor: Int? = null) {
        view?.setTextColor(color)
    }

    @JvmStatic
    fun setIconTint(view: TextView?, color: Int) {
        view?.setTextColor(color)
    }

    @JvmStatic
    fun setIconFontData(view: ZIconFontTextView?, data: ZIconData?) = setIconData(view, data)

    /**
     * Separator style and color from data; a null data hides the separator. defaultColorRes
     * colors it when the data has no color.
     */
    @JvmStatic
    @JvmOverloads
    fun setSeparatorData(view: com.zomato.ui.atomiclib.atom.ZSeparator?, data: com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator?, defaultColorRes: Int? = null, defaultsMask: Int = 0) {
        if (view == null) return
        if (data == null) {
            view.visibility = View.GONE
            return
        }
        bindSeparatorStyle(view, data.getSnippetConfigSeparatorType()?.type, data.colorData, defaultColorRes)
    }

    @JvmStatic
    @JvmOverloads
    fun setSeparatorData(view: com.zomato.ui.atomiclib.atom.ZSeparator?, data: com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType?, defaultColorRes: Int? = null, defaultsMask: Int = 0) {
        if (view == null) return
        if (data == null) {
            view.visibility = View.GONE
            return
        }
        bindSeparatorStyle(view, data.type, data.colorData, defaultColorRes)
    }

    private fun bindSeparatorStyle(view: com.zomato.ui.atomiclib.atom.ZSeparator, type: String?, colorData: ColorData?, defaultColorRes: Int?) {
        val separatorType = when (type) {
            com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType.DASHED,
            com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType.DASHED_MEDIUM -> com.zomato.ui.atomiclib.atom.ZSeparator.SEPARATOR_DOT
            com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType.THICK -> com.zomato.ui.atomiclib.atom.ZSeparator.SEPARATOR_MACRO
            com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType.ZIG_ZAG,
            com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType.WAVY -> com.zomato.ui.atomiclib.atom.ZSeparator.SEPARATOR_SERRATED
            null -> com.zomato.ui.atomiclib.atom.ZSeparator.SEPARATOR_GREY
            else -> com.zomato.ui.atomiclib.atom.ZSeparator.SEPARATOR_STRAIGHT_HOR
        }
        view.setZSeparatorType(separatorType)
        (getColorFromData(view.context, colorData) ?: defaultColorRes?.let { ContextCompat.getColor(view.context, it) })
            ?.let { view.setSeparatorColor(it) }
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    @JvmOverloads
    fun bindSeparator(view: com.zomato.ui.atomiclib.atom.ZSeparator?, data: com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator?, defaultColorRes: Int? = null, defaultsMask: Int = 0) =
        setSeparatorData(view, data, defaultColorRes)

    /**
     * Count and enabled state of data on the stepper; a null data hides it.
     */
    @JvmStatic
    fun setStepperData(stepper: com.zomato.ui.atomiclib.molecules.ZStepper?, data: com.zomato.ui.atomiclib.data.stepper.ZStepperData?) {
        if (stepper == null) return
        if (data == null) {
            stepper.visibility = View.GONE
            return
        }
        stepper.visibility = View.VISIBLE
        stepper.setCount(data.count)
        if (data.activeState is com.zomato.ui.atomiclib.data.stepper.StepperState.EnabledState) stepper.enable() else stepper.disable()
    }

    // endregion

    // region further helpers

    @JvmStatic
    @JvmOverloads
    fun applyIconData(view: ZIconFontTextView?, data: ZIconData?, tintColor: Int? = null) = setIconData(view, data, View.GONE, tintColor)

    @JvmStatic
    fun setTextViewData(view: TextView?, data: ZTextData?) = setTextData(view, data)

    @JvmStatic
    fun bindTextWithDefaults(view: TextView?, data: ZTextData?) = setTextData(view, data)

    @JvmStatic
    fun bindMarkdownText(view: TextView?, data: ZTextData?) = bindMarkdownTextWithDefaults(view, data)

    /**
     * Markdown text with markDownLib as the markdown version (the data's when null); setExpandableText
     * shows the text in full, with no line cap.
     */
    @JvmStatic
    @JvmOverloads
    fun setMarkdownTextWithDefaults(textView: TextView?, textData: ZTextData?, markDownLib: Int? = null, setExpandableText: Boolean = false) =
        bindMarkdownTextWithDefaults(textView, textData, markdownVersion = markDownLib, maxLines = if (setExpandableText) Int.MAX_VALUE else null)

    @JvmStatic
    @JvmOverloads
    fun setClickListenerWithData(view: View?, data: Any?, listener: View.OnClickListener? = null) = setTrackedClickListener(view, data, listener)

    @JvmStatic
    fun applyImageData(image: ImageView?, imageData: ImageData?) = setImageData(image, imageData)

    @JvmStatic
    fun toColorInt(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun bindData(view: com.zomato.ui.atomiclib.atom.ZSeparator?, data: com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator?) = setSeparatorData(view, data)

    /**
     * The text with the start icon before it and the end icon after it, drawn in the icon font
     * with the given colors and sizes (start icon's first). forceNoTruncate joins each icon to the
     * text with a non-breaking space so a line break never separates them.
     */
    @JvmStatic
    fun createIconSequence(context: Context, text: CharSequence?, textColor: Int, iconEnd: String?, iconStart: String?, textSize: Float, forceNoTruncate: Boolean, iconColors: IntArray, iconSizes: FloatArray): CharSequence {
        val source = text ?: ""
        val icons = listOfNotNull(iconStart?.takeIf { it.isNotBlank() }, iconEnd?.takeIf { it.isNotBlank() })
        if (icons.isEmpty()) return source
        val gap = if (forceNoTruncate) "\u00A0" else " "
        val withPlaceholders = SpannableStringBuilder().apply {
            if (!iconStart.isNullOrBlank()) append("$").append(gap)
            append(source)
            if (!iconEnd.isNullOrBlank()) append(gap).append("$")
        }
        return TextIconSupportUtils.buildIconText(context, withPlaceholders, icons.toTypedArray(), iconColors, iconSizes, false, textSize, textColor)
    }

    /**
     * Runs action on view only while the whole view is on screen.
     */
    @JvmStatic
    fun <T : View> runWhenCompletelyVisible(view: T, action: (T) -> Unit) {
        val visibleRect = android.graphics.Rect()
        if (view.isShown && view.getGlobalVisibleRect(visibleRect) &&
            visibleRect.width() == view.width && visibleRect.height() == view.height) {
            action(view)
        }
    }

    @JvmStatic
    fun setProgressGradient(progressBar: android.widget.ProgressBar, colors: List<ColorData>, gradientStops: List<Int>) {
        // The progress layer is drawn with a left-to-right gradient of the resolved colors; a single
        // color is repeated, since a gradient needs two.
        val layers = progressBar.progressDrawable?.mutate() as? android.graphics.drawable.LayerDrawable ?: return
        val stops = if (gradientStops.size == 1) intArrayOf(gradientStops[0], gradientStops[0]) else gradientStops.toIntArray()
        val gradient = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, stops)
        layers.setDrawableByLayerId(android.R.id.progress, android.graphics.drawable.ClipDrawable(gradient, Gravity.START, android.graphics.drawable.ClipDrawable.HORIZONTAL))
        progressBar.progressDrawable = layers
    }

    /**
     * Paints the progress layer with the gradient of colors; when none of them resolves, with
     * defaultColors (colour ints) instead.
     */
    @JvmStatic
    fun setProgressBarColors(progressBar: android.widget.ProgressBar, colors: List<ColorData>?, defaultColors: List<Int>) {
        val resolved = colors.orEmpty().mapNotNull { getColorFromData(progressBar.context, it) }
        val stops = resolved.ifEmpty { defaultColors }
        if (stops.isNotEmpty()) setProgressGradient(progressBar, colors.orEmpty(), stops)
    }

    /**
     * Buttons of type "underline"/"underlined" draw their text with a dashed underline.
     */
    @JvmStatic
    fun isUnderlineButton(data: com.zomato.ui.atomiclib.data.button.ButtonData?): Boolean =
        data?.type?.lowercase() == "underline" || data?.type?.lowercase() == "underlined"

    /**
     * The gap between the dashes of an underline: none for a "solid" underline, else a dash length.
     */
    @JvmStatic
    fun getDashedSpacing(context: Context, underlineData: com.zomato.ui.atomiclib.data.button.UnderlineButtonData?): Float =
        if (underlineData?.type?.lowercase() == "solid") 0f else context.resources.getDimension(R.dimen.sushi_spacing_between_small)

    /**
     * Server button types: "outline" is 1, "text" 2, anything else (solid) 0.
     */
    @JvmStatic
    fun getButtonTypeIndex(type: String?): Int = when (type?.lowercase()) {
        "outline" -> 1
        "text" -> 2
        else -> 0
    }

    /**
     * Server button sizes: "large" 0, "small" 2, "mini" 3, anything else (medium) 1.
     */
    @JvmStatic
    fun sizeNameToIndex(size: String?): Int = when (size?.lowercase()) {
        "large" -> 0
        "small" -> 2
        "mini" -> 3
        else -> 1
    }

    /**
     * Width in px; other layout params stay as they are.
     */
    @JvmStatic
    fun setViewWidth(view: View?, width: Number) {
        val params = view?.layoutParams ?: return
        params.width = width.toInt()
        view.layoutParams = params
    }

    @JvmStatic
    fun setViewEnabled(view: View?, enabled: Boolean) {
        view?.isEnabled = enabled
    }

    @JvmStatic
    fun setViewHeight(view: View?, height: Number) {
        val params = view?.layoutParams ?: return
        params.height = height.toInt()
        view.layoutParams = params
    }

    /**
     * Padding in px, the same on all sides.
     */
    @JvmStatic
    fun applyPadding(view: View?, padding: Int) = updatePadding(view, padding, padding, padding, padding)

    @JvmStatic
    @JvmOverloads
    fun applyMargins(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) = setMargins(view, left, top, right, bottom)

    // endregion

    // region helpers used inside the library

    /**
     * The text view type of an icon's font size (its hundreds, e.g. "400" gives 4); 5 when the
     * size is missing or not a number.
     */
    @JvmStatic
    fun getIconFontSize(item: IconData?): Int = item?.fontSize?.trim()?.toIntOrNull()?.div(100)?.coerceIn(0, 9) ?: 5

    /**
     * Button size names: 0 large, 1 medium (also the default), 2 small.
     */
    @JvmStatic
    fun getSize(size: String?): Int = when (size?.lowercase()) {
        "large" -> 0
        "small" -> 2
        else -> 1
    }

    @JvmStatic
    fun getButtonSizeType(size: String?): Int = getSize(size)

    /**
     * color with its alpha scaled by alphaFactor and its red, green and blue by shadeFactor, as
     * shown while pressed.
     */
    @JvmStatic
    fun getPressedColor(alphaFactor: Float, shadeFactor: Float, color: Int): Int = Color.argb(
        (Color.alpha(color) * alphaFactor).roundToInt().coerceIn(0, 255),
        (Color.red(color) * shadeFactor).roundToInt().coerceIn(0, 255),
        (Color.green(color) * shadeFactor).roundToInt().coerceIn(0, 255),
        (Color.blue(color) * shadeFactor).roundToInt().coerceIn(0, 255)
    )

    /**
     * True for a non-empty string of hex digits only.
     */
    @JvmStatic
    fun isValidHex(value: String?): Boolean = !value.isNullOrEmpty() && value.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }

    /**
     * The image's aspect ratio, 1 (square) when it has none.
     */
    @JvmStatic
    fun getImageAspectRatio(imageData: ImageData?): Float = imageData?.aspectRatio ?: 1f

    @JvmStatic
    fun resetScroll(position: Int, recyclerView: androidx.recyclerview.widget.RecyclerView?) {
        recyclerView?.scrollToPosition(position)
    }

    @JvmStatic
    fun scrollRecyclerSmoothly(position: Int, recyclerView: androidx.recyclerview.widget.RecyclerView?) {
        recyclerView?.smoothScrollToPosition(position)
    }

    @JvmStatic
    fun resolveBackgroundColor(context: Context?, colorData: ColorData?): Int? = getColorFromData(context, colorData)

    @JvmStatic
    fun setBackgroundSolidColor(radius: Float, color: Int, view: View?) = setRoundedBackground(radius, color, view)

    @JvmStatic
    fun setMarginConfig(view: View?, config: com.zomato.ui.atomiclib.data.MarginConfigData?) = applyMarginConfig(view, config)

    @JvmStatic
    fun getDefaultColor(context: Context): Int = getAccentColor(context)

    @JvmStatic
    fun getDefaultButtonColor(context: Context): Int = getAccentColor(context)

    /**
     * A ripple of color over content, limited to mask (both optional).
     */
    @JvmStatic
    @JvmOverloads
    fun createRippleDrawable(
        color: Int,
        content: android.graphics.drawable.Drawable?,
        mask: android.graphics.drawable.Drawable? = null,
        radius: Int? = null
    ): android.graphics.drawable.RippleDrawable {
        val ripple = android.graphics.drawable.RippleDrawable(android.content.res.ColorStateList.valueOf(color), content, mask)
        if (radius != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) ripple.radius = radius
        return ripple
    }

    /**
     * The orientation named by the gradient's angle; null when there is no data or the angle is
     * unset or unknown, so callers can pick their own default.
     */
    @JvmStatic
    fun getGradientOrientation(gradientColorData: GradientColorData?): GradientDrawable.Orientation? =
        gradientColorData?.parseOrientation()

    /** The toolbar's subtitle colour: the secondary text colour beside getToolbarContentColor. */
    @JvmStatic
    fun getToolbarSubtitleColor(context: Context): Int = getSecondaryTextColor(context)

    /**
     * The gradient of gradientColorData when given, else a solid fill of colorData; either way
     * with cornerRadius (px). Nothing happens when neither resolves.
     */
    @JvmStatic
    fun setGradientBackground(view: View?, colorData: ColorData?, gradientColorData: GradientColorData?, cornerRadius: Float) {
        if (view == null) return
        if (gradientColorData != null) {
            view.background = gradientColorData.getLinearGradientColorDrawable(view.context).apply { this.cornerRadius = cornerRadius }
            return
        }
        val color = getColorFromData(view.context, colorData) ?: return
        view.background = GradientDrawable().apply {
            setColor(color)
            this.cornerRadius = cornerRadius
        }
    }

    /**
     * Once laid out, view's height follows its width less horizontalSpace, divided by the image's
     * own aspect ratio (else aspectRatio); it never goes below minHeight (px).
     */
    @JvmStatic
    fun resizeImageViewWithAspectRatio(view: View?, imageData: ImageData?, aspectRatio: Float, horizontalSpace: Int, minHeight: Int) {
        if (view == null) return
        val ratio = imageData?.aspectRatio ?: aspectRatio
        if (ratio <= 0f) return
        val params = view.layoutParams ?: return
        params.height = ((view.width - horizontalSpace) / ratio).toInt().coerceAtLeast(minHeight)
        view.layoutParams = params
    }

    /**
     * As setImageData, with placeholder shown while the url loads (and kept when it fails).
     */
    @JvmStatic
    fun setImageData(
        view: ImageView?,
        imageData: ImageData?,
        listener: ZImageLoader.ImageLoadCallback? = null,
        placeholder: android.graphics.drawable.Drawable?
    ) {
        setImageData(view, imageData, onCompletion = listener)
        if (view == null || view.visibility != View.VISIBLE) return
        // This load replaces the one started above, now with the placeholder.
        ZImageLoader.loadImageWithPlaceholder(view, null, imageData?.url, 0, listener, 0, 0, placeholder, null, null)
    }

    /** Sizes view to its share (viewWidth) of the items-per-screen count of itemsPerScreenRes. */
    @JvmStatic
    @JvmOverloads
    fun applyDimensions(view: View?, itemsPerScreenRes: Int, viewWidth: Int = 1) = setItemsPerScreenWidth(view, itemsPerScreenRes, viewWidth)

    /** dp in whole pixels. */
    @JvmStatic
    fun toIntValue(dp: Int): Int = dpToPx(dp)

    /** A fill of color with rounded corners (px); no radius gives square corners. */
    @JvmStatic
    fun setBackground(view: View?, color: Int, cornerRadius: Number?) {
        view?.background = roundedDrawable(color, null, cornerRadius?.toFloat() ?: 0f)
    }

    @JvmStatic
    @JvmOverloads
    fun setWidthForItemsPerScreen(view: View?, itemsPerScreenRes: Int, viewWidth: Int = 1) = setItemsPerScreenWidth(view, itemsPerScreenRes, viewWidth)

    /**
     * setItemsPerScreenWidth for calls that also pass a default placeholder and a
     * defaults mask; neither is read.
     */
    @JvmStatic
    fun setItemsPerScreenWidth(view: View?, itemsPerScreenRes: Int, viewWidth: Int, unusedDefault: Int, defaultsMask: Int) =
        setItemsPerScreenWidth(view, itemsPerScreenRes, viewWidth)

    /** Clips view's content to the outline of its background (e.g. rounded corners). */
    @JvmStatic
    fun clipViewToOutline(view: View?) {
        view?.clipToOutline = true
    }

    /**
     * prefix, then text cut to trimLength characters with an ellipsis when longer, then suffix.
     */
    @JvmStatic
    fun getTrimmedText(trimLength: Int, text: String, prefix: String, suffix: String): String =
        prefix + (if (trimLength in 0 until text.length) text.take(trimLength) + "\u2026" else text) + suffix

    /**
     * Paddings in px by left and right (not start and end); a null side keeps its current padding.
     */
    @JvmStatic
    @JvmOverloads
    fun setPaddingValues(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
        if (view == null) return
        view.setPadding(left ?: view.paddingLeft, top ?: view.paddingTop, right ?: view.paddingRight, bottom ?: view.paddingBottom)
    }

    // endregion
    /**
     * Shows the icon glyph before the text, the icon drawn at iconSizePx and the text at
     * textSizePx, both in the given color.
     */
    fun setIconText(
        view: ZTextView?,
        shouldCapitalize: Boolean,
        icon: String,
        text: String,
        textSizePx: Float,
        color: Int,
        iconSizePx: Float,
        textSizeType: Int
    ) {
        view ?: return
        view.setTextViewType(textSizeType)
        view.setTextColor(color)
        view.text = TextIconSupportUtils.buildIconText(
            view.context, "$ $text", arrayOf(icon), intArrayOf(color), floatArrayOf(iconSizePx),
            shouldCapitalize, textSizePx, color
        )
    }

    /**
     * Sets text, colour, size (px) and the prefix/suffix icon glyphs of the button in one go. The text
     * gradient of the bound data is measured again on the new text; textGradientColors, when given,
     * are the stop positions of its colours.
     */
    @JvmStatic
    @JvmOverloads
    fun setButtonTextWithDefaults(
        button: ZButton?,
        text: String?,
        textColor: Int,
        suffixIconCode: String?,
        prefixIconCode: String?,
        textSizePx: Float,
        textGradientColors: FloatArray? = null
    ) {
        button ?: return
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        button.text = text
        button.setTextColor(textColor)
        IconWidgetUtils.IconBinder.bindSuffixIcon(button, button, suffixIconCode)
        IconWidgetUtils.IconBinder.bindPrefixIcon(button, button, prefixIconCode)
        val colors = button.currentData?.textGradientColorData?.resolveColors(button.context)
        button.paint.shader = if (colors == null || colors.isEmpty()) null else LinearGradient(
            0f, 0f, button.paint.measureText(text.orEmpty()), 0f, colors,
            textGradientColors?.takeIf { it.size == colors.size }, Shader.TileMode.CLAMP
        )
    }

    /**
     * Sets text and colour (size in px) of the button with the prefix glyph before and the suffix glyph
     * after the text; iconColors/iconSizes go to the glyphs in that order (text colour/size where
     * absent). Without a stroke the button's outline is removed.
     */
    @JvmStatic
    fun setTextWithIcons(
        button: ZButton?,
        text: String?,
        textColor: Int,
        suffixIconCode: String?,
        prefixIconCode: String?,
        textSizePx: Float,
        hasStroke: Boolean = true,
        iconColors: IntArray? = null,
        iconSizes: FloatArray? = null
    ) {
        button ?: return
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
        button.setTextColor(textColor)
        if (!hasStroke) button.strokeWidth = 0
        val icons = listOfNotNull(prefixIconCode?.takeIf { it.isNotBlank() }, suffixIconCode?.takeIf { it.isNotBlank() })
        val template = (if (prefixIconCode.isNullOrBlank()) "" else "$ ") + text.orEmpty() +
            (if (suffixIconCode.isNullOrBlank()) "" else " $")
        button.text = TextIconSupportUtils.buildIconText(
            button.context, template, icons.toTypedArray(), iconColors, iconSizes, false, textSizePx, textColor
        )
    }

    /**
     * Sets text and colour of the text view with the prefix glyph before and the suffix glyph after
     * the text, at textSizePx (the view's own size when null); iconPostMargin puts a space between
     * the prefix glyph and the text.
     */
    @JvmStatic
    @JvmOverloads
    fun setTextWithIcons(
        view: ZTextView?,
        text: String?,
        textColor: Int,
        suffixIconCode: String?,
        prefixIconCode: String?,
        textSizePx: Float?,
        iconPostMargin: Boolean = false
    ) {
        view ?: return
        textSizePx?.let { view.setTextSize(TypedValue.COMPLEX_UNIT_PX, it) }
        view.setTextColor(textColor)
        val icons = listOfNotNull(prefixIconCode?.takeIf { it.isNotBlank() }, suffixIconCode?.takeIf { it.isNotBlank() })
        val template = (if (prefixIconCode.isNullOrBlank()) "" else if (iconPostMargin) "$ " else "$") + text.orEmpty() +
            (if (suffixIconCode.isNullOrBlank()) "" else " $")
        view.text = TextIconSupportUtils.buildIconText(
            view.context, template, icons.toTypedArray(), null, null, false, textSizePx ?: view.textSize, textColor
        )
    }

    /**
     * The status bar for an app bar collapsed by fraction (0 open, 1 collapsed past half): first is
     * whether the bar is light (dark icons, once fully collapsed), second its colour, transparent
     * over the header fading to white.
     */
    @JvmStatic
    fun getStatusBarConfigForFraction(fraction: Double): Pair<Boolean, Int> =
        Pair(fraction >= 1.0, androidx.core.graphics.ColorUtils.blendARGB(Color.TRANSPARENT, Color.WHITE, fraction.toFloat()))

    /** Colours the status bar of the activity behind context; lightStatusBar gives it dark icons. */
    @JvmStatic
    fun setStatusBarColor(context: Context?, color: Int, lightStatusBar: Boolean) {
        val window = (context as? Activity)?.window ?: return
        window.statusBarColor = color
        androidx.core.view.WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
    }

    /** Padding of horizontalPx on the left and right and verticalPx on the top and bottom of the view. */
    @JvmStatic
    fun setHorizontalSpacing(horizontalPx: Int, verticalPx: Int, view: View?) {
        view?.setPadding(horizontalPx, verticalPx, horizontalPx, verticalPx)
    }

    /** The text colour of the view, with pressedColor while pressed and disabledColor while disabled where given. */
    @JvmStatic
    fun applyTextColor(view: TextView?, color: Int, pressedColor: Int?, disabledColor: Int?) {
        view ?: return
        if (pressedColor == null && disabledColor == null) {
            view.setTextColor(color)
            return
        }
        view.setTextColor(
            android.content.res.ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf(-android.R.attr.state_enabled), intArrayOf()),
                intArrayOf(pressedColor ?: color, disabledColor ?: color, color)
            )
        )
    }

    /**
     * Places the button at the left, centre or right of its row: the layout gravity in a linear or
     * frame parent, the horizontal bias in a constraint parent.
     */
    @JvmStatic
    fun setButtonAlignment(button: View?, alignment: com.zomato.ui.atomiclib.data.button.ButtonAlignment?) {
        button ?: return
        val gravity = when (alignment) {
            com.zomato.ui.atomiclib.data.button.ButtonAlignment.LEFT -> Gravity.START
            com.zomato.ui.atomiclib.data.button.ButtonAlignment.RIGHT -> Gravity.END
            else -> Gravity.CENTER_HORIZONTAL
        }
        when (val lp = button.layoutParams) {
            is LinearLayout.LayoutParams -> lp.gravity = gravity
            is android.widget.FrameLayout.LayoutParams -> lp.gravity = gravity
            is androidx.constraintlayout.widget.ConstraintLayout.LayoutParams -> lp.horizontalBias = when (gravity) {
                Gravity.START -> 0f
                Gravity.END -> 1f
                else -> 0.5f
            }
            else -> return
        }
        button.requestLayout()
    }

    /** A bgColor fill with cornerRadius (px) corners and a dashed stroke of strokeWidthPx in strokeColor. */
    @JvmStatic
    fun setDashedStrokeBackground(view: View?, bgColor: Int, cornerRadius: Float, strokeColor: Int, strokeWidthPx: Int, dashWidth: Float, dashGap: Float) {
        view?.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            setColor(bgColor)
            this.cornerRadius = cornerRadius
            setStroke(strokeWidthPx, strokeColor, dashWidth, dashGap)
        }
    }

    /** number written with formatter (a String.format pattern such as "%.2f"); plain when formatter is null. */
    @JvmStatic
    fun formatNumber(number: Number, formatter: String?): String =
        if (formatter.isNullOrBlank()) number.toString() else String.format(formatter, number)

    /**
     * Shows data's text followed by its suffix button's text; only the suffix is clickable,
     * through suffixSpan.
     */
    @JvmStatic
    fun setTextWithSuffixButton(view: TextView?, data: TextData?, suffixSpan: ClickableSpan) {
        view ?: return
        val suffix = data?.suffixButton?.text.orEmpty()
        val builder = SpannableStringBuilder(data?.text.orEmpty()).append(" ").append(suffix)
        builder.setSpan(suffixSpan, builder.length - suffix.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = builder
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /** A ripple of rippleColor over a bgColor fill as the view's background. */
    @JvmStatic
    fun setRippleColors(view: View?, bgColor: Int, rippleColor: Int) {
        view?.background = createRippleDrawable(rippleColor, android.graphics.drawable.ColorDrawable(bgColor))
    }

    /** A one-pixel divider of color between the layout's children, inset by padding at both ends. */
    @JvmStatic
    fun setLinearLayoutDivider(padding: Int, color: Int, linearLayout: LinearLayout?) {
        linearLayout ?: return
        val line = GradientDrawable().apply {
            setColor(color)
            if (linearLayout.orientation == LinearLayout.VERTICAL) setSize(0, 1) else setSize(1, 0)
        }
        linearLayout.dividerDrawable = if (linearLayout.orientation == LinearLayout.VERTICAL) {
            android.graphics.drawable.InsetDrawable(line, padding, 0, padding, 0)
        } else {
            android.graphics.drawable.InsetDrawable(line, 0, padding, 0, padding)
        }
        linearLayout.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
    }

    /** Turns clipping of children off on view and on every view group below it. */
    @JvmStatic
    fun disableClipChildren(view: View?) {
        if (view !is ViewGroup) return
        view.clipChildren = false
        for (i in 0 until view.childCount) disableClipChildren(view.getChildAt(i))
    }

    /** Clipping off on [view] (if a ViewGroup) and on each parent up the chain. */
    @JvmStatic
    fun disableClipOnParents(view: View) {
        if (view is ViewGroup) view.clipChildren = false
        (view.parent as? View)?.let { disableClipOnParents(it) }
    }

    /**
     * A copy of apiCallActionData whose post body is payload (a JSON object, else the action's own
     * body) with extraParams put into it.
     */
    @JvmStatic
    fun buildApiCallActionData(payload: String?, extraParams: Map<String, Any?>, apiCallActionData: ApiCallActionData): ApiCallActionData {
        val body = try {
            org.json.JSONObject(payload ?: apiCallActionData.postBody ?: "{}")
        } catch (e: org.json.JSONException) {
            org.json.JSONObject()
        }
        extraParams.forEach { (key, value) -> body.put(key, value) }
        return apiCallActionData.copy(postBody = body.toString())
    }

    /**
     * Fades view to alpha with the view's default animation duration.
     */
    @JvmStatic
    fun animateAlpha(view: View?, alpha: Float) {
        view?.animate()?.alpha(alpha)?.start()
    }

    /**
     * Strokes border's colours (a left-to-right gradient, or one colour) borderWidth px wide along
     * a rounded rect with radii from (left, top) to (right, bottom); below cornerRadiusAnimatedYEnd
     * nothing is drawn, so a growing value lets the border slide in. The gradient is built once:
     * pass the returned one back in on the next frame (null rebuilds it).
     */
    @JvmStatic
    fun drawBorder(
        view: View,
        canvas: Canvas,
        border: Border,
        paint: Paint,
        path: Path,
        rect: Rect,
        gradient: LinearGradient?,
        borderWidth: Int,
        radii: FloatArray,
        left: Int = 0,
        top: Int = 0,
        right: Int = view.measuredWidth,
        bottom: Int = view.measuredHeight,
        cornerRadiusAnimatedYEnd: Int = bottom
    ): LinearGradient? {
        val colors = border.colors?.mapNotNull { getColorFromData(view.context, it) } ?: return gradient
        if (colors.isEmpty()) return gradient
        val shader = gradient ?: LinearGradient(
            left.toFloat(), top.toFloat(), right.toFloat(), top.toFloat(),
            (if (colors.size == 1) colors + colors else colors).toIntArray(), null, Shader.TileMode.CLAMP
        )
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth.toFloat()
        paint.shader = shader
        val half = borderWidth / 2f
        rect.set(left, top, right, bottom)
        path.reset()
        path.addRoundRect(RectF(rect).apply { inset(half, half) }, radii, Path.Direction.CW)
        canvas.save()
        canvas.clipRect(left.toFloat() - half, top.toFloat() - half, right.toFloat() + half, minOf(bottom, cornerRadiusAnimatedYEnd).toFloat() + half)
        canvas.drawPath(path, paint)
        canvas.restore()
        return shader
    }

    /** Places view at the given edges (px, relative to its parent). */
    @JvmStatic
    fun setBounds(view: View?, left: Int, top: Int, right: Int, bottom: Int) {
        view?.layout(left, top, right, bottom)
    }

    /** Fixes view's layout width to width px. */
    @JvmStatic
    fun setFixedWidth(view: View?, width: Float) {
        if (view == null) return
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = width.toInt()
        view.layoutParams = params
    }

    /**
     * The width in px of textData's text at the regular text size, plus padding on both sides; only
     * the paddings when there is no text.
     */
    @JvmStatic
    fun measureTextWidth(textData: com.zomato.ui.atomiclib.data.text.TextData?, padding: Int): Int {
        val paint = Paint().apply { textSize = AtomicLibGlobals.context.resources.getDimension(R.dimen.sushi_textsize_300) }
        return paint.measureText(textData?.text.orEmpty()).toInt() + 2 * padding
    }

    /** view takes listener for clicks while there is a filter behind it; without one it takes none. */
    @JvmStatic
    fun setFilterClickListener(view: View?, filter: Any?, listener: View.OnClickListener?) {
        view?.setOnClickListener(if (filter != null) listener else null)
    }

    /**
     * The eight radii (x and y per corner: top-left, top-right, bottom-right, bottom-left) for
     * corners: a corner gets radius when corners marks it or marks all, else 0. Without corners
     * every corner gets radius.
     */
    @JvmStatic
    fun getCornerRadii(corners: com.zomato.ui.atomiclib.data.CornerRadiusData?, radius: Float): FloatArray {
        fun r(flag: Boolean?) = if (corners == null || corners.isRounded == true || flag == true) radius else 0f
        val topLeft = r(corners?.isTopLeft)
        val topRight = r(corners?.isTopRight)
        val bottomRight = r(corners?.isBottomRight)
        val bottomLeft = r(corners?.isBottomLeft)
        return floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
    }

    /** text broken into the lines it takes at maxWidth px with paint. */
    @JvmStatic
    fun wrapTextLines(text: String, maxWidth: Float, paint: android.text.TextPaint): List<String> {
        @Suppress("DEPRECATION")
        val layout = android.text.StaticLayout(text, paint, maxWidth.toInt().coerceAtLeast(0), android.text.Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        return (0 until layout.lineCount).map { text.substring(layout.getLineStart(it), layout.getLineEnd(it)) }
    }

    /** Gives layout a weight sum of weightSum, so its children's weights share its width by it. */
    @JvmStatic
    fun setViewWeightRelativeToParentViewWidth(layout: LinearLayout?, weightSum: Float) {
        layout?.weightSum = weightSum
    }

    /**
     * Binds imageData as setImageData does, showing its placeholder colour at placeholderAlpha
     * (0 to 1) while the image loads.
     */
    @JvmStatic
    fun setImageWithAlpha(imageView: ImageView?, imageData: ImageData?, placeholderAlpha: Float) =
        setImageData(imageView, imageData, null, getPlaceholderDrawable(imageData, imageView).apply { alpha = (placeholderAlpha * 255).toInt() })

    /**
     * Draws border's gradient border round view on its parent's canvas, where view spans left to
     * right from top (px in the parent), as drawGradientBorder does inside a view.
     */
    @JvmStatic
    fun drawBorderGradient(
        view: View,
        canvas: Canvas,
        border: com.zomato.ui.atomiclib.data.image.Border?,
        paint: Paint,
        path: Path,
        rect: Rect,
        gradient: LinearGradient?,
        strokeWidth: Int,
        cornerRadii: FloatArray,
        left: Int,
        top: Int,
        right: Int = left + view.width
    ): LinearGradient? {
        val half = strokeWidth / 2
        canvas.save()
        canvas.translate(left.toFloat(), top.toFloat())
        val shader = drawGradientBorder(
            view, canvas, border, paint, path, rect, gradient, strokeWidth, cornerRadii,
            com.zomato.ui.atomiclib.data.MarginConfigData(marginTop = half, marginBottom = half, marginStart = half, marginEnd = half + view.width - (right - left))
        )
        canvas.restore()
        return shader
    }

    /**
     * Makes sure the atomic library has an application context before a holder binds, for holders
     * that can be created before the library's init ran.
     */
    /** Sets view's top and bottom padding (px), keeping its start and end padding. */
    @JvmStatic
    fun setVerticalPadding(top: Int, bottom: Int, view: View?) {
        view?.setPaddingRelative(view.paddingStart, top, view.paddingEnd, bottom)
    }

    /**
     * Frames image with imageData's bg colour and border: a rounded shape of cornerRadius px
     * behind it (stroke strokeWidth px in the border's first colour), the image inset by padding px
     * and lifted by elevation px. Data with neither bg colour nor border clears the frame.
     */
    @JvmStatic
    fun setImageDimensions(imageData: ImageData?, image: ImageView?, strokeWidth: Float, padding: Float, cornerRadius: Float, elevation: Float) {
        if (image == null) return
        val bg = getColorFromData(image.context, imageData?.bgColor)
        val stroke = imageData?.border?.colors?.firstOrNull()?.let { getColorFromData(image.context, it) }
        if (bg == null && stroke == null) {
            image.background = null
            image.setPadding(0, 0, 0, 0)
            image.elevation = 0f
            return
        }
        image.background = GradientDrawable().apply {
            setColor(bg ?: Color.TRANSPARENT)
            this.cornerRadius = cornerRadius
            if (stroke != null) setStroke(strokeWidth.toInt(), stroke)
        }
        val inset = padding.toInt()
        image.setPadding(inset, inset, inset, inset)
        image.elevation = elevation
    }

    /**
     * Sets the text's font weight (100..900; a value under 100 is read as a text type, whose tens
     * digit gives the weight as in ZTextView.getFontWeight). Before API 28 a weight of 600 or more
     * is drawn bold.
     */
    @JvmStatic
    fun setTextFontWeight(view: TextView?, weight: Int) {
        if (view == null) return
        val fontWeight = (if (weight < 100) ZTextView.getFontWeight(weight) else weight).coerceIn(100, 900)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            view.typeface = android.graphics.Typeface.create(view.typeface, fontWeight, false)
        } else {
            view.setTypeface(view.typeface, if (fontWeight >= 600) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        }
    }

    @JvmStatic
    fun prepareForContext(context: Context?) {
        if (context == null) return
        try {
            AtomicLibGlobals.context
        } catch (e: UninitializedPropertyAccessException) {
            AtomicLibGlobals.context = context.applicationContext ?: context
        }
    }

    /**
     * Sizes view from the image's width and height (dp). With only one of them given, the other
     * follows from the image's aspect ratio, else from defaultAspectRatio (width / height).
     * Without either the view keeps its size.
     */
    @JvmStatic
    @JvmOverloads
    fun applyImageDimensions(view: View?, imageData: ImageData?, defaultAspectRatio: Float = 1f) {
        val params = view?.layoutParams ?: return
        val ratio = imageData?.aspectRatio?.takeIf { it > 0f } ?: defaultAspectRatio.takeIf { it > 0f } ?: 1f
        val width = imageData?.width?.takeIf { it > 0 }?.let { dpToPx(it) }
        val height = imageData?.height?.takeIf { it > 0 }?.let { dpToPx(it) }
        when {
            width != null && height != null -> { params.width = width; params.height = height }
            width != null -> { params.width = width; params.height = (width / ratio).toInt() }
            height != null -> { params.height = height; params.width = (height * ratio).toInt() }
            else -> return
        }
        view.layoutParams = params
    }

    /**
     * Shared look of the snippet tab layouts: no ripple on tabs and an indicator as wide as the tab.
     */
    @JvmStatic
    fun setupTabLayout(tabLayout: com.google.android.material.tabs.TabLayout?) {
        if (tabLayout == null) return
        tabLayout.tabRippleColor = null
        tabLayout.isTabIndicatorFullWidth = true
    }
}

/**
 * Draws the border's gradient round view (a child laid out at view.x) on its parent's canvas, the
 * child's top at topRightGravity px; returns the shader to reuse on the next draw.
 */
fun drawShimmerBorder(
    view: View,
    canvas: Canvas,
    border: Border?,
    paint: Paint,
    path: Path,
    rect: Rect,
    gradient: LinearGradient?,
    strokeWidth: Int,
    cornerRadii: FloatArray,
    topRightGravity: Int = view.y.toInt()
): LinearGradient? = ViewUtils2.drawBorderGradient(
    view, canvas, border, paint, path, rect, gradient, strokeWidth, cornerRadii,
    view.x.toInt(), topRightGravity
)

/**
 * Keeps the bound snippet data on the view (as its tag), so listeners and trackers that only get
 * the view can read what it shows.
 */
fun View.bindSnippetData(data: Any?) {
    tag = data
}

/**
 * Readies a view for a new bind: the data it will be tracked with is kept as its tag, and any
 * animation left from the previous bind is stopped.
 */
fun View.prepareInitTracking(data: Any?) {
    animate().cancel()
    clearAnimation()
    tag = data
}

/**
 * Lets a view (and a group's children) draw outside its bounds, for tilted or overflowing parts.
 */
fun initView(view: View?) {
    if (view is ViewGroup) {
        view.clipChildren = false
        view.clipToPadding = false
    }
    view?.clipToOutline = false
}
