/*
 * Passes stepper presses on a recommended-dish card to the holder's listener. Add and remove calls
 * send the bound item, its position in the recommendation list and its modification source, with
 * an empty string when the source is null.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.commons.helpers.StringHelper
import com.zomato.ui.atomiclib.molecules.ZStepper

class RecommendedDishStepperListener(val holder: ItemStepperViewHolder) : ZStepper.StepperInterface {
    override fun onDecrement() {
        holder.recommendedItem?.let {
            holder.listener.removeItem(
                it,
                it.positionInRecommendationList,
                holder.recommendedItem!!.sourceForDishModification.orEmpty()
            )
        }
    }

    /**
     * Unlike the other two callbacks, this fires even when no item is bound; StringHelper.nonNull
     * is applied to the possibly-null id.
     */
    override fun onIncrementFail() {
        holder.listener.onMaxQuantityReached(StringHelper.nonNull(holder.recommendedItem?.id))
    }

    override fun onIncrement() {
        holder.recommendedItem?.let {
            holder.listener.addItem(
                it,
                null,
                it.positionInRecommendationList,
                holder.recommendedItem!!.sourceForDishModification.orEmpty()
            )
        }
    }

}
