/*
 * Callback given to UserManager.getCachedUserWithCallback. It copies the profile fields held in
 * the EditProfileModel's resource data onto the cached User and writes that User back with
 * updateUserInCache. A null user leaves the cache untouched, and the function always returns null.
 */
package com.application.zomato.user;

import android.text.TextUtils;

import com.application.zomato.user.usermanager.UserManager;
import com.zomato.restaurantkit.newRestaurant.data.user.User;

import kotlin.jvm.functions.Function1;

public final class ProfileUserUpdater implements Function1 {
  public final EditProfileModel presenter;

  public ProfileUserUpdater(EditProfileModel presenter) {
    this.presenter = presenter;
  }

  @Override
  public Object invoke(Object t) {
    User user = (User) t;
    if (user != null) {
      user.setName(presenter.resource.data.getName());
      user.setBio(presenter.resource.data.getDescription());
      user.setVanityUrl(presenter.resource.data.getHandle());
      user.setPhone(presenter.resource.data.getPhone());
      user.setEmail(presenter.resource.data.getEmail());
      user.setCity(presenter.resource.data.getCity());
      user.setCityId(presenter.resource.data.getCityId());
      user.setThumbExists(presenter.resource.data.isThumbExists());
      user.setThumbImage(presenter.resource.data.getThumbUrl());
      user.setCoverPhoto(presenter.resource.data.getCoverPhotoUrl());
      // The large image is replaced only when the model's name field is non-empty; an empty value
      // keeps the existing image.
      if (!TextUtils.isEmpty(presenter.name)) {
        user.setLargeImage(presenter.name);
      }
      UserManager.INSTANCE.updateUserInCache(user);
    }
    return null;
  }
}
