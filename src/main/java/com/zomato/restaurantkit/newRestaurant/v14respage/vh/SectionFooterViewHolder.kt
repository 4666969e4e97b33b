/*
 * Custom view for a restaurant section footer that shows a single button. Construction inflates
 * the footer layout into this view, sets match-parent width and wrap-content height, and then
 * finds the button. setData applies the footer's button data through ZButton.applyDataDefault.
 * Null renderer data skips the bind entirely, while renderer data with a null footer still passes
 * null button data to applyDataDefault.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.vh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.restaurantkit.newRestaurant.v14respage.interaction.RestaurantInteractionListener
import com.zomato.restaurantkit.newRestaurant.v14respage.models.RestaurantSectionFooterRendererData
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class SectionFooterViewHolder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var interaction: RestaurantInteractionListener? = null
) : ConstraintLayout(context, attrs, defStyleAttr), DataHolder<RestaurantSectionFooterRendererData> {
    private val button: ZButton

    init {
        View.inflate(context, R.layout.res_section_footer, this)
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        button = findViewById(R.id.button)
    }

    override fun setData(data: RestaurantSectionFooterRendererData?) {
        data ?: return
        ZButton.applyDataDefault(button, data.restaurantSectionFooterData?.button)
    }
}
