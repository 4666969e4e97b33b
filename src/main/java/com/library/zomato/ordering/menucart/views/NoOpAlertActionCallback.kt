/*
 * An alert action callback that ignores its tag and action and does nothing.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.lib.data.action.AlertActionData

internal object NoOpAlertActionCallback : (String, AlertActionData) -> Unit {
    override fun invoke(tag: String, action: AlertActionData) = Unit
}
