/*
 * Handles a failed Lottie animation load for the search billboard. The error goes to
 * ExceptionLogger, and a Jumbo event named after this listener records which animation URL failed.
 * The fragment's billboard image and Lottie view are then both hidden. The fragment and billboard
 * info are captured at construction and read only when Lottie calls onResult with the failure.
 */
package com.library.zomato.ordering.searchv14;

import android.view.View;

import com.airbnb.lottie.LottieListener;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;
import com.zomato.android.zcommons.filters.data.SearchData;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.ui.atomiclib.data.image.AnimationData;
import com.zomato.ui.atomiclib.data.image.ImageData;

public final class SearchV14LottieLoadFailedListener implements LottieListener {
    public final SearchData.BillBoardInfo billBoardInfo;
    public final SearchV14Fragment fragment;

    public SearchV14LottieLoadFailedListener(SearchV14Fragment searchV14Fragment, SearchData.BillBoardInfo billBoardInfo) {
        this.fragment = searchV14Fragment;
        this.billBoardInfo = billBoardInfo;
    }

    @Override
    public void onResult(Object result) {
        String url;
        SearchV14Fragment searchV14Fragment = this.fragment;
        SearchData.BillBoardInfo info = this.billBoardInfo;
        // Lottie passes a Throwable to a failure listener, so this cast holds while the object is
        // registered in that role.
        Throwable error = (Throwable) result;
        SearchV14Fragment.Companion companion = SearchV14Fragment.Companion;
        ExceptionLogger.logException(error);
        com.library.zomato.jumbo2.tables.EventRecord.EventRecordBuilder builder = EventRecord.builder();
        builder.eventName = "SearchV14FragmentLottieLoadFailedListener";
        ImageData image = info.getImage();
        AnimationData animationData;
        // The URL stays null when the billboard has no image or the image has no animation data,
        // and var1 is then sent as null.
        if (image == null || (animationData = image.getAnimationData()) == null) {
            url = null;
        } else {
            url = animationData.getUrl();
        }
        builder.var1 = url;
        Jumbo.logEvent(builder.build());
        // Both views are set to GONE, so neither takes layout space after the failure. Either
        // view may be null and is then skipped.
        View view = searchV14Fragment.getBillboardImage();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        view = searchV14Fragment.getLottieView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
