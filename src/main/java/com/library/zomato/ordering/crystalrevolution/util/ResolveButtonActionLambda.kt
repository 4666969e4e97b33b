/*
 * Resolves a button's click action with defaults against the held activity, passing null on when
 * the button is null.
 */
package com.library.zomato.ordering.crystalrevolution.util

import android.app.Activity

import com.zomato.ui.atomiclib.data.button.ButtonData

internal class ResolveButtonActionLambda(
    private val activity: Activity
) : (ButtonData?) -> Unit {
    override fun invoke(data: ButtonData?) {
        ActionItemResolver.resolveActionItemWithDefaults(
            data?.clickAction,
            activity
        )
    }
}
