/*
 * Drives the find-friends list: one adapter renders a mixed list whose rows carry a numeric type,
 * 0 for the search entry, 1 and 5 for section headers, 2 for the page header, 3 for the loading or
 * error overlay and 4 for suggested users. Rows of types 0 to 3 and 5 are bound from the row
 * object in items, while type 4 rows take their data from the separate userItems list, indexed by
 * adapter position minus userOffset. Click, follow and search handlers cast listener to
 * AdapterCallbacks to reach the activity and its SuggestedUsersFetcher, whose users list must stay
 * in the same order as userItems.
 */
package com.application.zomato.nitro.findFriends;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.r;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.user.profile.views.UserProfileActivity;
import com.library.zomato.ordering.deprecated.actionView.ZActionViewHolder;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.PageHeaderData;
import com.zomato.restaurantkit.newRestaurant.v14respage.vh.PageHeaderViewHolder;
import com.zomato.ui.android.buttons.FollowButtonClickListener;
import com.zomato.ui.android.nitro.actionviews.ZActionView;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.android.nitro.header.mvvm.viewholder.ItemHeaderViewHolder;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.android.overlay.NitroOverlayHolder;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;
import com.zomato.zdatakit.userModals.UserCompact;

import java.util.ArrayList;

public final class FriendsAdapter extends SexyAdapter {

    /**
     * Set once from the constructor; every handler casts it to AdapterCallbacks, and a null value
     * makes the handlers do nothing.
     */
    public AdapterCallbacksListener listener;
    /**
     * The overlay row, kept here so the users callback can find its position with indexOf and
     * update or remove it.
     */
    public NitroOverlayData overlayData;
    /**
     * One entry per suggested user, built in the same order as SuggestedUsersFetcher.users so an
     * index into one is an index into the other; null until the first successful load.
     */
    public ArrayList<UserSnippetRvData> userItems;
    /**
     * Adapter position of the first user row. The activity sets it to 5, counting the overlay;
     * when the overlay is removed it drops to 4, so position 6 maps to userItems index 2.
     */
    public int userOffset = 0;

    public FriendsAdapter(AdapterCallbacksListener suggestedUsersCallbacks) {
        super();
        this.listener = suggestedUsersCallbacks;
    }


