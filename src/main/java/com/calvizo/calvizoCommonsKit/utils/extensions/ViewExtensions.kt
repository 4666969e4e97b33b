package com.calvizo.calvizoCommonsKit.utils.extensions

import android.view.View
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.molecules.ZStepperV3
import com.zomato.ui.atomiclib.utils.setRoundedBackground

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setVisibleOnView")
fun setVisible(view: View?, visible: Boolean) {
    view?.setVisible(visible)
}

fun showOrHide(view: View?, show: Boolean) = setVisible(view, show)

fun setViewBackgroundColor(view: View?, color: Int) {
    view?.setBackgroundColor(color)
}

/**
 * Starts the stepper from zero before any data is bound.
 */
fun ZStepper.resetStepper() {
    setCount(0)
}

fun ZStepperV3.resetStepperLayout() {
    count = 0
}

/**
 * Gives the view a rounded white background with a thin grey border until its data is bound.
 */
fun View.setRoundedBackgroundPlaceholder() = setRoundedBackground(
    ResourceUtils.getColor(R.color.sushi_white),
    ResourceUtils.getDimension(R.dimen.sushi_corner_radius),
    ResourceUtils.getColor(R.color.sushi_grey_200),
    ResourceUtils.getDimensionPixelOffset(R.dimen.dimen_point_five)
)
