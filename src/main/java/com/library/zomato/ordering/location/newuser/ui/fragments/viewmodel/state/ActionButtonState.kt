/*
 * Pairs the confirm button's data with a loading flag; toString prints it under the name
 * ButtonState.
 */
package com.library.zomato.ordering.location.newuser.ui.fragments.viewmodel.state

import com.zomato.ui.atomiclib.data.button.ButtonData

data class ActionButtonState(
    val buttonData: ButtonData?,
    val isLoading: Boolean
) {
    override fun toString(): String = "ButtonState(buttonData=$buttonData, isLoading=$isLoading)"
}
