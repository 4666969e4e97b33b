package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.ui.atomiclib.molecules.ZStepper

class InterstitialStepperListener(val holder: InterstitialViewHolder) : ZStepper.StepperListener {
    override fun onDecrement() {
        // Does nothing when no item is bound; the source tag "menu" is passed through to the
        // listener.
        holder.data?.let { item -> holder.listener?.removeItem(item, holder.adapterPosition, "menu") }
    }

    override fun onIncrementFail() {
        // A missing item id is passed as an empty id rather than skipped.
        holder.listener?.onMaxQuantityReached(holder.data?.id.orEmpty())
    }

    override fun onIncrement() {
        holder.data?.let { item -> holder.listener?.addItem(item, null, holder.adapterPosition, "menu") }
    }
}
