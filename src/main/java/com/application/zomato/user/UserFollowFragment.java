/*
 * Shows a paged list of users in a RecyclerView, with an overlay for progress, offline and empty
 * states. onCreateView builds the views, the adapter and the endless scroll listener.
 * onActivityCreated then picks a model from the type argument, wraps it with the fragment in a
 * FollowCallback and loads the first page. The models call back into addItemAtTop, removeItemById,
 * updateItem and showEmptyState. onDestroy cancels the request and breaks the links so late
 * callbacks are ignored.
 */
package com.application.zomato.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.red.screens.commons.LoadingStateHelper;
import com.zomato.android.zcommons.baseClasses.BaseFragment;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.android.zcommons.nocontentview.NoContentViewDefaults;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserFollowFragment extends BaseFragment implements FollowListView {

    public UserListAdapter adapter;
    /**
     * Set in onActivityCreated and cleared in onDestroy, so it is null before the first and after
     * the second. The refresh handler checks for this.
     */
    public FollowCallback controller;
    public FollowScrollListener scrollListener;
    /**
     * Not assigned in this class, only cleared on destroy. Callers of its methods check it for
     * null.
     */
    public FollowListener listener;
    public RecyclerView recyclerView;
    public LoadingStateHelper overlayHolder;
    public final static int DEFAULT_TYPE = 0;
    /**
     * List type read from the arguments in onActivityCreated. It stays DEFAULT_TYPE when there are
     * none, and 5 switches the empty state to likes.
     */
    public int type;

    public interface FollowListener {
        void onAddFollowerClicked();
        void onFindFoodiesClicked();
        void onCountChanged(int count);
    }

    @Override
    public final View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_follow, container, false);

        overlayHolder = new LoadingStateHelper(rootView.findViewById(R.id.overlay_viewholder));
        overlayHolder.noContentView.setOnRefreshClickListener(new ClickActionHandler() {
            @Override
            public void onClick(View view) {
                // Retry from the no-content view runs only with a controller and a network. It
                // hides the no-content view, shows progress, empties the list and reloads from
                // offset 0.
                if (controller != null && NetworkUtils.isNetworkAvailable(getContext())) {
                    setLoadingState(false);
                    overlayHolder.setVisibility(true);
                    overlayHolder.setProgressVisible(true);
                    // Clear the current list before loading the first page again
                    List items = adapter.items;
                    if (items == null) {
                        adapter.items = new ArrayList<>();
                    } else {
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                    controller.model.loadPage(0);
                }
            }
        });
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new UserListAdapter(new UserFollowAdapterHolder(this));
        recyclerView.setAdapter(adapter);
        // FollowScrollListener reaches controller and adapter through this fragment when more rows
        // are needed.
        scrollListener = new FollowScrollListener(this, layoutManager);
        recyclerView.addOnScrollListener(scrollListener);
        return rootView;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        BaseFollowViewModel model ;
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            // Types 4 and 5 use FoodiesFollowViewModel. Every other value, and a missing bundle,
            // uses MutualFollowPresenter, which issues no request for types outside 1 to 3.
            if(type == 4 || type == 5){
                model = new FoodiesFollowViewModel(getArguments());
            }
            else{
                model = new MutualFollowPresenter(getArguments());
            }
        } else {
            model = new MutualFollowPresenter(getArguments());
        }

        controller = new FollowCallback(this, model);
        // Online, the overlay shows progress until the first page arrives. Offline,
        // setLoadingState(true) shows the no-content view instead and nothing is requested.
        if(NetworkUtils.isNetworkAvailable(getContext())){
            overlayHolder.setVisibility(true);
            overlayHolder.setProgressVisible(true);
            controller.model.loadPage(0);
        }
        else {
            setLoadingState(true);
        }
    }

    /**
     * true shows the overlay with the type 1 no-content view, as used when offline. false hides
     * the overlay and its no-content view.
     */
    public final void setLoadingState(boolean loading){
        overlayHolder.setVisibility(loading);
        overlayHolder.noContentView.setNoContentViewType(1);
        overlayHolder.showNoContent(loading);
    }

    /**
     * Hides every overlay, then inserts the row at position 0 unless a row with the same id is
     * already there. It scrolls to the top in both cases.
     */
    public final void addItemAtTop(UserListRecyclerViewData viewData) {
        setLoadingState(false);
        showEmptyState(false,false);
        overlayHolder.setVisibility(false);
        overlayHolder.setProgressVisible(false);
        // Insert only if this user is not in the list yet
        boolean foundItem =false;
        // Linear scan by id. The cast assumes every adapter row is a UserListRecyclerViewData.
        for(CustomRecyclerViewData itemData : adapter.getItems()) {
            UserListRecyclerViewData itemToCompare = (UserListRecyclerViewData) itemData;
            if(itemToCompare.id == viewData.id) {
                foundItem = true;
                break;
            }
        }
        if(!foundItem) {
            if (adapter.items == null) {
                adapter.items = new ArrayList<>();
            }
            adapter.items.add(0, viewData);
            adapter.notifyItemInserted(0);
        }
        recyclerView.scrollToPosition(0);
    }


    /**
     * Removes only the first row whose id matches and does nothing when none does. The caller
     * adjusts totalCount.
     */
    public final void removeItemById(int uid) {
        int length = adapter.getItems().size();
        for(int i =0; i<length;i++){
            UserListRecyclerViewData itemViewData = (UserListRecyclerViewData) adapter.getItems().get(i);

            if(itemViewData.id == uid){
                adapter.removeItem(i);
                break;
            }
        }
    }

    /**
     * showViewAll shows or hides the overlay and its no-content view. The content is reset each
     * time: type 5 then gets the likes image and message, and other types get the followers or
     * following message.
     */
    public final void showEmptyState(boolean showViewAll, boolean isFollowers) {
        overlayHolder.setVisibility(showViewAll);
        overlayHolder.showNoContent(showViewAll);
        overlayHolder.noContentView.setNoContentViewType(-1);
        overlayHolder.noContentView.resetData();

        if(type == 5){
            overlayHolder.noContentView.setImageDrawable(NoContentViewDefaults.NO_LIKES_IMAGE);
            overlayHolder.noContentView.setMessage(ResourceUtils.getString(R.string.no_like_for_this_post_yet));
        } else {
            overlayHolder.noContentView.setImageDrawable(NoContentViewDefaults.NO_FOLLOWS_IMAGE);
            overlayHolder.noContentView.setMessage(isFollowers ? ResourceUtils.getString(R.string.no_followers) : ResourceUtils.getString(R.string.no_following));
            // The action button with FollowEmptyActionListener appears only while the empty state
            // is shown. isFollowers picks the add-follower or find-foodies text and action.
            if(showViewAll) {
                overlayHolder.noContentView.setActionButton(isFollowers ? ResourceUtils.getString(R.string.add_follower_now_link) : ResourceUtils.getString(R.string.find_foodies_to_follow), new FollowEmptyActionListener(this, isFollowers));
            }
            else{
                // Hide and drop the action button
                NoContentView noContentView = overlayHolder.noContentView;
                View actionButton = noContentView.actionButton;
                if (actionButton != null && actionButton.getVisibility() != View.GONE) {
                    noContentView.actionButton.setVisibility(View.GONE);
                    noContentView.actionButton = null;
                }
            }
        }
    }

    /**
     * Copies only isFollowed, followerCount and reviewsCount onto the first row with the same id
     * and redraws that row. Name and image stay as they were, and an id that is not found is
     * ignored.
     */
    public final void updateItem(UserListRecyclerViewData viewData) {
        int length = adapter.getItems().size();
        for(int i =0; i<length;i++){
            UserListRecyclerViewData itemViewData = (UserListRecyclerViewData) adapter.getItems().get(i);

            if(itemViewData.id == viewData.id){
                itemViewData.isFollowed = viewData.isFollowed;
                itemViewData.followerCount = viewData.followerCount;
                itemViewData.reviewsCount = viewData.reviewsCount;
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * controller is null if onActivityCreated never ran. Breaking every link lets late callbacks see a
     * null controller and return.
     */
    @Override
    public final void onDestroy() {
        FollowCallback callback = this.controller;
        if (callback == null) {
            listener = null;
            super.onDestroy();
            return;
        }
        BaseFollowViewModel model = (BaseFollowViewModel) callback.model;
        // Only a call that has already been executed is cancelled, and call holds just the last
        // page request.
        if (model.call != null && model.call.isExecuted()) {
            model.call.cancel();
        }
        // Unregistering stops UploadManager from delivering results to this model. Clearing
        // model.controller makes the network callbacks and onUploadResult return early.
        UploadManager.getInstance().removeListener(model);
        model.controller = null;
        callback.model = null;
        callback.view = null;
        listener = null;
        this.controller = null;
        super.onDestroy();
    }
}
