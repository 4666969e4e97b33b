/*
 * Binds a layout made of a LinearLayout root, two title texts, an icon font view and a button
 * text, and tracks pending work in one dirty-flag word. The constructor maps the views into five
 * slots, then calls invalidateAll, which sets the full-rebind bit and requests a rebind. View
 * model field events reach onFieldChange and set the other bit. executeBindings only clears the
 * flags, and setViewModel stores nothing, so setting a view model changes nothing on screen.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.application.zomato.R;
import com.application.zomato.user.bookmarks.BookmarksViewModel;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public final class BookmarkButtonBinding extends BookmarkBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root and
     * needs no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title1, 1);
        sViewsWithIds.put(R.id.title2, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.button_text, 4);
    }

    /**
     * Bit 0x1 marks a view model change and 0x2 a full rebind; starting with every bit set keeps
     * hasPendingBindings true until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    public BookmarkButtonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        final ZTextView bboundViewBinding4 = (ZTextView) bindings[4];
        final ZIconFontTextView bboundViewBinding3 = (ZIconFontTextView) bindings[3];
        final ZTextView bboundViewBinding1 = (ZTextView) bindings[1];
        final ZTextView bboundViewBinding2 = (ZTextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the variable id 699 is accepted; any other id returns false, telling the caller the
        // value was ignored.
        if (699 == variableId) {
            setViewModel((com.application.zomato.user.bookmarks.BookmarksViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((BookmarksViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(BookmarksViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BookmarksViewModel ViewModel) {
        // Nothing in this layout is bound to the view model.
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
