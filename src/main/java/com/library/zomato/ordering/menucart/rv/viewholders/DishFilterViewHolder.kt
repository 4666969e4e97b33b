/*
 * A RecyclerView view holder for a dish filter and search header. It looks up the header's search,
 * veg, menu and filter views from the item layout. It also sets up a horizontal sticky list whose
 * items are drawn by a UniversalAdapter built from the given renderer list. The sticky list gets a
 * StickyRecyclerViewHelper decoration that is handed this holder. Taps on the search icon
 * container go to a SwitchingClickListener created with this holder and 2. filterData starts null
 * and is only read or set by other code.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.views.SwitchingClickListener
import com.library.zomato.ordering.menucart.rv.data.DishFilterSearchData
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer
import com.zomato.ui.lib.organisms.searchbar.SearchBarViewHolder

class DishFilterViewHolder(
    itemView: View,
    filterRendererList: MutableList<ViewRenderer<UniversalRvData, RecyclerView.ViewHolder>>,
    val listener: FilterListener? = null
) : RecyclerView.ViewHolder(itemView) {

    val searchIcon: ZIconFontTextView = itemView.findViewById(R.id.search_icon)
    val searchText: ZTextView = itemView.findViewById(R.id.search_text)
    val searchIconContainer: LinearLayout = itemView.findViewById(R.id.search_icon_container)
    val pureVegContainer: LinearLayout = itemView.findViewById(R.id.pure_veg_container)
    val stickyRecyclerView: ZTouchInterceptRecyclerView = itemView.findViewById(R.id.sticky_recycler_view)
    val filtersContainer: LinearLayout = itemView.findViewById(R.id.filters)
    var filterData: DishFilterSearchData? = null
    /**
     * One adapter is made per holder from filterRendererList, so every filter row bound to this
     * holder shares the same renderers.
     */
    val adapter = UniversalAdapter(filterRendererList)
    val menuText: ZTextView = itemView.findViewById(R.id.menu)
    /**
     * The item layout's root must be a ConstraintLayout, or building the holder throws
     * ClassCastException.
     */
    val rootLayout = itemView as ConstraintLayout

    /**
     * FilterListener adds no members of its own beyond OnSearchBarClickListener, and listener may
     * be null.
     */
    interface FilterListener : SearchBarViewHolder.OnSearchBarClickListener

    companion object {
        const val NO_FLAGS = 0
    }

    val spanCount = 2

    init {
        stickyRecyclerView.addItemDecoration(StickyRecyclerViewHelper(this))
        stickyRecyclerView.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        stickyRecyclerView.adapter = adapter

        searchIconContainer.setOnClickListener(SwitchingClickListener(this, 2))
    }
}
