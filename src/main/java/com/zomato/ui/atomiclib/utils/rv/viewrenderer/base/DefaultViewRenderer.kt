/*
 * Passes the view and DataHolder straight to BaseTypedViewRenderer and adds only the Marker2
 * interface, with no body of its own.
 */
package com.zomato.ui.atomiclib.utils.rv.viewrenderer.base

import android.view.View

import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.interfaces.Marker2

class DefaultViewRenderer<D>(v: View, d: DataHolder<D>) : BaseTypedViewRenderer<D>(v, d), Marker2
