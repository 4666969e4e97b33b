/*
 * Fills the booking summary view model from its repository, acting as the repository's
 * SummaryCallback. populateSummary copies restaurant and booking fields into display strings. It
 * also builds the page header, two timeline entries, the actions view model and the share
 * listener, raising a property change after each assignment so bound views refresh. onSuccess
 * clears the error flag and turns loading on; populateSummary turns loading off at its end;
 * onFailure turns loading off and sets the error flag.
 */
package com.zomato.android.book.nitro.summary.viewmodel;

import android.text.TextUtils;

import com.application.zomato.R;
import com.zomato.android.book.models.ShareDetailsData;
import com.zomato.android.book.utils.HelperUtils;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.android.book.nitro.summary.repository.BookingSummaryRepository;
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;
import com.zomato.ui.android.nitro.pageheader.PageHeaderViewModel;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineData;
import com.zomato.ui.android.nitro.timeline.data.BaseTimeLineVM;
import com.zomato.ui.lib.organisms.snippets.imagetext.type13.ImageTextSnippetDataType13;
import com.zomato.ui.lib.organisms.snippets.models.LayoutData;
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse;
import com.zomato.ui.lib.snippets.SnippetResponseData;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;

import java.util.ArrayList;
import java.util.List;

/**
 * All writes go to the shared viewModel, and the click listeners created here hold that same
 * instance.
 */
public final class BookingSummaryViewModelBinder implements BookingSummaryRepository.SummaryCallback {
    public final BookingSummaryViewModel viewModel;

