/*
 * Turns LiveData values into activity-level actions, chosen by the type code given at
 * construction: code 0 starts an activity for result, and any other code shows an alert dialog
 * whose callbacks go back to the fragment's view model. Both act only while the fragment is added
 * and its activity is neither finishing nor destroyed.
 */
package com.library.zomato.ordering.dine.suborderCart.view

import androidx.lifecycle.Observer
import com.library.zomato.ordering.dine.DineUtils
import com.zomato.ui.lib.data.action.AlertActionData
import android.content.Intent

class DineSuborderCartActivityObserver(
    private val fragment: DineSuborderCartFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(intentData: Any?) {
        when (type) {
            0 -> {
                // Code 0 expects a Pair of an Intent and a Number request code; any other value
                // throws ClassCastException here, before the added check runs.
                val pair = intentData as Pair<*, *>
                if (fragment.isAdded) {
                    fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        fragment.startActivityForResult(pair.first as Intent, (pair.second as Number).toInt())
                    }
                }
            }
            else -> {
                val alertActionData = intentData as AlertActionData
                if (fragment.isAdded) {
                    fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let {
                        DineUtils.showAlertActionDialog(it, alertActionData) { type, actionData ->
                            fragment.viewModel?.showAlert(type, actionData)
                        }
                    }
                }
            }
        }
    }
}
