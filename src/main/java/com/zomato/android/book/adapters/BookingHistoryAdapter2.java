/*
 * Shows a list of bookings as cards in a RecyclerView, with a progress footer for null entries.
 * getItemViewType maps a null entry to type 0 and a booking to type 1; onCreateViewHolder inflates
 * the footer or a themed booking card to match, and onBindViewHolder fills each card from the
 * booking and its restaurant. Each card gets a click listener that opens the booking summary
 * through this adapter's activity. The list is kept by reference, so a caller that changes it must
 * notify the adapter itself.
 */
package com.zomato.android.book.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.r;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.utils.HelperUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.ZIconSupportTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class BookingHistoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<BookingDetails> bookings;
    public final Activity activity;
    /**
     * Booking cards are inflated with this app-themed context, while the progress footer uses the
     * parent's own context.
     */
    public final ContextThemeWrapper themedContext;

    public final class BookingViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ZTextView restaurantAddress;
        public ZTextView restaurantName;
        public ZRoundedImageView thumbImage;

        public ZTextView statusText;
        public ZIconSupportTextView textButton;

        // key/value pair views
        public ZTextView firstLabel;
        /**
         * Rows 1 to 3 carry date, guests and diner name; row 0, made of firstLabel and
         * firstValueLayout, is hidden on every bind.
         */
        public ZTextView dateLabel;
        public ZTextView guestsLabel;
        public ZTextView nameLabel;

        public LinearLayout firstValueLayout;
        public ZTextView dateValue;
        public ZTextView guestsValue;
        public ZTextView nameValue;

        public RatingSnippetItem ratingBar;

        // tag View
        public LinearLayout tagContainer;

        public BookingViewHolder(View view) {
            super(view);
            this.rootView = view;
            this.restaurantName = (ZTextView) view.findViewById(R.id.restaurant_name);
            this.restaurantAddress = (ZTextView) view.findViewById(R.id.restaurant_address);
            this.thumbImage = (ZRoundedImageView) view.findViewById(R.id.restaurant_thumb_image);
            this.statusText = (ZTextView) view.findViewById(R.id.delivered_and_rated_text);
            this.textButton = (ZIconSupportTextView) view.findViewById(R.id.text_button);
            this.firstLabel = (ZTextView) view.findViewById(R.id.key_0);
            this.dateLabel = (ZTextView) view.findViewById(R.id.key_1);
            this.guestsLabel = (ZTextView) view.findViewById(R.id.key_2);
            this.nameLabel = (ZTextView) view.findViewById(R.id.key_3);
            this.firstValueLayout = (LinearLayout) view.findViewById(R.id.value_0_layout);
            view.findViewById(R.id.value_0);
            this.dateValue = (ZTextView) view.findViewById(R.id.value_1);
            this.guestsValue = (ZTextView) view.findViewById(R.id.value_2);
            this.nameValue = (ZTextView) view.findViewById(R.id.value_3);
            this.ratingBar = (RatingSnippetItem) view.findViewById(R.id.ratingBar);
            this.tagContainer = (LinearLayout) view.findViewById(R.id.tag_container);
        }

        // The adapter that created this holder
        BookingHistoryAdapter2 getAdapter() {
            return BookingHistoryAdapter2.this;
        }
    }

    public BookingHistoryAdapter2(Activity activity, ArrayList<BookingDetails> arrayList) {
        this.activity = activity;
        this.themedContext = new ContextThemeWrapper(activity, R.style.AppTheme);
        this.bookings = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.bookings.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // A null entry marks the loading footer, e.g. 10 bookings followed by one null show 10
        // cards and one progress footer.
        return this.bookings.get(position) == null ? 0 : 1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup recyclerView, int viewType) {
        View inflateRecyclerItem;
        // Type 1 inflates the card with the themed context; type 0 inflates the footer with the
        // parent's context.
        if (viewType == 1) {
            inflateRecyclerItem = LayoutInflater.from(this.themedContext).inflate(R.layout.ordering_item_view, recyclerView, false);
            return new BookingViewHolder(inflateRecyclerItem);
        }
        inflateRecyclerItem = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.progress_footer, recyclerView, false);
        return new ProgressViewHolder(inflateRecyclerItem);
    }

    @Override
    public final void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders get no binding, and a booking holder whose entry is null is left as is.
        if (holder instanceof BookingViewHolder) {
            BookingDetails bookingDetails = this.bookings.get(position);
            if (bookingDetails != null) {
                BookingViewHolder bookingViewHolder = (BookingViewHolder) holder;
                RestaurantCompact restaurant = bookingDetails.getRestaurant();
                // Hidden on every bind, so a recycled card never keeps tags visible.
                bookingViewHolder.tagContainer.setVisibility(View.GONE);
                // Name, address, thumbnail and rating are set only when a restaurant is present.
                if (restaurant != null) {
                    bookingViewHolder.restaurantName.setText(restaurant.getName());
                    String locality = restaurant.getLocality();
                    // The verbose locality is preferred; a null or empty one falls back to the
                    // plain locality.
                    String localityVerbose = !TextUtils.isEmpty(restaurant.getLocalityVerbose()) ? restaurant.getLocalityVerbose()
                            : locality;
                    bookingViewHolder.restaurantAddress.setText(localityVerbose);
                    // A null or empty thumbnail URL falls back to a bundled drawable reference.
                    String thumbimage = !TextUtils.isEmpty(restaurant.getThumbimage()) ? restaurant.getThumbimage()
                            : "drawable://2131231294";
                    ZImageLoader.loadImageWithProgress(bookingViewHolder.thumbImage, null, thumbimage, null);
                }
                String partySize = android.support.v4.media.e.t("").append(bookingDetails.getPartySize()).toString();
                String dinerName = bookingDetails.getDinerFirstName() + " " + bookingDetails.getDinerLastName();
                // Row 0 is hidden, leaving date, guests and name as the visible rows.
                bookingViewHolder.firstLabel.setVisibility(View.GONE);
                bookingViewHolder.firstValueLayout.setVisibility(View.GONE);
                bookingViewHolder.dateLabel.setText(ResourceUtils.getString(R.string.book_kit_date));
                bookingViewHolder.guestsLabel.setText(ResourceUtils.getString(R.string.book_kit_guests));
                bookingViewHolder.nameLabel.setText(ResourceUtils.getString(R.string.book_kit_name));
                bookingViewHolder.dateValue.setText(HelperUtils.formatBookingTime(bookingDetails));
                bookingViewHolder.guestsValue.setText(partySize);
                bookingViewHolder.nameValue.setText(dinerName);
                bookingViewHolder.textButton.setVisibility(View.GONE);
                bookingViewHolder.statusText.setText(bookingDetails.getStatus());
                // The status colour must be a string Color.parseColor accepts, such as #RRGGBB, or
                // binding throws.
                bookingViewHolder.statusText.setTextColor(Color.parseColor(bookingDetails.getStatusColor()));
                // The rating bar is updated only when rating data exists; otherwise it keeps what
                // it showed before.
                if (!(restaurant == null || restaurant.getRatingSnippetItemDataList() == null)) {
                    bookingViewHolder.ratingBar.setRatingData(null, restaurant.getRatingSnippetItemDataList());
                }
                // A fresh listener on each bind ties the click to this position's booking, so a
                // recycled card opens the right summary.
                bookingViewHolder.rootView.setOnClickListener(new BookingSummaryClickListener(bookingViewHolder, bookingDetails));
            }
        }
    }
}
