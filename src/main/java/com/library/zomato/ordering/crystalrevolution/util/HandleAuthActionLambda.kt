/*
 * Wraps an action item and an activity as a function of Context. When called, it resolves the
 * stored action with defaults against the stored activity and ignores the Context it is given.
 */
package com.library.zomato.ordering.crystalrevolution.util

import android.app.Activity
import android.content.Context

import com.zomato.ui.atomiclib.data.action.ActionItemData

internal class HandleAuthActionLambda(
    private val authActionData: ActionItemData,
    private val activity: Activity
) : (Context) -> Unit {
    override fun invoke(it: Context) {
        ActionItemResolver.resolveActionItemWithDefaults(
            authActionData,
            activity
        )
    }
}
