/*
 * Logs the phone number when the mobile field loses focus while holding non-empty text; gaining
 * focus logs nothing. It keeps the activity's Views and reads the field at event time.
 */
package payments.zomato.paymentkit.linkpaytm;

import android.text.TextUtils;
import android.view.View;

import payments.zomato.paymentkit.tracking.PaymentTracker;

public final class PhoneFocusListener implements View.OnFocusChangeListener
{
	public final LinkWalletActivity.Views views;

	public PhoneFocusListener(LinkWalletActivity.Views views)
	{
		this.views = views;
	}

	@Override
	public final void onFocusChange(final View v, final boolean hasFocus)
	{
		if(!hasFocus && views.mobileField.getEditText().getText() != null)
		{
			if(!TextUtils.isEmpty(views.mobileField.getEditText().getText()))
			{
				PaymentTracker.trackEventWithValue("SDKWalletLinkingPhoneNumberEntered", views.mobileField.getEditText().getText().toString());
			}
		}
	}
}
