/*
 * Renders a card with an image, a title, four subtitles, a bottom-left label box, a top-left tag
 * and two optional tag rows, all bound from a ZV3ImageTextSnippetDataType40. The layout is
 * inflated once at construction, and the child views are then looked up and kept in fields.
 * setData restyles the card and fills each child from the data it receives, and it rebuilds both
 * tag rows through addTags. A click on the card sends the clickAction of the currently bound data
 * to the optional interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type40

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.google.android.flexbox.FlexboxLayout
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZImageTagView

class ZV3ImageTextSnippetType40 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = defaultInt,
    val interaction: ZV3ImageTextSnippetType40Interaction? = null
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<ZV3ImageTextSnippetDataType40> {

    /**
     * The float values feed corner radii, while the pixel-offset integers feed padding and
     * margins.
     */
    private val spacingFemto = context.resources.getDimension(R.dimen.sushi_spacing_femto)
    private val spacingMini = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
    private val size8 = context.resources.getDimensionPixelOffset(R.dimen.size_8)
    private val size20 = context.resources.getDimension(R.dimen.size_20)
    private val spacingExtra = context.resources.getDimension(R.dimen.sushi_spacing_extra)
    /**
     * Must stay above the findViewById fields, because initializers run in declaration order and
     * the lookups need the inflated layout.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_40, this)
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
    }

    private val title = findViewById<ZTextView>(R.id.title)
    private val image = findViewById<ZRoundedImageView>(R.id.image)
    private val tagsLayout = findViewById<FlexboxLayout>(R.id.tagsFlexBox)
    private val bottomTagsLayout = findViewById<FlexboxLayout>(R.id.bottomTagsFlexBox)
    private val subtitle = findViewById<ZTextView>(R.id.subtitle)
    private val subtitle2 = findViewById<ZTextView>(R.id.subtitle2)
    private val subtitle3 = findViewById<ZTextView>(R.id.subtitle3)
    private val subtitle4 = findViewById<ZTextView>(R.id.subtitle4)
    private val bottomLeftTitle = findViewById<ZTextView>(R.id.bottom_left_title)
    private val topLeftTag = findViewById<ZImageTagView>(R.id.top_left_tag)

    /**
     * setData sets this even to null, and the click listener reads it when a click happens, so a
     * click reports the most recently bound item.
     */
    var data: ZV3ImageTextSnippetDataType40? = null
        private set

    companion object {
        const val defaultInt = 0
    }

    init {
        elevation = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro).toFloat()
        // Both lambdas read the data field when they run, not here, so rebinding needs no new
        // listener; with no interaction a click does nothing.
        ViewUtils.setClickListenerWithTracking(this, { data }, View.OnClickListener {
            interaction?.onV3ImageTextSnippetType40Click(data?.clickAction)
        })
        ViewUtils.setMarginDimens(this, bottom = R.dimen.sushi_spacing_base)
    }

    /**
     * Clears the container first so that rebinding never stacks tags left from an earlier item. A
     * tag whose image has a non-blank url becomes a ZImageTagView, and any other tag becomes a
     * text tag. For [A with an image url, B without an image], the row gets an image tag and then
     * a text tag.
     */
    private fun addTags(tags: List<TagData>, flexboxLayout: FlexboxLayout, bottomMargin: Int?) {
        flexboxLayout.removeAllViews()

        tags.forEach { tagData ->
            tagData.image?.takeIf { !it.url.isNullOrBlank() }?.apply {
                flexboxLayout.addView(ZImageTagView(context).apply {
                    this.bindTag(tagData)
                    setPadding(spacingFemto.toInt(), spacingMini, spacingMini, spacingFemto.toInt())
                })
            } ?: run {
                // Reached only when the image is null or its url is blank, since apply returns its
                // receiver. bottomMargin is a dimension resource id, and null falls back to
                // sushi_spacing_mini.
                val layoutConfig = LayoutConfigData(bottomMargin = bottomMargin ?: R.dimen.sushi_spacing_mini,
                    rightMargin = R.dimen.sushi_spacing_mini,
                    leftMargin = R.dimen.sushi_spacing_mini,
                    topMargin = R.dimen.sushi_spacing_mini,
                    leftPadding = R.dimen.sushi_spacing_page_side,
                    rightPadding = R.dimen.sushi_spacing_page_side)
                flexboxLayout.addView(ViewUtils.createTagView(context, tagData, layoutConfig))
            }
        }
    }

    override fun setData(data: ZV3ImageTextSnippetDataType40?) {
        this.data = data
        // A null is still stored, so clicks stop reporting the old item, but the views keep what
        // the previous bind showed.
        if (data == null) return
        // True gives a card tinted from bgColor (transparent if absent) with a transparent border
        // and an image inset by size8 at the top and sides. False or null gives a white card with
        // a grey border and a flush image.
        if(data.shouldAddMargin == true) {
            ViewUtils.setBackgroundWithBorder(
                this,
                ViewUtils.getColorFromData(context, data.bgColor) ?: ContextCompat.getColor(context, R.color.color_transparent),
                context.resources.getDimension(R.dimen.size24),
                ContextCompat.getColor(context, R.color.color_transparent),
                ViewUtils.dimenToPx(R.dimen.sushi_spacing_femto, context))
            ViewUtils.setMargins(image, size8, size8, size8, 0)
            ViewUtils.applyCornerRadius(context.resources.getDimension(R.dimen.size_20), 0, image)
        } else {
            ViewUtils.setBackgroundWithBorder(
                this,
                ContextCompat.getColor(context, R.color.sushi_white),
                spacingExtra,
                ContextCompat.getColor(context, R.color.sushi_grey_200),
                ViewUtils.dimenToPx(R.dimen.sushi_spacing_pico, context))
            ViewUtils.setCornerRadius(spacingExtra, 0, image)
            ViewUtils.setMargins(image, 0, 0, 0, 0)
        }

        ViewUtils.setImageData(image, data.image, null)
        ViewUtils.setTextData(title, data.titleData)
        ViewUtils.setTextData(subtitle, data.subtitleData)
        ViewUtils.setTextData(subtitle2, data.subtitle2Data)
        ViewUtils.setTextData(subtitle3, data.subtitle3Data)
        ViewUtils.setTextData(subtitle4, data.subtitle4Data)
        ViewUtils.setTextData(bottomLeftTitle, data.bottomLeftContainerData?.title)
        // The fill falls back to colour 0 and the border to sushi_grey_200, and only the first
        // border colour is read. Only the second corner pair of radii gets spacingExtra.
        ViewUtils.setBackgroundWithCornerRadii(
            bottomLeftTitle,
            context?.let { ViewUtils.getColorFromData(it, data.bottomLeftContainerData?.bgColor) } ?: 0,
            floatArrayOf(spacingFemto, spacingFemto, spacingExtra, spacingExtra, spacingFemto, spacingFemto, spacingFemto, spacingFemto),
            context?.let { ViewUtils.getColorFromData(it, data.bottomLeftContainerData?.border?.colors?.let { colors -> ListUtils.safeGet(0, colors) }) } ?: ContextCompat.getColor(context, R.color.sushi_grey_200),
            context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        )

        topLeftTag.bindTag(data.topLeftTag)
        topLeftTag.setPadding(size8, spacingMini, size8, spacingMini)
        // Falls back to a white fill and a transparent border, with size20 radii on the first and
        // third corner pairs.
        ViewUtils.setBackgroundWithCornerRadii(
            topLeftTag,
            ViewUtils.getColorFromData(context, data.topLeftTag?.tagColorData) ?: context.resources.getColor(R.color.sushi_white),
            floatArrayOf(size20, size20, spacingFemto, spacingFemto, size20, size20, spacingFemto, spacingFemto),
            ViewUtils.getColorFromData(context, data.topLeftTag?.borderColor) ?: context.resources.getColor(R.color.color_transparent),
        context.resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
        )

        (data.topTagsData?.takeIf { it.isNotEmpty() }?.apply {
            // Both a null list and an empty list hide the row.
            tagsLayout.visibility = View.VISIBLE
            addTags(this, tagsLayout, null)
        } ?: run {
            tagsLayout.visibility = View.GONE
        })

        (data.bottomTagsData?.takeIf { it.isNotEmpty() }?.apply {
            bottomTagsLayout.visibility = View.VISIBLE
            // The bottom row overrides the text tags' bottom margin with sushi_spacing_femto.
            addTags(this, bottomTagsLayout, R.dimen.sushi_spacing_femto)
        } ?: run {
            bottomTagsLayout.visibility = View.GONE
        })
    }
}
