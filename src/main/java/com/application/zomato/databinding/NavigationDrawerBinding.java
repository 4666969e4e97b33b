/*
 * Binds the navigation drawer screen by wrapping two included layouts as contained bindings and
 * passing them their models: the DrawerDataSource goes to drawerHeader and the DrawerViewModel2
 * goes to drawerBody. Setting either variable marks a dirty bit and requests a rebind.
 * executeBindings hands over whichever model changed and then runs both children. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each reach into both children as well.
 */
package com.application.zomato.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.application.zomato.R;
import com.application.zomato.user.drawer.DrawerDataSource;
import com.application.zomato.user.drawer.DrawerViewModel2;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZIconFontTextView;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

public final class NavigationDrawerBinding extends DrawerBinding2 {
    /**
     * Describes ten view slots; the static block registers two included layouts under the view at
     * slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 means drawerBody changed, 2 means drawerHeader changed, 4 means the drawer item was
     * set, 8 means the drawer user was set, and 16 means everything; the constructor's
     * invalidateAll replaces the initial -1 with 16.
     */
    public long mDirtyFlags = -1;

    static {
        String[] strArr = new String[]{"layout_drawer_header", "layout_drawer_footer"};
        // The two included layouts fill slots 2 and 3, which the constructor casts to the
        // contained binding types.
        sIncludes.setIncludes(1, strArr, new int[]{2, 3}, new int[]{R.layout.layout_drawer_header, R.layout.layout_drawer_footer});
        // Views found by id take slots 4 to 9; slots 0 and 1 come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_layout, 5);
        sViewsWithIds.put(R.id.toolbarArrowBack, 6);
        sViewsWithIds.put(R.id.ll_toolbar_actions, 7);
        sViewsWithIds.put(R.id.rv, 8);
        sViewsWithIds.put(R.id.no_content, 9);
    }

    public NavigationDrawerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private NavigationDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root,
                (DrawerHeaderBinding) objArr[3],
                (DrawerBinding) objArr[2],
                (LinearLayout) objArr[7],
                (LinearLayout) objArr[1],
                (NitroOverlay) objArr[9],
                (ZTouchInterceptRecyclerView) objArr[8],
                (Toolbar) objArr[4]);
        ZIconFontTextView toolbarArrowBack = (ZIconFontTextView) objArr[6];
        FrameLayout toolbarLayout =  (FrameLayout) objArr[5];
        setContainedBinding(this.drawerHeader);
        setContainedBinding(this.drawerBody);
        this.drawerBottom.setTag(null);
        ((FrameLayout) objArr[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16;
        }
        // Invalidates the children too, so a full refresh also redraws the included layouts.
        this.drawerBody.invalidateAll();
        this.drawerHeader.invalidateAll();
        requestRebind();
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, so anyone waiting on hasPendingBindings also waits
        // for the included layouts.
        if (this.drawerBody.hasPendingBindings()) {
            return true;
        }
        if (this.drawerHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public final boolean setVariable(int variableId, Object variable) {
        if (196 == variableId) {
            setDrawerItem((DrawerDataSource) variable);
        } else if (223 == variableId) {
            setDrawerUser((DrawerViewModel2) variable);
        } else {
            return false;
        }
        return true;
    }

    public final void setDrawerItem(DrawerDataSource variable) {
        this.mDrawerItem = variable;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }

    public final void setDrawerUser(DrawerViewModel2 variable) {
        this.mDrawerUser = variable;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(223);
        super.requestRebind();
    }

    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean invalidated = true;
        switch (localFieldId) {
            case 0:
                // Local field 0 is drawerBody and local field 1 is drawerHeader; only fieldId 0, a
                // whole-object change, sets bit 1 or bit 2, and any other fieldId returns false.
                DrawerBinding drawerBinding = (DrawerBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 1;
                    }
                } else {
                    invalidated = false;
                }
                return invalidated;
            case 1:
                DrawerHeaderBinding headerBinding = (DrawerHeaderBinding) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2;
                    }
                } else {
                    invalidated = false;
                }
                return invalidated;
            default:
                return false;
        }
    }

    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the children the same owner so their lifecycle-aware observations follow this
        // screen.
        this.drawerBody.setLifecycleOwner(lifecycleOwner);
        this.drawerHeader.setLifecycleOwner(lifecycleOwner);
    }

    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DrawerDataSource mDrawerItem = this.mDrawerItem;
        DrawerViewModel2 mDrawerUser = this.mDrawerUser;
        // Mask 20 is bits 16 and 4, so the header receives the drawer item after a full
        // invalidation or a setDrawerItem call. Mask 24 does the same for the body and the drawer
        // user, so setting only the user leaves the header's model as it was.
        if ((20 & dirtyFlags) != 0) {
            this.drawerHeader.setViewModel(mDrawerItem);
        }
        if ((24 & dirtyFlags) != 0) {
            this.drawerBody.setViewModel(mDrawerUser);
        }
        // Both children are run even when none of this binding's bits changed, which flushes their
        // own dirty state in the same pass.
        ViewDataBinding.executeBindingsOn(this.drawerBody);
        ViewDataBinding.executeBindingsOn(this.drawerHeader);
    }
}
