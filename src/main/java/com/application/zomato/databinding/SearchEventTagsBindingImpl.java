/*
 * Binds a search event card from its view model. Setting the model registers it for change
 * callbacks, marks the binding dirty and schedules a rebind. executeBindings then copies the
 * item's title and the model's subtitle into the text views and sets or clears the card's click
 * handler. Change notifications from the registered model re-mark the binding through
 * onFieldChange.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.R;
import com.application.zomato.search.events.model.EventData;
import com.application.zomato.search.events.viewModel.EventViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.zomato.ui.atomiclib.atom.ZIconSupportTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

/**
 * Binding of layout/search_event_tags: the event's title, the model's subtitle (locality and
 * distance), and a tap on the card hands the event to the model's listener.
 */
public final class SearchEventTagsBindingImpl extends SearchEventTagsBinding {
    /**
     * Slots 1 to 4 go to these ids; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Bit 1 marks a new or changed view model and bit 2 marks a full invalidation; any set bit
     * makes hasPendingBindings true.
     */
    private long mDirtyFlags;

    static {
        viewsWithIds.put(R.id.icon_text_view, 1);
        viewsWithIds.put(R.id.title_text, 2);
        viewsWithIds.put(R.id.tag_container, 3);
        viewsWithIds.put(R.id.subtitle_text, 4);
    }

    public SearchEventTagsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewsWithIds));
    }

    private SearchEventTagsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ZIconSupportTextView) bindings[1], (ZTextView) bindings[2],
                (FlexboxLayout) bindings[3], (ZTextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(EventViewModel viewModel) {
        // Registers the model in observed slot 0, which is why onFieldChange answers only for id
        // 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        EventViewModel model = viewModel;
        // A null model or a null item yields null text, which clears both views instead of keeping
        // old content.
        EventData item = model == null ? null : model.getItem();
        titleText.setText(item == null ? null : item.getTitle());
        subtitleText.setText(model == null ? null : model.getSubtitle());
        // With no item or no listener the handler is removed. When item is non-null the model is
        // non-null too, so the listener is never read from a null model.
        getRoot().setOnClickListener(item == null || model.getListener() == null ? null
                : v -> model.getListener().onEventClick(item));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // 699 is the viewModel variable id of the app's bindings.
        if (699 == variableId) {
            setViewModel((EventViewModel) value);
            return true;
        }
        return false;
    }
}
