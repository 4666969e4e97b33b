/*
 * Loads the dining preference questions for a restaurant, day and time, and keeps the user's
 * selected option ids in line with them. fetchPreferences cancels any request still held and
 * enqueues a new one. On success it stores the preference and calls onFetchCompleted, while a null
 * body or a null preference is passed to onFailure. Both success and failure end in
 * applyPreferences. It sets hasQuestionInfo, replaces the selection with the preselected options
 * when a selected id is no longer offered, and asks the fragment to build its dining preference
 * view.
 */
package com.zomato.android.book.checkavailability.fragments;

import androidx.annotation.NonNull;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.book.models.BookingDetails;
import com.zomato.android.book.models.DiningOption;
import com.zomato.android.book.models.DiningPreference;
import com.zomato.android.book.models.QuestionInfo;
import com.zomato.android.book.network.BookingApi;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.android.mvvm.repository.Repository;

import java.util.ArrayList;
import java.util.List;

public final class DiningPreferenceRepository extends Repository {

    public interface DiningPreferenceCallback extends Repository.Listener {
        void onFetchStarted();

        void onFetchCompleted();

        void onFetchFailed(String message);
    }

    /**
     * Holds the request in flight so that a later fetch can cancel it before starting its own.
     */
    public retrofit2.Call<DiningPreference.Container> call;
    public DiningPreferenceCallback callback;
    /**
     * Option ids are kept as strings and compared with String.valueOf of each option's integer id.
     */
    public ArrayList<String> selectedOptionIds;
    public DiningPreference preference;
    public boolean hasQuestionInfo;

    /**
     * The callback must be a RepositoryListenerAdapter, because applyPreferences casts it back to
     * reach the fragment.
     */
    public DiningPreferenceRepository(RepositoryListenerAdapter callback) {
        this.callback = callback;
        selectedOptionIds = new ArrayList<>();
    }

    public final void fetchPreferences(final BookingDetails bookingDetails, final String day, final String time, final int resId) {
        if (call != null) {
            call.cancel();
        }

        // Zero is sent as the order id when there are no booking details. An order id that is not
        // numeric makes parseInt throw NumberFormatException.
        int orderId = 0;
        if (bookingDetails != null) {
            orderId = Integer.parseInt(bookingDetails.getOrderId());
        }
        call = CommonsKitHelper.createService(BookingApi.class).getDiningPreferences(resId,
                day, time, orderId, NetworkUtils.getDefaultParams());

        APICallback<DiningPreference.Container> callback = new APICallback<DiningPreference.Container>() {
            @Override
            public final void onResponseImpl(@NonNull retrofit2.Call<DiningPreference.Container> call,
                    @NonNull retrofit2.Response<DiningPreference.Container> response) {
                if (response.body() == null) {
                    onFailure(call, new Throwable("Response body null"));
                    return;
                }

                // This assignment happens before the null check, so a body with no preference
                // clears any earlier preference. A null body returns above and keeps the earlier
                // value.
                preference = response.body().getDiningPreference();
                if (preference == null) {
                    onFailure(call, new Throwable("Dining pref body null"));
                    return;
                }

                if (DiningPreferenceRepository.this.callback != null) {
                    DiningPreferenceRepository.this.callback.onFetchCompleted();
                }

                // The fragment view is rebuilt after onFetchCompleted here and after onFetchFailed
                // on failure, so it is refreshed whichever way the request ends.
                applyPreferences(DiningPreferenceRepository.this);
            }

            @Override
            public final void onFailureImpl(@NonNull retrofit2.Call<DiningPreference.Container> call, @NonNull Throwable t) {
                if (DiningPreferenceRepository.this.callback != null) {
                    DiningPreferenceRepository.this.callback.onFetchFailed(t.getMessage());
                }

                applyPreferences(DiningPreferenceRepository.this);
            }
        };

        call.enqueue(callback);
    }

    public static void applyPreferences(DiningPreferenceRepository self) {
        if (self.preference == null) {
            self.hasQuestionInfo = false;
        } else if (ListUtils.isNullOrEmpty(self.preference.getQuestionInfoArrayList())) {
            self.hasQuestionInfo = false;
        } else {
            self.hasQuestionInfo = true;
        }

        if (self.preference != null) {
            // An empty selection counts as invalid, and the loop below is then skipped, so it is
            // filled from the preselected ids.
            boolean isEmpty = ListUtils.isNullOrEmpty(self.selectedOptionIds);
            for (String selectedOptionId : self.selectedOptionIds) {
                boolean found = false;
                List<QuestionInfo> questionInfoList = self.preference.getQuestionInfoArrayList();
                if (!ListUtils.isNullOrEmpty(questionInfoList)) {
                    for (QuestionInfo questionInfo : questionInfoList) {
                        List<DiningOption> diningOptionList = questionInfo.getDiningOptionList();
                        if (ListUtils.isNullOrEmpty(diningOptionList)) {
                            // A question with no options stops the scan of the remaining questions
                            // for this id.
                            break;
                        }

                        for (DiningOption diningOption : diningOptionList) {
                            if ((String.valueOf(diningOption.getOptionId())).equals(selectedOptionId)) {
                                found = true;
                                break;
                            }
                        }
                    }
                }
                // For example, with selected ids "3" and "7" where only option 3 is offered, 7 is
                // not found and the whole selection is replaced by the preselected ids, not just
                // 7.
                if (!found) {
                    isEmpty = true;
                    break;
                }
            }
            if (isEmpty) {
                self.selectedOptionIds.clear();
                List<Integer> preselectedOptionIds = self.preference.getPreselectedOptionList();
                for (Integer id : preselectedOptionIds) {
                    self.selectedOptionIds.add(String.valueOf(id.intValue()));
                }
            }
        }

        if (self.callback != null) {
            ((RepositoryListenerAdapter)self.callback).fragment.setupDiningPref();
        }
    }
}
