/*
 * Renders a header snippet from SnippetHeaderType4DataV2: a title with an optional left image, a
 * subtitle with an optional prefix image and clickable suffix text, an optional right image, two
 * separators, padding and an optional bordered background. Child views are looked up once in
 * onChildAdded. setData then stores currentData and applies each section in turn. The separator
 * and background steps and both click handlers read currentData, so they rely on setData having
 * assigned it first. Clicks on the whole view and on the subtitle suffix are forwarded to the
 * optional interaction.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.interfaces.SnippetInteraction
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.recyclerview.ShimmerInflateLayout
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setGradientBackground
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.setRoundedRectBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType4DataV2
import com.zomato.ui.lib.utils.setAspectRatioSize

class SnippetHeaderType4ViewV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: HeaderType4Interaction? = null
) : ShimmerInflateLayout(context, attrs, defStyleAttr), DataHolder<SnippetHeaderType4DataV2> {
    /**
     * The lateinit view references are assigned in onChildAdded and must not be read before it
     * runs.
     */
    lateinit var title: ZTextView
    lateinit var leftImage: ZRoundedImageView
    lateinit var rightImage: ZRoundedImageView
    lateinit var subtitlePrefixImage: ZRoundedImageView
    lateinit var subtitle: ZTextView
    lateinit var suffixSpan: ClickableSpan
    lateinit var leftSeparator: View
    lateinit var rightSeparator: View
    lateinit var currentData: SnippetHeaderType4DataV2

    /**
     * Corner-size value for the bordered background, stored as a float.
     */
    private val macroSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro).toFloat()
    /**
     * Size value for the bordered background, stored as an int pixel offset.
     */
    private val picoSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)

    override fun getLayoutId(): Int = R.layout.snippet_header_type_4_v2

    /**
     * Receives both the whole-snippet click and the subtitle suffix click; with no interaction
     * set, both are ignored.
     */
    interface HeaderType4Interaction : SnippetInteraction {
        fun onHeaderType4Clicked(data: SnippetHeaderType4DataV2?)
        fun onSuffixButtonClicked(data: TextData?)
    }

    override fun onChildAdded(child: View) {
        title = findViewById(R.id.title)
        leftImage = findViewById(R.id.left_image)
        rightImage = findViewById(R.id.right_image)
        subtitlePrefixImage = findViewById(R.id.subtitle_prefix_image)
        subtitle = findViewById(R.id.subtitle)
        leftSeparator = findViewById(R.id.left_separator)
        rightSeparator = findViewById(R.id.right_separator)

        setOnClickListener {
            interaction?.onHeaderType4Clicked(currentData)
        }

        // This one span instance is reused for every bound item, and it reads currentData when
        // clicked, so it always reports the subtitle of the latest setData call.
        suffixSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                interaction?.onSuffixButtonClicked(currentData.subtitle)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Drops the default link underline so the suffix keeps the subtitle's own styling.
                ds.isUnderlineText = false
            }
        }
    }

    /**
     * Requires currentData to be set, since the hide check, gradient and colour are read from it
     * rather than from a parameter.
     */
    fun setupSeparator(
        separator: View,
        orientation: GradientDrawable.Orientation,
        shouldHide: Boolean?
    ) {
        // A null shouldShowSeparator counts as shown; only an explicit false or a true shouldHide
        // hides the separator.
        if (currentData.shouldShowSeparator == false || shouldHide == true) {
            separator.visibility = View.GONE
            return
        }

        separator.visibility = View.VISIBLE

        val separatorGradient = currentData.separatorGradient

        // A gradient takes precedence over a flat colour; if the colour data resolves to null, it
        // falls back to sushi_grey_100.
        if (separatorGradient != null) {
            separator.setGradientBackground(
                separatorGradient,
                orientation = orientation
            )
        } else {
            val colorData: ColorData? = currentData.separatorColor
            val colorInt = getColorFromData(context, colorData)
            separator.setBackgroundColor(
                colorInt
                    ?: ContextCompat.getColor(context, R.color.sushi_grey_100)
            )
        }
    }

    override fun setData(data: SnippetHeaderType4DataV2?) {
        data ?: return

        currentData = data

        setupTitleAndSubtitle(data)
        setupLeftImage(data)
        setupRightImage(data)
        // The left and right separators get mirrored gradient orientations so the two sides are
        // symmetric.
        setupSeparator(
            leftSeparator,
            GradientDrawable.Orientation.RIGHT_LEFT,
            currentData.shouldHideLeftSeparator
        )
        setupSeparator(
            rightSeparator,
            GradientDrawable.Orientation.LEFT_RIGHT,
            currentData.shouldHideRightSeparator
        )
        setupPadding(data)
        setupBackground(data)
    }

    private fun setupTitleAndSubtitle(data: SnippetHeaderType4DataV2) {
        // The title is always drawn in sushi_grey_800, whatever colour the title data carries.
        val zTextData = ZTextData.create(13, data.title, color = R.color.sushi_grey_800)

        title.setTextData(zTextData)

        // Sizes the prefix image with ratio 1f from dimen_14 before loading it.
        subtitlePrefixImage.setAspectRatioSize(data.subtitle?.prefixImage, ratio = 1f, dimenRes = R.dimen.dimen_14)
        subtitlePrefixImage.setImageData(data.subtitle?.prefixImage, null)

        // This local holds the suffix text and shadows the member ClickableSpan, which is why the
        // member is passed below with a this@ qualifier.
        val suffixSpan = data.subtitle?.suffixButton?.text

        // A null or empty suffix text falls through to plain subtitle text with no click handling.
        if (!suffixSpan.isNullOrEmpty()) {

            subtitle.visibility = View.VISIBLE
            ViewUtils2.setTextWithSuffixButton(subtitle, data.subtitle, this@SnippetHeaderType4ViewV2.suffixSpan)

        } else {
            // not spannable
            val zTextData = ZTextData.create(2, data.subtitle, color = R.color.sushi_grey_500)
            subtitle.setTextData(zTextData)

        }
    }

    private fun setupLeftImage(data: SnippetHeaderType4DataV2) {
        leftImage.setAspectRatioSize(
            data.title?.prefixImage,
            1f,
            R.dimen.sushi_spacing_extra
        )
        leftImage.setImageData(data.title?.prefixImage, null)
    }

    private fun setupRightImage(data: SnippetHeaderType4DataV2) {
        rightImage.setAspectRatioSize(data.rightImage, 1f, R.dimen.sushi_spacing_extra)
        rightImage.setImageData(data.rightImage, null)
    }

    private fun setupPadding(data: SnippetHeaderType4DataV2) {
        // Missing layout config falls back to a default LayoutConfigData, so padding is always
        // applied.
        ViewUtils2.setPaddingFromConfig(this, data.layoutConfigData ?: LayoutConfigData())
    }

    private fun setupBackground(data: SnippetHeaderType4DataV2) {
        // The bordered background is drawn only when the border colour has a non-empty type;
        // otherwise any earlier background is cleared, which matters when the view is rebound.
        if (data.borderColor?.type.isNullOrEmpty()) {
            background = null
        } else {
            // The fill prefers snippetBgColor over bgColor and falls back to white, as the border
            // colour does. Reading currentData here is equivalent to reading data, because setData
            // assigns it before this call.
            setRoundedRectBackground(
                getColorFromData(context, currentData.snippetBgColor ?: currentData.bgColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white),
                macroSpacing,
                getColorFromData(context, currentData.borderColor)
                    ?: ContextCompat.getColor(context, R.color.sushi_white),
                picoSpacing,
                null
            )
        }

    }

    companion object {
        const val ZERO_VALUE = 0
    }

}
