/*
 * Forwards a click to the optional refresh listener of a loading or error state, and does nothing
 * when none is set.
 */
package com.application.zomato.tabbed.home

import android.view.View
import com.calvizo.calvizoCommonsKit.ui.customviews.loadingErrorOverlay.models.LoadingErrorStateData
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler

class LoadingErrorClickListener(val stateData: LoadingErrorStateData) : ClickActionHandler {
    override fun onClick(view: View) {
        stateData.refreshClickListener?.onClick(view)
    }
}
