/*
 * A loader list variant whose layout is fixed to the no-content-view loader list layout.
 */
package com.application.zomato.settings.generic.fragments;

import com.application.zomato.R;

public abstract class LoaderListNoContentViewFragment extends LoaderListFragment {

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_loader_nocontentview_list;
    }
}
