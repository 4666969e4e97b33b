package com.zomato.crystal.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list manager that calls onLaidOut after every completed layout pass.
 */
class InitializeViewsLayoutManager(context: Context?, private val onLaidOut: () -> Unit) : LinearLayoutManager(context) {
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        onLaidOut()
    }
}
