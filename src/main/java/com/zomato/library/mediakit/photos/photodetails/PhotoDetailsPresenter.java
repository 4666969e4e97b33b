/*
 * Loads photos for a full-screen photo viewer and keeps a pager adapter's URL list in step with
 * them. initFromArguments does one of two things. On first use it starts the opening load from the
 * screen's arguments, with PhotoDetailsCallbacks as the shared data's listener. When the shared
 * PhotoDetailsData already holds loaded data, it checks that data and sets up the pager at once.
 * The callbacks mark the presenter initialized once data arrives, and only then does loadPhotos
 * fetch further batches, append them to data.photos and the adapter, and report the new start
 * offset to the activity. The view is cast to PhotoDetailsActivity throughout, so it must be that
 * activity.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.library.mediakit.photos.network.PhotoAlbumApi;
import com.zomato.zdatakit.restaurantModals.CategoryPhotoResponse;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class PhotoDetailsPresenter {

    public PhotoDetailsView view;
    /**
     * Gate for loadPhotos. It is set by the restore checks in initFromArguments or by
     * PhotoDetailsCallbacks.onDataLoaded, and cleared when a restore check fails.
     */
    public boolean initialized = false;
    /**
     * Holds the shared PhotoDetailsData.instance, so the state outlives this presenter; it is null
     * until initFromArguments runs.
     */
    public PhotoDetailsData data;

    public PhotoDetailsPresenter(PhotoDetailsView view) {
        this.view = view;
    }

    /**
     * Requests the category photos for page from PhotoAlbumApi and merges the first album into the
     * data and the pager. It runs only once initialized, for the "order_menu_page" source, and
     * while page is below data.totalPhotoCount.
     */
    public final void loadPhotos(final int page) {
        if (!initialized) {
            return;
        }
        if (data.source.equalsIgnoreCase("order_menu_page")
                && initialized
                && data.source.equals("order_menu_page")
                && page < data.totalPhotoCount) {
            Call<CategoryPhotoResponse> photoDetailResponseCall = CommonsKitHelper.createService(PhotoAlbumApi.class).getCategoryPhotos(data.restaurantId, data.filter, 24, page, NetworkUtils.getDefaultParams());
            photoDetailResponseCall.enqueue(new APICallback<CategoryPhotoResponse>() {
                @Override
                public void onFailureImpl(Call<CategoryPhotoResponse> call, Throwable t) {
                    // On failure the pager and header give way to the no-data screen, whose retry
                    // button is wired with a RetryLoadClickListener for the same page.
                    PhotoDetailsActivity photoDetailsActivity = (PhotoDetailsActivity) view;
                    photoDetailsActivity.binding.noDataContainer.setVisibility(View.VISIBLE);
                    photoDetailsActivity.binding.viewPager.setVisibility(View.GONE);
                    photoDetailsActivity.binding.header.setVisibility(View.GONE);
                    photoDetailsActivity.binding.noInternetRetry.setOnClickListener(new RetryLoadClickListener(photoDetailsActivity, page));
                }

                @Override
                public void onResponseImpl(Call<CategoryPhotoResponse> call, Response<CategoryPhotoResponse> response) {
                    // An unsuccessful HTTP status, or a body with no albums, takes the same path
                    // as a network failure.
                    if (!response.isSuccessful()) {
                        onFailureImpl(call, new Throwable("AccountDetailResponse Invalid"));
                        return;
                    }
                    CategoryPhotoResponse serverResponse = response.body();

                    if (serverResponse == null || serverResponse.getPhotoAlbums() == null || serverResponse.getPhotoAlbums().size() <= 0) {
                        onFailureImpl(call, new Throwable("AccountDetailResponse Invalid"));
                        return;
                    }
                    ArrayList<ZPhotoDetails.Container> photos = serverResponse.getPhotoAlbums().get(0).getPhotos();
                    if (photos != null && photos.size() != 0) {
                        // Only the first album's photos are kept, appended behind whatever
                        // data.photos already holds, including any null slots added by
                        // initFromArguments.
                        data.photos.addAll(photos);
                    }

                    ArrayList<String> photoUrls = getPhotoUrlList(serverResponse.getPhotoAlbums().get(0).getPhotos());

                    // startingOffset is where the new batch begins in the pager. If the last URL
                    // is the placeholder, the batch replaces it, so the offset steps back one:
                    // with 25 items whose last is "dummy_url", the offset becomes 24.
                    int startingOffset = ((PhotoDetailsActivity) view).adapter.getCount();

                    if (startingOffset > 0) {
                        PhotoPagerAdapter currentAdapter = ((PhotoDetailsActivity) view).adapter;
                        String previousUrl = startingOffset - 1 < currentAdapter.photoUrls.size() ? (String) currentAdapter.photoUrls.get(startingOffset - 1) : null;
                        if (previousUrl.equals("dummy_url")) {
                            --startingOffset;
                        }
                    }

                    PhotoPagerAdapter pagerAdapter = ((PhotoDetailsActivity) view).adapter;
                    // A trailing placeholder is kept while more photos remain. With offset 24, a
                    // batch of 24 and 60 photos in all, 48 < 60, so one is added after the batch.
                    boolean showDummyItem = startingOffset + photoUrls.size() < ((PhotoDetailsActivity) view).presenter.data.totalPhotoCount;

                    if (photoUrls.size() != 0) {
                        // New URLs go into an empty list or in place of a trailing placeholder; a
                        // non-empty list without one is left as it is.
                        if (pagerAdapter.photoUrls.size() == 0) {
                            pagerAdapter.photoUrls.addAll(photoUrls);
                        } else if (((String) pagerAdapter.photoUrls.get(pagerAdapter.photoUrls.size() - 1)).equals("dummy_url")) {
                            // replace the trailing placeholder with the newly loaded page
                            pagerAdapter.photoUrls.remove(pagerAdapter.photoUrls.size() - 1);
                            pagerAdapter.photoUrls.addAll(photoUrls);
                        }
                        if (showDummyItem) {
                            pagerAdapter.photoUrls.add("dummy_url");
                        }
                        // The adapter is refreshed only when the batch had URLs, but the activity
                        // is told the offset either way.
                        pagerAdapter.notifyDataSetChanged();
                    }

                    ((PhotoDetailsActivity) view).onPhotosLoaded(startingOffset);
                }
            });
        }
    }

    /**
     * Maps each container to its photo URL, keeping the order; a null or empty input gives an
     * empty list, never null.
     */
    private ArrayList<String> getPhotoUrlList(ArrayList<ZPhotoDetails.Container> photos) {
        ArrayList<String> photoUrlList = new ArrayList<>();

        if (photos == null || photos.size() == 0) {
            return photoUrlList;
        }

        for (ZPhotoDetails.Container container : photos) {
            photoUrlList.add(container.getPhotoDetails().getUrl());
        }

        return photoUrlList;
    }

    /**
     * Starts the opening load on first use, or restores from the shared data once it has loaded.
     * Without arguments on the first path, it returns with nothing set up.
     */
    public final void initFromArguments(final Bundle arguments) {
        // The singleton is created once; a fresh one starts as not loaded, so the arguments below
        // are read.
        if (PhotoDetailsData.instance == null) {
            PhotoDetailsData.instance = new PhotoDetailsData();
            PhotoDetailsData.dataLoaded = false;
        }
        data = PhotoDetailsData.instance;

        if (!PhotoDetailsData.dataLoaded) {
            if (arguments == null) {
                return;
            }
            // The callbacks become the data's listener, so the outcome of loadPage reaches this
            // presenter's activity.
            data.listener = new PhotoDetailsCallbacks(arguments);

            if (!TextUtils.isEmpty(arguments.getString("source")))
                data.source = arguments.getString("source");
            // Bundle.getInt returns 0 for a missing key. An absent restaurant id therefore keeps
            // the stored one, while an absent position sets the offset to 0.
            if (arguments.getInt("res_id") > 0)
                data.restaurantId = arguments.getInt("res_id");
            if (arguments.getString("category_id") != null)
                data.filter = arguments.getString("category_id");
            if (arguments.getString("res_locality_verbose") != null)
                data.category = arguments.getString("res_locality_verbose");
            if (arguments.getString("res_thumb_image") != null)
                data.subcategory = arguments.getString("res_thumb_image");
            if (arguments.getString("category_id") != null)
                data.filter = arguments.getString("category_id");
            if (arguments.getString("res_name") != null)
                data.entityType = arguments.getString("res_name");
            if (arguments.getInt("position") >= 0)
                data.photoOffset = arguments.getInt("position");

            data.listener.onLoadingStarted();

            if (data.photos == null)
                data.photos = new ArrayList<>();
            data.photos.clear();

            // The list is padded with nulls up to the start of the 24-photo block holding the
            // opening photo, and that block is loaded. Offset 50 gives 50 / 24 * 24 = 48 nulls and
            // loadPage(48, false).
            if (data.photoOffset / 24 * 24 > 0)
                for (int i = 0; i < data.photoOffset / 24 * 24; i++) {
                    data.photos.add(null);
                }

            data.loadPage(data.photoOffset / 24 * 24, false);
            // Returns before setupViewPager; the pager is set up later, in
            // PhotoDetailsCallbacks.onDataLoaded.
            return;
        } else {
            // Restore path: each source checks its required fields, and any failure leaves
            // initialized false and returns before the pager is set up. "order_menu_page" also
            // needs a filter, which loadPhotos passes to the API.
            if (data.source.equalsIgnoreCase("order_menu_page")) {
                initialized = true;
                if (data.restaurantId <= 0) {
                    initialized = false;
                    return;
                }
                if (TextUtils.isEmpty(data.entityType)) {
                    initialized = false;
                    return;
                }

                if (data.photos == null) {
                    initialized = false;
                    return;
                }
                if (data.photoOffset < 0) {
                    initialized = false;
                    return;
                }
                if (data.totalPhotoCount <= 0) {
                    initialized = false;
                    return;
                }
                if (TextUtils.isEmpty(data.filter)) {
                    initialized = false;
                    return;
                }
            } else if (data.source.equals("order_reviews_page")) {
                initialized = true;
                if (data.restaurantId <= 0) {
                    initialized = false;
                    return;
                }
                if (TextUtils.isEmpty(data.entityType)) {
                    initialized = false;
                    return;
                }

                if (data.photos == null) {
                    initialized = false;
                    return;
                }
                if (data.photoOffset < 0) {
                    initialized = false;
                    return;
                }
                if (data.totalPhotoCount <= 0) {
                    initialized = false;
                    return;
                }
            }
            ((PhotoDetailsActivity) view).setupViewPager();
        }
    }

    /**
     * The data's load callbacks for one opening of the screen: they show the progress, the retry
     * screen or the pager on the activity, with the arguments the screen was opened with.
     */
    public final class PhotoDetailsCallbacks implements PhotoDetailsListener {
        /**
         * These arguments are passed back to setLoadingState on both success and failure.
         */
        public final Bundle arguments;
        public final PhotoDetailsPresenter presenter = PhotoDetailsPresenter.this;

        public PhotoDetailsCallbacks(Bundle arguments) {
            this.arguments = arguments;
        }

            @Override
            public void onLoadingStarted() {
                // While loading, only the full-screen progress stays visible.
                PhotoDetailsActivity photoDetailsActivity = (PhotoDetailsActivity) view;
                photoDetailsActivity.binding.noDataContainer.setVisibility(View.GONE);
                photoDetailsActivity.binding.viewPager.setVisibility(View.GONE);
                photoDetailsActivity.binding.header.setVisibility(View.GONE);
                photoDetailsActivity.binding.fullProgressBarContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String errorMessage) {
                ((PhotoDetailsActivity) view).setLoadingState(true, arguments);
            }

            @Override
            public void onDataLoaded() {
                ((PhotoDetailsActivity) view).setLoadingState(false, arguments);
                ((PhotoDetailsActivity) view).setupViewPager();
                // Set after the pager exists; from here on loadPhotos is no longer gated.
                initialized = true;
            }

        /**
         * A page loaded without the opening setup (the first page, for one) counts as the data
         * being loaded.
         */
        public void onPhotosLoaded() {
            onDataLoaded();
        }

        @Override
        public void onError(String error) {
            // Errors reported through the listener take the same path as a failed opening load.
            onLoadingFailed(error);
        }
    }
}
