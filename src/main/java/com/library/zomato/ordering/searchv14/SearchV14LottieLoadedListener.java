/*
 * Receives the parsed Lottie composition for the search fragment, puts it on the fragment's Lottie
 * view when that view exists, and logs a Jumbo event with the load time. The start time is given
 * at construction, so the reported value is the milliseconds from that moment to this callback.
 */
package com.library.zomato.ordering.searchv14;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;

public final class SearchV14LottieLoadedListener implements LottieListener {
    public final SearchV14Fragment fragment;
    public final long startTimeMillis;

    public SearchV14LottieLoadedListener(SearchV14Fragment searchV14Fragment, long startTimeMillis) {
        this.fragment = searchV14Fragment;
        this.startTimeMillis = startTimeMillis;
    }

    @Override
    public void onResult(Object result) {
        SearchV14Fragment searchV14Fragment = this.fragment;
        long startTime = this.startTimeMillis;
        // Lottie hands a LottieComposition to a success listener, so the cast matches that role.
        LottieComposition lottieComposition = (LottieComposition) result;
        long currentTimeMillis = System.currentTimeMillis();
        LottieAnimationView lottieAnimationView = searchV14Fragment.getLottieView();
        if (lottieAnimationView != null) {
            lottieAnimationView.setComposition(lottieComposition);
        }
        com.library.zomato.jumbo2.tables.EventRecord.EventRecordBuilder builder = EventRecord.builder();
        builder.eventName = "SearchV14FragmentLottieLoadedListener";
        // Elapsed milliseconds as text: a start of 1000 and a callback at 1350 give "350". The
        // clock is read before setComposition, so the view update is not counted.
        builder.var1 = String.valueOf(currentTimeMillis - startTime);
        Jumbo.logEvent(builder.build());
    }
}
