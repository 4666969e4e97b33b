/*
 * Shows a form bottom sheet from a deeplink and closes once the sheet is gone. onCreate reads an
 * InitModel from the "KEY_CONFIG" extra, maps its "type" query parameter to an API path and shows
 * a GenericFormBottomSheet under the tag "GenericFormBottomSheet". The activity is the sheet's
 * listener. When the sheet is closed or dismissed and no fragments remain, it finishes itself;
 * most other callbacks do nothing.
 */
package com.library.zomato.ordering.leadGen

import android.os.Bundle
import com.application.zomato.R
import com.zomato.android.zcommons.bottomsheets.BottomSheetListener
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheetData
import com.zomato.android.zcommons.genericsnippetslist.BottomStickySnippetData
import com.zomato.android.zcommons.location.CartLocationData
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity
import com.zomato.commons.helpers.KeyboardUtils
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ApiCallActionData
import java.io.Serializable
import java.util.HashMap
import com.library.zomato.commonskit.communicator

class GenericFormBottomSheetActivity : ZToolBarActivity(), GenericFormBottomSheet.Listener, BottomSheetListener {

    companion object {
        /**
         * Maps a deeplink "type" value to the form's API path, for example "lead_gen" to the lead
         * generation form. An unknown or missing type gives a null url.
         */
        val TYPE_URL_MAP = mutableMapOf("lead_gen" to "gw/corporate/lead_generation/form")
    }

    class InitModel(val deeplinkQueryParams: HashMap<String?, String?>? = null) : Serializable {
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_generic_form_page)
        // The safe cast yields null when the extra is missing or of another type, and then no
        // sheet is shown.
        val initModel = intent.extras?.getSerializable("KEY_CONFIG") as? InitModel
        if (initModel != null) {
            val deeplinkQueryParams = initModel.deeplinkQueryParams
            val template = deeplinkQueryParams?.get("type")
            // Skips creating a sheet when one with this tag is already attached, so a recreated
            // activity does not stack a second sheet on the restored one.
            if (supportFragmentManager.findFragmentByTag("GenericFormBottomSheet") !is GenericFormBottomSheet) {
                val formData = GenericFormBottomSheetData(
                        apiData =  ApiCallActionData(url = TYPE_URL_MAP[template]))
                // The communicator must be initialised before the sheet is created
                communicator
                GenericFormBottomSheet.newInstance(formData, "ExampleApp")
                        .show(supportFragmentManager, "GenericFormBottomSheet")
            }
        }
    }

    override fun onSheetDismissed() {
        // Acts only while the activity is still alive, so finish is not called twice during
        // teardown.
        val activity = if (!isFinishing && !isDestroyed) this else null
        if (activity != null) {
            // Finishes only when no fragment is left, so the activity does not outlive its sheet.
            if (supportFragmentManager.fragments.isEmpty()) {
                finish()
            }
        }
    }

    override fun shouldFixSheetHeight() = false

    override fun onSheetClosed() {
        // Hides the keyboard first because the form's input may still hold focus after the sheet
        // closes.
        KeyboardUtils.hideKeyboard(this)
        val activity = if (!isFinishing && !isDestroyed) this else null
        if (activity != null) {
            if (supportFragmentManager.fragments.isEmpty()) {
                finish()
            }
        }
    }

    /**
     * No cart location is supplied to the sheet.
     */
    override fun getCartLocationData(bottomStickySnippetData: BottomStickySnippetData): CartLocationData?  = null

    override fun onActionItemClicked2(clickAction: ActionItemData) {
        // NA
    }
    override fun onHeightChanged(height: Int) {
        // NA
    }

    override fun onSheetEvent() {
        // NA
    }

    override fun onActionItemClicked(actionItemData: ActionItemData) {
        // NA
    }

    override fun onSheetExpanded() {
        // NA
    }

    override fun onSheetStateChanged(newState: Int) {
        // NA
    }
}
