/*
 * Shows a header row with a title, a subtitle, an optional image and a right button, filled from a
 * SectionHeaderType4Data, and reports taps to a SectionHeaderType4Interaction. setData stores the
 * item in currentData first. The two click listeners set in init read currentData when a tap
 * happens, so taps before setData, or after setData(null), call nothing. The image container's
 * rounded white background with a grey border is built once at construction, while the text, the
 * button and the image are refreshed on every non-null setData.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.databinding.TicketBackgroundBinding
import com.zomato.ui.lib.utils.rv.data.SectionHeaderType4Data

class SectionHeaderType4View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
    val interaction: SectionHeaderType4Interaction?
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes),
        DataHolder<SectionHeaderType4Data> {

    /**
     * Holds the last item passed to setData, null included; the click listeners read this field
     * rather than holding on to an item.
     */
    var currentData: SectionHeaderType4Data? = null

    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this
     * ConstraintLayout.
     */
    private val binding: TicketBackgroundBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.snippet_header_type_4, this, true)

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // A right-button tap is reported only when the current item has a rightButton, and the
        // whole item is passed, not the button data.
        binding.actionButton?.setOnClickListener {
            currentData?.let {
                it.rightButton?.let {
                    interaction?.onHeaderType4RightButtonClicked(currentData!!)
                }
            }
        }

        setOnClickListener {
            currentData?.let {
                interaction?.onHeaderType4Clicked(currentData!!)
            }
        }

        ViewUtils2.setRoundedBackground(binding.imageContainer, ContextCompat.getColor(context, R.color.sushi_white),
                context.resources.getDimension(R.dimen.sushi_spacing_macro),
                ContextCompat.getColor(context, R.color.sushi_grey_200),
                context.resources.getDimension(R.dimen.dimen_point_five).toInt())
    }

    /**
     * A null item clears currentData and returns early, so the text, button and image from the
     * previous item stay on screen but taps no longer report anything.
     */
    override fun setData(item: SectionHeaderType4Data?) {
        currentData = item
        if (item == null) return

        ViewUtils2.setTextData(binding.title, ZTextData.create(22, item.titleData,
                color = R.color.sushi_grey_600))

        ViewUtils2.setTextData(binding.subtitle, ZTextData.create(36, item.subtitleData,
                color = R.color.sushi_grey_900))

        ZButton.setButtonData(binding.actionButton, item.rightButton)

        // Only an image whose url is an empty string is hidden; a missing url still shows the container.
        if (item.imageData != null && item.imageData?.url?.isEmpty() != true) {
            binding.imageContainer?.visibility = View.VISIBLE
            ViewUtils2.setImageData(binding.image, item.imageData, null)
        } else {
            // GONE removes the container from layout, and the title and subtitle lose their
            // relative padding on all four sides.
            binding.imageContainer?.visibility = View.GONE
            binding.title.setPaddingRelative(0, 0, 0, 0)
            binding.subtitle.setPaddingRelative(0, 0, 0, 0)
        }
    }

    companion object {
        /**
         * Used as both defStyleAttr and defStyleRes when a caller omits them; zero means no
         * default style attribute or style resource.
         */
        const val DEFAULT_VALUE = 0
    }
}
