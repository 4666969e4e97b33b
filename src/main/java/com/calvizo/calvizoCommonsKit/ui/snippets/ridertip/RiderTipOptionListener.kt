/*
 * Bridges tip pill events from CartRiderTipOptionView to the renderer's RiderTipInteraction. A tip
 * click forwards the pill's clickAction, or null when the pill data is null. Clearing and
 * selection events are ignored.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.ridertip

import android.view.View
import com.calvizo.calvizoCommonsKit.ui.crystal.CartRiderTipOptionView
import com.zomato.ui.lib.data.ztiptagview.ZTipPillViewData

class RiderTipOptionListener(val renderer: RiderTipSnippetRenderer) : CartRiderTipOptionView.TipOptionListener {
    override fun onTipClicked(tipData: ZTipPillViewData?) {
        renderer.interaction.onRiderTipAmountClicked(tipData?.clickAction)
    }

    override fun onSelectionCleared() {
        // do nothing
    }

    override fun onTipSelected(view: View) {
        // do nothing
    }
}
