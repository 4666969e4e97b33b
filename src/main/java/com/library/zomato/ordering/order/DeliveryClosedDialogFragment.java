/*
 * Builds an alert dialog saying delivery is closed, showing a message from the arguments or a
 * default string and two buttons wired to click dispatchers. When the host activity implements
 * MenuCustomisationViewActions, it becomes the listener, and its refresh is called on dismissal
 * unless notifyOnDismiss has been cleared.
 */
package com.library.zomato.ordering.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.application.zomato.R;
import com.library.zomato.ordering.common.OrderSDK;
import com.library.zomato.ordering.crystal.tips.TipsClickHandler;
import com.library.zomato.ordering.menucart.gold.views.SwitchingClickListener;
import com.library.zomato.ordering.menucart.views.MenuCustomisationViewActions;

public class DeliveryClosedDialogFragment extends DialogFragment {

	public FragmentActivity activity;
	public int screenWidth;
	public LayoutInflater layoutInflater;
	public AlertDialog dialog = null;
	public MenuCustomisationViewActions listener = null;
	public boolean notifyOnDismiss = true;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The listener stays null when the activity does not implement the interface, which the
		// null check in onDismiss relies on.
		if (getActivity() instanceof MenuCustomisationViewActions) {
			listener = (MenuCustomisationViewActions) getActivity();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		activity = getActivity();
		layoutInflater = activity.getLayoutInflater();
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		activity.getWindowManager().getDefaultDisplay().getHeight();
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View view = layoutInflater.inflate(R.layout.ordering_delivery_closed_layout, null);
		TextView errotMssg = (TextView) view.findViewById(R.id.error_message);

		// Arguments must be non-null here. A missing key yields an empty string, and a blank or
		// whitespace-only message falls back to the default text.
		String message = getArguments().getString("message", "");
		errotMssg.setText(message != null && message.trim().length() >= 1 ? message : activity.getResources().getString(R.string.delivery_closed_message));

		TextView positive_button = (TextView) view.findViewById(R.id.positive_button);
		TextView negetive_button = (TextView) view.findViewById(R.id.negetive_button);

		// Each button is three twentieths of the screen width tall, 162 pixels on a 1080-pixel
		// screen.
		positive_button.getLayoutParams().height = screenWidth * 3 / 20;
		negetive_button.getLayoutParams().height = screenWidth * 3 / 20;

		// For single-restaurant clients this runs after the argument check, so it overwrites any
		// passed message and also changes the positive label.
		if (OrderSDK.getInstance().clientType == OrderSDK.ClientType.TYPE_SINGLE_RESTAURANT) {
			errotMssg.setText(activity.getResources().getString(R.string.delivery_closed_message_bake));
			positive_button.setText(activity.getResources().getString(R.string.ok));
		}

		positive_button.setOnClickListener(new SwitchingClickListener(this, 17));

		negetive_button.setOnClickListener(new TipsClickHandler(this, 20));

		builder.setView(view);
		dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
		if (notifyOnDismiss && listener != null) {
			listener.refresh();
		}
	}
}
