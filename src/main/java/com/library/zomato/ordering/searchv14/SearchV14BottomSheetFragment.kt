/*
 * Hosts a search screen inside a bottom sheet, with an init model passed as a serialized argument.
 * onViewCreated binds the header and container views. onActivityCreated then reads the model,
 * turns the location snippet off, forces wrap-content height, derives a sheet height from a screen
 * ratio, embeds a SearchV14Fragment as a child and fills the header from the model. The view
 * lookups must run before onActivityCreated, because the lateinit fields are used there.
 */
package com.library.zomato.ordering.searchv14

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.application.zomato.R
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.bottomsheets.setupBottomSheetHeader
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator

class SearchV14BottomSheetFragment : BaseBottomSheetProviderFragment() {

    var actionListener: ActionListener? = null

    interface ActionListener {
        fun onActionItemClicked(actionItemData: ActionItemData?)
    }

    lateinit var headerLayout: View
    lateinit var crossButtonContainer: FrameLayout
    lateinit var crossButton: ZIconFontTextView
    lateinit var title: ZTextView
    lateinit var subtitle: ZTextView
    lateinit var dataContainer: LinearLayout
    lateinit var locationHeaderSeperator: NitroZSeparator
    var bottomSheetHeight: Int? = null

    companion object {
        /**
         * The model is stored under the same key that onActivityCreated reads back, so both
         * strings must match or the model comes back null.
         */
        fun newInstance(initModel: SearchV14Activity.InitModel): SearchV14BottomSheetFragment {
            return SearchV14BottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("KEY_SEARCH_INITMODEL", initModel)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate with the app theme applied
        return View.inflate(
            ContextThemeWrapper(activity, R.style.AppTheme),
            R.layout.layout_search_v14_bottomsheet,
            container
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        crossButton = view.findViewById(R.id.crossButton)
        crossButtonContainer = view.findViewById(R.id.crossButtonContainer)
        dataContainer = view.findViewById(R.id.dataContainer)
        headerLayout = view.findViewById(R.id.header_layout)
        // The separator, title and subtitle are looked up inside the header, so hiding the header
        // later hides them all together.
        locationHeaderSeperator = headerLayout.findViewById(R.id.locationHeaderSeperator)
        subtitle = headerLayout.findViewById(R.id.subtitle)
        title = headerLayout.findViewById(R.id.title)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A missing argument, or one of a different type, yields null here instead of throwing a
        // cast exception.
        val initModel: SearchV14Activity.InitModel? = arguments?.let {
            (it["KEY_SEARCH_INITMODEL"]) as? SearchV14Activity.InitModel?
        }
        // This mutates the same instance that is handed to the child fragment, so the child sees
        // the location snippet disabled and wrap-content height.
        initModel?.apply {
            disableAndHideLocationSnippet = true
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        if (initModel == null) {
            activity?.finish()
        }
        // The sheet height is the ratio times the screen height, truncated to an int; for example,
        // 0.8 on a 2000 px screen gives 1600. It stays null when the model has no ratio.
        bottomSheetHeight = initModel?.fixHeightRatioForBottomSheet?.times(ViewUtils.getScreenHeight())?.toInt()
        val itemFragment = SearchV14Fragment.newInstance(initModel!!)
        // Using replace on the container means a repeated call swaps in a fresh child instead of
        // stacking a second one.
        val ft = childFragmentManager.beginTransaction()
        ft.replace(R.id.container, itemFragment, null)
        ft.commit()

        // Wires the cross button to dismiss the sheet.
        setupBottomSheetHeader(
            dialog = dialog,
            container = dataContainer,
            closeButton = crossButtonContainer,
            iconView = crossButton,
            clickAction = {
                dismiss()
            }
        )

        // The title uses size token 26 and falls back to the details string when the header has no
        // title.
        ViewUtils.setData(
            title,
            ZTextData.create(
                26,
                initModel.header?.title,
                ResourceUtils.getString(R.string.details)
            )
        )
        // The subtitle has no fallback text and is drawn in grey 700.
        ViewUtils.setData(
            subtitle,
            ZTextData.create(
                13,
                initModel.header?.subtitle,
                colorResId = R.color.sushi_grey_700
            )
        )
        locationHeaderSeperator.visibility = View.VISIBLE

        // Only an explicit true hides the header; a missing page config or a null flag leaves it
        // visible.
        initModel.pageConfig?.shouldHideHeader.let {
            headerLayout.visibility = if (it == true) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

}
