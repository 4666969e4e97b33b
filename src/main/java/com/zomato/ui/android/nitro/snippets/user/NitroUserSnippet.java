/*
 * Compound view that shows one user row: it inflates NitroUserSnippetBinding into itself and binds
 * it to a UserSnippetViewModel held in a final field. Values come from XML attributes at
 * construction, from setUserSnippetData, or from the single-value setters. Those setters write to
 * the view model and then notify the binding, force pending bindings to run, or do neither. Follow
 * toggles, overflow taps and taps on the whole snippet are forwarded to listeners the caller
 * supplies.
 */
package com.zomato.ui.android.nitro.snippets.user;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zomato.library.mediakit.photos.album.StripStyleable;
import com.zomato.ui.android.buttons.CheckChangeListener;
import com.zomato.ui.android.databinding.NitroUserSnippetBinding;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetViewModel;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public class NitroUserSnippet extends FrameLayout {
    public NitroUserSnippetBinding binding;
    /**
     * Created with the view and never replaced; every getter and setter here uses this instance,
     * even after setCompleteSnippetData binds some other model.
     */
    public final UserSnippetViewModel viewModel = new UserSnippetViewModel();

    public NitroUserSnippet(Context context) {
        this(context, null);
    }

    public NitroUserSnippet(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The styled attributes are read by index into StripStyleable.userSnippetAttrs, so
        // the numbers below must follow that array's order.
        TypedArray attributesArray = context.getTheme().obtainStyledAttributes(attrs, StripStyleable.userSnippetAttrs, 0, 0);

        try {
            viewModel.userName = attributesArray.getString(5);
            viewModel.userImageUrl = attributesArray.getString(4);
            // Count attributes fall back to defaultValue, which is 0, when they are not set in
            // XML.
            int userFollowersInt =
                    attributesArray.getInt(3, defaultValue);
            int userReviews = attributesArray.getInt(6, defaultValue);
            int userBlogs = attributesArray.getInt(2, defaultValue);

            // Argument order is reviews, followers, blogs. With reviews 4, followers 20 and blogs
            // 9 the blogs wording is chosen; with equal counts, including both left at 0, the
            // reviews wording is used.
            viewModel.updateFollowersString(userReviews, userFollowersInt, userBlogs);
            // Both separators default to shown when the attribute is absent; only the bottom one
            // goes through a setter, so only it sends a notification.
            viewModel.setShowBottomSeparator(attributesArray.getBoolean(0, true));
            viewModel.showTopSeparator = attributesArray.getBoolean(1, true);
        } finally {
            // The values are already copied into the view model, so the array can be released
            // before inflation.
            attributesArray.recycle();
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this FrameLayout makes the inflated layout its only content; binding must
        // exist before getFollowButton is used below.
        binding = NitroUserSnippetBinding.inflate(inflater, this, true);
        binding.setViewModel(viewModel);
        // Runs after inflation because it needs the follow button view; it widens that button's
        // touch target within this parent by 100.
        ViewUtils.expandTouchArea(getFollowButton(), this, 100);
    }

    public static final int defaultValue = 0;

    private View getFollowButton() {
        return binding.followButton;
    }

    public String getUserImageUrl() {
        return viewModel.userImageUrl;
    }

    public String getUserName() {
        return viewModel.userName;
    }

    public String getUserReviewsFollowersString() {
        return viewModel.userReviewsFollowersString;
    }

    public void setBottomSeparatorStartMargin(int bottomSeparatorStartMargin) {
        viewModel.bottomSeparatorStartMargin = bottomSeparatorStartMargin;
        viewModel.notifyPropertyChanged(53);
        // After notifying the margin property, the same model is rebound and pending bindings run,
        // so the new margin is applied immediately.
        setCompleteSnippetData(viewModel);
    }

    public void setCompleteSnippetData(UserSnippetViewModel viewModel) {
        // A null model is ignored and the current binding is kept.
        if (viewModel != null) {
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }

    public void setFollow(boolean isFollowing) {
        binding.followButton.updateSelectedState(isFollowing, false);
    }

    public void setFollowButtonClickInterface(final CheckChangeListener listener) {
        // The lambda parameter is the toggle button itself; its selected state after the toggle is
        // what the listener receives. A null listener fails only when the button is tapped.
        binding.followButton.setToggleButtonClickListener(isChecked -> listener.onCheckChanged(isChecked.getSelectedState()));
    }

    public void setOnOverflowClickListener(OnClickListener onClickListener) {
        binding.overflowButton.setOnClickListener(onClickListener);
    }

    public void setOverflowVisible(boolean isVisible) {
        binding.overflowButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setSnippetClickListener(ClickActionHandler onClickListener) {
        // Adapts the ClickActionHandler to a plain click listener on the whole snippet; a null
        // handler fails only when the snippet is clicked.
        setOnClickListener(view -> onClickListener.onClick(view));
    }

    public void setUserImageUrl(String userImageUrl) {
        // Only stores the value; no notification is sent here, so the bound view picks it up on a
        // later notification or rebind.
        viewModel.userImageUrl = userImageUrl;
    }

    public void setUserName(String userName) {
        viewModel.userName = userName;
    }

    public void setUserReviewsFollowersString(String userReviewsFollowersString) {
        viewModel.userReviewsFollowersString = userReviewsFollowersString;
        // Same property id that updateFollowersString notifies for this field.
        viewModel.notifyPropertyChanged(679);
    }

    public void setUserSnippetData(UserSnippetData userSnippetData) {
        // setItem returns early on null, leaving current values; pending bindings then run so the
        // row updates at once.
        viewModel.setItem(userSnippetData);
        binding.executePendingBindings();
    }
}
