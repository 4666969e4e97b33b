/*
 * Lottie load listener that stores each loaded composition in the view model repo's composition
 * map under the key captured at construction, replacing any composition already stored under that
 * key.
 */
package com.library.zomato.ordering.menucart.viewmodels;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class LottieCompositionSaver implements LottieListener {
    public final MenuFragmentViewModelImpl viewModel;
    public final String lottieKey;

    public LottieCompositionSaver(MenuFragmentViewModelImpl menuFragmentViewModelImpl, String key) {
        this.viewModel = menuFragmentViewModelImpl;
        this.lottieKey = key;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Object result) {
        MenuFragmentViewModelImpl viewModel = this.viewModel;
        String lottieKey = this.lottieKey;
        // The listener is raw, so the result arrives as Object; any result that is not a
        // LottieComposition makes this cast throw ClassCastException.
        LottieComposition composition = (LottieComposition) result;
        viewModel.getRepo().getLottieCompositionMap().put(lottieKey, composition);
    }
}
