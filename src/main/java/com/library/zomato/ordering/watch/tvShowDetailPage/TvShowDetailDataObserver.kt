/*
 * Feeds two kinds of LiveData values into the TV show detail activity, picked by the kind given at
 * construction: kind 0 hands overlay data to the activity's overlay, and any other kind takes a
 * list of tab titles and rebuilds the tab strip and pager. Each tab's rows come from the
 * repository's current result if it succeeded. The rows are curated from either the active
 * season's snippets, under a season heading, or the tab's own snippets. Titles and rows then go
 * into a new pager adapter, with the view model as tab listener.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import android.view.View
import androidx.lifecycle.Observer
import com.application.zomato.R
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.zomato.android.zcommons.overlay.NitroOverlayData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.Resource
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData

/**
 * The kind decides how onChanged casts its value, so each observer must watch LiveData of the
 * matching type or the unchecked casts fail.
 */
class TvShowDetailDataObserver(val activity: TvShowDetailActivity, val kind: Int) : Observer<Any?> {
    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val overlayData = it as NitroOverlayData?
                activity.overlay.setItem(overlayData)
            }
            else -> {
                // A null list is ignored, leaving the current tabs and pager as they are.
                val titles = it as List<String>?
                if (titles != null) {
                    // Zero or one title hides the tab strip, pads the subtitle below and shows the
                    // separator; two or more titles show the strip.
                    if (titles.size <= 1) {
                        activity.tabLayout.visibility = View.GONE
                        activity.bottomSheetSubtitle3.setPadding(0, 0, 0,
                            ResourceUtils.h(R.dimen.sushi_spacing_page_side))
                        activity.separator.visibility = View.VISIBLE
                    } else {
                        activity.tabLayout.visibility = View.VISIBLE
                    }
                    activity.tabLayout.setupWithViewPager(activity.viewPager)
                    // Builds one row list per title, by index; if the view model is null, every
                    // tab gets an empty list.
                    val tabData = titles.mapIndexed { index, _ ->
                        activity.viewModel?.let { viewModel ->
                            val items = mutableListOf<UniversalRvData>()
                            // The result is used only when its status is SUCCESS, and the
                            // repository must already hold a value, otherwise the !! throws.
                            val pageData = (viewModel.repository.resultLiveData.value.takeIf {
                                it!!.status == Resource.Status.SUCCESS
                            }?.data as TvShowDetailPageData?)
                            // Tabs are matched to titles by position, so with three titles but two
                            // tabs the third page gets no rows.
                            pageData?.bottomSheetData?.tabs?.let {
                                ListUtils2.getItemSafely(index, it)?.let { tab ->
                                    if ((tab.seasons?.size ?: 0) > 0) {
                                        // The active season defaults to index 0, so with seasons A
                                        // and B and no index set, A's title heads the page.
                                        val seasonTitle = ZTextData.create(
                                            textSize = 25,
                                            text = tab.seasons?.let { seasons ->
                                                ListUtils2.getItemSafely(tab.activeSeasonIndex ?: 0, seasons)
                                            }?.title
                                        )
                                        items.add(
                                            ZTextViewItemRendererData(
                                                ZTextViewItemData(
                                                    seasonTitle,
                                                    layoutConfig = LayoutConfigData(bottomMarginRes = R.dimen.sushi_spacing_page_side)
                                                )
                                            )
                                        )
                                        // The same active-season lookup is repeated here, so the
                                        // heading and the snippets come from one season.
                                        items.addAll(
                                            SearchResultCurator.curateSnippets(
                                                tab.seasons?.let { seasons ->
                                                    ListUtils2.getItemSafely(tab.activeSeasonIndex ?: 0, seasons)
                                                }?.snippets
                                            )
                                        )
                                    } else {
                                        // Tabs without seasons show their own snippets with no
                                        // heading.
                                        items.addAll(
                                            SearchResultCurator.curateSnippets(
                                                tab.snippets
                                            )
                                        )
                                    }
                                }
                            }
                            items
                        } ?: listOf()
                    }
                    // Because setupWithViewPager above registers for adapter changes, the tabs are
                    // refilled from this new adapter's titles.
                    activity.viewPager.adapter =
                        TvShowDetailPagerAdapter(
                            titles,
                            tabData,
                            activity.viewModel,
                            activity.supportFragmentManager
                        )
                }
            }
        }
    }
}
