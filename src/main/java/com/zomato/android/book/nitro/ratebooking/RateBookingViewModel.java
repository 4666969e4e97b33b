/*
 * Backs the rate-booking screen's data binding. The constructor creates the repository and starts
 * loading. Once booking details exist, populateScreen builds the header, visit question, rating
 * item and feedback reasons, each as a child view model wired to listeners in this package. Those
 * listeners write back into this model's selected option, and through the static helpers here into
 * the repository's reason lists. Each change is followed by notifyPropertyChanged so bound views
 * refresh. onDestroy cuts the links that asynchronous callbacks use to reach the model and view.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.zomato.android.book.models.FeedbackReasons;
import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.qabinary.QaBinaryViewModel;
import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;

public final class RateBookingViewModel extends ViewModel {

    public String title;
    public PageHeaderViewModel pageHeader;
    public View.OnClickListener summaryClickListener;
    public RatingItemViewModel ratingItem;
    public ResponseItemVM feedbackResponseItem;
    public View.OnClickListener submitClickListener;
    public View.OnClickListener retryClickListener;

    public QaBinaryViewModel notVisitedQuestion;

    public RateBookingRepository repository;
    public RateBookingView view;
    /**
     * The repository and the fetch callback set isLoading and hasError around the details request.
     */
    public boolean isLoading;
    public boolean hasError;
    /**
     * True only when at least one reason id is selected; updateSubmitState recomputes it.
     */
    public boolean canSubmit;
    /**
     * populateScreen sets 0 when the first popup should show and 1 otherwise. The visit-question
     * listeners set 1 or 2, and SubmitClickListener sends a request only for 1 or 2.
     */
    public int selectedOption;

    public RateBookingViewModel(Bundle arguments, @NonNull RateBookingView view) {
        // loadBookingDetails can run populateScreen synchronously here, before view is assigned;
        // populateScreen does not read view.
        repository = new RateBookingRepository(arguments, new RepositoryListenerImpl(this, view));
        this.view = view;

        repository.loadBookingDetails();

        // Retry reruns the whole load, which on the fetch path clears the error and shows loading
        // again.
        retryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                repository.loadBookingDetails();
            }
        };
        notifyPropertyChanged(332);
    }

    public static void updateSubmitState(RateBookingViewModel viewModel) {
        // Only the id list counts, so an empty list disables submit regardless of the texts.
        viewModel.canSubmit = !ListUtils.isEmpty(viewModel.repository.selectedReasonIds);
        viewModel.notifyPropertyChanged(606);
    }

    public static void addSelectedReason(RateBookingViewModel viewModel, Integer iconRes, CharSequence title) {
        // contains compares Integer values, so checking the same reason again adds no duplicate.
        if (viewModel.repository.selectedReasonIds != null && !viewModel.repository.selectedReasonIds.contains(iconRes)) {
            viewModel.repository.selectedReasonIds.add(iconRes);
        }

        // The cast requires the title to be a String, as the reason descriptions set in
        // populateScreen are.
        String reasonStr = (String) title;
        if (viewModel.repository.selectedReasonTexts != null && !viewModel.repository.selectedReasonTexts.contains(reasonStr)) {
            viewModel.repository.selectedReasonTexts.add(reasonStr);
        }
    }

    public static void removeSelectedReason(RateBookingViewModel viewModel, Integer iconRes, CharSequence title) {
        if (!ListUtils.isEmpty(viewModel.repository.selectedReasonIds)) {
            // Because iconRes is a boxed Integer, this calls remove(Object) and drops the matching
            // id rather than the element at that index.
            viewModel.repository.selectedReasonIds.remove(iconRes);
        }

        String reasonStr = (String) title;
        if (!ListUtils.isEmpty(viewModel.repository.selectedReasonTexts)) {
            viewModel.repository.selectedReasonTexts.remove(reasonStr);
        }
    }

    // Populate the view from the booking details - this may be called from different points
    public static void populateScreen(RateBookingViewModel source) {
        // The popup flag picks the starting option: 0 when the popup should show, 1 otherwise.
        if (source.repository.showFirstPopup) {
            source.selectedOption = 0;
            source.notifyPropertyChanged(701);
        } else {
            source.selectedOption = 1;
            source.notifyPropertyChanged(701);
        }

        PageHeaderItem item = new PageHeaderItem();
        RestaurantCompact restaurant = source.repository.restaurant;
        // A missing restaurant or name leaves an empty page title.
        if (restaurant != null && !TextUtils.isEmpty(restaurant.getName())) {
            item.setPageTitle(source.repository.restaurant.getName());
        } else {
            item.setPageTitle("");
        }

        source.pageHeader = new PageHeaderViewModel(item);
        source.notifyPropertyChanged(367);

        source.title = ResourceUtils.getString(R.string.book_view_booking_details);
        source.notifyPropertyChanged(2);
        source.summaryClickListener = new BookingSummaryClickListener(source);
        source.notifyPropertyChanged(1);

        String notVisitQuestion = "";
        if (source.repository.bookingDetails != null
                && source.repository.bookingDetails.getPreRatingPopDetails() != null
                && !TextUtils.isEmpty(source.repository.bookingDetails.getPreRatingPopDetails().getFeedbackDescription())) {
            notVisitQuestion = source.repository.bookingDetails.getPreRatingPopDetails().getFeedbackDescription();
        }

        // Falls back to a string resource when the booking has no pre-rating description.
        if (TextUtils.isEmpty(notVisitQuestion)) {
            notVisitQuestion = ResourceUtils.getString(R.string.visit_the_restaurant);
        }

        // The visited listener sets option 2 and the not-visited listener sets option 1.
        source.notVisitedQuestion = new QaBinaryViewModel(notVisitQuestion,
                new VisitedClickListener(source), new NotVisitedClickListener(source));
        source.notifyPropertyChanged(414);

        String ratingTitle = ResourceUtils.getString(R.string.book_rate_your_experience);
        String ratingSubtitle = "";

        if (source.repository.bookingDetails != null
                && source.repository.bookingDetails.getVisitedRatingDetails() != null
                && !TextUtils.isEmpty(source.repository.bookingDetails.getVisitedRatingDetails().getFeedbackDescription())) {
            ratingSubtitle = source.repository.bookingDetails.getVisitedRatingDetails().getFeedbackDescription();
        }

        RatingItemViewModel ratingItemViewModel = new RatingItemViewModel(ratingTitle, ratingSubtitle, false);

        ratingItemViewModel.currentRating = 8;
        ratingItemViewModel.notifyPropertyChanged(446);
        ratingItemViewModel.ratingChangeListener = new RatingBarListener(source, ratingItemViewModel);
        ratingItemViewModel.notifyPropertyChanged(134);
        ResponseItemVM ratingResponseItem = new ResponseItemVM();
        // The response area under the rating starts collapsed, and the rating item starts
        // unselected.
        ratingResponseItem.setExpanded(false);
        ratingItemViewModel.responseItem = ratingResponseItem;
        ratingItemViewModel.notifyPropertyChanged(447);
        ratingItemViewModel.selected = false;
        ratingItemViewModel.notifyPropertyChanged(558);

        source.ratingItem = ratingItemViewModel;
        source.notifyPropertyChanged(423);
        // Submit starts disabled until a reason is checked.
        source.canSubmit = false;
        source.notifyPropertyChanged(606);

        String questionText = "";
        if (source.repository.bookingDetails != null
                && source.repository.bookingDetails.getNotVisitedRatingDetails() != null
                && !TextUtils.isEmpty(source.repository.bookingDetails.getNotVisitedRatingDetails().getRatingFeedbackQuestion())) {
            questionText = source.repository.bookingDetails.getNotVisitedRatingDetails().getRatingFeedbackQuestion();
        }

        boolean isEmptyList = false;

        ArrayList<FeedbackReasons> reasons = null;

        if (source.repository.bookingDetails != null
                && source.repository.bookingDetails.getNotVisitedRatingDetails() != null) {
            reasons = source.repository.bookingDetails.getNotVisitedRatingDetails().getFeedbackReasons();
        }

        ArrayList<CheckItemVM> items;
        // With no reasons the item list is empty and the empty flag passed to ResponseItemVM is
        // set.
        if (ListUtils.isEmpty(reasons)) {
            items = new ArrayList<>(0);
            isEmptyList = true;
        } else {
            int size = reasons.size();

            items = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                CheckItemVM checkItemVM = new CheckItemVM();
                // Each reason becomes a check item. Its id is stored in iconRes, which the check
                // listeners add to the selected ids. Normal-type reasons are dismissable.
                checkItemVM.title = reasons.get(i).getReasonDescription();
                checkItemVM.iconRes = reasons.get(i).getReasonId();
                checkItemVM.dismissable = reasons.get(i).isReasonTypeNormal();
                items.add(checkItemVM);
            }
        }

        // Multi-select stays false when there are no not-visited details.
        boolean isMultiSelect = false;
        if (source.repository.bookingDetails != null && source.repository.bookingDetails.getNotVisitedRatingDetails() != null) {
            isMultiSelect = source.repository.bookingDetails.getNotVisitedRatingDetails().getMultipleSelection();
        }

        ResponseItemVM responseItem = new ResponseItemVM(
                questionText,
                items,
                isMultiSelect,
                null,
                isEmptyList,

                null
        );

        responseItem.checkboxGroupListener = new ReasonCheckListener(source, responseItem);
        responseItem.notifyPropertyChanged(98);
        responseItem.checkboxGroup = new ReasonCheckCallback(source, responseItem);
        responseItem.notifyPropertyChanged(268);

        responseItem.setExpanded(false);
        // The hint falls back to an empty string when no placeholder is provided.
        responseItem.hint = source.repository.bookingDetails != null
                && source.repository.bookingDetails.getNotVisitedRatingDetails() != null
                && !TextUtils.isEmpty(source.repository.bookingDetails.getNotVisitedRatingDetails().getFeedbackPlaceholder())
                ? source.repository.bookingDetails.getNotVisitedRatingDetails().getFeedbackPlaceholder()
                : "";
        responseItem.notifyPropertyChanged(432);
        source.feedbackResponseItem = responseItem;
        source.notifyPropertyChanged(447);
        // Reset again after the feedback item is attached, so submit is disabled when the screen
        // first shows.
        source.canSubmit = false;
        source.notifyPropertyChanged(606);

        // Assigned last, once the rating and feedback items it reads at click time exist.
        source.submitClickListener = new SubmitClickListener(source);
        source.notifyPropertyChanged(605);
    }

    @Override
    public void onDestroy() {
        // Clears the base Repository's listener and this repository's own field, then the view.
        // Callbacks such as UnratedBookingsCallback and RateSubmitCallback then skip their
        // updates, and listeners checking the view stop touching the activity.
        super.onDestroy();
        ((com.zomato.ui.android.mvvm.repository.Repository<?>) repository).listener = null; // the base class's callback
        repository.listener = null;
        this.view = null;
    }

    /**
     * RateBookingActivity implements this, and every cast of the view back to that activity
     * depends on it.
     */
    public interface RateBookingView {
    }

    /**
     * Carries the view model and view to the repository and its callbacks, which cast the
     * repository listener back to this class to reach them.
     */
    public static final class RepositoryListenerImpl implements RateBookingRepository.RepositoryListener {

        final RateBookingViewModel viewModel;
        final RateBookingView view;

        RepositoryListenerImpl(RateBookingViewModel viewModel, RateBookingView view) {
            this.viewModel = viewModel;
            this.view = view;
        }
    }
}
