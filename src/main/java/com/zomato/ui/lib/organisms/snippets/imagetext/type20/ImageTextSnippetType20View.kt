/*
 * Inflates a fixed layout into a card that shows the image, title, subtitle and description of an
 * ImageTextSnippetDataType20, and reports clicks and impressions to an optional interaction. init
 * looks up the views, styles the play button and image, and sets one click listener. That listener
 * reads snippetData at the moment of the click. setData stores the data first, reports an
 * impression once for each data object, then binds the image and the three texts.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type20

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils.setImageData
import com.zomato.ui.atomiclib.utils.setTextOrHide
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextSnippetType20View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAG,
    var interaction: ImageTextType20Interaction? = null

) : ConstraintLayout(ctx, attrs, defStyle), DataHolder<ImageTextSnippetDataType20> {

    val descriptionView: ZTextView
    val imageView: ZRoundedImageView
    val subtitleView: ZTextView
    val titleView: ZTextView
    /**
     * This is the last non-null data passed to setData; a click before any setData sends null to
     * onClick.
     */
    var snippetData: ImageTextSnippetDataType20? = null

    init {
        View.inflate(context, R.layout.layout_image_text_snippet_type_20, this)
        descriptionView = findViewById(R.id.descriptionTextView)
        imageView = findViewById(R.id.image)
        // Kept as a local because it is only styled here and never bound to data.
        val playButton: ZIconFontTextView = findViewById(R.id.playButton)
        subtitleView = findViewById(R.id.subtitleTextView)
        titleView = findViewById(R.id.titleTextView)
        setOnClickListener {
            // The listener reads snippetData when the click happens, not when init runs, so it
            // always sends the current data.
            interaction?.onClick(snippetData)
        }
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context, R.animator.scale_animator)
        imageView.aspectRatio = 1.75f
        ViewUtils.setBackgroundWithStroke(
            playButton,
            resources.getColor(R.color.color_black_alpha_forty_four),
            resources.getColor(R.color.sushi_white),
            resources.getDimensionPixelOffset(R.dimen.sushi_stoke_width_small)
        )
    }

    override fun setData(data: ImageTextSnippetDataType20?) {
        // Null data returns at once, so the views and snippetData keep their previous content.
        data ?: return
        snippetData = data
        // isTracked lives on the data object, so binding the same object again, as on recycling,
        // skips the impression; it is set before the callback runs.
        if (snippetData?.isTracked == false) {
            snippetData?.isTracked = true
            interaction?.onImpression(snippetData)
        }
        // The image comes from the stored data, and the windowBackground theme attribute is passed
        // along with it.
        setImageData(imageView, ZImageData.create(
            imageData = snippetData?.image,
            android.R.attr.windowBackground
        ))

        // Each text goes through setTextOrHide with its own size and colour; the title uses the
        // theme's primary text colour, and the subtitle and description use a fixed grey.
        titleView.setTextOrHide(
            ZTextData.create(
                textSize = 24,
                textData = snippetData?.title,
                textColor = android.R.attr.textColorPrimary
            )
        )
        subtitleView.setTextOrHide(
            ZTextData.create(
                textSize = 13,
                textData = snippetData?.subtitle,
                textColorResId = R.color.sushi_grey_700
            )
        )
        descriptionView.setTextOrHide(
            ZTextData.create(
                textSize = 23,
                textData = snippetData?.description,
                textColorResId = R.color.sushi_grey_700
            )
        )
    }

    interface ImageTextType20Interaction {
        fun onClick(data: ImageTextSnippetDataType20?)
        fun onImpression(data: ImageTextSnippetDataType20?)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
