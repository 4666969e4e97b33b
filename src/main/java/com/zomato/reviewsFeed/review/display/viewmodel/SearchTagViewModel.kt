/*
 * A chip model for one searchable tag. The selected flag, fixed at construction, picks the style:
 * a filled red rounded rectangle with white text, or a white outlined rectangle with grey text.
 * The listener receives the model itself, so the owner can read its tag and state.
 */
package com.zomato.reviewsFeed.review.display.viewmodel

import android.graphics.drawable.GradientDrawable
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.v14respage.models.SearchableTag
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel

/**
 * The selected flag cannot change later, so switching a chip's state means building a new
 * instance.
 */
class SearchTagViewModel(val selected: Boolean = false, val tag: SearchableTag, var listener: TagListener?): ViewModel() {
    // Numbers passed to notifyPropertyChanged are generated data binding field ids
    var text: String = ""
        private set(value) {
            field = value
            notifyPropertyChanged(535)
        }

    var background: GradientDrawable
        private set

    var textColor: Int = 0
        private set

    var checked: Boolean = false
        private set(value) {
            field = value
            notifyPropertyChanged(535)
        }

    init {
        // A null tag text is shown as an empty string.
        text = tag.text ?: ""
        checked = selected

        if (selected) {
            background = ViewUtils.getRoundedRectangleBackground(ResourceUtils.getDimension(R.dimen.corner_radius_small), ResourceUtils.getColor(R.color.sushi_red_500))
            textColor = ResourceUtils.getColor(R.color.color_white)
        }
        else {
            background = ViewUtils.getRoundedRectangleBackgroundWithStroke(ResourceUtils.getColor(R.color.color_white), ResourceUtils.getColor(R.color.sushi_grey_200), ResourceUtils.getDimension(R.dimen.corner_radius_small), ResourceUtils.getDimension(R.dimen.dpi_1).toInt())
            textColor = ResourceUtils.getColor(R.color.sushi_grey_500)
        }
    }

    /**
     * Both callbacks receive the chip itself; ReviewSearchViewModel's implementation reads
     * selected to ignore taps that don't apply.
     */
    interface TagListener {
        fun onSelect(vm: SearchTagViewModel)
        fun onDeselect(vm: SearchTagViewModel)
    }
}
