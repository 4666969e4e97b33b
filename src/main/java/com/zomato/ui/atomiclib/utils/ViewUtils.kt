/*
 * Gathers static view helpers in one object. Most members pass their arguments straight through to
 * the ViewUtils2 member of the same name. A smaller set, after the second region marker and a few
 * among the wrappers, builds drawables, spans, child views or layout params itself. Nothing is
 * stored between calls, and dimension lookups with no context given read AtomicLibGlobals.context.
 * @JvmStatic and @JvmOverloads on most members let Java call them as static methods and leave off
 * trailing arguments. Where one step reads what an earlier step wrote, such as markdown parsing
 * the text just bound or tag paddings read after the layout config, the order of steps inside the
 * method matters.
 */
package com.zomato.ui.atomiclib.utils

import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.BlurViewFacade
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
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
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.markdown.MarkdownParser
import com.zomato.zimageloader.ZImageLoader
import kotlin.math.roundToInt

/**
 * Older entry point of the view helpers. Members it shares with ViewUtils2 do the same thing
 * there; the rest are below.
 */
object ViewUtils {
    /** Places view at gravity (e.g. Gravity.CENTER) inside its FrameLayout or LinearLayout parent. */
    fun translateCentreAccordingly(gravity: Int, view: View) {
        // Only FrameLayout and LinearLayout params carry the gravity field written here, so the
        // type check decides which one to set. Any other params type, or a view not yet given
        // params (null), takes the else branch and returns without touching the view.
        when (val params = view.layoutParams) {
            is android.widget.FrameLayout.LayoutParams -> params.gravity = gravity
            is LinearLayout.LayoutParams -> params.gravity = gravity
            else -> return
        }
        // The params object is changed in place, which by itself does not schedule a new layout;
        // requestLayout makes the parent measure and place the view again so the new gravity
        // shows. It is reached only on the two branches that wrote a gravity.
        view.requestLayout()
    }

    /** The InputType for a server input-type name; null when the name is unknown. */
    fun parseInputType(inputType: String?): Int? = when (inputType) {
        "text" -> android.text.InputType.TYPE_CLASS_TEXT
        "number", "numeric" -> android.text.InputType.TYPE_CLASS_NUMBER
        "decimal" -> android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL
        "phone" -> android.text.InputType.TYPE_CLASS_PHONE
        "email" -> android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        else -> null
    }

    /**
     * BlurView's setupWith ties the blur to rootView, whose drawn content is what appears blurred
     * behind blurView. The returned facade is handed back unchanged so the caller can chain
     * further blur settings on it.
     */
    fun setupBlurView(blurView: BlurView, rootView: ViewGroup): BlurViewFacade =
        blurView.setupWith(rootView)


    // region same as ViewUtils2

    @JvmStatic
    fun applyCornerRadius(cornerRadius: Float, backgroundType: Int, view: View?) = ViewUtils2.applyCornerRadius(cornerRadius, backgroundType, view)

    /**
     * Same name as the three-argument applyCornerRadius above, but with the view first and no
     * background type. Callers get one or the other by argument count and types, so writing the
     * arguments in the other order selects a different method or does not compile.
     */
    @JvmStatic
    fun applyCornerRadius(view: View?, cornerRadius: Float) = ViewUtils2.applyCornerRadius(view, cornerRadius)

    @JvmStatic
    @JvmOverloads
    fun applyGradientBackground(view: View?, gradientData: GradientColorData?, fallbackResId: Int? = null, defaultGradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT) = ViewUtils2.applyGradientBackground(view, gradientData, fallbackResId, defaultGradientOrientation)

    /**
     * Both the image view and the filter may be null, and this wrapper checks neither, so what
     * happens for null is decided entirely by ViewUtils2.applyImageFilter.
     */
    @JvmStatic
    fun applyImageFilter(imageView: ImageView?, imageFilter: com.zomato.ui.atomiclib.data.image.ImageFilter?) = ViewUtils2.applyImageFilter(imageView, imageFilter)

    /**
     * This and the next three layout-config and margin-config wrappers accept a nullable view and
     * a nullable config and hand both on untouched; any null checks happen in ViewUtils2.
     */
    @JvmStatic
    fun applyLayoutConfig(view: View?, config: LayoutConfigData?) = ViewUtils2.applyLayoutConfig(view, config)

    @JvmStatic
    fun applyLayoutConfigMargin(view: View?, config: LayoutConfigData?) = ViewUtils2.applyLayoutConfigMargin(view, config)

    @JvmStatic
    fun applyLayoutConfigPadding(view: View?, config: LayoutConfigData?) = ViewUtils2.applyLayoutConfigPadding(view, config)

    @JvmStatic
    fun applyMarginConfig(view: View?, config: com.zomato.ui.atomiclib.data.MarginConfigData?) = ViewUtils2.applyMarginConfig(view, config)

    /**
     * From Java the generated overloads only let trailing sides be left off, so applyMargins(view,
     * 8) sets left alone and there is no top-only form; Kotlin callers can write top = 8 instead.
     * Each side left out is passed on as null.
     */
    @JvmStatic
    @JvmOverloads
    fun applyMargins(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) = ViewUtils2.applyMargins(view, left, top, right, bottom)

    @JvmStatic
    fun applyPadding(view: View?, padding: Int) = ViewUtils2.applyPadding(view, padding)

    /**
     * radius is a Number, so Int, Float or Double values are all accepted without conversion here;
     * turning the value into pixels or a float happens in ViewUtils2.
     */
    @JvmStatic
    fun applyRoundedBackground(radius: Number, color: Int, view: View?) = ViewUtils2.applyRoundedBackground(radius, color, view)

    /**
     * Argument order here is value, type code, view, the reverse of the view-first helpers nearby;
     * the meaning of the Int type code is defined in ViewUtils2.
     */
    @JvmStatic
    fun applyRoundedCorners(radius: Number, type: Int, view: View?) = ViewUtils2.applyRoundedCorners(radius, type, view)

    /**
     * The two applySpacing overloads differ in argument order as well as in count. This one takes
     * the spacing as any Number plus a type code and the view last; the next one takes the view
     * first and an Int spacing.
     */
    @JvmStatic
    fun applySpacing(spacing: Number, type: Int, view: View?) = ViewUtils2.applySpacing(spacing, type, view)

    @JvmStatic
    fun applySpacing(view: View?, spacing: Int) = ViewUtils2.applySpacing(view, spacing)

    /**
     * applyTextData and applyZTextData have identical signatures, and each forwards to the
     * ViewUtils2 method of its own name; whether the two behave alike is decided there.
     */
    @JvmStatic
    fun applyTextData(view: TextView?, data: ZTextData?) = ViewUtils2.applyTextData(view, data)

    @JvmStatic
    fun applyZTextData(view: TextView?, data: ZTextData?) = ViewUtils2.applyZTextData(view, data)

    @JvmStatic
    @JvmOverloads
    fun bindIconData(iconFontView: TextView?, iconData: IconData?, emptyVisibility: Int = View.GONE, placeholderColor: Int? = null, defaultsMask: Int = 0) = ViewUtils2.bindIconData(iconFontView, iconData, emptyVisibility, placeholderColor, defaultsMask)

    @JvmStatic
    fun bindIconTextDefault(view: ZIconFontTextView?, data: ZIconData?) = ViewUtils2.bindIconTextDefault(view, data)

    @JvmStatic
    @JvmOverloads
    fun bindImage(image: ImageView?, imageData: ZImageData?, aspectRatio: Float? = null) = ViewUtils2.bindImage(image, imageData, aspectRatio)

    @JvmStatic
    fun bindImage(image: ImageView?, imageData: ImageData?) = ViewUtils2.bindImage(image, imageData)

    /**
     * Defaults are false for addDummyDataIfNullText and 1 for dummyTextLines. This overload is
     * told apart from the four-argument one below by its argument types: here a Boolean comes
     * third and an Int fourth, there an Int comes third and a Boolean fourth.
     */
    @JvmStatic
    @JvmOverloads
    fun bindMarkdownTextWithDefaults(textView: TextView?, data: ZTextData?, addDummyDataIfNullText: Boolean = false, dummyTextLines: Int = 1) = ViewUtils2.bindMarkdownTextWithDefaults(textView, data, addDummyDataIfNullText, dummyTextLines)

