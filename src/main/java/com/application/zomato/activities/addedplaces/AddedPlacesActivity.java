/*
 * Fetches the list of added places over Retrofit and shows it in a recycler view behind a loading
 * overlay. onCreate builds PlacesView and starts loadAddedPlaces, which shows progress and
 * enqueues the call. The callback turns failures and bad replies into no-content states and shows
 * its own message for an empty list. Otherwise it builds a header plus one row per place and hides
 * the overlay. The refresh action on the no-content view runs loadAddedPlaces again.
 */
package com.application.zomato.activities.addedplaces;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.network.retrofitInterface.AddedPlacesApi;
import com.application.zomato.red.screens.commons.LoadingStateHelper;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.viewholder.PageHeaderViewHolder;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.atomiclib.atom.ZIconSupportTextView;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem;
import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

/**
 * This activity shows the Places added by user along with their status
 */
public class AddedPlacesActivity extends ZToolBarActivityWithAeroBar {

    /**
     * Interface with no methods. The activity's empty instance is passed down to the adapter and
     * to each row's click listener.
     */
    public interface PlacesActionListener {

    }

    /**
     * Holds the views of the shared ordering item layout. The constructor looks each view up once,
     * so binding a recycled row does not search the view tree again.
     */
    public final class AddedPlaceViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public ZTextView name;
        public ZTextView address;
        public ZRoundedImageView thumbImage;
        public ZTextView deliveredAndRated;
        public RatingSnippetItem ratingBar;
        public ZIconSupportTextView textButton;

        public ZTextView key0;
        public ZTextView key1;
        public ZTextView key2;
        public ZTextView key3;

        public LinearLayout value0Layout;
        public ZTextView value1;
        public ZTextView value2;
        public ZTextView value3;

        public NitroZSeparator separator;
        public LinearLayout keyValueContainer;
        public LinearLayout bottomContainer;

        public AddedPlaceViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            name = (ZTextView) itemView.findViewById(R.id.restaurant_name);
            address = (ZTextView) itemView.findViewById(R.id.restaurant_address);
            thumbImage = (ZRoundedImageView) itemView.findViewById(R.id.restaurant_thumb_image);

            deliveredAndRated = (ZTextView) itemView.findViewById(R.id.delivered_and_rated_text);
            ratingBar = (RatingSnippetItem) itemView.findViewById(R.id.ratingBar);
            textButton = (ZIconSupportTextView) itemView.findViewById(R.id.text_button);

            key0 = (ZTextView) itemView.findViewById(R.id.key_0);
            key1 = (ZTextView) itemView.findViewById(R.id.key_1);
            key2 = (ZTextView) itemView.findViewById(R.id.key_2);
            key3 = (ZTextView) itemView.findViewById(R.id.key_3);

            value0Layout = (LinearLayout) itemView.findViewById(R.id.value_0_layout);
            ZTextView value0 = (ZTextView) itemView.findViewById(R.id.value_0);
            value1 = (ZTextView) itemView.findViewById(R.id.value_1);
            value2 = (ZTextView) itemView.findViewById(R.id.value_2);
            value3 = (ZTextView) itemView.findViewById(R.id.value_3);

