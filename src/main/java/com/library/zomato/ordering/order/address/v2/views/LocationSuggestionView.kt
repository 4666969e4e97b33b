package com.library.zomato.ordering.order.address.v2.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.zomato.android.locationkit.data.LocationSearchViewData

/**
 * A row that shows one location search suggestion. A tap on it reports the suggestion's
 * LocationSearchViewData to the interaction.
 */
class LocationSuggestionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Interaction {
        fun onLocationSearchItemClicked(data: LocationSearchViewData)
    }
}
