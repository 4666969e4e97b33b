/*
 * Caches the stepper, title and subtitle views of a dish stepper row so the adapter can bind them
 * without looking them up again.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.android.textViews.ZTextView
import com.zomato.ui.atomiclib.molecules.ZStepper

class DishStepperViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val stepper: ZStepper = itemView.findViewById(R.id.dish_stepper)
    val titleView: ZTextView = itemView.findViewById(R.id.titleTV)
    val subtitleView: ZTextView = itemView.findViewById(R.id.subtitleTV)
}
