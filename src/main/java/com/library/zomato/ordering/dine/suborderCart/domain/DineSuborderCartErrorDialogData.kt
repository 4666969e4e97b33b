/*
 * Data for an error dialog: the alert content plus positive and negative callbacks that default to
 * no-ops.
 */
package com.library.zomato.ordering.dine.suborderCart.domain

import com.zomato.ui.lib.data.action.AlertActionData

class DineSuborderCartErrorDialogData(
        val alertActionData: AlertActionData,
        val positiveActionLambda: (() -> Unit) = {},
        val negativeActionLambda: (() -> Unit) = {}
)
