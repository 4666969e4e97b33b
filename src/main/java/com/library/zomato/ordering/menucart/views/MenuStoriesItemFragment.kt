package com.library.zomato.ordering.menucart.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zomato.ui.atomiclib.atom.MaxHeightRecyclerView
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.data.MenuStoriesItemData
import com.library.zomato.ordering.menucart.repo.MenuCartRepository2
import com.library.zomato.ordering.menucart.rv.data.MenuItemData
import com.library.zomato.ordering.menucart.rv.data.MenuItemPayload
import com.library.zomato.ordering.menucart.rv.renderers.MenuItemWithImageRenderer
import com.library.zomato.ordering.menucart.viewmodels.MenuFragmentViewModel
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2
import com.zomato.ui.atomiclib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * The item sheet under a menu story: it lists the current story's dishes (arguments key
 * "menu_stories_item_data") and keeps the heights the stories screen animates between when the
 * sheet is expanded or collapsed.
 */
class MenuStoriesItemFragment : Fragment() {

    /** Told after a cart payload has been applied to the list. */
    interface Interaction {
        fun onPayloadApplied()
    }

    /** Shows or hides the stories chrome while the sheet moves. */
    interface StoriesListener {
        fun show()
        fun hide()
    }

    var interaction: Interaction? = null
    var storiesListener: StoriesListener? = null

    var cartRepo: MenuCartRepository2? = null
    var viewModel: MenuFragmentViewModel? = null
    var adapter: UniversalAdapter? = null
    var itemsRecyclerView: MaxHeightRecyclerView? = null
    var storiesItemData: MenuStoriesItemData? = null

    /** Sheet states (BottomSheetBehavior.STATE_*) the sheet callback switches between. */
    val defaultSheetState = BottomSheetBehavior.STATE_COLLAPSED
    val expandedSheetState = BottomSheetBehavior.STATE_EXPANDED
    var eventObserver = defaultSheetState

    var isExpanded = false
    var animatedTitle = false

    /** Heights in px; bottomButton is the height kept for the bottom button alone. */
    var bottomButton = 0
    var collapsedHeight = 0
    var expandTargetHeight = 0
    var collapseTargetHeight = 0
    var expandedMaxHeight = 0
    var expandedSheetSetting = 0
    var expandedBehaviorOffset = 0
    var currentMaxHeight = 0
    var currentBehaviorOffset = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_menu_stories_item, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cartRepo = (context as? ActivityCallbacks2)?.get(MenuCartRepository2::class.java)
        viewModel = (context as? ActivityCallbacks2)?.get(MenuFragmentViewModel::class.java)
        storiesItemData = arguments?.getSerializable("menu_stories_item_data") as? MenuStoriesItemData
        itemsRecyclerView = view.findViewById(R.id.recycler_view)
        adapter = UniversalAdapter(listOf(MenuItemWithImageRenderer(MenuStoriesItemListener(this))))
        itemsRecyclerView?.layoutManager = LinearLayoutManager(context)
        itemsRecyclerView?.adapter = adapter
        // Cart changes to a dish come back as payloads that redraw its row in place.
        cartRepo?.updateProMenuItemLD?.observe(viewLifecycleOwner, LifecycleObserverDispatcher(this, 2))
        view.post {
            collapsedHeight = view.height
            initMenuButton(false)
        }
        onStoryIndexChanged(storiesItemData?.currentIndex ?: 0)
    }

    /** Shows the dishes of the story at [index]; an index with no items empties the list. */
    fun onStoryIndexChanged(index: Int) {
        storiesItemData?.currentIndex = index
        val items = storiesItemData?.menuStoriesItemListData?.firstOrNull { it.index == index }?.itemListData
        adapter?.setItems(items?.filterNotNull() ?: emptyList<UniversalRvData>())
    }

    /** Redraws the dish rows whose id matches the payload's, in place. */
    fun applyPayload(payload: Any) {
        val id = (payload as? MenuItemPayload)?.id ?: return
        adapter?.items?.forEachIndexed { index, item ->
            if (item is MenuItemData && item.id == id) adapter?.notifyItemChanged(index, payload)
        }
    }

    /** Measures the sheet: the bottom button's height is what stays shown while collapsed. */
    fun initMenuButton(isExpandedLayout: Boolean) {
        val root = view ?: return
        bottomButton = root.findViewById<View>(R.id.bottom_button)?.height ?: 0
        if (!isExpandedLayout) currentMaxHeight = bottomButton
    }

    fun updateExpandedState(expanded: Boolean) {
        isExpanded = expanded
    }

    fun setExpandedMode(expanded: Boolean) {
        updateExpandedState(expanded)
        eventObserver = if (expanded) expandedSheetState else defaultSheetState
    }

    /** Asks for a new layout pass once the sheet has been resized. */
    fun updateSheetLayout(requestLayout: Boolean) {
        if (requestLayout) view?.requestLayout()
    }
}
