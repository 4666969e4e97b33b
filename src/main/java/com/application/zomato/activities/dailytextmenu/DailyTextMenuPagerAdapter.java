/*
 * Supplies a view pager with one fragment page per tab item and builds the label data for each
 * tab. Each page is a new DailyAndTextMenuFragment that learns its position through its arguments.
 * Each tab's label is the title of the tab item at the same position.
 */
package com.application.zomato.activities.dailytextmenu;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zomato.ui.android.tabs.TabItem;
import com.zomato.ui.lib.organisms.snippets.tabsnippet.legacy.TabData;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class DailyTextMenuPagerAdapter extends FragmentStatePagerAdapter implements TabData.TabDataFactory {
    public ArrayList<TabItem> tabs;

    public DailyTextMenuPagerAdapter(FragmentManager fragmentManager, ArrayList<TabItem> arrayList) {
        super(fragmentManager);
        this.tabs = arrayList;
    }

    @Override
    public final int getCount() {
        return this.tabs.size();
    }

    @Override
    public final Fragment getItem(int position) {
        DailyAndTextMenuFragment dailyAndTextMenuFragment = new DailyAndTextMenuFragment();
        Bundle bundle = new Bundle();
        // The fragment is created empty each time, so this key is the only way it gets its page
        // position.
        bundle.putInt("MENU_INDEX_BUNDLE_KEY", position);
        dailyAndTextMenuFragment.setArguments(bundle);
        return dailyAndTextMenuFragment;
    }

    @Override
    @NotNull
    public final TabData createTabData(int position) {
        // A null tab item gives an empty title instead of failing. A position past the end of the
        // list still throws from ArrayList.get.
        return new TabData(position, this.tabs.get(position) != null ? this.tabs.get(position).title : "", null, null, null);
    }
}