    @Override
    public final void populateSummary() {
        // Shared empty default for optional fields; it is reassigned only at the end, to the
        // joined occasions text.
        String str = "";
        String name = this.viewModel.repository.restaurant.getName();
        PageHeaderItem pageHeaderItem = new PageHeaderItem(name);
        RestaurantCompact restaurant = this.viewModel.repository.restaurant;
        // The subtitle is the verbose locality, or empty when the restaurant is null or has no
        // locality.
        pageHeaderItem.setPageSubtitle(restaurant != null && !TextUtils.isEmpty(restaurant.getLocalityVerbose()) ? this.viewModel.repository.restaurant.getLocalityVerbose() : str);
        PageHeaderViewModel pageHeaderViewModel = new PageHeaderViewModel();
        pageHeaderViewModel.bindItem(pageHeaderItem);
        pageHeaderViewModel.notifyChange();
        pageHeaderViewModel.clickListener = new SummaryMenuClickListener(this.viewModel);
        pageHeaderViewModel.notifyPropertyChanged(288);
        this.viewModel.pageHeader = pageHeaderViewModel;
        this.viewModel.notifyPropertyChanged(368);
        this.viewModel.formattedTime = HelperUtils.formatBookingTime(this.viewModel.repository.bookingDetails);
        this.viewModel.notifyPropertyChanged(38);
        this.viewModel.partySize = this.viewModel.repository.bookingDetails != null ? String.valueOf(this.viewModel.repository.bookingDetails.getPartySize()) : str;
        this.viewModel.notifyPropertyChanged(207);
        // Joins the first and last name with one space, e.g. "A" and "B" give "A B"; a null part
        // shows up as the text "null" through string concatenation.
        this.viewModel.dinerName = this.viewModel.repository.bookingDetails != null ? this.viewModel.repository.bookingDetails.getDinerFirstName() + " " + this.viewModel.repository.bookingDetails.getDinerLastName() : str;
        this.viewModel.notifyPropertyChanged(203);
        this.viewModel.dinerPhone = this.viewModel.repository.bookingDetails != null && !TextUtils.isEmpty(this.viewModel.repository.bookingDetails.getDinerPhone()) ? this.viewModel.repository.bookingDetails.getDinerPhone() : str;
        this.viewModel.notifyPropertyChanged(205);
        this.viewModel.bookingPreferences = this.viewModel.repository.bookingDetails != null && !TextUtils.isEmpty(this.viewModel.repository.bookingDetails.getBookingPreferences()) ? this.viewModel.repository.bookingDetails.getBookingPreferences() : str;
        this.viewModel.notifyPropertyChanged(490);
        this.viewModel.notes = this.viewModel.repository.bookingDetails != null && !TextUtils.isEmpty(this.viewModel.repository.bookingDetails.getNotes()) ? this.viewModel.repository.bookingDetails.getNotes() : str;
        this.viewModel.notifyPropertyChanged(347);
        this.viewModel.address = this.viewModel.repository.restaurant.getAddress();
        this.viewModel.notifyPropertyChanged(438);
        this.viewModel.curatedPhones = this.viewModel.repository.restaurant.getCuratedPhoneList();
        this.viewModel.notifyPropertyChanged(443);
        this.viewModel.notifyPropertyChanged(442);
        String statusTitle = (this.viewModel.repository.bookingDetails.getBookingRequestStatus() == null || TextUtils.isEmpty(this.viewModel.repository.bookingDetails.getBookingRequestStatus().getRequestStatusText())) ? str : this.viewModel.repository.bookingDetails.getBookingRequestStatus().getRequestStatusText();
        String statusDesc = (this.viewModel.repository.bookingDetails.getBookingRequestStatus() == null || TextUtils.isEmpty(this.viewModel.repository.bookingDetails.getBookingRequestStatus().getRequestStatusDesc())) ? str : this.viewModel.repository.bookingDetails.getBookingRequestStatus().getRequestStatusDesc();
        // Timeline state of the request status entry, derived from its icon type
        int timeLineState = 1;
        if (this.viewModel.repository.bookingDetails.getBookingRequestStatus() != null) {
            int requestStatusIconType = this.viewModel.repository.bookingDetails.getBookingRequestStatus().getRequestStatusIconType();
            if (requestStatusIconType == 2) {
                timeLineState = 4;
            } else if (requestStatusIconType == 1) {
                timeLineState = 2;
            }
        }
        BaseTimeLineVM statusTimeLineVM = new BaseTimeLineVM();
        statusTimeLineVM.data = new BaseTimeLineData(statusTitle, statusDesc, null, timeLineState, true, false, 1, null, false, null);
        statusTimeLineVM.notifyPropertyChanged(129);
        this.viewModel.statusTimeline = statusTimeLineVM;
        this.viewModel.notifyPropertyChanged(261);
        // Timeline state of the booking status entry, derived from the booking status type
        int bookingStatusType = this.viewModel.repository.getBookingStatusType();
        int actionTimeLineState = 1;
        if (bookingStatusType == 2 || bookingStatusType == 4) {
            actionTimeLineState = 4;
        } else if (bookingStatusType == 3) {
            actionTimeLineState = 2;
        }
        // The non-short-circuit OR evaluates both getters. The result is true when either flag
        // equals 1, and it drives both the bottom message and the editable argument of the
        // timeline data.
        boolean editable = this.viewModel.repository.bookingDetails.getModifiable() == 1 | this.viewModel.repository.bookingDetails.getCancellable() == 1;
        String bottomMessage = editable ? ResourceUtils.getString(R.string.book_edit_booking) : null;
        String status = this.viewModel.repository.bookingDetails.getStatus();
        String statusDescription = this.viewModel.repository.bookingDetails.getStatusDescription();
        BaseTimeLineVM actionTimeLineVM = new BaseTimeLineVM();
        actionTimeLineVM.data = new BaseTimeLineData(status, statusDescription, null, actionTimeLineState, false, true, 1, bottomMessage, editable, null);
        actionTimeLineVM.notifyPropertyChanged(129);
        // Taps on this entry open the modify/cancel options dialog.
        actionTimeLineVM.clickListener = new BookingSummaryMenuClickListener(this.viewModel);
        actionTimeLineVM.notifyPropertyChanged(1);
        this.viewModel.actionsTimeline = actionTimeLineVM;
        this.viewModel.notifyPropertyChanged(649);
        // Falls back to empty when the location or its map URL is missing, which makes the actions
        // view model's isEnabledState false.
        this.viewModel.mapImageUrl = this.viewModel.repository.restaurant.getLocation() != null && !TextUtils.isEmpty(this.viewModel.repository.restaurant.getLocation().getMapImageUrlWithoutSize()) ? this.viewModel.repository.restaurant.getLocation().getMapImageUrlWithoutSize() : str;
        this.viewModel.notifyPropertyChanged(296);
        this.viewModel.repository.bookingDetails.getModifiable();
        this.viewModel.notifyPropertyChanged(41);
        this.viewModel.repository.bookingDetails.getCancellable();
        this.viewModel.notifyPropertyChanged(37);
        // Built after address and mapImageUrl are assigned, because it takes their current values.
        // hasPhones is true when the curated phone text is non-empty.
        this.viewModel.actionsViewModel = new BookingSummaryActionsViewModel(this.viewModel.address, this.viewModel.mapImageUrl, new BookingSummaryMapClickListener(this.viewModel), !TextUtils.isEmpty(this.viewModel.curatedPhones));
        this.viewModel.notifyPropertyChanged(439);
        String messageFromRestaurant = str;
        if (this.viewModel.repository.bookingDetails != null) {
            String message = this.viewModel.repository.bookingDetails.getMessageFromRestaurant();
            String restaurantName = this.viewModel.repository.restaurant.getName();
            if (!TextUtils.isEmpty(message)) {
                // Trims both parts and adds a team signature on a new line via %n. For example, "
                // See you soon " for restaurant "Cafe" gives "See you soon", a line break, then "-
                // the Cafe team".
                messageFromRestaurant = String.format("%s%n- the %s team", message.trim(), restaurantName.trim());
            }
        }
        this.viewModel.messageFromRestaurant = messageFromRestaurant;
        this.viewModel.notifyPropertyChanged(311);
        ShareDetailsData shareDetailsData = this.viewModel.repository.bookingDetails.getShareDetailsData();
        // Falls back to empty when share data is missing or has no button text.
        this.viewModel.shareButtonText = (shareDetailsData == null || TextUtils.isEmpty(shareDetailsData.getButtonText())) ? str : shareDetailsData.getButtonText();
        this.viewModel.notifyPropertyChanged(513);
        this.viewModel.shareClickListener = new BookingSummaryShareClickListener(this.viewModel);
        this.viewModel.notifyPropertyChanged(511);
        List<SnippetResponseData> bookingSnippetsList = this.viewModel.repository.bookingDetails.getBookingSnippetsList();
        if (!(bookingSnippetsList == null || bookingSnippetsList.isEmpty())) {
            // The loop stops at the first snippet that is not an image_text_snippet_type_13 item
            // list, so snippets after it are never read. Each supported snippet posts its first
            // item, and a later post replaces the earlier value.
            for (SnippetResponseData snippetResponseData : bookingSnippetsList) {
                LayoutData layoutData = snippetResponseData.getLayoutData();
                Object snippetData = snippetResponseData.getSnippetData();
                boolean isUnsupportedSnippet = true;
                if (layoutData != null && snippetData instanceof SnippetItemListResponse && layoutData.getSnippetType() != null && layoutData.getSnippetType().equals("image_text_snippet_type_13")) {
                    isUnsupportedSnippet = false;
                }
                if (isUnsupportedSnippet) {
                    break;
                }
                List itemList = ((SnippetItemListResponse) snippetData).getItemList();
                if (itemList != null && itemList.size() > 0) {
                    // postValue works from any thread; the first item is cast to
                    // ImageTextSnippetDataType13 without a type check.
                    this.viewModel.imageTextSnippet.postValue((ImageTextSnippetDataType13) itemList.get(0));
                }
            }
        }
        this.viewModel.bookingProviderImage = TextUtils.isEmpty(this.viewModel.repository.bookingDetails.getBookingProviderImage()) ? str : this.viewModel.repository.bookingDetails.getBookingProviderImage();
        this.viewModel.notifyPropertyChanged(413);
        boolean isBirthday = this.viewModel.repository.bookingDetails.getIsBirthday() == 1;
        boolean isAnniversary = this.viewModel.repository.bookingDetails.getIsAnniversary() == 1;
        boolean isFirstTime = this.viewModel.repository.bookingDetails.getIsFirsttime() == 1;
        // Labels are gathered in a fixed order (birthday, anniversary, first visit), each only
        // when its flag equals 1.
        ArrayList arrayList = new ArrayList(3);
        if (isBirthday) {
            arrayList.add(ResourceUtils.getString(R.string.birthday));
        }
        if (isAnniversary) {
            arrayList.add(ResourceUtils.getString(R.string.anniversary));
        }
        if (isFirstTime) {
            arrayList.add(ResourceUtils.getString(R.string.first_visit));
        }
        int size = arrayList.size();
        if (size != 0) {
            StringBuilder sb = new StringBuilder();
            int index = 0;
            // Appends ", " after every label except the last. With birthday and first visit set,
            // the result is "<birthday>, <first visit>"; with none set, occasions stays empty.
            while (index < size - 1) {
                sb.append((String) arrayList.get(index));
                sb.append(", ");
                index++;
            }
            sb.append((String) arrayList.get(size - 1));
            str = sb.toString();
        }
        this.viewModel.occasions = str;
        this.viewModel.notifyPropertyChanged(579);
        // Loading ends only after every field has been bound.
        this.viewModel.setLoading(false);
    }

    @Override
    public final void onFailure(String errorMessage) {
        // The error message text is ignored; only the loading state and the error flag change.
        this.viewModel.setLoading(false);
        this.viewModel.error = true;
        this.viewModel.notifyPropertyChanged(547);
    }

    @Override
    public final void onSuccess() {
        this.viewModel.error = false;
        this.viewModel.notifyPropertyChanged(547);
        // Loading is switched on here and switched off at the end of populateSummary.
        this.viewModel.setLoading(true);
    }

    public BookingSummaryViewModelBinder(BookingSummaryViewModel bookingSummaryViewModel) {
        this.viewModel = bookingSummaryViewModel;
    }
}
