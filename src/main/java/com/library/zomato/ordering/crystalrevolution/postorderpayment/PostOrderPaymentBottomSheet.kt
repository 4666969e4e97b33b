/*
 * Shows one of three payment states as a bottom sheet, chosen by a serialized init model read from
 * the fragment arguments: a timed progress bar before the order is placed, a success card, or a
 * failure card with retry. Outcomes reach the host through PostOrderPaymentListener, which is
 * resolved from the parent fragment or the hosting context when the sheet attaches. The
 * isDismissHandled flag is shared by the click handlers, the animator and onDismiss. When a
 * handler has already reported its own outcome, the host does not also get onDismissed. Header,
 * cancel, retry, change and animation-end closes go through dismissIfActive, which skips closing
 * when the fragment is detached or its activity is finishing or destroyed.
 */
package com.library.zomato.ordering.crystalrevolution.postorderpayment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.application.zomato.R
import com.library.zomato.ordering.menucart.rv.data.PaymentSuccessData
import com.library.zomato.ordering.menucart.rv.viewholders.ClickActionListener
import com.library.zomato.ordering.menucart.rv.viewholders.PaySuccessViewHolder
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.baseinterface.ReleasableListener
import com.zomato.android.zcommons.bottomsheets.BottomSheetUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZProgressBar
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.utils.ViewUtils2

class PostOrderPaymentBottomSheet : BaseBottomSheetProviderFragment(), ReleasableListener {
    

    /**
     * Callbacks to the host. onActionClicked has an empty default body, so implementers may leave
     * it out.
     */
    interface PostOrderPaymentListener {
        fun onDismissed()
        fun onPaymentCancelled()
        fun onPaymentDone()
        fun retryPayment()
        fun onActionClicked() {}
    }

    private var rootLayout: ConstraintLayout? = null
    private var closeButtonContainer: FrameLayout? = null
    private var cancelButton: ZButton? = null
    private var paymentSuccessView: View? = null
    private var paymentFailureView: FrameLayout? = null

    private var progAnimContainer: LinearLayout? = null
    private var progAnimTitle: ZTextView? = null
    private var progressBar: ZProgressBar? = null

    var listener: PostOrderPaymentListener? = null
    var initModel: PostOrderBottomSheetInitModel? = null
    private var paySuccessViewHolder: PaySuccessViewHolder? = null
    /**
     * Set just before a close that has already sent its own callback (cancel, done, retry), so
     * that onDismiss does not send onDismissed on top of it.
     */
    internal var isDismissHandled: Boolean = false

    /**
     * Closes with plain dismiss, without the attachment and activity checks that dismissIfActive
     * makes.
     */
    override fun release() {
        dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If a parent fragment exists, it is the only candidate, even when it does not implement
        // the listener. In that case, and when the context does not implement it either, listener
        // stays null and every callback is skipped.
        val fallBackListenerObject: Any = parentFragment ?: context
        listener = fallBackListenerObject as? PostOrderPaymentListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wraps the activity in AppTheme so the layout's attributes resolve against the app theme
        // rather than the dialog theme set in onCreate.
        val context = ContextThemeWrapper(activity, R.style.AppTheme)

        val view = View.inflate(context, R.layout.post_order_payments, container)
        val cornerRadius = ResourceUtils.f(R.dimen.sushi_spacing_base)
        // Rounds the sheet's outline with the base spacing dimension as its corner radius.
        ViewUtils2.setOutlineWithRadius(cornerRadius, 0, view)

        return view
    }

