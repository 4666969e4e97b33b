/*
 * Binds an EditProfileViewModel to the edit-profile form and handles the form's taps. setUser
 * registers the model, and executeBindings copies its fields and LiveData values into the text
 * fields, overlay, save button and profile image, then installs click listeners and text watchers.
 * Changes travel as bits in dirtyFlags: onFieldChange and its helpers set one bit per changed
 * property, requestRebind schedules executeBindings, and executeBindings takes and clears the bits
 * under the instance lock and touches only the views whose mask matches. The four nested listeners
 * keep the current model in their value field and act through the EditProfileActivity held in the
 * model's listener field. The save listener checks the form, copies it into the model's user data
 * and sends the non-empty fields to the profile update service, while the others open media
 * selection, two-factor or phone verification screens.
 */
package com.application.zomato.databinding;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.util.Patterns;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.application.zomato.R;
import com.application.zomato.phoneverification.view.PhoneVerificationActivity;
import com.application.zomato.user.DelayedRestartTask;
import com.application.zomato.user.DescriptionTextWatcher;
import com.application.zomato.user.EditProfileActivity;
import com.application.zomato.user.EditProfileViewModel;
import com.application.zomato.user.HandleTextWatcher;
import com.application.zomato.user.profile.views.profile2fa.view.Profile2FAActivity;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.TrackingRecord;
import com.library.zomato.ordering.utils.ZTracker;
import com.zomato.android.locationkit.data.Option;
import com.zomato.android.zcommons.overlay.BaseNitroOverlay;
import com.zomato.android.zcommons.overlay.NitroOverlayData;
import com.zomato.android.zcommons.utils.UrlUtils;
import com.zomato.android.zmediakit.photos.photos.model.SelectMediaSource;
import com.zomato.android.zmediakit.photos.photos.view.SelectMediaActivity;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.KeyboardUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.restaurantkit.newRestaurant.data.user.EditProfileData;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.ProfileUploadCallback;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.ui.android.collectionViews.ZBottomSheetHouse;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZUKButton;
import com.zomato.ui.lib.utils.ViewModelBindings;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Every view update is gated by a mask over dirtyFlags. Bit 0x1000 is set by invalidateAll and is
 * part of every mask, and 0x8 (user replaced) is also in every mask, so either one refreshes all
 * views. The other bits each refresh a single view or view group.
 */
public final class ActivityEditProfileBindingImpl extends UserProfileFormBinding {

    /**
     * Maps layout ids of views that have no binding expression to their slot in the array built by
     * mapBindings. Slots 0 to 13 are the tagged, bound views, and slots 14 to 35 are listed here.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with 0x1000, so
     * the first executeBindings pass refreshes every view.
     */
    public long dirtyFlags = -1L;
    /**
     * The four listener instances are created lazily in executeBindings and kept across passes.
     * Later passes only swap the model stored in their value field.
     */
    public OnClickListenerImpl photoClickListener;
    public OnClickListenerImpl1 saveClickListener;
    public OnClickListenerImpl2 phoneClickListener;
    public OnClickListenerImpl3 emailClickListener;

    static {
        viewIndexMap.put(R.id.root_bottom_sheet_layout, 14);
        viewIndexMap.put(R.id.root_container, 15);
        viewIndexMap.put(R.id.phone_number_layout, 16);
        viewIndexMap.put(R.id.edit_city, 17);
        viewIndexMap.put(R.id.name_layout, 18);
        viewIndexMap.put(R.id.mobile_layout, 19);
        viewIndexMap.put(R.id.phone_country_code, 20);
        viewIndexMap.put(R.id.country_code_separator, 21);
        viewIndexMap.put(R.id.email_layout, 22);
        viewIndexMap.put(R.id.birthday_layout, 23);
        viewIndexMap.put(R.id.birthdayHeader, 24);
        viewIndexMap.put(R.id.birthdate, 25);
        viewIndexMap.put(R.id.birthday_footer, 26);
        viewIndexMap.put(R.id.anniversary_layout, 27);
        viewIndexMap.put(R.id.anniversaryHeader, 28);
        viewIndexMap.put(R.id.anniversary, 29);
        viewIndexMap.put(R.id.anniversary_footer, 30);
        viewIndexMap.put(R.id.gender_layout, 31);
        viewIndexMap.put(R.id.genderHeader, 32);
        viewIndexMap.put(R.id.gender_select, 33);
        viewIndexMap.put(R.id.progressBar, 34);
        viewIndexMap.put(R.id.anchor_view, 35);
    }

