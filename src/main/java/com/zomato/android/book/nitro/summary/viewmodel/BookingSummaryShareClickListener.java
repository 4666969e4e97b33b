/*
 * Shares the booking as plain text through an ACTION_SEND intent started from the summary
 * activity. The text is the share-details info from the booking details when that info is present
 * and non-empty; otherwise it is an empty string. Nothing happens when the parent view model has
 * no host.
 */
package com.zomato.android.book.nitro.summary.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.zomato.android.book.models.ShareDetailsData;
import com.zomato.android.book.nitro.summary.view.NitroBookingSummaryActivity;

public final class BookingSummaryShareClickListener implements View.OnClickListener {
    public final BookingSummaryViewModel viewModel;

    @Override
    public final void onClick(View view) {
        BookingSummaryViewModel.SummaryHost host = this.viewModel.host;
        // The text stays "" when the share data is null or its info is empty, and the intent is
        // still sent with that empty text.
        String shareText = "";
        if (host != null) {
            ShareDetailsData shareDetailsData = this.viewModel.repository.bookingDetails.getShareDetailsData();
            if (shareDetailsData != null) {
                String shareDetailsInfo = shareDetailsData.getShareDetailsInfo();
                if (!TextUtils.isEmpty(shareDetailsInfo)) {
                    shareText = shareDetailsInfo;
                }
            }
            ShareDetailsData shareDetailsData2 = this.viewModel.repository.bookingDetails.getShareDetailsData();
            if (shareDetailsData2 != null) {
                TextUtils.isEmpty(shareDetailsData2.getShareDetailsInfoForSocial());
            }
            // The activity host supplies the Context that starts the share activity.
            Context context = ((NitroBookingSummaryActivity.BookingSummaryActivityHost) host).activityContext;
            Intent intent = new Intent();
            // ACTION_SEND with type text/plain offers the EXTRA_TEXT payload to any app that
            // accepts plain text.
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            context.startActivity(intent);
        }
    }

    public BookingSummaryShareClickListener(BookingSummaryViewModel bookingSummaryViewModel) {
        this.viewModel = bookingSummaryViewModel;
    }
}
