/*
 * Holds the views of a cart offer strip row, found by id once at construction, and applies fixed
 * padding and margins to them. Increments on the dish stepper are reported to the supplied
 * Interaction as a primary action. The data field is a slot for the strip data, and nothing in
 * this class reads it.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.CartOfferAvailableStripData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.utils.setMarginsFromResources

class CartOfferStripViewHolder(itemView: View, val listener: Interaction) :
    RecyclerView.ViewHolder(itemView) {
    /**
     * Runs before the property initializers below it, so none of the view fields exist yet at this
     * point.
     */
    init {
        val topContainer: LinearLayout? = itemView.findViewById(R.id.top_container)
    }

    val rootLayout: LinearLayout? = itemView.findViewById(R.id.container)
    val titleView: ZTextView? = itemView.findViewById(R.id.title)
    val image: ZRoundedImageView? = itemView.findViewById(R.id.image)
    val rightIcon: ZIconFontTextView? = itemView.findViewById(R.id.right_icon)

    val subtitleView: ZTextView? = itemView.findViewById(R.id.offer_title)
    /**
     * Declared non-null, so construction fails if the layout has no dish_info view, unlike the
     * nullable lookups around it.
     */
    val offerContainer: LinearLayout = itemView.findViewById(R.id.dish_info)
    val dishNameView: ZTextView? = itemView.findViewById(R.id.dish_name)
    val dietaryTagImage: ImageView? = itemView.findViewById(R.id.veg_non_veg_icon)
    val stepper: ZStepper? = itemView.findViewById(R.id.dish_stepper)

    val finalPriceView: ZTextView? = itemView.findViewById(R.id.dish_final_price)
    val originalPriceView: ZTextView? = itemView.findViewById(R.id.dish_original_price)

    var data: CartOfferAvailableStripData? = null

    /**
     * Callbacks the host supplies; only onPrimaryAction is triggered from this class.
     */
    interface Interaction {
        fun onPrimaryAction()
        fun onActionClicked(data: ActionItemData?)
    }

    /**
     * Runs after all properties are initialized, so the view fields used here are already
     * resolved.
     */
    init {
        // Only the top of the row gets padding, from dimen_16.
        itemView.setPadding(
            ResourceUtils.h(R.dimen.dimen_0),
            ResourceUtils.h(R.dimen.dimen_16),
            ResourceUtils.h(R.dimen.dimen_0),
            ResourceUtils.h(R.dimen.dimen_0)
        )
        rootLayout
            ?.setPadding(
                ResourceUtils.h(R.dimen.sushi_spacing_page_side),
                ResourceUtils.h(R.dimen.sushi_spacing_page_side),
                ResourceUtils.h(R.dimen.dimen_16),
                ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            )
        rootLayout?.setMarginsFromResources(
            R.dimen.dimen_12,
            R.dimen.dimen_0,
            R.dimen.dimen_12,
            R.dimen.dimen_20
        )

        // Only an increment is forwarded; decrements and failed increments do nothing.
        stepper?.setStepperInterface(object : ZStepper.StepperInterface {
                override fun onDecrement() {

                }

                override fun onIncrementFail() {

                }

                override fun onIncrement() {
                    listener.onPrimaryAction()
                }
        })

        // Gets the same padding and margins as rootLayout.
        offerContainer
            .setPadding(
                ResourceUtils.h(R.dimen.sushi_spacing_page_side),
                ResourceUtils.h(R.dimen.sushi_spacing_page_side),
                ResourceUtils.h(R.dimen.dimen_16),
                ResourceUtils.h(R.dimen.sushi_spacing_page_side)
            )
        offerContainer.setMarginsFromResources(
            R.dimen.dimen_12,
            R.dimen.dimen_0,
            R.dimen.dimen_12,
            R.dimen.dimen_20
        )
    }

}
