/*
 * A toolbar activity that hosts one fragment and picks what to show from its launch extras. A
 * ReferralFragment extra forwards to ReferralActivity and finishes this screen. A BlockerFragment
 * extra adds a BlockerFragment that takes the same extras as its arguments. Back presses first ask
 * the hosted ZomatoFragment whether the default back should run; if not, the fragment back stack
 * is popped. Results from started activities can close this screen, and request 121 also passes a
 * killParent flag back to the caller.
 */
package com.library.zomato.ordering.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

import com.application.zomato.R;
import com.library.zomato.ordering.order.referral.ReferralActivity;
import com.zomato.android.locationkit.utils.LocationHelper;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.android.fragments.ZomatoFragment;

/**
 * Generic activity for hosting fragments, to avoid boilerplate.
 */
public class ZFragmentContainerActivity extends ZToolBarActivity {

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home (up) arrow is treated the same as the back key and goes through
        // onBackPressed below.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 2301 closes this screen only when the result code is 101; any other code leaves
        // it open.
        if (requestCode == 2301) {
            if (resultCode == 101) {
                finish();
            }
        } else if (requestCode == 121) {
            // For request 121, a successful child result is passed on: this screen returns
            // RESULT_OK with killParent set to true and finishes. Its caller receives that extra
            // in its own result.
            if (resultCode == RESULT_OK) {
                Bundle extras = new Bundle();
                extras.putBoolean("killParent", true);

                Intent returnIntent = new Intent();
                returnIntent.putExtras(extras);

                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A fixed int is written under the key n on every save, next to whatever the superclass
        // stores.
        outState.putInt("n", 1);
    }

    @Override
    public final void onBackPressed() {
        try {
            // If no fragment sits in R.id.fragment, the back press does nothing at all.
            ZomatoFragment zomatoFragment = (ZomatoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);

            if (zomatoFragment != null) {
                // When the fragment says the default back should not run, the back stack is popped
                // if it has entries, and the activity's own back is used only when the stack is
                // empty. When the default back should run, the activity back runs directly.
                if (!zomatoFragment.shouldPerformDefaultBack()) {
                    if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                        super.onBackPressed();
                    } else {
                        getSupportFragmentManager().popBackStack();
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        // popBackStack is asynchronous, so executePendingTransactions makes the
                        // pop take effect before this method returns.
                        fragmentManager.executePendingTransactions();
                    }
                } else {
                    super.onBackPressed();
                }
            }
        } catch (IllegalStateException ex) {
            // Any IllegalStateException from the fragment manager calls is logged, and the back
            // press is dropped.
            ExceptionLogger.logException(ex);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_fragment_container);

        // Stays false unless a BlockerFragment launch asks for it. It selects toolbar mode 2
        // instead of 0 in the showToolbar call at the end.
        boolean hideActionBarIcon = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            try {
                if (bundle.containsKey("ReferralFragment")) {
                    Intent intent;
                    // Only on a fresh start, so a recreated activity does not launch
                    // ReferralActivity a second time.
                    if (savedInstanceState == null) {
                        intent = new Intent(this, ReferralActivity.class);
                        String shareType = (String) bundle.get("type");
                        if (shareType != null) {
                            // share_type is forwarded only when the type extra is exactly gold,
                            // and any other type is dropped. city_id is sent whenever the redirect
                            // runs.
                            if ("gold".contentEquals(shareType)) {
                                intent.putExtra("share_type", shareType);
                            }
                        }
                        intent.putExtra("city_id",
                                LocationHelper.Companion.getCityId());
                        startActivity(intent);
                        finish();
                    }
                }
                else if (bundle.containsKey("BlockerFragment")) {
                    hideActionBarIcon = bundle.getBoolean("HideActionBarIcon", false);
                    // On recreation the fragment manager restores the existing BlockerFragment, so
                    // adding it again here would create a duplicate.
                    if (savedInstanceState == null) {
                        BlockerFragment zomatoFragment = new BlockerFragment();
                        // The whole launch bundle becomes the fragment's arguments, so the
                        // fragment sees every extra this activity was started with.
                        zomatoFragment.setArguments(bundle);

                        FragmentManager fm = getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction fragmentTransaction = fm.beginTransaction();
                        fragmentTransaction.add(R.id.fragment,
                                zomatoFragment, "BlockerFragment");
                        fragmentTransaction.commit();
                    }
                }
            } catch (Exception e) {
                // Any failure while reading extras or starting the screen is logged, and the
                // toolbar is still set up below.
                ExceptionLogger.logException(e);
            }
        }
        // Runs on every launch path, including the referral path that has already called finish.
        showToolbar("", true, hideActionBarIcon ? 2 : 0, null);
    }
}
