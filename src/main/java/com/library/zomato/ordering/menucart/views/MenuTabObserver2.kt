/*
 * LiveData observer that handles three different streams for MenuTabFragment, with the branch
 * chosen by the kind set at construction. Kind 0 handles menu-info resources, kind 1 handles
 * sticky tab snippet data, and any other value handles header item payloads. Each branch casts the
 * incoming value without checking it. An observer must therefore be attached to the LiveData that
 * matches its kind, or a ClassCastException follows. Every branch reads and writes the fragment's
 * views and fields directly.
 */
package com.library.zomato.ordering.menucart.views

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.data.ZMenuInfo
import com.library.zomato.ordering.menucart.rv.data.MenuHeaderPayload
import com.zomato.commons.helpers.ListUtils
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data
import com.zomato.ui.lib.snippets.SnippetResponseData

class MenuTabObserver2(val fragment: MenuTabFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val b = fragment
                val it = it as Resource<ZMenuInfo>
                // Only SUCCESS resources are handled; loading and error states have no effect.
                if (it.status == Resource.Status.SUCCESS) {
                    val blockerItems = (it.data as? ZMenuInfo)?.blockerItems
                    // Blockers are shown only when the list is non-empty. initWithContext then
                    // runs on every success that has both a context and a view model, whether or
                    // not there were blockers.
                    if (!ListUtils.isEmpty(blockerItems)) {
                        b.viewModel?.showBlockers((it.data as? ZMenuInfo)?.blockerItems)
                    }
                    val context = b.context
                    if (context != null) {
                        val viewModel = b.viewModel
                        if (viewModel != null) {
                            viewModel.initWithContext(context)
                        }
                    }
                }
            }

            1 -> {
                val b = fragment
                val it = it as SnippetResponseData
                // The snippet data must be a TabSnippetType5Data; any other type throws.
                b.stickyTabSnippetType5.setData(it.snippetData as TabSnippetType5Data)
                val stickyTabContainer = b.stickyTabContainer
                if (stickyTabContainer != null) {
                    stickyTabContainer.setPadding(
                        0,
                        ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base),
                        0,
                        0
                    )
                }
                // A null searchFilterTopMargin falls back to zero top padding.
                b.searchFilterView.setPadding(0, b.searchFilterTopMargin ?: 0, 0, 0)
                val stickyTabHeight = b.stickyTabHeight
                // The height is captured only while the stored value is null or 0. At that point
                // the measured height is stored and becomes the expand-collapse helper's
                // translation range. If the measured height is still 0, the next emission tries
                // again. Once a nonzero height is stored, later emissions keep it.
                if (stickyTabHeight == null || stickyTabHeight == 0) {
                    val stickyTabHeight2 = b.stickyTabSnippetType5.measuredHeight
                    b.stickyTabHeight = stickyTabHeight2
                    val expandCollapseViewUtil = b.expandCollapseUtil
                    if (expandCollapseViewUtil != null) {
                        expandCollapseViewUtil.translationRange = stickyTabHeight2
                    }
                }
                // The height must be captured first, since it is read from measuredHeight.
                b.stickyTabSnippetType5.setVisibility(View.GONE)
            }

            else -> {
                val b = fragment
                // A null payload is ignored.
                val it = it as MenuHeaderPayload?
                if (it != null) {
                    val rvData = b.adapter?.getItemOrNull(it.index) as? UniversalRvData
                    if (rvData != null) {
                        val menuHelper = b.viewModel?.getMenuHelper()
                        // The item at the payload index is refreshed only when the menu helper
                        // says the payload changes it. The payload itself is passed for a partial
                        // bind. A missing item, view model, helper or adapter skips the refresh.
                        if (menuHelper != null && menuHelper.shouldUpdateItem(rvData, it)) {
                            val adapter = b.adapter
                            if (adapter != null) {
                                adapter.notifyItemChanged(it.index, it)
                            }
                        }
                    }
                }
            }
        }
    }
}
