/*
 * A full-screen translucent dialog that shows one of three result panels from its layout. The
 * success, loading and failure panels are public fields, so callers switch their visibility
 * themselves.
 */
package com.application.zomato.settings.generic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.application.zomato.R;

public final class DeleteAccountDialog extends Dialog {
    public LinearLayout Success;

    public LinearLayout Loading;

    public LinearLayout Failure;

    public TextView Failure_Subtitle;

    public DeleteAccountDialog(@NonNull Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        setContentView(R.layout.dialog_result);

        getWindow().setDimAmount(0f);

        Success = findViewById(R.id.Success);
        Loading = findViewById(R.id.Loading);
        Failure = findViewById(R.id.Failure);
        TextView Success_Subtitle = findViewById(R.id.Success_Subtitle);
        Failure_Subtitle = findViewById(R.id.Failure_Subtitle);

        // Failure starts hidden, while the other panels keep the visibility set in the layout.
        Failure.setVisibility(View.GONE);

        // Neither the back key nor a tap outside closes it, so the caller must dismiss it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

}
