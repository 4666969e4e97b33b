/*
 * Reacts to a star-rating change by rebuilding the feedback-reason section for the chosen star
 * count. When the new rating differs from the one stored on ratingItem, it takes the RatingDetails
 * at index rating - 1 from the repository's booking details and turns its feedback reasons into
 * CheckItemVM rows. It re-ticks the rows whose text is in the repository's selectedReasonTexts,
 * then hangs a new ResponseItemVM carrying the question, hint and check listeners on the view
 * model's ratingItem. The repository's selectedReasonIds is cleared first and refilled from those
 * matches, and the submit state is recomputed afterwards.
 */
package com.zomato.android.book.nitro.ratebooking;

import android.text.TextUtils;

import com.zomato.android.book.models.FeedbackReasons;
import com.zomato.android.book.models.RatingDetails;
import com.zomato.android.book.models.UnratedBookingDetails;
import com.zomato.android.book.viewmodels.CheckItemVM;
import com.zomato.commons.helpers.ListUtils;
import com.zomato.ui.android.nitro.ratingitem.RatingItemViewModel;
import com.zomato.ui.android.nitro.responseitem.ResponseItemVM;
import com.zomato.ui.lib.organisms.snippets.ratingBar.ZStarRatingBar;

import java.util.ArrayList;

public final class RatingBarListener implements ZStarRatingBar.OnRatingChangeListener {
    public final RateBookingViewModel viewModel;
    public final RatingItemViewModel ratingItem;

    public RatingBarListener(RateBookingViewModel rateBookingViewModel, RatingItemViewModel ratingItemViewModel) {
        this.viewModel = rateBookingViewModel;
        this.ratingItem = ratingItemViewModel;
    }

