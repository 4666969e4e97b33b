/*
 * A restaurant card view that inflates its layout, hands all binding and interaction wiring to a
 * ZResCardBaseHelper, and scales on press through a state list animator.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.type1

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper

class ResCardType1 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<SimpleRestaurantCardType1> {

    val helper: ZResCardBaseHelper

    init {
        // The layout is inflated before the helper is constructed, so the helper receives a view
        // whose children are already attached.
        inflate(context, R.layout.layout_res_card_type_1, this)
        helper = ZResCardBaseHelper(this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    fun setInteraction(restaurantInteraction: RestaurantInteraction) {
        helper.setInteraction(restaurantInteraction)
    }

    override fun setData(type: SimpleRestaurantCardType1?) {
        // Null data is passed straight to the helper. The click action comes from the data's
        // secondary click action, and corners use the large radius dimension.
        helper.bindData(type, clickAction = type?.secondaryClickAction, cornerRadius = R.dimen.sushi_corner_radius_large)
    }

}
