package com.zomato.crystal.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.crystal.util.CrystalRendererHelper
import com.zomato.crystal.view.snippets.viewholder.FeedbackInteraction
import com.zomato.ui.atomiclib.atom.ZButtonWithLoader
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.helper.SpacingItemDecoration
import com.zomato.ui.atomiclib.utils.rv.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData
import com.library.zomato.ordering.searchv14.source.curators.CurationHelper

/**
 * Sheet in which the user rates the rider. The submit button is enabled once a rating is chosen;
 * its action is sent with the chosen rating, and the sheet closes on the response.
 */
class RiderRatingBottomSheet : BottomSheetDialogFragment(), FeedbackInteraction {

    companion object {
        fun newInstance(data: GenericBottomSheetData): RiderRatingBottomSheet =
            RiderRatingBottomSheet().apply {
                arguments = Bundle().apply { putSerializable("init_model", data) }
            }

        fun onRatingButtonClicked(sheet: RiderRatingBottomSheet, buttonData: ButtonData) {
            sheet.submitButton?.showLoader(true)
            ZomatoClickActionHandler.handleClickAction(buttonData.clickAction, sheet.activity, RatingSubmitListener(sheet))
        }
    }

    var adapter: UniversalAdapter? = null

    /**
     * The chosen rating and its tags text; null until the user rates.
     */
    var selectedRating: Pair<String, String?>? = null

    var submitButton: ZButtonWithLoader? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val data = arguments?.getSerializable("init_model") as? GenericBottomSheetData
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val title = ZTextView(context)
        ViewUtils2.setZTextData(title, ZTextData.Companion.create(24, data?.header?.title))
        root.addView(title)
        val recyclerView = RecyclerView(context)
        adapter = UniversalAdapter(CrystalRendererHelper.getRendererList(this, viewLifecycleOwner, null, null))
        recyclerView.layoutManager = SpanLayoutConfigGridLayoutManager(context, RatingItemProvider(this))
        recyclerView.addItemDecoration(SpacingItemDecoration(RatingSpacingProvider(this)))
        recyclerView.adapter = adapter
        adapter?.setData(CurationHelper.curateSnippetList(data?.items))
        root.addView(recyclerView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        submitButton = ZButtonWithLoader(context).apply {
            ZButtonWithLoader.updateButtonData(this, data?.bottomButton)
            // Nothing can be submitted before a rating is chosen.
            isEnabled = false
            data?.bottomButton?.let { buttonData -> setOnClickListener { onRatingButtonClicked(this@RiderRatingBottomSheet, buttonData) } }
        }
        root.addView(submitButton)
        return root
    }

    /**
     * A rating of 0 means none is chosen, which keeps the submit button disabled.
     */
    override fun onFeedbackChanged(tagsText: String?, tagIds: ArrayList<Int>, rating: Int) {
        RiderTagSelectListener(this).onTagSelected(tagsText, tagIds, rating)
    }
}
