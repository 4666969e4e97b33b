/*
 * Builds the country picker screen. It inflates the layout, sets up the toolbar, binds the child
 * views into one holder, rounds the search field's background and hands loading to a presenter.
 * The no-content view's refresh action runs the same load again, so a failed fetch can be retried.
 */
package com.zomato.ui.android.countrychooser;

import android.os.Bundle;
import android.view.View;

import com.application.zomato.R;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.android.zcommons.webview.ui.DispatchingClickListener;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.countrychooser.recyclerview.CountryAdapter;
import com.zomato.ui.android.utils.ViewUtils;

public class CountryChooserActivity extends ZToolBarActivity implements CountryChooserView {
    public static final int DEFAULT_POSITION = 0;
    public CountryChooserViews views;
    public CountryChooserPresenter presenter;
    public CountryAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_chooser);
        showToolbar("", true, 0, new DispatchingClickListener(this, 28));
        // Views must be bound before the presenter loads, because loadCountries reads views fields
        // at once to show the loading state.
        views = new CountryChooserViews(findViewById(R.id.root));

        ViewUtils.setRoundedBackground(ResourceUtils.getDimension(R.dimen.corner_radius), ResourceUtils.getColor(R.color.color_background_new), views.searchEditText);

        views.noContentView.setOnRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.loadCountries();
            }
        });

        presenter = new CountryChooserPresenter(this);
        getIntent().getExtras();
        presenter.loadCountries();
    }
}
