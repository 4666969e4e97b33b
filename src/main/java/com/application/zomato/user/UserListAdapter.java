/*
 * RecyclerView adapter for follow lists with two row kinds: user rows bound into a
 * NitroUserSnippet through a UserSnippetViewModel, and a progress-footer row of type 2. Each user
 * holder gets a UserListAdapterHolder pointing back to this adapter. The follow and row click
 * handlers use it to read the row's data by position.
 */
package com.application.zomato.user;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.helpers.PreferencesManager;
import com.library.zomato.ordering.order.menucustomization.viewholders.PlainViewHolder;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.snippets.user.NitroUserSnippet;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.android.sexyadapter.SexyAdapter;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

public final class UserListAdapter extends SexyAdapter {
    /**
     * Vertical padding above and below the footer, read once when the adapter is created.
     */
    public final int footerPadding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding);
    /**
     * UserItemClickListener casts this to UserFollowAdapterHolder to reach the fragment.
     */
    public UserListAdapterListener listener;

    public UserListAdapter(UserListAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(RecyclerView parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // view type 2 is the progress footer
        if (viewType == 2) {
            View footer = inflater.inflate(R.layout.progress_footer, parent, false);
            footer.setPadding(0, footerPadding, 0, footerPadding);
            return new PlainViewHolder(footer);
        }
        // Every view type other than 2 gets a user row.
        View view = inflater.inflate(R.layout.user_list_item, parent, false);
        return new UserViewHolder(view, new UserListAdapterHolder(this));
    }

    /**
     * Showing appends a footer item at the end; hiding removes the last item only when it is a
     * footer. Two calls with true add two footers, and each hide removes just one.
     */
    public final void setFooterVisible(boolean visible) {
        if (visible) {
            CustomRecyclerViewData footerData = new CustomRecyclerViewData();
            footerData.setType(2);
            addItem(footerData);
        } else if (getItems().size() > 0)
            if (((CustomRecyclerViewData) getItems().get(getItemCount() - 1)).getType() == 2)
                removeItem(getItemCount() - 1);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            // The holder's view model is refilled from this row on every bind. The top separator
            // shows only at position 0. The follow button is hidden when the row's id equals
            // PreferencesManager.getUserId(). New click handlers are attached each time, and they
            // read the position only when tapped.
            UserListRecyclerViewData data = (UserListRecyclerViewData) getItems().get(position);
            ((UserViewHolder) holder).viewModel.userName = data.name;
            ResourceUtils.getString(R.string.dropdown_follow);
            ((UserViewHolder) holder).viewModel.showTopSeparator = ((UserViewHolder) holder).getAdapterPosition() == 0;
            ((UserViewHolder) holder).viewModel.setShowBottomSeparator(true);
            ((UserViewHolder) holder).viewModel.bottomSeparatorType = 0;
            ((UserViewHolder) holder).viewModel.notifyPropertyChanged(666);
            ((UserViewHolder) holder).viewModel.topSeparatorType = 0;
            ((UserViewHolder) holder).viewModel.notifyPropertyChanged(54);
            ((UserViewHolder) holder).viewModel.userImageUrl = data.profileImage.getThumbUrl();
            ((UserViewHolder) holder).viewModel.userFollowingBack = data.isFollowed;
            ((UserViewHolder) holder).viewModel.updateFollowersString(data.reviewsCount, data.followerCount, 0);
            ((UserViewHolder) holder).viewModel.showFollowButton = PreferencesManager.getUserId() != data.id;
            ((UserViewHolder) holder).viewModel.verified = data.isVerified;
            ((UserViewHolder) holder).snippet.setCompleteSnippetData(((UserViewHolder) holder).viewModel);
            ((UserViewHolder) holder).snippet.setFollowButtonClickInterface(new FollowToggleListener((UserViewHolder) holder)::onStateChanged);
            ((UserViewHolder) holder).snippet.setSnippetClickListener(new UserItemClickListener((UserViewHolder) holder));
        }
    }

    public interface UserListAdapterListener {
    }

    /**
     * Holds the snippet view, one view model reused across binds, and the callback that leads back
     * to the adapter.
     */
    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public NitroUserSnippet snippet;
        public UserSnippetViewModel viewModel;
        public UserViewHolderCallback callback;

        public UserViewHolder(View itemView, UserViewHolderCallback callback) {
            super(itemView);
            snippet = (NitroUserSnippet) itemView.findViewById(R.id.snippet);
            viewModel = new UserSnippetViewModel();
            this.callback = callback;
        }

        public interface UserViewHolderCallback {
        }
    }
}
