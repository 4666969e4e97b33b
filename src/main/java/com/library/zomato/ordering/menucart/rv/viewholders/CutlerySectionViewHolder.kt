/*
 * Binds one cutlery row: a title, an image and a checkbox that shows either as a plain checkbox or
 * as a Lottie animation loaded from a URL. setData stores the row in the shared data field and
 * decides which of the two views is visible. The animator listener reads that same field to switch
 * back to the plain checkbox once the animation ends or is cancelled, and then reports completion
 * to the callback. Checkbox toggles go through SnippetCheckedChangeListener with KIND_CUTLERY,
 * which writes the new state back into data and calls onCheckboxToggled.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.animation.Animator
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.CutlerySectionData
import com.library.zomato.ordering.menucart.rv.data.cart.CartClickListener
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZCheckBox
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setLayoutConfig
import com.zomato.ui.atomiclib.utils.setText

class CutlerySectionViewHolder(
    itemView: View,
    val callback: CutlerySectionCallback? = null
) : RecyclerView.ViewHolder(itemView), DataHolder<CutlerySectionData> {

    @JvmField
    var data: CutlerySectionData? = null

    /**
     * When the animation starts, it is cancelled if the bound data is already marked as animated.
     * The cancel then triggers onAnimationCancel, so a reused row goes straight back to the plain
     * checkbox instead of replaying.
     */
    private val animationEndDelegate = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            resetCheckboxAnimation(this@CutlerySectionViewHolder)
        }
        override fun onAnimationCancel(animation: Animator) {
            resetCheckboxAnimation(this@CutlerySectionViewHolder)
        }
        override fun onAnimationStart(animation: Animator) {
            try {
                if (data?.checkBoxData?.isCheckboxAnimated == true) {
                    animation.cancel()
                }
            } catch (e: Exception) {
                callback?.logAndPrintException(e)
            }
        }
    }

    val titleView: ZTextView = itemView.findViewById(R.id.title)
    val checkBox: ZCheckBox = itemView.findViewById(R.id.checkbox)
    val checkBoxLottie: ZLottieAnimationView = itemView.findViewById(R.id.checkbox_lottie)
    val imageView: ZRoundedImageView = itemView.findViewById(R.id.image)

    init {
        itemView.setLayoutConfig(LayoutConfigData(paddingStart = R.dimen.sushi_spacing_macro, paddingEnd = R.dimen.sushi_spacing_macro, paddingTop = R.dimen.sushi_spacing_base, paddingBottom = R.dimen.sushi_spacing_femto))
        // The listener is registered once, in init. It works across rebinds because it reads the
        // holder's current data, not the data present when it was added.
        checkBoxLottie.addAnimatorListener(animationEndDelegate)
        // Title clicks are handled by a CartClickListener that holds this holder.
        titleView.setOnClickListener(CartClickListener(this, 1))
    }

    /**
     * Swaps the Lottie view back to the checkbox and sets isCheckboxAnimated. Later starts are
     * then cancelled by animationEndDelegate, and the callback learns that this id finished. Any
     * exception goes to the callback's logger.
     */
    private fun resetCheckboxAnimation(holder: CutlerySectionViewHolder) {
        try {
            holder.checkBox.visibility = View.VISIBLE
            holder.checkBoxLottie.visibility = View.GONE
            holder.data?.checkBoxData?.isCheckboxAnimated = true
            holder.callback?.setCheckboxAnimationComplete(holder.data?.id)
        } catch (e: java.lang.Exception) {
            holder.callback?.logAndPrintException(e)
        }
    }

    override fun setData(data: CutlerySectionData?) {

        // A null row keeps the previous binding and the previous value of data.
        if (data == null) {
            return
        }

        this.data = data
        titleView.setTextData(
            ZTextData.Companion.create(
                34,
                data.titleData
            )
        )

        imageView.setImageData(data.imageData, null)

        // The listener is detached before any state changes, so a recycled row does not report a
        // toggle while it is being filled in.
        checkBox.setOnCheckedChangeListener(null)
        if (data.checkBoxData != null) {
            val checkBoxData = data.checkBoxData

            val hasAnimation = checkBoxData?.shouldAnimateCheckbox == true
            val animUrl = checkBoxData?.animationData?.url
            // All four conditions must hold. For example, if shouldAnimateCheckbox is true but the
            // URL is empty, the plain checkbox is shown.
            val shouldAnimateCheckboxAnimation = hasAnimation
                    && callback != null
                    && callback.shouldAnimateCheckboxAnimation(data.id)
                    && !animUrl.isNullOrEmpty()

            if(shouldAnimateCheckboxAnimation){
                checkBox.visibility = View.GONE
                checkBoxLottie.visibility = View.VISIBLE
                // A missing repeat count falls back to 0, so the animation plays once.
                checkBoxLottie.repeatCount = checkBoxData?.animationData?.repeatCount ?: 0
                checkBoxLottie.setAnimationFromUrl(animUrl)
                checkBoxLottie.playAnimation()
            } else {
                checkBoxLottie.visibility = View.GONE
                checkBox.visibility = View.VISIBLE
            }

            // A single empty state set matches every state, so the tint has one colour whether the
            // box is checked, unchecked or disabled. Grey is used when no colour is given.
            val states = arrayOf(intArrayOf())
            val colors = intArrayOf(
                checkBoxData?.color?.let { itemView.context.getColorFromData(it) }
                    ?: ContextCompat.getColor(itemView.context, R.color.sushi_grey_600)
            )
            val colorStateList = ColorStateList(states, colors)
            checkBox.buttonTintList = colorStateList
            checkBox.setOnCheckedChangeListener(null)
            // The box is disabled only when isDisabled is true; null leaves it enabled.
            checkBox.isEnabled = (checkBoxData?.isDisabled == true).not()
            checkBox.isChecked = checkBoxData?.isChecked == true
            // The listener is reattached after isChecked is set, so only later changes reach
            // onCheckboxToggled.
            checkBox.setOnCheckedChangeListener(
                SnippetCheckedChangeListener(this, SnippetCheckedChangeListener.KIND_CUTLERY)
            )
        } else {
            // Without checkbox data, neither the checkbox nor the animation is shown.
            checkBoxLottie.visibility = View.GONE
            checkBox.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * During setData the holder asks shouldAnimateCheckboxAnimation. It calls
     * setCheckboxAnimationComplete after the animation, onCheckboxToggled through
     * SnippetCheckedChangeListener, and logAndPrintException for exceptions it catches.
     */
    interface CutlerySectionCallback {
        fun onCheckboxToggled(data: CutlerySectionData?)
        fun logAndPrintException(e: Exception)
        fun shouldAnimateCheckboxAnimation(cutleryId: String?): Boolean
        fun setCheckboxAnimationComplete(cutleryId: String?)
    }
}
