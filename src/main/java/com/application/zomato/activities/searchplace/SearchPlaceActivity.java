package com.application.zomato.activities.searchplace;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.application.zomato.databinding.SearchPlaceLayoutBinding;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.commons.ZLatLng;

/**
 * Place picker: a search box with suggestions over a map with a centre pin. The picked address
 * and position go back to the caller (see DoneClickListener); the starting address and position
 * come in the intent extras "address" and "latlng".
 */
public class SearchPlaceActivity extends ZToolBarActivity implements OnMapReadyCallback {
    public SearchPlaceLayoutBinding binding;
    public SearchPlaceViewModel viewModel;
    public GoogleMap googleMap;

    /**
     * Callback the view model, repository and list rows report to.
     */
    public static final class SearchPlaceActivityCallback implements SearchPlaceViewModel.SearchPlaceCallback {
        public final SearchPlaceActivity activity;

        public SearchPlaceActivityCallback(SearchPlaceActivity activity) {
            this.activity = activity;
        }

        public final SearchPlaceActivity getActivity() {
            return this.activity;
        }

        /**
         * Shows the picked address in the search box (the view model has set searching, so the
         * text does not start a new search) and moves the map to the picked position.
         */
        public final void onLocationSelected(ZLatLng latLng, String address) {
            this.activity.viewModel.repository.lastLatLng = latLng;
            this.activity.binding.searchEditText.setText(address);
            SearchPlaceActivity.updateCameraLocation(this.activity, latLng);
        }
    }

    /**
     * Centres the map on the given position, unless it is there already (the camera-idle
     * handler passes the position the map has just settled on).
     */
    public static void updateCameraLocation(SearchPlaceActivity activity, ZLatLng latLng) {
        GoogleMap map = activity.googleMap;
        if (map == null || latLng == null || latLng.toLatLng().equals(map.getCameraPosition().target)) {
            return;
        }
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng.toLatLng(), 16f));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.search_page_layout);
        this.viewModel = new SearchPlaceViewModel(getIntent().getExtras(), new SearchPlaceActivityCallback(this));
        this.binding.setViewModel(this.viewModel);
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(this.binding.container.getId(), mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap map) {
        this.googleMap = map;
        map.setOnCameraIdleListener(new CameraIdleHandler(this));
        updateCameraLocation(this, this.viewModel.repository.lastLatLng);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.viewModel.onStart();
    }

    @Override
    public void onDestroy() {
        this.viewModel.onDestroy();
        super.onDestroy();
    }
}
