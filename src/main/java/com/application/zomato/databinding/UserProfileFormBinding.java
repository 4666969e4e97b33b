/*
 * Abstract binding for the user profile edit form that exposes the form's inputs, buttons,
 * overlay, bottom sheet, spinner and image views as final fields. It holds the
 * EditProfileViewModel as user, and setUser is left to the concrete class. The base class is told
 * that four local fields are observed.
 */
package com.application.zomato.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.EditProfileViewModel;
import com.zomato.ui.android.collectionViews.ZBottomSheetHouse;
import com.zomato.ui.android.nitro.editText.IsdEditText;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZCircularImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.atom.ZUKButton;

public abstract class UserProfileFormBinding extends ViewDataBinding {
    @NonNull
    public final ZCircularImageView profileImage;
    @NonNull
    public final ZBottomSheetHouse bottomSheet;
    @NonNull
    public final ZButton cancelButton;
    @NonNull
    public final EditText anniversaryEditText;
    @NonNull
    public final ZEditTextFinal handleEditText;
    @NonNull
    public final ZEditTextFinal cityEditText;
    @NonNull
    public final ZEditTextFinal descriptionEditText;
    @NonNull
    public final EditText nameEditText;
    @NonNull
    public final TextView phoneText;
    @NonNull
    public final ZTextView errorText;
    @NonNull
    public final View phoneButton;
    @NonNull
    public final ZButton emailButton;
    public EditProfileViewModel user;
    @NonNull
    public final NitroOverlay overlay;
    @NonNull
    public final Spinner genderSpinner;
    @NonNull
    public final IsdEditText isdCodeText;
    @NonNull
    public final EditText birthdateEditText;
    @NonNull
    public final FrameLayout progressContainer;
    @NonNull
    public final ZButton saveButton;
    @NonNull
    public final ZUKButton ukButton;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final View anchorView;
    
    /**
     * Arguments are stored strictly by position, not by parameter name: the first EditText goes to
     * anniversaryEditText and the second to birthdateEditText. The ZButton after cancelButton goes
     * to emailButton, and the TextView before saveButton goes to phoneText. Callers must pass
     * views in exactly this order, since several parameters share a type and a swap would still
     * compile.
     */
    public UserProfileFormBinding(final Object o, final View view, final EditText emailEditText, final EditText phoneEditText, final ZButton cancelButton, final ZButton doneButton, final ZEditTextFinal emailZEditText, final ZEditTextFinal nameZEditText, final ZEditTextFinal bioZEditText, final EditText nameEditText, final TextView genderText, final ZButton saveButton, final Spinner genderSpinner, final NitroOverlay overlay, final IsdEditText mobileEditText, final ZTextView errorText, final View hiddenlyView, final TextView usertypeText, final FrameLayout progressContainer, final ZBottomSheetHouse bottomSheet, final ZUKButton ukButton, final ZCircularImageView avatarImage, final View anchorView) {
        super(o, view, 4);
        this.anniversaryEditText = emailEditText;
        this.birthdateEditText = phoneEditText;
        this.cancelButton = cancelButton;
        this.emailButton = doneButton;
        this.handleEditText = emailZEditText;
        this.cityEditText = nameZEditText;
        this.descriptionEditText = bioZEditText;
        this.nameEditText = nameEditText;
        this.phoneText = genderText;
        this.saveButton = saveButton;
        this.genderSpinner = genderSpinner;
        this.overlay = overlay;
        this.isdCodeText = mobileEditText;
        this.errorText = errorText;
        this.phoneButton = hiddenlyView;
        this.emailText = usertypeText;
        this.progressContainer = progressContainer;
        this.bottomSheet = bottomSheet;
        this.ukButton = ukButton;
        this.profileImage = avatarImage;
        this.anchorView = anchorView;
    }
    
    public abstract void setUser(final EditProfileViewModel p0);
}
