/*
 * Abstract binding for the search event tags layout, holding its icon, title, subtitle and flexbox
 * tag container views and the EventViewModel variable; setViewModel is left to the concrete class.
 * The static inflate method inflates the layout and wraps the result in SearchEventTagsBindingImpl
 * with the default binding component.
 */
package com.application.zomato.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.application.zomato.R;

import com.application.zomato.search.events.viewModel.EventViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.zomato.ui.atomiclib.atom.ZIconSupportTextView;
import com.zomato.ui.atomiclib.atom.ZTextView;

public abstract class SearchEventTagsBinding extends ViewDataBinding
{
    public static final int default_tag;
    @NonNull
    public final ZIconSupportTextView iconTextView;
    @NonNull
    public final FlexboxLayout tagContainer;
    @NonNull
    public final ZTextView subtitleText;
    @NonNull
    public final ZTextView titleText;
    public EventViewModel viewModel;
    
    static {
        default_tag = 0;
    }
    
    public SearchEventTagsBinding(final Object o, final View view, final ZIconSupportTextView iconTextView, final ZTextView titleText, final FlexboxLayout tagContainer, final ZTextView subtitleText) {
        // The third argument tells the base class how many local fields this binding observes;
        // here one.
        super(o, view, 1);
        this.iconTextView = iconTextView;
        this.titleText = titleText;
        this.tagContainer = tagContainer;
        this.subtitleText = subtitleText;
    }
    
    public abstract void setViewModel(final EventViewModel p0);

    @NonNull
    public static SearchEventTagsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The app's binder mapper has no entry for this layout, so its binding is made here.
        return new SearchEventTagsBindingImpl(DataBindingUtil.getDefaultComponent(), inflater.inflate(R.layout.search_event_tags, root, attachToRoot));
    }
}
