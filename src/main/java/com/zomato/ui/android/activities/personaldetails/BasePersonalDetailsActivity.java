/*
 * Hosts a personal details fragment in the `R.id.fragment` container and passes it the launching
 * intent's extras. On first creation, `onCreate` reads the optional ints "requestcode" and
 * "res_id" from those extras. It then calls the subclass's `createDetailsFragment`, which must set
 * `detailsFragment`, and adds that fragment with the extras as its arguments. Back presses go to
 * the hosted fragment first.
 */
package com.zomato.ui.android.activities.personaldetails;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.application.zomato.R;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.ui.android.fragments.ZomatoFragment;

public abstract class BasePersonalDetailsActivity extends ZToolBarActivity {
    /**
     * Must be assigned by `createDetailsFragment` before `onCreate` uses it, or setting the
     * arguments throws a `NullPointerException`.
     */
    public BasePersonalDetailsFragment detailsFragment;
    public Bundle intentExtras;
    /**
     * Stays 0 when the extras lack "requestcode"; `resId` likewise stays 0 without "res_id".
     */
    public int requestCode;
    public int resId;

    public abstract void createDetailsFragment();

    public abstract void onDetailsSaved(String phoneNumber, String countryId);

    @Override
    public final void onBackPressed() {
        // When the container holds no fragment, neither call runs and the press is ignored.
        ZomatoFragment fragment = (ZomatoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The fragment may consume the back press itself
        if (fragment != null && !fragment.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_container_layout);
        Intent intent = getIntent();
        if (intent != null) {
            this.intentExtras = intent.getExtras();
        }
        Bundle extras = this.intentExtras;
        if (extras != null) {
            if (extras.containsKey("requestcode")) {
                this.requestCode = this.intentExtras.getInt("requestcode");
            }
            if (this.intentExtras.containsKey("res_id")) {
                this.resId = this.intentExtras.getInt("res_id");
            }
            // A non-null bundle means the activity is being recreated and the fragment manager
            // restores the fragment, so adding it again would stack a duplicate. Without extras no
            // fragment is created at all.
            if (bundle == null) {
                createDetailsFragment();
                this.detailsFragment.setArguments(this.intentExtras);
                FragmentManager fragmentManager = getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fragment, this.detailsFragment, "PersonalDetails");
                transaction.commit();
            }
        }
        // Runs whether or not extras were present.
        showToolbar("", true, 0, null);
    }
}
