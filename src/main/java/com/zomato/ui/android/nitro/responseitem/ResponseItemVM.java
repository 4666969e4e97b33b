/*
 * Item view model for a response row made of a text, a list of checkable items with single or
 * multiple selection, and a text input. The full constructor normalises its input, notifies the
 * binding of each field, and wires a TextWatcher that copies typed text into inputText. setItem
 * later refills text, hint and items from a ResponseItemData. Each setter updates one flag and
 * notifies its binding.
 */
package com.zomato.ui.android.nitro.responseitem;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;

import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.buttonSet.ItemSelectionListener;
import com.zomato.ui.android.buttonSet.ZCheckboxGroup;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.atomiclib.utils.recyclerview.ItemViewModel;

import java.util.ArrayList;

public class ResponseItemVM<T extends ZCheckLabel.CheckableItem> extends ItemViewModel {

    public String text;
    public ArrayList<T> items;
    public boolean multiSelect;
    public boolean showDivider;
    public boolean enabled = true;
    public boolean dismissible;
    public View.OnClickListener clickListener;
    public boolean selected;
    public TextWatcher textWatcher;
    public String hint;
    public ItemSelectionListener<T> checkboxGroup;
    public boolean expanded;
    public int visibility;
    public String inputText;
    public boolean checked;
    public ZCheckboxGroup.CheckboxListener<T> checkboxGroupListener;

    /**
     * Leaves every field at its default, so enabled is true and items is null.
     */
    public ResponseItemVM() {
    }

    public ResponseItemVM(@NonNull String text, @NonNull ArrayList<T> items, boolean multiSelect, View.OnClickListener clickListener, boolean dismissible, OnResponseItemActionListener responseItemListener) {

        // An empty text hides the row and leaves text null instead of storing the empty string.
        if (text.isEmpty()) {
            visibility = View.GONE;
            notifyPropertyChanged(660);
        } else {
            this.text = text;
            notifyPropertyChanged(652);
        }

        // Null or empty items become a fresh empty list, so items is never null after this
        // constructor.
        if (!ListUtils.isNullOrEmpty(items)) {
            this.items = items;
            notifyPropertyChanged(449);
        } else {
            this.items = new ArrayList<T>(0);
            notifyPropertyChanged(449);
        }

        this.multiSelect = multiSelect;
        notifyPropertyChanged(318);
        this.dismissible = dismissible;
        notifyPropertyChanged(74);
        this.clickListener = clickListener;
        notifyPropertyChanged(608);
        selected = false;
        notifyPropertyChanged(533);

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the latest typed text in inputText; nothing here notifies the binding of
                // that change.
                inputText = s.toString();
            }
        };
        notifyPropertyChanged(360);

        // Rows built this way start expanded.
        setExpanded(true);

        enabled = true;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(83);
    }

    /**
     * Its BR id is not known here, so every bound property is refreshed.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
        notifyChange();
    }

    public final void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        notifyPropertyChanged(557);
    }

    @Override
    public final void setItem(Object item) {
        // The argument must be a ResponseItemData, or the cast throws ClassCastException. Unlike
        // the constructor, empty text does not hide the row and null items are stored as they are.
        // The hint is cleared.
        ResponseItemData data = (ResponseItemData) item;
        text = data.text;
        notifyPropertyChanged(652);
        hint = null;
        notifyPropertyChanged(432);
        items = data.items;
        notifyPropertyChanged(449);
    }

    public interface OnResponseItemActionListener {
        void onAction();
    }
}
