/*
 * A grid cell view that inflates its binding into itself, shows an image and title from an
 * ImageTextSnippetDataTypeCategoryGrid, and reports taps on the whole cell. setData stores the
 * item in currentData, which the click handler set up in init reads later, so a tap before the
 * first non-null setData does nothing. The item's corner radius rounds both the image container's
 * background and the image itself.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.typecategorygrid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.databinding.QdLayoutImageTextSnippetTypeCategoryGridBinding
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ImageTextSnippetDataTypeCategoryGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    val clickListener: TypeCategoryGridClickListener? = null
) : LinearLayout(context, attrs), DataHolder<ImageTextSnippetDataTypeCategoryGrid> {

    companion object {
        const val defaultValue = 0
    }

    val binding = QdLayoutImageTextSnippetTypeCategoryGridBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    var currentData: ImageTextSnippetDataTypeCategoryGrid? = null

    init {
        // Turning clipping off lets children draw past this view's bounds and its padding.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false

        /*
          Keeps the image view square, so its height follows its width.
         */
        binding.image.setAspectRatio(1f)

        setOnClickListener {
            // currentData is read at tap time, so the listener gets the item bound most recently.
            // If there is no listener or no data, the tap is dropped.
            currentData?.let { clickListener?.onTypeCategoryGridClicked(it) }
        }
    }

    override fun setData(data: ImageTextSnippetDataTypeCategoryGrid?) {
        // A null item leaves the previous data and views as they were, so a reused cell keeps
        // showing its old content.
        if (data == null) return
        currentData = data

        ViewUtils2.setImageData(binding.image, ZImageData.create(data.imageData))

        // --- Apply Background Color ---
        val bgColor = ViewUtils2.resolveColor(context, currentData?.imageData?.bgColor)
            ?: ContextCompat.getColor(context, R.color.sushi_white)

        // A missing radius gives square corners. The same value is passed to the container
        // background and to the image so their corners match.
        val radius = data.cornerRadius ?: 0f

        // --- Apply Background, Padding, and Corner Radius ---
        ViewUtils2.setRoundedBackground(radius, bgColor, binding.llImageContainer)
        // Pico spacing on all four sides insets the image inside the rounded container.
        ViewUtils2.setPaddingDimens(
            binding.image,
            R.dimen.sushi_spacing_pico,
            R.dimen.sushi_spacing_pico,
            R.dimen.sushi_spacing_pico,
            R.dimen.sushi_spacing_pico
        )
        binding.image.setCornerRadius(radius)

        // --- Text ---
        ViewUtils2.setTextData(
            binding.title, ZTextData.create(25, data.titleData, textColorRes = R.color.sushi_black))
    }
}
