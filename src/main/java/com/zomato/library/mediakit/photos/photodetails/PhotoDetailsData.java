/*
 * Holds the paging state of the photo details screen: a list of photo containers indexed by
 * absolute position, with ID and URL lists derived from it, plus the starting offset and total
 * count. loadPage fetches 24 photos at an offset, writes them into photos at those positions, and
 * calls updatePhotoData, which rebuilds the derived lists and marks unloaded (null) slots as
 * "dummy_url" placeholders. Opening loads are guarded by the loading flag; on success they rebuild
 * the activity's pager URLs and mark the presenter initialized, while other loads only notify the
 * listener. updatePhotoData writes into the static instance but reads this.photos, so the lists
 * match only when it runs on instance.
 */
package com.zomato.library.mediakit.photos.photodetails;

import android.os.Bundle;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.library.mediakit.photos.network.PhotoAlbumApi;
import com.zomato.zdatakit.restaurantModals.CategoryPhotoResponse;
import com.zomato.zdatakit.restaurantModals.PhotoAlbum;
import com.zomato.zdatakit.restaurantModals.ZPhotoDetails;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Data Processor for the Photo Details page
 */
public class PhotoDetailsData {
    /**
     * Shared object that updatePhotoData writes its arguments into; it must be non-null whenever a
     * load completes, since updatePhotoData dereferences it.
     */
    public static PhotoDetailsData instance;
    /**
     * Becomes true after the first updatePhotoData call; nothing here sets it back to false.
     */
    public static boolean dataLoaded;

    /**
     * One entry per element of photos at the same index; null elements become "dummy_url", which
     * the pager treats as a placeholder page.
     */
    public ArrayList<String> photoUrls;
    /**
     * One entry per element of photos at the same index; null elements become an empty string.
     */
    public ArrayList<String> photoIds;
    public String category;
    public String subcategory;
    /**
     * Taken from the first album of each response; compared with the URL count to decide whether a
     * trailing placeholder page is shown.
     */
    public int totalPhotoCount;
    public String source;
    public int restaurantId;
    /**
     * Indexed by absolute photo position; a loaded page fills positions offset to offset plus
     * result count minus one.
     */
    public ArrayList<ZPhotoDetails.Container> photos;
    /**
     * Position the data starts from; the scroll runnable shows this position, an opening load
     * lowers it by 24, and the page-change listener steps back a further 24 to fetch earlier
     * photos.
     */
    public int photoOffset;
    public String filter;
    /**
     * Set only by opening loads; while true, further opening loads return at once.
     */
    public boolean loading;
    /**
     * Must be a PhotoDetailsPresenter.PhotoDetailsCallbacks, since every use casts it to that
     * type; when null, results and errors are stored or dropped without any notice.
     */
    public PhotoDetailsListener listener;
    public String entityType;

