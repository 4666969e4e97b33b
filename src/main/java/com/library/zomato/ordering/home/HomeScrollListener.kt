/*
 * Scroll listener with no overrides, so it reacts to no events.
 */
package com.library.zomato.ordering.home

import androidx.recyclerview.widget.RecyclerView

class HomeScrollListener : RecyclerView.OnScrollListener() {}
