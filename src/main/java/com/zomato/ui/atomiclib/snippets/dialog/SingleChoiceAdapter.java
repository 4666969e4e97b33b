/*
 * Array adapter that shows each string as a label beside a radio button and tracks one selected
 * position. getView tags each row with its position and checks the button at selectedIndex. A row
 * tap reads the tag back, stores it, refreshes every row, then passes the position on through
 * selectionListener.
 */
package com.zomato.ui.atomiclib.snippets.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.application.zomato.R;
import com.zomato.android.zcommons.zcaller.PhoneCaller;
import com.zomato.ui.atomiclib.atom.ZTextView;
import com.zomato.ui.atomiclib.init.AtomicLibGlobals;

import java.util.ArrayList;
import java.util.List;

public final class SingleChoiceAdapter extends ArrayAdapter<String> {
    public ArrayList<String> items;
    public Context context;
    /**
     * Position of the selected row, where -1 means none; in that case getView leaves each radio
     * button's checked state as the reused view had it.
     */
    public int selectedIndex = -1;
    /**
     * State sets are matched in order: checked gives teal green, unchecked gives light grey, and
     * the empty set is the fallback, white.
     */
    public final ColorStateList checkTintList = new ColorStateList(
        new int[][]{
            new int[]{android.R.attr.state_checked},
            new int[]{-android.R.attr.state_checked},
            new int[]{}
        },
        new int[]{
            AtomicLibGlobals.getColor(R.color.sushi_color_teal_green),
            AtomicLibGlobals.getColor(R.color.color_light_grey),
            AtomicLibGlobals.getColor(R.color.sushi_white)
        }
    );

    public SelectionListener selectionListener;

    public SingleChoiceAdapter(Context context, int textViewResourceId,
                               List<String> objects, int pSelectedIndex) {

        super(context, textViewResourceId, objects);

        this.context = context;
        // The list passed in must be an ArrayList, or this cast throws ClassCastException.
        this.items = (ArrayList<String>) objects;
        this.selectedIndex = pSelectedIndex;
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.single_choice_radio_button, null);
        }

        AppCompatRadioButton rBtn = view.findViewById(R.id.radiobutton);
        // The radio button takes no focus or clicks, so taps fall through to the row's listener
        // set below.
        rBtn.setFocusable(false);
        rBtn.setClickable(false);
        rBtn.setFocusableInTouchMode(false);
        ZTextView label = view.findViewById(R.id.text_view);
        label.setText(items.get(position));
        // The click handler reads the position back from this tag because the view may be reused
        // for another row.
        view.setTag(position);
        
        rBtn.setButtonTintList(checkTintList);

        if (selectedIndex != -1) {
            rBtn.setChecked(position == selectedIndex);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View pSelectedView) {
                selectedIndex = (int) pSelectedView.getTag();
                // Rebinding every row moves the check mark from the old row to the new one.
                notifyDataSetChanged();

                // The cast chain assumes selectionListener is a SelectionForwarder wrapping a
                // PhoneCaller.ChoiceListener. Any other listener type throws
                // ClassCastException.
                if (selectionListener != null) {
                    // Store the chosen position on the screen that owns the dialog's action listener
                    ((PhoneCaller.ChoiceListener) ((SelectionForwarder) selectionListener).listener)
                            .getCaller().setSelectedIndex(position);
                }
            }
        });

        return view;
    }

    /**
     * Marker type with no methods; the click handler uses it only after casting.
     */
    public interface SelectionListener {
    }
}
