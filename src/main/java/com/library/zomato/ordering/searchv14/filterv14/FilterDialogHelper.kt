package com.library.zomato.ordering.searchv14.filterv14

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.filters.data.SearchData
import com.zomato.android.zcommons.filters.utils.FilterActionListener
import com.zomato.android.zcommons.filters.viewmodels.BaseSearchFilterViewModel

/**
 * Opens the filter sheet (FilterV14Fragment) for a page's filter view model, e.g. the reviews page.
 * Worked out: the sheet reads its filters from a FilterActionListener and opens over the view
 * model's dialog context, as openFilterBottomSheet does. Guess: a view model that is not itself a
 * FilterActionListener serves its current filter info; [source] (the tapped entry point) selects
 * no container, so the sheet opens on all filters.
 */
object FilterDialogHelper {

    @JvmStatic
    fun openFilterDialog(viewModel: BaseSearchFilterViewModel, source: String?) {
        val fragmentManager = (viewModel.injectDialogContext() as? FragmentActivity)?.supportFragmentManager ?: return
        val filterSource = viewModel as? FilterActionListener ?: object : FilterActionListener {
            override fun getFilterInfo(): SearchData.FilterInfo? = viewModel.currentFilterInfo
            override fun getFilterDialogObject(): SearchData.FilterDialogObject? = viewModel.currentFilterInfo?.filterDialogObject
        }
        FilterV14Fragment().apply {
            this.filterSource = filterSource
            arguments = Bundle().apply { putString(FilterV14Fragment.KEY_SELECTED_MODEL_ID, null) }
        }.show(fragmentManager, FilterV14Fragment::class.java.simpleName)
    }
}
