/*
 * Implements LayoutInflater.Factory2 by forwarding both view-creation callbacks unchanged to the
 * wrapped factory, returning whatever view or null it produces.
 */
package com.application.zomato.app.uikit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

class LayoutInflaterFactoryWrapper(
    private val factoryDelegate: LayoutInflater.Factory2
) :
    LayoutInflater.Factory2 {

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? = factoryDelegate.onCreateView(parent, name, context, attrs)

    /**
     * The three-argument form from LayoutInflater.Factory goes to the same delegate, so both entry
     * points behave alike.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
        factoryDelegate.onCreateView(name, context, attrs)
}
