/*
 * Shows a user's followers, following and, when relevant, mutual followers as tabs in a swipeable
 * pager. onCreate reads the counts and the starting tab from the launch extras. It then builds one
 * UserFollowFragment per tab, gives each the arguments from createTabArguments and a tab listener
 * sharing the one pager adapter, and adds fragments and tab titles to the adapter in matching
 * order. The toolbar icon opens friend finding, or the login flow when signed out; shareProfile
 * sends a plain-text share carrying the user id.
 */
package com.application.zomato.user;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import com.application.zomato.R;
import com.application.zomato.app.CommonLib;
import com.application.zomato.databinding.PageHeaderTabsBinding;
import com.application.zomato.nitro.findFriends.NitroFindFriendsActivity;
import com.zomato.android.zcommons.baseinterface.ToolbarBackClickListener;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.tabs.TabItem;
import com.zomato.ui.lib.molecules.toolbar.ZToolBar;

public class UserFollowActivity extends ZToolBarActivityWithAeroBar implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * The counts stay -1 until onCreate reads them from the extras, where a missing key reads as
     * 0.
     */
    public int followersCount = -1;
    public int followingCount = -1;
    public int initialSelectedState;
    public int mutualFollowersCount = -1;
    public PageHeaderTabsBinding binding;

    @Override
    public final void onCreate(Bundle bundle) {
        String str;
        super.onCreate(bundle);
        this.binding = (PageHeaderTabsBinding) DataBindingUtil.setContentView(this, R.layout.activity_user_follow);
        // With no extras the title falls back to the network string, as it also does for an empty
        // "user_name".
        if (getIntent() == null || getIntent().getExtras() == null) {
            str = null;
        } else {
            str = getIntent().getExtras().getString("user_name", "");
        }
        this.binding.setViewModel(new PageHeaderViewModel(TextUtils.isEmpty(str) ? ResourceUtils.getString(R.string.network) : str, "", ""));
        String findFriendsIcon = ResourceUtils.getString(R.string.zicon_find_friends);
        ActionBar actionBar = getSupportActionBar();
        int selectedPosition = 0;
        if (actionBar != null) {
            ToolbarBackClickListener toolbarBackClickListener = new ToolbarBackClickListener(this);
            actionBar.setDisplayShowTitleEnabled(false);
            // This activity is the icon's click listener, so tapping the find-friends icon goes to
            // onClick and then openFindFriends.
            ZToolBar toolBar = createTitleIconActionToolbar("", findFriendsIcon, this, toolbarBackClickListener);
            ZToolBarActivity.Companion.applyDefaultColors(toolBar);
            actionBar.setCustomView(toolBar);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setElevation(0.0f);
            ZToolBarActivity.Companion.resetToolbarStyle(toolBar);
        }
        if (!(getIntent() == null || getIntent().getExtras() == null)) {
            BaseBundle extras = getIntent().getExtras();
            this.followersCount = extras.getInt("followers_count", 0);
            this.followingCount = extras.getInt("following_count", 0);
            this.mutualFollowersCount = extras.getInt("mutual_followers_count", 0);
            this.initialSelectedState = extras.getInt("initial_selected_state", 0);
        }
        // Keeps one page on each side of the current tab alive while swiping.
        this.binding.viewPager.setOffscreenPageLimit(1);
        this.binding.viewPager.addOnPageChangeListener(new UserFollowPageChangeListener(this));
        this.binding.viewPager.setSwipeable(true);
        UserFollowPagerAdapter userFollowPagerAdapter = new UserFollowPagerAdapter(getSupportFragmentManager());
        Bundle followersArguments = createTabArguments(1);
        FollowersTabListener followersTabListener = new FollowersTabListener(this, userFollowPagerAdapter);
        UserFollowFragment followersFragment = new UserFollowFragment();
        followersFragment.setArguments(followersArguments);
        followersFragment.listener = followersTabListener;
        // The tab titles embed the counts read above, for example a followers count of 12
        // formatted into the followers string.
        TabItem followersTab = new TabItem(ResourceUtils.getFormattedString(R.string.followers_camelcase, this.followersCount), "", "");
        // fragments and tabDataList are filled in step so that index i of each describes the same
        // tab.
        userFollowPagerAdapter.fragments.add(followersFragment);
        userFollowPagerAdapter.tabDataList.add(followersTab);
        Bundle followingArguments = createTabArguments(2);
        FollowingTabListener followingTabListener = new FollowingTabListener(this, userFollowPagerAdapter);
        UserFollowFragment followingFragment = new UserFollowFragment();
        followingFragment.setArguments(followingArguments);
        followingFragment.listener = followingTabListener;
        TabItem followingTab = new TabItem(ResourceUtils.getFormattedString(R.string.following_camelcase, this.followingCount), "", "");
        userFollowPagerAdapter.fragments.add(followingFragment);
        userFollowPagerAdapter.tabDataList.add(followingTab);
        // the mutual tab is only shown on another user's profile that has mutual followers
        int profileUserId = createTabArguments(3).getInt("USERID", 0);
        if (BasePreferencesManager.getUserId() != profileUserId && this.mutualFollowersCount > 0) {
            Bundle mutualArguments = createTabArguments(3);
            MutualTabListener mutualTabListener = new MutualTabListener(this, userFollowPagerAdapter);
            UserFollowFragment mutualFragment = new UserFollowFragment();
            mutualFragment.setArguments(mutualArguments);
            mutualFragment.listener = mutualTabListener;
            TabItem mutualTab = new TabItem(ResourceUtils.getFormattedString(R.string.mutual_camelcase, this.mutualFollowersCount), "", "");
            userFollowPagerAdapter.fragments.add(mutualFragment);
            userFollowPagerAdapter.tabDataList.add(mutualTab);
        }
        this.binding.viewPager.setAdapter(userFollowPagerAdapter);
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager);
        // Maps the start state to a tab: 1 gives position 1, 2 gives position 2, and 0 or any
        // other value gives position 0. Position 2 is the mutual tab, which exists only when it
        // was added above.
        int state = this.initialSelectedState;
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    selectedPosition = 2;
                }
            } else {
                selectedPosition = 1;
            }
        }
        this.binding.viewPager.setCurrentItem(selectedPosition, true);
    }

    public final void openFindFriends() {
        if (CommonLib.isLoggedIn()) {
            startActivity(new Intent(this, NitroFindFriendsActivity.class));
        } else {
            CommonLib.openZomatoActivity(false, this, "UserFollowFindFriends", (Bundle) null);
        }
    }

    /**
     * Type 1 means followers, 2 following and 3 mutual. The type is written into the extras
     * bundle, or into a new bundle when the intent has no extras.
     */
    public final Bundle createTabArguments(int type) {
        Bundle bundle;
        if (getIntent().getExtras() != null) {
            bundle = getIntent().getExtras();
        } else {
            bundle = new Bundle();
        }
        bundle.putInt("type", type);
        return bundle;
    }

    @Override
    public void onClick(View view) {
        openFindFriends();
    }

    /**
     * Appends the "USERID" extra to the fixed share prefix, reading 0 when that key is missing and
     * adding nothing when there are no extras at all. The text is offered through a share chooser.
     */
    public static void shareProfile(UserFollowActivity userFollowActivity) {
        String shareText = ResourceUtils.getString(R.string.share_user_self) + "https://share.example/u/";
        Intent launchIntent = userFollowActivity.getIntent();
        if (launchIntent != null) {
            BaseBundle extras = launchIntent.getExtras();
            if (extras != null) {
                shareText = shareText + extras.getInt("USERID", 0);
            }
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", shareText);
        userFollowActivity.startActivity(Intent.createChooser(intent, ResourceUtils.getString(R.string.toast_share_longpress)));
    }
}
