package com.zomato.android.book.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.book.activities.BookingHistoryActivity;
import com.zomato.android.book.adapters.BookingHistoryAdapter2;
import com.zomato.android.book.models.BookingDetails;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the booking history (BookingHistoryAdapter makes an upcoming and a previous page,
 * told apart by the "type" argument). BookingHistoryObserver hands it its bookings; while the
 * server asks for polling, BookingPollUpdater refreshes their statuses every pollingFrequency
 * seconds. Scrolling to the end loads the next page through the activity when there is more.
 */
public class BookingsFragment extends Fragment {

    public enum BookingFragmentType {
        UPCOMING, PREVIOUS
    }

    public BookingFragmentType type = BookingFragmentType.UPCOMING;
    public ArrayList<BookingDetails> bookings = new ArrayList<>();
    public boolean hasMore;
    public int pollingFrequency;
    public boolean continuePolling;
    public BookingHistoryAdapter2 adapter;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            List<String> orderIds = new ArrayList<>();
            for (BookingDetails booking : bookings) {
                if (booking != null && booking.getOrderId() != null) {
                    orderIds.add(booking.getOrderId());
                }
            }
            if (isAdded() && !orderIds.isEmpty()) {
                new BookingPollUpdater(BookingsFragment.this).execute(TextUtils.join(",", orderIds));
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().getSerializable("type") instanceof BookingFragmentType) {
            type = (BookingFragmentType) getArguments().getSerializable("type");
        }
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new BookingHistoryAdapter2(requireActivity(), bookings);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (hasMore && !rv.canScrollVertically(1) && getActivity() instanceof BookingHistoryActivity) {
                    hasMore = false;
                    ((BookingHistoryActivity) getActivity()).loadBookings();
                }
            }
        });
        return recyclerView;
    }

    /**
     * Adds a page of bookings (the first page replaces nothing, later pages append) and starts
     * polling when the server asks for it.
     */
    public void setBookingData(ArrayList<BookingDetails> newBookings, boolean hasMore, int pollingFrequency, boolean continuePolling) {
        if (newBookings != null) {
            bookings.addAll(newBookings);
        }
        this.hasMore = hasMore;
        this.pollingFrequency = pollingFrequency;
        this.continuePolling = continuePolling;
        refreshBookings();
    }

    /**
     * Redraws the list and schedules the next status poll while polling is on.
     */
    public void refreshBookings() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        handler.removeCallbacks(pollRunnable);
        if (continuePolling && pollingFrequency > 0) {
            handler.postDelayed(pollRunnable, pollingFrequency * 1000L);
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(pollRunnable);
        super.onDestroyView();
    }
}
