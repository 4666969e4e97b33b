/*
 * Shows a modal chat dialog built from ChatSDKDialogViewData. The builder hands view data and a
 * listener to a new fragment and shows it under a fixed tag. onViewCreated finds the views, wires
 * the button clicks to the listener, calls bindData to fill the views, then sets the window width.
 * The companion's CallbackActivity extensions find that same fragment by tag to dismiss it or to
 * switch it into and out of a loading state, so they act only while a dialog shown by the builder
 * is attached. Loading clears the positive label and blocks clicks and cancelling; hideLoading
 * restores them from the stored view data.
 */
package com.zomato.chatsdk.activities.fragments.base

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.popup.PopupUtils
import com.zomato.chatsdk.activities.CallbackActivity
import com.zomato.chatsdk.baseClasses.BaseDialogFragment
import com.zomato.chatsdk.chatuikit.data.ChatSDKDialogViewData
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.FileUploadProgressView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

class ChatSDKDialogFragment : BaseDialogFragment() {

    /**
     * Receives button clicks; each callback gets the fragment, so the listener can dismiss it or
     * drive the loading helpers.
     */
    interface ChatSDKDialogListener {
        fun onPositiveClick(fragment: ChatSDKDialogFragment)
        fun onNeutralClick(fragment: ChatSDKDialogFragment)

        /** A cancel closes the dialog unless the listener handles it otherwise. */
        fun onCancelClicked(fragment: ChatSDKDialogFragment) = fragment.dismiss()
    }

    /**
     * Set by the builder before show, and read by bindData and hideLoading; every use goes through
     * a safe call, so null only leaves views unfilled.
     */
    private var viewData: ChatSDKDialogViewData? = null
    var listener: ChatSDKDialogListener? = null
    /**
     * View references found in onViewCreated and null before then; the companion helpers use safe
     * calls, so they do nothing to views that are not yet found.
     */
    private var alertImage: ZRoundedImageView? = null
    private var title: ZTextView? = null
    private var positiveButton: ZButton? = null
    private var neutralButton: ZButton? = null
    private var progressBar: ProgressBar? = null
    private var fileProgressView: FileUploadProgressView? = null

    class ChatSDKDialogBuilder(val activity: FragmentActivity) {
        var viewData: ChatSDKDialogViewData? = null
        var listener: ChatSDKDialogListener? = null

        /**
         * The tag passed here is the one the companion helpers look up, so the two strings must
         * stay equal.
         */
        fun show() {
            val fragment = ChatSDKDialogFragment()
            fragment.viewData = viewData
            fragment.listener = listener
            fragment.show(activity.supportFragmentManager, "ChatSDKDialogFragment")
        }
    }

    companion object {

        /**
         * Dismisses the dialog shown under the builder's tag; it does nothing if no fragment has
         * that tag or the fragment is of another type.
         */
        fun CallbackActivity.dismiss() {
            (supportFragmentManager.findFragmentByTag("ChatSDKDialogFragment") as? ChatSDKDialogFragment)?.run {
                dismiss()
            }
        }

        /**
         * Puts the dialog into a busy state: the spinner shows, the positive label is cleared, and
         * both buttons and cancelling stop working until hideLoading runs.
         */
        fun CallbackActivity.showLoading() {
            (supportFragmentManager.findFragmentByTag("ChatSDKDialogFragment") as? ChatSDKDialogFragment)?.run {
                progressBar?.visibility = View.VISIBLE
                positiveButton?.text = ""
                positiveButton?.isClickable = false
                neutralButton?.isClickable = false
                isCancelable = false
            }
        }

        fun CallbackActivity.hideLoading() {
            (supportFragmentManager.findFragmentByTag("ChatSDKDialogFragment") as? ChatSDKDialogFragment)?.run {
                progressBar?.visibility = View.GONE
                // Restores the label from viewData, because showLoading cleared it.
                positiveButton?.text = viewData?.positiveAction?.text
                positiveButton?.isClickable = true
                neutralButton?.isClickable = true
                isCancelable = true
            }
        }

    }

    private fun bindData() {
        // Only an explicit isBlocking of true makes the dialog non-cancelable; null or false keep
        // it cancelable.
        isCancelable = viewData?.isBlocking != true

        val defaultImageSize: Int? =
            context?.resources?.getDimension(R.dimen.size_80)?.toInt()

        // The width is overridden only when the image data gives one, converted from dp to px;
        // with no width, the layout's own width stays.
        viewData?.image?.takeIf { it.width != null }?.let { imageData ->
            alertImage?.layoutParams?.let {
                it.width = imageData.width?.let { width -> ViewUtils2.dpToPx(width) } ?: defaultImageSize!!
            }
        }

        ViewUtils2.loadImageOrHide(alertImage, viewData?.image, null)
        title?.apply {
            ViewUtils2.setTextData(
                this,
                ZTextData.create(
                    type = 25,
                    data = viewData?.title,
                    textColorAttr = android.R.attr.textColorPrimary
                ))

            // The title alignment from the data is parsed to a Gravity; with no alignment, the
            // title is centered.
            gravity = viewData?.title?.alignment?.let { ViewUtils2.parseGravity(it) }
                ?: Gravity.CENTER
        }

        // let is called without a safe call, so it runs even when the action is null, and
        // setDataAndVisibility is always called with whatever the action is.
        viewData?.positiveAction.let { data ->
            positiveButton?.setDataAndVisibility(data, R.dimen.dimen_0)
        }

        viewData?.neutralAction.let { data ->
            neutralButton?.setDataAndVisibility(data, R.dimen.dimen_0)
        }

        // The upload progress view is shown only when progress data exists, and hidden otherwise.
        viewData?.fileUploadProgressViewData?.let { data ->
            fileProgressView?.setData(data)
            fileProgressView?.visibility = View.VISIBLE
        } ?: run {
            fileProgressView?.visibility = View.GONE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_chat_sdk_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        alertImage = view.findViewById(R.id.alert_image)
        title = view.findViewById(R.id.popup_title)
        positiveButton = view.findViewById(R.id.positive_button)
        neutralButton = view.findViewById(R.id.neutral_button)
        progressBar = view.findViewById(R.id.progress_bar)
        fileProgressView = view.findViewById(R.id.file_progress_view)

        dialog?.window?.let { window ->
            PopupUtils.setWindowBackgroundColor(0, window)
        }

        // Clicks go only to the listener; the fragment does not dismiss itself, so the listener
        // decides whether to close it or show loading.
        positiveButton?.setOnClickListener {
            listener?.onPositiveClick(this)
        }

        neutralButton?.setOnClickListener {
            listener?.onNeutralClick(this)
        }

        // Runs after the views are found and the listeners are set, because bindData writes into
        // those view fields.
        bindData()

        // With no context, the corner radius falls back to zero.
        val cornerRadius = context?.resources?.getDimension(R.dimen.corner_radius) ?: 0f
        val bgColor = ChatUiKitInitHelper.getColor(R.color.sushi_white)
        ViewUtils2.setCornerBackground(cornerRadius, bgColor, view)

        // Copies the current window attributes so that only the width changes; on a 1080 px wide
        // screen the dialog becomes 864 px wide.
        val params = WindowManager.LayoutParams()
        val copyFrom = dialog?.window?.attributes
        params.copyFrom(copyFrom)
        params.width = (ViewUtils2.getAppScreenWidth() * 0.80).toInt()
        dialog?.window?.attributes = params
    }
}
