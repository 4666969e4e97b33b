/*
 * A vertical LinearLayout that shows a row of rating buttons, inflating rating_scale_item_view
 * into itself when it is constructed. setData wraps the data in a NpsReviewViewModel4, binds it,
 * and waits for the next global layout, when the container's width is known, before it builds one
 * button per item. setInteraction sets the listener on the current view model, so it has effect
 * only after setData; each later setData replaces the view model and loses that listener.
 */
package com.application.zomato.npsreview.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.application.zomato.databinding.RatingButtonItemBinding
import com.application.zomato.databinding.NpsReviewBinding3
import com.application.zomato.npsreview.viewmodel.NpsReviewViewModel4
import com.application.zomato.npsreview.viewmodel.RatingSelectionListener
import com.zomato.library.mediakit.reviews.api.model.RatingPageItemData
import com.zomato.ui.android.utils.ViewUtils

class RatingScaleItemView(context: Context) : LinearLayout(context) {

    /**
     * Null until setData is called; replaced on every call.
     */
    var viewModel: NpsReviewViewModel4? = null
    val binding: NpsReviewBinding3

    init {
        orientation = VERTICAL
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.rating_scale_item_view, this, true)
    }

    fun setData(data: RatingPageItemData) {
        viewModel = NpsReviewViewModel4(data)
        binding.setViewModel(viewModel)

        viewTreeObserver.addOnGlobalLayoutListener( object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first, so the buttons are built only once for each setData call.
                viewTreeObserver.removeOnGlobalLayoutListener(this)

                viewModel?.items?.let { buttonList ->

                    val numberOfButtons = buttonList.size
                    val container = binding.containerLayout
                    val padding = ViewUtils.dpToPx(3f).toInt()

                    // Integer division. For example, a 300px container with 9px padding and 5
                    // buttons gives (300 + 18) / 5 = 63.
                    val size = ((container.width + padding * 2) / numberOfButtons)
                    viewModel?.items?.forEach {
                        val binding = DataBindingUtil.inflate<RatingButtonItemBinding>(
                            LayoutInflater.from(context),
                            R.layout.rating_button_item,
                            this@RatingScaleItemView,
                            false
                        )

                        binding.setViewModel(it)

                        // A zero width with weight 1 makes the buttons share the row's width
                        // equally.
                        val lp = LayoutParams(0, LayoutParams.WRAP_CONTENT)
                        lp.weight = 1f

                        container.addView(binding.root, lp)
                        val buttonContainerParams = binding.container.layoutParams

                        // Continuing the example: 63 - 18 = 45px for each button's inner
                        // container.
                        buttonContainerParams.height = size - padding * 2

                        binding.container.layoutParams = buttonContainerParams

                    }
                }

            }
        })

    }

    fun setInteraction(interaction: RatingSelectionListener) {
        viewModel?.listener = interaction
    }
}
