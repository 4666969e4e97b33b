/*
 * Holds a NitroTextView as a RecyclerView row, casting the row's root view so binders can set text
 * through the public field.
 */
package com.zomato.library.mediakit.photos.photo.recyclerview.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.android.zcommons.legacyViews.NitroTextView;

public final class NitroTextViewHolder extends RecyclerView.ViewHolder {

    public NitroTextView textView;

    public NitroTextViewHolder(View textView) {
        super(textView);
        this.textView = (NitroTextView) textView;
    }
}