    /**
     * Runs on every close, including back press and outside taps. onDismissed fires only if no
     * handler set isDismissHandled first.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (!isDismissHandled) {
            listener?.onDismissed()
        }
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        rootLayout = view.findViewById(R.id.parentLayout)
        closeButtonContainer = view.findViewById(R.id.closeButtonContainer)
        cancelButton = view.findViewById(R.id.cancelButton)
        paymentSuccessView = view.findViewById(R.id.payment_success)
        paymentFailureView = view.findViewById(R.id.pg_failure)

        progAnimContainer = view.findViewById(R.id.progAnimContainer)
        progAnimTitle = view.findViewById(R.id.progAnimTitle)
        progressBar = view.findViewById(R.id.progressBar)

        // init model check
        initModel = arguments?.getSerializable("init_model") as? PostOrderBottomSheetInitModel
        // Without a model the host is told the sheet was dismissed and no state view is shown, but
        // the sheet does not close itself here.
        if (initModel == null) {
            listener?.onDismissed()
            return
        }

        when(initModel?.bottomSheetState) {
            BottomSheetState.TYPE_SHOW_PLACE_ORDER_PROGRESS -> {
                // progress
                progAnimContainer?.visibility = View.VISIBLE
                // Declared before the cancel handler so that its closure reads the animator
                // assigned a few lines below.
                var animator: ObjectAnimator? = null
                progAnimTitle?.setText(getString(R.string.completing_payment))
                cancelButton?.setText(getString(R.string.cancel))
                progressBar?.progress = 0
                cancelButton?.setOnClickListener {
                    isDismissHandled = true
                    // ObjectAnimator.cancel also fires onAnimationEnd on a running animator, so
                    // listeners are removed first. Otherwise a cancelled payment would also report
                    // onPaymentDone.
                    animator?.removeAllListeners()
                    animator?.cancel()
                    listener?.onPaymentCancelled()
                    dismissIfActive(this)
                }
                // Animates the bar's progress property from 0 to 100 over 4000 ms, about 25 units
                // per second. Reaching the end counts as the payment being done.
                animator = progressBar?.let { ObjectAnimator.ofInt(it, "progress", 0, 100) }
                animator?.duration = 4000
                animator?.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isDismissHandled = true
                        // Listeners are cleared before cancel so that the cancel call cannot
                        // re-enter this callback.
                        animator?.removeAllListeners()
                        animator?.cancel()
                        listener?.onPaymentDone()
                        // The qualified this is needed because a plain this here is the anonymous
                        // listener.
                        dismissIfActive(this@PostOrderPaymentBottomSheet)
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                animator?.start()
            }
            BottomSheetState.TYPE_SHOW_SUCCESS -> {
                val successData = initModel?.postPaymentSuccessData
                this.view?.let { applyDialogAnimation(it) }
                val closeButton = closeButtonContainer?.findViewById<ZIconFontTextView>(R.id.closeButton)
                // The header close leaves isDismissHandled false, so the host receives
                // onDismissed.
                BottomSheetUtils.setupBottomSheetHeader(
                    dialog,
                    rootLayout,
                    closeButtonContainer,
                    closeButton,
                    clickAction = {
                        dismissIfActive(this@PostOrderPaymentBottomSheet)
                    }
                )
                paySuccessViewHolder = paymentSuccessView?.let {
                    PaySuccessViewHolder(
                        it,
                        PaySuccessInteractionImpl(this)
                    )
                }
                val itemView = paySuccessViewHolder?.view
                itemView?.visibility = View.VISIBLE
                itemView?.let {
                    val title = successData?.title
                    val message = successData?.subtitle
                    // The card is bound only when both title and subtitle are non-empty. Otherwise
                    // it is made visible with whatever the layout already holds.
                    if (successData != null && !title.isNullOrEmpty() && !message.isNullOrEmpty()) {
                        paySuccessViewHolder?.bindData(
                            PaymentSuccessData(
                                title = title,
                                message = message,
                                buttonText = ResourceUtils.m(R.string.done)
                            )
                        )
                    }
                }
            }
            BottomSheetState.TYPE_SHOW_FAILURE -> {
                val failureData = initModel?.paymentFailureData
                this.view?.let { applyDialogAnimation(it) }
                val closeButton = closeButtonContainer?.findViewById<ZIconFontTextView>(R.id.closeButton)
                BottomSheetUtils.setupBottomSheetHeader(
                    dialog,
                    rootLayout,
                    closeButtonContainer,
                    closeButton,
                    clickAction = {
                        dismissIfActive(this@PostOrderPaymentBottomSheet)
                    }
                )
                paymentFailureView?.visibility = View.VISIBLE
                // prevent user from passing touch events below failure view
                paymentFailureView?.setOnTouchListener { _, event -> event.action == MotionEvent.ACTION_DOWN }
                // Missing failure data sets these texts, and the button texts below, to null.
                paymentFailureView?.findViewById<ZTextView>(R.id.tv_fail_title)?.text = failureData?.title
                paymentFailureView?.findViewById<ZTextView>(R.id.tv_fail_subtitle)?.text = failureData?.message
                paymentFailureView?.findViewById<ZButton>(R.id.btn_retry)?.apply {
                    text = failureData?.buttonText
                    setOnClickListener {
                        // isDismissHandled is set, so the listener gets only retryPayment.
                        isDismissHandled = true
                        dismissIfActive(this@PostOrderPaymentBottomSheet)
                        // The host hears only retryPayment, after the dismiss request has been
                        // made.
                        listener?.retryPayment()
                    }
                }
                paymentFailureView?.findViewById<ZButton>(R.id.btn_change)?.apply {
                    text = failureData?.tryAgainText
                    setOnClickListener {
                        // Leaves isDismissHandled false, so this button reaches the host only as
                        // onDismissed.
                        dismissIfActive(this@PostOrderPaymentBottomSheet)
                    }
                }
            }


            // A model with no state shows nothing and keeps the sheet open.
            null -> {
            }
        }
    }

    /**
     * The window params are read, changed and assigned back, because the window applies new
     * attributes on that assignment.
     */
    private fun applyDialogAnimation(view: View) {
        dialog?.window?.apply {
            val lp = attributes
            lp.windowAnimations = R.style.DialogAnimationCart
            attributes = lp
        }

        view.post {
        }
    }


    // Interaction Impl
    class PaySuccessInteractionImpl(var bottomSheet: PostOrderPaymentBottomSheet) :
        ClickActionListener.ExtendedClickActionListener {
        /**
         * Calls dismiss directly, bypassing the checks in dismissIfActive.
         */
        override fun onDoneClicked() = bottomSheet.dismiss()
    }

    companion object {
        // dismiss helper
        fun dismissIfActive(sheet: PostOrderPaymentBottomSheet) {
            // A detached sheet is left alone.
            if (!sheet.isAdded) {
                return
            }
            // A null activity also skips the dismiss.
            sheet.activity?.let {
                if (!it.isFinishing && !it.isDestroyed) {
                    // Allowing state loss keeps a close that lands after the activity saved its
                    // state from throwing.
                    sheet.dismissAllowingStateLoss()
                }
            }
        }
    }
}
