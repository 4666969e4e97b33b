package com.library.zomato.ordering.order.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.zomato.ui.android.emptyStates.EmptyStateViews

/**
 * Views of fragment_order_history under its root: the orders list (a) and the empty/error
 * container (b).
 */
class FragmentOrderHistoryBinding(val root: View) {
    val a: RecyclerView = root.findViewById(R.id.recycler_view)
    val b: EmptyStateViews = root.findViewById(R.id.empty_state_views)
}
