package com.application.zomato.settings.generic.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.settings.generic.data.EditTextItem;
import com.application.zomato.settings.generic.data.ListItem;
import com.application.zomato.settings.generic.data.NitroListItemData;
import com.application.zomato.settings.generic.data.NitroPageHeaderData;
import com.application.zomato.settings.generic.data.ToggleTextItem;
import com.application.zomato.settings.generic.interfaces.NitroItemListener;
import com.application.zomato.settings.generic.interfaces.SettingsListener;
import com.application.zomato.settings.generic.interfaces.TextChangeListener;
import com.application.zomato.settings.generic.interfaces.ToggleActionListener;
import com.application.zomato.settings.generic.viewHolders.ButtonViewHolder;
import com.application.zomato.settings.generic.viewHolders.CheckLabelListener;
import com.application.zomato.settings.generic.viewHolders.CheckLabelViewHolder;
import com.application.zomato.settings.generic.viewHolders.EditTextViewHolder;
import com.application.zomato.settings.generic.viewHolders.EditTextWatcher;
import com.application.zomato.settings.generic.viewHolders.NitroItemClickListener;
import com.zomato.ui.android.buttonsNew.ZCheckLabel;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;

import java.util.ArrayList;

/**
 * Settings list: one row per item, drawn by its class (EditTextItem an edit text, ToggleTextItem a
 * check label, any other a button with the item's text or title). The listener gets text changes and check changes when
 * it implements the matching interface.
 */
public class SettingsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final SettingsListener listener;
    /** ListItems and the pages' CustomRecyclerViewData rows (page headers, list rows, headers). */
    public ArrayList<Object> items = new ArrayList<>();

    public SettingsListAdapter(Context context, SettingsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Replaces the rows; a null list empties the adapter. */
    public void setData(ArrayList data) {
        items = data == null ? new ArrayList<Object>() : new ArrayList<Object>(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Drawn by the item's class: the pages reuse type numbers (an EditTextItem has type 14).
        Object item = items.get(position);
        if (item instanceof EditTextItem) return 0;
        if (item instanceof ToggleTextItem) return 7;
        return 1;
    }

    /** The row text: a ListItem's text, else the title of a page header, list row or header. */
    private static String textOf(Object item) {
        CharSequence text = null;
        if (item instanceof ListItem) text = ((ListItem) item).text;
        else if (item instanceof NitroPageHeaderData) text = ((NitroPageHeaderData) item).title;
        else if (item instanceof NitroListItemData) text = ((NitroListItemData) item).title;
        else if (item instanceof HeaderRvData) text = ((HeaderRvData) item).title;
        return text == null ? "" : text.toString();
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
        Object item = items.get(position);
        String text = textOf(item);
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
            // Clickable rows report their data to a NitroItemListener.
            boolean clickable = item instanceof NitroListItemData && ((NitroListItemData) item).clickable
                    && listener instanceof NitroItemListener;
            holder.itemView.setOnClickListener(clickable
                    ? new NitroItemClickListener((NitroItemListener) listener, (NitroListItemData) item) : null);
        }
    }
}
