/*
 * Handles a failed Lottie load by logging a failure message through the cart repo; the Throwable
 * is not read, and the repo's cached flag is not changed.
 */
package com.library.zomato.ordering.menucart.repo;

import com.airbnb.lottie.LottieListener;

public final class CartLottieFailureCallback implements LottieListener<Throwable> {
    public final CartRepoImpl cartRepo;

    public CartLottieFailureCallback(CartRepoImpl cartRepoImpl) {
        this.cartRepo = cartRepoImpl;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Throwable error) {
        CartRepoImpl cartRepo = this.cartRepo;
        cartRepo.logCartEvent(null, "Failure while caching lottie");
    }
}
