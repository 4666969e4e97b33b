/*
 * Renders one image-text card from V2ImageTextSnippetDataType74: a top block with either a single
 * image or a stacked-image row, texts and a tag, an optional overlay image and title, and a bottom
 * block of texts. The constructor inflates the layout once and caches the child views, and setData
 * fills them on each bind. setData also stores the data so the click listener can pass it to the
 * interaction. A single top image loads asynchronously through Glide into TopImageTarget, which
 * resizes the public imageView. The shouldShowBottomContainer flag decides whether empty pieces
 * keep their space or collapse.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type74

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.bumptech.glide.Glide
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.molecules.ZMultipleStackedImageView

class ImageTextV2Type74View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: ImageTextType74Interaction? = null
) : CardView(ctx, attrs, defStyle), DataHolder<V2ImageTextSnippetDataType74> {

    companion object {
        const val ZERO_VALUE = 0
    }

    private val bottomSubtitle: ZTextView
    private val bottomSubtitle2: ZTextView
    private val bottomTitle: ZTextView
    /**
     * Left public so TopImageTarget can resize it and set the loaded drawable.
     */
    val imageView: AppCompatImageView
    private val overlayImage: ZRoundedImageView
    private val overlayTitle: ZTextView
    private val spacing = ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context)
    private val stackedImageView: ZMultipleStackedImageView
    private val topContainerBottomSeparator: ZSeparator
    private val topStartImage: ZRoundedImageView
    private val topSubtitle: ZTextView
    private val topSubtitle2: ZTextView
    private val topTag: ZTag
    private val topTagContainer: LinearLayout
    private val topTitle: ZTextView
    /**
     * This is the last bound data. It stays null until the first non-null setData, and it is what
     * click callbacks receive.
     */
    var data: V2ImageTextSnippetDataType74? = null
        private set

    init {
        inflate(context, R.layout.layout_image_text_v2_type_74, this)

        bottomSubtitle = findViewById(R.id.bottom_subtitle)
        bottomSubtitle2 = findViewById(R.id.bottom_subtitle2)
        bottomTitle = findViewById(R.id.bottom_title)
        imageView = findViewById(R.id.image_view)
        overlayImage = findViewById(R.id.overlayImage)
        overlayTitle = findViewById(R.id.overlayTitle)
        stackedImageView = findViewById(R.id.stackedImageView)
        topContainerBottomSeparator = findViewById(R.id.topContainerBottomSeparator)
        topStartImage = findViewById(R.id.top_start_image)
        topSubtitle = findViewById(R.id.top_subtitle)
        topSubtitle2 = findViewById(R.id.top_subtitle2)
        topTag = findViewById(R.id.top_tag)
        topTagContainer = findViewById(R.id.top_tag_container)
        topTitle = findViewById(R.id.top_title)

        radius = resources.getDimension(R.dimen.sushi_spacing_extra)
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        // Turning off padding and child clipping lets children draw outside their bounds instead
        // of being cut at the card edge.
        clipToPadding = false
        clipChildren = false

        // The lambda reads the data property at click time, so it reports the most recent bind.
        setOnClickListener { interaction?.onZV2ImageTextSnippetType74Clicked(this, data) }
    }

    // Takes a dimension resource and applies it as the card elevation
    fun setCardElevation(elevationRes: Int) {
        // Resolves the dimension resource to pixels, then calls CardView's Float overload. Passing
        // a raw pixel Int here would treat it as a resource id.
        setCardElevation(ViewUtils2.getDimensionPixelOffset(elevationRes, context).toFloat())
    }

    private fun setupSeparator(separator: SnippetConfigSeparator) {
        ViewUtils2.setSeparatorData(topContainerBottomSeparator, separator, R.color.sushi_grey_200)
    }

    override fun setData(data: V2ImageTextSnippetDataType74?) {
        // A null bind returns before anything changes, so the previous content and the stored data
        // remain.
        data ?: return
        this.data = data

        // Setup Top Image
        if (data.topContainer?.images?.size == 1) {
            // Exactly one image with a non-empty URL takes the single-image path. Zero or several
            // images, a null container, or one image with an empty URL show the stacked view
            // instead. For example, three images give size 3, so the outer else runs.
            val url = ListUtils2.getItemAt(0, data.topContainer?.images)?.url
            if (!url.isNullOrEmpty()) {
                stackedImageView.visibility = View.GONE
                imageView.visibility = View.VISIBLE
                // Posting puts the Glide request on the view's message queue. TopImageTarget then
                // sizes imageView and applies the first image's filter when the drawable is ready.
                post { Glide.with(context).load(url).into(TopImageTarget(this, data)) }
            } else {
                imageView.visibility = View.GONE
                stackedImageView.visibility = View.VISIBLE
                stackedImageView.setData(data.topContainer)
            }
        } else {
            imageView.visibility = View.GONE
            stackedImageView.visibility = View.VISIBLE
            stackedImageView.setData(data.topContainer)
        }

        // Setup Overlay Container
        if (data.overlayContainer?.imageData?.url.isNullOrBlank()) {
            overlayImage.visibility = View.GONE
        } else {
            ViewUtils2.loadImage(overlayImage, data.overlayContainer?.imageData, null, null, 30)
            overlayImage.visibility = View.VISIBLE
        }

        // Setup Top Container
        ViewUtils2.setImageData(topStartImage, data.topContainer?.topStartImage, null)
        ViewUtils2.setTextData(
            topTitle,
            ZTextData.create(37, data.topContainer?.titleData),
            0, false, null, null, 30
        )
        ViewUtils2.setTextData(
            topSubtitle,
            ZTextData.create(13, data.topContainer?.subtitleData, colorFallbackId = R.color.sushi_grey_600),
            0, false, null, null, 30
        )
        ViewUtils2.setTextData(
            topSubtitle2,
            ZTextData.create(23, data.topContainer?.subtitle2Data, colorFallbackId = R.color.sushi_orange_400),
            0, false, null, null, 30
        )
        data.topContainer?.tagData?.let {
            topTagContainer.visibility = View.VISIBLE
            topTag.setTagData(it, 0, 0, null, 3)
            // Only the horizontal padding is replaced with the macro spacing; the tag's current
            // top and bottom padding are kept.
            topTag.setPadding(spacing, topTag.paddingTop, spacing, topTag.paddingBottom)
        } ?: run { topTagContainer.visibility = View.GONE }

        // Setup Bottom Container
        data.bottomContainer?.titleData?.takeIf { !it.text.isNullOrEmpty() }?.let {
            ViewUtils2.setTextData(
                bottomTitle,
                ZTextData.create(13, it, colorFallbackId = R.color.sushi_grey_600),
                0, false, null, null, 30
            )
        }
            ?: kotlin.run {
                // Without title text, INVISIBLE keeps the title's space when
                // shouldShowBottomContainer is true, so the bottom block keeps its height.
                // Otherwise GONE collapses it.
                bottomTitle.visibility = if (data.shouldShowBottomContainer)
                    View.INVISIBLE
                else
                    View.GONE
            }
        ViewUtils2.setTextData(
            bottomSubtitle,
            ZTextData.create(23, data.bottomContainer?.subtitleData),
            0, false, null, null, 30
        )
        ViewUtils2.setTextData(
            bottomSubtitle2,
            ZTextData.create(11, data.bottomContainer?.subtitle2Data, colorFallbackId = R.color.sushi_grey_900),
            0, false, null, null, 30
        )

        // Setup Overlay Container Bottom Container
        data.overlayContainer?.bottomContainer.let { container ->
            val overlayTitleData = ZTextData.create(21, container?.titleData, colorFallbackId = R.color.sushi_white)
            // The enclosing let runs even when the overlay's bottom container is null, so the
            // title is set from null data and the background takes the blue default.
            ViewUtils2.setTextData(overlayTitle, overlayTitleData, 0, false, null, null, 30)
            val bgColor = ViewUtils2.getColorFromData(context, container?.bgColor)
            // When getColorFromData yields null, the background falls back to sushi_blue_900.
            overlayTitle.setBackgroundColor(
                bgColor ?: ContextCompat.getColor(context, R.color.sushi_blue_900)
            )
        }

        // Top Container Bottom Separator
        data.topContainer?.bottomSeparator?.let {
            // A separator config shows the view and styles it through setSeparatorData with
            // sushi_grey_200. Without a config, the view follows the same INVISIBLE-or-GONE rule
            // as the bottom title.
            topContainerBottomSeparator?.visibility = View.VISIBLE
            setupSeparator(it)
        } ?: kotlin.run {
            topContainerBottomSeparator?.visibility =
                if (data.shouldShowBottomContainer) View.INVISIBLE else View.GONE
        }

        // Every bind resets this card's margins to a mini-spacing top margin, with zero on the
        // other sides.
        ViewUtils2.setMargins(this, 0, ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_mini, context), 0, 0)
    }
}
