/*
 * Reads the booking's order id, source and restaurant from the extras into a
 * BookingSummaryRepository, wires a BookingSummaryViewModelBinder in as its callback, and starts
 * the fetch from the constructor, so loading begins as soon as the screen creates this object. The
 * public fields are what the layout binds to. The retry listener and the activity's cancel result
 * both reload through the same repository. The host is the only route back to the screen and is
 * dropped on destroy.
 */
package com.zomato.android.book.nitro.summary.viewmodel;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineVM;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.restaurantModals.StrippedRestaurantCompact;

/**
 * Summary of one table booking, filled by [BookingSummaryViewModelBinder] once the repository has
 * loaded the booking. The extras name the booking ("order_id", "booking_source") and may carry the
 * restaurant ("res").
 */
public class BookingSummaryViewModel extends ViewModel {
    /**
     * Not final, so onDestroy can clear it; it stays null from then on.
     */
    public SummaryHost host;
    public final BookingSummaryRepository repository;

    public boolean loading;
    public boolean error;
    public PageHeaderViewModel pageHeader;
    public String formattedTime;
    public String partySize;
    public String dinerName;
    public String dinerPhone;
    public String bookingPreferences;
    public String notes;
    public String address;
    public String curatedPhones;
    public BaseTimeLineVM statusTimeline;
    public BaseTimeLineVM actionsTimeline;
    public String mapImageUrl;
    public BookingSummaryActionsViewModel actionsViewModel;
    public String messageFromRestaurant;
    public String shareButtonText;
    public View.OnClickListener shareClickListener;
    /**
     * Unlike the plain fields, this LiveData reaches its observers on its own when set.
     */
    public final MutableLiveData<ImageTextSnippetDataType13> imageTextSnippet = new MutableLiveData<>();
    public String bookingProviderImage;
    public String occasions;
    /**
     * Section headers of the summary layout; nothing fills them yet, so those includes stay
     * unbound.
     */
    public com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM sectionViewModel;
    public com.zomato.ui.android.nitro.header.mvvm.viewmodel.SectionHeaderRvVM headerSectionViewModel;
    /**
     * Retry of the no-content view: loads the booking details again.
     */
    public final View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            repository.fetchBookingDetails();
        }
    };

    public BookingSummaryViewModel(Bundle extras, SummaryHost host) {
        this.host = host;
        // Missing extras or keys become "", which the repository takes as no order id and answers
        // with onError("").
        String orderId = extras != null ? extras.getString("order_id", "") : "";
        String bookingSource = extras != null ? extras.getString("booking_source", "") : "";
        // A "res" value of any other type becomes null, and loadSummary then fills nothing.
        Object restaurant = extras != null ? extras.getSerializable("res") : null;
        repository = new BookingSummaryRepository(orderId, bookingSource,
                restaurant instanceof RestaurantCompact ? (RestaurantCompact) restaurant : null);
        // The callback has to be set before the fetch: with an empty order id, fetchBookingDetails
        // calls onError at once, and it skips that call when the callback is null.
        repository.callback = new BookingSummaryViewModelBinder(this);
        repository.fetchBookingDetails();
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        // notifyChange refreshes the bindings so the layout shows the new loading state.
        notifyChange();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        host = null;
    }

    public interface SummaryHost {
        void startMenuFlow(int resId, StrippedRestaurantCompact restaurant);
    }
}
