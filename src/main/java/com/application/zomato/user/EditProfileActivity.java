/*
 * Shows the user's profile as an editable form and hands edits and verification results to
 * EditProfileViewModel. createIntent sends callers either here or to GenericFormActivity. onCreate
 * publishes a loading resource built from no data to the view model's repository, starts a user
 * fetch, then calls populateViews. populateViews returns early if viewModel.profileData is null;
 * otherwise it looks up the views, shows each section only when it is listed and has data, and
 * attaches watchers and listeners. The birthday and anniversary footers switch between "state1"
 * and "state2" text through two flags. onActivityResult writes OTP, location and photo results
 * back into the view model and notifies its bound properties.
 */
package com.application.zomato.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;
import com.application.zomato.app.AppFeatureFlags;
import com.application.zomato.app.ZomatoApp;
import com.application.zomato.brandreferral.view.ScreenObserver;
import com.application.zomato.databinding.UserProfileFormBinding;
import com.application.zomato.language.sideProfile.GenericFormActivity;
import com.application.zomato.user.profile.views.profile2fa.view.Otp2FAInitModel;
import com.application.zomato.user.usermanager.UserManager;
import com.application.zomato.user.usermanager.UserFetchListenerImpl;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.ordering.utils.OffersEventKey;
import com.zomato.android.locationkit.data.City;
import com.zomato.android.locationkit.data.Option;
import com.zomato.android.locationkit.data.ZomatoLocation;
import com.zomato.android.zmediakit.photos.photos.model.Photo;
import com.zomato.commons.events.EventBus;
import com.zomato.commons.events.EventMessage;
import com.zomato.commons.helpers.KeyboardUtils;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.Resource;
import com.zomato.restaurantkit.newRestaurant.data.user.DateFooterData;
import com.zomato.restaurantkit.newRestaurant.data.user.EditProfileData;
import com.zomato.restaurantkit.newRestaurant.uploadManager.manager.UploadManager;
import com.zomato.ui.android.mvvm.viewmodel.activity.ViewModelActivity;
import com.zomato.ui.android.utils.StatusBarHelper;
import com.zomato.ui.android.utils.ViewUtils;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.data.text.TextData;
import com.zomato.ui.atomiclib.data.text.ZTextData;
import com.zomato.ui.atomiclib.utils.EmojiInputFilter;
import com.zomato.ui.atomiclib.utils.ViewUtils2;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.zimageloader.ZImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Also serves as the gender spinner's selection listener and as the view model's listener for save
 * results.
 */
public class EditProfileActivity extends ViewModelActivity implements AdapterView.OnItemSelectedListener, EditProfileViewModel.EditProfileListener {

    public static final int DEFAULT_FLAG = 0;
    public UserProfileFormBinding binding;
    public EditProfileViewModel viewModel;
    public boolean isBirthdayFooterShown = false;
    /**
     * Chooses which anniversary footer updateAnniversaryFooter shows: false picks the "state1"
     * text, true the "state2" text.
     */
    public boolean isAnniversaryStateTwo = false;
    /**
     * Same role as isAnniversaryStateTwo for the birthday footer; in state two
     * updateBirthdayFooter also makes the anniversary section visible.
     */
    public boolean isBirthdayStateTwo = false;
    /**
     * Read by onItemSelected: when true, choosing position 0 of the gender spinner enables save
     * instead of disabling it.
     */
    public boolean isGenderSelectionSet = false;
    /**
     * Read by onItemSelected: when true, choosing position 0 leaves the save state as it is
     * instead of disabling it.
     */
    public boolean genderPreselected = false;
    public boolean hasChanges = false;
    /**
     * True when the form is known to hold no edits, so the save check skips comparing fields.
     */
    public boolean noChanges = false;
    public boolean isPhotoChanged = false;
    public boolean isDataChanged = false;

