package com.library.zomato.ordering.dine.tableReview.view

import androidx.viewpager.widget.ViewPager

/**
 * Page changes of the table review pager; the selected tab itself comes from the page model.
 */
class PageChangeListener(private val fragment: DineTableReviewFragment) : ViewPager.SimpleOnPageChangeListener()
