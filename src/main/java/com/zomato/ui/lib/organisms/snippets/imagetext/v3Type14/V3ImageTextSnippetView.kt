/*
 * Renders a V3ImageTextSnippetDataType14 into an inflated layout of two images and two text views.
 * The constructor inflates the layout and looks up the four children once. setData then fills each
 * child from its field or hides it when the field is null, picks margins from which images ended
 * up visible, and finally rewrites the bottom constraints of the title and subtitle from
 * shouldCenterContent. The margin and constraint steps read the visibility set earlier in setData,
 * so they must run after the binding steps.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type14

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setMargins
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class V3ImageTextSnippetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyle, defStyleRes), DataHolder<V3ImageTextSnippetDataType14> {

    /**
     * Square ratio passed to setImageDimensions for both images.
     */
    private val aspectRatio = 1f
    /**
     * Corner radius in dp; it is converted to pixels and applied to the main image only.
     */
    private val cornerRadius = 6f
    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val imageView: ZRoundedImageView
    private val topImageView: ZRoundedImageView

    init {
        // Inflating with this view as root attaches the layout's children directly, which lets the
        // findViewById calls below resolve them.
        View.inflate(context, R.layout.layout_v3_image_text_snippet_type_14, this)
        titleView = findViewById(R.id.title)
        subtitleView = findViewById(R.id.subtitle)
        imageView = findViewById(R.id.image)
        topImageView = findViewById(R.id.top_image)
    }

    override fun setData(type: V3ImageTextSnippetDataType14?) {
        // A null item returns at once and leaves the view unchanged.
        if (type == null) return
        type.imageData?.run {
            // Sizes the main image from its data at a 1:1 ratio, passing size_44 as the dimension
            // resource.
            UiViewUtils.setImageDimensions(
                imageView, type.imageData, aspectRatio ?: 1f, R.dimen.size_44
            )
            imageView.setImageData(ZImageData.create(type.imageData), null)
            imageView.cornerRadius = cornerRadius?.dpToPx()?.toFloat() ?: 0f
        } ?: run {
            imageView.visibility = GONE
        }

        type.topImageData?.run {
            // The top image gets the same square ratio but the smaller dimen_12 resource.
            UiViewUtils.setImageDimensions(
                topImageView,
                type.topImageData,
                aspectRatio ?: 1f,
                R.dimen.dimen_12
            )
            topImageView.setImageData(ZImageData.create(type.topImageData), null)
        } ?: run {
            topImageView.visibility = GONE
        }

        type.titleData?.let {
            titleView.setTextData(
                ZTextData.create(
                    23,
                    it,
                    titleColorId = R.color.sushi_grey_900
                )
            )
        } ?: run {
            titleView.visibility = View.GONE
        }

        type.subtitleData?.let {
            subtitleView.setTextData(
                ZTextData.create(
                    21,
                    it,
                    titleColorId = R.color.sushi_black
                )
            )
        } ?: run {
            subtitleView.visibility = View.GONE
        }

        // The size28 margin is used only when both images are visible; for example, with imageData
        // null the main image is GONE, so the top image gets sushi_spacing_femto.
        topImageView.setMargins(
            if (topImageView.visibility == View.VISIBLE && imageView.visibility == View.VISIBLE) {
                R.dimen.size28
            } else {
                R.dimen.sushi_spacing_femto
            }
        )
        // The title margin follows the image that is shown: macro spacing when the main image is
        // visible, base spacing when only the top image is, and femto when neither is.
        titleView.setMargins(
            when {
                imageView.visibility == View.VISIBLE -> R.dimen.sushi_spacing_macro
                topImageView.visibility == View.VISIBLE -> R.dimen.sushi_spacing_base
                else -> R.dimen.sushi_spacing_femto
            }
        )
        ConstraintSet().let {
            // Cloning copies the layout's current constraints, so applying the set changes only
            // the bottom links edited below.
            it.clone(this)
            // When the flag is true, the title's bottom is tied to the subtitle's top and the
            // subtitle's bottom to the parent's bottom; when it is null or false, both bottom
            // links are cleared instead.
            if (type.shouldCenterContent == true) {
                it.connect(titleView.id, ConstraintSet.BOTTOM, subtitleView.id, ConstraintSet.TOP, 0)
                it.connect(subtitleView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)
            } else {
                it.clear(titleView.id, ConstraintSet.BOTTOM)
                it.clear(subtitleView.id, ConstraintSet.BOTTOM)
            }
            // applyTo writes the edited set back to this layout; without this call the connect and
            // clear calls have no effect.
            it.applyTo(this)
        }
    }
}