    /**
     * Because && binds tighter than ||, null params fall back to the app config flag, while
     * non-null params decide only by their "version" entry. For example, {"version":"v1"} opens
     * this screen even when the config flag is on.
     */
    public static Intent createIntent(Context context, HashMap<String, String> queryParams) {
        Intent intent;
        if (queryParams == null && ZomatoApp.instance.appConfig.isProfileV2Enabled() ||
                (queryParams != null && Objects.equals(queryParams.get("version"), "v2"))) {
            intent = new Intent(context, GenericFormActivity.class);
            // Only the generic form receives the query params, and they may be null here when the
            // config flag chose it.
            intent.putExtra(GenericFormActivity.queryParamsKey, queryParams);
        } else {
            intent = new Intent(context, EditProfileActivity.class);
        }

        // Both targets get the same trigger page, which createViewModel later copies into the view
        // model's tracking source.
        intent.putExtra("trigger_page", "Settings_page");
        return intent;
    }

    @Override
    public final void bindViewModel() {
        binding.setUser(viewModel);
    }

    @Override
    @NonNull
    public final ViewModel createViewModel(Bundle savedInstanceState) {
        // The field is set before returning, so bindViewModel and populateViews can use it.
        viewModel = new EditProfileViewModel(this);
        // Without the extra, trackingSource keeps whatever value the view model gave it.
        if (getIntent() != null && getIntent().getStringExtra("trigger_page") != null) {
            viewModel.trackingSource = getIntent().getStringExtra("trigger_page");
        }
        return viewModel;
    }

    public final void setFooterText(ZTextView zTextView, TextData textData) {
        // Renders the footer with sushi_grey_500 as its colour. Both footer updaters call it.
        ViewUtils2.bindTextData(zTextView, ZTextData.Companion.textData(21, textData, null, R.color.sushi_grey_500), 8, null);
    }

    public EditProfileData profileData = null;
    public ZCircularImageView userImageView = null;
    public LinearLayout nameLayout = null;
    public LinearLayout mobileLayout = null;
    public LinearLayout emailLayout = null;
    public LinearLayout birthdayLayout = null;
    public ZTextView birthdayHeaderView = null;
    public EditText birthdateEditText = null;
    public LinearLayout anniversaryLayout = null;
    public ZTextView anniversaryHeaderView = null;
    public EditText anniversaryEditText = null;
    public LinearLayout genderLayout = null;
    public ZTextView genderHeaderView = null;
    public ZButton phoneEditButton = null;
    public TextView phoneNumberView = null;
    public TextView emailView = null;
    public EditText usernameEditText = null;
    public ZTextView birthdayFooterView = null;
    public Spinner genderSpinner = null;
    public ZTextView anniversaryFooterView = null;

