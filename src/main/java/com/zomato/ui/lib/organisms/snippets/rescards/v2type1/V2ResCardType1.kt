/*
 * A FrameLayout restaurant card that inflates its layout, rounds the corners of its image and view
 * switcher, then gives binding and interaction to a ZResCardBaseHelper. Its two getters expose the
 * animation controller and renderer of the helper's view switcher holder to whatever owns the
 * card. setData changes the rating size on the incoming data before the helper binds it.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type1

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ViewSwitcher
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.snippets.RATING_DIMEN_TYPES
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.molecules.AnimationPauserListener
import com.zomato.ui.lib.organisms.snippets.interactions.RestaurantInteraction
import com.zomato.ui.lib.organisms.snippets.rescards.ZResCardBaseHelper
import com.zomato.ui.lib.organisms.snippets.rescards.viewswitcher.ResBottomContainerContract

class V2ResCardType1 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(ctx, attrs, defStyleAttr), DataHolder<V2RestaurantCardDataType1> {

    val helper: ZResCardBaseHelper

    /**
     * Read through the helper on every access rather than stored, so it always reflects the
     * helper's current view switcher holder.
     */
    val animationPauserListener: AnimationPauserListener
        get() = helper.viewSwitcherVH.getAnimationController()

    val windowAwareVHImpl: ViewRenderer
        get() = helper.viewSwitcherVH.getViewRenderer()

    init {
        inflate(context, R.layout.layout_v2_res_cart_type_1, this)
        val imageView: ZRoundedImageView = findViewById(R.id.image)
        val viewswitcher: ViewSwitcher = findViewById(R.id.view_switcher)
        // Corner rounding happens once in construction, before the helper exists. Both the image
        // and the switcher use the macro spacing dimension as their radius.
        ViewUtils2.setCornerRadius(
            ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context),
            0,
            imageView,
        )

        ViewUtils2.setViewCornerRadius(
            viewswitcher,
            ViewUtils2.getDimensionPixelOffset(R.dimen.sushi_spacing_macro, context),
            null,
            12,
        )

        // Built after the corner setup, so the helper works on views that already have their
        // shape.
        helper = ZResCardBaseHelper(this)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    fun setInteraction(restaurantInteraction: RestaurantInteraction) {
        helper.setInteraction(restaurantInteraction)
    }

    override fun setData(type: V2RestaurantCardDataType1?) {
        // This writes into the caller's data object, so any rating size it carried is overwritten
        // with SIZE_400. Null data skips the assignment and is bound as null.
        type?.ratingSize = RATING_DIMEN_TYPES.SIZE_400
        helper.bindData(type, clickAction = type?.secondaryClickAction)
    }
}
