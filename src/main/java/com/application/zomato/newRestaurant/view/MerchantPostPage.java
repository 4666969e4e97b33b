/*
 * Shows a list of restaurant posts on a RecyclerView-based activity, backed by a
 * RestaurantPostsViewModel built from the launching intent's extras. The activity passes itself to
 * the view model as its listener, so gallery, share and post-click requests call back here. Photo
 * gallery opens send a ULC tracking event first, then start MenuGallery. initViewModel only
 * delegates to createViewModel, so a subclass can override createViewModel to supply another view
 * model type.
 */
package com.application.zomato.newRestaurant.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.application.zomato.R;
import com.zomato.android.zcommons.permissions.PermissionDialogHelper;
import com.zomato.android.zcommons.permissions.PermissionRequest;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.ResPageRepository;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageULCTracker;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.MenuGallery;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantPostsViewModel;
import com.zomato.ui.android.simpleRvActivity.RecyclerViewViewModelActivity;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;

public class MerchantPostPage extends RecyclerViewViewModelActivity
        implements RestaurantPostsViewModel.PostActionListener {

    @Override
    @NonNull
    public ViewModel initViewModel(Bundle savedInstanceState) {
        // This indirection lets subclasses change the view model by overriding createViewModel
        // alone.
        return createViewModel();
    }

    @NonNull
    public RestaurantPostsViewModel createViewModel(){
        // Passing this as the listener is how openGallery, onShareRequested and onPostClicked get
        // called on this activity.
        return new RestaurantPostsViewModel(getIntent().getExtras(), this);
    }

    @Override
    public void onPostClicked() {

    }

    public void trackPhotosView() {
        // The cast holds because createViewModel returns a RestaurantPostsViewModel; the null
        // check skips tracking while no view model is set.
        RestaurantPostsViewModel viewModel = (RestaurantPostsViewModel) this.viewModel;
        if(viewModel!=null){
            RestaurantPageULCTracker.UlcEventTracker tracker = RestaurantPageULCTracker.UlcEventTracker;
            // Stays 0 when the presenter or its restaurant is missing, so the event is still sent,
            // with "0" as the id.
            int resId = 0;
            ResPageRepository presenter = viewModel.presenter;
            if(presenter!=null && presenter.restaurant!=null){
                resId = presenter.restaurant.getId();
            }
            tracker.track("view_event_photos","restaurant_all_event_page", "restaurant", String.valueOf(resId), "button_tap");
        }
    }

    @Override
    public final void openGallery(String title, String[] urls, int row) {
        // Starting another activity from one that is finishing is skipped.
        if (isFinishing())
            return;
        // Subclasses override trackPhotosView, so the same gallery flow reports a different page
        // name.
        trackPhotosView();
        Intent i = new Intent(this, MenuGallery.class);
        // MenuGallery receives the URL array, the starting index (row) and a fixed "menu" type.
        i.putExtra("photos", urls);
        i.putExtra("position", row);
        i.putExtra("type", "menu");
        i.putExtra("EXTRA_TITLE", title);
        startActivity(i);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        // The base class handles the result first; the denial check below only adds the dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 6 denied: show the permission dialog for the first permission
        if (requestCode == 6
                && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                && permissions.length > 0)
            PermissionDialogHelper.showPermissionDialog(new PermissionRequest(permissions[0], this),
                    this, requestCode, null);
    }

    @Override
    public final void onShareRequested(String url) {
        if (isFinishing())
            return;
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, url);
        // The chooser lists every app that accepts plain text, titled by a string resource.
        startActivity(Intent.createChooser(i, ResourceUtils.getString(R.string.toast_share_longpress)));
    }
}
