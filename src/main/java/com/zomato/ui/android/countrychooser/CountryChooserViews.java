/*
 * Looks up the country screen's child views once from a single root. The presenter, watcher and
 * listeners then reach them through these shared public fields instead of repeating the lookups.
 */
package com.zomato.ui.android.countrychooser;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.android.zcommons.legacyViews.NitroTextView;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.ui.android.nitro.editText.SecondarySearchEditText;
import com.zomato.ui.atomiclib.atom.progress.progressView.ZProgressView;

public final class CountryChooserViews {

    public SecondarySearchEditText searchEditText;
    public RecyclerView recyclerView;
    public LinearLayout resultContainer;
    public FrameLayout ncvContainer;
    public NoContentView noContentView;
    public ZProgressView progressView;
    /**
     * Used only by the search watcher to show the no-match message.
     */
    public NitroTextView errorText;

    /**
     * Each field is null if its id is absent under rootView; the activity passes the view with id
     * root.
     */
    public CountryChooserViews(View rootView) {
        errorText = rootView.findViewById(R.id.error);
        searchEditText = rootView.findViewById(R.id.sset_country);
        recyclerView = rootView.findViewById(R.id.rv_country);
        resultContainer = rootView.findViewById(R.id.country_result_container);
        ncvContainer = rootView.findViewById(R.id.country_ncv_container);
        noContentView = rootView.findViewById(R.id.country_ncv);
        progressView = rootView.findViewById(R.id.country_progress_view);
    }
}
