/*
 * Connects a UserProfileActionListener to a SocialActionSnippet: the liked state, the counts with
 * comment text, and the share, comment, like and like-and-comment click handlers. The view model
 * is observed in slot 0, and each property change sets its own bit in dirtyFlags. executeBindings
 * calls only the getters and snippet setters whose mask includes a set bit. Bit 1 (view model
 * replaced or changed as a whole) and bit 0x100 (full refresh) are in every mask, so either one
 * rebinds everything.
 */
package com.application.zomato.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.user.profile.viewModel.interfaces.UserProfileActionListener;
import com.zomato.ui.android.snippets.SocialActionSnippet;
import com.zomato.ui.atomiclib.data.interfaces.ClickActionHandler;

public final class ReviewSocialActionSnippetBinding extends SocialActionBinding {

    public long dirtyFlags = -1;

    public ReviewSocialActionSnippetBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // One view slot: slot 0 is the snippet itself, passed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ReviewSocialActionSnippetBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] os) {
        super(bindingComponent, root, (SocialActionSnippet) os[0]);
        socialActionSnippet.setTag(null);
        setRootTag(root);

        invalidateAll();
    }




    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x100 is the full-refresh bit, the highest of the nine bits used.
            dirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 699 routes the value to setViewModel, which is private and so reachable only this way.
        if (699 == variableId) {
            setViewModel((UserProfileActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((UserProfileActionListener) object, fieldId);
        }
        return false;
    }

    // Each observed property of the view model marks its own dirty bit
    private boolean onChangeViewModel(UserProfileActionListener ViewModel, int fieldId) {
        // The outputs each bit feeds: 108 sets 2 for the comment listener; 113, 260 and 276 set 4,
        // 8 and 0x40 for the counts; 273 sets 0x10 for the like-and-comment listener; 274 sets
        // 0x20 for the like listener; 514 sets 0x80 for the share listener.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
            case 108: {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
            case 113: {
                synchronized (this) {
                    dirtyFlags |= 4L;
                }
                return true;
            }
            case 260: {
                synchronized (this) {
                    dirtyFlags |= 8L;
                }
                return true;
            }
            case 273: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 274: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 276: {
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 514: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private void setViewModel(UserProfileActionListener viewModel) {
        // Registers slot 0 before storing the field, so listening moves to the new view model
        // first.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(699);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and reset in one locked step; bits set during binding wait for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserProfileActionListener viewModel = this.viewModel;
        boolean liked;
        ClickActionHandler socialActionOnClick;
        int socialActionMaxCount = 0;
        String socialActionCommentText;
        int socialActionCount;
        ClickActionHandler socialActionLikeAndCommentOnClick;
        ClickActionHandler socialActionCommentOnClick;
        ClickActionHandler socialActionLikeOnClick = null;

        // 0x1ff is all nine bits; when none is set, every value keeps its false, null or zero
        // default.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // Each value is read only when its mask matches and the view model is non-null;
            // otherwise it is false or null.
            liked = (dirtyFlags & 0x101L) != 0 && viewModel != null ? viewModel.isLoggedInUser() : false;
            socialActionOnClick = (dirtyFlags & 0x181L) != 0 && viewModel != null ? viewModel.getSummaryData() : null;
            // The counts mask 0x14d is 1|4|8|0x40|0x100, so properties 113, 260 and 276 each
            // refresh max count, count and comment text together.
            if ((dirtyFlags & 0x14dL) != 0 && viewModel != null) {
                socialActionMaxCount = viewModel.getItemCount2();
                socialActionCommentText = viewModel.getHeaderTitle();
                socialActionCount = viewModel.getOverlayType();
            } else {
                socialActionCommentText = null;
                socialActionCount = 0;
            }
            socialActionLikeAndCommentOnClick = (dirtyFlags & 0x111L) != 0 && viewModel != null ? viewModel.getEmptyState() : null;
            socialActionCommentOnClick = (dirtyFlags & 0x103L) != 0 && viewModel != null ? viewModel.getHeaderState() : null;
            if ((dirtyFlags & 0x121L) != 0 && viewModel != null) {
                socialActionLikeOnClick = viewModel.getErrorState();
            }
        } else {
            socialActionLikeAndCommentOnClick = null;
            socialActionCommentOnClick = null;
            socialActionOnClick = null;
            socialActionCommentText = null;
            liked = false;
            socialActionMaxCount = 0;
            socialActionCount = 0;
        }
        // Each setter runs under the same mask used to compute its value, so a value is applied
        // only in a pass that recomputed it.
        if ((dirtyFlags & 0x103L) != 0) {
            this.socialActionSnippet.setOnCommentButtonClickListener(socialActionCommentOnClick);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.socialActionSnippet.setOnLikeAndCommentViewClickListener(socialActionLikeAndCommentOnClick);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.socialActionSnippet.setOnLikeButtonClickListener(socialActionLikeOnClick);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.socialActionSnippet.setLiked(liked);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.socialActionSnippet.setOnShareButtonClickListener(socialActionOnClick);
        }
        // For example, a change to property 113 gives dirtyFlags 4; only 0x14d contains 4, so
        // setCounts is the only snippet call in that pass.
        if ((dirtyFlags & 0x14dL) != 0) {
            SocialActionSnippet.setCounts(this.socialActionSnippet, socialActionMaxCount, socialActionCount, socialActionCommentText);
        }
    }
}
