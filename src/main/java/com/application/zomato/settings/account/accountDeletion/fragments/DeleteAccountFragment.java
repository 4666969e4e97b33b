package com.application.zomato.settings.account.accountDeletion.fragments;

import android.os.Bundle;

import com.application.zomato.settings.generic.fragments.ListToolbarFragment;
import com.application.zomato.settings.generic.interfaces.SettingsListener;

/**
 * One page of the account deletion flow: the rows passed under "UI_DATA", with taps going to the
 * hosting activity.
 */
public class DeleteAccountFragment extends ListToolbarFragment {

    public static DeleteAccountFragment newInstance(Bundle bundle) {
        DeleteAccountFragment fragment = new DeleteAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The page title is part of its rows, so the toolbar only carries the back icon.
     */
    @Override
    public void setupToolbar() {
    }

    @Override
    public SettingsListener getListener() {
        return getActivity() instanceof SettingsListener ? (SettingsListener) getActivity() : null;
    }
}
