/*
 * Shows a line saying the user became an expert in a subzone, with the subzone name made tappable
 * through an ExpertSubzoneSpan. The constructor sends taps on the whole expertise container to the
 * view model's viewClickListener. bind builds the spanned text from the item's expertSubzone.
 */
package com.application.zomato.user.profile.viewHolder;

import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.user.profile.model.FeedSubzoneExpertItemRvData;
import com.application.zomato.user.profile.viewModel.ProfileViewModel;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.utils.recyclerview.BaseBindingViewHolder;

public final class FeedSubzoneExpertViewHolder extends BaseBindingViewHolder {

    public static final int VIEW_TYPE = 0;

    public FeedSubzoneExpertViewHolder(ViewDataBinding binding, ProfileViewModel viewModel) {
        super(binding, viewModel);
        // With no view model there is nothing to click through to, so the container listener is
        // not set.
        if (viewModel == null) {
            return;
        }

        binding.getRoot().findViewById(R.id.journey_expertise_text_container)
                .setOnClickListener(viewModel.viewClickListener);
    }

    @Override
    public final void bind(Object object) {
        super.bind((FeedSubzoneExpertItemRvData) object);

        // Proceeds only when both the view model and the item's expertSubzone exist; otherwise the
        // description view is left untouched.
        if (this.viewModel != null &&
                (((ProfileViewModel) this.viewModel).item == null ?
                        null : ((ProfileViewModel) this.viewModel).item.expertSubzone) != null) {
            TextView desc = (TextView) itemView.findViewById(R.id.journey_expertise_desc);
            // The ClickableSpan set below receives taps only when the TextView uses
            // LinkMovementMethod.
            desc.setMovementMethod(LinkMovementMethod.getInstance());
            String subzoneName = (((ProfileViewModel) this.viewModel).item == null
                    ? null : ((ProfileViewModel) this.viewModel).item.expertSubzone).getSubzoneName();

            // Builds the full sentence from a formatted string resource with the subzone name
            // inserted.
            String string = ResourceUtils.getFormattedString(R.string.became_an_expert_in, subzoneName);

            SpannableString spannableTxt2 = new SpannableString(string);
            ClickableSpan clickableSpan = new ExpertSubzoneSpan(this);
            // The span covers only the first place the name occurs. For example, a 25-character
            // string with a 6-character name at index 19 gets a span from 19 to 25. If the name
            // does not appear, the text is shown without a link.
            if (string.indexOf(subzoneName) > -1) {
                int t2Index = string.indexOf(subzoneName);
                spannableTxt2.setSpan(clickableSpan, t2Index, string.indexOf(subzoneName) + subzoneName.length(),
                                      33);
            }
            desc.setText(spannableTxt2, TextView.BufferType.SPANNABLE);
        }
    }
}
