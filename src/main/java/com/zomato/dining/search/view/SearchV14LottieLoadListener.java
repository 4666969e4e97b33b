/*
 * Handles a finished Lottie load. It sets the loaded composition on the fragment's loader
 * animation when that view exists, then logs a Jumbo event whose value is the milliseconds elapsed
 * since the start time given at construction.
 */
package com.zomato.dining.search.view;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.tables.EventRecord;

public final class SearchV14LottieLoadListener implements LottieListener {
  public final DiningSearchV14Fragment fragment;
  
  public final long startTimeMillis;
  
  public SearchV14LottieLoadListener(DiningSearchV14Fragment fragment, long startTimeMillis) {
    this.fragment = fragment;
    this.startTimeMillis = startTimeMillis;
  }
  
  @Override
  public final void onResult(Object result) {
    DiningSearchV14Fragment diningSearchV14Fragment = this.fragment;
    long startTime = this.startTimeMillis;
    LottieComposition lottieComposition = (LottieComposition)result;
    // Taken before setComposition, so with a start of 1000 and a now of 1450 the logged value is
    // "450", excluding the view update.
    long currentTimeMillis = System.currentTimeMillis();
    LottieAnimationView loaderAnimation = (LottieAnimationView) diningSearchV14Fragment.loaderAnimation;
    // The loader view may be absent; the event is logged either way.
    if (loaderAnimation != null) {
      loaderAnimation.setComposition(lottieComposition);
    }
    EventRecord.EventRecordBuilder builder = EventRecord.builder();
    builder.eventName = "SearchV14FragmentLottieLoadedListener";
    builder.setEventValue(String.valueOf(currentTimeMillis - startTime));
    Jumbo.logEvent(builder.build());
  }
}