            separator = (NitroZSeparator) itemView.findViewById(R.id.ordering_item_seperator);
            keyValueContainer = (LinearLayout) itemView.findViewById(R.id.ordering_item_key_value_container);
            bottomContainer = (LinearLayout) itemView.findViewById(R.id.ordering_item_bottom_container);
        }
    }

    /**
     * Adapter for two kinds of row: type 0 is the page header and type 111 is an added place, the
     * type each AddedPlace gets in convertToUiModel.
     */
    public final class AddedPlacesAdapter extends SexyAdapter {

        private static final int PAGE_HEADER = 0;
        public PlacesActionListener actionListener;

        public AddedPlacesAdapter(Context context, PlacesActionListener listener) {
            super(context);
            actionListener = listener;
        }

        /**
         * Returns null for any other view type. The items built by convertToUiModel only carry 0
         * or 111.
         */
        @Override
        public RecyclerView.ViewHolder createViewHolder(RecyclerView parent, int viewType) {
            switch (viewType) {
                case 111:
                    View view = inflateView(parent, R.layout.ordering_item_view);
                    return new AddedPlaceViewHolder(view);

                case PAGE_HEADER:
                    view = inflateView(parent, R.layout.page_header_layout);
                    return new PageHeaderViewHolder(view);

                default:
                    return null;
            }
        }

        /**
         * Casts the holder and the item to match the type at the position, so a header item must
         * carry type 0 and a place type 111.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int viewType = getItemViewType(position);
            switch (viewType) {
                case PAGE_HEADER:
                    ((PageHeaderViewHolder) holder).bind((PageHeaderItem) items.get(position));
                    break;

                case 111:
                    AddedPlaceViewHolder viewHolder = (AddedPlaceViewHolder) holder;
                    AddedPlace mainOrder = (AddedPlace) items.get(position);
                    final PlacesActionListener listener = actionListener;

                    // A null entry stops binding here, before any view of the row is touched.
                    if (null == mainOrder) return;

                    RestaurantCompact restaurant = mainOrder.getRestaurant();
                    if (null != restaurant) {
                        viewHolder.name.setText(restaurant.getName());
                        String locality = restaurant.getLocality();
                        // The verbose locality wins when present; for example, locality "Area"
                        // with verbose "Area, City" shows "Area, City".
                        if (!TextUtils.isEmpty(restaurant.getLocalityVerbose())) {
                            locality = restaurant.getLocalityVerbose();
                        }
                        viewHolder.address.setText(locality);

                        // The fixed drawable URL is the placeholder used when the restaurant has
                        // no thumbnail.
                        String url = "drawable://2131231294";
                        if (!TextUtils.isEmpty(restaurant.getThumbimage())) {
                            url = restaurant.getThumbimage();
                        }
                        ZImageLoader.loadImageWithProgress(viewHolder.thumbImage, null, url, null);
                    }

                    // The shared layout has four key/value pairs. This row shows only pair 1 (date
                    // added) and pair 2 (status), and hides pairs 0 and 3.
                    viewHolder.key0.setVisibility(View.GONE);
                    viewHolder.value0Layout.setVisibility(View.GONE);

                    viewHolder.key1.setText(ResourceUtils.getString(R.string.app_added_on));
                    viewHolder.key2.setText(ResourceUtils.getString(R.string.status));

                    viewHolder.value1.setText(mainOrder.getDateAdded());
                    viewHolder.value2.setText(mainOrder.getStatusText());

                    // A code like "FF8800" becomes "#FF8800". A code that Color.parseColor cannot
                    // parse leaves the status text in its current colour.
                    if (!TextUtils.isEmpty(mainOrder.getColorCodeString())) {
                        try {
                            viewHolder.value2.setTextColor(Color.parseColor("#" + mainOrder.getColorCodeString()));
                        } catch (IllegalArgumentException e) {
                        }
                    }

                    viewHolder.key3.setVisibility(View.GONE);
                    viewHolder.value3.setVisibility(View.GONE);

                    // The ordering parts of the layout (button, rating, delivered text, separator
                    // and bottom bar) are hidden, and the container padding is removed. The row
                    // then shows only the restaurant block and the two pairs.
                    viewHolder.textButton.setVisibility(View.GONE);
                    viewHolder.ratingBar.setVisibility(View.GONE);
                    viewHolder.deliveredAndRated.setVisibility(View.GONE);
                    viewHolder.separator.setVisibility(View.GONE);
                    viewHolder.bottomContainer.setVisibility(View.GONE);
                    viewHolder.keyValueContainer.setPadding(0, 0, 0, 0);

                    // A new click listener is set on each bind, so a recycled row never keeps the
                    // previous place.
                    viewHolder.itemView.setOnClickListener(new AddedPlaceClickListener(listener, mainOrder));
                    break;
            }
        }
    }

    /**
     * Groups the page's recycler view and loading overlay. The overlay shows either progress or a
     * no-content view on top of the list.
     */
    public final class PlacesView {

        public RecyclerView recyclerView;
        public LoadingStateHelper overlay;
        public PlacesActionListener listener;

        /**
         * Wires the refresh handler to the no-content view so its retry reloads the page. The
         * recycler gets a vertical linear layout before any adapter is set.
         */
        public PlacesView(View itemView, PlacesActionListener listener, ClickActionHandler refreshListener) {
            overlay = new LoadingStateHelper(itemView.findViewById(R.id.added_places_overlay));
            recyclerView = (RecyclerView) itemView.findViewById(R.id.added_places_rv);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

            this.listener = listener;
            overlay.noContentView.setOnRefreshClickListener(refreshListener);
        }

        /**
         * Shows the overlay with the no-content view instead of the spinner, and passes state
         * straight to setNoContentViewType. Callers pass 0 on failure, 1 for a bad reply and 2 for
         * an empty list.
         */
        public void showState(int state) {
            overlay.setRootVisible(true);
            overlay.setProgressVisible(false);
            overlay.showNoContent(true);
            overlay.noContentView.setNoContentViewType(state);
        }
    }

    /**
     * Set in onCreate. loadAddedPlaces and its callback use it, so loading must not start before
     * onCreate.
     */
    public PlacesView placesView;
    public PlacesActionListener listener = new PlacesActionListener() {
    };

    public static final int defaultValue = 0;
    /**
     * Retry hook for the no-content view; it runs a full reload, spinner included.
     */
    public ClickActionHandler refreshListener = new ClickActionHandler() {
        @Override
        public void onClick(View v) {
            loadAddedPlaces();
        }
    };

    public Call<AddPlacesResponseContainer> call;

    /**
     * The toolbar title is left empty, and the page header row shows the title instead.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_added_places);
        placesView = new PlacesView(findViewById(R.id.added_places_root), listener, refreshListener);
        showTitle("");

        loadAddedPlaces();
    }

    /**
     * Shows the spinner with the no-content view hidden, then enqueues the request with the locale
     * parameters. Each call replaces the stored call, and the callback updates placesView when the
     * reply comes back.
     */
    public final void loadAddedPlaces() {
        placesView.overlay.setRootVisible(true);
        placesView.overlay.setProgressVisible(true);
        placesView.overlay.showNoContent(false);

        AddedPlacesApi api = CommonsKitHelper.createService(AddedPlacesApi.class);
        call = api.fetchAddedPlaces(NetworkUtils.getLocaleParams());
        call.enqueue(new APICallback<AddPlacesResponseContainer>() {
            @Override
            public void onFailureImpl(Call<AddPlacesResponseContainer> call, Throwable t) {
                // Any failure reported to onFailureImpl shows no-content state 0.
                placesView.showState(0);
            }

            @Override
            public void onResponseImpl(@NonNull Call<AddPlacesResponseContainer> call, @NonNull Response<AddPlacesResponseContainer> response) {
                boolean isSuccess = response.isSuccessful();
                // A reply outside the 2xx range or an empty body shows state 1.
                if (!isSuccess || response.body() == null) {
                    placesView.showState(1);
                } else {
                    // The list is only used when the inner object exists and its status equals
                    // "success" exactly, case included. Anything else falls through to state 1.
                    if (response.body().getResponse() != null
                            && response.body().getResponse().getStatus() != null
                            && response.body().getResponse().getStatus().equals("success")) {

                        ArrayList<AddedPlace> addedPlaces = response.body().getResponse().getAddedPlaces();
                        if (ListUtils.isNullOrEmpty(addedPlaces)) {
                            placesView.showState(2);
                            // Replace the generic state with the "no added places" message
                            placesView.overlay.setRootVisible(true);
                            placesView.overlay.setProgressVisible(false);
                            placesView.overlay.showNoContent(true);
                            placesView.overlay.noContentView.setNoContentViewType(-1);
                            placesView.overlay.noContentView.setImageDrawable(NoContentViewDefaults.missingData);
                            placesView.overlay.noContentView.setMessage(ResourceUtils.getString(R.string.ncv_no_added_places));
                        } else {
                            // For example, three places give four items: the header, then the
                            // three places in reply order.
                            ArrayList places = convertToUiModel(addedPlaces);
                            // A new adapter is built on each successful load, so a retry replaces
                            // the old rows instead of adding to them.
                            AddedPlacesAdapter adapter = new AddedPlacesAdapter(AddedPlacesActivity.this, placesView.listener);
                            adapter.setItems(places);
                            placesView.recyclerView.setAdapter(adapter);
                            placesView.overlay.setRootVisible(false);
                            placesView.overlay.setProgressVisible(false);
                        }
                    } else {
                        placesView.showState(1);
                    }
                }
            }
        });
    }

    /**
     * Builds the adapter items: a header with the page title comes first, then every place tagged
     * with view type 111 so the adapter binds it as a place row. The capacity is count + 1 to make
     * room for the header.
     */
    @NonNull
    private ArrayList convertToUiModel(ArrayList<AddedPlace> addedPlaces) {
        int count = ListUtils.isNullOrEmpty(addedPlaces) ? 0 : addedPlaces.size();

        ArrayList places = new ArrayList<>(count + 1);
        places.add(new PageHeaderItem(ResourceUtils.getString(R.string.added_places_title)));

        for (AddedPlace place : addedPlaces) {
            // The type is written onto the place objects themselves, and the same objects are
            // added to the list.
            place.setType(111);
        }

        places.addAll(addedPlaces);
        return places;
    }

    /**
     * Tells the base activity which container in this layout holds the aerobar.
     */
    @Override
    public int getAeroBarContainerId() {
        return R.id.aerobar_container;
    }

}
