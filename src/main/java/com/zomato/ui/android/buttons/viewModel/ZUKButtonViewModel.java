package com.zomato.ui.android.buttons.viewModel;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.atomiclib.data.button.ButtonData;

/**
 * Row view model of a ZUKButton: holds the ButtonData and whether the button shows. A click is
 * passed to the interaction when it is a ClickListener (see ZUKButtonBindingImpl).
 */
public class ZUKButtonViewModel extends ItemViewModel {

    public ButtonData buttonData;

    /** False makes the button INVISIBLE (its space is kept). */
    public boolean isVisible = true;

    public ZUKButtonViewModel() {
    }

    public ZUKButtonViewModel(Interaction interaction) {
        super(interaction);
    }

    @Override
    public void setItem(Object item) {
        this.buttonData = item instanceof ButtonData ? (ButtonData) item : null;
        // Field 0 rebinds every property of the button.
        notifyChange();
    }

    public void setVisible(boolean visible) {
        this.isVisible = visible;
        notifyPropertyChanged(269);
    }

    public interface ClickListener extends Interaction {
        void onButtonClicked();
    }
}
