/*
 * A bottom sheet with a close button and an "Add file from" title, whose peek height and content
 * height are capped at a quarter of the device's full display height. initViews reads the real
 * display size and sets the peek height on the BottomSheetDialog's behavior. It gives that same
 * cap to the root card, and the cap less a 56 margin dimension to the inner constraint layout.
 * There is no view model, and screen visits are tracked automatically under the PrintLanding type.
 * Instances come from newInstance, which UploadFileModel calls.
 */
package com.daldelia.quickdelivery.ui.screens.print.views.uploadfilebottomsheet

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Display
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.gms.HeaderAnimationTask
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daldelia.blinkitanalytics.screen.ScreenEventName
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.databinding.QdUploadFileBottomSheetBinding
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.setData

class UploadFileBottomSheetFragment : ViewBindingBottomSheetFragment<QdUploadFileBottomSheetBinding>() {

    /**
     * There is no view model, so the screen holds no state beyond its views.
     */
    override fun getViewModel(): BaseViewModel? = null

    override fun getScreenInstanceId(): String? = ScreenEventName.PrintFAQ.event

    override fun getScreenType(): ScreenType = ScreenType.PrintLanding

    override fun getTheme() = R.style.QDCustomBottomSheetDialogTheme

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdUploadFileBottomSheetBinding = QdUploadFileBottomSheetBinding::inflate

    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO

    override fun initViews() {
        // The close container is forced visible, and a tap on it dismisses the whole sheet.
        binding.closeButtonContainer.root.visibility = View.VISIBLE
        binding.closeButtonContainer.root.setOnClickListener {
            dismiss()
        }

        binding.title.setData(
            ZTextData.Companion.create(
                25,
                text = "Add file from"
            )
        )

        // Calculate the height of the bottom sheet based on the screen height
        @Suppress("DEPRECATION")
        val display: Display? =
            (activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay
        // If no display is found, size stays at 0,0, so maxHeight and the peek height below both
        // become 0.
        val size = Point()
        display?.getRealSize(size)
        val screenHeight: Int = size.y

        // The cap is a quarter of the full height; for example, a 2400 px display gives 600 px.
        val maxHeight = (screenHeight * 0.25).toInt()

        // The safe cast skips the behavior setup when the dialog is null or is not a
        // BottomSheetDialog.
        val dialog = getDialog()
        val bottomSheet = (dialog as? BottomSheetDialog)

        bottomSheet?.let {
            val behaviour: BottomSheetBehavior<FrameLayout>? = it.behavior
            behaviour?.apply {
                this.setFitToContents(true)
                // Converting to Double and back to Int leaves maxHeight unchanged.
                this.setPeekHeight((maxHeight.toDouble()).toInt())
                this.setState(4)
            }
        }

        HeaderAnimationTask.setMaxHeight(
            maxHeight,
            binding.rootCardView
        )

        // The inner layout gets the card's cap minus the 56 margin dimension, leaving room inside
        // the card for the rest of its content.
        HeaderAnimationTask.setMaxHeight(
            maxHeight - ResourceUtils.getDimension(R.dimen.qd_margin_56),
            binding.safeSecureConstraintLayout
        )
    }

    companion object {
        /**
         * The arguments Bundle is attached empty, and initViews reads nothing from it.
         */
        fun newInstance(): UploadFileBottomSheetFragment {
            val args = Bundle()
            val fragment = UploadFileBottomSheetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getAdditionalAttributes(): HashMap<String, Any?>? = null
}
