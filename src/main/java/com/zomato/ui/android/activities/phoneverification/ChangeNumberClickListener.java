/*
 * Click handler that hands every tap straight to the fragment's refreshState, whichever view was
 * clicked and whatever state the fragment is in.
 */
package com.zomato.ui.android.activities.phoneverification;

import android.view.View;

public final class ChangeNumberClickListener implements View.OnClickListener {
    public final BasePhoneVerificationFragment fragment;

    public ChangeNumberClickListener(BasePhoneVerificationFragment basePhoneVerificationFragment) {
        this.fragment = basePhoneVerificationFragment;
    }

    @Override
    public void onClick(View view) {
        fragment.refreshState();
    }
}
