/*
 * Abstract binding base that exposes a single NitroZSeparator view, with no variables and 0
 * observable slots passed to ViewDataBinding.
 */
package com.zomato.library.mediakit.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zomato.ui.lib.snippets.separatornew.NitroZSeparator;

public abstract class SeparatorBinding extends ViewDataBinding {

    @NonNull
    public final NitroZSeparator separator;

    public SeparatorBinding(Object _bindingComponent, View _root, NitroZSeparator separator) {
        super(_bindingComponent, _root, 0);
        this.separator = separator;
    }
    
}
