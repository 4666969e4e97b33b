/*
 * Pager adapter for the follow screen that serves fragments and tab titles from two parallel lists
 * filled by its owner. The page count is the fragment count. Tab data for index i reads
 * tabDataList entry i, so that list needs an entry for every index requested.
 */
package com.application.zomato.user;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zomato.ui.android.tabs.TabItem;
import com.zomato.ui.lib.organisms.snippets.tabsnippet.legacy.TabData;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class UserFollowPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter implements TabData.TabDataFactory {
    public final ArrayList<Fragment> fragments = new ArrayList<>(3);
    public final ArrayList<TabItem> tabDataList = new ArrayList<>(3);

    public UserFollowPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NotNull
    @Override
    public TabData createTabData(int index) {
        // Only the index and title are filled; the empty string and nulls leave the other tab
        // fields unset.
        return new TabData(index, tabDataList.get(index).title, "", null, null);
    }
}
