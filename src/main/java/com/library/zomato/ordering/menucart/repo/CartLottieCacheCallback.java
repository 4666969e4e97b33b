/*
 * Handles a finished Lottie composition load: when a composition arrives, it logs success through
 * the cart repo and marks the Lottie as cached there.
 */
package com.library.zomato.ordering.menucart.repo;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

public final class CartLottieCacheCallback implements LottieListener<LottieComposition> {
    public final CartRepoImpl cartRepo;

    public CartLottieCacheCallback(CartRepoImpl cartRepoImpl) {
        this.cartRepo = cartRepoImpl;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(LottieComposition result) {
        CartRepoImpl cartRepo = this.cartRepo;
        LottieComposition composition = result;
        // A null result is ignored, so nothing is logged and the cached flag keeps its current
        // value.
        if (composition != null) {
            cartRepo.logCartEvent(null, "Lottie succesfully cached");
            cartRepo.setLottieCached(true);
        }
    }
}