    /**
     * Binds data's text (visibilityIfEmpty when there is none) and parses it as markdown; with
     * linkEnabled its links are clickable.
     */
    @JvmStatic
    fun bindMarkdownTextWithDefaults(textView: TextView?, data: ZTextData?, visibilityIfEmpty: Int, linkEnabled: Boolean) {
        // A null view ends the call before anything is bound; a null data value still goes on to
        // setTextData as null.
        if (textView == null) return
        // Binds the plain text first, with visibilityIfEmpty applied when data has no text. The
        // markdown step below reads textView.text back, so it must run after this call and works
        // on whatever text this call left on the view.
        ViewUtils2.setTextData(textView, data, visibilityIfEmpty)
        // Parsing happens only when data exists, its isMarkdownText is anything other than 1 (null
        // included) and its text is non-empty. In every other case the text stays exactly as
        // setTextData left it.
        if (data != null && data.isMarkdownText != 1 && !TextUtils.isEmpty(data.text)) {
            // markdownVersion falls back to 1 when the data gives none. The parse result replaces
            // the text on the view, so the parser's spans are what the view shows from here on.
            textView.text = MarkdownParser.parse(textView.text, linkEnabled, textView.context, data.markdownVersion ?: 1)
            // Link spans react to taps only when the view has a LinkMovementMethod; when
            // linkEnabled is false the view's movement method is left as it was.
            if (linkEnabled) textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Both bindTextData overloads default visibilityIfEmpty to View.GONE and defaultText to null,
     * and Java gets two-, three- and four-argument forms of each. This one takes ZTextData; the
     * next one takes TextData.
     */
    @JvmStatic
    @JvmOverloads
    fun bindTextData(text: TextView?, textData: ZTextData?, visibilityIfEmpty: Int = View.GONE, defaultText: CharSequence? = null) = ViewUtils2.bindTextData(text, textData, visibilityIfEmpty, defaultText)

    /**
     * TextData is written out with its package because, unlike ZTextData, it is not imported in
     * this file.
     */
    @JvmStatic
    @JvmOverloads
    fun bindTextData(text: TextView?, textData: com.zomato.ui.atomiclib.data.text.TextData?, visibilityIfEmpty: Int = View.GONE, defaultText: CharSequence? = null) = ViewUtils2.bindTextData(text, textData, visibilityIfEmpty, defaultText)

    @JvmStatic
    fun bindTextOrHide(textView: TextView?, textData: ZTextData?) = ViewUtils2.bindTextOrHide(textView, textData)

    @JvmStatic
    fun buildTextSize(font: TextSizeData?) = ViewUtils2.buildTextSize(font)

    /**
     * inset is an Int beside a Float radius; both are passed on unchanged, with the view last as
     * in the other radius-first helpers.
     */
    @JvmStatic
    fun clipToRoundedCorners(cornerRadius: Float, inset: Int, view: View?) = ViewUtils2.clipToRoundedCorners(cornerRadius, inset, view)

    /**
     * Unlike the dimenTo* helpers just below, this one has no default context, so callers must
     * always pass one.
     */
    @JvmStatic
    fun dimen(dimenRes: Int, context: Context) = ViewUtils2.dimen(dimenRes, context)

    /**
     * When context is left out, AtomicLibGlobals.context is read at the time of each call, not
     * once when the object loads, so that global must be set before any call that omits it. Java
     * gets a one-argument overload that behaves the same way.
     */
    @JvmStatic
    @JvmOverloads
    fun dimenToPixel(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.dimenToPixel(dimenRes, context)

    /**
     * dimenToPixel, dimenToPixels and dimenToPx share the same parameters and default. Each calls
     * the ViewUtils2 method of its own name, and each return type comes from there.
     */
    @JvmStatic
    @JvmOverloads
    fun dimenToPixels(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.dimenToPixels(dimenRes, context)

    @JvmStatic
    @JvmOverloads
    fun dimenToPx(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.dimenToPx(dimenRes, context)

    /**
     * Kotlin picks among the dpToPixel and dpToPx overloads by the argument's static type: 8 calls
     * the Int form and 8f the Float form, and 8.0 calls the Double form, which only dpToPx has.
     * Each return type is that of the matching ViewUtils2 method.
     */
    @JvmStatic
    fun dpToPixel(dp: Int) = ViewUtils2.dpToPixel(dp)

    @JvmStatic
    fun dpToPixel(dp: Float) = ViewUtils2.dpToPixel(dp)

    @JvmStatic
    fun dpToPx(dp: Int) = ViewUtils2.dpToPx(dp)

    @JvmStatic
    fun dpToPx(dp: Float) = ViewUtils2.dpToPx(dp)

    @JvmStatic
    fun dpToPx(dp: Double) = ViewUtils2.dpToPx(dp)

    /**
     * The context-taking forms accept null; which density is used in that case is decided by
     * ViewUtils2.
     */
    @JvmStatic
    fun dpToPx(dp: Int, context: Context?) = ViewUtils2.dpToPx(dp, context)

    @JvmStatic
    fun dpToPx(dp: Float, context: Context?) = ViewUtils2.dpToPx(dp, context)

    @JvmStatic
    fun dpToPxFloat(dp: Float) = ViewUtils2.dpToPxFloat(dp)

    @JvmStatic
    fun dpToPxFloat(dp: Int) = ViewUtils2.dpToPxFloat(dp)

    /**
     * dpToPxTruncated sits beside dpToPx with both Int and Float input; the rounding each one
     * applies is decided in ViewUtils2, not here.
     */
    @JvmStatic
    fun dpToPxTruncated(dp: Int) = ViewUtils2.dpToPxTruncated(dp)

    @JvmStatic
    fun dpToPxTruncated(dp: Float) = ViewUtils2.dpToPxTruncated(dp)

    @JvmStatic
    fun floatDpToPx(dp: Float) = ViewUtils2.floatDpToPx(dp)

    @JvmStatic
    fun getActivityFromContext(context: Context?) = ViewUtils2.getActivityFromContext(context)

    @JvmStatic
    fun getAppScreenHeight() = ViewUtils2.getAppScreenHeight()

    /**
     * getColor, getColorFromColorData, getColorFromData and getColorInt further down all take the
     * same nullable context and ColorData. Each one forwards to a separate ViewUtils2 method of
     * the same name.
     */
    @JvmStatic
    fun getColor(context: Context?, colorData: ColorData?) = ViewUtils2.getColor(context, colorData)

    @JvmStatic
    fun getColorFromAttr(attr: Int, context: Context) = ViewUtils2.getColorFromAttr(attr, context)

    @JvmStatic
    fun getColorFromColorData(context: Context?, colorData: ColorData?) = ViewUtils2.getColorFromColorData(context, colorData)

    @JvmStatic
    fun getColorFromData(context: Context?, colorData: ColorData?) = ViewUtils2.getColorFromData(context, colorData)

    /** Binds data to the button and sets listener for its clicks. */
    @JvmStatic
    fun setButtonData(button: com.zomato.ui.atomiclib.atom.ZButton?, data: com.zomato.ui.atomiclib.data.button.ButtonData?, listener: View.OnClickListener?) {
        // Stops when the button is null; data and listener may be null and are passed on as they
        // are.
        button ?: return
        // Data is bound before the listener is set, so the listener given here is applied last and
        // replaces any click listener set on the button during binding.
        button.setButtonData(data)
        button.setOnClickListener(listener)
    }

    /**
     * Text, colour and size (px) of the button with the left/right icon codes around the text: as
     * icon-font glyphs of iconTextSize (px) when iconFontFlag, else as the button's own prefix/suffix icons.
     */
    @JvmStatic
    fun setupButton(
        button: com.zomato.ui.atomiclib.atom.ZButton?,
        text: String?,
        textColor: Int,
        rightImageCode: String?,
        leftImageCode: String?,
        textSize: Float,
        iconFontFlag: Boolean,
        iconTextSize: FloatArray?
    ) = if (iconFontFlag) ViewUtils2.setTextWithIcons(button, text, textColor, rightImageCode, leftImageCode, textSize, true, null, iconTextSize)
        else ViewUtils2.setButtonTextWithDefaults(button, text, textColor, rightImageCode, leftImageCode, textSize)

    @JvmStatic
    fun getColorInt(context: Context?, colorData: ColorData?) = ViewUtils2.getColorInt(context, colorData)

    @JvmStatic
    fun getDefaultColor(context: Context) = ViewUtils2.getDefaultColor(context)

    @JvmStatic
    fun getDeviceWidth() = ViewUtils2.getDeviceWidth()

    @JvmStatic
    fun getDeviceWidth(context: Context?) = ViewUtils2.getDeviceWidth(context)

    /**
     * As with dimenToPixel, each getDimen* and getDimension* wrapper that has a default reads
     * AtomicLibGlobals.context at call time when no context is given. getDimenInPixels and
     * getDimenInPx have no default and need a context.
     */
    @JvmStatic
    @JvmOverloads
    fun getDimen(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimen(dimenRes, context)

    @JvmStatic
    fun getDimenInPixels(dimenRes: Int, context: Context) = ViewUtils2.getDimenInPixels(dimenRes, context)

    @JvmStatic
    fun getDimenInPx(dimenRes: Int, context: Context) = ViewUtils2.getDimenInPx(dimenRes, context)

    @JvmStatic
    @JvmOverloads
    fun getDimenPixelSize(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimenPixelSize(dimenRes, context)

    @JvmStatic
    @JvmOverloads
    fun getDimenPx(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimenPx(dimenRes, context)

    @JvmStatic
    @JvmOverloads
    fun getDimension(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimension(dimenRes, context)

    @JvmStatic
    @JvmOverloads
    fun getDimensionFloat(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimensionFloat(dimenRes, context)

    @JvmStatic
    @JvmOverloads
    fun getDimensionPixelOffset(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimensionPixelOffset(dimenRes, context)

    @JvmStatic
    @JvmOverloads
    fun getDimensionPixelSize(dimenRes: Int, context: Context = AtomicLibGlobals.context) = ViewUtils2.getDimensionPixelSize(dimenRes, context)

    @JvmStatic
    @JvmOverloads
    fun getFormattedText(context: Context?, text: String?, linkEnabled: Boolean = false) = ViewUtils2.getFormattedText(context, text, linkEnabled)

    /**
     * getGravity, getGravityForAlignment, getGravityFromAlignment and parseGravity all take an
     * alignment string and forward to separate ViewUtils2 methods. The mapping from alignment
     * names to Gravity flags lives there.
     */
    @JvmStatic
    fun getGravity(alignment: String?) = ViewUtils2.getGravity(alignment)

    @JvmStatic
    fun getGravityForAlignment(alignment: String?) = ViewUtils2.getGravityForAlignment(alignment)

    /**
     * The gravity comes first and the view last here, the opposite of most view-first helpers.
     */
    @JvmStatic
    fun applyTextAlignment(gravity: Int, view: TextView?) = ViewUtils2.applyTextAlignment(gravity, view)

    @JvmStatic
    fun getGravityFromAlignment(alignment: String?) = ViewUtils2.getGravityFromAlignment(alignment)

    @JvmStatic
    fun getIconFontSize(item: IconData?) = ViewUtils2.getIconFontSize(item)

    /**
     * The two getPlaceholderDrawable overloads take either a ColorData or a whole ImageData as the
     * first argument; both pass the image view along.
     */
    @JvmStatic
    fun getPlaceholderDrawable(placeHolderColor: ColorData?, imageView: ImageView?) = ViewUtils2.getPlaceholderDrawable(placeHolderColor, imageView)

    @JvmStatic
    fun getPlaceholderDrawable(imageData: ImageData?, imageView: ImageView?) = ViewUtils2.getPlaceholderDrawable(imageData, imageView)

    @JvmStatic
    fun getRoundedDrawable(color: Int, radius: Float) = ViewUtils2.getRoundedDrawable(color, radius)

    /**
     * strokeColor defaults to null and strokeWidth to 0; Java gets forms with two, three and four
     * arguments.
     */
    @JvmStatic
    @JvmOverloads
    fun getRoundedRectDrawable(color: Int, radius: Float, strokeColor: Int? = null, strokeWidth: Int = 0) = ViewUtils2.getRoundedRectDrawable(color, radius, strokeColor, strokeWidth)

    @JvmStatic
    fun getScreenHeight() = ViewUtils2.getScreenHeight()

    @JvmStatic
    fun getScreenHeight(context: Context?) = ViewUtils2.getScreenHeight(context)

    @JvmStatic
    fun getScreenWidth() = ViewUtils2.getScreenWidth()

    @JvmStatic
    fun getScreenWidth(context: Context?) = ViewUtils2.getScreenWidth(context)

    @JvmStatic
    fun getTextSizeType(font: TextSizeData?) = ViewUtils2.getTextSizeType(font)

    @JvmStatic
    fun getTextViewType(font: TextSizeData?) = ViewUtils2.getTextViewType(font)

    @JvmStatic
    fun getThemeColor(attr: Int, context: Context) = ViewUtils2.getThemeColor(attr, context)

    @JvmStatic
    fun getThemeColor(context: Context) = ViewUtils2.getThemeColor(context)

    @JvmStatic
    fun getToolbarBackgroundColor(context: Context) = ViewUtils2.getToolbarBackgroundColor(context)

    @JvmStatic
    fun getToolbarContentColor(context: Context) = ViewUtils2.getToolbarContentColor(context)

    @JvmStatic
    fun getToolbarSubtitleColor(context: Context) = ViewUtils2.getToolbarSubtitleColor(context)

    @JvmStatic
    fun getGradientOrientation(gradientColorData: GradientColorData?) = ViewUtils2.getGradientOrientation(gradientColorData)

    @JvmStatic
    fun getWindowBackgroundColor(context: Context) = ViewUtils2.getWindowBackgroundColor(context)

    /** The fill of a card (white on the sushi theme). */
    @JvmStatic
    fun getCardBackgroundColor(context: Context): Int = ContextCompat.getColor(context, R.color.sushi_white)

    @JvmStatic
    fun isNumeric(text: String?) = ViewUtils2.isNumeric(text)

    @JvmStatic
    fun isValidHex(value: String?) = ViewUtils2.isValidHex(value)

    @JvmStatic
    @JvmOverloads
    fun loadImage(imageView: ImageView?, imageData: ImageData?, onCompletion: ZImageLoader.ImageLoadCallback? = null, aspectRatio: Float? = null, defaultsMask: Int = 0) = ViewUtils2.loadImage(imageView, imageData, onCompletion, aspectRatio, defaultsMask)

    /**
     * Three-argument loadImage calls are matched by type. ZImageData with a Float? ratio selects
     * this one; ImageData with a callback selects the one above; ImageData with a Drawable and an
     * ImageSize selects the next one.
     */
    @JvmStatic
    fun loadImage(imageView: ImageView?, imageData: ZImageData?, aspectRatio: Float?) = ViewUtils2.loadImage(imageView, imageData, aspectRatio)

    @JvmStatic
    fun loadImage(imageView: ImageView?, imageData: ImageData?, placeholder: android.graphics.drawable.Drawable?, imageSize: ZImageLoader.ImageSize?) = ViewUtils2.loadImage(imageView, imageData, placeholder, imageSize)

    /**
     * loadImageData and loadImageWithAspect both take the view, the data, a ratio and a height
     * resource; only loadImageWithAspect adds defaultsMask.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImageData(image: ImageView?, imageData: ImageData?, aspectRatio: Float? = null, heightRes: Int? = null) = ViewUtils2.loadImageData(image, imageData, aspectRatio, heightRes)

    /**
     * loadImageOrHide takes ImageData and loadZImageOrHide takes ZImageData; otherwise their
     * parameters and the null default for the ratio match.
     */
    @JvmStatic
    @JvmOverloads
    fun loadImageOrHide(imageView: ImageView?, imageData: ImageData?, aspectRatio: Float? = null) = ViewUtils2.loadImageOrHide(imageView, imageData, aspectRatio)

    @JvmStatic
    @JvmOverloads
    fun loadImageWithAspect(image: ImageView?, imageData: ImageData?, aspectRatio: Float? = null, heightRes: Int? = null, defaultsMask: Int = 0) = ViewUtils2.loadImageWithAspect(image, imageData, aspectRatio, heightRes, defaultsMask)

    @JvmStatic
    @JvmOverloads
    fun loadZImage(image: ImageView?, imageData: ZImageData?, aspectRatio: Float? = null) = ViewUtils2.loadZImage(image, imageData, aspectRatio)

    @JvmStatic
    @JvmOverloads
    fun loadZImageOrHide(imageView: ImageView?, imageData: ZImageData?, aspectRatio: Float? = null) = ViewUtils2.loadZImageOrHide(imageView, imageData, aspectRatio)

    /**
     * The default colour comes first, then the string, in the same order as parseColorOrDefault
     * below. This two-argument parseColor and parseColorOrDefault still forward to different
     * ViewUtils2 methods.
     */
    @JvmStatic
    fun parseColor(defaultColor: Int, colorStr: String?) = ViewUtils2.parseColor(defaultColor, colorStr)

    /**
     * A "#rrggbb" color string; black when it does not parse.
     */
    @JvmStatic
    fun parseColor(colorStr: String?) = ViewUtils2.parseColorOrDefault(Color.BLACK, colorStr)

    /**
     * This form takes a nullable context along with a ColorData instead of a colour string.
     */
    @JvmStatic
    fun parseColor(context: Context?, colorData: ColorData?) = ViewUtils2.parseColor(context, colorData)

    @JvmStatic
    fun parseColorOrDefault(defaultColor: Int, colorStr: String?) = ViewUtils2.parseColorOrDefault(defaultColor, colorStr)

    @JvmStatic
    fun parseGravity(alignment: String?) = ViewUtils2.parseGravity(alignment)

    /** A transparent rounded border (color, strokeWidth px, cornerRadius px) with a rippleEffectColor ripple inside it as the view's background. */
    @JvmStatic
    fun manipulateBorder(view: View?, color: Int, cornerRadius: Float, rippleEffectColor: Int, strokeWidth: Int) {
        // A null view returns before any drawable is made.
        view ?: return
        // The visible layer has a transparent fill and a strokeWidth px line of color, so the
        // view's own content shows through inside the border.
        val border = GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            setColor(Color.TRANSPARENT)
            setStroke(strokeWidth, color)
        }
        // The mask has the same cornerRadius as the border, so the two shapes line up when it is
        // given to createRippleDrawable as the mask. For a ripple mask, only its shape and opacity
        // matter, not its white colour.
        val mask = GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            setColor(Color.WHITE)
        }
        // Assigning the background replaces whatever background the view had before.
        view.background = ViewUtils2.createRippleDrawable(rippleEffectColor, border, mask)
    }

    /** A new tag bound to tagData (hidden when its text is blank), with layoutConfig's margins and paddings. */
    @JvmStatic
    fun createTagView(context: Context, tagData: TagData?, layoutConfig: LayoutConfigData?): View =
        com.zomato.ui.atomiclib.atom.ZTag(context).apply {
            // A newly built view has no layout params until it is added to a parent. Wrap-content
            // MarginLayoutParams give it a place to hold margins before the caller adds it
            // anywhere.
            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Binding comes first; the config paddings and border paddings below are applied on
            // top of whatever it set.
            setTagDataVisible(tagData)
            // Applies the config's margins and paddings. The border step below reads paddingStart
            // and paddingEnd after this call, so it keeps these values on any side that has no
            // stroke padding.
            ViewUtils2.setLayoutConfig(this, layoutConfig)
            // A tag drawn with a border (rounded stroke) takes the stroke paddings on its sides.
            if (tagData?.borderColor != null && layoutConfig != null) {
                // Resource id 0 means no resource, so 0 keeps the current start padding; any other
                // id is read as a pixel offset, which drops fractional pixels. Example: a start id
                // of 0 and a non-zero end id give the config's start padding and the end
                // dimension's pixels.
                val start = layoutConfig.roundedStrokeStartMiddlePadding.takeIf { it != 0 }?.let { context.resources.getDimensionPixelOffset(it) } ?: paddingStart
                val end = layoutConfig.roundedStrokeEndMiddlePadding.takeIf { it != 0 }?.let { context.resources.getDimensionPixelOffset(it) } ?: paddingEnd
                // Relative padding keeps start and end right in right-to-left layouts; top and
                // bottom are written back unchanged.
                setPaddingRelative(start, paddingTop, end, paddingBottom)
            }
        }

    /**
     * Takes only a context and a text; parseMarkdown below adds control over links, version and
     * dashed lines and calls MarkdownParser directly.
     */
    @JvmStatic
    fun parseMarkdownText(context: Context?, text: String?) = ViewUtils2.parseMarkdownText(context, text)

    /** text followed by the font icon iconCode (iconColor, iconSize px); the text keeps textSize px and textColor. */
    @JvmStatic
    fun getTextWithEndIcon(context: Context, iconCode: String?, text: CharSequence?, textSize: Float, textColor: Int, iconColor: Int, iconSize: Float): CharSequence {
        // A null or empty iconCode returns the text unchanged, or "" for null text, with no icon
        // markup added.
        if (iconCode.isNullOrEmpty()) return text ?: ""
        // One '$' marker is appended after a space for the single icon, matching the one-entry
        // code, colour and size arrays. TextUtils.concat keeps any spans already in text.
        return TextIconSupportUtils.buildIconText(
            context, android.text.TextUtils.concat(text ?: "", " $"), arrayOf(iconCode), intArrayOf(iconColor),
            floatArrayOf(iconSize), false, textSize, textColor
        )
    }

    /**
     * resolveColor, resolveColorData, resolveColorOrNull and resolveColorWithTransparency share
     * one signature but forward to four separate ViewUtils2 methods, so choose one by what that
     * ViewUtils2 method does.
     */
    @JvmStatic
    fun resolveColor(context: Context?, colorData: ColorData?) = ViewUtils2.resolveColor(context, colorData)

    @JvmStatic
    fun resolveColorData(context: Context?, colorData: ColorData?) = ViewUtils2.resolveColorData(context, colorData)

    @JvmStatic
    fun resolveColorOrNull(context: Context?, colorData: ColorData?) = ViewUtils2.resolveColorOrNull(context, colorData)

    @JvmStatic
    fun resolveColorWithTransparency(context: Context?, colorData: ColorData?) = ViewUtils2.resolveColorWithTransparency(context, colorData)

    @JvmStatic
    fun resolveDimension(dimenRes: Int, context: Context) = ViewUtils2.resolveDimension(dimenRes, context)

    /**
     * runAfterLayout, runOnLayout, runOnView and runWhenLaidOut each forward to their own
     * ViewUtils2 method. This object adds no scheduling of its own, so when the Runnable runs is
     * decided entirely there.
     */
    @JvmStatic
    fun runAfterLayout(view: View?, action: Runnable) = ViewUtils2.runAfterLayout(view, action)

    @JvmStatic
    fun runOnLayout(view: View?, action: Runnable) = ViewUtils2.runOnLayout(view, action)

    @JvmStatic
    fun runOnView(view: View?, action: Runnable) = ViewUtils2.runOnView(view, action)

    @JvmStatic
    fun runWhenLaidOut(view: View?, runnable: Runnable) = ViewUtils2.runWhenLaidOut(view, runnable)

    /**
     * scaleByDensity has Int and Float forms, and Kotlin picks one by the argument's static type:
     * 4 calls this one and 4f the next.
     */
    @JvmStatic
    fun scaleByDensity(value: Int) = ViewUtils2.scaleByDensity(value)

    @JvmStatic
    fun scaleByDensity(value: Float) = ViewUtils2.scaleByDensity(value)

    /**
     * Of the two setBackgroundWithBorder overloads, this one takes a corner radius and non-null
     * border values as Numbers; the next one takes no radius and a nullable border colour and
     * width.
     */
    @JvmStatic
    fun setBackgroundWithBorder(view: View?, color: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number) = ViewUtils2.setBackgroundWithBorder(view, color, cornerRadius, borderColor, borderWidth)

    @JvmStatic
    fun setBackgroundWithBorder(view: View?, color: Int, borderColor: Int?, borderWidth: Int?) = ViewUtils2.setBackgroundWithBorder(view, color, borderColor, borderWidth)

    /**
     * strokeColor and strokeWidth default to 0. This overload starts with the view and the one
     * below starts with a nullable colour, so the type of the first argument picks the overload.
     */
    @JvmStatic
    @JvmOverloads
    fun setBackgroundWithCornerRadii(view: View?, backgroundColor: Int, cornerRadii: FloatArray, strokeColor: Int = 0, strokeWidth: Int = 0) = ViewUtils2.setBackgroundWithCornerRadii(view, backgroundColor, cornerRadii, strokeColor, strokeWidth)

    @JvmStatic
    fun setBackgroundWithCornerRadii(backgroundColor: Int?, view: View?, cornerRadii: FloatArray) = ViewUtils2.setBackgroundWithCornerRadii(backgroundColor, view, cornerRadii)

    /**
     * defaultsMask defaults to null here but to 0 in most other wrappers; both are passed on as
     * given.
     */
    @JvmStatic
    @JvmOverloads
    fun setBackgroundWithStroke(view: View?, color: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, drawable: GradientDrawable? = null, defaultsMask: Int? = null) = ViewUtils2.setBackgroundWithStroke(view, color, cornerRadius, strokeColor, strokeWidth, drawable, defaultsMask)

    @JvmStatic
    fun setBackgroundWithStroke(view: View?, color: Int, strokeColor: Int, strokeWidth: Int) = ViewUtils2.setBackgroundWithStroke(view, color, strokeColor, strokeWidth)

    @JvmStatic
    @JvmOverloads
    fun setBackgroundWithStrokeDefaults(view: View?, solidColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, drawable: GradientDrawable? = null) = ViewUtils2.setBackgroundWithStrokeDefaults(view, solidColor, cornerRadius, strokeColor, strokeWidth, drawable)

    @JvmStatic
    @JvmOverloads
    fun setBorder(view: View?, color: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, drawable: GradientDrawable? = null) = ViewUtils2.setBorder(view, color, cornerRadius, borderColor, borderWidth, drawable)

    /** A 2 px stroke of [color] with [cornerRadius] around [view], no fill. */
    @JvmStatic
    fun setBorder(cornerRadius: Float, color: Int, view: View) = ViewUtils2.setBorder(view, Color.TRANSPARENT, cornerRadius, color, 2)

    @JvmStatic
    fun setBackgroundColor(view: View?, color: ZColorData) {
        // The null-safe call skips a null view. color must not be null and is turned into an Int
        // using the view's own context.
        view?.setBackgroundColor(color.getColor(view.context))
    }

    @JvmStatic
    @JvmOverloads
    fun setBorderedBackground(view: View?, color: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, drawable: GradientDrawable? = null, defaultsMask: Int = 0) = ViewUtils2.setBorderedBackground(view, color, cornerRadius, borderColor, borderWidth, drawable, defaultsMask)

    /**
     * The dashed form takes dashWidth and dashGap as Floats and has no drawable or mask. With
     * seven arguments, the Float pair versus a drawable and an Int mask decides which overload
     * runs.
     */
    @JvmStatic
    fun setBorderedBackground(view: View?, color: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, dashWidth: Float, dashGap: Float) = ViewUtils2.setBorderedBackground(view, color, cornerRadius, borderColor, borderWidth, dashWidth, dashGap)

    /**
     * setClickListenerWithTracking, setLazyTrackedClickListener, setOnClickListenerWithTracking
     * and setTrackedClickListener take a lambda that supplies tracking data. This object only
     * passes the lambda on, so when it is called is decided in ViewUtils2.
     */
    @JvmStatic
    fun setClickListenerWithTracking(view: View?, dataProvider: () -> Any?, listener: View.OnClickListener?) = ViewUtils2.setClickListenerWithTracking(view, dataProvider, listener)

    @JvmStatic
    fun setCornerBackground(radius: Number, color: Int, view: View?) = ViewUtils2.setCornerBackground(radius, color, view)

    /**
     * The three-argument setCornerRadiiBackground puts the colour before the view. The view-first
     * form below adds a stroke colour, an optional defaultStrokeColor and a strokeWidth that
     * defaults to 0.
     */
    @JvmStatic
    fun setCornerRadiiBackground(color: Int, view: View?, radii: FloatArray) = ViewUtils2.setCornerRadiiBackground(color, view, radii)

    @JvmStatic
    @JvmOverloads
    fun setCornerRadiiBackground(view: View?, color: Int, radii: FloatArray, strokeColor: Int, defaultStrokeColor: Int? = null, strokeWidth: Int = 0) = ViewUtils2.setCornerRadiiBackground(view, color, radii, strokeColor, defaultStrokeColor, strokeWidth)

    /**
     * A Float or an Int radius picks the setCornerRadius overload; the type code and the view
     * follow in the same order in both.
     */
    @JvmStatic
    fun setCornerRadius(radius: Float, type: Int, view: View?) = ViewUtils2.setCornerRadius(radius, type, view)

    @JvmStatic
    fun setCornerRadius(radius: Int, type: Int, view: View?) = ViewUtils2.setCornerRadius(radius, type, view)

    /**
     * setData is overloaded for text, a TextView with ZTextData, and for images, an ImageView with
     * ImageData and a nullable aspect ratio that has no default here.
     */
    @JvmStatic
    fun setData(view: TextView?, data: ZTextData?) = ViewUtils2.setData(view, data)

    @JvmStatic
    fun setData(imageView: ImageView?, imageData: ImageData?, aspectRatio: Float?) = ViewUtils2.setData(imageView, imageData, aspectRatio)

    /**
     * This form builds the gradient from colour resource ids and defaults to TOP_BOTTOM. The
     * GradientColorData form below defaults to LEFT_RIGHT, so leaving the orientation out gives
     * different directions for the two.
     */
    @JvmStatic
    @JvmOverloads
    fun setGradientBackground(view: View?, colorResIds: IntArray, orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM, defaultsMask: Int = 0) = ViewUtils2.setGradientBackground(view, colorResIds, orientation, defaultsMask)

    @JvmStatic
    @JvmOverloads
    fun setGradientBackground(view: View?, gradientData: GradientColorData?, orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT) = ViewUtils2.setGradientBackground(view, gradientData, orientation)

    /**
     * setIconData accepts ZIconData or IconData with the same defaults: GONE when empty and no
     * colour override.
     */
    @JvmStatic
    @JvmOverloads
    fun setIconData(view: ZIconFontTextView?, data: ZIconData?, emptyVisibility: Int = View.GONE, colorCode: Int? = null) = ViewUtils2.setIconData(view, data, emptyVisibility, colorCode)

    @JvmStatic
    @JvmOverloads
    fun setIconData(view: ZIconFontTextView?, data: IconData?, emptyVisibility: Int = View.GONE, colorCode: Int? = null) = ViewUtils2.setIconData(view, data, emptyVisibility, colorCode)

    @JvmStatic
    fun setIconFontData(view: ZIconFontTextView?, data: ZIconData?) = ViewUtils2.setIconFontData(view, data)

    @JvmStatic
    @JvmOverloads
    fun setImage(imageView: ImageView?, imageData: ImageData?, aspectRatio: Float? = null) = ViewUtils2.setImage(imageView, imageData, aspectRatio)

    /**
     * The ImageData form of setImageData also takes a load callback at the end; the ZImageData
     * form below has none.
     */
    @JvmStatic
    @JvmOverloads
    fun setImageData(image: ImageView?, imageData: ImageData?, scaleRatio: Float? = null, heightRes: Int? = null, defaultsMask: Int = 0, onCompletion: ZImageLoader.ImageLoadCallback? = null) = ViewUtils2.setImageData(image, imageData, scaleRatio, heightRes, defaultsMask, onCompletion)

    @JvmStatic
    @JvmOverloads
    fun setImageData(image: ImageView?, imageData: ZImageData?, scaleRatio: Float? = null, heightRes: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setImageData(image, imageData, scaleRatio, heightRes, defaultsMask)

    /**
     * setImageDataWithSize, setImageDimensions and setImageSize share one signature of view, data,
     * aspect ratio and height resource, and call three separate ViewUtils2 methods.
     */
    @JvmStatic
    fun setImageDataWithSize(image: ImageView?, imageData: ImageData?, aspectRatio: Float, heightRes: Int) = ViewUtils2.setImageDataWithSize(image, imageData, aspectRatio, heightRes)

    @JvmStatic
    fun setImageDimensions(image: ImageView?, imageData: ImageData?, aspectRatio: Float, heightRes: Int) = ViewUtils2.setImageDimensions(image, imageData, aspectRatio, heightRes)

    @JvmStatic
    fun setImageScaleType(image: ImageView?, scaleType: com.zomato.ui.atomiclib.data.image.ScaleType?, defaultScaleType: ImageView.ScaleType) = ViewUtils2.setImageScaleType(image, scaleType, defaultScaleType)

    @JvmStatic
    fun setImageSize(image: ImageView?, imageData: ImageData?, aspectRatio: Float, heightRes: Int) = ViewUtils2.setImageSize(image, imageData, aspectRatio, heightRes)

    /**
     * Takes a pixel width and height for any View; setImageDimens below calls this with sizes read
     * from resources.
     */
    @JvmStatic
    fun setImageSize(image: View?, width: Int, height: Int) = ViewUtils2.setImageSize(image, width, height)

    /**
     * setWidthForItemsPerScreen below calls the same ViewUtils2 method with the same viewWidth
     * default of 1.
     */
    @JvmStatic
    @JvmOverloads
    fun setItemsPerScreenWidth(view: View?, itemsPerScreenRes: Int, viewWidth: Int = 1) = ViewUtils2.setItemsPerScreenWidth(view, itemsPerScreenRes, viewWidth)

    @JvmStatic
    fun setLayoutConfig(view: View?, config: LayoutConfigData?) = ViewUtils2.setLayoutConfig(view, config)

    @JvmStatic
    fun setLayoutConfigMargins(view: View?, layoutConfigData: LayoutConfigData?) = ViewUtils2.setLayoutConfigMargins(view, layoutConfigData)

    @JvmStatic
    fun setLayoutConfigPadding(view: View?, config: LayoutConfigData?) = ViewUtils2.setLayoutConfigPadding(view, config)

    @JvmStatic
    fun setLayoutGravity(gravity: Int, view: View?) = ViewUtils2.setLayoutGravity(gravity, view)

    /**
     * The paint, path, rect and gradient all come from the caller and are passed on, so a view can
     * keep them as fields and reuse them between draws. border and gradient may be null.
     */
    @JvmStatic
    fun drawGradientBorder(
        view: View,
        canvas: android.graphics.Canvas,
        border: com.zomato.ui.atomiclib.data.image.Border?,
        paint: android.graphics.Paint,
        path: android.graphics.Path,
        rect: android.graphics.Rect,
        gradient: android.graphics.LinearGradient?,
        borderWidth: Int,
        cornerRadii: FloatArray
    ) = ViewUtils2.drawGradientBorder(view, canvas, border, paint, path, rect, gradient, borderWidth, cornerRadii)

    /** A radial gradient through gradientColorArray filling a semicircle semiCircleDiameter px across. */
    @JvmStatic
    fun setRadialGradientBackground(view: View?, semiCircleDiameter: Float, gradientColorArray: IntArray) =
        ViewUtils2.setRadialGradientBackground(view, (semiCircleDiameter / 2).toInt(), gradientColorArray)

    @JvmStatic
    fun setLayoutWeight(view: View?, weight: Float?) = ViewUtils2.setLayoutWeight(view, weight)

    @JvmStatic
    fun setLazyTrackedClickListener(view: View?, dataProvider: () -> Any?, listener: View.OnClickListener?) = ViewUtils2.setLazyTrackedClickListener(view, dataProvider, listener)

    @JvmStatic
    @JvmOverloads
    fun setMarginDimens(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.setMarginDimens(view, start, top, end, bottom)

    /**
     * Its only extra parameter over setMarginDimens is defaultsMask, 0 by default. setMarginRes,
     * setMarginsRes and setMarginsFromDimens still forward to separate ViewUtils2 methods even
     * where their parameters match.
     */
    @JvmStatic
    @JvmOverloads
    fun setMarginRes(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setMarginRes(view, start, top, end, bottom, defaultsMask)

    @JvmStatic
    @JvmOverloads
    fun setMargins(view: View?, startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null) = ViewUtils2.setMargins(view, startMargin, topMargin, endMargin, bottomMargin)

    /**
     * One margin for all sides. A Kotlin call setMargins(v, 8) picks this form over the defaulted
     * multi-side one because it matches without defaults and takes a non-null Int; Java picks it
     * because int matches without boxing.
     */
    @JvmStatic
    fun setMargins(view: View?, margin: Int) = ViewUtils2.setMargins(view, margin)

    @JvmStatic
    @JvmOverloads
    fun setMarginsFromDimens(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.setMarginsFromDimens(view, start, top, end, bottom)

    /**
     * These two take non-null Ints for all four sides, unlike the defaulted forms above.
     */
    @JvmStatic
    fun setMarginsFromRes(view: View?, start: Int, top: Int, end: Int, bottom: Int) = ViewUtils2.setMarginsFromRes(view, start, top, end, bottom)

    @JvmStatic
    fun setMarginsFromResources(view: View?, start: Int, top: Int, end: Int, bottom: Int) = ViewUtils2.setMarginsFromResources(view, start, top, end, bottom)

    @JvmStatic
    @JvmOverloads
    fun setMarginsRes(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.setMarginsRes(view, start, top, end, bottom)

    @JvmStatic
    @JvmOverloads
    fun setOnClickListenerWithTracking(view: View?, dataProvider: () -> Any?, listener: View.OnClickListener? = null) = ViewUtils2.setOnClickListenerWithTracking(view, dataProvider, listener)

    @JvmStatic
    @JvmOverloads
    fun setOptionalMarginsFromResources(view: View?, startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setOptionalMarginsFromResources(view, startMargin, topMargin, endMargin, bottomMargin, defaultsMask)

    /**
     * setOutlineClipped and setOutlineWithRadius use the same radius, type, view order as the
     * corner helpers.
     */
    @JvmStatic
    fun setOutlineClipped(radius: Number, type: Int, view: View?) = ViewUtils2.setOutlineClipped(radius, type, view)

    @JvmStatic
    fun setOutlineWithRadius(radius: Number, type: Int, view: View?) = ViewUtils2.setOutlineWithRadius(radius, type, view)

    @JvmStatic
    @JvmOverloads
    fun setPaddingDimens(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.setPaddingDimens(view, start, top, end, bottom)

    @JvmStatic
    fun setPaddingFromConfig(view: View?, config: LayoutConfigData?) = ViewUtils2.setPaddingFromConfig(view, config)

    @JvmStatic
    fun setPaddingFromResources(view: View?, start: Int, top: Int, end: Int, bottom: Int) = ViewUtils2.setPaddingFromResources(view, start, top, end, bottom)

    @JvmStatic
    @JvmOverloads
    fun setPaddingRes(view: View?, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) = ViewUtils2.setPaddingRes(view, start, top, end, bottom)

    @JvmStatic
    @JvmOverloads
    fun setPaddingWithDefaults(view: View?, paddingStart: Int? = null, top: Int? = null, paddingEnd: Int? = null, bottom: Int? = null) = ViewUtils2.setPaddingWithDefaults(view, paddingStart, top, paddingEnd, bottom)

    /**
     * setRoundedBackground has seven overloads, told apart by argument types and order. They take
     * a Float radius, colour and view; a colour, view and radii array; Float or Int top and bottom
     * radii; view-first forms with one radius or a radii array plus a border; or ten arguments
     * with x and y radii for each corner.
     */
    @JvmStatic
    fun setRoundedBackground(radius: Float, color: Int, view: View?) = ViewUtils2.setRoundedBackground(radius, color, view)

    @JvmStatic
    fun setRoundedBackground(color: Int, view: View?, radii: FloatArray) = ViewUtils2.setRoundedBackground(color, view, radii)

    @JvmStatic
    fun setRoundedBackground(topRadius: Float, bottomRadius: Float, color: Int, view: View?) = ViewUtils2.setRoundedBackground(topRadius, bottomRadius, color, view)

    @JvmStatic
    fun setRoundedBackground(topRadius: Int, bottomRadius: Int, color: Int, view: View?) = ViewUtils2.setRoundedBackground(topRadius, bottomRadius, color, view)

    @JvmStatic
    @JvmOverloads
    fun setRoundedBackground(container: View?, bgColor: Int, cornerRadius: Float, borderColor: Int, strokeWidth: Int, drawable: GradientDrawable? = null) = ViewUtils2.setRoundedBackground(container, bgColor, cornerRadius, borderColor, strokeWidth, drawable)

    @JvmStatic
    @JvmOverloads
    fun setRoundedBackground(container: View?, bgColor: Int, cornerRadii: FloatArray, borderColor: Int, strokeWidth: Int, drawable: GradientDrawable? = null) = ViewUtils2.setRoundedBackground(container, bgColor, cornerRadii, borderColor, strokeWidth, drawable)

    /**
     * Each corner gets an x and a y radius, in the order top-left, top-right, bottom-right,
     * bottom-left, the same clockwise order as GradientDrawable's eight-value cornerRadii.
     */
    @JvmStatic
    fun setRoundedBackground(color: Int, view: View?, topLeft: Float, topLeftY: Float, topRight: Float, topRightY: Float, bottomRight: Float, bottomRightY: Float, bottomLeft: Float, bottomLeftY: Float) = ViewUtils2.setRoundedBackground(color, view, topLeft, topLeftY, topRight, topRightY, bottomRight, bottomRightY, bottomLeft, bottomLeftY)

    /**
     * Passing the corner radius as a Number, a FloatArray or a Float selects among these
     * rounded-with-border forms; the last two both default drawable to null and defaultsMask to 0.
     */
    @JvmStatic
    @JvmOverloads
    fun setRoundedBackgroundWithBorder(view: View?, bgColor: Int, cornerRadius: Number, borderColor: Int, borderWidth: Number, drawable: GradientDrawable? = null, defaultsMask: Int = 0) = ViewUtils2.setRoundedBackgroundWithBorder(view, bgColor, cornerRadius, borderColor, borderWidth, drawable, defaultsMask)

    @JvmStatic
    @JvmOverloads
    fun setRoundedBackgroundWithStroke(baseView: View?, backgroundColor: Int, cornerRadii: FloatArray, strokeColor: Int, strokeWidth: Int, drawable: GradientDrawable? = null, defaultsMask: Int = 0) = ViewUtils2.setRoundedBackgroundWithStroke(baseView, backgroundColor, cornerRadii, strokeColor, strokeWidth, drawable, defaultsMask)

    @JvmStatic
    @JvmOverloads
    fun setRoundedBackgroundWithStroke(baseView: View?, backgroundColor: Int, cornerRadius: Float, strokeColor: Int, strokeWidth: Int, drawable: GradientDrawable? = null, defaultsMask: Int = 0) = ViewUtils2.setRoundedBackgroundWithStroke(baseView, backgroundColor, cornerRadius, strokeColor, strokeWidth, drawable, defaultsMask)

    @JvmStatic
    fun setRoundedCornerBackground(radius: Number, color: Int, view: View?) = ViewUtils2.setRoundedCornerBackground(radius, color, view)

    /**
     * Here the colour may be null and both radii are Numbers; this top and bottom form is told
     * apart from the three-argument one by its fourth argument.
     */
    @JvmStatic
    fun setRoundedCornerBackground(topRadius: Number, bottomRadius: Number, color: Int?, view: View?) = ViewUtils2.setRoundedCornerBackground(topRadius, bottomRadius, color, view)

    @JvmStatic
    fun setRoundedCorners(radius: Number, type: Int, view: View?) = ViewUtils2.setRoundedCorners(radius, type, view)

    @JvmStatic
    fun setRoundedOutline(radius: Float, type: Int, view: View?) = ViewUtils2.setRoundedOutline(radius, type, view)

    @JvmStatic
    fun setRoundedOutline(view: View?, radius: Int) = ViewUtils2.setRoundedOutline(view, radius)

    @JvmStatic
    fun setRoundedRectBackground(radius: Number, color: Int, view: View?) = ViewUtils2.setRoundedRectBackground(radius, color, view)

    @JvmStatic
    @JvmOverloads
    fun setRoundedRectBackground(view: View?, solidColor: Int, cornerRadius: Number, strokeColor: Int, strokeWidth: Number, drawable: GradientDrawable? = null) = ViewUtils2.setRoundedRectBackground(view, solidColor, cornerRadius, strokeColor, strokeWidth, drawable)

    @JvmStatic
    fun setRoundedStrokeBackground(view: View?, color: Int, radius: Number, strokeColor: Int, strokeWidth: Number) = ViewUtils2.setRoundedStrokeBackground(view, color, radius, strokeColor, strokeWidth)

    @JvmStatic
    @JvmOverloads
    fun setSeparatorData(view: com.zomato.ui.atomiclib.atom.ZSeparator?, data: com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator?, defaultColorRes: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setSeparatorData(view, data, defaultColorRes, defaultsMask)

    @JvmStatic
    @JvmOverloads
    fun setSeparatorData(view: com.zomato.ui.atomiclib.atom.ZSeparator?, data: com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType?, defaultColorRes: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setSeparatorData(view, data, defaultColorRes, defaultsMask)

    /**
     * setStateColors further down calls the same ViewUtils2 method with the same arguments.
     */
    @JvmStatic
    fun setShadowColors(view: View?, ambientColor: Int, spotColor: Int) = ViewUtils2.setShadowColors(view, ambientColor, spotColor)

    /** Sets up a floating snackbar snippet after its rounded background: the standard shadow (View.applyShadow). */
    @JvmStatic
    fun setupView(view: View?) {
        // A null view is skipped; applyShadow is called on the view directly, not through
        // ViewUtils2.
        view?.applyShadow()
    }

    @JvmStatic
    @JvmOverloads
    fun setSpacing(view: View?, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) = ViewUtils2.setSpacing(view, left, top, right, bottom)

    @JvmStatic
    fun setStepperData(stepper: com.zomato.ui.atomiclib.molecules.ZStepper?, data: com.zomato.ui.atomiclib.data.stepper.ZStepperData?) = ViewUtils2.setStepperData(stepper, data)

    /**
     * The optional radius and stroke colour default to null and the stroke width to 0; the
     * FloatArray form below needs every value.
     */
    @JvmStatic
    @JvmOverloads
    fun setStrokedBackground(view: View?, color: Int, cornerRadius: Float? = null, strokeColor: Int? = null, strokeWidth: Int = 0) = ViewUtils2.setStrokedBackground(view, color, cornerRadius, strokeColor, strokeWidth)

    @JvmStatic
    fun setStrokedBackground(view: View?, color: Int, cornerRadii: FloatArray, strokeColor: Int, strokeWidth: Int) = ViewUtils2.setStrokedBackground(view, color, cornerRadii, strokeColor, strokeWidth)

    @JvmStatic
    fun setText(view: TextView?, text: CharSequence?) = ViewUtils2.setText(view, text)

    /**
     * Java can leave off trailing arguments from emptyVisibility onward. Here emptyVisibility and
     * isClickable may be null and default to GONE and false, while setTextDataWithOptions and the
     * data form of setTextOrHide below take a non-null emptyVisibility.
     */
    @JvmStatic
    @JvmOverloads
    fun setTextData(view: TextView?, data: ZTextData?, emptyVisibility: Int? = View.GONE, isClickable: Boolean? = false, markdownVersion: Int? = null, textColor: Int? = null, defaultsMask: Int = 0) = ViewUtils2.setTextData(view, data, emptyVisibility, isClickable, markdownVersion, textColor, defaultsMask)

    @JvmStatic
    @JvmOverloads
    fun setTextDataWithOptions(view: TextView?, data: ZTextData?, emptyVisibility: Int = View.GONE, textColor: Int? = null) = ViewUtils2.setTextDataWithOptions(view, data, emptyVisibility, textColor)

    /**
     * setTextOrHide takes plain text or ZTextData; the data form adds an empty visibility and an
     * optional colour.
     */
    @JvmStatic
    fun setTextOrHide(view: TextView?, text: CharSequence?) = ViewUtils2.setTextOrHide(view, text)

    @JvmStatic
    @JvmOverloads
    fun setTextOrHide(view: TextView?, data: ZTextData?, emptyVisibility: Int = View.GONE, textColor: Int? = null) = ViewUtils2.setTextOrHide(view, data, emptyVisibility, textColor)

    @JvmStatic
    fun setTextViewData(view: TextView?, data: ZTextData?) = ViewUtils2.setTextViewData(view, data)

    @JvmStatic
    fun setTopBottomCornerRadius(topRadius: Float, bottomRadius: Float, color: Int, view: View?) = ViewUtils2.setTopBottomCornerRadius(topRadius, bottomRadius, color, view)

    @JvmStatic
    fun setTopCornerRadius(radius: Float, color: Int, view: View?) = ViewUtils2.setTopCornerRadius(radius, color, view)

    @JvmStatic
    fun setTrackedClickListener(view: View?, dataProvider: () -> Any?, listener: View.OnClickListener?) = ViewUtils2.setTrackedClickListener(view, dataProvider, listener)

    /**
     * This overload takes the tracking data itself rather than a lambda that supplies it. With
     * only two arguments this is the only match, since the lambda form above has no default for
     * the listener.
     */
    @JvmStatic
    @JvmOverloads
    fun setTrackedClickListener(view: View?, data: Any?, listener: View.OnClickListener? = null) = ViewUtils2.setTrackedClickListener(view, data, listener)

    @JvmStatic
    fun setViewAlpha(view: View?, alpha: Float) = ViewUtils2.setViewAlpha(view, alpha)

    @JvmStatic
    fun setViewMargins(view: View?, start: Int, top: Int, end: Int, bottom: Int) = ViewUtils2.setViewMargins(view, start, top, end, bottom)

    @JvmStatic
    @JvmOverloads
    fun setViewPadding(view: View?, paddingStart: Int? = null, paddingTop: Int? = null, paddingEnd: Int? = null, paddingBottom: Int? = null) = ViewUtils2.setViewPadding(view, paddingStart, paddingTop, paddingEnd, paddingBottom)

    /**
     * width may be null but height may not.
     */
    @JvmStatic
    fun setViewSize(view: View?, width: Int?, height: Int) = ViewUtils2.setViewSize(view, width, height)

    /**
     * width is any Number; it is converted in ViewUtils2.
     */
    @JvmStatic
    fun setViewWidth(view: View?, width: Number) = ViewUtils2.setViewWidth(view, width)

    @JvmStatic
    fun setZIconData(view: ZIconFontTextView?, data: ZIconData?) = ViewUtils2.setZIconData(view, data)

    @JvmStatic
    @JvmOverloads
    fun setZImageData(image: ImageView?, imageData: ZImageData?, scaleRatio: Float? = null) = ViewUtils2.setZImageData(image, imageData, scaleRatio)

    @JvmStatic
    fun setZTextData(textView: TextView?, textData: ZTextData?) = ViewUtils2.setZTextData(textView, textData)

    /**
     * toPixelSize, toPixels and toPx are further names for dp conversion, each forwarding to its
     * own ViewUtils2 target.
     */
    @JvmStatic
    fun toPixelSize(dp: Int) = ViewUtils2.toPixelSize(dp)

    @JvmStatic
    fun toPixelSize(dp: Int, context: Context?) = ViewUtils2.toPixelSize(dp, context)

    @JvmStatic
    fun toPixels(dp: Int) = ViewUtils2.toPixels(dp)

    @JvmStatic
    fun toPixels(dp: Float) = ViewUtils2.toPixels(dp)

    @JvmStatic
    fun toPx(dp: Int, context: Context?) = ViewUtils2.toPx(dp, context)

    fun toPx(dp: Int): Int = ViewUtils2.dpToPx(dp)

    /** The ZTextView type (size and weight code) of a font. */
    fun getTextSizeCode(data: TextSizeData): Int = data.buildTextSize()

    /** The text appearance for a font weight (300 to 900): bold from 600 up, else regular. */
    fun getTextAppearanceRes(weight: Int): Int =
        if (weight >= 600) R.style.TextAppearance_Sushi_Bold else R.style.TextAppearance_Sushi_Regular

    /**
     * The declared Int return type means this compiles only while ViewUtils2.dpToPx(Float) returns
     * an Int.
     */
    fun toPx(dp: Float): Int = ViewUtils2.dpToPx(dp)

    /**
     * updateMargins is the wrapper whose defaults cover all four sides plus a mask of 0, so every
     * argument after the view is optional.
     */
    @JvmStatic
    @JvmOverloads
    fun updateMargins(view: View?, startMargin: Int? = null, topMargin: Int? = null, endMargin: Int? = null, bottomMargin: Int? = null, defaultsMask: Int = 0) = ViewUtils2.updateMargins(view, startMargin, topMargin, endMargin, bottomMargin, defaultsMask)

    // endregion same as ViewUtils2

    // region ViewUtils only
    /**
     * A server tag size ("large", "medium", "small", "mini") as a SushiTag size index.
     */
    @JvmStatic
    fun resolveTagSize(size: String) = ViewUtils2.sizeNameToIndex(size)

    /**
     * A null text is parsed as an empty string, so the result is never null; dashedLineStyle may
     * be null and goes to MarkdownParser as is.
     */
    @JvmStatic
    fun parseMarkdown(context: Context?, text: String?, linkEnabled: Boolean, markdownVersion: Int, dashedLineStyle: com.zomato.ui.atomiclib.utils.DashedLineStyle?): CharSequence =
        MarkdownParser.parse(text ?: "", linkEnabled, context, markdownVersion, dashedLineStyle)

    /**
     * The text with the prefix icon before it and the suffix icon after it, both drawn in the
     * icon font at textSize in color; blank icon codes are left out.
     */
    @JvmStatic
    fun addIconsToSpannable(context: Context, text: CharSequence, color: Int, suffixIcon: String?, prefixIcon: String?, textSize: Float): CharSequence {
        // Codes are listed prefix first, then suffix, the same left-to-right order as the markers
        // added below. Blank codes are dropped and get no marker either; for example, prefix "a"
        // with a blank suffix gives ["a"] and only a leading marker.
        val icons = listOfNotNull(prefixIcon?.takeIf { it.isNotBlank() }, suffixIcon?.takeIf { it.isNotBlank() })
        // With no usable icon, the same text object is returned with its spans and is not copied.
        if (icons.isEmpty()) return text
        // The builder copies text with its spans and adds '$ ' before and ' $' after, each only
        // for an icon that passed the filter above. The isNullOrBlank checks mirror the takeIf
        // checks, so the number of markers always equals the number of codes.
        val withPlaceholders = SpannableStringBuilder().apply {
            if (!prefixIcon.isNullOrBlank()) append("$ ")
            append(text)
            if (!suffixIcon.isNullOrBlank()) append(" $")
        }
        // The per-icon colour and size arrays are null here, and the single color and textSize are
        // passed as the last two arguments instead.
        return TextIconSupportUtils.buildIconText(context, withPlaceholders, icons.toTypedArray(), null, null, false, textSize, color)
    }

    /**
     * As addIconsToSpannable for plain text; null when there is no text.
     */
    @JvmStatic
    fun addIconsToText(context: Context, text: String?, color: Int, suffixIcon: String?, prefixIcon: String?, textSize: Float): CharSequence? =
        text?.let { addIconsToSpannable(context, it, color, suffixIcon, prefixIcon, textSize) }

    /** The colours of the shadow that the view's elevation casts (ambient, then spot). */
    @JvmStatic
    fun setStateColors(view: View?, ambientColor: Int, spotColor: Int) = ViewUtils2.setShadowColors(view, ambientColor, spotColor)

    /** Sizes image from two dimension resources; the image itself is loaded elsewhere. */
    @JvmStatic
    fun setImageDimens(image: View?, imageData: ImageData?, widthRes: Int, heightRes: Int) {
        // imageData is not read; the size comes only from the two dimension resources.
        if (image == null) return
        // getDimensionPixelSize rounds to whole pixels and turns any non-zero size under one pixel
        // into 1 px, so a side is 0 only when its resource is 0.
        ViewUtils2.setImageSize(image, image.resources.getDimensionPixelSize(widthRes), image.resources.getDimensionPixelSize(heightRes))
    }

    /**
     * Needs one dimension resource id for each of the four sides; none can be left out.
     */
    @JvmStatic
    fun setSpacingDimens(view: View?, start: Int, top: Int, end: Int, bottom: Int) = ViewUtils2.setSpacingDimens(view, start, top, end, bottom)

    /** A size in dp (e.g. an image's width) in whole pixels. */
    @JvmStatic
    fun scaleSize(size: Int): Int = ViewUtils2.dpToPx(size)

    /**
     * Passes only the view, data and ratio, leaving out the height resource, mask and callback
     * that ViewUtils.setImageData accepts.
     */
    @JvmStatic
    fun setImageFromData(image: ImageView?, imageData: ImageData?, scaleRatio: Float?) = ViewUtils2.setImageData(image, imageData, scaleRatio)

    /**
     * Another name for setItemsPerScreenWidth above, with the same viewWidth default of 1.
     */
    @JvmStatic
    @JvmOverloads
    fun setWidthForItemsPerScreen(view: View?, itemsPerScreenRes: Int, viewWidth: Int = 1) = ViewUtils2.setItemsPerScreenWidth(view, itemsPerScreenRes, viewWidth)

    /** The same, for calls that also pass a default placeholder and a defaults mask (not read). */
    @JvmStatic
    fun setWidthForItemsPerScreen(view: View?, itemsPerScreenRes: Int, viewWidth: Int, unusedDefault: Int, defaultsMask: Int) =
        ViewUtils2.setItemsPerScreenWidth(view, itemsPerScreenRes, viewWidth)
    /** text cut to its first maxLen characters, between prefix and suffix. */
    @JvmStatic
    fun truncateText(maxLen: Int, text: String, prefix: String, suffix: String): String =
        prefix + (if (text.length > maxLen) text.substring(0, maxLen) else text) + suffix

    /** amount written with the given currency formatter. */
    @JvmStatic
    fun formatAmount(amount: java.math.BigDecimal, formatter: java.text.DecimalFormat): String = formatter.format(amount)

    /** The gap between textView's text and its compound drawables, in px. */
    @JvmStatic
    fun setDrawablePadding(textView: TextView?, padding: Float) {
        // Converting the Float to Int truncates toward zero: 4.7f gives 4 px. A null view does
        // nothing.
        textView?.compoundDrawablePadding = padding.toInt()
    }

    /** Fills view with color (transparent when null) and rounds only its bottom corners by radius. */
    @JvmStatic
    fun setBottomCornerRadius(view: View?, radius: Float, color: Int?) = ViewUtils2.setRoundedBackground(0f, radius, color ?: Color.TRANSPARENT, view)

    /**
     * Gives a shimmer view its colours: base (the resting colour) and highlight (the sweeping band).
     */
    @JvmStatic
    fun setShimmerColors(view: View?, baseColor: Int, highlightColor: Int) {
        // The view's runtime type picks the API. A ShimmerFrameLayout gets a whole new Shimmer
        // from a fresh ColorHighlightBuilder, so any setting not made here goes back to the
        // builder's default. The molecules ShimmerLayout takes only the highlight colour, so
        // baseColor is unused for it. Any other view, or null, is left alone.
        when (view) {
            is com.facebook.shimmer.ShimmerFrameLayout -> view.setShimmer(
                com.facebook.shimmer.Shimmer.ColorHighlightBuilder().setBaseColor(baseColor).setHighlightColor(highlightColor).build()
            )
            is com.zomato.ui.atomiclib.molecules.ShimmerLayout -> view.setShimmerColor(highlightColor)
        }
    }

    /**
     * Sizes view so that itemsPerScreen of them fill the screen width less edgeSpacingCount base
     * spacings, with the given height.
     */
    @JvmStatic
    fun setItemWidthForScreen(view: View?, itemsPerScreen: Float, edgeSpacingCount: Int, height: Int) {
        // Null views and non-positive item counts return early; without the check a count of 0
        // would divide by zero below.
        if (view == null || itemsPerScreen <= 0f) return
        // The width left for items is the screen width less edgeSpacingCount base spacings.
        // Example: a 1080 px screen with two spacings of 16 px leaves 1048 px.
        val available = ViewUtils2.getScreenWidth(view.context) - edgeSpacingCount * view.resources.getDimensionPixelSize(R.dimen.sushi_spacing_base)
        // Existing params are reused and edited, so they keep their class and margins; only a view
        // without params gets new plain ones, and their width is overwritten on the next line.
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height)
        // The division is done in Float and toInt truncates: 1048 / 2.5 is 419.2, giving 419 px.
        params.width = (available / itemsPerScreen).toInt()
        params.height = height
        // Assigning layoutParams again, even the same object, requests a new layout so the new
        // size takes effect.
        view.layoutParams = params
    }

    /**
     * Rounds imageView by the shape its image data names: circleRadius for circle/circular,
     * roundedRadius for rounded, rectangleRadius for rectangle, defaultRadius when no shape is given.
     */
    @JvmStatic
    fun setCornerRadiusByType(imageData: ImageData?, imageView: ZRoundedImageView?, defaultRadius: Float, roundedRadius: Float, circleRadius: Float, rectangleRadius: Float) {
        // A null image view skips everything. The when has no else, so it compiles only while its
        // branches cover every ImageType value plus null; adding a value to ImageType causes a
        // compile error here until that value gets a branch.
        imageView?.setCornerRadius(
            when (imageData?.type) {
                // CIRCLE and CIRCULAR share circleRadius.
                com.zomato.ui.atomiclib.data.image.ImageType.CIRCLE, com.zomato.ui.atomiclib.data.image.ImageType.CIRCULAR -> circleRadius
                com.zomato.ui.atomiclib.data.image.ImageType.ROUNDED -> roundedRadius
                com.zomato.ui.atomiclib.data.image.ImageType.RECTANGLE -> rectangleRadius
                // The null branch covers both null imageData and data whose type is null.
                null -> defaultRadius
            }
        )
    }

    /**
     * Fills view with bgColor in a shape of cornerRadii stroked by strokeWidth of borderColor, with a
     * ripple of rippleColor over it that stays inside the shape.
     */
    @JvmStatic
    fun setRippleBorderBackground(view: View?, bgColor: Int, cornerRadii: FloatArray, borderColor: Int, rippleColor: Int, strokeWidth: Int) {
        // A null view returns before any drawable is built.
        if (view == null) return
        // Fill, radii and stroke go on one drawable; cornerRadii takes x and y pairs for each
        // corner, so the array must hold at least eight values.
        val content = GradientDrawable().apply {
            setColor(bgColor)
            this.cornerRadii = cornerRadii
            setStroke(strokeWidth, borderColor)
        }
        // The white mask gets the same radii and is given to createRippleDrawable as the mask, so
        // the ripple follows the rounded outline rather than the view's rectangle.
        val mask = GradientDrawable().apply {
            setColor(Color.WHITE)
            this.cornerRadii = cornerRadii
        }
        // Assigning the background replaces whatever the view had before.
        view.background = ViewUtils2.createRippleDrawable(rippleColor, content, mask)
    }

    /**
     * Fills layout with one row of subtitles: each is its prefix image (prefixSize px square) or
     * prefix icon followed by its text, and subtitles are parted by " | ".
     */
    @JvmStatic
    fun addHorizontalSubtitleViews(context: Context, subtitles: List<com.zomato.ui.atomiclib.data.text.TextData>, layout: LinearLayout, prefixSize: Int) {
        // Old children are removed first, so calling this again rebuilds the row instead of adding
        // to it; an empty list leaves the layout empty.
        layout.removeAllViews()
        // For each subtitle the order is separator (except for the first), then prefix view, then
        // text. Example: three subtitles, the first with a prefix image and the others with none,
        // give image, text, separator, text, separator, text, six children in all.
        subtitles.forEachIndexed { index, subtitle ->
            if (index > 0) {
                // Separators and subtitle texts use the same text view type, so they share size
                // and weight.
                layout.addView(ZTextView(context).apply {
                    setTextViewType(22)
                    text = " | "
                })
            }
            // The prefix image gets an explicit square of prefixSize px; the icon branch after ?:
            // runs when prefixImage is null.
            subtitle.prefixImage?.let { image ->
                val imageView = ZRoundedImageView(context)
                imageView.layoutParams = LinearLayout.LayoutParams(prefixSize, prefixSize)
                // The view is added before its data is bound, as are the icon and text below, so
                // each view is already in the layout when it is set.
                layout.addView(imageView)
                // setImageData is called with two arguments, so its other parameters take
                // ViewUtils2's declared defaults.
                ViewUtils2.setImageData(imageView, image)
            } ?: subtitle.prefixIcon?.let { icon ->
                val iconView = ZIconFontTextView(context)
                // The icon view is given no params of its own, so addView gives it the
                // LinearLayout's default layout params.
                layout.addView(iconView)
                ViewUtils2.setIconData(iconView, icon)
            }
            val textView = ZTextView(context)
            layout.addView(textView)
            // Each subtitle's TextData is wrapped by ZTextData.create with the same type as the
            // separators before binding. The other parameters of setTextData take ViewUtils2's
            // declared defaults.
            ViewUtils2.setTextData(textView, ZTextData.create(22, subtitle))
        }
    }
    // endregion ViewUtils only
}
