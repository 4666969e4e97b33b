/*
 * createView builds a new View from a LoadingErrorStateData in a given Context, and bindView
 * applies such data to a View that was already created. Callers can therefore build a view once
 * and rebind it when the state changes.
 */
package com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.interfaces

import android.content.Context
import android.view.View
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData

interface LoadingErrorOverlayRenderer {
    fun createView(ctx: Context, data: LoadingErrorStateData): View
    fun bindView(view: View, data: LoadingErrorStateData)
}
