/*
 * Adapts the base phone verification screen to the ordering flow. It observes the view model's
 * phone and code verification states, pulls code candidates from incoming message bodies, and
 * resubmits verification by call or SMS. onBackPressed hides the keyboard and returns false.
 * refreshState pops the activity's back stack when the fragment is attached.
 */
package com.library.zomato.ordering.order;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.location.search.ui.ObserverDispatcher;
import com.library.zomato.ordering.menucart.viewmodels.ViewActionRunnable;
import com.library.zomato.ordering.menucart.views.LiveDataDispatcher;
import com.library.zomato.ordering.utils.ZUtil;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.android.activities.phoneverification.BasePhoneVerificationFragment;
import com.zomato.zdatakit.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CheckPhoneVerificationFragment extends BasePhoneVerificationFragment {

	public static final int DEFAULT_INT = 0;

	/** True while the phone verification request is loading. */
	public boolean isVerificationInProgress = false;

	@Override
	public boolean onBackPressed() {
		AppCompatActivity activity = getHostActivity();
		if (activity != null) {
			ZUtil.hideKeyboard(activity);
		}
		return false;
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Observers are bound to the view lifecycle owner, so they stop with the view and do not
		// pile up when the view is recreated.
		getViewModel().getVerifyPhoneState().observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 8));
		getViewModel().getVerifyCodeState().observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 12));
	}

	@Override
	public ArrayList<String> extractOtpCandidates(String msgBody) {
		return ZUtil.extractNumbers(4, msgBody);
	}

	@Override
	public void initOtpInput() {
	}

	@Override
	public void initLayout() {
		toString();
		DecimalFormat decimalFormat = ZUtil.decimalFormat;
	}

	@Override
	public void setupActions() {
		// The delayed action is scheduled only when auto-read is not skipped and the API level is
		// below 23. It posts after 400 ms on a Handler for the current thread's looper, and a
		// scheduling failure is logged.
		if (!OrderSDK.getInstance().skipOtpAutoRead) {
			Long cachedValue = Utils.cachedValue;
			if (Build.VERSION.SDK_INT < 23) {
				try {
					new Handler().postDelayed(new ViewActionRunnable(this, 9), 400L);
				} catch (Exception e) {
					ExceptionLogger.logException(e);
				}
			}
		}
	}

	@Override
	public void refreshState() {
		if (getActivity() != null) {
			getActivity().getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public void onRetryClicked() {
		// Re-checks the code currently entered against the stored request id, passed as a string.
		getViewModel().verifyCode(getEnteredOtp(), String.valueOf(getVerificationRequestId()));
	}

	@Override
	public void onCallClicked() {
		// Selects the call channel and then resubmits; onEditPhoneClicked does the same with sms.
		verificationType = "call";
		submitVerification();
	}

	@Override
	public void onSmsArrived() {
		// Milliseconds are converted to whole seconds before getStartTime is subtracted; a current
		// time of 1000 s and a start of 970 logs the value 30.
		long secondsTaken = System.currentTimeMillis() / 1000L - getStartTime();
		EventRecord.EventRecordBuilder builder = EventRecord.builder();
		builder.eventName = "phoneVerification";
		builder.setValue(String.valueOf(secondsTaken));
		Jumbo.logEvent(builder.build());
	}

	@Override
	public void onEditPhoneClicked() {
		verificationType = "sms";
		submitVerification();
	}
}
