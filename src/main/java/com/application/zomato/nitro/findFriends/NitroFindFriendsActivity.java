/*
 * Hosts the find-friends screen: it builds the fixed top rows and a loading overlay, hands them to
 * FriendsAdapter and starts one SuggestedUsersFetcher request for the current city. When the
 * request succeeds, the fetcher's callback replaces the overlay with user rows; on failure it
 * turns the overlay into an error state whose retry reruns the request. The activity also listens
 * to UploadManager so that a successful follow or unfollow refreshes the matching user row, and it
 * unregisters in onDestroy.
 */
package com.application.zomato.nitro.findFriends;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.library.zomato.ordering.location.LocationManager2;
import com.zomato.android.locationkit.data.City;
import com.zomato.android.locationkit.utils.LocationHelper;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar;
import com.zomato.android.zcommons.uploadManager.UploadResultListener;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.restaurantkit.newRestaurant.data.user.User;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.PageHeaderData;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.util.ArrayList;

public class NitroFindFriendsActivity extends ZToolBarActivityWithAeroBar implements UploadResultListener {

    public RecyclerView recyclerView;
    public View rootView;
    /**
     * Read by the users callback through FriendsViewCallbacks, so it must be set before the
     * request is started.
     */
    public FriendsAdapter adapter;
    /**
     * Holds the users list that adapter handlers and onUploadResult index in parallel with
     * FriendsAdapter.userItems; created at the end of onCreate.
     */
    public SuggestedUsersFetcher suggestedUsersFetcher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootView = LayoutInflater.from(this).inflate(R.layout.new_find_friends, null);
        // Registered before the list exists; onUploadResult checks adapter and the fetcher for
        // null, and onDestroy removes the registration.
        UploadManager.getInstance().addListener(this);
        setContentView(rootView);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("fromShowNotification")) {
                bundle.getBoolean("fromShowNotification");
            }
            if (bundle.get("source") != null) {
                bundle.getString("source");
            }
        }

        recyclerView = rootView.findViewById(R.id.recycler_view);
        showTitle("");

        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        AdapterCallbacks adapterCallbacks = new AdapterCallbacks(this);
        adapter = new FriendsAdapter(adapterCallbacks);
        recyclerView.setAdapter(adapter);
        // The same adapter instance as above, read back typed.
        FriendsAdapter friendsAdapter = (FriendsAdapter) recyclerView.getAdapter();

        // Row order fixes the positions: page header 0, search header 1, search row 2, suggested
        // header 3, overlay 4.
        ArrayList<CustomRecyclerViewData> viewModels = new ArrayList<>(5);
        String pageTitle = ResourceUtils.getString(R.string.find_foodies_to_follow);
        PageHeaderData headerData = new PageHeaderData(pageTitle, "");
        // Each row's type picks its holder in FriendsAdapter, so these numbers must match the view
        // types there.
        headerData.setType(2);
        viewModels.add(headerData);

        HeaderRvData searchHeaderData = new HeaderRvData();
        searchHeaderData.title = ResourceUtils.getString(R.string.search_header);
        searchHeaderData.setType(1);
        viewModels.add(searchHeaderData);

        ZListItemData searchItemRecyclerData = new ZListItemData();
        searchItemRecyclerData.setShowRightArrow(true);
        searchItemRecyclerData.setShowTopSeparator(false);
        searchItemRecyclerData.setShowBottomSeparator(true);
        searchItemRecyclerData.setIconFontColor(ResourceUtils.getColor(R.color.color_text_grey));
        searchItemRecyclerData.setTitleColorType(0);
        searchItemRecyclerData.setTitleText(ResourceUtils.getString(R.string.search_on_zomato));
        searchItemRecyclerData.setIconFontSource(ResourceUtils.getString(R.string.iconfont_search));
        // Overrides the false set above, so the search row shows a top separator.
        searchItemRecyclerData.setShowTopSeparator(true);
        // Type 0 routes this row to the search action view and its SearchClickListener.
        ZListItemRvData recyclerData = new ZListItemRvData(searchItemRecyclerData, 0);
        viewModels.add(recyclerData);

        HeaderRvData suggestedUsersHeaderData = new HeaderRvData();
        suggestedUsersHeaderData.setType(5);
        City city = LocationHelper.Companion.getCity();
        // A missing city or empty name falls back to the generic suggested-foodies title;
        // otherwise the name is formatted into the city title.
        String cityName = city == null ? "" : city.getName();
        suggestedUsersHeaderData.title = TextUtils.isEmpty(cityName) ? ResourceUtils.getString(R.string.suggested_foodies) : ResourceUtils.getFormattedString(R.string.suggested_foodies_to_follow_small, cityName);
        viewModels.add(suggestedUsersHeaderData);

        // Loading overlay shown until the suggested users arrive
        friendsAdapter.overlayData = new NitroOverlayData(3);
        friendsAdapter.overlayData.setSizeType(3);
        friendsAdapter.overlayData.setOverlayType(2);
        // Retrying from the overlay reruns the suggested users request through the adapter's
        // listener.
        friendsAdapter.overlayData.setNcvRefreshClickListener(new RetryClickListener(friendsAdapter));
        viewModels.add(friendsAdapter.overlayData);
        // Set to 5 here, the overlay's position plus one; the callback lowers it to 4 when it
        // removes the overlay, so the first user row takes the overlay's place.
        friendsAdapter.userOffset = viewModels.size();
        friendsAdapter.setItems(viewModels);

        FriendsViewCallbacks friendsViewCallbacks = new FriendsViewCallbacks(this);
        // The request is keyed on the city id from LocationManager2 and the stored uid.
        int cityIdForUserFetch = LocationManager2.cityId;

        suggestedUsersFetcher = new SuggestedUsersFetcher(cityIdForUserFetch, friendsViewCallbacks);

        // Asynchronous; rows change only when the callback runs.
        suggestedUsersFetcher.loadUsers();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate, so the upload manager stops calling back into
        // this finished activity.
        UploadManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    /**
     * When a follow or unfollow succeeds for a user in the loaded list, copies the new follow
     * state and counts into the matching row and redraws it; any exception is logged through
     * ExceptionLogger and not rethrown.
     */
    @Override
    public final void onUploadResult(int tag, int updateStatus, int source, Object object, int errorCode, boolean isSuccess, String errorStr, final String summaryMsg, Object extras) {
        try {
            // 300 and 301 are the follow and unfollow uploads
            if (adapter != null && adapter.items.size() > 0 && (tag == 300 || tag == 301) && object instanceof User && isSuccess) {
                final User user = (User) object;
                if (user != null && suggestedUsersFetcher != null) {
                    // indexOf relies on User equality, matching the object returned by the upload
                    // against the loaded list.
                    int updateIndex = suggestedUsersFetcher.users.indexOf(user);
                    if (updateIndex >= 0) {
                        FriendsAdapter friendsAdapter = adapter;
                        boolean followedByBrowser = user.getFollowedByBrowser();
                        int followersCount = user.getFollowersCount();
                        int reviewsCount = user.getReviewsCount();
                        int blogsCount = user.getBlogsCount();
                        // With userOffset 4 and updateIndex 2, the row redrawn is adapter position
                        // 6.
                        int adapterPosition = friendsAdapter.userOffset + updateIndex;
                        // userItems may be null or shorter than users, in which case only the
                        // fetcher's list is updated.
                        if (!ListUtils.isEmpty(friendsAdapter.userItems) && updateIndex < friendsAdapter.userItems.size()) {
                            UserSnippetRvData userItem = friendsAdapter.userItems.get(updateIndex);
                            userItem.isFollowed = followedByBrowser;
                            // Recomputes countsText, which shows blogs or reviews depending on
                            // which count is larger.
                            userItem.updateCounts(reviewsCount, followersCount, blogsCount);
                            friendsAdapter.notifyItemChanged(adapterPosition);
                        }
                        // Removes the first element equal to user, the one at updateIndex, and
                        // inserts the uploaded object at the same index, so later clicks and
                        // follows read the updated follow state.
                        suggestedUsersFetcher.users.remove(user);
                        suggestedUsersFetcher.users.add(updateIndex, user);
                    }
                }
            }
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public final void onUploadProgress(int requestCode, int typeOfUploader, Object uploadData) {
    }
}
