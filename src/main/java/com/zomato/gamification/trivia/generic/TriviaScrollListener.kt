package com.zomato.gamification.trivia.generic

import androidx.recyclerview.widget.RecyclerView

class TriviaScrollListener(val fragment: TriviaGenericFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Reports whether the list has been scrolled away from its top
        when {
            // A negative direction checks upward scrolling; false means the list already sits at
            // its top.
            !recyclerView.canScrollVertically(-1) -> fragment.listener?.animateElevation(false)
            else -> fragment.listener?.animateElevation(true)
        }
    }
}
