/*
 * Fetches the country list over the network, turns it into adapter rows and switches the activity
 * between its loading, error and result states. loadCountries shows progress, enqueues the request
 * and, on success, stores the list in countries, then attaches the adapter, scroll listener and
 * search watcher to the activity. Any failure shows the retryable no-content state.
 * filterCountries reads the stored countries, so it is only called once a load has succeeded.
 */
package com.zomato.ui.android.countrychooser;

import android.view.View;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.zcommons.nocontentview.NoContentView;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.ui.android.countrychooser.network.CountriesApi;
import com.zomato.ui.android.countrychooser.network.CountriesResponse;
import com.zomato.ui.android.countrychooser.recyclerview.CountryAdapter;
import com.zomato.ui.android.countrychooser.recyclerview.CountryItemData;
import com.zomato.ui.android.helpers.Country;
import com.zomato.ui.android.helpers.LinearLayoutManager;
import com.zomato.ui.android.nitro.editText.ZEditTextFinal;
import com.zomato.ui.android.nitro.header.mvvm.data.HeaderRvData;
import com.zomato.ui.atomiclib.data.CustomRecyclerViewData;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class CountryChooserPresenter {

    /**
     * Cast to CountryChooserActivity everywhere it is used, so it must be that activity. A null
     * view skips every UI update.
     */
    public CountryChooserView view;
    public ArrayList<Country> countries;

    public CountryChooserPresenter(CountryChooserView view) {
        this.view = view;
    }

    /**
     * Returns a header row followed by one row per matching country, in response order. A null
     * query keeps every country. Otherwise matching is a case-insensitive substring test, so "ind"
     * matches both India and Indonesia, and an empty query matches all.
     */
    public ArrayList<CustomRecyclerViewData> filterCountries(String query) {
        ArrayList<CustomRecyclerViewData> adapterItems = new ArrayList<>();

        HeaderRvData data =
                new HeaderRvData(ResourceUtils.getString(R.string.select_your_country), null);
        data.setType(CountryAdapter.TYPE_HEADER);
        data.enabled = true;
        // The header is added even when nothing matches, so callers find a no-result state by
        // looking for CountryItemData rows.
        adapterItems.add(data);

        if (query != null) {
            for (Country country : countries) {
                if (country.getCountryName().toLowerCase().contains(query.toLowerCase())) {
                    CountryItemData item = new CountryItemData(
                            country.getCountryId(),
                            country.getCountryName(),
                            country.getCountryFlagUrl(),
                            country.getCountryIsdCode()
                    );
                    item.setType(CountryAdapter.TYPE_COUNTRY);
                    adapterItems.add(item);
                }
            }
        } else {
            for (Country country : countries) {
                CountryItemData item = new CountryItemData(
                        country.getCountryId(),
                        country.getCountryName(),
                        country.getCountryFlagUrl(),
                        country.getCountryIsdCode()
                );
                item.setType(CountryAdapter.TYPE_COUNTRY);
                adapterItems.add(item);
            }
        }

        return adapterItems;
    }

    /**
     * Fetch countries from network
     */
    public void loadCountries() {
        // Loading state: results hidden, no-content container shown, showNoContent called with
        // false and progress made visible. onFailureImpl later calls it with true and hides the
        // progress view.
        if (view != null) {
            CountryChooserActivity chooserActivity = ((CountryChooserActivity)view);
            chooserActivity.views.resultContainer.setVisibility(View.GONE);
            chooserActivity.views.ncvContainer.setVisibility(View.VISIBLE);
            NoContentView.showNoContent(chooserActivity.views.noContentView, false);
            chooserActivity.views.progressView.setVisibility(View.VISIBLE);
        }

        // A new service and call are made on each load, so a retry from the refresh listener sends
        // a fresh request.
        CountriesApi service = CommonsKitHelper.createService(CountriesApi.class);
        Call<CountriesResponse> initCountries = service.getCountriesByUrl(CountriesApi.countriesUrl);

        initCountries.enqueue(new APICallback<CountriesResponse>() {
            @Override
            public void onResponseImpl(@NonNull Call<CountriesResponse> call,
                                       @NonNull Response<CountriesResponse> response) {
                // A reply outside the 2xx range, a missing body or a status other than exactly
                // "success" all go to onFailure and end in the same state as a network error.
                if (!response.isSuccessful() || response.body() == null ||
                        !"success".equals(response.body().getStatus())){
                    onFailure(call, new Throwable("Invalid API response"));
                    return;
                }

                CountriesResponse resObj = response.body();
                countries = resObj.getCountries();

                // A successful reply with no countries also counts as a failure, since the list
                // would hold only its header.
                if (ListUtils.isEmpty(countries)) {
                    onFailure(call, new Throwable("Invalid API response"));
                    return;
                }

                if (view != null) {
                    CountryChooserActivity activity = (CountryChooserActivity)view;
                    activity.views.resultContainer.setVisibility(View.VISIBLE);
                    activity.views.ncvContainer.setVisibility(View.GONE);

                    activity.adapter = new CountryAdapter(activity);
                    activity.views.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    // The adapter starts with the unfiltered list (null query) and is filled
                    // before it is set on the recycler view.
                    activity.adapter.setItems(activity.presenter.filterCountries(null));
                    activity.views.recyclerView.setAdapter(activity.adapter);
                    activity.views.recyclerView.addOnScrollListener(new KeyboardHidingScrollListener(activity));

                    ZEditTextFinal editText = activity.views.searchEditText;
                    // The search watcher is attached only here, after countries holds a non-empty
                    // list for filterCountries to read.
                    editText.textWatcher = new SearchTextWatcher(activity);
                    editText.textWatcherEnabled = true;
                }

            }

            @Override
            public void onFailureImpl(@NonNull Call<CountriesResponse> call,
                                      @NonNull Throwable t) {
                // Error state: results and progress hidden, the no-content container shown, and
                // showNoContent called with true. Its refresh action calls loadCountries again.
                if (view != null) {
                    CountryChooserActivity activity = (CountryChooserActivity) view;
                    activity.views.resultContainer.setVisibility(View.GONE);
                    activity.views.ncvContainer.setVisibility(View.VISIBLE);
                    NoContentView.showNoContent(activity.views.noContentView, true);
                    activity.views.progressView.setVisibility(View.GONE);
                }
            }
        });
    }
}
