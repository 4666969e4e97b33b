package com.calvizo.calvizoCommonsKit.utils.extensions

import android.view.View
import com.zomato.ui.atomiclib.molecules.ZStepper

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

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

fun ZStepper.resetStepperLayout() = resetStepper()
