/*
 * Shows a full-height bottom sheet that hosts a ChatFormFragment in its container and hands it the
 * FormBottomSheetData from the "DATA" argument. The child fragment reports submitted actions back
 * through a weakly held ActionsListener. onActionsReceived passes them to the host's
 * ResultListener and then closes the sheet, while onDismissed reports null actions and a null
 * channel. The host receives results only if its context implements ResultListener.
 */
package com.zomato.chatsdk.activities

import com.zomato.ui.atomiclib.data.action.ActionItemData
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.q
import com.application.zomato.R
import com.zomato.chatsdk.activities.fragments.ChatFormFragment
import com.zomato.chatsdk.baseClasses.BaseBottomSheetProviderChatSDKFragment
import com.zomato.chatsdk.baseClasses.BottomSheetDismissListener
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.FormBottomSheetData
import com.zomato.chatsdk.chatuikit.helpers.ChatViewHelper
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.helpers.themedInflater
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import java.lang.ref.WeakReference

class ChatFormBottomSheetFragment : BaseBottomSheetProviderChatSDKFragment(), BottomSheetDismissListener,
    ChatFormFragment.ActionsListener {
    private var closeButton: ZIconFontTextView? = null
    private var titleView: ZTextView? = null

    private var sheetData: FormBottomSheetData? = null
    /**
     * Taken from the host context in onAttach; stays null when the host does not implement
     * ResultListener.
     */
    private var listener: ResultListener? = null

    interface ResultListener {
        fun onSubmitted(actionTabModels: List<ActionItemData>?, channel: ChatSessionPubSubChannel?)
    }

    override fun onActionsReceived(
        actionTabModels: List<ActionItemData>?,
        channel: ChatSessionPubSubChannel?
    ) {
        // The listener is told first, so results reach it even when the dismissal below is
        // skipped.
        listener?.onSubmitted(actionTabModels, channel)
        dismissSafely()
    }

    /**
     * Does nothing while the activity is missing, finishing or destroyed, so the sheet stays open
     * in those cases; requireView throws if the view has not been created.
     */
    fun dismissSafely() {
        val activity = this.activity?.takeIf { !it.isFinishing && !it.isDestroyed }
        if (activity != null) {
            ChatViewHelper.hideKeyboard(activity, requireView())
            dismiss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? ResultListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetEditTextDialogTheme)
        sheetData = arguments?.getSerializable("DATA") as? FormBottomSheetData
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = themedInflater(this, inflater)
            .inflate(R.layout.fragment_chat_generic_bottom_sheet, container, false)
        // The handler runs each time the dialog is shown, so the sheet is resized and expanded on
        // every show.
        dialog?.setOnShowListener { d ->
            bottomSheetCallbackExpansion(d, 1f)
        }
        return view
    }

    /**
     * Sizes the shown dialog's sheet to heightRatio of the screen height and expands it.
     */
    private fun bottomSheetCallbackExpansion(dialog: android.content.DialogInterface, heightRatio: Float) {
        // Returns early without resizing when the dialog is not a BottomSheetDialog or has no
        // design_bottom_sheet view.
        val sheet = (dialog as? com.google.android.material.bottomsheet.BottomSheetDialog)
            ?.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        // With heightRatio 1f and a 2000-pixel-tall display, the sheet height becomes 2000 pixels,
        // which is the full screen height.
        sheet.layoutParams.height = (resources.displayMetrics.heightPixels * heightRatio).toInt()
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet).state =
            com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        closeButton = this.view?.findViewById(R.id.closeButton)
        val container = this.view?.findViewById<FrameLayout>(R.id.container)
        titleView = this.view?.findViewById(com.appsflyer.R.id.title)
        titleView?.let {
            ViewUtils2.setHorizontalSpacing(ChatSdk.getApplication().resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base), 0, it)
        }

        closeButton?.let {
            ViewUtils2.applyTextColor(it, ChatUiKitInitHelper.getColor(R.color.sushi_grey_400), null, null)
        }
        closeButton?.setOnClickListener {
            dismiss()
        }

        val title: TextData? = sheetData?.title
        titleView?.let {
            ViewUtils2.setTextData(
                it,
                ZTextData.Companion.create(
                    typeFromRender = 47,
                    text = title
                )
            )
        }

        // The form is embedded only while the fragment is attached and its activity is neither
        // finishing nor destroyed.
        val bottomSheet = if (isAdded) this else null
        bottomSheet?.let {
            val activity = it.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                val transaction = q.g(childFragmentManager, childFragmentManager)
                // The child fragment receives only a weak reference to this sheet, so its callback
                // does not keep the sheet reachable.
                val weakRef = WeakReference<ChatFormFragment.ActionsListener>(this)
                val chatFormFragment = ChatFormFragment().apply {
                    callback = weakRef
                    arguments = Bundle().apply {
                        putSerializable("DATA", sheetData)
                        // The flag is passed as false; this sheet closes itself in
                        // onActionsReceived through dismissSafely instead.
                        putBoolean("dismissBottomSheetOnButtonClick", false)
                    }
                }
                // Any form already in the container is replaced; the change is added to the child
                // fragment manager's back stack and then committed.
                transaction.replace(R.id.container, chatFormFragment, null)
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }

    override fun onDismissed() {
        // A dismissal is reported through the same callback as a submission, with both actions and
        // channel set to null.
        listener?.onSubmitted(null, null)
    }

    companion object
}