    /**
     * Builds a holder for each row type; types 1 and 5 produce the same header holder, differing
     * only in the data bound later.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        if (viewType == 0) {
            Context context = parent.getContext();
            // The search row view spans the full width, has the standard Nitro side padding on
            // both sides and wraps its height.
            ZActionView ZActionView = new ZActionView(context);
            ZActionView.setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding), 0, ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding), 0);
            ZActionView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return new ZActionViewHolder(ZActionView);
        } else if (viewType == 1) {
            View headerVIew = r.e(parent, R.layout.item_header_layout, parent, false);
            headerVIew.setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding), 0, 0, 0);
            return new ItemHeaderViewHolder(headerVIew);
        } else if (viewType == 2) {
            View pageheaderLayout = r.e(parent, R.layout.page_header_layout, parent, false);
            return new PageHeaderViewHolder(pageheaderLayout);
        } else if (viewType == 3) {
            Context context = parent.getContext();
            return new NitroOverlayHolder(context);
        } else if (viewType == 4) {
            Context context = parent.getContext();
            // User rows need no layout file; the snippet view is created in code and wrapped in
            // UserSnippetViewHolder.
            NitroUserSnippet NitroUserSnippet = new NitroUserSnippet(context);
            return new UserSnippetViewHolder(NitroUserSnippet);
        } else if (viewType == 5) {
            View headerVIew = r.e(parent, R.layout.item_header_layout, parent, false);
            headerVIew.setPadding(ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding), 0, 0, 0);
            return new ItemHeaderViewHolder(headerVIew);
        }
        return null;
    }

    /**
     * Delegates to onCreateViewHolder with the same view type.
     */
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView parent, int viewType) {
        return onCreateViewHolder(parent, viewType);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Dispatches on the row's own type, so each cast to a holder class relies on
     * onCreateViewHolder having built that holder for the same type.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CustomRecyclerViewData viewModel = (CustomRecyclerViewData) items.get(position);
        int itemViewType = viewModel.getType();
        if (itemViewType == 0) {
            ZListItemRvData listViewModel = (ZListItemRvData) viewModel;
            ZListItemData zListItemData = listViewModel.getzListItemData();
            View.OnClickListener clickListener;
            ZActionViewHolder viewHolder = (ZActionViewHolder) holder;
            // A new SearchClickListener is made on every bind; it is attached only when the row
            // has list item data, otherwise the view's listener is left unchanged.
            clickListener = new SearchClickListener(this);
            if(zListItemData != null) {
                viewHolder.actionView.setzListItemData(zListItemData);
                viewHolder.actionView.setOnClickListener(clickListener);
            }
        } else if (viewModel.getType() == 1) {
            HeaderRvData headerViewModel = (HeaderRvData) viewModel;
            ItemHeaderViewHolder viewHolder = (ItemHeaderViewHolder) holder;
            viewHolder.bind(headerViewModel);
        } else if (viewModel.getType() == 2) {
            PageHeaderViewHolder pageHeaderViewHolder = (PageHeaderViewHolder) holder;
            PageHeaderData pageHeaderData = (PageHeaderData) viewModel;
            pageHeaderViewHolder.bindHeaderData(pageHeaderData);
        } else if (viewModel.getType() == 3) {
            NitroOverlayData overlayData = (NitroOverlayData) viewModel;
            NitroOverlayHolder holderViewHolder = (NitroOverlayHolder) holder;
            // When the holder has no overlay view, the row is left unbound.
            if (holderViewHolder.overlay != null) {
                holderViewHolder.overlay.setItem(overlayData);
            }
        } else if (viewModel.getType() == 4) {
            final NitroUserSnippet userSnippetView = (NitroUserSnippet) holder.itemView;
            // Type 4 rows are read from userItems, not items; with userOffset 4, position 4 binds
            // userItems index 0.
            UserSnippetRvData userItem = userItems.get(position - userOffset);
            // Marks the final user row so its bottom separator is shown; the flag is stored on the
            // row data and stays set.
            if (position - userOffset == userItems.size() - 1) {
                userItem.isLast = true;
            }

            // Opens the tapped user's profile. The id comes from SuggestedUsersFetcher.users at
            // the same index, guarded against a missing or empty list and an index past its end,
            // and ids of zero or below open nothing.
            userSnippetView.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // position is the value captured when this bind ran.
                        int userIndex = position - userOffset;
                        AdapterCallbacks callbacks = (AdapterCallbacks) listener;
                        SuggestedUsersFetcher fetcher = callbacks.activity.suggestedUsersFetcher;
                        if (fetcher != null && !ListUtils.isEmpty(fetcher.users) && userIndex < callbacks.activity.suggestedUsersFetcher.users.size()) {
                            int id = callbacks.activity.suggestedUsersFetcher.users.get(userIndex).getId();
                            if (id > 0) {
                                // The profile screen receives the source tag find_friends and the
                                // user id under the USERID key.
                                Intent intent = new Intent(callbacks.activity, UserProfileActivity.class);
                                intent.putExtra("source", "find_friends");
                                intent.putExtra("USERID", id);
                                callbacks.activity.startActivity(intent);
                            }
                        }
                    }
                }
            });

            // Sends a follow or unfollow upload for the user at the same index; the result comes
            // back through the activity's onUploadResult, which refreshes the row.
            userSnippetView.setFollowButtonClickInterface(new FollowButtonClickListener() {
                @Override
                public void onFollowClicked(boolean followClicked) {
                    if (listener != null) {
                        int userIndex = position - userOffset;
                        NitroFindFriendsActivity activity = ((AdapterCallbacks) listener).activity;
                        SuggestedUsersFetcher fetcher = activity.suggestedUsersFetcher;
                        if (fetcher != null && !ListUtils.isEmpty(fetcher.users) && userIndex < activity.suggestedUsersFetcher.users.size()) {
                            UserCompact user = activity.suggestedUsersFetcher.users.get(userIndex);
                            // Users cannot follow themselves
                            if (user != null && user.getId() != BasePreferencesManager.getInt("uid", 0)) {
                                // The second argument is 1 when the browser does not follow the
                                // user yet and 0 when it already does, so the request flips the
                                // current state.
                                if (!user.getFollowedByBrowser()) {
                                    UploadManager.getInstance().followUser(user.getId(), !user.getFollowedByBrowser() ? 1 : 0);
                                } else {
                                    UploadManager.getInstance().followUser(user.getId(), !user.getFollowedByBrowser() ? 1 : 0);
                                }
                            }
                        }
                    }
                }
            }::onFollowClicked);

            // A fresh view model is filled from the row data on each bind; the follow state shown
            // comes from isFollowed, which onUploadResult updates.
            UserSnippetViewModel userViewModel = new UserSnippetViewModel();
            userViewModel.userName = userItem.name;
            userViewModel.userImageUrl = userItem.thumbUrl;
            userViewModel.userFollowingBack = userItem.isFollowed;
            userViewModel.userReviewsFollowersString = userItem.countsText;
            userViewModel.notifyPropertyChanged(679);
            userViewModel.showTopSeparator = userItem.showSeparator;
            // Only the last user row gets a bottom separator; top separator visibility comes from
            // showSeparator, true unless changed.
            userViewModel.setShowBottomSeparator(userItem.isLast);
            userViewModel.topSeparatorType = 0;
            userViewModel.notifyPropertyChanged(666);
            userViewModel.bottomSeparatorType = 0;
            userViewModel.notifyPropertyChanged(54);
            userViewModel.verified = userItem.isVerified;

            userSnippetView.setCompleteSnippetData(userViewModel);
        } else if (viewModel.getType() == 5) {
            // Type 5 is the suggested-users header and binds exactly like type 1.
            ItemHeaderViewHolder headerViewHolder = (ItemHeaderViewHolder) holder;
            HeaderRvData headerData = (HeaderRvData) viewModel;
            headerViewHolder.bind(headerData);
        }
    }

    /**
     * Declares no methods; code holding one casts it to AdapterCallbacks, so any other
     * implementation would fail those casts.
     */
    public interface AdapterCallbacksListener {
    }
}
