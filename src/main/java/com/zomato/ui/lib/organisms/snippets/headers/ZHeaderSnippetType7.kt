/*
 * Renders a header with white title and subtitle text over a background image, plus a foreground
 * image sized from the data, inside a container drawn with a bordered rounded-rect background. The
 * constructor inflates the layout, caches the child views and sets a click listener on the whole
 * view. That listener hands the last bound data to the Interaction. setData then fills the cached
 * views, and clicks made before any setData call pass null because currentData starts unset.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZHeaderSnippetType7 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    interaction: Interaction? = null
    ) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<HeaderSnippetDataType7> {

    /**
     * Pixel height used for the foreground image when the data gives no height; it is read once
     * from resources at construction.
     */
    val defaultImageHeight: Int? = context.resources.getDimensionPixelOffset(R.dimen.size19)
    var currentData: HeaderSnippetDataType7? = null
    var container: View? = null
    var title: ZTextView? = null
    var subtitle: ZTextView? = null
    var bgImage: ZRoundedImageView? = null
    var image: ZRoundedImageView? = null
    var progressBar: ProgressBar? = null
    val interaction: Interaction? = interaction

    init {

        val parent = inflate(context, R.layout.header_snippet_type_7, this)

        container = parent.findViewById(R.id.container)
        title = parent.findViewById(R.id.title)
        subtitle = parent.findViewById(R.id.subtitle)
        bgImage = parent.findViewById(R.id.bg_image)
        image = parent.findViewById(R.id.image)
        progressBar = parent.findViewById(R.id.zprogressview)

        // The header takes the full width of its parent and only the height its content needs.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        
        setOnClickListener {
            interaction?.onHeaderSnippetType7BottomContainerButtonClicked(currentData)
        }
    }

    /**
     * Null data returns early, so the previous binding and currentData stay in place; otherwise
     * text, images, image size, gravity and background are all rebound from the new data.
     */
    override fun setData(data: HeaderSnippetDataType7?) {
        if (data == null) {
            return
        }

        currentData = data 

        ViewUtils.setTextData(
            title,
            ZTextData.create(36, data.titleData, textColor = R.color.sushi_white)
        )

        ViewUtils.setTextData(
            subtitle,
            ZTextData.create(25, data.subtitleData, textColor = R.color.sushi_white)
        )

        ViewUtils.setImageData(bgImage, data.bgImage, null)

        // Width is the data's width passed through ViewUtils.dpToPx, or WRAP_CONTENT when the
        // image or its width is missing.
        image?.layoutParams?.apply {
            width = data.image?.width?.let {
                ViewUtils.dpToPx(it)
            } ?: LayoutParams.WRAP_CONTENT
        }
        // Height uses the data's height when one is present, and otherwise falls back to
        // defaultImageHeight.
        image?.layoutParams?.apply {
            height = data.image?.height?.let {
                com.google.android.exoplayer2.drm.i.g(it)
            } ?: defaultImageHeight!!
        }

        // The subtitle is centred unless the data carries an alignment, which ViewUtils.getGravity
        // maps to a gravity value.
        subtitle?.gravity = data.subtitleData?.alignment?.let { ViewUtils.getGravity(it) } ?: Gravity.CENTER

        ViewUtils.setImageData(image, data.image, null)

        // INVISIBLE hides the progress bar but still reserves its space in the layout, unlike
        // GONE.
        progressBar?.visibility = View.INVISIBLE

        // The fill is transparent, and the border uses the data's colour, or transparent when that
        // colour cannot be resolved. The border is drawn with pico spacing on the container, or on
        // this view if no container was found. topRadius is used only when shouldRoundCorners is
        // true and topRadius is set; every other case uses femto spacing.
        ViewUtils.setRoundedRectBackground(
            container ?: this,
            ContextCompat.getColor(context, R.color.color_transparent),
            if (data.shouldRoundCorners && data.topRadius != null) {
                data.topRadius ?: resources.getDimensionPixelSize(R.dimen.sushi_corner_radius_huge).toFloat()
            } else {
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto).toFloat()
            },
            ViewUtils.resolveColor(context, data.borderColor) ?: ContextCompat.getColor(context, R.color.color_transparent),
            resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
        )
        // The same radius choice is applied to the background image's top corners, with pico
        // spacing as the second value when rounding applies and femto spacing otherwise.
        ViewUtils.setTopCornerRadius(
            if (data.shouldRoundCorners && data.topRadius != null) {
                data.topRadius ?: resources.getDimensionPixelSize(R.dimen.sushi_corner_radius_huge).toFloat()
            } else {
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto).toFloat()
            },
            if (data.shouldRoundCorners && data.topRadius != null) {
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_pico)
            } else {
                resources.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
            },
            bgImage
        )
    }

    /**
     * Receives currentData when the whole header is clicked, which is null if setData has not yet
     * run.
     */
    interface Interaction {
        fun onHeaderSnippetType7BottomContainerButtonClicked(data: HeaderSnippetDataType7?)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
