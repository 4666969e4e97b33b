/*
 * Shows a bottom sheet that renders a know-more payload as an image, a title and one inflated row
 * per detail string. The sheet takes 42% of the real screen height. The caller assigns
 * knowMoreData before the sheet is shown. All rendering happens in initViews, and the other
 * overrides only supply the binding inflater, the theme and analytics screen metadata.
 */
package com.daldelia.quickdelivery.ui.screens.print.views.printknowmorebottomsheet

import android.graphics.Point
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.base.gms.updateHeight
import com.calvizo.calvizoCommonsKit.base.ui.bottomsheet.ViewBindingBottomSheetFragment
import com.calvizo.calvizoCommonsKit.base.viewmodel.BaseViewModel
import com.calvizo.calvizoCommonsKit.ui.snippets.printIntroduction.BottomSheetKnowMoreData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.daldelia.blinkitanalytics.screen.ScreenType
import com.daldelia.blinkitanalytics.screen.ScreenVisitTrackMode
import com.daldelia.quickdelivery.base.tracking.AnalyticsEvent
import com.daldelia.quickdelivery.databinding.QdPrintKnowMoreBottomSheetBinding
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.loadImage

import java.util.HashMap

class PrintKnowMoreBottomSheetFragment : ViewBindingBottomSheetFragment<QdPrintKnowMoreBottomSheetBinding>() {

    /**
     * initViews reads this field and handles null at every level, and null details add no rows.
     */
    var knowMoreData: BottomSheetKnowMoreData? = null

	companion object {}

	override fun getScreenInstanceId(): String =
        AnalyticsEvent.KnowMoreClicked.event

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> QdPrintKnowMoreBottomSheetBinding = QdPrintKnowMoreBottomSheetBinding::inflate

    override fun getVisitTrackMode(): ScreenVisitTrackMode = ScreenVisitTrackMode.AUTO

    override fun getScreenType(): ScreenType = ScreenType.PrintLanding

    override fun getViewModel(): BaseViewModel? = null

    override fun getTheme(): Int =
        R.style.QDCustomBottomSheetDialogTheme

    override fun getAdditionalAttributes(): HashMap<String, Any?>? {
        return null
    }

    override fun initViews() {
        binding.safeAndSecureImage.loadImage(knowMoreData?.data?.imgUrl?.let { ImageData(it) })
        binding.closeButtonContainer.root.visibility = View.VISIBLE
        binding.closeButtonContainer.root.setOnClickListener {
            dismissDialog()
        }
        binding.safeAndSecureTitle.bindTextOrHide(
            ZTextData.create(
                57,
                text = knowMoreData?.data?.title
            )
        )
        // The real display size includes system decorations, and its height sets both the peek
        // height and the fixed view heights below.
        val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        knowMoreData?.data?.details?.forEach {
            // Each detail string gets its own row, and since attachToRoot is false the row is
            // added by the explicit addView call.
            val linearCardPointsView: View = layoutInflater.inflate(R.layout.qd_sub_point, binding.knowMorePoints, false)
            linearCardPointsView.findViewById<ZTextView>(R.id.know_more_subpoint).bindTextOrHide(ZTextData.create(13, text = it))
            binding.knowMorePoints.addView(linearCardPointsView)
        }
        val bottomSheet = dialog as? BottomSheetDialog
        // The safe cast means the behavior setup is skipped when the dialog is not a
        // BottomSheetDialog.
        bottomSheet?.behavior?.apply {
            this.setFitToContents(true)
            // For example, a screen 2400 pixels tall gets a peek height of 1008 pixels.
            this.setPeekHeight((point.y * 0.42).toInt())
            // State 4 is BottomSheetBehavior's collapsed state, so the sheet opens at the peek
            // height.
            this.setState(4)
        }
        val bottomSheetHeightPercentage = 0.42
        (point.y * bottomSheetHeightPercentage).toInt().apply {
            updateHeight(this, binding.rootCardView)
            updateHeight(this - ResourceUtils.dpToPx(R.dimen.qd_margin_56), binding.safeSecureConstraintLayout)
        }
    }
}
