/*
 * Takes optional button data and, only when both it and its clickAction exist, passes that action
 * to resolveActionItem with the held context.
 */
package com.application.zomato.app.uikit

import android.content.Context
import com.zomato.ui.atomiclib.data.button.ButtonData

internal class ResolvedButtonClickAction(private val context: Context) : (ButtonData?) -> Unit {
    override fun invoke(buttonData: ButtonData?) {
        buttonData?.clickAction?.let { clickAction ->
            resolveActionItem(
                12,
                context,
                clickAction,
                null
            )
        }
    }
}
