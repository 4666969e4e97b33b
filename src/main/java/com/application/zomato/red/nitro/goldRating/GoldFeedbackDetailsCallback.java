/*
 * Handles the reply to the details request that GoldRatingRepository.fetchDetails enqueues. An
 * unsuccessful status, a missing body or a missing inner response is routed to the failure path,
 * which clears the loading flag and raises the error flag on the view model. A good reply is
 * stored on the repository. It is then built into a RatingItemViewModel with a nested
 * ResponseItemVM of checkable reasons, wired to RatingChangeListener, ReasonCheckListener and
 * SubmitClickListener, and published on the view model. The view model is reached by casting the
 * repository callback to GoldRatingViewModel.RepositoryCallback, so once onDestroy nulls that
 * callback, a reply only updates the repository.
 */
package com.application.zomato.red.nitro.goldRating;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.application.zomato.red.unrated.GoldFeedbackDetails;
import com.application.zomato.red.unrated.GoldFeedbackReason;
import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.retrofit.APICallback;
import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public final class GoldFeedbackDetailsCallback extends APICallback<GoldFeedbackDetails.Container> {

    public final GoldRatingRepository repository;

    public GoldFeedbackDetailsCallback(GoldRatingRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void onFailureImpl(@NonNull Call<GoldFeedbackDetails.Container> call,
                              @NonNull Throwable t) {
        // The cast relies on the callback being the GoldRatingViewModel.RepositoryCallback that
        // the view model hands to the repository.
        if (repository.callback != null) {
            GoldRatingViewModel viewModel = ((GoldRatingViewModel.RepositoryCallback) repository.callback).viewModel;
            // Each field change is followed by notifyPropertyChanged with its binding id, so the
            // data-bound loader and error views refresh.
            viewModel.loading = false;
            viewModel.notifyPropertyChanged(183);
            viewModel.hasError = true;
            viewModel.notifyPropertyChanged(547);
        }
    }

    @Override
    public final void onResponseImpl(@NonNull Call<GoldFeedbackDetails.Container> call,
                               @NonNull Response<GoldFeedbackDetails.Container> response) {
        boolean success = response.isSuccessful();
        // Any of these three cases counts as a failure and reuses the failure path with an empty
        // Throwable.
        if (!success || response.body() == null || response.body().getResponse() == null) {
            onFailure(call, new Throwable());
            return;
        }

        // Stored before the callback check, so the details are kept even when the screen has
        // already been torn down.
        repository.feedbackDetails = response.body().getResponse();

        if (repository.callback != null) {
            final GoldRatingViewModel viewModel = ((GoldRatingViewModel.RepositoryCallback) repository.callback).viewModel;
            viewModel.loading = false;
            viewModel.notifyPropertyChanged(183);
            viewModel.hasError = false;
            viewModel.notifyPropertyChanged(547);

            // Read back through the view model's repository. This is the same object as
            // this.repository when the request came from that repository's fetchDetails.
            final GoldRatingRepository viewRepository = viewModel.repository;
            final GoldFeedbackConfig config = viewRepository.feedbackConfig;
            // Each text falls back to an empty string when the details or the field is empty, so
            // the rating item never gets null text.
            final String title = (viewRepository.feedbackDetails != null
                    && !TextUtils.isEmpty(viewRepository.feedbackDetails.reviewTitle))
                    ? viewRepository.feedbackDetails.reviewTitle
                    : "";
            final String subText = (viewRepository.feedbackDetails != null
                    && !TextUtils.isEmpty(viewRepository.feedbackDetails.getDisplayText()))
                    ? viewRepository.feedbackDetails.getDisplayText()
                    : "";
            final String hint = (viewRepository.feedbackDetails != null
                    && !TextUtils.isEmpty(viewRepository.feedbackDetails.getFeedbackText()))
                    ? viewRepository.feedbackDetails.getFeedbackText()
                    : "";
            // maxRating, not currentRating, is the field that the rating listener,
            // updateSubmitState and submit read and write.
            final RatingItemViewModel ratingItem = new RatingItemViewModel(title, subText, false);
            ratingItem.currentRating = 8;
            ratingItem.notifyPropertyChanged(446);
            ratingItem.ratingChangeListener = new RatingChangeListener(viewModel, ratingItem, config);
            ratingItem.notifyPropertyChanged(134);
            ratingItem.hint = hint;
            ratingItem.notifyPropertyChanged(586);

            String reasonsTitle = (viewRepository.feedbackDetails != null
                    && !TextUtils.isEmpty(viewRepository.feedbackDetails.getWhatWentWrong()))
                    ? viewRepository.feedbackDetails.getWhatWentWrong()
                    : "";
            ArrayList<GoldFeedbackReason> reasons = (viewRepository.feedbackDetails != null)
                    ? viewRepository.feedbackDetails.getGoldFeedbackReasons()
                    : null;
            ArrayList<CheckItemVM> checkableItems = null;
            // A null or empty reason list yields an empty item list rather than null. Otherwise
            // there is one CheckItemVM per reason, in server order.
            if (ListUtils.isNullOrEmpty(reasons)) {
                checkableItems = new ArrayList<>(0);
            } else {
                final int size = reasons.size();
                checkableItems = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    CheckItemVM checkItemVM = new CheckItemVM();
                    checkItemVM.title = reasons.get(i).getFeedbackText();
                    // iconRes carries the reason's feedback id; ReasonCheckListener reads it back
                    // as the id to submit.
                    checkItemVM.iconRes = reasons.get(i).getFeedbackId();
                    // Reasons of type other are not dismissable, and checking them also toggles
                    // the response item's checked state.
                    checkItemVM.dismissable = !reasons.get(i).isTypeOther();
                    checkableItems.add(checkItemVM);
                }
            }
            final ResponseItemVM responseItemVM = new ResponseItemVM<>(reasonsTitle, checkableItems, true, null, false, null);
            responseItemVM.checkboxGroupListener = new ReasonCheckListener(viewModel, responseItemVM);
            responseItemVM.notifyPropertyChanged(98);
            // The reasons group starts collapsed, and the free-text field shows a localized hint.
            responseItemVM.setExpanded(false);
            responseItemVM.hint = ResourceUtils.getString(R.string.app_enter_your_reason_here);
            responseItemVM.notifyPropertyChanged(432);

            ratingItem.responseItem = responseItemVM;
            ratingItem.notifyPropertyChanged(447);

            // The config's pre-filled rating seeds maxRating before any user input. For example,
            // with 5, updateRating below closes the reasons unless the config asks to show them,
            // and updateSubmitState enables submit because 5 >= 4.
            int preFilledRatingOnOpen = viewRepository.feedbackConfig.getPreFilledRating();
            ratingItem.maxRating = preFilledRatingOnOpen;
            ratingItem.notifyPropertyChanged(133);

            // The star count is 0 when the config shows the rating view and 8 otherwise.
            if (config.getShowRatingView()) {
                ratingItem.starCount = 0;
                ratingItem.notifyPropertyChanged(430);
            } else {
                ratingItem.starCount = 8;
                ratingItem.notifyPropertyChanged(430);
            }

            // Published before updateRating, which reads viewModel.ratingItem and would hit a null
            // without it.
            viewModel.ratingItem = ratingItem;
            viewModel.notifyPropertyChanged(423);
            viewModel.updateRating(preFilledRatingOnOpen, config);

            // The submit listener is attached last, once the rating item that it reads exists.
            SubmitClickListener submitClickListener = new SubmitClickListener(viewModel);
            viewModel.submitClickListener = submitClickListener;
            viewModel.notifyPropertyChanged(605);
        }
    }
}
