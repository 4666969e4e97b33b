/*
 * Extends the feed adapter with a profile header row and partial header updates. View type 100
 * gets a header holder whose view model receives the listener only if it implements the header
 * listener interface; every other type goes to the feed adapter. On bind, a header holder whose
 * first payload is a follow state or a journey request is updated through property-change
 * notifications and skips the full bind, while all other binds go to the feed adapter.
 */
package com.application.zomato.user.profile.recyclerView;

import android.view.View;

import androidx.activity.r;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.databinding.ProfileHeaderBaseBinding;
import com.application.zomato.user.profile.repository.UserJourneyRepository;
import com.application.zomato.user.profile.viewHolder.UserHeaderViewHolder;
import com.application.zomato.user.profile.viewModel.UserProfileHeaderViewModel;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.mvvm.recyclerview.RecyclerViewListener;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;
import com.zomato.zdatakit.userModals.UserFollowState;

import java.util.List;

public final class UserProfileRecyclerAdapter extends FeedRecyclerAdapter {

    public UserProfileRecyclerAdapter(RecyclerViewListener listener, int itemCount) {
        super(listener, itemCount);
    }

    @Override
    public final BaseBindingViewHolder onCreateBindingViewHolder(RecyclerView parent, int viewType) {
        // Only 100 is handled here; all other view types, the overlay and blog types included, use
        // the parent's mapping.
        if (viewType != 100) {
            return super.onCreateBindingViewHolder(parent, viewType);
        }
        RecyclerViewListener listener = this.listener;
        View headerView = r.e(parent, R.layout.user_profile_header, parent, false);
        ProfileHeaderBaseBinding binding = DataBindingUtil.bind(headerView);
        UserProfileHeaderViewModel viewModel;
        if (listener instanceof UserProfileHeaderViewModel.UserProfileHeaderListener) {
            viewModel = new UserProfileHeaderViewModel((UserProfileHeaderViewModel.UserProfileHeaderListener) listener);
        } else {
            viewModel = new UserProfileHeaderViewModel(null);
        }
        binding.setViewModel(viewModel);
        return new UserHeaderViewHolder(binding, viewModel);
    }

    @Override
    public final void onBindViewHolder(BaseBindingViewHolder<?, ?> holder, int position, List<Object> payloads) {
        // Only the first payload is checked; an empty payload list means a full bind, which falls
        // through to the parent.
        if (holder instanceof UserHeaderViewHolder && !ListUtils.isEmpty(payloads)) {
            if (payloads.get(0) instanceof UserFollowState) {
                UserProfileHeaderViewModel viewModel = ((UserHeaderViewHolder) holder).viewModel;
                // The followed flag is cleared and announced only if it was set, avoiding a
                // needless notification; the following count is reset and announced each time.
                if (viewModel.followedByBrowser) {
                    viewModel.followedByBrowser = false;
                    viewModel.notifyPropertyChanged(191);
                }
                viewModel.followingCount = 0;
                viewModel.notifyPropertyChanged(190);
                // Returning here keeps the parent from rebinding the whole header for this
                // payload.
                return;
            }
            else if (payloads.get(0) instanceof UserProfileHeaderViewModel.JourneyRequest) {
                UserProfileHeaderViewModel viewModel = ((UserHeaderViewHolder) holder).viewModel;
                UserJourneyRepository.JourneyType type = ((UserProfileHeaderViewModel.JourneyRequest) payloads.get(0)).journeyType;
                // Refreshes the header title for the selected journey type
                if (type != null) {
                    switch (type) {
                        case DINELINE:
                            ResourceUtils.getString(R.string.all_posts);
                            viewModel.notifyPropertyChanged(270);
                            break;
                        case REVIEWS:
                            ResourceUtils.getString(R.string.Reviews);
                            viewModel.notifyPropertyChanged(270);
                            break;
                        case PHOTOS:
                            ResourceUtils.getString(R.string.Photos);
                            viewModel.notifyPropertyChanged(270);
                            break;
                        case BLOGS:
                            ResourceUtils.getString(R.string.blogs);
                            viewModel.notifyPropertyChanged(270);
                            break;
                        // Other journey types send no notification.
                        default:
                            break;
                    }
                }
                // A journey request never falls through to the full bind, even when its type is
                // null or unhandled.
                return;
            }
        }
        // Payloads of other kinds, and holders other than the header, take the normal bind with
        // the payloads passed along.
        super.onBindViewHolder(holder, position, payloads);
    }
}
