/*
 * Shows a bottom-sheet style popup for a booking, using the "flow" extra to pick the content. Flow
 * 0 shows a cancel fragment and flow 1 a seated fragment, each placed in R.id.container with the
 * order id and flags copied into its arguments. When the flow or its required data is missing, the
 * activity finishes at once.
 */
package com.zomato.android.book.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.application.zomato.R;
import com.zomato.android.book.fragments.CancelBookFragment;
import com.zomato.android.book.fragments.SeatedBookFragment;
import com.zomato.android.book.models.CancelReasons;
import com.zomato.android.book.models.UserSeated;
import com.zomato.commons.logging.ExceptionLogger;

public class PopupActivity extends ZBaseBackActivity {

    /**
     * When the "flow" extra is absent, -1 matches neither 0 nor 1, so onCreate finishes.
     */
    public int flow = -1;
    public CancelReasons cancelReasons;
    public boolean medioSupport;
    public String orderId;
    public UserSeated userSeated;

    public final void showFragment(Fragment fragment, String tag) {
        // If a fragment with this tag is already attached, nothing is added again.
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Shrunk calls read as beginTransaction(), add (op 1), commit() for f().
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, fragment, tag);
            transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, 0, 0);
            // The back-stack entry makes onBackPressed see a count above zero and hide this
            // fragment.
            transaction.addToBackStack(tag);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The container fragment is hidden only when the back stack is non-empty.
            if (!(getSupportFragmentManager() == null || getSupportFragmentManager().getBackStackEntryCount() <= 0)) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Shrunk j(fragment)/f() read as hide(fragment) and commit().
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom, 0, 0);
                transaction.hide(fragment);
                transaction.commit();
            }
        } catch (IllegalStateException e) {
            // A commit after state is saved throws IllegalStateException; it is logged here so
            // back handling still reaches finish.
            ExceptionLogger.logException(e);
        }
        super.onBackPressed();
        // The activity always closes on back, even after a fragment was hidden.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.book_activity_popup);
        Intent intent = getIntent();
        if (!(intent == null || intent.getExtras() == null)) {
            Bundle extras = intent.getExtras();
            if (extras.containsKey("flow")) {
                this.flow = extras.getInt("flow");
            }
            if (extras.containsKey("cancel_reasons")) {
                this.cancelReasons = (CancelReasons) extras.getSerializable("cancel_reasons");
            }
            if (extras.containsKey("is_medio_support")) {
                // medioSupport stays false when the key is absent.
                this.medioSupport = extras.getBoolean("is_medio_support", true);
            }
            if (extras.containsKey("order_id")) {
                this.orderId = extras.getString("order_id", "");
            }
            if (extras.containsKey("user_seated")) {
                this.userSeated = (UserSeated) extras.getSerializable("user_seated");
            }
        }
        int flowType = this.flow;
        if (flowType != 0) {
            boolean canShowSeated = true;
            if (flowType != 1) {
                finish();
                return;
            }
            UserSeated userSeated2 = this.userSeated;
            // Needs a seated object, a non-empty order id, and at least one of prompt or reason
            // popup. For example, prompt null with a reason popup set and order id "123" still
            // shows the fragment.
            if (userSeated2 == null || TextUtils.isEmpty(this.orderId) || (userSeated2.getSeatedPrompt() == null && this.userSeated.getReasonPopUp() == null)) {
                canShowSeated = false;
            }
            if (canShowSeated) {
                String seatedOrderId = this.orderId;
                boolean isMedioSupport = this.medioSupport;
                UserSeated userSeated3 = this.userSeated;
                SeatedBookFragment seatedBookFragment = new SeatedBookFragment();
                Bundle seatedArgs = new Bundle();
                // The argument keys match the intent extra keys read above.
                seatedArgs.putSerializable("user_seated", userSeated3);
                seatedArgs.putBoolean("is_medio_support", isMedioSupport);
                seatedArgs.putString("order_id", seatedOrderId);
                seatedBookFragment.setArguments(seatedArgs);
                showFragment(seatedBookFragment, "SeatedBookFragment");
                return;
            }
            finish();
        } else if (this.cancelReasons == null || TextUtils.isEmpty(this.orderId)) {
            finish();
        } else {
            String cancelOrderId = this.orderId;
            boolean isMedioSupport = this.medioSupport;
            CancelReasons cancelReasons2 = this.cancelReasons;
            CancelBookFragment cancelBookFragment = new CancelBookFragment();
            Bundle cancelArgs = new Bundle();
            cancelArgs.putSerializable("cancel_reasons", cancelReasons2);
            cancelArgs.putBoolean("is_medio_support", isMedioSupport);
            cancelArgs.putString("order_id", cancelOrderId);
            cancelBookFragment.setArguments(cancelArgs);
            showFragment(cancelBookFragment, "CancelBookFragment");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exit uses the slide-out animation when the activity pauses.
        overridePendingTransition(0, R.anim.slide_out_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Entry uses the slide-up animation each time the activity starts.
        overridePendingTransition(R.anim.slide_up_dialog, 0);
    }
}
