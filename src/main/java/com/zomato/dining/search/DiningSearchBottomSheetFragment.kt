/*
 * A bottom sheet fragment that hosts a DiningSearchV14Fragment built from an InitModel in its
 * arguments, with a header of title, subtitle and close button. onCreateView inflates the themed
 * layout, onViewCreated stores views into lateinit fields, and onActivityCreated then configures
 * them, so those fields must not be read before onViewCreated runs. bottomSheetHeight, derived
 * from the InitModel's ratio, is read by DeferredUpdateRunnable to cap the sheet's height.
 */
package com.zomato.dining.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.dining.search.view.DiningSearchV14Activity
import com.zomato.dining.search.view.DiningSearchV14Fragment
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator
import com.zomato.ui.lib.utils.BottomSheetUtils

class DiningSearchBottomSheetFragment : BaseBottomSheetProviderFragment() {
    lateinit var dataContainer: LinearLayout
    lateinit var crossButton: ZIconFontTextView
    lateinit var crossButtonContainer: FrameLayout
    var actionListener: ActionListener? = null
    lateinit var headerLayout: View
    lateinit var title: ZTextView
    lateinit var subtitle: ZTextView
    lateinit var locationHeaderSeparator: NitroZSeparator

    /**
     * Fixed sheet height in pixels; it is null when the InitModel has no ratio.
     */
    var bottomSheetHeight: Int? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // as? yields null when the argument is missing or has another type.
        val initModel =
            arguments?.get(KEY_SEARCH_INITMODEL) as? DiningSearchV14Activity.InitModel

        if (initModel == null) {
            activity?.finish()
        }
        // Changes the model before it reaches the child fragment, so the child sees the location
        // snippet disabled and a wrap-content height.
        initModel?.apply {
            disableAndHideLocationSnippet = true
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Ratio times screen height, e.g. 0.6 × 2000 = 1200 px; a null at any step leaves the
        // height null.
        bottomSheetHeight = initModel?.fixHeightRatioForBottomSheet?.toFloat()?.times(
          ViewUtils2.getScreenHeight())?.toInt()

        val fragment = DiningSearchV14Fragment.newInstance(initModel!!)
        // Runs only on first creation: after recreation the child fragment manager restores the
        // existing child, and adding another would duplicate it.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().apply {
                add(R.id.container, fragment, null)
            }.commitAllowingStateLoss()
        }

        // The lambda runs when the sheet's close control is used and dismisses the fragment.
        BottomSheetUtils.setupBottomSheet(dialog, dataContainer, crossButtonContainer, crossButton) {
            dismiss()
        }
        ViewUtils2.setTextData(
            title, ZTextData.Companion.create(
                26,
                initModel.header?.title,
                ResourceUtils.getString(R.string.details)
            )
        )

        ViewUtils2.setTextData(
            subtitle, ZTextData.Companion.create(
                13,
                initModel.header?.subtitle,
                null,
                null,
                null,
                null,
                null,
                0,
                R.color.sushi_grey_700
            )
        )
        locationHeaderSeparator.visibility = View.VISIBLE

        // The header is hidden only when shouldHideHeader is true; a null pageConfig or a null
        // flag shows it.
        if (initModel.pageConfig?.shouldHideHeader == true) {
            headerLayout.visibility = View.GONE
        } else {
            headerLayout.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The AppTheme wrapper makes themed attributes in this layout resolve against AppTheme,
        // whatever the host activity's theme.
        return View.inflate(
            ContextThemeWrapper(activity, R.style.AppTheme),
            R.layout.layout_dining_search_v14_bottomsheet,
            container
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        dataContainer = view.findViewById(R.id.dataContainer)
        headerLayout = view.findViewById(R.id.header_layout)
        title = headerLayout.findViewById(com.appsflyer.R.id.title)
        subtitle = headerLayout.findViewById(R.id.subtitle)
        locationHeaderSeparator = headerLayout.findViewById(R.id.locationHeaderSeperator)
    }

    /**
     * Receives a clicked action item, which may be null.
     */
    interface ActionListener {
        fun onActionClick(item: ActionItemData?)
    }

    companion object {
        /**
         * The InitModel must be stored in the arguments under this key, or onActivityCreated gets
         * null.
         */
        private const val KEY_SEARCH_INITMODEL = "KEY_SEARCH_INITMODEL"
    }
}
