package com.application.zomato.settings.generic.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.settings.generic.data.EditTextItem;
import com.application.zomato.settings.generic.data.ListItem;
import com.application.zomato.settings.generic.data.ToggleTextItem;
import com.application.zomato.settings.generic.interfaces.SettingsListener;
import com.application.zomato.settings.generic.interfaces.TextChangeListener;
import com.application.zomato.settings.generic.interfaces.ToggleActionListener;
import com.application.zomato.settings.generic.viewHolders.ButtonViewHolder;
import com.application.zomato.settings.generic.viewHolders.CheckLabelListener;
import com.application.zomato.settings.generic.viewHolders.CheckLabelViewHolder;
import com.application.zomato.settings.generic.viewHolders.EditTextViewHolder;
import com.application.zomato.settings.generic.viewHolders.EditTextWatcher;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;

import java.util.ArrayList;

/**
 * Settings list: one row per ListItem, drawn by its type (0 an edit text, 7 a check label, any
 * other a button with the item's text). The listener gets text changes and check changes when
 * it implements the matching interface.
 */
public class SettingsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final SettingsListener listener;
    public ArrayList<ListItem> items = new ArrayList<>();

    public SettingsListAdapter(Context context, SettingsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Replaces the rows; a null list empties the adapter. */
    public void setData(ArrayList data) {
        items = data == null ? new ArrayList<ListItem>() : new ArrayList<ListItem>(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new EditTextViewHolder(inflater.inflate(R.layout.item_settings_edit_text, parent, false));
        } else if (viewType == 7) {
            return new CheckLabelViewHolder(inflater.inflate(R.layout.item_settings_check_label, parent, false));
        }
        return new ButtonViewHolder(inflater.inflate(R.layout.item_settings_button, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        String text = item.text == null ? "" : item.text.toString();
        if (holder instanceof EditTextViewHolder && item instanceof EditTextItem) {
            EditTextItem editTextItem = (EditTextItem) item;
            EditTextViewHolder editTextHolder = (EditTextViewHolder) holder;
            // The watcher is set after the text, so binding does not report a change.
            editTextHolder.editText.setTextWatcher(null);
            editTextHolder.editText.setText(text);
            editTextHolder.editText.setHint(editTextItem.hint);
            editTextHolder.editText.setTextWatcher(new EditTextWatcher(editTextItem,
                    listener instanceof TextChangeListener ? (TextChangeListener) listener : null));
        } else if (holder instanceof CheckLabelViewHolder && item instanceof ToggleTextItem) {
            ZCheckLabel checkLabel = ((CheckLabelViewHolder) holder).checkLabel;
            checkLabel.setOnCheckChangeListener(null);
            checkLabel.setT(new ZCheckLabel.SimpleCheckItem(text, null, ((ToggleTextItem) item).checked, false));
            checkLabel.setOnCheckChangeListener(new CheckLabelListener(
                    listener instanceof ToggleActionListener ? (ToggleActionListener) listener : null));
        } else if (holder instanceof ButtonViewHolder) {
            ((ButtonViewHolder) holder).button.setText(text);
        }
    }
}
