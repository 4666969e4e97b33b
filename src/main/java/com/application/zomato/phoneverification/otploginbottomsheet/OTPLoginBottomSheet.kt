/*
 * Shows a generic bottom sheet for OTP login and reports which contact option the user tapped to a
 * listener. onAttach takes the listener from the parent fragment first, then from the host
 * context, and holds it weakly. onCreate loads the sheet data from the "init_model" entry. A
 * type-35 image-text snippet click maps its action type to one listener callback and then
 * dismisses the sheet. Callers can push a timer and visibility payload to a single adapter row by
 * id through updateItemById.
 */
package com.application.zomato.phoneverification.otploginbottomsheet

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.application.zomato.R
import com.library.zomato.ordering.home.BaseSnippetInteractionProvider
import com.library.zomato.ordering.home.repo.SnippetInteractionProvider
import com.library.zomato.ordering.views.genericbottomsheet.GenericBottomSheetV2
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.data.interfaces.Identifiable
import com.zomato.ui.atomiclib.utils.rv.adapter.HelperAdapter
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.zomato.ui.lib.organisms.snippets.imagetext.type35.ImageTextSnippetDataType35
import com.zomato.ui.lib.utils.rv.viewrenderer.UpdateTimerAndVisibilityPayload
import java.lang.ref.WeakReference

class OTPLoginBottomSheet : GenericBottomSheetV2() {

    companion object

    /**
     * Held weakly so the sheet does not keep its host alive. Either layer can be null, so every
     * call goes through safe calls.
     */
    var otpLoginListener: WeakReference<OTPLoginActionListener?>? = null

    /**
     * The parent fragment or the host context implements this, with one method for each handled
     * action type.
     */
    interface OTPLoginActionListener {
        fun onWhatsAppClicked()
        fun onCallClicked()
        fun onSmsClicked()
    }

    @Suppress("UNCHECKED_CAST")
    override fun getSnippetInteractionProvider(): BaseSnippetInteractionProvider =
        object : SnippetInteractionProvider(
            requireActivity(),
            "key_interaction_source_otp_login_bottomsheet"
        ) {
            // A missing or unrecognised action type notifies no one, but the sheet is still
            // dismissed after every click.
            override fun onImageTextType35Click(data: ImageTextSnippetDataType35?) {
                data?.clickAction?.actionType?.let { actionType ->
                    when (actionType) {
                        "whatsapp" -> {
                            otpLoginListener?.get()?.onWhatsAppClicked()
                        }
                        "call" -> {
                            otpLoginListener?.get()?.onCallClicked()
                        }
                        "sms" -> {
                            otpLoginListener?.get()?.onSmsClicked()
                        }
                    }
                }
                dismiss()
            }
        }

    /**
     * Notifies the adapter item with the given id of a timer and visibility update
     *
     * @param id item id
     * @param payload update data
     */
    @Suppress("UNCHECKED_CAST")
    fun updateItemById(id: String, payload: UpdateTimerAndVisibilityPayload) {
        // An empty id matches nothing, and a null adapter or null item list gives -1. For example,
        // id "b" over items [a, b] gives position 1.
        val position =
            adapter?.items?.indexOfFirst { it -> id.isNotEmpty() && it is Identifiable && it.id == id }
                ?: -1
        // The range check rejects -1 and any index at or past itemCount. Only a HelperAdapter is
        // notified, with the payload passed as a partial change.
        if (position >= 0 && position < adapter?.itemCount ?: 0) {
            (adapter as? HelperAdapter<*, *>)?.notifyItemChanged(position, payload)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If neither the parent fragment nor the context implements the listener, the reference
        // wraps null and taps are ignored.
        otpLoginListener = WeakReference(parentFragment as? OTPLoginActionListener ?: context as? OTPLoginActionListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state is read before arguments, so a recreated sheet uses its saved bundle when
        // it holds "init_model".
        val initModel = savedInstanceState?.takeIf { it.containsKey("init_model") } ?: arguments
        // A missing value, or one that is not GenericBottomSheetData, leaves sheetData null.
        val model = initModel?.getSerializable("init_model") as? GenericBottomSheetData
        sheetData = model
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initialise data container and cross icon
        val dataContainer = view.findViewById<LinearLayout>(R.id.dataContainer)
        val goldUnlockBottomSheetCrossButtonContainer =
            view.findViewById<FrameLayout>(R.id.crossButtonContainer)
        val goldUnlockBottomSheetCrossButton = view.findViewById<ZIconFontTextView>(R.id.crossButton)

        // setup bottom sheet header
        BottomSheetUtils.setupBottomSheetHeader(
            dialog,
            dataContainer,
            goldUnlockBottomSheetCrossButtonContainer,
            goldUnlockBottomSheetCrossButton
        ) {
            // The conditions are checked left to right, so requireActivity, which throws when the
            // fragment is detached, runs only after isAdded and a non-null activity are confirmed.
            if (isAdded && activity != null && !requireActivity().isFinishing &&
                !requireActivity().isDestroyed
            ) {
                dismiss()
            }
        }
    }
}
