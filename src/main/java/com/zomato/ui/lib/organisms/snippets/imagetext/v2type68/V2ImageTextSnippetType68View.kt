/*
 * Binds a V2ImageTextSnippetType68Data into an inflated layout: a rounded image with an optional
 * overlay, a title with optional prefix and suffix icons, two tags, a gradient behind the title
 * and one rating item. setData skips null input, then runs the private setters one after another,
 * each reading its own part of the data and setting visibility for its view. The click listener is
 * fixed at construction, but every bind registers a new root click handler that captures the
 * latest data.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type68

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZImageTagView

class V2ImageTextSnippetType68View @JvmOverloads constructor(
    ctx: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val clickListener: V2ImageTextSnippetType68ClickListener? = null,
) : ConstraintLayout(ctx, attributeSet, defStyleAttr),
    DataHolder<V2ImageTextSnippetType68Data> {
    interface V2ImageTextSnippetType68ClickListener {
        fun v2ImageTextSnippetType68Clicked(data: V2ImageTextSnippetType68Data)
    }

    /**
     * Fallbacks for when the data has no image aspect ratio or no corner radius; the radius is in
     * dp.
     */
    private val defaultAspectRatio = 1.671F
    private val defaultCornerRadius = 16

    private val nanoSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
    private val microSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    private val miniSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_mini)
    private val macroSpacing = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)

    /**
     * This block must stay above the findViewById properties, because Kotlin runs initializers in
     * declaration order and the lookups need the inflated children to exist.
     */
    init {
        inflate(ctx, R.layout.layout_image_text_v2_type68, this)
    }

    private val imageOverlay: View = findViewById(R.id.imageOverlay)
    private val imageView: ZRoundedImageView = findViewById(R.id.imageView)
    private val title: ZTextView = findViewById(R.id.title)
    private val topLeftTag: ZImageTagView = findViewById(R.id.top_left_tag)
    private val bottomTag: ZImageTagView = findViewById(R.id.bottom_tag)
    private val titleOverlay: View = findViewById(R.id.title_overlay)
    private val ratingSnippet: RatingSnippetItem = findViewById(R.id.rating_snippet)

    private fun setConfigs(data: V2ImageTextSnippetType68Data) {
        // The radius is converted from dp to pixels and applied to the whole snippet, so a radius
        // of 16 dp becomes 32 px on a 2x screen.
        val cornerRadius = data.cornerRadius ?: defaultCornerRadius
        ViewUtils.setRoundedCorners(ViewUtils.dpToPixel(cornerRadius), 0, this)
    }

    private fun setImage(data: V2ImageTextSnippetType68Data) {
        val media = data.mediaContent
        // Only ImageData media gives an aspect ratio, so any other media type, or no media, falls
        // back to the default ratio.
        val imageData = media?.mediaData as? ImageData

        val aspectRatio = imageData?.aspectRatio ?: defaultAspectRatio
        imageView.setAspectRatio(aspectRatio)
        ViewUtils.loadImage(imageView, imageData, null)

        // A missing flag counts as true: the overlay is hidden only when shouldShowImageOverlay is
        // explicitly false.
        data.shouldShowImageOverlay?.let {
            imageOverlay.visibility = if (it) VISIBLE else GONE
        } ?: kotlin.run {
            imageOverlay.visibility = VISIBLE
        }
    }

    private fun setInteraction(data: V2ImageTextSnippetType68Data) {
        // Each bind replaces the previous handler, so a recycled view reports the data it
        // currently shows; with no listener, a tap does nothing.
        setOnClickListener {
            clickListener?.v2ImageTextSnippetType68Clicked(data)
        }
    }

    private fun setRatingContainer(data: V2ImageTextSnippetType68Data) {
        // A null or empty list hides the rating view, and only the first item is ever rendered.
        data.ratingSnippetItemData?.takeIf { it.isNotEmpty() }?.let { data ->
            ratingSnippet.visibility = VISIBLE
            data.firstOrNull()?.let {
                ratingSnippet.setRatingSnippetItem(it)
            }
        } ?: kotlin.run {
            ratingSnippet.visibility = GONE
        }
    }

    private fun setTitleAndTags(data: V2ImageTextSnippetType68Data) {
        val titleData = data.titleData
        // This is non-null only when the suffix icon sets a font size, and it then replaces the
        // default icon size passed below.
        val textFontSizeAttr = titleData?.suffixIcon?.fontSize?.let {
            context.resources.getDimension(
                ZTextView.getTextSizeRes(ViewUtils.getIconFontSize(data.titleData?.suffixIcon))
            ).toFloat()
        }
        val textContent = ViewUtils.parseMarkdown(
            context,
            titleData?.text,
            isClickable,
            titleData?.markDownVersion ?: 1,
            null
        )
        title.setText(
            com.zomato.ui.atomiclib.utils.ViewUtils2.createIconSequence(
                context,
                textContent,
                ViewUtils.getColorFromData(context, titleData?.suffixIcon?.color) ?: resources.getColor(
                    R.color.sushi_white
                ),
                titleData?.suffixIcon?.code,
                titleData?.prefixIcon?.code,
                title.textSize,
                false,
                intArrayOf(),
                iconSizes = if (textFontSizeAttr == null) floatArrayOf(
                    resources.getDimension(
                        R.dimen.sushi_textsize_200
                    )
                ) else floatArrayOf(
                    textFontSizeAttr
                )
            )
        )
        // Without a font in the data, the title uses the fixed text view type 35.
        title.setTextViewType(
            titleData?.font?.let {
                ViewUtils.getTextViewType(it)
            } ?: 35
        )
        // Without a parseable title color, the title falls back to white, the same default as the
        // icon color.
        val titleTextColor = ViewUtils.getColorFromData(context, titleData?.color)
        titleTextColor?.run {
            title.setTextColor(this)
        } ?: run {
            title.setTextColor(resources.getColor(R.color.sushi_white))
        }
        topLeftTag.bindTag(data.topLeftTag)
        // The two tags get different paddings: the top-left one uses mini and nano spacing, the
        // bottom one macro and micro spacing.
        topLeftTag.setPadding(miniSpacing, nanoSpacing, miniSpacing, nanoSpacing)
        bottomTag.bindTag(data.bottomTag)
        bottomTag.setPadding(macroSpacing, microSpacing, macroSpacing, microSpacing)
    }

    private fun setupGradientView(data: V2ImageTextSnippetType68Data) {
        // The gradient behind the title is shown only when gradient data is present, and it is
        // drawn from bottom to top.
        data.gradientColorData?.let {
            titleOverlay.visibility = View.VISIBLE
            ViewUtils.setGradientBackground(
                titleOverlay,
                data.gradientColorData,
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
            )
        } ?: run {
            titleOverlay.visibility = GONE
        }
    }

    /**
     * Each setter sets its own view's state, so a recycled view keeps nothing from its previous
     * data.
     */
    override fun setData(data: V2ImageTextSnippetType68Data?) {
        data ?: return
        setConfigs(data)
        setImage(data)
        setInteraction(data)
        setTitleAndTags(data)
        setupGradientView(data)
        setRatingContainer(data)
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
