/*
 * A RecyclerView holder that caches the edit text found by the et_primary id in the row view.
 */
package com.application.zomato.settings.generic.viewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;

public final class EditTextViewHolder extends RecyclerView.ViewHolder {

    public ZEditTextFinal editText;

    public EditTextViewHolder(View itemView) {
        super(itemView);
        editText = itemView.findViewById(R.id.et_primary);
    }
}
