/*
 * Hosts a bottom sheet that picks its child page from the CustomBottomSheetActionData passed in
 * its arguments. In onViewCreated it reads that data, sizes the sheet from a screen-height ratio
 * and sets whether it can be swiped away. It then adds either a GenericRvFragment or a
 * FeedFragment into the container and sends an impression event. The close button and
 * BottomSheetStateCallback both end in dismissIfActive, which is the sheet's only dismissal path.
 */
package com.application.zomato.views.bottomsheet.custombottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.application.zomato.data.CalvizoFeedBottomSheetData
import com.application.zomato.data.CustomBottomSheetActionData
import com.application.zomato.tabbed.home.QuickDeliveryInit
import com.application.zomato.tabbed.home.genericfragment.GenericRvFragment
import com.application.zomato.tabbed.home.genericfragment.GenericRvFragmentInputData
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.daldelia.quickdelivery.QuickDeliveryLib
import com.daldelia.quickdelivery.ui.screens.feed.views.FeedFragment
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.tabbed.data.Subtab
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.uitracking.BaseTrackingData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.BottomSheetUtils

class CustomBottomSheet : BaseBottomSheetProviderFragment() {
    /**
     * Share of the screen height used for the peek height unless a Calvizo payload supplies its
     * own ratio.
     */
    private val defaultHeightRatio: Double = 0.8

    var actionData: CustomBottomSheetActionData? = null
    var fragmentContainer: FrameLayout? = null
    var closeButtonContainer: FrameLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run in onCreate, before the dialog is built, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(ContextThemeWrapper(activity, R.style.AppTheme), R.layout.layout_custom_bottom_sheet, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fragmentContainer = view.findViewById(R.id.fragment_container)
        closeButtonContainer = view.findViewById(R.id.close_button_container)

        // A missing or wrongly typed argument leaves actionData null, so the sheet gets the
        // default height, cannot be hidden, has no child page and dispatches no tracking data.
        val initModel = arguments?.getSerializable(INIT_MODEL)
        actionData = initModel as? CustomBottomSheetActionData

        val closeButton = closeButtonContainer?.findViewById<ZIconFontTextView>(R.id.closeButton)
        BottomSheetUtils.setupCloseButton(dialog, fragmentContainer, closeButtonContainer, closeButton) { dismissIfActive() }
        (view.parent as? View)?.let { parentView ->
            val behavior = BottomSheetBehavior.from(parentView)
            // With a screen height of 2000 px this gives 1600 px; a Calvizo heightRatio of 0.5
            // turns it into 1000 px.
            var peekHeight = (defaultHeightRatio * ViewUtils2.getScreenHeight()).toInt()
            // Only the Calvizo page may be swiped away and may override the height ratio; every
            // other type stays pinned.
            if (actionData?.type == "PAGE_CALVIZO") {
                val calvizoFeedBottomSheetData = actionData?.data as? CalvizoFeedBottomSheetData
                calvizoFeedBottomSheetData?.heightRatio?.let { ratio ->
                    val r = ratio.toDouble()
                    peekHeight = (r * ViewUtils2.getScreenHeight()).toInt()
                }
                behavior.isHideable = true
                fragmentContainer?.isNestedScrollingEnabled = false
            } else {
                behavior.isHideable = false
                fragmentContainer?.isNestedScrollingEnabled = true
            }
            // The same pixel value goes to both the behavior's peek height and the root view's
            // height.
            behavior.peekHeight = peekHeight
            ViewUtils.setViewHeight(peekHeight, view)

            // Registered last, so hiding the sheet by swipe reaches dismissIfActive through
            // onStateChanged.
            behavior.addBottomSheetCallback(BottomSheetStateCallback(this))
        }
        actionData?.let { actionData ->
            val fragment: Fragment? =
                when(actionData.type) {
                    "PAGE_NSA" -> {
                        val subtab = actionData.data as? Subtab
                        GenericRvFragment().apply {
                            arguments = Bundle().apply {
                                val inputData = GenericRvFragmentInputData(snippets = subtab?.snippets, fullPageImage = subtab?.pageImage)
                                putSerializable("input_data", inputData)
                            }
                        }
                    }
                    "PAGE_CALVIZO" -> {
                        // Loads QuickDeliveryInit before checking whether the SDK is initialised
                        QuickDeliveryInit
                        // Creating FeedFragment needs the QuickDeliveryLib SDK to be initialised,
                        // so an uninitialised SDK stops here with an exception.
                        if (!QuickDeliveryLib.isSdkInitialized) {
                            throw IllegalStateException("SDK not initialised Call init() before calling this method")
                        }
                        FeedFragment().apply {
                            arguments = Bundle()
                        }
                    }
                    else -> null
                }
            // The fragment is added only on first creation; after recreation, the child fragment
            // manager restores the fragment it already had, and adding it again would stack a
            // second copy.
            fragment?.takeIf { savedInstanceState == null }?.let {
                childFragmentManager.beginTransaction()
                    .add(R.id.fragment_container, it, "CustomBottomSheetFragment")
                    .commit()
            }
        }
        // This runs even when actionData is null or its data is not BaseTrackingData, in which
        // case the first argument is null.
        UIKitTrackingDispatcher.dispatchAllTrackingData(actionData?.data as? BaseTrackingData, "impression", null, null, null)
    }

    fun dismissIfActive() {
        val activity = activity
        // The checks skip dismissal once the fragment is detached or its activity is finishing or
        // destroyed; dismissAllowingStateLoss still works after the state has been saved.
        if (isAdded && activity != null && !activity.isFinishing && !activity.isDestroyed) {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        const val INIT_MODEL = "init_model"
    }
}
