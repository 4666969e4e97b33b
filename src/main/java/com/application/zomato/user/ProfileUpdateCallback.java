/*
 * Turns the outcome of a user fetch into a Resource for EditProfileModel. A success result is cast
 * to User, converted by buildEditProfileData and wrapped as a success resource. A failure becomes
 * an error resource. Both paths end in onProfileResourceChanged.
 */
package com.application.zomato.user;

import com.zomato.commons.network.Resource;
import com.zomato.commons.network.ResourceCallback;
import com.zomato.restaurantkit.newRestaurant.data.user.EditProfileData;
import com.zomato.restaurantkit.newRestaurant.data.user.User;

public final class ProfileUpdateCallback implements ResourceCallback {
  public final EditProfileModel presenter;

  public ProfileUpdateCallback(EditProfileModel presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onFailure(Throwable throwable) {
    EditProfileModel model = this.presenter;
    // Error data is built from a null user. The message is null if there is no throwable or it has none.
    String message = throwable != null ? throwable.getMessage() : null;
    EditProfileData profileData = EditProfileModel.buildEditProfileData(null);
    model.onProfileResourceChanged(Resource.Companion.error(message, profileData));
  }

  @Override
  public void onSuccess(Object result) {
    // The cast assumes the result is a User; any other type throws ClassCastException.
    User user = (User) result;
    EditProfileModel model = this.presenter;
    EditProfileData profileData = EditProfileModel.buildEditProfileData(user);
    model.onProfileResourceChanged(Resource.Companion.success(profileData));
  }
}
