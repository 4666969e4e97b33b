/*
 * Lottie load listener that behaves the same as LottieCompositionSaver: it puts the loaded
 * composition into the view model repo's composition map under the key given at construction and
 * overwrites any earlier entry for that key.
 */
package com.library.zomato.ordering.menucart.viewmodels;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class LottieCompositionStore implements LottieListener {
    public final MenuFragmentViewModelImpl viewModel;
    public final String lottieKey;

    public LottieCompositionStore(MenuFragmentViewModelImpl menuFragmentViewModelImpl, String key) {
        this.viewModel = menuFragmentViewModelImpl;
        this.lottieKey = key;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object result) {
        MenuFragmentViewModelImpl viewModel = this.viewModel;
        String lottieKey = this.lottieKey;
        // This is the same raw-listener cast, so a result that is not a LottieComposition throws
        // ClassCastException here.
        LottieComposition composition = (LottieComposition) result;
        viewModel.getRepo().getLottieCompositionMap().put(lottieKey, composition);
    }
}
