package com.zomato.restaurantkit.newRestaurant.viewmodel;

/**
 * The restaurant photo carousel's header animation step, handed out by
 * RestaurantPhotosViewModel.getAnimationTask(): when run it moves the carousel on to its next page.
 * (R8's merged class under this name is lost; behaviour from the view model's showNext().)
 */
public final class HeaderAnimationTask implements Runnable {
    private final RestaurantPhotosViewModel viewModel;

    public HeaderAnimationTask(RestaurantPhotosViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        if (viewModel != null) {
            viewModel.showNext();
        }
    }
}
