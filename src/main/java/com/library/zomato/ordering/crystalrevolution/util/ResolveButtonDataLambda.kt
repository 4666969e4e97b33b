/*
 * Resolves a button's click action with defaults against the held activity, and skips the call
 * when the button or its action is null.
 */
package com.library.zomato.ordering.crystalrevolution.util

import android.app.Activity

import com.zomato.ui.atomiclib.data.button.ButtonData

internal class ResolveButtonDataLambda(
    private val activity: Activity
) : (ButtonData?) -> Unit {
    override fun invoke(data: ButtonData?) {
        data?.clickAction?.let {
            ActionItemResolver.resolveActionItemWithDefaults(
                it,
                activity
            )
        }
    }
}
