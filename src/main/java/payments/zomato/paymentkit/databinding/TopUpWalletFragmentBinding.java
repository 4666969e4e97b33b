/*
 * Abstract data-binding holder for a wallet top-up layout that keeps fifteen views (texts, several
 * buttons, a loader button, an input field, an image, an empty-state view and a Group) plus the
 * view model subclasses set. bind wraps an inflated view in TopUpPaymentMethodBinding.
 */
package payments.zomato.paymentkit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.atomiclib.atom.ZButton;
import com.zomato.ui.atomiclib.atom.ZRoundedImageView;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.molecules.ZTextInputField;

import payments.zomato.atoms.PaymentsButtonWithLoader;
import payments.zomato.molecules.PaymentsNoContentView;
import payments.zomato.paymentkit.topupwallet.viewmodel.TopUpWalletViewModel;

public abstract class TopUpWalletFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootLayout;
    public TopUpWalletViewModel mViewModel;
    @NonNull
    public final ZTextView titleText;
    @NonNull
    public final PaymentsNoContentView noContentView;
    /**
     * Setting this ConstraintLayout Group's visibility applies it to every view the Group
     * references.
     */
    @NonNull
    public final Group contentGroup;
    @NonNull
    public final ZButton primaryButton;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZRoundedImageView imageView;
    @NonNull
    public final ZTextView descriptionText;
    @NonNull
    public final PaymentsButtonWithLoader loaderButton;
    @NonNull
    public final ZTextInputField inputField;
    @NonNull
    public final ZButton secondaryButton;
    @NonNull
    public final ZButton tertiaryButton;
    @NonNull
    public final ZTextView errorText;
    @NonNull
    public final ZButton actionButton;
    @NonNull
    public final ZButton cancelButton;
    public static final int LAYOUT_ID = 0;
    /**
     * Views are assigned by position: the four ZTextViews become titleText, subtitleText,
     * descriptionText and errorText in that order, and the five ZButtons become primary,
     * secondary, tertiary, action and cancel. Passing views in another order would point fields at
     * the wrong views.
     */
    public TopUpWalletFragmentBinding(Object _bindingComponent, View _root, FrameLayout frameLayout, ZTextView zTextView, PaymentsNoContentView noContentView, Group group, ZButton zButton, ZTextView zTextView2, ZRoundedImageView zRoundedImageView, ZTextView zTextView3, PaymentsButtonWithLoader paymentsButtonWithLoader, ZTextInputField zTextInputField, ZButton zButton2, ZButton zButton3, ZTextView zTextView4, ZButton zButton4, ZButton zButton5) {
        // Reserves 12 local observable field slots for the implementing class.
        super(_bindingComponent, _root, 12);

        this.rootLayout = frameLayout;
        this.titleText = zTextView;
        this.noContentView = noContentView;
        this.contentGroup = group;
        this.primaryButton = zButton;
        this.subtitleText = zTextView2;
        this.imageView = zRoundedImageView;
        this.descriptionText = zTextView3;
        this.loaderButton = paymentsButtonWithLoader;
        this.inputField = zTextInputField;
        this.secondaryButton = zButton2;
        this.tertiaryButton = zButton3;
        this.errorText = zTextView4;
        this.actionButton = zButton4;
        this.cancelButton = zButton5;
    }

    public abstract void setViewModel(TopUpWalletViewModel topUpWalletViewModel);

    public TopUpWalletViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TopUpWalletFragmentBinding bind(@NonNull View view) {
        // Returns a TopUpPaymentMethodBinding, a subtype of this class, built with no binding
        // component.
        return new TopUpPaymentMethodBinding(null, view);
    }

}
