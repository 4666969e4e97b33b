/*
 * Shows a bottom sheet that the user cannot dismiss by back press or outside tap, with a title, a
 * list of rows and a progress bar that fills from 0 to 1 over a set time, and reports to an
 * OrderCancelListener. Tapping the cancel button notifies onCancel once and dismisses the sheet;
 * the isCancelClicked and isCancelConfirmed flags keep onDismiss from notifying a second time. The
 * title, rows, button text and timing come from an OrderCancelBottomSheetData read lazily from the
 * "model" argument.
 */
package com.daldelia.quickdelivery.ui.screens.cart.views

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.common.ProgressBarAnimation
import com.daldelia.quickdelivery.databinding.QdCalvizoBottomSheetWalletCartBinding
import com.daldelia.quickdelivery.databinding.QdCalvizoLayoutCartWalletItemBinding
import com.daldelia.quickdelivery.ui.screens.cart.models.OrderCancelBottomSheetData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

class OrderCancelBottomSheetFragment : ViewBindingBottomSheetFragment<QdCalvizoBottomSheetWalletCartBinding>() {

    /**
     * When true, onDismiss does not call onCancel.
     */
    var isCancelConfirmed : Boolean = false
    // Set by the cancel-click dispatch before it notifies cancelListener.
    var isCancelClicked: Boolean = false
    /**
     * Becomes true only when the delayed animation start runs, and is cleared on cancel click.
     */
    var isAnimationRunning = false
    /**
     * With no listener set, the cancel notifications are dropped.
     */
    var cancelListener :  OrderCancelListener? = null

    /**
     * Null when there are no arguments or the model is not an OrderCancelBottomSheetData; each use
     * then falls back or skips.
     */
    val viewData by lazy {
        arguments?.getSerializable("model") as? OrderCancelBottomSheetData
    }

    override fun getScreenInstanceId(): String = ScreenEventName.OrderCancelBottomSheet.event

    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO

    override fun getScreenType(): ScreenType = ScreenType.OrderCancelBottomSheet

    override fun getViewModel(): BaseViewModel? = null

    override fun getAdditionalAttributes(): HashMap<String, Any?>? = null

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdCalvizoBottomSheetWalletCartBinding =
        QdCalvizoBottomSheetWalletCartBinding::inflate

    /**
     * Any dismissal not marked confirmed calls onCancel, except the one from the cancel button,
     * which has already notified.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!isCancelConfirmed && !isCancelClicked) {
            cancelListener?.onCancel()
        }
    }

    override fun initViews() {
        binding.dialogCancelButton.setOnClickListener { onCancelClick() }
        ViewUtils.setTextData(
            binding.popupTitle,
            ZTextData.create(25, TextData(viewData?.title), textColor = R.color.qd_sushi_black)
        )
        // Uses progressOnEndText, falling back to the platform's cancel string.
        binding.dialogCancelButton.text = viewData?.progressOnEndText ?: getString(android.R.string.cancel)
        // Each entry inflates a detached row, binds it and appends it to the container in list
        // order.
        viewData?.bottomSheetDataList?.forEach { data ->
            val inflatedView = View.inflate(requireContext(), R.layout.qd_calvizo_layout_cart_wallet_item, null)
            QdCalvizoLayoutCartWalletItemBinding.bind(inflatedView).apply {
                ViewUtils.bindTextData(title, ZTextData.create(33, TextData(data.title), textColor = R.color.sushi_black))
                ViewUtils.bindTextData(subtitle, ZTextData.create(12, TextData(data.subtitle), textColor = R.color.sushi_grey_500))
                ViewUtils.setIconData(
                    image,
                    ZIconData.create(IconData(data.image, 24))
                )

                // A null or empty title or subtitle is hidden rather than left as blank space.
                title.visibility = if (data.title.isNullOrEmpty()) View.GONE else View.VISIBLE
                subtitle.visibility = if (data.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE

                binding.popupItemContainer.addView(root)
            }
        }
        val animation = ProgressBarAnimation(
            progressBar = binding.dialogProgressView,
            from = 0f,
            to = 1f
        )
        binding.dialogProgressView.progress = 0
        // Without model data or a progressTime, the fill lasts 3100 ms.
        animation.duration = viewData?.progressTime ?: 3100
        animation.interpolator = AccelerateDecelerateInterpolator()
        animation.setAnimationListener(OrderCancelAnimationListener(this))

        // Progress is reset to 0 again just before the delayed start.
        binding.dialogProgressView.progress = 0
        // The animation starts 30 ms after posting, and only then does isAnimationRunning turn
        // true.
        binding.dialogProgressView.postDelayed({
            isAnimationRunning = true
            binding.dialogProgressView.startAnimation(animation)
        }, 30)

        // Back press and outside taps no longer close the sheet, so it closes only through the
        // button or a dismiss call in code.
        isCancelable = false
    }

    interface OrderCancelListener {
        fun onCancel()
        fun onDismissed()
    }

    companion object {}

    private fun onCancelClick() {
        // The confirmed flag is reset, and the click is marked so the later onDismiss does not notify again.
        isCancelConfirmed = false
        isCancelClicked = true
        cancelListener?.onCancel()
        isAnimationRunning = false
        dismiss()
    }
}
