/*
 * Callbacks a host implements to react when a subzone expert item is clicked or comes into view.
 */
package com.application.zomato.user.profile.viewModel.interfaces;

import com.application.zomato.user.profile.model.FeedSubzoneExpertItemRvData;

public interface ExpertItemListener {
    void onExpertItemClick(FeedSubzoneExpertItemRvData feedSubzoneExpertItemRvData);
    void onExpertItemView(FeedSubzoneExpertItemRvData feedSubzoneExpertItemRvData);
}
