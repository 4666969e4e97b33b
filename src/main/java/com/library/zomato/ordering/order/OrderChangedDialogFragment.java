/*
 * Shows an alert dialog with a message from the arguments and two buttons sized from the screen
 * width. It finishes the host activity on dismissal unless notifyOnDismiss has been cleared.
 * excludedResId and the delivery mode are read from the arguments into public fields of this
 * fragment, which is the object handed to the click dispatchers.
 */
package com.library.zomato.ordering.order;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.application.zomato.R;
import com.library.zomato.ordering.menucart.gold.views.ClickDispatcher;
import com.library.zomato.ordering.menucart.rv.viewholders.ViewClickDispatcher;

public class OrderChangedDialogFragment extends DialogFragment {
	public static final int DEFAULT_INT = 0;

	public FragmentActivity activity;
	public int screenWidth;
	public LayoutInflater layoutInflater;
	public AlertDialog dialog = null;
	public boolean notifyOnDismiss = true;
	public View reorderButton;
	public int excludedResId;
	public String deliveryMode = "delivery";

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		activity = getActivity();
		layoutInflater = activity.getLayoutInflater();
		screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		activity.getWindowManager().getDefaultDisplay().getHeight();
		excludedResId = getArguments().getInt("BUNDLE_KEY_EXCLUDED_RESID");
		String message = getArguments().getString("message");
		// This replaces the field's initial value, so a missing key leaves deliveryMode null.
		deliveryMode = getArguments().getString("delivery_mode");
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View view = layoutInflater.inflate(R.layout.ordering_order_changed_dialog, null);
		TextView errotMssg = (TextView) view.findViewById(R.id.error_message);
		errotMssg.setText(message);
		TextView positive_button = (TextView) view.findViewById(R.id.positive_button);
		reorderButton = view.findViewById(R.id.reorder_button);

		// Each button gets height screenWidth * 3 / 20, 108 pixels on a 720-pixel screen.
		positive_button.getLayoutParams().height = screenWidth * 3 / 20;
		reorderButton.getLayoutParams().height = screenWidth * 3 / 20;

		positive_button.setOnClickListener(new ClickDispatcher(this, 16));
		reorderButton.setOnClickListener(new ViewClickDispatcher(this, 12));

		builder.setView(view);
		dialog = builder.create();
		// Touches outside the dialog do not cancel it.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

		// activity is assigned only in onCreateDialog, so finishing here depends on the dialog
		// having been created first.
		if (notifyOnDismiss) {
			activity.finish();
		}
	}
}
