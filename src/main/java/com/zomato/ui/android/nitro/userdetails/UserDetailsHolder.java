/*
 * Looks up the views of a user-details row once and fills them from UserDetailsRvData on each
 * bind. Title, text and description are each hidden when empty and otherwise shown with their
 * text. The left icon shows a green filled tick only for verified data. Every branch sets
 * visibility explicitly, so a holder reused for other data never keeps state from an earlier bind.
 */
package com.zomato.ui.android.nitro.userdetails;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.legacyViews.ZTextButton;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.IconFont;

public final class UserDetailsHolder {
    public NitroTextView description;
    public IconFont icon;

    public View.OnClickListener clickListener;
    public NitroTextView text;
    public NitroTextView title;
    public ZTextButton button;

    public UserDetailsHolder(View itemView, View.OnClickListener clickListener) {
        title = itemView.findViewById(R.id.user_details_title);
        icon = itemView.findViewById(R.id.icon_font_left);
        text = itemView.findViewById(R.id.user_details_text);
        description = itemView.findViewById(R.id.user_details_description);
        button = itemView.findViewById(R.id.text_button_right_action);
        itemView.findViewById(R.id.container_address);
        this.clickListener = clickListener;
        // The listener is attached only to the right action button, and a null listener leaves
        // that button without one.
        if (clickListener != null) {
            button.setOnClickListener(clickListener);
        }
    }

    public final void bind(@NonNull UserDetailsRvData data) {
        // TextUtils.isEmpty treats null and "" alike, so a missing title hides the view just as an
        // empty one does.
        if (TextUtils.isEmpty(data.title)) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(data.title);
        }

        if (TextUtils.isEmpty(data.text)) {
            text.setVisibility(View.GONE);
        } else {
            text.setVisibility(View.VISIBLE);
            text.setText(data.text);
        }

        if (TextUtils.isEmpty(data.description)) {
            description.setVisibility(View.GONE);
        } else {
            description.setVisibility(View.VISIBLE);
            description.setText(data.description);
        }

        // The glyph and the green color are applied again on every verified bind, and unverified
        // rows simply hide the icon.
        if (data.verified) {
            icon.setVisibility(View.VISIBLE);
            icon.setText(ResourceUtils.getString(R.string.iconfont_tick_in_circle_fill_thick));
            icon.setTextColor(ResourceUtils.getColor(R.color.z_color_green));
        } else {
            icon.setVisibility(View.GONE);
        }
    }
}
