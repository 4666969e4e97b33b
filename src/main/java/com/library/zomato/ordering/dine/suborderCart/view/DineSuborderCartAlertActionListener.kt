/*
 * Forwards each alert action string and its AlertActionData to the fragment view model's
 * showAlert, and does nothing while that view model is null.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import com.zomato.ui.lib.data.action.AlertActionData

class DineSuborderCartAlertActionListener (fragment: DineSuborderCartFragment) :
    Function2<String, AlertActionData, Unit> {
    val fragment: DineSuborderCartFragment

    init {
        this.fragment = fragment;
    }

    override operator fun invoke(action: String, alertData: AlertActionData) {
        fragment.viewModel?.showAlert(action, alertData)
    }
}
