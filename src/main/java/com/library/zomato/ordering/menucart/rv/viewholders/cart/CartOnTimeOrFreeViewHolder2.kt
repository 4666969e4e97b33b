/*
 * Binds a cart row that offers a checkable delivery option, with a static checkbox, an optional
 * Lottie image and a bottom strip. The animation listeners registered in init read the current
 * data when each callback fires, write flags back into it and notify the click listener. When the
 * checkbox animation ends or is cancelled, setupCheckBox replaces the animated checkbox with the
 * real one and routes clicks to handleCheckedChange. handleCheckedChange works out the new checked
 * state and reports it, with the item's amount, name, popup and snippet type, through
 * onItemCheckedChanged.
 */
package com.library.zomato.ordering.menucart.rv.viewholders.cart

import android.animation.Animator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.data.PopupObject
import com.library.zomato.ordering.menucart.rv.data.cart.CartOnTimeOrFreeData
import com.library.zomato.ordering.menucart.rv.data.cart.DELIVERY_FEATURE_SNIPPET_TYPE
import com.zomato.sushilib.molecules.inputfields.SushiCheckBox
import com.zomato.ui.android.imageViews.ZImageView
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.atom.ZLinkButton

class CartOnTimeOrFreeViewHolder2(itemView: View, clickListener: CartOnTimeOrFreeClickListener) : RecyclerView.ViewHolder(itemView) {
    /**
     * The animation listeners read this field only when a callback fires, so they act on the item
     * bound at that moment rather than when the listener was registered.
     */
    var data: CartOnTimeOrFreeData? = null
    val topTag: ZTag = itemView.findViewById(R.id.top_tag)
    val checkBox: SushiCheckBox = itemView.findViewById(R.id.check)
    val title: ZTextView = itemView.findViewById(R.id.title)
    val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    val knowMore: ZLinkButton = itemView.findViewById(R.id.know_more)
    val image: ImageView = itemView.findViewById(R.id.image)
    val animatedImage: ZLottieAnimationView = itemView.findViewById(R.id.animatedImage)
    val rightLabel: ZTextView = itemView.findViewById(R.id.rightLabel)
    val iconContainer: LinearLayout = itemView.findViewById(R.id.iconContainer)
    val animatedCheckBox: ZLottieAnimationView =itemView.findViewById(R.id.animatedCheckBox)
    val bottomContainer: ConstraintLayout = itemView.findViewById(R.id.bottom_container)
    val btcLeftImage: ZImageView = itemView.findViewById(R.id.btc_left_image)
    val btcTitle: ZTextView= itemView.findViewById(R.id.btc_title)
    val btcRightButton: ZButton = itemView.findViewById(R.id.btc_right_btn)

    val clickListener: CartOnTimeOrFreeClickListener = clickListener
    init {
        // Both the end and the cancel callbacks call finishCheckboxAnimation, so an animation that
        // onAnimationStart cancels is still marked as finished.
        animatedImage.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                finishCheckboxAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {
                finishCheckboxAnimation()
            }

            override fun onAnimationStart(animation: Animator) {
                // If data, its image or its animationData is null, the comparison is null != 0,
                // which is true, so the animation is cancelled.
                try {
                    // Only an animation still in its initial state (0) may play
                    if (data?.image?.animationData?.currentState != 0) {
                        animation.cancel()
                    }
                } catch (e: Exception){
                    return
                }
            }

        })
        // The checkbox animation plays at most once per item: end and cancel set
        // isCheckboxAnimated, and a later start cancels itself when that flag is already true.
        animatedCheckBox.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                try {
                    // The flag is set before setupCheckBox, so any restart that happens while the
                    // view is being swapped is cancelled at once.
                    data?.isCheckboxAnimated = true
                    clickListener.onCheckboxAnimationComplete()
                    data?.let {
                        setupCheckBox(it)
                    }
                } catch (e: Exception) {
                    return
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                try {
                    data?.isCheckboxAnimated = true
                    clickListener.onCheckboxAnimationComplete()
                    data?.let {
                        setupCheckBox(it)
                    }
                } catch (e: Exception) {
                    return
                }
            }

            override fun onAnimationStart(animation: Animator) {
                try {
                    // When data is null the check is false, so the animation is allowed to play.
                    if (data?.isCheckboxAnimated == true) {
                        animation.cancel()
                    }
                } catch (e: Exception) {
                    return
                }
            }

        })
    }

    /**
     * Callbacks the host implements to gate the checkbox and animations and to receive selection,
     * animation-finished and action clicks from this row.
     */
    interface CartOnTimeOrFreeClickListener {
        fun isCheckboxEnabled(): Boolean
        fun isAnimationEnabled(): Boolean
        fun onItemCheckedChanged(isChecked: Boolean, amount: Double, itemName: String, popupObject: PopupObject?, snippetType: DELIVERY_FEATURE_SNIPPET_TYPE)
        fun onAnimationFinished()
        fun onCheckboxAnimationComplete()
        fun onActionItemClicked(actionItem: ActionItemData?)
        fun onBottomContainerClicked(actionItem: ActionItemData?)
        fun onBottomRightButtonClicked(data: ActionItemData?)
    }

    /**
     * The checkbox and the whole row share one click handler, so tapping anywhere on the row
     * toggles the option. A null selected value shows the box unchecked.
     */
    fun setupCheckBox(item: CartOnTimeOrFreeData) {
        animatedCheckBox.visibility = View.GONE
        checkBox.visibility = View.VISIBLE
        checkBox.isChecked = item.selected ?: false
        checkBox.setOnClickListener { handleCheckedChange(item) }
        itemView.setOnClickListener { handleCheckedChange(item) }
    }

    fun handleCheckedChange(item: CartOnTimeOrFreeData) {
        // A null or empty itemName makes the tap do nothing, which also makes the non-null
        // assertion below hold.
        if (!TextUtils.isEmpty(item.itemName)) {
            // For example, selected false or null with no popup gives true, and selected true
            // gives false. Whenever applyPopupObject is present the result is false, but that
            // popup is still passed on to the listener.
            checkBox.isChecked = (item.selected?.not() ?: true) && item.applyPopupObject == null
            clickListener.onItemCheckedChanged(
                checkBox.isChecked,
                item.amount ?: 0.0,
                item.itemName!!,
                item.applyPopupObject,
                item.snippetType
            )
        }
    }

    /**
     * The state is set to 2 and playAnimation to false, so later code sees the image animation as
     * done. Any exception is swallowed.
     */
    fun finishCheckboxAnimation() {
        try {
            data?.image?.animationData?.currentState = 2
            data?.playAnimation = false
            clickListener.onAnimationFinished()
        } catch (e: Exception) {
            return
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
