/*
 * Shows a bottom sheet in a full-screen theme, built from a TvShowDetailBottomSheetData passed in
 * the arguments. The sheet has a header with a title and three subtitles, and a tabbed pager.
 * onViewCreated binds the header, decides whether the tab strip shows, and turns each tab into a
 * list of curated snippets for TvShowDetailPagerAdapter. onCreateDialog hides the system bars, and
 * onActivityCreated sets the peek height from the screen height and orientation. A host registers
 * a DismissListener through a weak reference before the view is created; the adapter passes it tab
 * actions, and the sheet calls it on dismissal.
 */
package com.library.zomato.ordering.watch.fullScreenVideoPlayer1

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.menucart.gold.views.SwitchingClickListener
import com.library.zomato.ordering.searchv14.source.curators.SearchResultCurator
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailBottomSheetData
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailPagerAdapter
import com.library.zomato.ordering.watch.tvShowDetailPage.TvShowDetailTabFragment
import com.zomato.android.zcommons.baseClasses.BaseBottomSheetProviderFragment
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.config.LayoutConfigData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.data.ztextview.ZTextViewItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.ztextview.ZTextViewItemRendererData
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout
import java.lang.ref.WeakReference

class TvShowDetailBottomSheetFragment : BaseBottomSheetProviderFragment() {

    /**
     * These views are assigned in onViewCreated, and only after the data argument is found, so
     * reading one before then, or when the argument is missing, throws.
     */
    lateinit var crossButton: ZIconFontTextView
    lateinit var bottomSheetHeaderLayout: View
    lateinit var bottomSheetTabsLayout: View
    lateinit var bottomSheetSubtitle1: ZTextView
    lateinit var bottomSheetSubtitle2: ZTextView
    lateinit var bottomSheetSubtitle3: ZTextView
    lateinit var bottomSheetTitle: ZTextView
    lateinit var separator: View
    lateinit var tabLayout: ZTabsLayout
    lateinit var viewpager: NoSwipeViewPager
    /**
     * Built in onViewCreated only when the data has a non-null tabs list; otherwise it stays null.
     */
    var pagerAdapter: TvShowDetailPagerAdapter? = null
    /**
     * Held weakly, so the sheet does not keep the listener alive. It must be set before
     * onViewCreated runs, because that method reads it only once.
     */
    var dismissListener: WeakReference<DismissListener>? = null

