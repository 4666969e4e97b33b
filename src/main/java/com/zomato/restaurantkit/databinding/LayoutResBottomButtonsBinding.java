/*
 * View binding for a row of five buttons: bind finds each button view by id under the root, binds
 * it through LayoutResBottomButtonBinding.bind, and passes the five results in order to the
 * constructor.
 */
package com.zomato.restaurantkit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.application.zomato.R;

/**
 * Holds the restaurant page's bottom bar of five buttons, each an included button layout.
 */
public final class LayoutResBottomButtonsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutResBottomButtonBinding button1;

    @NonNull
    public final LayoutResBottomButtonBinding button2;

    @NonNull
    public final LayoutResBottomButtonBinding button3;

    @NonNull
    public final LayoutResBottomButtonBinding button4;

    @NonNull
    public final LayoutResBottomButtonBinding button5;

    public LayoutResBottomButtonsBinding(@NonNull LinearLayout rootView, @NonNull LayoutResBottomButtonBinding button1, @NonNull LayoutResBottomButtonBinding button2, @NonNull LayoutResBottomButtonBinding button3, @NonNull LayoutResBottomButtonBinding button4, @NonNull LayoutResBottomButtonBinding button5) {
        this.rootView = rootView;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.button4 = button4;
        this.button5 = button5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutResBottomButtonsBinding bind(@NonNull View rootView) {
        // The array order sets which field each view fills: ids[0] becomes button1, and so on up
        // to ids[4] as button5.
        int[] ids = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5};
        LayoutResBottomButtonBinding[] buttons = new LayoutResBottomButtonBinding[ids.length];
        for (int i = 0; i < ids.length; i++) {
            View buttonView = ViewBindings.findChildViewById(rootView, ids[i]);
            // The search stops at the first missing id: if button3 is absent, the exception names
            // button3 and the two buttons already bound are dropped.
            if (buttonView == null) {
                String missingId = rootView.getResources().getResourceName(ids[i]);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            // Each button view must itself hold a divider and a button container, or this inner
            // bind throws its own NullPointerException naming that view.
            buttons[i] = LayoutResBottomButtonBinding.bind(buttonView);
        }
        // The root must be a LinearLayout for this cast to succeed.
        return new LayoutResBottomButtonsBinding((LinearLayout) rootView, buttons[0], buttons[1], buttons[2], buttons[3], buttons[4]);
    }
}
