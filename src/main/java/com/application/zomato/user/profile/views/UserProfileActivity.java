/*
 * Hosts a user profile. onCreate reads USERID from the intent, puts a new ProfileFragment under a
 * fixed tag and sends a visit tracking event. The activity also serves as tab, status bar and
 * callback host: get hands out the activity itself for matching types, status bar changes apply
 * only when the config differs from the last one, and reselecting the tab closes the screen.
 */
package com.application.zomato.user.profile.views;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.application.zomato.R;
import com.application.zomato.databinding.SimpleViewBinding;
import com.application.zomato.tabbed.user.TabCallbacks;
import com.application.zomato.user.profile.viewModel.UserProfileViewModel;
import com.library.zomato.jumbo2.tables.TrackingRecord;
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks2;
import com.zomato.ui.android.baseClasses.StatusBarConfig;
import com.zomato.ui.android.baseClasses.StatusBarListener;
import com.zomato.ui.android.mvvm.viewmodel.activity.AeroBarViewModelActivity;
import com.zomato.ui.android.utils.StatusBarHelper;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

import org.jetbrains.annotations.NotNull;

public class UserProfileActivity extends AeroBarViewModelActivity implements TabCallbacks, StatusBarListener, ActivityCallbacks2 {
    public static final int DEFAULT_TAB = 0;
    public ProfileFragment profileFragment;
    /**
     * The profile owner's id from the USERID extra, or 0 when the intent has no extras.
     */
    public int userId;

    /**
     * The last config applied; it is null until the first setStatusBarConfig call, so that first
     * call always applies.
     */
    public StatusBarConfig statusBarConfig = null;

    @Override
    public final void closeDrawer() {
    }

    @Override
    public final boolean hasHeader() {
        return true;
    }

    @Override
    public final boolean isRefreshable() {
        return false;
    }

    /**
     * Reselecting this tab finishes the activity.
     */
    @Override
    public final void onTabReselected() {
        finish();
    }

    @Override
    @NonNull
    public final ViewDataBinding createBinding() {
        return (SimpleViewBinding) DataBindingUtil.setContentView(this, R.layout.activity_user_profile);
    }

    @Override
    @NonNull
    public final ViewModel createViewModel(Bundle bundle) {
        return new UserProfileViewModel();
    }

    @Override
    @NonNull
    public final void bindViewModel() {
        UserProfileViewModel userProfileViewModel = (UserProfileViewModel) this.viewModel;
        ((SimpleViewBinding) this.binding).updateViews();
    }

    @Override
    public final <T> T get(@NotNull Class<T> cls) {
        // Returns this activity when it is an instance of the requested type, so
        // get(TabCallbacks.class) returns the activity and get(String.class) returns null.
        if (cls.isAssignableFrom(this.getClass())) {
            return (T) this;
        }
        return null;
    }

    @Override
    public final void setStatusBarConfig(@NotNull StatusBarConfig statusBarConfig2) {
        // An equal config is skipped so repeated calls do not reapply the status bar. Otherwise
        // the icon style is set from the color type, other types keep the current style, and then
        // the color is applied.
        if (!statusBarConfig2.equals(this.statusBarConfig)) {
            this.statusBarConfig = statusBarConfig2;
            switch (statusBarConfig2.getStatusBarColorType()) {
                case DARK:
                    StatusBarHelper.applyDarkStatusBar(this);
                    break;
                case LIGHT:
                    StatusBarHelper.applyLightStatusBar(this);
                    break;
                default:
                    break;
            }
            ViewUtils.setStatusBarColor(this, this.statusBarConfig.getStatusBarColor());
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        this.userId = extras != null ? extras.getInt("USERID", 0) : 0;
        // Drop a profile fragment left over from a previous instance before adding a new one
        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag("ProfileFragment");
        // The removal is committed in its own transaction ahead of the add, so the new fragment is
        // added after the old one is removed and only one fragment holds the tag.
        if (existingFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(existingFragment);
            transaction.commit();
        }
        // Deep link parameters are passed as a string from DEEPLINK_PARAMS_BUNDLE_KEY, or null
        // when the intent has no extras; the second argument is always null.
        this.profileFragment = ProfileFragment.Companion.newInstance(this.userId, null, extras == null ? null : extras.getString("DEEPLINK_PARAMS_BUNDLE_KEY"));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, this.profileFragment, "ProfileFragment");
        transaction.commit();
        String str = "";
        // The category is the caller's source extra, such as NewsFeed from
        // FeedListFragment.openUserProfile. It is empty when there are no extras and null when the
        // extras lack the key.
        String string = getIntent().getExtras() == null ? str : getIntent().getExtras().getString("source");
        TrackingRecord.TrackingRecordBuilder trackingRecordBuilder = new TrackingRecord.TrackingRecordBuilder();
        trackingRecordBuilder.name = "visited_user_profile";
        trackingRecordBuilder.category = string;
        trackingRecordBuilder.source = "button_tap";
        trackingRecordBuilder.send();
        ViewUtils.setupWindow(getWindow());
    }

    @Override
    public final void onStatusBarReady() {
        // Once the status bar is ready, this applies the companion's DARK_STATUS_ICON_LIGHT_COLOR
        // config through setStatusBarConfig, which skips it if that config is already applied.
        setStatusBarConfig(StatusBarConfig.Companion.getDARK_STATUS_ICON_LIGHT_COLOR());
    }
}
