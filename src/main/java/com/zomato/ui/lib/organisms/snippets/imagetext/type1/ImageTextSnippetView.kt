/*
 * A card view that stacks a rounded image, a full-size gradient and a bottom-aligned white title,
 * and reports taps to an ImageTextType1ClickListener. The constructor builds the three children
 * once. setData binds each item into them and stores it in snippetData last. Clicks read
 * snippetData at tap time, so nothing is reported until a non-null item has been bound, and a
 * recycled view reports its latest item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type1

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.sushilib.atoms.views.RoundedCornerView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: ImageTextType1ClickListener? = null
) : FrameLayout(context, attrs, defStyleAttr), RoundedCornerView, DataHolder<ImageTextSnippetDataType1> {

    var snippetData: ImageTextSnippetDataType1? = null

    private var imageView: ZRoundedImageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val gradientOverlay = View(context)

    /**
     * Used as left, right and bottom title padding in both init and setData.
     */
    private val spacing = resources.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

    init {
        stateListAnimator =
            AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)

        // The lambda reads snippetData when tapped, not when it is set up, so it follows every
        // rebind.
        setOnClickListener {
            snippetData?.let { interaction?.onImageTextType1Click(it) }
        }

        imageView.run {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            cornerRadius = ViewUtils.getDimen(R.dimen.v1_type1_corner_radius, this.context).toFloat()
        }
        // Child order sets drawing order: the image at the back, the gradient over it, and the
        // title on top.
        addView(imageView)

        gradientOverlay.run {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            background = ContextCompat.getDrawable(context, R.drawable.gradient_bottom_rounded)
        }
        addView(gradientOverlay)

        // Bottom gravity pins the title to the card's lower edge, above the image and the overlay.
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM
            titleView.run {
                setTextViewType(24)
                setTextColor(ContextCompat.getColor(context, R.color.sushi_white))

                setPadding(spacing, 0, spacing, spacing)
            }

            addView(titleView, this)
        }
    }

    override fun setData(item: ImageTextSnippetDataType1?) {
        // A null item returns early, so the previous image, title and snippetData stay in place.
        if (item == null) {
            return
        }

        ViewUtils.setImageData(imageView, item.imageData, 1.0f)
        setBackgroundColor(ContextCompat.getColor(context, R.color.sushi_grey_200))
        elevation = ViewUtils.getDimen(R.dimen.sushi_spacing_macro, context).toFloat()

        // Replaces the WRAP_CONTENT height from init with MATCH_PARENT so the image fills the
        // card, and assigns layoutParams back so the change takes effect.
        imageView.layoutParams.run {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            width = ViewGroup.LayoutParams.MATCH_PARENT

            imageView.layoutParams = this
        }

        imageView.run {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // cornerRadius is read as dp and converted to pixels, so 8 gives dpToPx(8). Null falls
            // back to the v1_type1_corner_radius dimension, which is the same default set in init.
            cornerRadius = item.cornerRadius?.let { ViewUtils.dpToPx(it) }?.toFloat()
                ?: ViewUtils.getDimen(R.dimen.v1_type1_corner_radius, context).toFloat()

            imageView?.requestLayout()
        }

        val titleData = item.titleData
        // The overlay is hidden when there is no title and shown otherwise, so a recycled view
        // matches the item it binds.
        if (titleData?.text.isNullOrEmpty()) {
            gradientOverlay.visibility = View.GONE
        } else {
            gradientOverlay.visibility = View.VISIBLE
        }

        // Uses the same text type 24 as init and passes white as the colour resource.
        val textData = ZTextData.create(24,
            item.titleData, colorResId = R.color.sushi_white)

        ViewUtils.setTextData(titleView, textData)

        titleView.gravity = ViewUtils.getGravity(titleData?.alignment)

        // Padding is reapplied on each bind, with the same spacing as init.
        titleView.setPadding(spacing, 0, spacing, spacing)

        // Stored only after binding finishes, so a tap reports the item whose views are shown.
        snippetData = item
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
