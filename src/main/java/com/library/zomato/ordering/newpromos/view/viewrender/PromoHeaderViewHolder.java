/*
 * Binds a PromoHeaderData to a title and an optional subtitle, and colours both according to the
 * enabled flag.
 */
package com.library.zomato.ordering.newpromos.view.viewrender;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appsflyer.R;
import com.library.zomato.ordering.newpromos.view.model.PromoHeaderData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class PromoHeaderViewHolder extends RecyclerView.ViewHolder {

    public ZTextView titleView;
    public ZTextView subtitleView;

    public PromoHeaderViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        subtitleView = itemView.findViewById(com.application.zomato.R.id.subtitle);
    }

    /**
     * Both branches set the text the same way and differ only in colour: black title and grey
     * subtitle when enabled, red for both when disabled.
     */
    public void bind(PromoHeaderData data) {
        if (data.isEnabled()) {
            // A null or empty title skips setText, so the view keeps whatever text it last held.
            if (!TextUtils.isEmpty(data.getTitle())) {
                titleView.setText(data.getTitle());
            }
            // The subtitle, unlike the title, is hidden when empty and made visible again when
            // present, so a reused holder shows no earlier subtitle.
            if (!TextUtils.isEmpty(data.getSubtitle())) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(data.getSubtitle());
            } else {
                subtitleView.setVisibility(View.GONE);
            }
            // Colours are set on every bind, so a reused holder that last showed a disabled header
            // is reset.
            titleView.setTextColor(ResourceUtils.getColor(com.application.zomato.R.color.sushi_black));
            subtitleView.setTextColor(ResourceUtils.getColor(com.application.zomato.R.color.sushi_grey_500));
        } else {
            if (!TextUtils.isEmpty(data.getTitle())) {
                titleView.setText(data.getTitle());
            }
            if (!TextUtils.isEmpty(data.getSubtitle())) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(data.getSubtitle());
            } else {
                subtitleView.setVisibility(View.GONE);
            }
            titleView.setTextColor(ResourceUtils.getColor(com.application.zomato.R.color.sushi_red_500));
            subtitleView.setTextColor(ResourceUtils.getColor(com.application.zomato.R.color.sushi_red_500));
        }
    }
}
