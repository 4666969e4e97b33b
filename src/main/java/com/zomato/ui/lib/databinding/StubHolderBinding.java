/*
 * Base binding whose only view field is the proxy for the media container ViewStub, set once at
 * construction. It passes 0 observed local fields to the superclass.
 */
package com.zomato.ui.lib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

public abstract class StubHolderBinding extends ViewDataBinding {
    @NonNull
    public final ViewStubProxy mediaContainerStub;
    public StubHolderBinding(Object obj, View view, ViewStubProxy fVar) {
        super(obj, view, 0);
        this.mediaContainerStub = fVar;
    }
}
