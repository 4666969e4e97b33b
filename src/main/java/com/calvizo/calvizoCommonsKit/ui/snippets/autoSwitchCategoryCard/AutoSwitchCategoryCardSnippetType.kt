/*
 * A ConstraintLayout that inflates the auto-switch category card layout into itself and fills it
 * from AutoSwitchCategoryCardData. The data's direction field is not read here.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.autoSwitchCategoryCard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.calvizo.calvizoCommonsKit.databinding.AutoSwitchCategoryCardBinding
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setTextData

class AutoSwitchCategoryCardSnippetType @JvmOverloads constructor(
    val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr) {

    /**
     * Inflates with attachToRoot set to true, so the layout's views become children of this view
     * during construction, before setData can run.
     */
    private val binding: AutoSwitchCategoryCardBinding = let{
        val inflater: LayoutInflater = LayoutInflater.from(ctx)
        AutoSwitchCategoryCardBinding.inflate(inflater, this, true)
            .apply {
                // The aspect ratio and the 0.8 scale are set once here, and setData never resets
                // them; the scale changes only drawing, not measured size.
                image.aspectRatio = 0.6f
                image.scaleX = 0.8f
                image.scaleY = 0.8f

            }
    }

    /**
     * Shows the neighbouring category's title (its own font comes with the text data) and image;
     * null data leaves the card as it is.
     */
    fun setData(data: AutoSwitchCategoryCardData?) {
        data ?: return
        binding.title.setTextData(ZTextData.create(23, data.title))
        binding.image.setImageData(data.imageData)
    }
}
