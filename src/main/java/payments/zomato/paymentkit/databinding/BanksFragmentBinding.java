/*
 * Abstract data-binding holder for a bank list screen that keeps the root layout, search view,
 * list and empty-state view. BanksFragmentBindingImpl implements setViewModel by storing the model
 * and scheduling a rebind, and getViewModel returns whatever was last stored.
 */
package payments.zomato.paymentkit.databinding;

import android.view.View;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import payments.zomato.molecules.PaymentsNoContentView;
import payments.zomato.paymentkit.banksv2.BankOptionsViewModel;

public abstract class BanksFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final SearchView searchView;
    public BankOptionsViewModel mViewModel;
    @NonNull
    public final PaymentsNoContentView noContentView;
    public static final int LAYOUT_ID = 0;
    @NonNull
    public final RecyclerView banksList;
    public BanksFragmentBinding(Object _bindingComponent, View _root, ConstraintLayout constraintLayout, SearchView searchView, RecyclerView recyclerView, PaymentsNoContentView noContentView) {
        // Two local field slots match the two LiveData values BanksFragmentBindingImpl observes.
        super(_bindingComponent, _root, 2);

        this.rootLayout = constraintLayout;
        this.searchView = searchView;
        this.banksList = recyclerView;
        this.noContentView = noContentView;
    }

    public abstract void setViewModel(BankOptionsViewModel bankOptionsViewModel);

    public BankOptionsViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BanksFragmentBinding bind(@NonNull View view) {
        // Builds the implementation directly, with a null binding component.
        return new BanksFragmentBindingImpl(null, view);
    }

}
