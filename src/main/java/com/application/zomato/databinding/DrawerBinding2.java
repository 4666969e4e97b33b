/*
 * Abstract data binding for the drawer layout. It holds the bindings of two included layouts, two
 * linear sections, an overlay, a menu list and a toolbar, plus two nullable data fields that
 * subclasses fill through the abstract setters. inflate builds the binding from
 * R.layout.layout_drawer with the default binding component and returns it as this type. The
 * constructor reserves two observable slots in the binding base for subclasses to register in.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

import com.application.zomato.user.drawer.DrawerViewModel2;
import com.zomato.ui.android.overlay.NitroOverlay;
import com.zomato.ui.atomiclib.atom.ZTouchInterceptRecyclerView;

public abstract class DrawerBinding2 extends ViewDataBinding {

    public static final int bindingIndex = 0;

    @NonNull
    public final DrawerHeaderBinding drawerHeader;

    @NonNull
    public final DrawerBinding drawerBody;

    @NonNull
    public final LinearLayout drawerTop;

    @NonNull
    public final LinearLayout drawerBottom;

    @NonNull
    public final NitroOverlay overlay;

    @NonNull
    public final ZTouchInterceptRecyclerView menuList;

    @NonNull
    public final Toolbar toolbar;

    /** The toolbar's action row; the same view as drawerTop. */
    @NonNull
    public final LinearLayout llToolbarActions;
    @Nullable
    public DrawerViewModel2 mDrawerUser;

    @Nullable
    public com.application.zomato.user.drawer.DrawerDataSource mDrawerItem;

    public DrawerBinding2(Object obj, View view, DrawerHeaderBinding drawerHeaderBinding, DrawerBinding drawerBinding, LinearLayout linearLayout, LinearLayout linearLayout2, NitroOverlay nitroOverlay, ZTouchInterceptRecyclerView zTouchInterceptRecyclerView, Toolbar toolbar) {
        // The 2 tells ViewDataBinding how many observable slots to reserve; registrations made by
        // subclasses must use slot 0 or 1.
        super(obj, view, 2);
        this.drawerHeader = drawerHeaderBinding;
        this.drawerBody = drawerBinding;
        this.drawerTop = linearLayout;
        this.drawerBottom = linearLayout2;
        this.overlay = nitroOverlay;
        this.menuList = zTouchInterceptRecyclerView;
        this.toolbar = toolbar;
        this.llToolbarActions = linearLayout;
    }

    @NonNull
    public static DrawerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_drawer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Subclasses store the data source in mDrawerItem. Null is allowed.
     */
    public abstract void setDrawerItem(@Nullable com.application.zomato.user.drawer.DrawerDataSource drawerDataSource);

    /**
     * Subclasses store the user view model in mDrawerUser. Null is allowed.
     */
    public abstract void setDrawerUser(@Nullable DrawerViewModel2 drawerViewModel2);
}
