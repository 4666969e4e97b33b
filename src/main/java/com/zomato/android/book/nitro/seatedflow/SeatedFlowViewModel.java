/*
 * Backs the screen shown after a diner is seated at a booked table. The constructor builds a
 * SeatedFlowRepository from the launch bundle and reads either a serialized UserSeated or, without
 * one, an order id and medio flag. With a UserSeated it fills the screen at once; otherwise it
 * asks the repository to load an unrated booking. populateViews turns the restaurant, seated
 * prompt and reason popup into child view models (page header, binary feedback question, reason
 * list) on public fields, and notifies the data binding after each assignment. The repository
 * reaches back to this view model through the SeatedFlowCallbackImpl that wraps it.
 */
package com.zomato.android.book.nitro.seatedflow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.zomato.android.book.models.Reason;
import com.zomato.android.book.models.UserSeated;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.nitro.confirmationitem.ConfirmationItemVM;
import com.zomato.ui.android.nitro.itemzlistitem.ReasonSelectionViewModel;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.qabinary.QaBinaryViewModel;
import com.zomato.ui.android.nitro.reasonitem.ReasonItemViewModel;
import com.zomato.ui.android.nitro.tablecell.ZListItemData;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

import com.zomato.android.book.nitro.seatedflow.SeatedFlowActivity.SeatedFlowActivityListener;

import java.util.ArrayList;
import java.util.List;

public final class SeatedFlowViewModel extends ViewModel {

    /**
     * Holds the bundle, restaurant, order id, medio flag and UserSeated; populateViews re-reads it
     * for each value instead of caching fields.
     */
    public SeatedFlowRepository state;
    public SeatedFlowCallback callback;

    public String bookingDetailsTitle;
    public boolean isLoading;
    /** True when loading the unrated booking failed; the layout then shows its no-content view. */
    public boolean showError;
    public boolean isFeedbackShown;
    public View.OnClickListener headerClickListener;
    public PageHeaderViewModel pageHeader;
    public QaBinaryViewModel feedbackQuestion;
    public ConfirmationItemVM confirmationItemVM;
    public View.OnClickListener primaryClickListener;
    public ReasonItemViewModel reasonsItem;
    /**
     * Position of the chosen reason in the reason popup's list; populateViews resets it to 0.
     */
    public int selectedReasonIndex;

    public SeatedFlowViewModel(Bundle data, @NonNull SeatedFlowActivityListener callback) {
        // The callback wraps this instance, so the repository and the bundle handling below can
        // reach this view model through it.
        state = new SeatedFlowRepository(data, new SeatedFlowCallbackImpl(this));
        this.callback = callback;
        // The primary button gets a RetryClickListener bound to this view model before any data is
        // read.
        primaryClickListener = new RetryClickListener(this);
        notifyPropertyChanged(332);
        // read the booking from the bundle, then show it or load it from the server
        SeatedFlowRepository repository = state;
        // With a null bundle nothing is read and no load starts, so every screen field keeps its
        // initial empty value.
        if(repository.bundle != null) {

            UserSeated userSeatedFromBundle = (UserSeated) repository.bundle.getSerializable("user_seated");
            repository.userSeated = userSeatedFromBundle;

            if(repository.userSeated != null) {
                repository.restaurant = repository.userSeated.getRestaurant();
                repository.orderId = repository.userSeated.getOrderId();
            }

            // Bundle getters return 0 and false for missing keys, so a bundle without these extras
            // yields order id 0 and a non-medio booking.
            if(repository.userSeated == null) {
                repository.orderId = repository.bundle.getInt("order_id");
                repository.isMedio = repository.bundle.getBoolean("is_medio");
            }

            // The cast assumes the callback is the SeatedFlowCallbackImpl passed to the repository
            // above; it recovers this same view model.
            if(repository.callback != null) {
                final SeatedFlowViewModel viewModel = ((SeatedFlowCallbackImpl) repository.callback).viewModel;
                SeatedFlowRepository repo = viewModel.state;
                boolean isSeatedBooking = (repo.userSeated != null);

                // A UserSeated from the bundle fills the screen immediately; without one, the
                // repository's loadUnratedBooking is asked for the data instead.
                if (isSeatedBooking) {
                    populateViews(viewModel);
                } else {
                    repo.loadUnratedBooking();
                }
            }
        }
    }

