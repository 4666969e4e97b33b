/*
 * Hosts an ExpertStoryFragment in a toolbar activity and passes the launching intent's extras to
 * it as arguments.
 */
package com.application.zomato.user.expertDetail.view;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.application.zomato.R;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivityWithAeroBar;

public class ExpertStoryListActivity extends ZToolBarActivityWithAeroBar
{
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);

        showTitle("");

        // On recreation the fragment manager restores the existing fragment, so adding one again
        // would create a duplicate.
        if (savedInstanceState != null) return;

        ExpertStoryFragment storyFragment = new ExpertStoryFragment();
        // These extras carry the subzone, hash and user keys that the fragment's repository reads.
        storyFragment.setArguments(getIntent().getExtras());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, storyFragment, "ExpertStoryFragment");
        transaction.commit();

    }



}