    /**
     * Requests 24 photos for restaurantId under filter, starting at offset. needsOpeningSetup
     * marks a load that also rebuilds the pager and finishes presenter setup; only such loads are
     * skipped while one is in flight, so non-opening loads always go out.
     */
    public final void loadPage(final int offset, final boolean needsOpeningSetup) {
        // This is to avoid multiple calls
        if ((needsOpeningSetup && loading)) {
            return;
        }
        PhotoAlbumApi photoAlbumApi = CommonsKitHelper.createService(PhotoAlbumApi.class);
        retrofit2.Call<CategoryPhotoResponse> call = photoAlbumApi.getCategoryPhotos(restaurantId,
                filter,
                24,
                offset,
                NetworkUtils.getNetworkParams());

        // The flag is set before enqueue, and the response arrives asynchronously afterwards, so a
        // second opening call made meanwhile sees it set and returns.
        if (needsOpeningSetup) {
            loading = true;
        }

        call.enqueue(new APICallback<CategoryPhotoResponse>() {
            @Override
            public final void onResponseImpl(retrofit2.Call<CategoryPhotoResponse> call, Response<CategoryPhotoResponse> response) {
                // A non-2xx response goes through the failure path, which clears loading and
                // reports the error.
                if (!response.isSuccessful()) {
                    onFailureImpl(call, new Throwable("AccountDetailResponse Invalid"));
                    return;
                }
                final CategoryPhotoResponse photoRespose = response.body();
                // Only the first album is used; a null body, null album list or empty album list
                // is handled as a failure.
                if (photoRespose != null && photoRespose.getPhotoAlbums() != null && photoRespose.getPhotoAlbums().size() > 0) {
                    ArrayList<PhotoAlbum> photoAlbumArrayList = photoRespose.getPhotoAlbums();
                    ArrayList<ZPhotoDetails.Container> additionalPhotoArrayList = photoAlbumArrayList.get(0).getPhotos();

                    // Photos land at absolute positions: with offset 24, 24 results and a list of
                    // 30, positions 24 to 29 are replaced and 30 to 47 appended. Appending with
                    // add(i, ...) needs i equal to photos.size(), so offset must not exceed the
                    // current list size or the first add throws IndexOutOfBoundsException.
                    for (int i = offset; i < additionalPhotoArrayList.size() + offset; i++) {
                        if (i < photos.size()) {
                            photos.set(i, additionalPhotoArrayList.get(i - offset));
                        } else {
                            photos.add(i, additionalPhotoArrayList.get(i - offset));
                        }
                    }
                    if (needsOpeningSetup) {
                        loading = false;
                    }

                    // Passes the current fields back unchanged except for the total count from the
                    // response, so the ID and URL lists are rebuilt from the updated photos.
                    updatePhotoData(restaurantId,
                            source,
                            entityType,
                            photos,
                            photoOffset,
                            photoRespose.getPhotoAlbums().get(0).getTotalPhotoCount(),
                            filter,
                            subcategory,
                            category);

                    if (listener != null) {
                        // The opening path reaches the activity through the presenter's view, so
                        // that view must be a PhotoDetailsActivity.
                        if (needsOpeningSetup) {
                            PhotoDetailsPresenter.PhotoDetailsCallbacks callbacks = (PhotoDetailsPresenter.PhotoDetailsCallbacks) listener;
                            Bundle arguments = callbacks.arguments;
                            ((PhotoDetailsActivity) callbacks.presenter.view).setLoadingState(false, arguments);
                            PhotoDetailsActivity activity = (PhotoDetailsActivity) callbacks.presenter.view;
                            PhotoDetailsPresenter presenter = activity.presenter;
                            ArrayList<String> urls = presenter.data.photoUrls;
                            // A placeholder page stays at the end while more photos remain to be loaded
                            boolean showDummy = urls.size() < presenter.data.totalPhotoCount;
                            (activity.adapter.photoUrls = new ArrayList<>()).addAll(urls);
                            // With 48 URLs and a total of 100, a placeholder is appended, giving
                            // 49 pages; landing on the last page triggers the next load.
                            if (showDummy) {
                                activity.adapter.photoUrls.add("dummy_url");
                            }
                            // Refresh the pages
                            activity.adapter.notifyDataSetChanged();
                            // Marks the presenter ready; the back spans check this flag before
                            // reading presenter data.
                            callbacks.presenter.initialized = true;
                            // Worked number: a photoOffset of 50 becomes 26 here, and a later
                            // earlier-page request from the page-change listener then computes 2,
                            // rounded down to offset 0.
                            photoOffset -= 24;
                        } else {
                            ((PhotoDetailsPresenter.PhotoDetailsCallbacks) listener).onPhotosLoaded();
                        }
                    }
                } else {
                    onFailureImpl(call, new Throwable("AccountDetailResponse Invalid"));
                }
            }

            // Also reached from onResponseImpl for unsuccessful or empty responses; the error text
            // passed on is always empty.
            @Override
            public final void onFailureImpl(retrofit2.Call<CategoryPhotoResponse> call, Throwable t) {
                // loading is cleared here so a later opening load is not blocked. The error is
                // reported only when a listener is attached.
                if (needsOpeningSetup) {
                    loading = false;
                }
                if (listener != null) {
                    ((PhotoDetailsPresenter.PhotoDetailsCallbacks) listener).onError("");
                }
            }
        });
    }

    /**
     * Copies the arguments into the static instance, then rebuilds photoIds and photoUrls from
     * this object's photos and clears loading; every index of photos yields exactly one ID and one
     * URL.
     */
    public final void updatePhotoData(int restaurantId,
                                      String source,
                                      String entityType,
                                      ArrayList<ZPhotoDetails.Container> photos,
                                      int photoOffset,
                                      int totalPhotoCount,
                                      String filter,
                                      String subcategory,
                                      String category) {
        instance.restaurantId = restaurantId;
        instance.source = source;
        instance.entityType = entityType;
        instance.photos = photos;
        instance.photoOffset = photoOffset;
        instance.totalPhotoCount = totalPhotoCount;
        instance.filter = filter;
        instance.subcategory = subcategory;
        instance.category = category;

        if (this.photos == null) {
            photoIds = null;
        }
        photoIds = new ArrayList<>();

        // Null containers are slots not yet loaded; they keep their index in both lists so
        // positions stay aligned with the pager.
        for (ZPhotoDetails.Container container : this.photos) {
            if (container == null) {
                photoIds.add("");
            } else {
                photoIds.add(container.getPhotoDetails().getId());
            }
        }

        if (this.photos == null) {
            photoUrls = null;
        }
        photoUrls = new ArrayList<>();

        for (ZPhotoDetails.Container container : this.photos) {
            if (container == null) {
                photoUrls.add("dummy_url");
            } else {
                photoUrls.add(container.getPhotoDetails().getUrl());
            }
        }

        // Clears loading for every load, opening or not, and records that data has arrived at
        // least once.
        loading = false;
        dataLoaded = true;
    }
}
