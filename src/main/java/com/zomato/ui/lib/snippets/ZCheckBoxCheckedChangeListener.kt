/*
 * Keeps a ZCheckBoxType3Snippet's bound data in step with its checkbox. On each check change it
 * stores the new state in the data and reports the tap to the snippet's interaction. It then
 * rebinds the snippet with the same data and sends a click tracking event for the checkbox data.
 */
package com.zomato.ui.lib.snippets

import android.widget.CompoundButton

class ZCheckBoxCheckedChangeListener(private val checkBoxSnippet: ZCheckBoxType3Snippet):
    CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        checkBoxSnippet.currentData?.checkBoxData?.let { it.isChecked = isChecked }
        // The interaction is notified only when a button view is supplied, and it receives the
        // snippet checkbox's current state.
        buttonView?.let {
            checkBoxSnippet.interaction?.onCheckBox3Tapped(
                checkBoxSnippet.checkBox.isChecked,
                checkBoxSnippet.currentData)
        }
        checkBoxSnippet.setData(checkBoxSnippet.currentData)
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(checkBoxSnippet.currentData?.checkBoxData)
    }

}
