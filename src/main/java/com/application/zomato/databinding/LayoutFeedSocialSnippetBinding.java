/*
 * Binds one UserProfileActionListener to a SocialActionSnippet. setVariable or setActionListener
 * stores the listener, observes it as local field 0 and marks it dirty, and onChangeActionListener
 * turns each property notification into its own dirty bit. executeBindings takes and clears the
 * dirty bits, reads from the listener only the values whose bits are set, and pushes them into the
 * snippet's four click listeners, its liked state and its counts. Every read or write of the dirty
 * bits happens inside synchronized(this), so a notification that arrives during a pass sets bits
 * that the next pass picks up.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.interfaces.UserProfileActionListener;
import com.zomato.ui.android.snippets.SocialActionSnippet;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public final class LayoutFeedSocialSnippetBinding extends UserProfileActionBinding {

    /**
     * Bit set of pending work: 0x1 means the listener was replaced or all its properties changed,
     * 0x2 to 0x80 each stand for one observed property, and 0x100 means a full rebind. It starts
     * as -1 with every bit set, and the constructor's invalidateAll narrows it to 0x100.
     */
    public long mDirtyFlags = -1L;
    @NonNull
    public final SocialActionSnippet socialActionSnippet;

    public LayoutFeedSocialSnippetBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is asked for one slot with no include or id tables, so bindings[0] holds the
        // single tagged view that becomes socialActionSnippet.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private LayoutFeedSocialSnippetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        this.socialActionSnippet = (SocialActionSnippet) bindings[0];
        // Once the view has been found, its lookup tag is cleared, and setRootTag then ties this
        // binding to the root view.
        this.socialActionSnippet.setTag(null);
        setRootTag(root);
        // Runs last, after the snippet field is set, so that the first executeBindings pass has
        // every bit set and binds all values.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing because 0x100 is part of every mask
                // executeBindings tests, so any bits it overwrites are already covered.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is pending, and that includes the state right after
            // construction, before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 699 is the only variable id this layout accepts. Any other id returns false so the
            // caller knows the variable is not here, and a value of the wrong type for 699 throws
            // ClassCastException at the cast.
            if (699 == variableId) {
                setActionListener((UserProfileActionListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public final void setActionListener(UserProfileActionListener ActionListener) {
        // Moves observed slot 0 to the new listener, so from now on only notifications from the
        // current listener set dirty bits.
        updateRegistration(0, ActionListener);
        this.mActionListener = ActionListener;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new listener, or null, refreshes every snippet value
            // on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. Any other slot returns false, and a false result means
        // ViewDataBinding schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeActionListener((UserProfileActionListener) object, fieldId);
        }
        return false;
    }
    // fieldId values are the BR ids of the observed listener properties
    private boolean onChangeActionListener(UserProfileActionListener ActionListener, int fieldId) {
        // fieldId 0 is the data binding id for a change to all properties, so it sets the same bit
        // as replacing the listener.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 274) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 108) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 514) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 273) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 276) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 260) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Any other property id returns false and triggers no rebind. The liked state has no bit
        // of its own, so it refreshes only on 0x1 or 0x100.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The pending bits are copied and cleared in one locked step; bits set after this
            // point wait for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickActionHandler actionListenerOnLikeAndCommentViewClickListener = null;
        int actionListenerItemCount2 = 0;
        ClickActionHandler actionListenerOnCommentButtonClickListener = null;
        ClickActionHandler actionListenerOnShareButtonClickListener = null;
        boolean actionListenerIsLiked = false;
        ClickActionHandler actionListenerOnLikeButtonClickListener = null;

        int actionListenerOverlayType = 0;
        java.lang.String actionListenerHeaderTitle = null;
        // The field is read once into a local so that every value in this pass comes from the same
        // listener.
        UserProfileActionListener actionListener = mActionListener;

        // 0x1ff is the union of all nine bits. When none is set, no getter is called.
        if ((dirtyFlags & 0x1ffL) != 0) {



                // Example: a notification for BR 274 leaves only 0x2 set, and 0x2 & 0x103 is
                // nonzero, so the like listener is re-read from getErrorState(). 0x2 masked with
                // 0x105, 0x109, 0x111, 0x101 and 0x1e1 gives zero each time, so the other snippet
                // values are left as they are.
                if ((dirtyFlags & 0x103L) != 0 && actionListener != null) {
                        // read actionListener.onLikeButtonClickListener
                        actionListenerOnLikeButtonClickListener = actionListener.getErrorState();
                }
                if ((dirtyFlags & 0x105L) != 0 && actionListener != null) {
                        // read actionListener.onCommentButtonClickListener
                        actionListenerOnCommentButtonClickListener = actionListener.getHeaderState();
                }
                if ((dirtyFlags & 0x109L) != 0 && actionListener != null) {
                        // read actionListener.onShareButtonClickListener
                        actionListenerOnShareButtonClickListener = actionListener.getSummaryData();
                }
                if ((dirtyFlags & 0x111L) != 0 && actionListener != null) {
                        // read actionListener.onLikeAndCommentViewClickListener
                        actionListenerOnLikeAndCommentViewClickListener = actionListener.getEmptyState();
                }
                if ((dirtyFlags & 0x101L) != 0 && actionListener != null) {
                        // read actionListener.isLiked
                        actionListenerIsLiked = actionListener.isLoggedInUser();
                }
                // The three count values are read together because a change to any of 0x20, 0x40
                // or 0x80 needs all three for the single setCounts call.
                if ((dirtyFlags & 0x1e1L) != 0 && actionListener != null) {
                        // read actionListener.itemCount2
                        actionListenerItemCount2 = actionListener.getItemCount2();
                        // read actionListener.headerTitle
                        actionListenerHeaderTitle = actionListener.getHeaderTitle();
                        // read actionListener.overlayType
                        actionListenerOverlayType = actionListener.getOverlayType();
                }
        }
        // These setters run even when actionListener is null, so clearing the listener pushes null
        // click listeners, false for liked, zero counts and a null title into the snippet.
        if ((dirtyFlags & 0x103L) != 0) {
            this.socialActionSnippet.setOnLikeButtonClickListener(actionListenerOnLikeButtonClickListener);
        }
        if ((dirtyFlags & 0x105L) != 0) {
            this.socialActionSnippet.setOnCommentButtonClickListener(actionListenerOnCommentButtonClickListener);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            this.socialActionSnippet.setOnShareButtonClickListener(actionListenerOnShareButtonClickListener);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.socialActionSnippet.setOnLikeAndCommentViewClickListener(actionListenerOnLikeAndCommentViewClickListener);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.socialActionSnippet.setLiked(actionListenerIsLiked);
        }
        if ((dirtyFlags & 0x1e1L) != 0) {
            // setCounts is static and takes the snippet together with item count, overlay type and
            // header title in one call.
            SocialActionSnippet.setCounts(this.socialActionSnippet, actionListenerItemCount2, actionListenerOverlayType, actionListenerHeaderTitle);
        }
    }
}
