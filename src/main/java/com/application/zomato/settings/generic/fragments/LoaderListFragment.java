/*
 * A list fragment variant that only swaps in the loader list layout.
 */
package com.application.zomato.settings.generic.fragments;

import com.application.zomato.R;

public abstract class LoaderListFragment extends ListFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_loader_list;
    }
}
