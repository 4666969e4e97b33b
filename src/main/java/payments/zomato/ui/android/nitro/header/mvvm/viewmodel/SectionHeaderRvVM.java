package payments.zomato.ui.android.nitro.header.mvvm.viewmodel;

import payments.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import payments.zomato.ui.android.nitro.header.mvvm.data.SectionHeaderRvData;

/**
 * A View Model holding section header data.
 * @param <T> type data for binding data to the view
 */
public class SectionHeaderRvVM<T extends SectionHeaderRvData> extends ItemViewModel<T> {

    public interface Callback {

    }

    /**
     * Null unless the data constructor is used.
     */
    public T data;

    public SectionHeaderRvVM(T data) {
        this.data = data;
    }

    public SectionHeaderRvVM() {

    }

    /**
     * The callback is not stored.
     */
    public SectionHeaderRvVM(Callback callback) {

    }

}
