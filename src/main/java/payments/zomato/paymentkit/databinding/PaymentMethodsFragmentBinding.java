/*
 * Abstract data-binding holder for a payment options screen with a root layout, a list and an
 * empty-state view; PaymentMethodsFragmentBindingImpl stores the view model and drives the
 * empty-state view. No getter is declared, so mViewModel is read directly.
 */
package payments.zomato.paymentkit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import payments.zomato.molecules.PaymentsNoContentView;
import payments.zomato.paymentkit.paymentmethodsv2.PaymentOptionsViewModel;

public abstract class PaymentMethodsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    public PaymentOptionsViewModel mViewModel;
    @NonNull
    public final PaymentsNoContentView noContentView;
    public static final int LAYOUT_ID = 0;
    @NonNull
    public final RecyclerView recyclerView;
    public PaymentMethodsFragmentBinding(Object _bindingComponent, View _root, ConstraintLayout constraintLayout, RecyclerView recyclerView, PaymentsNoContentView noContentView) {
        // Two local field slots match the two LiveData values the implementation observes.
        super(_bindingComponent, _root, 2);

        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
        this.noContentView = noContentView;
    }

    public abstract void setViewModel(PaymentOptionsViewModel PaymentOptionsViewModel);

}
