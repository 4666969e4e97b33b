/*
 * Turns taps and typing on a deletion page's rows into calls on the hosting activity. The fragment
 * is its own listener: onItemClicked maps a row's id to one DeleteReasonListener method, and
 * onItemTextChanged passes the comment text on. Every call first checks the activity's interfaces,
 * so an activity lacking them ignores the input.
 */
package com.application.zomato.settings.account.accountDeletion.fragments;

import android.os.Bundle;

import com.application.zomato.settings.account.accountDeletion.interfaces.DeleteAccountNavigator;
import com.application.zomato.settings.account.accountDeletion.interfaces.DeleteReasonListener;
import com.application.zomato.settings.generic.data.EditTextItem;
import com.application.zomato.settings.generic.data.NitroListItemData;
import com.application.zomato.settings.generic.fragments.ListToolbarFragment;
import com.application.zomato.settings.generic.interfaces.NitroItemListener;
import com.application.zomato.settings.generic.interfaces.SettingsListener;
import com.application.zomato.settings.generic.interfaces.TextChangeListener;

/**
 * One page of the account deletion flow: the rows passed under "UI_DATA", with taps going to the
 * hosting activity by the row id that DeleteAccountActivity and UI give each row.
 */
public class DeleteAccountFragment extends ListToolbarFragment implements NitroItemListener, TextChangeListener {

    /**
     * The bundle is kept as the fragment's arguments, which the fragment manager restores when the
     * page is recreated.
     */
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
        // As a NitroItemListener and TextChangeListener, this fragment is what SettingsListAdapter
        // routes clickable row taps and typed text to.
        return this;
    }

    @Override
    public void onItemClicked(NitroListItemData data) {
        // This check runs before the switch, so no id does anything, id 12 included, unless the
        // activity is a DeleteReasonListener.
        if (!(getActivity() instanceof DeleteReasonListener)) return;
        DeleteReasonListener listener = (DeleteReasonListener) getActivity();
        switch (data.id) {
            case 1: listener.onDontWantToUseClicked(); break;
            case 2: listener.onDifferentAccountClicked(); break;
            case 3: listener.onPrivacyConcernsClicked(); break;
            case 4: listener.onTooManyEmailsClicked(); break;
            case 5: listener.onAppNotWorkingClicked(); break;
            case 6: listener.onOtherReasonClicked(); break;
            case 8: listener.onPrivacyFeedbackClicked(); break;
            case 9: listener.onEditNotificationSettingsClicked(); break;
            case 10: listener.onReportIssuesClicked(); break;
            case 12:
                // Id 12 also needs a DeleteAccountNavigator activity; without one the tap is
                // dropped and does not reach onDefaultAction.
                if (getActivity() instanceof DeleteAccountNavigator) {
                    ((DeleteAccountNavigator) getActivity()).submitDeletion();
                }
                break;
            case 13: listener.onBackToSettingsClicked(); break;
            case 15: listener.onContinueDeletionClicked(); break;
            // Ids with no case, such as 7, 11 or 14, end here.
            default: listener.onDefaultAction(); break;
        }
    }

    @Override
    public void onItemTextChanged(EditTextItem item, String text) {
        // Only the text reaches the activity; the item argument is not used.
        if (getActivity() instanceof DeleteReasonListener) {
            ((DeleteReasonListener) getActivity()).setComments(text);
        }
    }
}
