/*
 * Supplies BookingViewModel to ViewModelProvider by building a BookingApi service through
 * CommonsKitHelper and wrapping it in a new BookingRepository for each instance created.
 */
package com.zomato.android.book.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.library.zomato.commonskit.CommonsKitHelper
import com.zomato.android.book.network.BookingApi
import com.zomato.android.book.repository.BookingRepository

class ZBookingViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Exact class equality is required, so asking for any other ViewModel class, including a
        // subclass, throws.
        if (modelClass == BookingViewModel::class.java) {
            val bookingApi = CommonsKitHelper.createService(BookingApi::class.java)
            val bookingRepository = BookingRepository(bookingApi)
            // The unchecked cast holds because modelClass was just compared equal to
            // BookingViewModel.
            return BookingViewModel(bookingRepository) as T
        } else {
            throw IllegalArgumentException("No ViewModel Found for this modelClass.")
        }
    }
}