    public final void populateViews() {

        // The view fields below stay null until this runs, and both footer updaters depend on
        // birthdayFooterView, anniversaryFooterView and anniversaryLayout, so they must be called
        // only after these lookups.
        profileData = viewModel.profileData;
        if (profileData == null) {
            return;
        }

        anniversaryEditText = (EditText) findViewById(R.id.anniversary);
        birthdateEditText = (EditText) findViewById(R.id.birthdate);
        birthdayHeaderView = findViewById(R.id.birthdayHeader);
        anniversaryHeaderView = findViewById(R.id.anniversaryHeader);
        genderHeaderView = findViewById(R.id.genderHeader);
        userImageView = findViewById(R.id.user_snippet_image);
        nameLayout = (LinearLayout) findViewById(R.id.name_layout);
        mobileLayout = (LinearLayout) findViewById(R.id.mobile_layout);
        phoneEditButton = (ZButton) findViewById(R.id.edit);
        phoneNumberView = (TextView) findViewById(R.id.phonenumber);
        emailLayout = (LinearLayout) findViewById(R.id.email_layout);
        emailView = (TextView) findViewById(R.id.email);
        usernameEditText = (EditText) findViewById(R.id.edit_username);
        birthdayLayout = findViewById(R.id.birthday_layout);
        birthdayFooterView = findViewById(R.id.birthday_footer);
        anniversaryLayout = findViewById(R.id.anniversary_layout);
        anniversaryFooterView = findViewById(R.id.anniversary_footer);
        genderLayout = findViewById(R.id.gender_layout);
        genderSpinner = findViewById(R.id.gender_select);

        if (profileData.getImage() != null) {
            ZImageLoader.loadImageWithConfig(userImageView, profileData.getImage(), null);
        }

        EditProfileData data = viewModel.profileData;
        List<String> sections = data.getProfileSections();


        // Every section follows the same rule: it is shown only when getProfileSections lists its
        // key and its data is non-null; otherwise its whole layout is hidden.
        if (sections.contains("name") && data.getName() != null) {
            usernameEditText.addTextChangedListener(new PhoneTextWatcher(this));
        } else {
            nameLayout.setVisibility(View.GONE);
        }

        if (sections.contains("mobile") && data.getPhone() != null) {
            // An empty phone number relabels the edit button "add". A non-empty one keeps the
            // button's existing label.
            if (TextUtils.isEmpty(profileData.getPhone())) {
                phoneEditButton.setText(getResources().getString(R.string.add));
            }
            phoneNumberView.addTextChangedListener(new LocationTextWatcher(this));
        } else {
            mobileLayout.setVisibility(View.GONE);
        }

        if (sections.contains("email") && data.getEmail() != null) {
            if (TextUtils.isEmpty(profileData.getEmail())) {
                binding.emailButton.setText(getResources().getString(R.string.add));
            }
            emailView.addTextChangedListener(new NameTextWatcher2(this));
        } else {
            emailLayout.setVisibility(View.GONE);
        }

        if (sections.contains("birthday") && data.getBirthdaySection() != null) {
            if (profileData.getBirthdaySection().getHeader() != null) {
                birthdayHeaderView.setText(profileData.getBirthdaySection().getHeader());
            }
            // Runs before the birthday text check below. If the state-two footer shows the
            // anniversary layout, the empty-birthday branch can still hide it again.
            updateBirthdayFooter();
            // The watcher is attached before the saved birthday is filled in, so that initial
            // setText also reaches BirthdayTextWatcher.
            birthdateEditText.addTextChangedListener(new BirthdayTextWatcher(this));
            birthdateEditText.setOnClickListener(new BirthdayClickListener(this));
            birthdateEditText.setEnabled(true);
            // The anniversary field is filled only when a birthday exists. With no birthday, the
            // birthday hint is shown and the anniversary section is hidden.
            if (profileData.getBirthdaySection().getText() != null &&
                    !(profileData.getBirthdaySection().getText().equals(""))) {
                birthdateEditText.setText(profileData.getBirthdaySection().getText());
                //check for anniversary text
                if (profileData.getAnniversarySection() == null) {
                    // no anniversary section to fill in
                } else if (TextUtils.isEmpty(profileData.getAnniversarySection().getText())) {
                    if (!TextUtils.isEmpty(profileData.getAnniversarySection().getHint())) {
                        anniversaryEditText.setHint(profileData.getAnniversarySection().getHint());
                    }
                } else {
                    // This text is set before AnniversaryTextWatcher is attached further down, so
                    // the initial fill does not reach that watcher.
                    anniversaryEditText.setText(profileData.getAnniversarySection().getText());
                    updateAnniversaryFooter();
                }
            } else {
                birthdateEditText.setHint(profileData.getBirthdaySection().getHint());
                anniversaryLayout.setVisibility(View.GONE);
            }

            // A null isEditable is treated like false. This runs after the listeners are attached,
            // so it overrides them: the click is removed, the field is disabled and its text turns
            // grey.
            if (profileData.getBirthdaySection().isEditable() == null || profileData.getBirthdaySection().isEditable().equals(false)) {
                birthdateEditText.setOnClickListener(null);
                birthdateEditText.setEnabled(false);
                birthdateEditText.setTextColor(getResources().getColor(R.color.sushi_grey_500));
            }
        } else {
            birthdayLayout.setVisibility(View.GONE);
        }

        if (sections.contains("anniversary") && data.getAnniversarySection() != null) {

            // The rounded indigo background highlights the anniversary field. It is removed again
            // just below when a saved anniversary already exists.
            ViewUtils.setRoundedBackground(
                    ResourceUtils.getDimen(R.dimen.dimen_20),
                    ContextCompat.getColor(getBaseContext(), R.color.sushi_indigo_050),
                    anniversaryLayout);

            if (profileData.getAnniversarySection().getHeader() != null) {
                anniversaryHeaderView.setText(profileData.getAnniversarySection().getHeader());
            }
            anniversaryEditText.addTextChangedListener(new AnniversaryTextWatcher(this));
            anniversaryEditText.setOnClickListener(new AnniversaryClickListener(this));
            anniversaryEditText.setEnabled(true);
            if (profileData.getAnniversarySection().getText() != null &&
                    !(profileData.getAnniversarySection().getText().equals(""))) {
                anniversaryLayout.setBackground(null);
                anniversaryLayout.setPadding(0, 0, 0, 0);
            }


            // Same rule as the birthday field: null or false isEditable locks the field and greys
            // its text.
            if (profileData.getAnniversarySection().isEditable() == null ||
                    profileData.getAnniversarySection().isEditable().equals(false)) {
                anniversaryEditText.setOnClickListener(null);
                anniversaryEditText.setEnabled(false);
                anniversaryEditText.setTextColor(getResources().getColor(R.color.sushi_grey_500));
            }
        } else {
            anniversaryLayout.setVisibility(View.GONE);
        }

        if (sections.contains("gender") && data.getGenderSection() != null) {
            if (profileData.getGenderSection().getHeader() != null) {
                genderHeaderView.setText(profileData.getGenderSection().getHeader());
            }
            genderSpinner.setOnItemSelectedListener(this);

            // Spinner Drop down elements
            List<String> genderList = new ArrayList<>();

            // Builds the dropdown list. Entry 0 is the selected option's text, or the section hint
            // when nothing is selected; the remaining options follow in their original order. For
            // example, Male, Female (selected), Other gives [Female, Male, Other]. With none
            // selected and hint "Select", it gives [Select, Male, Female, Other].
            if (profileData.getGenderSection() != null && profileData.getGenderSection().getOptions() != null) {
                String selectedOption = null;
                for (Option option : profileData.getGenderSection().getOptions()) {
                    // If several options are flagged as selected, the last one wins.
                    if (option.isSelected() != null && option.isSelected().equals(true)) {
                        selectedOption = option.getText();
                    }

                }
                if (selectedOption == null) {
                    if (profileData.getGenderSection().getHint() != null) {
                        genderList.add(profileData.getGenderSection().getHint());
                    }
                } else {
                    genderList.add(selectedOption);
                }
                for (Option option : profileData.getGenderSection().getOptions()) {
                    // Skips every option whose text equals the selected one, so it is not listed
                    // twice.
                    if (!option.getText().equals(selectedOption)) {
                        genderList.add(option.getText());
                    }
                }
            }

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, R.layout.dropdown_item, genderList);

            // Drop down layout style
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            // attaching data adapter to spinner
            genderSpinner.setAdapter(dataAdapter);
        } else {
            genderLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Takes the last non-null "state1" and "state2" footers from the section's list and shows the
     * one matching isAnniversaryStateTwo, hiding the view when that one is absent. A null footer
     * list leaves the view untouched. Callers must ensure the anniversary section is non-null.
     */
    public final void updateAnniversaryFooter() {
        EditProfileData data = viewModel.profileData;
        if (data.getAnniversarySection().getFooters() != null) {
            TextData anniversaryFooter1 = null;
            TextData anniversaryFooter2 = null;
            for (DateFooterData dateFooterData : data.getAnniversarySection().getFooters()) {
                if (dateFooterData.getState() != null && dateFooterData.getState().equals("state1") &&
                        dateFooterData.getData() != null) {
                    anniversaryFooter1 = dateFooterData.getData();
                } else if (dateFooterData.getState() != null && dateFooterData.getState().equals("state2") &&
                        dateFooterData.getData() != null) {
                    anniversaryFooter2 = dateFooterData.getData();
                }
            }

            if (!isAnniversaryStateTwo && anniversaryFooter1 != null) {
                anniversaryFooterView.setVisibility(View.VISIBLE);
                setFooterText(anniversaryFooterView, anniversaryFooter1);
            } else if (isAnniversaryStateTwo && anniversaryFooter2 != null) {
                anniversaryFooterView.setVisibility(View.VISIBLE);
                setFooterText(anniversaryFooterView, anniversaryFooter2);
            } else {
                anniversaryFooterView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes a View so it can be wired as a click handler; it behaves exactly like the back button.
     */
    public void goBack(View view) {
        onBackPressed();
    }

    /**
     * Same selection as updateAnniversaryFooter, but in state two it also reveals the anniversary
     * section. Callers must ensure the birthday section is non-null.
     */
    public final void updateBirthdayFooter() {
        EditProfileData data = viewModel.profileData;
        if (data.getBirthdaySection().getFooters() != null) {
            TextData birthdayFooter1 = null;
            TextData birthdayFooter2 = null;
            for (DateFooterData dateFooterData : data.getBirthdaySection().getFooters()) {
                if (dateFooterData.getState() != null && dateFooterData.getState().equals("state1") &&
                        dateFooterData.getData() != null) {
                    birthdayFooter1 = dateFooterData.getData();
                } else if (dateFooterData.getState() != null && dateFooterData.getState().equals("state2") &&
                        dateFooterData.getData() != null) {
                    birthdayFooter2 = dateFooterData.getData();
                }
            }

            if (!isBirthdayStateTwo && birthdayFooter1 != null) {
                birthdayFooterView.setVisibility(View.VISIBLE);
                setFooterText(birthdayFooterView, birthdayFooter1);
            } else if (isBirthdayStateTwo && birthdayFooter2 != null) {
                birthdayFooterView.setVisibility(View.VISIBLE);
                setFooterText(birthdayFooterView, birthdayFooter2);
                anniversaryLayout.setVisibility(View.VISIBLE);
            } else {
                birthdayFooterView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 holds the hint or the preselected option, and its text is stored as the
        // gender just like any other entry.
        String selectedItem = parent.getItemAtPosition(position).toString();
        viewModel.profileData.setGender(selectedItem);
        // Save rules: at position 0 with neither flag set, save is disabled; at position 0 with
        // only genderPreselected set, it is unchanged; at any other position, or with
        // isGenderSelectionSet, it is enabled.
        if (position == 0 && !isGenderSelectionSet) {
            if (!genderPreselected) {
                viewModel.setSaveEnabled(false);
            }
        } else {
            viewModel.setSaveEnabled(true);
        }

        // Tracked on every selection callback, including ones that land on position 0.
        Jumbo.trackEvent(
                "edit_gender_tapped",
                "edit_profile_page",
                "add_gender",
                "",
                "button_tap"
        );
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        // result of the two-factor OTP verification
        if (requestCode == 4105) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                Otp2FAInitModel retrievedData = (Otp2FAInitModel) data.getSerializableExtra("otp_2fa_init_model");
                // When the result carries an email, only the email is applied and any phone in the
                // same result is ignored.
                if (!TextUtils.isEmpty(retrievedData.getEmail())) {
                    EditProfileViewModel model = viewModel;
                    // The new email goes into the view model field, its bound property and the
                    // repository's cached resource data. The cached user is then refreshed through
                    // ProfileUserUpdater.
                    String newEmail = model.email = retrievedData.getEmail();
                    model.notifyPropertyChanged(159);
                    model.userRepo.resource.data.setEmail(newEmail);
                    EditProfileModel userRepo = model.userRepo;
                    UserManager.INSTANCE.getCachedUserWithCallback(new ProfileUserUpdater(userRepo));
                    // The label reads "add" when the email is still empty and "change" otherwise.
                    binding.emailButton.setText(TextUtils.isEmpty(viewModel.email) ? ResourceUtils.getString(R.string.add) : ResourceUtils.getString(R.string.change));
                } else if (!TextUtils.isEmpty(retrievedData.getPhone())) {
                    EditProfileViewModel model = viewModel;
                    // The verified phone number is stored in model.photoUrl, and the bound
                    // property is notified so the form redraws.
                    model.photoUrl = retrievedData.getPhone();
                    model.notifyPropertyChanged(378);
                    // The ISD code gets a leading "+", so an ISD code of 1 becomes "+1".
                    viewModel.setCountryCodePair(new Pair<>(retrievedData.getCountryId(),
                            "+" + retrievedData.getIsdCode()));
                    binding.cancelButton.setText(viewModel.getPhotoButtonText());
                }
                // Runs after either branch, and also when the result has neither an email nor a
                // phone.
                UserManager.INSTANCE.fetchUser(false);
            }
        // result of the location picker
        } else if (requestCode == 17011) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                Jumbo.trackEvent("selected_location", "edit_profile_page", "", "", "button_tap");
                ZomatoLocation zomatoLocation = (ZomatoLocation) data.getExtras().getSerializable("extra_zomato_location");
                if (zomatoLocation != null) {
                    City city = zomatoLocation.getCity();
                    if (city != null) {
                        viewModel.cityId = city.getId();
                        EditProfileViewModel model = viewModel;
                        String cityName = city.getName();
                        String currentLocation = model.city;
                        if (currentLocation != null && cityName != null) {
                            // Save is enabled only when the picked city name differs from the
                            // current one. If either name is null, the save state is left
                            // unchanged.
                            model.setSaveEnabled(!currentLocation.equals(cityName));
                        }
                        model.city = cityName;
                        model.notifyPropertyChanged(99);
                    }
                }
            }
        // result of the profile picture picker
        } else if (requestCode == 850) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<Photo> photoList = (ArrayList<Photo>) data.getSerializableExtra("selected_media_photo_list");
                // Only the first picked photo is uploaded. The progress container stays visible
                // until something hides it, such as onProfileUpdated or onUpdateFailed.
                if (!ListUtils.isNullOrEmpty(photoList)) {
                    String imageUri = photoList.get(0).getImageUri();
                    UploadManager.getInstance().uploadProfilePic(imageUri);
                    binding.progressContainer.setVisibility(View.VISIBLE);
                }
            }
        // result of the phone number OTP verification
        } else if (requestCode == 2020) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // All three extras must be present; otherwise the phone result is dropped and no
                // user refresh happens.
                if (data.hasExtra("OTP_VERIFIED_PHONE_BUNDLE_KEY") &&
                        data.hasExtra("OTP_VERIFIED_COUNTRY_ID_BUNDLE_KEY") &&
                        data.hasExtra("OTP_VERIFIED_COUNTRY_CODE_BUNDLE_KEY")) {
                    EditProfileViewModel model = viewModel;
                    model.photoUrl = data.getStringExtra("OTP_VERIFIED_PHONE_BUNDLE_KEY");
                    model.notifyPropertyChanged(378);
                    viewModel.setCountryCodePair(new Pair<>(data.getIntExtra("OTP_VERIFIED_COUNTRY_ID_BUNDLE_KEY", 1),
                            data.getStringExtra("OTP_VERIFIED_COUNTRY_CODE_BUNDLE_KEY")));
                    binding.cancelButton.setText(viewModel.getPhotoButtonText());
                    UserManager.INSTANCE.fetchUser(false);
                }
            }
        }
    }

    @Override
    @NonNull
    public final ViewDataBinding createBinding() {
        // onCreate reads binding right after super.onCreate, so this binding must already exist by
        // then.
        binding = (UserProfileFormBinding) DataBindingUtil.setContentView(this, R.layout.activity_edit_profile);
        return binding;
    }

    @Override
    public final void onBackPressed() {
        // The offers event is posted before the screen closes.
        EventBus.INSTANCE.post(new EventMessage(OffersEventKey.INSTANCE, null));
        // A failure to hide the keyboard is only logged, so finish still runs.
        try {
            KeyboardUtils.hide(this);
        } catch (Exception e) {
            ExceptionLogger.log(e);
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        showTitle(getResources().getString(R.string.complete_your_profile));

        // Tracks the load with the trigger page, or an empty string when that extra is missing.
        Jumbo.trackEvent("Edit Profile load", (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("trigger_page")) ?
                getIntent().getStringExtra("trigger_page") : "", "", "", "passive");

        // Keeps emoji out of the name field.
        binding.nameEditText.setFilters(new InputFilter[]{new EmojiInputFilter()});
        viewModel.overlayData.observe(this, new ScreenObserver(this, 10));
        // publish the locally built profile first, then fetch the latest one
        EditProfileModel userRepo = viewModel.userRepo;
        // Seeding the repository with data built from null lets observers receive a loading state
        // before the fetch returns.
        EditProfileData initialData = EditProfileModel.buildEditProfileData(null);
        userRepo.onProfileResourceChanged(Resource.Companion.loading(initialData));
        new UserFetchListenerImpl().fetchUser(new ProfileUpdateCallback(userRepo));
        // Runs right after the fetch starts, so it uses whatever profileData holds at this moment
        // and does nothing if that is still null.
        populateViews();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The toolbar's home arrow goes through the same path as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    // The save's progress is hidden and the server's message, when there is one, is shown for
    // both outcomes.
    @Override
    public final void onProfileUpdated(String message) {
        binding.progressContainer.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onUpdateFailed(String message) {
        binding.progressContainer.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
