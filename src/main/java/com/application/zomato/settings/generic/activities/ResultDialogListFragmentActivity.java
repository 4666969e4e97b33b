package com.application.zomato.settings.generic.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.application.zomato.R;
import com.application.zomato.settings.generic.dialog.DeleteAccountDialog;
import com.application.zomato.settings.generic.fragments.ListFragment;
import com.library.zomato.jumbo2.Jumbo;
import com.zomato.android.zcommons.tabbed.home.base.BaseAppCompactActivity;

/**
 * A flow of list pages shown one over another, ending in a request whose progress and result are
 * shown in a full-screen dialog. The first page comes from createReasonFragment.
 */
public abstract class ResultDialogListFragmentActivity extends BaseAppCompactActivity {

    /**
     * Where the flow was opened from, read from the "trigger_source" extra.
     */
    public String triggerSource = "";

    public DeleteAccountDialog resultDialog;

    public abstract ListFragment createReasonFragment();

    public abstract String getPageName();

    /**
     * Sends a tap of this flow; position is the row tapped, or 0 where no row applies.
     */
    public static void trackEvent(int position, String action, String page, String label) {
        Jumbo.trackEvent(action, page, label, String.valueOf(position), "button_tap");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_dialog_list);
        if (getIntent() != null && getIntent().getStringExtra("trigger_source") != null) {
            triggerSource = getIntent().getStringExtra("trigger_source");
        }
        resultDialog = new DeleteAccountDialog(this);
        // A recreated activity gets its pages back from the fragment manager.
        if (savedInstanceState == null) {
            goToAnotherFragment(createReasonFragment(), getPageName(), false);
        }
    }

    public boolean isDialogAvailable() {
        return resultDialog != null && !isFinishing() && !isDestroyed();
    }

    /**
     * Turns the dialog to its failure panel.
     */
    public void showFailureResult() {
        if (!isDialogAvailable()) {
            return;
        }
        resultDialog.Success.setVisibility(View.GONE);
        resultDialog.Loading.setVisibility(View.GONE);
        resultDialog.Failure.setVisibility(View.VISIBLE);
        resultDialog.show();
    }

    /**
     * Shows fragment in place of the current page; with addToBackStack, back returns to that page.
     */
    public void goToAnotherFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }
}
