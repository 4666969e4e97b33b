package com.zomato.ui.atomiclib.utils.rv.helper

/**
 * Data that says whether its snippet drops the press state list animator.
 */
interface StateListAnimatorProvider {
    var shouldRemoveStateListAnimator: Boolean
}
