/*
 * Supplies the grid layout manager with the item at a given position, read from the login consent
 * activity's adapter at the moment of the call.
 */
package com.application.zomato.loginConsent

import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager

class AdapterItemProvider(private val activity: LoginConsentActivity) : SpanLayoutConfigGridLayoutManager.ItemAtPositionProvider {
    override fun getItemAtPosition(position: Int): Any? {
        return activity.adapter.getItem(position)
    }
}
