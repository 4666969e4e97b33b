/*
 * A clickable span that covers the subzone name in the expert text built by
 * FeedSubzoneExpertViewHolder. A tap passes that holder's current view model item to the
 * listener's onSubzoneClicked, and the span is drawn without an underline in a color resource.
 */
package com.application.zomato.user.profile.viewHolder;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.application.zomato.R;
import com.application.zomato.user.profile.viewModel.ProfileViewModel;
import com.zomato.commons.helpers.ResourceUtils;

public final class ExpertSubzoneSpan extends ClickableSpan {
    public final FeedSubzoneExpertViewHolder holder;

    public ExpertSubzoneSpan(FeedSubzoneExpertViewHolder feedSubzoneExpertViewHolder) {
        this.holder = feedSubzoneExpertViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The view model, its item and its listener must all be non-null; otherwise the tap is
        // ignored. The cast expects the holder to have been built with a ProfileViewModel.
        if (!(holder.viewModel == null || ((ProfileViewModel) holder.viewModel).item == null)) {
            if (((ProfileViewModel) holder.viewModel).listener != null) {
                ((ProfileViewModel) holder.viewModel).listener.onSubzoneClicked(((ProfileViewModel) holder.viewModel).item);
            }
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // The base class applies its default link styling first, and the two lines after it then
        // override the underline and the color.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        textPaint.setColor(ResourceUtils.getColor(R.color.color_zomato_verified_blue));
    }
}
