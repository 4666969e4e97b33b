/*
 * Draws a bordered card for type 43 data. setData stores the data, then fills the badge and
 * thumbnail images and the title and subtitle texts. It shows a padded gradient container only
 * when the data yields a gradient drawable. The click listener is set once in init and reads
 * snippetData at click time, so it forwards the click action of the most recently set data to the
 * interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type43

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.staticviews.setTextData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyPadding
import com.zomato.ui.atomiclib.utils.createBorderDrawable
import com.zomato.ui.atomiclib.utils.loadImage
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setClickListenerWithTracking
import com.zomato.ui.lib.databinding.AbstractRoundedImageTextBinding

class ZV2ImageTextSnippetType43 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_FLAG,
    val interaction: Interaction? = null,
) : ConstraintLayout(ctx, attrs, defStyle), DataHolder<V2ImageTextSnippetDataType43> {
    /**
     * Read by the click listener; a null setData also stores null here, so later clicks pass a
     * null action.
     */
    var snippetData: V2ImageTextSnippetDataType43? = null
    var binding: AbstractRoundedImageTextBinding? =
        AbstractRoundedImageTextBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The card background is built from the white and grey_300 colors with the dimen_16 and
        // pico spacing sizes.
        background = createBorderDrawable(
            ContextCompat.getColor(context, R.color.sushi_white),
            context.resources.getDimension(R.dimen.dimen_16),
            ContextCompat.getColor(context, R.color.sushi_grey_300),
            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
        )
        setClickListenerWithTracking({ snippetData }, View.OnClickListener {
            interaction?.onV2ImageTextSnippetType43Clicked(snippetData?.clickAction)
        })
    }

    interface Interaction {
        fun onV2ImageTextSnippetType43Clicked(actionItemData: ActionItemData?)
    }

    override fun setData(data: V2ImageTextSnippetDataType43?) {
        this.snippetData = data
        // With null data every view keeps whatever the previous binding put there.
        if (data == null) return
        // When bgGradientData or its drawable is null, the let block is skipped, the result is
        // null and the container is hidden below; otherwise the container is shown with the
        // drawable as its background and new padding.
        val hasAppliedGradient = data.bgGradientData?.getLinearGradientColorDrawable(context)?.let { drawable ->
            binding?.container?.visibility = View.VISIBLE
            binding?.container?.background = drawable
            // dimen_16 on the sides, pico on top and bottom.
            val horizontal = context.resources.getDimension(R.dimen.dimen_16).toInt()
            val vertical = context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_pico)
            com.zomato.ui.atomiclib.utils.ViewUtils2.updatePadding(binding?.container, horizontal, vertical, horizontal, vertical)
        }
        if (null == hasAppliedGradient) {
            binding?.container?.visibility = View.GONE
        }
        // Images and texts are bound again on every non-null setData, so a recycled view takes the
        // new content.
        binding?.badgeImage?.loadImage(data.topImageData, null)
        binding?.titleText?.setTextData(ZTextData.Companion.create(43, data.titleData))
        binding?.subtitleText?.setTextData(
            ZTextData.Companion.create(11, data.subtitleData, defaultTextColor = R.color.sushi_grey_500)
        )
        binding?.thumbnail?.loadImage(data.bgImageData, null)
    }

    companion object {
        /**
         * Passed as defStyle when no style is given.
         */
        const val DEFAULT_FLAG = 0
    }
}
