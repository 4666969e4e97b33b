package payments.zomato.ui.android.mvvm.viewmodel.recyclerview;

import payments.zomato.ui.android.mvvm.viewmodel.ViewModel;

/**
 * A View Model for RecyclerView's ViewHolder
 * @param <ITEM_T> param for the type of data to be shown in a view
 */
public abstract class ItemViewModel<ITEM_T> extends ViewModel {
    /**
     * Calls the int constructor of ViewModel, which ignores its argument.
     */
    public ItemViewModel() {
        super(0);
    }
}
