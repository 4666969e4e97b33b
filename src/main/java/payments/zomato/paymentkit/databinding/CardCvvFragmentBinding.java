/*
 * Abstract data-binding holder for a card CVV entry layout: the constructor stores eleven views,
 * from the icon and texts through the OTP-style CVV input and error text to the save-card
 * checkbox, submit button and footer. Subclasses store the view model through setViewModel, and
 * getViewModel reads it back.
 */
package payments.zomato.paymentkit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZCheckBox;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

import payments.zomato.atoms.PaymentsButtonWithLoader;
import payments.zomato.atoms.PaymentsOtpEditText;
import payments.zomato.paymentkit.cards.recachecard.CardCVVViewModel;

public abstract class CardCvvFragmentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ZIconFontTextView iconView;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final PaymentsOtpEditText cvvInput;
    /**
     * Public and non-final so implementations can assign it in setViewModel; getViewModel returns
     * it unchanged.
     */
    public CardCVVViewModel mViewModel;
    @NonNull
    public final ZTextView helperText;
    @NonNull
    public final ZTextView errorText;
    @NonNull
    public final ZIconFontTextView infoIcon;
    @NonNull
    public final ZCheckBox saveCardCheckBox;
    @NonNull
    public final PaymentsButtonWithLoader submitButton;
    @NonNull
    public final ZTextView footerText;
    /**
     * Views are assigned by position, so callers must pass them in exactly the order of this
     * signature.
     */
    public CardCvvFragmentBinding(Object _bindingComponent, View _root, LinearLayout linearLayout, ZIconFontTextView iconView, ZTextView titleText, ZTextView subtitleText, PaymentsOtpEditText cvvInput, ZTextView helperText, ZTextView errorText, ZIconFontTextView infoIcon, ZCheckBox saveCardCheckBox, PaymentsButtonWithLoader submitButton, ZTextView footerText) {
        // Reserves 3 local observable field slots for the implementing class.
        super(_bindingComponent, _root, 3);

        this.rootLayout = linearLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cvvInput = cvvInput;
        this.helperText = helperText;
        this.errorText = errorText;
        this.infoIcon = infoIcon;
        this.saveCardCheckBox = saveCardCheckBox;
        this.submitButton = submitButton;
        this.footerText = footerText;
    }

    public abstract void setViewModel(CardCVVViewModel cardCVVViewModel);

    public CardCVVViewModel getViewModel() {
        return mViewModel;
    }

}
