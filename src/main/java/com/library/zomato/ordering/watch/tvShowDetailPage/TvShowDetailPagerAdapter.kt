/*
 * Supplies a new tab fragment per title to a bottom-sheet pager, giving each its prebuilt rows and
 * the shared listener.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.bottomsheet.behaviour.BottomSheetPagerAdapter

class TvShowDetailPagerAdapter(val titles: List<String>,
                               val listOfTabData: List<List<UniversalRvData>>,
                               val tabListener: TvShowDetailTabFragment.TabActionListener? = null,
                               fragmentManager: FragmentManager
) : BottomSheetPagerAdapter(fragmentManager) {

    override fun getCount(): Int {
        // The page count follows titles alone, so listOfTabData may be shorter.
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    override fun getItem(position: Int): Fragment {
        val fragment = TvShowDetailTabFragment()
        // Rows are matched by position, and a missing entry gives an empty page.
        fragment.items = ListUtils2.getItemSafely(position, listOfTabData) ?: listOf()
        fragment.listener = tabListener
        return fragment
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager treat every existing page as gone when notified, so pages
        // are rebuilt through getItem.
        return POSITION_NONE
    }

    override fun saveState(): Parcelable? {
        // No state is saved or restored, so pages always come from this adapter's lists and not
        // from saved fragment state.
        return null
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {}
}
