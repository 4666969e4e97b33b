/*
 * Hosts the order-history screen. It sets the layout and toolbar, then on a fresh start parses the
 * launching intent's extras into a config. It builds an OrderHistoryFragment from that config and
 * adds it to the fragment container.
 */
package com.library.zomato.ordering.order.history;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.application.zomato.R;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;

public class OrderHistoryActivity extends ZToolBarActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        showToolbar("", true, 0, null);
        Intent intent = getIntent();
        // Skipped on recreation because the fragment manager restores the fragment it already
        // holds, so adding again would stack a second copy. Also skipped when there is no intent.
        if (savedInstanceState == null && intent != null) {
            OrderHistoryFragment.Companion companion = OrderHistoryFragment.Companion;
            Bundle extras = intent.getExtras();
            OrderHistoryConfig parseConfig = OrderHistoryConfigParser.parseConfig(extras);
            companion.getClass();
            OrderHistoryFragment orderHistoryFragment = OrderHistoryFragment.Companion.newInstance(parseConfig);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Adds the fragment to the container and commits the transaction
            androidx.fragment.app.FragmentTransaction transaction = android.support.v4.media.a.j(fragmentManager, fragmentManager);
            transaction.add(R.id.fragment_container, orderHistoryFragment, null);
            transaction.commit();
        }
    }
}
