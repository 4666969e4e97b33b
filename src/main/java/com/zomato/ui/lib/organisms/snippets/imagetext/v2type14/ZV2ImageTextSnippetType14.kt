/*
 * Renders a vertical card from one V2ImageTextSnippetDataType14: two top images, a title, a
 * subtitle that may end in bold tail text, a tag, a button, a list of vertical subtitles, a
 * gradient background and an optional icon tag. The init block inflates the layout once and caches
 * every child view. setData then binds the data onto those views and reports an impression to
 * interaction. setData stores the data in snippetData, and the button's click lambda reads that
 * field at click time. Because of this, clicks always use the most recently bound data without the
 * listeners being reattached.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type14

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.molecules.SwitchingClickListener
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetType5ClickListener
import com.zomato.ui.lib.organisms.snippets.crystal.type5.SnippetClickListener
import com.zomato.ui.lib.organisms.snippets.headers.SnippetClickHandler
import com.zomato.ui.lib.snippets.ZIconWithTextView
import com.zomato.ui.lib.utils.UiViewUtils

class ZV2ImageTextSnippetType14 @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyle: Int = 0, interaction: ImageTextType14Interaction? = null) : LinearLayout(
    ctx,
    attrs,
    defStyle
), DataHolder<V2ImageTextSnippetDataType14> {

    /**
     * Set from the constructor but still replaceable later; setData calls its impression callback
     * on every non-null bind.
     */
    var interaction: ImageTextType14Interaction? = interaction

    /**
     * View.inflate with a non-null root returns that root, so this holds the snippet itself and
     * the gradient set in setData covers the whole card.
     */
    var backgroundView: View? = null
    /**
     * Written only by setData and read later by the click lambdas; it is null until the first
     * non-null bind.
     */
    var snippetData: V2ImageTextSnippetDataType14? = null

    private val actionLayout: FrameLayout

    private val button: ZButton

    private val separator: ZSeparator

    private val subtitle: ZTextView

    private val tag2Container: LinearLayout

    private val tag2Icon: ZIconFontTextView

    private val tag2Text: ZTextView

    private val tagView: ZTag

    private val title: ZTextView

    private val topImage: ZRoundedImageView

    private val topImage2: ZRoundedImageView

    private val verticalSubtitlesContainer: LinearLayout

    companion object {}

    init {
        // Must run before the findViewById calls, because the child views only exist once the
        // layout is attached to this view.
        backgroundView = View.inflate(context, R.layout.layout_v2_image_text_snippet_type_14, this)
        actionLayout = findViewById(R.id.action_layout)
        button = findViewById(R.id.button)
        separator = findViewById(R.id.separator)
        subtitle = findViewById(R.id.subtitle)
        tag2Container = findViewById(R.id.tag2_container)
        tag2Icon = findViewById(R.id.tag2_icon)
        tag2Text = findViewById(R.id.tag2_text)
        tagView = findViewById(R.id.tagView)
        title = findViewById(R.id.title)
        topImage = findViewById(R.id.topImage)
        topImage2 = findViewById(R.id.topImage2)
        verticalSubtitlesContainer = findViewById(R.id.vertical_subtitles_container)
        setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        setOrientation(LinearLayout.VERTICAL)
        // The lambda reads snippetData when the button is clicked, so this one listener serves
        // every later bind; before setData it supplies null.
        ViewUtils2.setClickListenerWithTracking(button, { snippetData?.button }, SnippetClickListener(this, 14))
        // Default padding is page-side spacing at start, end and bottom, with no top padding;
        // setData always overwrites it.
        setPadding(ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_page_side, context), 0, ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_page_side, context), ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_page_side, context))
        setOnClickListener(SnippetClickHandler(this, 10))
    }

    override fun setData(data: V2ImageTextSnippetDataType14?) {
        // A null bind returns at once, so the previous views, snippetData and listeners stay as
        // they were and no impression is sent.
        if (data == null) {
            return
        }
        this.snippetData = data
        UiViewUtils.loadImageWithAspect(data.imageData, topImage, R.dimen.dimen_18, null)
        UiViewUtils.loadImageWithAspect(data.image2Data, topImage2, R.dimen.dimen_18, null)
        title.compoundDrawablePadding = ViewUtils2.getDimenPixels(R.dimen.size_3, context)
        ViewUtils2.setTextData(title, ZTextData.Companion.create(25, data.titleData))
        if (snippetData?.subtitleTailButton != null) {
            val tailButtonText = snippetData?.subtitleTailButton?.text
            // tailText stays empty when the tail button has no text or empty text, and otherwise
            // becomes a space plus that text.
            val hasTailText = tailButtonText != null && tailButtonText.length > 0
            var tailText = ""
            if (hasTailText) {
                tailText = " " + (snippetData?.subtitleTailButton?.text ?: "")
            }
            // Example: the subtitle "Valid till Sunday" (17 chars) with the tail "T&C" gives
            // tailText " T&C" (4 chars) and a 21-char string, so the bold span below covers
            // indices 17 to 21. With an empty tail the span range is empty.
            val subtitleWithTail = SpannableString(TextUtils.concat(snippetData?.subtitleData?.text ?: "", tailText))
            // Bold the tail button text appended after the subtitle
            subtitleWithTail.setSpan(StyleSpan(Typeface.BOLD), subtitleWithTail.length - tailText.length, subtitleWithTail.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // If the subtitle has no font, the size type comes from a regular/300 fallback; the !!
            // throws if even that lookup returns null.
            val textSizeType = snippetData?.subtitleData?.font?.let { ViewUtils2.getTextSizeType(it) } ?: ViewUtils2.getTextSizeType(TextSizeData("regular", "300"))!!
            // The size is set in raw pixels from the resolved dimension resource, so the system
            // font scale is not applied on top of it.
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils2.getDimenPixels(ZTextView.Companion.getTextSizeRes(textSizeType), context).toFloat())
            subtitle.setOnClickListener(CrystalSnippetType5ClickListener(this, 13))
            subtitle.setText(subtitleWithTail)
        } else {
            // Without a tail button the subtitle is bound through setTextData, and the subtitle
            // click listener from an earlier tail-button bind is not cleared here.
            ViewUtils2.setTextData(subtitle, ZTextData.Companion.create(13, snippetData?.subtitleData))
            subtitle.compoundDrawablePadding = ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_nano, context)
        }
        // An empty subtitle stays visible only when both vertical subtitles and a tail button
        // exist, so the tail text can still show.
        val subtitleVisibility = if (TextUtils.isEmpty(snippetData?.subtitleData?.text)) {
            val hasVerticalSubtitle = !snippetData?.verticalSubtitle.isNullOrEmpty()
            if (hasVerticalSubtitle && snippetData?.subtitleTailButton != null) View.VISIBLE else View.GONE
        } else {
            View.VISIBLE
        }
        subtitle.visibility = subtitleVisibility
        // The tag uses fixed blue background and border colours with black text, whatever colours
        // tagData carries.
        tagView.setZTagDataWithVisibility(ZTagData.Companion.create(data.tagData, tagColorRes = R.color.sushi_blue_050, tagType = 0, textColorRes = R.color.sushi_black, textViewType = 4, borderColor = R.color.sushi_blue_500, layoutConfigData = null, strokeWidth = null))
        // Each margin side takes the layoutConfig value, or null when layoutConfig is absent.
        ViewUtils2.setMargins(this, data.layoutConfig?.marginStart, data.layoutConfig?.marginTop, data.layoutConfig?.marginEnd, data.layoutConfig?.marginBottom)
        val layoutConfig = data.layoutConfig
        // With a layoutConfig, all four padding values come from its dimension resources. Without
        // one, the init defaults are restored, so a recycled view does not keep padding from an
        // earlier bind.
        if (layoutConfig != null) {
            setPadding(ViewUtils2.getDimenPixels(layoutConfig.paddingStart, context), ViewUtils2.getDimenPixels(layoutConfig.paddingTop, context), ViewUtils2.getDimenPixels(layoutConfig.paddingEnd, context), ViewUtils2.getDimenPixels(layoutConfig.paddingBottom, context))
        }
        if (layoutConfig == null) {
            setPadding(ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_page_side, context), ViewUtils2.getDimenPixels(R.dimen.dimen_0, context), ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_page_side, context), ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_page_side, context))
        }
        button.setButtonData(data.button)
        // Separator and action area are hidden when there is neither tag nor button, and shown
        // otherwise.
        if (data.tagData == null && data.button == null) {
            separator.visibility = View.GONE
            actionLayout.visibility = View.GONE
        } else {
            separator.visibility = View.VISIBLE
            actionLayout.visibility = View.VISIBLE
        }
        // Rebuilds the vertical subtitle rows inside verticalSubtitlesContainer from
        // data.verticalSubtitle.
        ZIconWithTextView.Companion.populateContainer(verticalSubtitlesContainer, data.verticalSubtitle, null)
        // This runs on every bind, so rebinding the same data in a recycled view reports the
        // impression again.
        interaction?.onImageTextType14V2Impression(data)
        val gradientDrawable = snippetData?.gradientColorData?.getLinearGradientColorDrawable(context)
        // When there is no gradient, the background is set to null so a reused view does not keep
        // the previous item's gradient.
        if (gradientDrawable != null) {
            backgroundView?.background = gradientDrawable
        } else {
            backgroundView?.background = null
        }
        // The action area gets its own listener only when the button has a click action and the
        // tag has none. A tag action, or a missing button action, leaves the area without a
        // listener.
        if (data.tagData?.clickAction != null || data.button?.clickAction == null) {
            actionLayout.setOnClickListener(null)
        } else {
            actionLayout.setOnClickListener(SwitchingClickListener(this, 23))
        }
        val iconTagData = data.iconTagData
        // This is the last step, so the early return skips nothing but the icon-tag styling, and
        // the hidden container keeps no stale content on screen.
        if (iconTagData == null) {
            tag2Container.visibility = View.GONE
            return
        }
        tag2Container.visibility = View.VISIBLE
        // If the icon data gives no colour, the icon falls back to red 500.
        ViewUtils2.setIconData(tag2Icon, ZIconData.Companion.create(iconTagData.iconData, R.color.sushi_red_500, null))
        ViewUtils2.setTextData(tag2Text, ZTextData.Companion.create(12, iconTagData.tagText, null, null, null, null, null, R.attr.themeColor500))
        // The fill and border colours each fall back to white when their colour data does not
        // resolve.
        val tagColor = ViewUtils2.getColorFromData(context, iconTagData.tagColorData) ?: ContextCompat.getColor(context, R.color.sushi_white)
        val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.size_12).toFloat()
        val borderColor = ViewUtils2.getColorFromData(context, iconTagData.borderColor) ?: ContextCompat.getColor(context, R.color.sushi_white)
        // Draws a pill-shaped background with a size_12 corner radius and a half-unit border
        // around both the icon and the text.
        ViewUtils2.setRoundedBackground(tag2Container, tagColor, cornerRadius, borderColor, context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five), null)
    }
}
