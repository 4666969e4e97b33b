/*
 * Watches a LiveData of lists and acts only on an empty list: when no initial product ids are set,
 * it clears the print preferences if a positive print_id is stored, then finishes the hosting
 * CartActivity.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.calvizo.calvizoCommonsKit.base.preferences.SynchronousPreferencesManager
import com.daldelia.quickdelivery.ui.screens.print.PrintCartManager

class CartEmptyStateObserver<T>(
    private val fragment: CartFragment,
    private val activity: FragmentActivity?,
) : Observer<T> {
    override fun onChanged(value: T) {
        // The cast throws ClassCastException if the observed value is not a List.
        val result = value as List<*>
        if (result.isEmpty()) {
            // A null initialQueryParams also counts as having no product ids.
            if (fragment.initialQueryParams?.productIds.isNullOrEmpty()) {
                if (SynchronousPreferencesManager.instance.getInt("print_id") > 0) {
                    PrintCartManager.clearPrintPreferences()
                }
                (activity as? CartActivity)?.finish()
            }
        }
    }
}
