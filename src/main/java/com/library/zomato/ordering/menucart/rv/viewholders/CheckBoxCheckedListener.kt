/*
 * Routes one checkbox change to one of three host views, picked by `type`. For 1 it saves the
 * state in a CheckBoxData, sets the same state on the snippet's checkbox and notifies its
 * interaction. For 0 it updates the checkbox inside a TipsCartPromoWrapper, calls the promo view's
 * action listener and sends "tap" tracking. Any other value treats the host as a CheckBoxPillView.
 * Both `tag` and `parent` are cast without checks, so a `type` that does not match them throws
 * ClassCastException.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.ViewGroup
import android.widget.CompoundButton
import com.library.zomato.ordering.data.TipsCartPromoWrapper
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.ui.atomiclib.data.checkbox.CheckBoxData
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type15.V2ImageTextSnippetType15View
import com.zomato.ui.lib.organisms.snippets.instructions.v4.CheckBoxPillView
import java.io.Serializable

class CheckBoxCheckedListener(
    val tag: Serializable?,
    val parent: ViewGroup,
    val type: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (type) {
            1 -> {
                // A non-null cast, so a null tag throws here before any state changes.
                val checkBoxData = tag as CheckBoxData
                val self = parent as V2ImageTextSnippetType15View
                val clickActionData = checkBoxData.clickActionData
                checkBoxData.isChecked = isChecked
                // The `!!` relies on the value assigned just above.
                self.checkbox.isChecked = checkBoxData.isChecked!!
                self.interaction?.onCheckboxStateChanged(clickActionData)
            }
            0 -> {
                // A nullable cast, so a null tag is allowed: the listener is still called and
                // tracking still sent, both with null data.
                val data = tag as TipsCartPromoWrapper?
                val self = parent as TipsCartPromoView
                data?.tipsCartPromo?.checkBoxData?.isChecked = isChecked
                self.actionListener?.onActionClicked(data?.tipsCartPromo?.checkBoxData?.clickActionData)
                UIKitTrackingDispatcher.dispatchAllTrackingData(
                    data?.tipsCartPromo?.checkBoxData, "tap", null, null, null
                )
            }
            else -> { // default is instructions v4
                val checkBoxData = tag as CheckBoxData
                val self = parent as CheckBoxPillView
                checkBoxData.isChecked = isChecked
                // The item listener is skipped when `buttonView` or `currentData` is null, but
                // tracking below runs either way.
                buttonView?.let { self.currentData?.let { data -> self.listener?.onItemChecked(data) } }
                self.trackViewEvent()
            }
        }
    }
}