    public ActivityEditProfileBindingImpl(DataBindingComponent b1, @NonNull View view) {
        // 36 is the total number of slots: the bound views at 0 to 13 plus the id-mapped views at
        // 14 to 35.
        this(b1, view, ViewDataBinding.mapBindings(b1, view, 36, null, viewIndexMap));
    }

    private ActivityEditProfileBindingImpl(DataBindingComponent b1, View view, Object[] objectArray) {
        // Each cast takes a fixed slot from the mapped array. If the layout changes, the slot
        // numbers here and in viewIndexMap must change with it, or these casts pick the wrong view
        // or fail.
        super(b1, view
                , (EditText) objectArray[29]
                , (EditText) objectArray[25]
                , (ZButton) objectArray[4]
                , (ZButton) objectArray[8]
                , (ZEditTextFinal) objectArray[2]
                , (ZEditTextFinal) objectArray[17]
                , (ZEditTextFinal) objectArray[1]
                , (EditText) objectArray[5]
                , (TextView) objectArray[10]
                , (ZButton) objectArray[11]
                , (Spinner) objectArray[33]
                , (NitroOverlay) objectArray[13]
                , (IsdEditText) objectArray[20]
                , (ZTextView) objectArray[6]
                , (View) objectArray[16]
                , (TextView) objectArray[7]
                , (FrameLayout) objectArray[34]
                , (ZBottomSheetHouse) objectArray[14]
                , (ZUKButton) objectArray[12]
                , (ZCircularImageView) objectArray[3]
                , (View) objectArray[35]);
        // The bound views carry binding tags that mapBindings uses to find them. Clearing the tags
        // once the views are taken stops them from being matched again.
        this.cancelButton.setTag(null);
        this.phoneButton.setTag(null);
        this.descriptionEditText.setTag(null);
        this.handleEditText.setTag(null);
        this.nameEditText.setTag(null);
        this.emailText.setTag(null);
        this.emailButton.setTag(null);
        ((FrameLayout) objectArray[0]).setTag(null);
        this.contentLayout = (LinearLayout) objectArray[9];
        this.contentLayout.setTag(null);
        this.overlay.setTag(null);
        this.isdCodeText.setTag(null);
        this.phoneText.setTag(null);
        this.saveButton.setTag(null);
        this.profileImage.setTag(null);
        this.setRootTag(view);
        // Requests the first full bind. Without this call, views would stay empty until some
        // property changed.
        this.invalidateAll();
    }

