/*
 * Shows a vertical text snippet: a title, three subtitles, a prefix icon, an optional zig-zag top
 * separator and a leading image or Lottie animation, all bound from a ZTextSnippetType5Data, with
 * taps forwarded to an optional ClickListener. The init block inflates a fixed layout and caches
 * its child views and padding sizes. setData stores the data in dataHolder, which the click
 * handler reads at tap time. Padding is chosen last because it depends on the visibility that
 * subtitle1 received earlier in the same call.
 */
package com.zomato.ui.lib.organisms.snippets.textsnippet.type5

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZigZagSeparator
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.helper.SnippetTagHelper

/**
 * When the view is inflated from XML, clickListener stays null, so taps reach no listener.
 */
class ZTextSnippetType5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val clickListener: ClickListener? = null
) : LinearLayout(context, attrs, defStyleAttr), DataHolder<ZTextSnippetType5Data> {

    val prefixIcon: ZIconFontTextView
    val subtitle1: ZTextView
    val subtitle2: ZTextView
    val subtitle3: ZTextView
    val title: ZTextView
    val titleContainer: LinearLayout
    val prefixImage: ZRoundedImageView
    val topSeparator: ZigZagSeparator
    val lottieAnimationView: ZLottieAnimationView
    val sidePaddingSmall: Int
    val sidePaddingLarge: Int
    val dimen0: Int
    /**
     * Holds the last non-null data passed to setData; it stays null until the first bind.
     */
    var dataHolder: ZTextSnippetType5Data? = null

    interface ClickListener {
        fun onTextSnippetType5Clicked(actionItemData: ActionItemData?)
    }

    init {
        resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
        inflate(context, R.layout.layout_text_snippet_type_5, this)
        prefixIcon = findViewById(R.id.prefixIcon)
        subtitle1 = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        subtitle3 = findViewById(R.id.subtitle3)
        title = findViewById(R.id.title)
        titleContainer = findViewById(R.id.titleContainer)
        prefixImage = findViewById(R.id.prefix_image)
        topSeparator = findViewById(R.id.top_separator)
        lottieAnimationView = findViewById(R.id.lottie_animation_view)
        // The lambdas read dataHolder on every tap, so the reported action comes from the most
        // recently bound data rather than the data present at construction.
        ViewUtils.setClickListenerWithTracking(this, { dataHolder }) {
            clickListener?.onTextSnippetType5Clicked(dataHolder?.clickAction)
        }
        // Applied after inflation so the snippet fills the parent's width and wraps its content
        // height.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = VERTICAL

        sidePaddingSmall = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
        sidePaddingLarge = resources.getDimensionPixelOffset(R.dimen.size_40)
        dimen0 = resources.getDimensionPixelOffset(R.dimen.dimen_0)
    }

    override fun setData(data: ZTextSnippetType5Data?) {
        // Null data returns early and leaves every view showing whatever was bound before.
        data ?: return
        dataHolder = data

        if (data.topSeparator != null) {
            topSeparator.visibility = VISIBLE
            topSeparator.setData(data.topSeparator)
        } else {
            topSeparator.visibility = GONE
        }

        ViewUtils.setIconData(prefixIcon, data.prefixIconData)
        // The title is shown only when titleData exists and its text is non-empty; otherwise it is
        // hidden.
        data.titleData?.takeIf { it.text.isNotEmpty() }?.let { titleData ->
            title.visibility = VISIBLE
            // Only the value 1 triggers markdown parsing; any other value or null renders the text
            // as given.
            val text = if (titleData.isMarkdownText == 1) {
                ViewUtils.parseMarkdownText(
                    title.context,
                    titleData.text
                        .toString()
                )
            } else {
                titleData.text
            }
            title.setText(
                ViewUtils.getTextWithEndIcon(
                    context, titleData.iconEndCode, text,
                    ViewUtils.getDimensionFloat(R.dimen.sushi_textsize_400, context),
                    titleData.getTextColor(context),
                    titleData.getIconEndColor(context),
                    ViewUtils.getDimensionFloat(R.dimen.sushi_textsize_200, context)
                )
            )
            title.setTextColor(titleData.getTextColor(context))
            title.setTextViewType(titleData.type ?: 29)
            // The same gravity, START by default, aligns the text inside the title and places
            // titleContainer, so both align the same way.
            val gravity = titleData.textAlignment?.let { ViewUtils.getGravityFromAlignment(it) } ?: Gravity.START
            title.gravity = gravity
            ViewUtils.setLayoutGravity(gravity, titleContainer)
        } ?: run { title.visibility = GONE }

        ViewUtils.setTextData(subtitle1, data.subtitle1Data)
        val subtitle1Data = data.subtitle1Data
        val subtitle1Gravity =
            subtitle1Data?.textAlignment?.let { ViewUtils.getGravityFromAlignment(it) } ?: Gravity.START
        subtitle1.gravity = subtitle1Gravity
        ViewUtils.setLayoutGravity(subtitle1Gravity, subtitle1)

        ViewUtils.setTextData(subtitle2, data.subtitle2Data, isClickable = data.subtitle2Data?.isClickable ?: false)

        // This reads dataHolder, which already equals data since it was assigned at the top of
        // setData.
        ViewUtils.setTextData(subtitle3, dataHolder?.subtitle3Data)

        (data.leftImageData?.takeIf { !it.url.isNullOrEmpty() })?.let { imageData ->
            prefixImage.visibility = VISIBLE
            lottieAnimationView.visibility = GONE
            ViewUtils.loadImage(prefixImage, imageData)
            // A 16dp square is the starting size; calculateSize combines it with the image's
            // width, height and aspect ratio, and the returned pair is applied as width and
            // height.
            val size = AtomicLibGlobals.getDimensionSize(R.dimen.dimen_16)
            SnippetTagHelper.calculateSize(
                size,
                size,
                imageData.width,
                imageData.height,
                imageData.aspectRatio
            ).apply {
                ViewUtils.setViewSize(prefixImage, first, second)
            }
        } ?: run { prefixImage.visibility = GONE }

        (data.leftImageData?.animationData?.takeIf { !it.url.isNullOrEmpty() })?.let { animationData ->
            prefixImage.visibility = GONE
            lottieAnimationView.visibility = VISIBLE
            lottieAnimationView.setAnimationFromUrl(animationData.url)
            lottieAnimationView.repeatCount = LottieDrawable.INFINITE
            lottieAnimationView.playAnimation()
        } ?: run { lottieAnimationView.visibility = GONE }

        // Without layoutConfigData, vertical padding is zero unless a border is set, in which case
        // it is dimen_10. Horizontal padding is the larger size when subtitle1 is visible. For
        // example, with a border and no subtitle1, the padding is sushi_spacing_loose on the sides
        // and dimen_10 on the top and bottom.
        if (dataHolder?.layoutConfigData == null) {
            val padding =
                if (data.border == null) dimen0 else AtomicLibGlobals.getDimensionOffset(R.dimen.dimen_10)
            if (subtitle1.visibility == View.VISIBLE) {
                setPadding(sidePaddingLarge, padding, sidePaddingLarge, padding)
            } else {
                setPadding(sidePaddingSmall, padding, sidePaddingSmall, padding)
            }
        } else {
            // The layout config supplies both margins and padding, replacing the computed padding
            // entirely.
            ViewUtils.setLayoutConfigMargins(this, dataHolder?.layoutConfigData)
            ViewUtils.setLayoutConfigPadding(this, dataHolder?.layoutConfigData)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