    @Override
    public final boolean onRatingChange(int rating) {
        // maxRating holds the last rating this listener stored, so a rating equal to it skips the
        // whole rebuild and tapping the same star again keeps the current selections.
        if (rating != this.ratingItem.maxRating) {
            // Clearing first drops ids that belonged to the previous rating's reasons; only ids
            // whose reason text is still selected are added back in the loop below.
            this.viewModel.repository.selectedReasonIds.clear();
            RateBookingViewModel rateBookingViewModel = this.viewModel;
            RateBookingRepository rateBookingRepository = rateBookingViewModel.repository;
            UnratedBookingDetails unratedBookingDetails = rateBookingRepository.bookingDetails;
            ArrayList<FeedbackReasons> list = null;
            if (unratedBookingDetails != null && unratedBookingDetails.getVisitedRatingDetails() != null) {
                ArrayList<RatingDetails> ratingDetailsArrayList = rateBookingRepository.bookingDetails.getVisitedRatingDetails().getRatingDetailsArrayList();
                // rating is 1-based: a 3-star rating reads element 2, and a rating above the list
                // size leaves list null so the else branch below runs.
                if (!ListUtils.isEmpty(ratingDetailsArrayList) && rating <= ratingDetailsArrayList.size()) {
                    RatingDetails ratingDetails = ratingDetailsArrayList.get(rating - 1);
                    if (ratingDetails != null) {
                        list = ratingDetails.getFeedbackReasons();
                    }
                }
            }
            // With no reasons for this rating, no response item is built and the view model's
            // rating item is marked unselected instead.
            if (!ListUtils.isEmpty(list)) {
                int size = list.size();
                ArrayList arrayList = new ArrayList<>(size);
                boolean hasNonNormalSelection = false;
                for (int reasonIndex = 0; reasonIndex < size; reasonIndex++) {
                    CheckItemVM checkItemVM = new CheckItemVM();
                    checkItemVM.title = list.get(reasonIndex).getReasonDescription();
                    // iconRes carries the reason id; the reason check callbacks pass it back as
                    // the id to add to or remove from the selection.
                    checkItemVM.iconRes = list.get(reasonIndex).getReasonId();
                    checkItemVM.dismissable = list.get(reasonIndex).isReasonTypeNormal();
                    RateBookingRepository rateBookingRepository2 = rateBookingViewModel.repository;
                    String reasonDescription = list.get(reasonIndex).getReasonDescription();
                    boolean isPreSelected = false;
                    // Pre-selection is matched by description text, not id, so a reason picked
                    // under one rating stays ticked under another rating that offers the same
                    // text; e.g. with selectedReasonTexts [Slow service] and reasons [Slow
                    // service, Noisy], only the first row is checked.
                    if (!ListUtils.isEmpty(rateBookingRepository2.selectedReasonTexts)) {
                        int size2 = rateBookingRepository2.selectedReasonTexts.size();
                        int textIndex = 0;
                        while (true) {
                            if (textIndex >= size2) {
                                break;
                            } else if (reasonDescription.equals(rateBookingRepository2.selectedReasonTexts.get(textIndex))) {
                                isPreSelected = true;
                                break;
                            } else {
                                textIndex++;
                            }
                        }
                    }
                    if (isPreSelected) {
                        checkItemVM.checked = true;
                        RateBookingRepository rateBookingRepository3 = rateBookingViewModel.repository;
                        Integer reasonId = list.get(reasonIndex).getReasonId();
                        ArrayList<Integer> arrayList2 = rateBookingRepository3.selectedReasonIds;
                        // The contains check keeps selectedReasonIds free of duplicate ids.
                        if (!(arrayList2 == null || arrayList2.contains(reasonId))) {
                            rateBookingRepository3.selectedReasonIds.add(reasonId);
                        }
                        // hasNonNormalSelection becomes true if any pre-selected reason is not normal-type, and it
                        // seeds the response item's checked flag below.
                        if (!list.get(reasonIndex).isReasonTypeNormal()) {
                            hasNonNormalSelection = true;
                        }
                    }
                    arrayList.add(checkItemVM);
                }
                RateBookingRepository rateBookingRepository4 = rateBookingViewModel.repository;
                UnratedBookingDetails unratedBookingDetails2 = rateBookingRepository4.bookingDetails;
                String defaultHint = "";
                String ratingFeedbackQuestion;
                // The question falls back to an empty string whenever the booking details, the
                // visited rating details or an entry for this rating is missing.
                if (unratedBookingDetails2 != null && unratedBookingDetails2.getVisitedRatingDetails() != null) {
                    ArrayList<RatingDetails> ratingDetailsArrayList = rateBookingRepository4.bookingDetails.getVisitedRatingDetails().getRatingDetailsArrayList();
                    if (!ListUtils.isEmpty(ratingDetailsArrayList) && rating <= ratingDetailsArrayList.size()) {
                        int index = rating - 1;
                        if (!TextUtils.isEmpty(ratingDetailsArrayList.get(index).getRatingFeedbackQuestion())) {
                            ratingFeedbackQuestion = ratingDetailsArrayList.get(index).getRatingFeedbackQuestion();
                        } else {
                            ratingFeedbackQuestion = "";
                        }
                    } else {
                        ratingFeedbackQuestion = "";
                    }
                } else {
                    ratingFeedbackQuestion = "";
                }
                RateBookingRepository rateBookingRepository5 = rateBookingViewModel.repository;
                UnratedBookingDetails unratedBookingDetails3 = rateBookingRepository5.bookingDetails;
                boolean multipleSelection;
                // multipleSelection is read only when the same entry has a non-empty feedback
                // question; in every other case false is passed to the response item.
                if (unratedBookingDetails3 != null && unratedBookingDetails3.getVisitedRatingDetails() != null) {
                    ArrayList<RatingDetails> ratingDetailsArrayList = rateBookingRepository5.bookingDetails.getVisitedRatingDetails().getRatingDetailsArrayList();
                    if (!ListUtils.isEmpty(ratingDetailsArrayList) && rating <= ratingDetailsArrayList.size()) {
                        int index = rating - 1;
                        if (!TextUtils.isEmpty(ratingDetailsArrayList.get(index).getRatingFeedbackQuestion())) {
                            multipleSelection = ratingDetailsArrayList.get(index).getMultipleSelection();
                        } else {
                            multipleSelection = false;
                        }
                    } else {
                        multipleSelection = false;
                    }
                } else {
                    multipleSelection = false;
                }
                ResponseItemVM responseItemVM = new ResponseItemVM<>(ratingFeedbackQuestion, arrayList, multipleSelection, null, false, null);
                // Both listeners receive the new response item so their callbacks can update it,
                // and each assignment is followed by a binding notification so the view picks up
                // the new listener.
                responseItemVM.checkboxGroupListener = new CheckboxGroupListener(rateBookingViewModel, responseItemVM);
                responseItemVM.notifyPropertyChanged(98);
                responseItemVM.checkboxGroup = new CheckItemListener(rateBookingViewModel, responseItemVM);
                responseItemVM.notifyPropertyChanged(268);
                responseItemVM.setExpanded(false);
                RateBookingRepository rateBookingRepository6 = rateBookingViewModel.repository;
                UnratedBookingDetails unratedBookingDetails4 = rateBookingRepository6.bookingDetails;
                // The hint comes from the visited rating details' feedback placeholder and falls
                // back to the empty defaultHint when any link in that chain is null or the text is
                // empty.
                responseItemVM.hint = (unratedBookingDetails4 == null || unratedBookingDetails4.getVisitedRatingDetails() == null || TextUtils.isEmpty(rateBookingRepository6.bookingDetails.getVisitedRatingDetails().getFeedbackPlaceholder())) ? defaultHint : rateBookingRepository6.bookingDetails.getVisitedRatingDetails().getFeedbackPlaceholder();
                responseItemVM.notifyPropertyChanged(432);
                responseItemVM.setChecked(hasNonNormalSelection);
                RatingItemViewModel ratingItemViewModel = rateBookingViewModel.ratingItem;
                // The response item goes to the ratingItem read from the view model, while the
                // rating below is stored on this listener's own ratingItem field.
                ratingItemViewModel.responseItem = responseItemVM;
                ratingItemViewModel.notifyPropertyChanged(447);
                RatingItemViewModel selectedRatingItem = rateBookingViewModel.ratingItem;
                selectedRatingItem.selected = true;
                selectedRatingItem.notifyPropertyChanged(558);
            } else {
                RatingItemViewModel ratingItemViewModel = rateBookingViewModel.ratingItem;
                ratingItemViewModel.selected = false;
                ratingItemViewModel.notifyPropertyChanged(558);
            }
            // The submit state is recomputed in both branches because selectedReasonIds was
            // cleared above and may have been partly refilled.
            rateBookingViewModel.notifyPropertyChanged(423);
            RateBookingViewModel.updateSubmitState(this.viewModel);
        }
        RatingItemViewModel ratingItemViewModel2 = this.ratingItem;
        // Stored in both branches, including when the rebuild was skipped; this is the value the
        // check at the top compares the next rating against.
        ratingItemViewModel2.maxRating = rating;
        ratingItemViewModel2.notifyPropertyChanged(133);
        return true;
    }
}
