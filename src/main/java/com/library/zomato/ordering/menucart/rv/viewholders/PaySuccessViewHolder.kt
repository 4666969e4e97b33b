/*
 * Wraps the payment success layout in a plain class, not a RecyclerView holder. It looks up the
 * title, description, done button and animation views once, and the casts throw if a view is
 * missing or of another type. bindData copies the texts from PaymentSuccessData and gives the done
 * button a ClickActionListener built from this holder.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import com.appsflyer.R
import com.library.zomato.ordering.menucart.rv.data.PaymentSuccessData
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTextView

class PaySuccessViewHolder(val view: View, val paySuccessInteraction: PaySuccessInteraction) {

    val titleView = view.findViewById<View>(R.id.title) as ZTextView
    val descriptionView = view.findViewById<View>(com.application.zomato.R.id.description) as ZTextView
    val doneButton = view.findViewById<View>(com.application.zomato.R.id.done) as ZButton
    val successAnimation = view.findViewById<View>(com.application.zomato.R.id.success_image) as ZLottieAnimationView

    interface PaySuccessInteraction {
        fun onDoneClicked()
    }

    fun bindData(data: PaymentSuccessData) {
        titleView.text = data.title
        descriptionView.text = data.message
        doneButton.text = data.buttonText
        // A new listener replaces the previous one each time bindData runs.
        doneButton.setOnClickListener(ClickActionListener(this, 4))
    }

}