    /**
     * Every text falls back to "" when any nested object is null or its text is empty, so a partly
     * filled UserSeated still produces a full set of child view models.
     */
    public static void populateViews(final SeatedFlowViewModel viewModel) {
    PageHeaderItem pageHeaderItem = new PageHeaderItem();
    SeatedFlowRepository repo = viewModel.state;
    // Example: a null restaurant or a restaurant named "" both give an empty page title.
    pageHeaderItem.setPageTitle(repo.restaurant != null && !TextUtils.isEmpty(repo.restaurant.getName()) ? repo.restaurant.getName() : "");
    PageHeaderViewModel pageHeaderViewModel = new PageHeaderViewModel();
    pageHeaderViewModel.bindItem(pageHeaderItem);
    pageHeaderViewModel.notifyChange();
    viewModel.pageHeader = pageHeaderViewModel;
    viewModel.notifyPropertyChanged(367);

    viewModel.bookingDetailsTitle = ResourceUtils.getString(R.string.book_view_booking_details).toUpperCase();
    viewModel.notifyPropertyChanged(2);
    viewModel.headerClickListener = new SummaryClickListener(viewModel);
    viewModel.notifyPropertyChanged(1);
    // QA
    repo = viewModel.state;
    // The question text is the seated prompt's feedback description, or "" when the prompt or
    // description is missing.
    String title = repo.userSeated != null && repo.userSeated.getSeatedPrompt() != null
            && !TextUtils.isEmpty(repo.userSeated.getSeatedPrompt().getFeedbackDescription())
            ? repo.userSeated.getSeatedPrompt().getFeedbackDescription()
            : "";
    QaBinaryViewModel qa = new QaBinaryViewModel(title, new SubmitClickListener(viewModel), new CancelClickListener(viewModel));
    repo = viewModel.state;
    String primaryText = (repo.userSeated != null) && (repo.userSeated.getSeatedPrompt() != null) && !ListUtils.isNullOrEmpty(repo.userSeated.getSeatedPrompt().getFeedbackButtons()) && repo.userSeated.getSeatedPrompt().getFeedbackButtons().get(0) != null && !TextUtils.isEmpty(repo.userSeated.getSeatedPrompt().getFeedbackButtons().get(0).getButtonText()) ? repo.userSeated.getSeatedPrompt().getFeedbackButtons().get(0).getButtonText() : "";
    qa.primaryText = primaryText;
    qa.notifyPropertyChanged(334);
    repo = viewModel.state;
    // The size check stops a one-button list from reading past its end: with one button, the
    // primary text is that button's text and the secondary text is "".
    String secondaryText = (repo.userSeated != null) && (repo.userSeated.getSeatedPrompt() != null) && !ListUtils.isNullOrEmpty(repo.userSeated.getSeatedPrompt().getFeedbackButtons()) && (repo.userSeated.getSeatedPrompt().getFeedbackButtons().size() > 1) && (repo.userSeated.getSeatedPrompt().getFeedbackButtons().get(1) != null) && !TextUtils.isEmpty(repo.userSeated.getSeatedPrompt().getFeedbackButtons().get(1).getButtonText()) ? repo.userSeated.getSeatedPrompt().getFeedbackButtons().get(1).getButtonText() : "";
    qa.secondaryText = secondaryText;
    qa.notifyPropertyChanged(397);
    viewModel.feedbackQuestion = qa;
    viewModel.notifyPropertyChanged(414);
    repo = viewModel.state;
    title = (repo.userSeated != null) && (repo.userSeated.getReasonPopUp() != null) && !TextUtils.isEmpty(repo.userSeated.getReasonPopUp().getHeading()) ? repo.userSeated.getReasonPopUp().getHeading() : "";
    repo = viewModel.state;
    // Null when there is no UserSeated or no reason popup; the heading above already fell back to
    // "" in the same cases.
    List<Reason> reasonList = (repo.userSeated != null) && (repo.userSeated.getReasonPopUp() != null) ? repo.userSeated.getReasonPopUp().getReasons() : null;
    // With no reasons, reasonsItem is not replaced, so it keeps whatever it held before (null on
    // the first call).
    if (!ListUtils.isNullOrEmpty(reasonList)) {
        int i;
        // Null entries are skipped, so this list can be shorter than reasonList, yet each row
        // keeps its original position: for [A, null, C], C gets reason index 2.
        ArrayList<ReasonSelectionViewModel> vms = new ArrayList<>(reasonList.size());
        int N = reasonList.size();
        for (i = 0; i < N; i++) {
            Reason data = reasonList.get(i);
            if (data != null) {
                ReasonSelectionViewModel vm = new ReasonSelectionViewModel(new SeatedItemListener(viewModel));
                ZListItemData item = new ZListItemData();
                item.setTitleText(data.getDescription());
                item.setShowBottomSeparator(true);
                item.setShowRightArrow(true);
                int padding = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_between_padding);
                item.setBottomPadding(padding);
                item.setTopPadding(padding);
                // Only position 0 gets a top separator, so if the first entry is null, no row has
                // one.
                if (i == 0) {
                    item.setShowTopSeparator(true);
                }
                vm.item = item;
                vm.notifyPropertyChanged(718);
                vm.reasonIndex = i;
                vms.add(vm);
            }
        }
        viewModel.reasonsItem = new ReasonItemViewModel(title, vms);
        viewModel.notifyPropertyChanged(433);
    }
    // Reset whether or not any reasons were built.
    viewModel.selectedReasonIndex = 0;
    viewModel.notifyPropertyChanged(701);

}

    @Override
    public final void onStart() {
        super.onStart();
    }

    public interface SeatedFlowCallback {
    }
}
