/*
 * Draws one type-17 snippet: a rounded image with a white title and subtitle over it, two grey
 * subtitles, an optional tag and an optional right thumbnail, and it reports taps to an
 * ImageTextType17Interaction. The constructor inflates the layout, finds the child views and wires
 * the click and press animation. setData then fills the children from the data and stores that
 * data last, so a tap reports the last bound data, or null before any bind.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type17

import android.animation.AnimatorInflater
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.setData
import com.zomato.ui.atomiclib.utils.applyLayoutConfigMargin
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextSnippetType17View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    interaction: ImageTextType17Interaction? = null
) : FrameLayout(context, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType17 >  {

    var snippetData: ImageTextSnippetDataType17? = null
    var interaction: ImageTextType17Interaction? = null

    /**
     * This must run before the view properties below, because Kotlin runs initializers in
     * declaration order and findViewById needs the inflated layout.
     */
    init {
        this.interaction = interaction
        inflate(context, R.layout.layout_image_text_snippet_type_17, this)
    }

    val imageView: ZRoundedImageView = findViewById(R.id.image)
    private val tagContainer: LinearLayout = findViewById(R.id.image_tag)
    private val tagTextView: ZTextView = findViewById(R.id.image_tag_text)
    private val rightImageView: ZRoundedImageView = findViewById(R.id.rightImage)
    private val subtitle1View: ZTextView = findViewById(R.id.subtitle1)
    private val subtitle2View: ZTextView = findViewById(R.id.subtitle2)
    private val subtitle3View: ZTextView = findViewById(R.id.subtitle3)
    private val titleView: ZTextView = findViewById(R.id.title)

    init {
        setOnClickListener {
            // The this@ qualifier reads the mutable property at click time rather than the
            // constructor parameter of the same name, so later reassignment takes effect.
            this@ImageTextSnippetType17View.interaction?.onImageTextType17Click(snippetData)
        }
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)


        imageView.apply {
            cornerRadius = resources.getDimension(R.dimen.corner_radius_base)
            scaleType = ImageView.ScaleType.CENTER_CROP
            // Kept equal to the ratio passed to loadImage in setData, so change both together.
            aspectRatio = 1.31f
        }
        // Queues a layout request so the view is measured again with the ratio and corner radius
        // set above.
        imageView.post { imageView.requestLayout() }
    }

    override fun setData(data: ImageTextSnippetDataType17 ?) {
        // A null bind leaves the children and snippetData as they were.
        if (data == null) return

        applyLayoutConfigMargin(this, data.layoutConfigData)


        /* ------------------------------------------------------------ *
         * Image
         * ------------------------------------------------------------ */
        imageView.loadImage(data.imageData, aspectRatio = 1.31f)

        /* ------------------------------------------------------------ *
         * Foreground – only set a gradient when we actually have text
         * ------------------------------------------------------------ */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // This is true only when the title or subtitle1 text is non-null and non-empty, so a
            // title of "" with a null subtitle gives false. The version check exists because
            // ImageView foregrounds need API 23.
            val hasForegroundText =
                data.titleData?.text?.isNullOrEmpty() == false ||
                data.subtitleData?.text?.isNullOrEmpty() == false

            if (hasForegroundText) {
                // A content is present, so set the gradient to make the text readable.
                imageView.foreground = context.getDrawable(R.drawable.gradient_bottom_rounded)
            } else {
                // No text content, so ensure no gradient is applied to keep the image clean.
                imageView.foreground = null
            }
        }

        /* ------------------------------------------------------------ *
         * Texts
         * ------------------------------------------------------------ */
        titleView.apply {
            setData(
                ZTextData.create(
                    34,
                    data.titleData,
                    null, null, null, null, null, 0,
                    R.color.sushi_white,
                )
            )
        }

        subtitle1View.setData(
            ZTextData.create(
                49,
                data.subtitleData,
                null, null, null, null, null, 0,
                R.color.sushi_white,
            )
        )

        subtitle2View.setData(
            ZTextData.create(
                12,
                data.subtitle2Data,
                null, null, null, null, null, 0,
                R.color.sushi_grey_300,
            )
        )

        subtitle3View.setData(
            ZTextData.create(
                11,
                data.subtitle3Data,
                null, null, null, null, null, 0,
                R.color.sushi_grey_300,
            )
        )

        /* ------------------------------------------------------------ *
         * Tag (optional)
         * ------------------------------------------------------------ */
        val hasTag = data.tagData
            ?.takeIf { !it.tagText?.text.isNullOrEmpty() }
            ?.apply {
                // Shifts the tag left by the mini spacing while it is shown, and the branch below
                // undoes this.
                tagContainer.translationX = -resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini).toFloat()

                tagContainer?.visibility = View.VISIBLE
                tagTextView?.text = this.tagText?.text ?: ""
            } != null

        // hasTag is true only for a non-empty tag text, since takeIf yields null otherwise and
        // apply returns the TagData. The reset matters because setData can run again on the same
        // view.
        if (!hasTag) {
            tagContainer.translationX = 0f
            tagContainer?.visibility = View.GONE
        }

        /* ------------------------------------------------------------ *
         * Right thumbnail (optional)
         * ------------------------------------------------------------ */
        data.rightImageData
            ?.takeIf { !it.url.isNullOrEmpty() }
            ?.let {
                // Shown only for a non-empty URL; a null image or empty URL reaches the elvis
                // branch and is hidden.
                rightImageView.visibility = View.VISIBLE
                rightImageView.loadImage(data.rightImageData)
            } ?: rightImageView.setVisibility(View.GONE)

        // Stored last so the click listener only sees fully bound data.
        snippetData = data
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
