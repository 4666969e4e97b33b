/*
 * Holds the edit-profile form state for EditProfileActivity and fills it from EditProfileModel.
 * The model, created here with a UserFetcherImpl, reports each loaded profile to
 * onResourceChanged. That method copies the fields, notifies data binding and asks the activity to
 * rebuild its views. Text watchers and activity results switch saveEnabled through setSaveEnabled.
 * onDestroy cuts the links to the listener, the model and UploadManager.
 */
package com.application.zomato.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.application.zomato.R;
import com.application.zomato.user.profile.views.profile2fa.network.Profile2FAService;
import com.application.zomato.user.usermanager.UserFetcherImpl;
import com.application.zomato.user.usermanager.UserManager;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.Resource;
import com.zomato.restaurantkit.newRestaurant.data.user.EditProfileData;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public final class EditProfileViewModel extends ViewModel implements EditProfileModel.Listener {
    public boolean isEditable = true;

    /**
     * Current form values; originalEmail and originalPhone keep the loaded values so the text
     * watchers can tell whether an edit differs from them.
     */
    public String name, bio, vanityUrl, phone, originalEmail, originalPhone, photoUrl,
            city, coverPhotoUrl, thumbUrl;
    public int cityId, countryId;
    public String dialCode;
    public String email = "";
    /**
     * Country id and dial code for the ISD picker, starting as (1, "+91") from the constructor
     * defaults.
     */
    public Pair<Integer, String> countryCodePair;
    public EditProfileListener listener;
    public MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>();
    public final MutableLiveData<NitroOverlayData> overlayData = new MutableLiveData<>();
    /**
     * Passing this view model as the model's listener is how loaded profiles come back through
     * onResourceChanged.
     */
    public EditProfileModel userRepo = new EditProfileModel(this, new UserFetcherImpl());
    public EditProfileData profileData;
    public Profile2FAService twoFactorApi;
    /**
     * The saved birthday, anniversary and gender, compared with the form's texts to find edits.
     */
    public String birthday = "", anniversary = "", gender = "";
    /**
     * The page that opened the form (the trigger_page extra), sent with tracking events.
     */
    public String trackingSource = "";

    public String getTrackingSource() {
        return trackingSource;
    }

    /**
     * Fields start as empty strings, cityId 0 and countryId 1, until onResourceChanged replaces
     * them with loaded values; save starts disabled.
     */
    public EditProfileViewModel(@NonNull EditProfileListener listener) {
        this.listener = listener;
        name = "";
        bio = "";
        vanityUrl = "";
        phone = "";
        originalPhone = "";
        originalEmail = "";
        photoUrl = "";
        city = "";
        coverPhotoUrl = "";
        thumbUrl = "";
        cityId = 0;
        countryId = 1;
        dialCode = "+91";
        countryCodePair = new Pair<>(countryId, dialCode);
        ResourceUtils.getString(R.string.edit_profile);
        saveEnabled.setValue(Boolean.FALSE);
        twoFactorApi = CommonsKitHelper.createService(Profile2FAService.class);
    }

    /**
     * Returns the add label while photoUrl is null or empty, and the change label otherwise.
     */
    public final String getPhotoButtonText() {
        return TextUtils.isEmpty(photoUrl) ? ResourceUtils.getString(R.string.add) : ResourceUtils.getString(R.string.change);
    }

    /**
     * LiveData.setValue must run on the main thread; the binding change 482 is raised as well for
     * views bound through the observable.
     */
    public final void setSaveEnabled(boolean isEnable) {
        saveEnabled.setValue(isEnable);
        notifyPropertyChanged(482);
    }

    /**
     * Applies a newly uploaded thumbnail. It copies thumbUrl and thumbExists from the result
     * extras into the model's data and refreshes the cached user through ProfileUserUpdater. It
     * then hides the activity's progress overlay and marks the form changed, which enables save.
     * The intent must carry extras, or getExtras returns null and this fails.
     */
    public final void onThumbSelected(Intent data) {
        Bundle bundle = data.getExtras();
        thumbUrl = bundle.getString("thumbUrl");
        userRepo.resource.data.setThumbUrl(thumbUrl);
        notifyPropertyChanged(647);
        UserManager.INSTANCE.getCachedUserWithCallback(new ProfileUserUpdater(userRepo));
        boolean thumbExists = bundle.getBoolean("thumbExists");
        userRepo.resource.data.setThumbExists(thumbExists);
        notifyPropertyChanged(405);
        EditProfileListener listener = this.listener;
        if (listener != null) {
            data.getStringExtra("message");
            // The listener is assumed to be EditProfileActivity; any other implementation would
            // fail this cast.
            EditProfileActivity activity = (EditProfileActivity) listener;
            activity.binding.progressContainer.setVisibility(View.GONE);
            activity.isPhotoChanged = true;
            activity.isDataChanged = true;
            activity.viewModel.setSaveEnabled(true);
        }
    }

    /**
     * Stores the chosen country and updates the ISD code view. It casts listener to
     * EditProfileActivity and needs it non-null, so it cannot run after onDestroy.
     */
    public final void setCountryCodePair(Pair<Integer, String> pair) {
        countryCodePair = pair;
        notifyPropertyChanged(121);
        ((EditProfileActivity) listener).binding.isdCodeText.setCountry(pair.first.intValue(), pair.second, false);
    }

    /**
     * Keeps the latest profile and fills the form fields from it; EditProfileActivity then lays
     * out its sections again from profileData.
     */
    @Override
    public void onResourceChanged(Resource<EditProfileData> resource) {
        profileData = resource.data;
        // With null data the fields keep their previous values, but bindings are still notified
        // and the views rebuilt.
        if (profileData != null) {
            name = profileData.getName();
            bio = profileData.getDescription();
            vanityUrl = profileData.getHandle();
            phone = profileData.getPhone();
            // The loaded phone and email also become the originals, so the watchers see no
            // difference until the user types.
            originalPhone = phone;
            email = profileData.getEmail();
            originalEmail = email;
            city = profileData.getCity();
            cityId = profileData.getCityId();
            countryId = profileData.getCountryId();
            coverPhotoUrl = profileData.getCoverPhotoUrl();
            thumbUrl = profileData.getThumbUrl();
            birthday = profileData.getBirthday();
            anniversary = profileData.getAnniversary();
            gender = profileData.getGender();
        }
        notifyChange();
        if (listener instanceof EditProfileActivity) {
            ((EditProfileActivity) listener).populateViews();
        }
    }

    @Override
    public void onDestroy() {
        // Clears the references in both directions and unregisters the model from UploadManager;
        // after this, userRepo and listener are null, and any method that uses them would fail.
        listener = null;
        userRepo.listener = null;
        UploadManager.getInstance().removeListener(userRepo);
        userRepo = null;
        super.onDestroy();
    }

    /**
     * The saved name and phone come back in the profile update result and become the form's
     * values.
     */
    public final void userHandleChanged(Intent data) {
        name = data.getStringExtra("name");
        phone = data.getStringExtra("phone");
        // The form now holds the saved values, so save is switched off.
        setSaveEnabled(false);
    }

    /**
     * Outcome callbacks for a profile update; the casts in this class require the implementation
     * to be EditProfileActivity.
     */
    public interface EditProfileListener {
        void onProfileUpdated(String message);

        void onUpdateFailed(String message);
    }
}
