/*
 * Acts as a LiveData observer whose integer type chooses what a change does. Types 0 to 3 pass the
 * value to a wrapped callback. Any other type treats the target as the order summary fragment and
 * binds the emitted ButtonData to its footer and action button. A null value hides and disables
 * that button.
 */
package com.library.zomato.ordering.zomatoGiftCards.purchaseFlow.ui

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.application.zomato.newRestaurant.view.ClickDispatchListener
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.utils.ViewUtils

class ButtonObserver(val target: Any?, val type: Int) : Observer<Any?> {
    override fun onChanged(data: Any?) {
        // Types 0 to 3 forward the value to a wrapped callback.
        when (type) {
            0 -> {
                (target as (Any?) -> Unit).invoke(data)
            }
            1 -> {
                (target as (Any?) -> Unit).invoke(data)
            }
            2 -> {
                (target as (Any?) -> Unit).invoke(data)
            }
            3 -> {
                (target as (Any?) -> Unit).invoke(data)
            }
            else -> {
                // Any type above 3 requires the order summary fragment as target; another class
                // throws ClassCastException here.
                target as GiftCardOrderSummaryFragment
                val buttonData = (data as ButtonData?)
                // A null emission hides both the footer and the button, so clearing the data
                // removes the action from view.
                target.footerContainer?.visibility = if (buttonData != null) View.VISIBLE else View.GONE
                target.actionButton?.visibility =  if (buttonData != null) View.VISIBLE else View.GONE
                // The icon padding is applied only while the fragment has a context.
                target.context?.let {
                    val padding = ViewUtils.getDimenPx(R.dimen.sushi_spacing_micro, it)
                    target.actionButton?.compoundDrawablePadding = padding
                }
                // The color stays null when there is no context, and the setup call below then
                // falls back to the white resource.
                val color = target.context?.let {
                    ViewUtils.getColorFromData(it, buttonData?.color)
                }
                target.actionButton?.let { actionButton ->
                    ViewUtils.setupButton(
                        actionButton,
                        text = buttonData?.text,
                        textColor = color ?: ResourceUtils.a(R.color.sushi_white),
                        rightImageCode = buttonData?.suffixIcon?.code,
                        leftImageCode = buttonData?.prefixIcon?.code,
                        textSize = ResourceUtils.h(R.dimen.sushi_textsize_300).toFloat(),
                        iconFontFlag = true,
                        iconTextSize = floatArrayOf(ResourceUtils.h(R.dimen.sushi_textsize_400).toFloat())
                        )
                }
                // The button is enabled only for non-null data whose isActionDisabled is not 1: a
                // value of 0 enables it, while 1 or null data disables it.
                target.actionButton?.isEnabled = buttonData != null && buttonData.isActionDisabled != 1
                // A listener is set even for null data; the click hands the fragment and the
                // current button data to ClickDispatchListener with type 27.
                target.actionButton?.setOnClickListener(
                    ClickDispatchListener(27, target, buttonData)
                )
            }
        }
    }

}
