/*
 * Shows the user's table bookings. On creation it sets up the header, tabs and pager, subscribes a
 * BookingHistoryObserver to the view model's booking-history LiveData, and then requests the first
 * page. loadBookings builds a request from the current offset and optional restaurant id; its
 * results arrive through that observer rather than as a return value. setLoading switches between
 * the progress view and the tabs and pager, and the showNoContentView extension reveals the
 * no-content view with a retry listener. A RESULT_OK return for request 100 clears the fragments,
 * adapter and offset, then reloads from the start.
 */
package com.zomato.android.book.activities

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.application.zomato.R
import com.zomato.android.book.adapters.BookingHistoryAdapter
import com.zomato.android.book.models.GetBookingHistoryRequest
import com.zomato.android.book.viewmodels.BookingViewModel
import com.zomato.android.book.viewmodels.ZBookingViewModelFactory
import com.zomato.android.zcommons.legacyViews.NoSwipeViewPager
import com.zomato.android.zcommons.nocontentview.NoContentView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.nitro.pageheader.viewholder.PageHeaderViewHolder
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout

open class BookingHistoryActivity : ZBaseBackActivity() {

    lateinit var progressView: ZProgressView
    lateinit var tabsLayout: ZTabsLayout
    lateinit var viewPager: NoSwipeViewPager
    lateinit var viewModel: BookingViewModel
    @JvmField var adapter: BookingHistoryAdapter? = null

    /**
     * Paging offset copied into each request. When it is 0, loadBookings shows the full-screen
     * loader, so only a first-page load hides the tabs and pager.
     */
    @JvmField var offset: Int = 0
    /**
     * Restaurant id taken from the "res_id" extra. The value 0 means none, and the request's resId
     * is then left unset.
     */
    var resId: Int = 0
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_history)
        setUpActionBar("", true, 0, null)

        // ViewModelProvider scopes the view model to this activity, so the same instance and its
        // LiveData survive configuration changes.
        viewModel =
            ViewModelProvider(this, ZBookingViewModelFactory())[BookingViewModel::class.java]

        if (intent.getIntExtra("res_id", 0) != 0) {
            resId = intent.getIntExtra("res_id", 0)
        }

        progressView = findViewById(R.id.progress_view)
        val pageHeaderItem = PageHeaderItem(ResourceUtils.getString(R.string.book_table_bookings))
        PageHeaderViewHolder(findViewById(R.id.history_page_header)).bind(pageHeaderItem)
        tabsLayout = findViewById(R.id.tabs)
        viewPager = findViewById(R.id.viewpager)
        viewPager.setSwipeable(true)

        // Results of loadBookings reach the screen through this observer, which stops receiving
        // updates once this activity is destroyed.
        viewModel.bookingHistoryLiveData.observe(this, BookingHistoryObserver(this))

        loadBookings()

    }

    /**
     * Sends an asynchronous request. offset and resId are read at call time, so set them before
     * calling.
     */
    fun loadBookings() {

        if (offset == 0) {
            setLoading(View.VISIBLE)
        }

        val getBookingHistoryRequest = GetBookingHistoryRequest().apply {
            this.offset = this@BookingHistoryActivity.offset
            if (this@BookingHistoryActivity.resId != 0) {
                this.resId = this@BookingHistoryActivity.resId
            }
        }

        viewModel.getBookingHistory(getBookingHistoryRequest)

    }


    /**
     * View.VISIBLE means loading and shows only the progress view; any other value hides it and shows the
     * tabs and pager.
     */
    fun setLoading(progressVisibility: Int) {
        if (progressVisibility == View.VISIBLE) {
            progressView.visibility = View.VISIBLE
            tabsLayout.visibility = View.GONE
            viewPager.visibility = View.GONE
        } else {
            progressView.visibility = View.GONE
            tabsLayout.visibility = View.VISIBLE
            viewPager.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE: Int = 0

        @JvmStatic
        fun BookingHistoryActivity.showNoContentView() {
            val noContentView = findViewById<NoContentView>(R.id.no_content)
            noContentView.setOnRefreshClickListener(NoContentRetryListener(this, noContentView))

            // Uses view type 1 when a network is available and type 0 otherwise.
            if (NetworkUtils.isNetworkAvailable(this)) {
                noContentView.setNoContentViewType(1)
            } else {
                noContentView.setNoContentViewType(0)
            }

            noContentView.visibility = View.VISIBLE

        }

    }

    @Deprecated("Deprecated in Java")
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 returning RESULT_OK triggers the reset and reload; any other
        // result leaves the current list as it is.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            offset = 0
            // Each fragment is removed in its own committed transaction. After that the adapter is
            // dropped, and the offset-0 reload shows the loader again.
            for (fragment in supportFragmentManager.fragments) {
                if (fragment != null) supportFragmentManager.beginTransaction()
                    .remove(fragment).commit()
            }
            adapter = null
            loadBookings()
        }
    }
}