    @Override
    public final void setUser(EditProfileViewModel user) {
        // Local field id 3 links the model to onChangeUser, so property changes on it come back as
        // dirty bits. Passing a new model drops the listener on the previous one.
        this.updateRegistration(3, user);
        this.user = user;
        synchronized (this) {
            // Bit 0x8 is in every mask in executeBindings, so replacing the model rebinds all
            // views, listeners and text watchers.
            dirtyFlags |= 0x8L;
        }
        // 699 is the same variable id that setVariable accepts for this model.
        this.notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared inside one lock. A change that arrives while views are
        // being updated sets fresh bits and is handled in the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EditProfileViewModel user = this.user;
        String email;
        String description;
        OnClickListenerImpl photoClickListener;
        HandleTextWatcher handleTextWatcher;
        OnClickListenerImpl1 saveClickListener;
        OnClickListenerImpl2 phoneClickListener;
        OnClickListenerImpl3 emailClickListener;
        String handle;
        DescriptionTextWatcher descriptionTextWatcher;
        String profileImageUrl;
        boolean saveEnabled;
        String isdCode;
        String name;
        boolean handleEditable;
        NitroOverlayData overlayData;
        String phone;
        // 0x1ffd is every bit except 0x2. A change that sets only the page header bit takes the
        // else branch, and no view is touched.
        if ((0x1ffdL & dirtyFlags) != 0L) {
            // Each value is read only when its own bit, 0x8 or 0x1000 is set, and otherwise stays
            // null. For example, a name change sets 0x100, so name is read through mask 0x1108,
            // while email's mask 0x1808 misses and email stays null. The null is harmless because
            // the email view's block uses the same mask and is skipped.
            email = (dirtyFlags & 0x1808L) != 0L && user != null ? user.email : null;
            description = (dirtyFlags & 0x1048L) != 0L && user != null ? user.bio : null;
            // Listeners and text watchers are rebuilt only when the model is replaced or
            // everything is invalidated. A single property change leaves the installed ones in
            // place.
            if ((dirtyFlags & 0x1008L) != 0L && user != null) {
                descriptionTextWatcher = new DescriptionTextWatcher(user);
                photoClickListener = this.photoClickListener;
                if (photoClickListener == null) {
                    photoClickListener = new OnClickListenerImpl();
                    this.photoClickListener = photoClickListener;
                }
                // The cached listener is reused and only pointed at the current model. Listeners
                // already attached to views therefore act on the new model without being attached
                // again.
                photoClickListener.value = user;
                // Text watchers, unlike the listeners, are new objects on each qualifying pass,
                // each built around the current model.
                handleTextWatcher = new HandleTextWatcher(user);
                saveClickListener = this.saveClickListener;
                if (saveClickListener == null) {
                    saveClickListener = new OnClickListenerImpl1();
                    this.saveClickListener = saveClickListener;
                }
                saveClickListener.value = user;
                phoneClickListener = this.phoneClickListener;
                if (phoneClickListener == null) {
                    phoneClickListener = new OnClickListenerImpl2();
                    this.phoneClickListener = phoneClickListener;
                }
                phoneClickListener.value = user;
                emailClickListener = this.emailClickListener;
                if (emailClickListener == null) {
                    emailClickListener = new OnClickListenerImpl3();
                    this.emailClickListener = emailClickListener;
                }
                emailClickListener.value = user;
            } else {
                // With no model, every listener and watcher is null, so the views below are left
                // without handlers.
                phoneClickListener = null;
                emailClickListener = null;
                saveClickListener = null;
                descriptionTextWatcher = null;
                photoClickListener = null;
                handleTextWatcher = null;
            }
            // When there is no model the handle field counts as not editable, so the disabled,
            // grey style is applied.
            handleEditable = (dirtyFlags & 0x1028L) != 0L && user != null ? user.isEditable : false;
            if ((dirtyFlags & 0x1009L) != 0L) {
                LiveData overlayLiveData;
                if (user != null) {
                    overlayLiveData = user.overlayData;
                } else {
                    overlayLiveData = null;
                }
                // Local field id 0 links the overlay LiveData to onChangeUserOverlayData. A new
                // value posted to it sets bit 0x1 and refreshes only the overlay. Registering null
                // removes any earlier observation.
                updateLiveDataRegistration(0, overlayLiveData);
                if (overlayLiveData != null) {
                    overlayData = (NitroOverlayData) overlayLiveData.getValue();
                } else {
                    overlayData = null;
                }
            } else {
                overlayData = null;
            }
            if ((dirtyFlags & 0x1208L) != 0L) {
                Pair isdPair;
                if (user != null) {
                    isdPair = user.countryCodePair;
                } else {
                    isdPair = null;
                }
                if (isdPair != null) {
                    // The pair's second element is the text shown as the ISD code. The phone
                    // listener reads the same element and strips its leading plus sign.
                    isdCode = (String) isdPair.second;
                } else {
                    isdCode = null;
                }
            } else {
                isdCode = null;
            }
            if ((dirtyFlags & 0x100cL) != 0L) {
                LiveData saveEnabledLiveData;
                if (user != null) {
                    saveEnabledLiveData = user.saveEnabled;
                } else {
                    saveEnabledLiveData = null;
                }
                // Local field id 2 links the save-enabled LiveData to onChangeUserSaveEnabled,
                // which sets bit 0x4.
                updateLiveDataRegistration(2, saveEnabledLiveData);
                // safeUnbox turns a null value into false, so the save button is disabled while
                // the LiveData has no value yet or there is no model.
                saveEnabled = ViewDataBinding.safeUnbox(saveEnabledLiveData != null ? (Boolean) saveEnabledLiveData.getValue() : null);
            } else {
                saveEnabled = false;
            }
            // The handle field shows the model's vanityUrl. Bit 0x10 refreshes it, and bit 0x20
            // controls whether it can be edited.
            handle = (dirtyFlags & 0x1018L) != 0L && user != null ? user.vanityUrl : null;
            if ((dirtyFlags & 0x1408L) != 0L && user != null) {
                phone = user.phone;
            } else {
                phone = null;
            }
            if ((dirtyFlags & 0x1108L) != 0L && user != null) {
                name = user.name;
            } else {
                name = null;
            }
            profileImageUrl = (dirtyFlags & 0x1088L) != 0L && user != null ? user.photoUrl : null;
        } else {
            descriptionTextWatcher = null;
            phone = null;
            name = null;
            email = null;
            description = null;
            phoneClickListener = null;
            emailClickListener = null;
            saveClickListener = null;
            isdCode = null;
            overlayData = null;
            handle = null;
            photoClickListener = null;
            handleTextWatcher = null;
            saveEnabled = false;
            handleEditable = false;
            profileImageUrl = null;
        }
        // cancelButton gets the photo listener, while emailText, emailButton and contentLayout all
        // share the email listener, and phoneButton and phoneText share the phone listener.
        if ((dirtyFlags & 0x1008L) != 0L) {
            this.cancelButton.setOnClickListener(photoClickListener);
            this.phoneButton.setOnClickListener(phoneClickListener);
            this.descriptionEditText.setTextWatcher(descriptionTextWatcher);
            this.handleEditText.setTextWatcher(handleTextWatcher);
            this.emailText.setOnClickListener(emailClickListener);
            this.emailButton.setOnClickListener(emailClickListener);
            this.contentLayout.setOnClickListener(emailClickListener);
            this.phoneText.setOnClickListener(phoneClickListener);
            this.saveButton.setOnClickListener(saveClickListener);
        }
        if ((dirtyFlags & 0x1048L) != 0L) {
            this.descriptionEditText.setText(description);
        }
        if ((dirtyFlags & 0x1018L) != 0L) {
            this.handleEditText.setText(handle);
        }
        if ((dirtyFlags & 0x1028L) != 0L) {
            ZEditTextFinal handleField = this.handleEditText;
            // When editable, the inner edit text is made focusable and enabled and uses the normal
            // text colour. Otherwise focus is removed, disableInput is called and the text turns
            // grey.
            if (handleEditable) {
                handleField.binding.editText.setFocusable(true);
                handleField.binding.editText.setEnabled(true);
                handleField.binding.editText.setTextColor(ResourceUtils.getColor(R.color.z_text_color));
            } else {
                handleField.binding.editText.setFocusable(false);
                handleField.disableInput();
                handleField.binding.editText.setTextColor(ResourceUtils.getColor(R.color.z_color_grey));
            }
        }
        if ((dirtyFlags & 0x1108L) != 0L) {
            TextViewBindingAdapter.setText(this.nameEditText, name);
        }
        if ((dirtyFlags & 0x1808L) != 0L) {
            TextViewBindingAdapter.setText(this.emailText, email);
        }
        // Bit 0x1 is set when the overlay LiveData changes, so new overlay data reaches the
        // overlay view without rebinding the other views.
        if ((dirtyFlags & 0x1009L) != 0L) {
            BaseNitroOverlay overlayView = this.overlay;
            int overlayType = BaseNitroOverlay.OVERLAY_TYPE;
            overlayView.setItem(overlayData);
        }
        if ((dirtyFlags & 0x1208L) != 0L) {
            this.isdCodeText.setText(isdCode);
        }
        if ((dirtyFlags & 0x1408L) != 0L) {
            TextViewBindingAdapter.setText(this.phoneText, phone);
        }
        // Mask 0x100c covers the save-enabled LiveData bit 0x4, which onChangeUser also sets for
        // field id 482.
        if ((dirtyFlags & 0x100cL) != 0L) {
            this.saveButton.setEnabled(saveEnabled);
        }
        if ((dirtyFlags & 0x1088L) != 0L) {
            // Called with a null URL when the model is absent or has no photo. What is shown then
            // is up to ViewModelBindings.loadImage.
            ViewModelBindings.loadImage(profileImageUrl, this.profileImage);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any dirty bit, including the page header bit that no view block uses, counts as
            // pending.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough here, because 0x1000 already enables every
            // view block in executeBindings.
            dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 211 is accepted and reported as set, but the value is not stored, so nothing is bound
        // from it.
        if (211 == variableId) {
            PageHeaderViewModel pageHeaderViewModel = (PageHeaderViewModel) variable;
        }
        else if (699 == variableId) {
            setUser((EditProfileViewModel) variable);
        }
        else {
            // A false return tells the caller this binding has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot chosen at registration: 0 is the overlay LiveData, 2 is the
        // save-enabled LiveData, 3 is the model, and 1 is routed to the page header. An unknown
        // slot returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeUserOverlayData((MutableLiveData) object, fieldId);
            case 1 :
                return onChangePageHeaderViewModel((PageHeaderViewModel) object, fieldId);
            case 2 :
                return onChangeUserSaveEnabled((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeUser((EditProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUserOverlayData(MutableLiveData overlayData, int fieldId) {
        // Field id 0 is what data binding uses for a change to the whole object. For LiveData
        // every change arrives with this id, so each posted overlay value sets bit 0x1.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageHeaderViewModel(PageHeaderViewModel pageHeaderViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUserSaveEnabled(MutableLiveData saveEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUser(EditProfileViewModel user, int fieldId) {
        // Each field id of the model sets the bit whose mask refreshes one view. For example, 209
        // sets 0x10 for the handle text, 688 sets 0x100 for the name, and 159 sets 0x800 for the
        // email. Field id 0 sets 0x8 and so refreshes everything.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 209) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 160) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 647) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 688) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 378) {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized (this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 482) {
            // This model field reuses bit 0x4, the same bit as the save-enabled LiveData, so it
            // only re-reads that LiveData and updates the save button.
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // Returning false for any other field id means no rebind is requested.
        return false;
    }

    // Opens the media picker when no photo is set, otherwise shows the photo options
    public static class OnClickListenerImpl implements View.OnClickListener {
        /**
         * Set by executeBindings before the listener is attached to a view, and replaced whenever
         * the model changes.
         */
        public EditProfileViewModel value;

        @Override
        public final void onClick(View view) {
            EditProfileViewModel viewModel = value;
            // The label is chosen first and then compared with the add-photo label. With no image,
            // "add photo" matches and the picker opens. With an image, the edit-photo label is
            // compared instead and the other branch runs, unless the two strings are equal
            // ignoring case.
            if ((viewModel.userRepo.resource.data.getImage() != null ? ResourceUtils.getString(R.string.edit_photo)
                    : ResourceUtils.getString(R.string.add_photo)).equalsIgnoreCase(ResourceUtils.getString(R.string.add_photo))) {
                // A tracking record for the add-photo tap is built and sent before the picker
                // opens.
                TrackingRecord.TrackingRecordBuilder trackingBuilder = new TrackingRecord.TrackingRecordBuilder();
                trackingBuilder.name = "profile_change_photo";
                trackingBuilder.category = "edit_profile";
                trackingBuilder.label = "tapped_add_profile_photo";
                trackingBuilder.value = "";
                trackingBuilder.source = "button_tap";
                trackingBuilder.send();
                // The model's listener is cast to EditProfileActivity, so this click throws if the
                // model was created with any other listener.
                ComponentActivity activity = (EditProfileActivity) viewModel.listener;
                Intent intent = new Intent(activity, SelectMediaActivity.class);
                intent.putExtra("source", SelectMediaSource.EDIT_PROFILE);
                // 850 is the request code, which the activity's result handling must use to match
                // this pick.
                activity.startActivityForResult(intent, 850);
            } else {
                EditProfileActivity activity = (EditProfileActivity) viewModel.listener;
                try {
                    // Keyboard hiding and scheduling are in separate try blocks, so a failure in
                    // the first is logged and the task is still posted.
                    KeyboardUtils.hideKeyboard(activity);
                } catch (Exception e) {
                    ExceptionLogger.log(e);
                }
                try {
                    // A Handler built without arguments uses the looper of the current thread,
                    // here the UI thread handling the click. The task runs 200 ms later, after the
                    // keyboard hide has been requested.
                    new Handler().postDelayed(new DelayedRestartTask(activity), 200L);
                } catch (Exception e) {
                    ExceptionLogger.log(e);
                }
            }
        }
    }

    // Validates the form and uploads the changed profile
    public static class OnClickListenerImpl1 implements View.OnClickListener {
        public EditProfileViewModel value;

        @Override
        public final void onClick(View view) {
            EditProfileViewModel viewModel = value;
            // All reads below go through the activity's binding, not the model, so they check what
            // is on screen right now.
            EditProfileActivity activity = (EditProfileActivity) viewModel.listener;
            try {
                KeyboardUtils.hideKeyboard(activity);
            } catch (Exception e) {
                ExceptionLogger.log(e);
            }
            String message;
            boolean isValid;
            // The name is trimmed first, so a name of only spaces counts as blank. After trimming,
            // at least 3 characters are needed. For example, "  Al " trims to "Al", length 2, and
            // gives the min-length message formatted with 3.
            if (TextUtils.isEmpty(((EditProfileActivity) viewModel.listener).binding.nameEditText.getText().toString().trim())) {
                message = ResourceUtils.getString(R.string.name_cant_blank);
                isValid = false;
            } else if (((EditProfileActivity) viewModel.listener).binding.nameEditText.getText().toString().trim().length() >= 3) {
                message = "";
                isValid = true;
            } else {
                message = String.format(ResourceUtils.getString(R.string.name_min_length), Integer.valueOf(3));
                isValid = false;
            }
            // An empty phone is allowed, but a phone of 1 to 4 characters is rejected. For
            // example, "1234" fails and "12345" passes.
            int phoneLength = ((EditProfileActivity) viewModel.listener).binding.phoneText.getText().toString().trim().length();
            if (phoneLength > 0 && phoneLength < 5) {
                message = ResourceUtils.getString(R.string.invalid_number);
                isValid = false;
            }
            // An empty email is allowed, and so is text equal to the email label string. Anything
            // else must match the platform's email address pattern.
            String enteredEmail = ((EditProfileActivity) viewModel.listener).binding.emailText.getText().toString().trim();
            String emailPlaceholder = ResourceUtils.getString(R.string.email);
            if (enteredEmail.length() > 0 && !emailPlaceholder.equals(enteredEmail) && !Patterns.EMAIL_ADDRESS.matcher(enteredEmail).matches()) {
                message = ResourceUtils.getString(R.string.invalid_email);
                isValid = false;
            }
            // Each failing check overwrites message, so only the last failure is shown. For
            // example, a two-letter name with a three-digit phone shows only the invalid number
            // message, yet isValid is still false. matches("") is true only for an empty string.
            if (!message.matches("")) {
                Toast.makeText(((EditProfileActivity) viewModel.listener).getApplicationContext(), message, Toast.LENGTH_SHORT).show();
            }
            if (isValid) {
                EditProfileActivity checkActivity = (EditProfileActivity) viewModel.listener;
                // When the activity's noChanges flag is set, or name, phone, birthday, anniversary
                // and gender all equal the model's stored values, the screen just closes through
                // onBackPressed. Otherwise the profile is saved. City, handle, email and
                // description are not part of this comparison.
                if (!(checkActivity.noChanges || checkActivity.binding.nameEditText.getText().equals(checkActivity.viewModel.name)
                        && checkActivity.binding.phoneText.getText().equals(checkActivity.viewModel.phone)
                        && checkActivity.binding.birthdateEditText.getText().equals(checkActivity.viewModel.birthday)
                        && checkActivity.binding.anniversaryEditText.getText().equals(checkActivity.viewModel.anniversary)
                        && String.valueOf(checkActivity.binding.genderSpinner.getSelectedItem()).equals(checkActivity.viewModel.gender))) {
                    EditProfileActivity saveActivity = (EditProfileActivity) viewModel.listener;
                    // The progress view is shown here and is not hidden anywhere in this method,
                    // so hiding it is left to whatever handles the upload result.
                    saveActivity.binding.progressContainer.setVisibility(View.VISIBLE);
                    // The form values are gathered into EditProfileData first, so every later step
                    // reads from that one snapshot instead of the views.
                    EditProfileData.Builder builder = new EditProfileData.Builder(saveActivity.binding.nameEditText.getText().toString(),
                            saveActivity.binding.handleEditText.getText());
                    builder.city = saveActivity.binding.cityEditText.getText();
                    builder.birthday = saveActivity.binding.birthdateEditText.getText().toString();
                    builder.anniversary = saveActivity.binding.anniversaryEditText.getText().toString();
                    builder.gender = String.valueOf(saveActivity.binding.genderSpinner.getSelectedItem());
                    builder.phone = saveActivity.binding.phoneText.getText().toString();
                    builder.email = saveActivity.binding.emailText.getText().toString();
                    builder.description = saveActivity.binding.descriptionEditText.getText();
                    EditProfileData data = new EditProfileData(builder);
                    viewModel.userRepo.resource.data.setName(data.getName());
                    viewModel.userRepo.resource.data.setHandle(data.getHandle());
                    String birthday = data.getBirthday();
                    // Birthday, anniversary and gender are written only into sections that exist.
                    // A missing section drops that value from the saved data.
                    if (viewModel.userRepo.resource.data.getBirthdaySection() != null) {
                        viewModel.userRepo.resource.data.getBirthdaySection().setText(birthday);
                    }
                    String anniversary = data.getAnniversary();
                    if (viewModel.userRepo.resource.data.getAnniversarySection() != null) {
                        viewModel.userRepo.resource.data.getAnniversarySection().setText(anniversary);
                    }
                    String gender = data.getGender();
                    if (viewModel.userRepo.resource.data.getGenderSection() != null) {
                        viewModel.userRepo.resource.data.getGenderSection().setText(gender);
                    }
                    viewModel.userRepo.resource.data.setCity(data.getCity());
                    viewModel.userRepo.resource.data.setDescription(data.getDescription());
                    viewModel.userRepo.resource.data.setPhone(data.getPhone());
                    viewModel.userRepo.resource.data.setEmail(data.getEmail());
                    viewModel.userRepo.resource.data.setCityId(viewModel.cityId);
                    // The new name and an update-called flag are stored in preferences before the
                    // network call, so they are written even if the upload later fails.
                    BasePreferencesManager.putString("username", data.getName());
                    BasePreferencesManager.putBoolean("is_profile_update_called", true);
                    com.application.zomato.user.EditProfileModel uploadModel = viewModel.userRepo;
                    UploadManager uploadManager = UploadManager.getInstance();
                    // The eight slots are, in order: name, birthday, anniversary, gender id,
                    // phone, email, birthday hint and anniversary hint. A missing section or text
                    // becomes an empty string.
                    String[] fields = new String[8];
                    fields[0] = uploadModel.resource.data.getName();
                    fields[1] = uploadModel.resource.data.getBirthdaySection() != null
                            && uploadModel.resource.data.getBirthdaySection().getText() != null
                            ? uploadModel.resource.data.getBirthdaySection().getText() : "";
                    fields[2] = uploadModel.resource.data.getAnniversarySection() != null
                            && uploadModel.resource.data.getAnniversarySection().getText() != null
                            ? uploadModel.resource.data.getAnniversarySection().getText() : "";
                    // Gender is sent as the id of the option whose text matches the selected gender
                    String genderId = "";
                    if (uploadModel.resource.data.getGenderSection() != null
                            && uploadModel.resource.data.getGenderSection().getOptions() != null) {
                        // The scan stops at the first option whose text equals the saved gender.
                        // For example, with options (id "1", "Male") and (id "2", "Female") and
                        // gender "Female", the id is "2". If no option matches, the id stays empty
                        // and gender is not sent.
                        Iterator<Option> iterator = uploadModel.resource.data.getGenderSection().getOptions().iterator();
                        while (iterator.hasNext()) {
                            Option option = iterator.next();
                            if (uploadModel.resource.data.getGender().equals(option.getText())) {
                                genderId = option.getId();
                                break;
                            }
                        }
                    }
                    fields[3] = genderId;
                    fields[4] = uploadModel.resource.data.getPhone();
                    fields[5] = uploadModel.resource.data.getEmail();
                    fields[6] = uploadModel.resource.data.getBirthdaySection() != null
                            && uploadModel.resource.data.getBirthdaySection().getHint() != null
                            ? uploadModel.resource.data.getBirthdaySection().getHint() : "";
                    fields[7] = uploadModel.resource.data.getAnniversarySection() != null
                            && uploadModel.resource.data.getAnniversarySection().getHint() != null
                            ? uploadModel.resource.data.getAnniversarySection().getHint() : "";
                    // The slots are copied into named locals only so the parameter map below reads
                    // clearly.
                    String nameValue = fields[0];
                    String birthdayValue = fields[1];
                    String anniversaryValue = fields[2];
                    String genderValue = fields[3];
                    String phoneValue = fields[4];
                    String emailValue = fields[5];
                    String birthdayHint = fields[6];
                    String anniversaryHint = fields[7];
                    // Only non-empty values become request parameters, so clearing a field in the
                    // form does not send an empty value for it.
                    HashMap<String, String> params = new HashMap<>();
                    if (!"".equals(nameValue)) {
                        params.put("name", nameValue);
                    }
                    // A birthday or anniversary equal to its section hint is left out. This way
                    // the hint text itself is not sent as a date.
                    if (!"".equals(birthdayValue) && !birthdayHint.equals(birthdayValue)) {
                        params.put("birthday", birthdayValue);
                    }
                    if (!"".equals(anniversaryValue) && !anniversaryValue.equals(anniversaryHint)) {
                        params.put("anniversary", anniversaryValue);
                    }
                    if (!"".equals(genderValue)) {
                        params.put("gender", genderValue);
                    }
                    if (!"".equals(phoneValue)) {
                        params.put("mobile", phoneValue);
                    }
                    if (!"".equals(emailValue)) {
                        params.put("email", emailValue);
                    }
                    // The request is sent asynchronously with the default network headers.
                    // ProfileUploadCallback receives the same six values that were sent, for
                    // handling the response.
                    HashMap headers = NetworkUtils.getDefaultHeaders();
                    UploadManager.getProfileService().updateUserInfo(UrlUtils.getBaseUrl(null) + "gw/user/info", params, headers)
                            .enqueue(new ProfileUploadCallback(uploadManager, nameValue, birthdayValue, anniversaryValue,
                                    genderValue, phoneValue, emailValue));
                } else {
                    ((EditProfileActivity) viewModel.listener).onBackPressed();
                }
            }
        }
    }

    // Opens two-factor verification when profile data is loaded, otherwise phone verification
    public static class OnClickListenerImpl2 implements View.OnClickListener {
        public EditProfileViewModel value;

        @Override
        public final void onClick(View view) {
            EditProfileActivity activity = (EditProfileActivity) value.listener;
            Bundle bundle = new Bundle();
            // The branch depends on whether the activity's model has profile data loaded, not on
            // anything typed in the form.
            EditProfileData profileData = activity.viewModel.profileData;
            String emptyIsd = "";
            if (profileData != null) {
                Intent intent = new Intent(activity, Profile2FAActivity.class);
                bundle.putString("entity_type", "phone");
                bundle.putSerializable("user_data", profileData);
                intent.putExtras(bundle);
                // 4105 is the request code shared with the email listener, so both return through
                // the same result path in the activity.
                activity.startActivityForResult(intent, 4105);
                // The tracking label is add_phone when the phone field is empty and edit_phone
                // otherwise.
                Jumbo.trackEvent("edit_phone_number_tapped", "edit_profile_page",
                        TextUtils.isEmpty(activity.binding.phoneText.getText().toString()) ? "add_phone" : "edit_phone", "", "button_tap");
            } else {
                Intent intent = new Intent(activity, PhoneVerificationActivity.class);
                // The phone verification screen receives the number as currently shown in the
                // form.
                bundle.putString("PHONE_NUMBER_BUNDLE_KEY", activity.binding.phoneText.getText().toString());
                EditProfileViewModel viewModel = activity.viewModel;
                Pair isdPair;
                String isdCode;
                if (viewModel != null && (isdPair = viewModel.countryCodePair) != null) {
                    isdCode = (String) isdPair.second;
                } else {
                    isdCode = "";
                }
                // The leading plus sign is dropped. For example, "+91" becomes "91". A bare "+", a
                // code without "+", or null gives an empty string.
                bundle.putString("PHONE_NUMBER_ISD_BUNDLE_KEY",
                        isdCode != null && isdCode.startsWith("+") && isdCode.length() > 1
                        ? isdCode.substring(1, isdCode.length()) : emptyIsd);
                EditProfileViewModel countryViewModel = activity.viewModel;
                Pair countryPair;
                int countryId;
                // The pair's first element is unboxed as the country id, and 0 is used when there
                // is no model or no pair.
                if (countryViewModel != null && (countryPair = countryViewModel.countryCodePair) != null) {
                    countryId = (Integer) countryPair.first;
                } else {
                    countryId = 0;
                }
                bundle.putInt("COUNTRY_ID_BUNDLE_KEY", countryId);
                bundle.putInt("VERIFICATION_TYPE_KEY", 2);
                intent.putExtras(bundle);
                // 2020 is the request code for this verification flow, separate from the 4105 used
                // by the two-factor screen.
                activity.startActivityForResult(intent, 2020);
                // Unlike the two-factor branch, this branch tracks the event with the model's
                // tracking source and the phone text itself.
                ZTracker.trackProfileEvent("edit_phone_number_tapped", activity.viewModel.getTrackingSource(),
                        activity.binding.phoneText.getText().toString(), "", "", "", "");
            }
        }
    }

    // Opens two-factor verification for the email once profile data is loaded
    public static class OnClickListenerImpl3 implements View.OnClickListener {
        public EditProfileViewModel value;

        @Override
        public final void onClick(View view) {
            EditProfileActivity activity = (EditProfileActivity) value.listener;
            EditProfileData profileData = activity.viewModel.profileData;
            // When profile data has not been loaded, the tap does nothing: no screen opens and
            // nothing is tracked.
            if (profileData != null) {
                Intent intent = new Intent(activity, Profile2FAActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("entity_type", "email");
                bundle.putSerializable("user_data", profileData);
                intent.putExtras(bundle);
                // The two-factor screen is told which value to verify through entity_type, here
                // "email", and gets the loaded profile data along with it.
                activity.startActivityForResult(intent, 4105);
                // The tracking label is add_email when the email field is empty and edit_email
                // otherwise.
                Jumbo.trackEvent("edit_email_tapped", "edit_profile_page",
                        TextUtils.isEmpty(activity.binding.emailText.getText().toString()) ? "add_email" : "edit_email", "", "button_tap");
            }
        }
    }
}
