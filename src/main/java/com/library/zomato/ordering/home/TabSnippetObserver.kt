/*
 * Observer for HomeListFragment whose type picks the job. Type 0 hands a remove-or-update tab
 * snippet action to BounceBackRailHelper along with the fragment's adapter. Any other type
 * receives the current tab snippet data, or null. Non-null data shows and binds the tab snippet
 * view and tightens the bottom button's top padding to the macro spacing. Null hides the view and
 * uses the micro spacing. In both cases the animated title's top padding is then reset from the
 * base top padding, plus the tab height while the tab UI is active.
 */
package com.library.zomato.ordering.home

import android.view.View
import androidx.annotation.Px
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.zomato.commons.events.EventMessage
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.action.RemoveOrUpdateTabSnippetItemActionData
import com.zomato.ui.lib.organisms.snippets.tabsnippet.base.BaseTabSnippet
import com.zomato.ui.lib.organisms.snippets.tabsnippet.type5.TabSnippetType5Data

class TabSnippetObserver(
    private val fragment: HomeListFragment,
    private val type: Int
) :
    Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val event = value as EventMessage
                // A payload of any other type becomes null, and that null is still passed to the
                // helper.
                val data = (event.payload as? RemoveOrUpdateTabSnippetItemActionData)
                val adapter = fragment.getAdapter()
                BounceBackRailHelper.removeOrUpdateTabSnippetItem(adapter, data)
            }
            else -> {
                val data = value as BaseTabSnippet?
                if (data != null) {
                    fragment.tabSnippetView?.setVisibility(View.VISIBLE)
                    // The view model becomes the listener before setData, so the snippet has a
                    // listener once it holds data.
                    fragment.tabSnippetView?.setListener(fragment.getViewModel())
                    fragment.tabSnippetView?.setData(data)
                    fragment.tabSnippetView?.let {
                        // ProgressOffsetAction is handed to ViewUtils2.runOnView together with the
                        // fragment and false, and only when the view exists.
                        ViewUtils2.runOnView(
                            it,
                            ProgressOffsetAction(
                                fragment,
                                false
                            )
                        )
                    }
                    @Px val subtitleBottomPadding =
                        ResourceUtils.h(R.dimen.sushi_spacing_macro)
                    fragment.bottomButton?.let {
                        it.setPadding(
                            it.paddingStart,
                            subtitleBottomPadding,
                            it.paddingEnd,
                            it.paddingBottom
                        )
                    }
                } else {
                    // Without tab data the bottom button's top padding goes back to the smaller
                    // micro spacing.
                    @Px val subtitleBottomPadding =
                        ResourceUtils.h(R.dimen.sushi_spacing_micro)
                    fragment.bottomButton?.let {
                        it.setPadding(
                            it.paddingStart,
                            subtitleBottomPadding,
                            it.paddingEnd,
                            it.paddingBottom
                        )
                    }
                    fragment.tabSnippetView?.setVisibility(View.GONE)
                }
                // Padding is rebuilt from the base every time, so repeated emissions never add the
                // tab height twice.
                var basePaddingTop = fragment.getBaseTopPadding()
                if (fragment.getViewModel().isTabUiActive()) {
                    //show height if tab is in active state
                    basePaddingTop += if (data is TabSnippetType5Data) ResourceUtils.h(R.dimen.tab_snippet_type_5_height) else ResourceUtils.h(
                        R.dimen.tab_snippet_type_3_height
                    )
                }
                // Only the top padding changes; the left, right and bottom values are kept.
                fragment.animatedTitle?.let {
                    it.setPadding(
                        it.paddingLeft,
                        basePaddingTop,
                        it.paddingRight,
                        it.paddingBottom
                    )
                }
            }
        }
    }
}