    /**
     * Extends the tab action listener, so one host object handles both the pager's tab actions and
     * the sheet's dismissal.
     */
    interface DismissListener : TvShowDetailTabFragment.TabActionListener {
        fun onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If there is no TvShowDetailBottomSheetData under BOTTOM_SHEET_DATA, the method returns
        // before any view field is assigned or bound.
        val data = arguments?.getSerializable(BOTTOM_SHEET_DATA) as? TvShowDetailBottomSheetData ?: return
        crossButton = view.findViewById(R.id.crossButton)
        bottomSheetHeaderLayout = view.findViewById(R.id.bottom_sheet_header_layout)
        bottomSheetTabsLayout = view.findViewById(R.id.bottom_sheet_tabs_layout)
        bottomSheetSubtitle1 = bottomSheetHeaderLayout.findViewById(R.id.bottomSheetSubtitle1)
        bottomSheetSubtitle2 = bottomSheetHeaderLayout.findViewById(R.id.bottomSheetSubtitle2)
        bottomSheetSubtitle3 = bottomSheetHeaderLayout.findViewById(R.id.bottomSheetSubtitle3)
        bottomSheetTitle = bottomSheetHeaderLayout.findViewById(R.id.bottomSheetTitle)
        separator = bottomSheetHeaderLayout.findViewById(R.id.separator)
        tabLayout = bottomSheetTabsLayout.findViewById(R.id.tabLayout)
        viewpager = bottomSheetTabsLayout.findViewById(R.id.viewpager)
        // Each header line takes its text from data.header; the text is null when the header or
        // that field is missing.
        ViewUtils2.setData(
            bottomSheetTitle,
            ZTextData.create(
                textLevel = 28,
                text = data.header?.title,
                textColorAttr = android.R.attr.textColorPrimary
            )
        )
        ViewUtils2.setData(
            bottomSheetSubtitle1,
            ZTextData.create(
                textLevel = 23,
                text = data.header?.subtitle1,
                textColorId = R.color.sushi_grey_700
            )
        )
        ViewUtils2.setData(
            bottomSheetSubtitle2,
            ZTextData.create(
                textLevel = 23,
                text = data.header?.subtitle2,
                textColorId = R.color.sushi_grey_500
            )
        )
        ViewUtils2.setData(
            bottomSheetSubtitle3,
            ZTextData.create(
                textLevel = 23,
                text = data.header?.subtitle3,
                textColorId = R.color.sushi_grey_700
            )
        )
        crossButton.setOnClickListener(
            SwitchingClickListener(
                this@TvShowDetailBottomSheetFragment,
                23
            )
        )
        // A null tabs list skips the whole tab setup and leaves the pager without an adapter.
        data.tabs?.let { tabs ->
            if (tabs.size <= 1) {
                tabLayout.visibility = View.GONE
                bottomSheetSubtitle3.setPadding(0, 0, 0, ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side))
                (separator.layoutParams as? LinearLayout.LayoutParams)?.let {
                    it.setMargins(0, 0, 0, 0)
                    separator.layoutParams = it
                    separator.elevation = ResourceUtils.getDimensionPixelOffset(R.dimen.elevation_medium).toFloat()
                }
                separator.visibility = View.VISIBLE
            } else {
                separator.visibility = View.GONE
                tabLayout.visibility = View.VISIBLE
            }
            tabLayout.setupWithViewPager(viewpager)
            // Titles and snippet lists are mapped from the same tabs in the same order, so index i
            // of each belongs to tab i. A missing title becomes an empty string.
            val tiles = tabs.map { item -> item.title?.text ?: "" }
            val snippetList: List<List<UniversalRvData>> = tabs.map { tab ->
                val list = mutableListOf<UniversalRvData>()
                // A tab with at least one season shows only its active season: a heading with that
                // season's title, then that season's snippets. activeSeasonIndex defaults to 0.
                // For example, seasons [A, B] with index 1 give B's title as the heading, then B's
                // snippets. A null or empty seasons list falls back to the tab's own snippets.
                val snippets = if ((tab.seasons?.size ?: 0) > 0) {
                    list.add(
                        ZTextViewItemRendererData(
                            data = ZTextViewItemData(
                                textData = ZTextData.create(
                                    text = tab.seasons?.let { ListUtils2.getItemAtIndex(tab.activeSeasonIndex ?: 0, it) }?.title,
                                    textLevel = 25,
                                ),
                                layoutConfigData = LayoutConfigData(
                                    topSpacing = R.dimen.sushi_spacing_page_side,
                                    bottomSpacing = R.dimen.sushi_spacing_page_side
                                )
                            )
                        )
                    )
                    tab.seasons?.let { ListUtils2.getItemAtIndex(tab.activeSeasonIndex ?: 0, it) }?.snippets
                } else {
                    tab.snippets
                }
                // Snippets from either source pass through SearchResultCurator and follow the
                // optional season heading.
                list.addAll(SearchResultCurator.curateSnippets(snippets))
                return@map list
            }
            // The listener is read once here, so one set later never reaches the adapter, and a
            // cleared weak reference passes null.
            pagerAdapter = TvShowDetailPagerAdapter(tiles, snippetList, dismissListener?.get(), childFragmentManager)
            viewpager.adapter = pagerAdapter
            pagerAdapter?.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflating through a clone wrapped in the full-screen, no-action-bar theme styles this
        // layout with that theme rather than the dialog's.
        return inflater.cloneInContext(
            ContextThemeWrapper(context, R.style.AppTheme_NoActionBar_Fullscreen)
        ).inflate(R.layout.fragment_tv_show_detail_bottom_sheet, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet's own window hides the system bars too, so the full-screen player stays so.
        dialog.window?.let {
            WindowCompat.getInsetsController(it, it.decorView).hide(WindowInsetsCompat.Type.systemBars())
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal; nothing is called when no listener was set or it has been
        // collected.
        dismissListener?.get()?.onDismiss()
    }

    /**
     * The sheet's container is this view's parent, and BottomSheetBehavior.from requires that
     * container to carry a BottomSheetBehavior. The peek height is 85% of the screen height in
     * portrait and the full height otherwise; for example, a 2000 px portrait screen gives 1700
     * px.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as? View)?.let { parentView ->
            BottomSheetBehavior.from(parentView)?.setPeekHeight(
                (ViewUtils.getScreenHeight() * (if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 0.85f else 1.0f)).toInt()
            )
        }
    }

    companion object {
        /**
         * Argument key under which onViewCreated looks for the TvShowDetailBottomSheetData.
         */
        private const val BOTTOM_SHEET_DATA = "bottomSheetData"
    }

}
