/*
 * Turns a UserCompact into a user snippet row for the feed list, with the user's uid as its id and
 * 600 as its view type.
 */
package com.application.zomato.user.expertDetail.model;

import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.ui.android.nitro.snippets.user.data.UserSnippetData;
import com.zomato.zdatakit.userModals.UserCompact;

public class FeedUserSnippetData extends UserSnippetData implements FeedRecyclerViewData
{
  public static final int TYPE = 600;

  public FeedUserSnippetData(UserCompact user, boolean isInitiallyFollowedByCallingUser)
  {
    super(user);
    // The flag passed in is what sets whether the follow button is shown.
    setShowFollowButton(isInitiallyFollowedByCallingUser);
  }

  @Override
  public String getId()
  {
    // Adding an empty string turns the numeric uid into the id, e.g. uid 42 gives "42".
    return getUid() + "";
  }

  @Override
  public int getType()
  {
    return TYPE;
  }

}
