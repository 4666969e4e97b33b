/*
 * Event details page built on MerchantPostPage. createViewModel returns an EventPageViewModel, so
 * the inherited this.viewModel field holds that type, and the casts below depend on it. The
 * activity serves as the view model's event listener and handles its callbacks: share, call
 * through an EventCallFragment bottom sheet, phone calls, URLs and photo galleries. Most callbacks
 * log a TrackingRecord under the category "event_details_page" before acting. createIntent builds
 * the launching intent, whose extras become the Bundle the view model is built from.
 */
package com.application.zomato.newRestaurant.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.application.zomato.newRestaurant.bottomsheet.EventCallFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.library.zomato.jumbo2.tables.TrackingRecord;
import com.zomato.android.zcommons.baseClasses.ActivityCallbacks;
import com.zomato.android.zcommons.baseinterface.ToolbarBackClickListener;
import com.zomato.android.zcommons.tabbed.home.base.ZToolBarActivity;
import com.zomato.android.zcommons.webview.ZChromeCustomTab;
import com.zomato.android.zcommons.zcaller.PhoneCaller;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.v14respage.models.Restaurant;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.BaseRestaurantInteraction;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.ResPageRepository;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.track.RestaurantPageULCTracker;
import com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils.MenuGallery;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.EventPageViewModel;
import com.zomato.restaurantkit.newRestaurant.v14respage.vm.RestaurantPostsViewModel;
import com.zomato.ui.atomiclib.utils.viewmodel.ViewModel;
import com.zomato.ui.lib.molecules.toolbar.ZToolBar;
import com.zomato.zdatakit.restaurantModals.RestaurantCompact;
import com.zomato.zdatakit.utils.Utils;

public class SinglePostPage extends MerchantPostPage implements EventPageViewModel.EventPageListener, ActivityCallbacks,
        BaseRestaurantInteraction {
    /**
     * The extras are read back through getIntent().getExtras() in createViewModel; restaurantUrl
     * goes under "post_id", restaurantName under "post_type", and show_res_snippet is always true.
     */
    public static Intent createIntent(Context context, int resId, String restaurantUrl, String restaurantName) {
        Intent intent = new Intent(context, SinglePostPage.class);
        intent.putExtra("res_id", resId);
        intent.putExtra("post_id", restaurantUrl);
        intent.putExtra("post_type", restaurantName);
        intent.putExtra("show_res_snippet", true);
        return intent;
    }

    @Override
    public final void scrollToTop() {
        // post defers the scroll until the view's queued work has run; the layout must contain a
        // RecyclerView with id feed_list.
        binding.getRoot().findViewById(R.id.feed_list).post(new Runnable() {
            @Override
            public final void run() {
                ((RecyclerView) binding.getRoot().findViewById(R.id.feed_list)).scrollToPosition(0);
            }
        });
    }

    @Override
    public final void shareEvent(String message) {
        // Builder fields are set directly and then sent; the same pattern precedes each tracked
        // action in this class.
        TrackingRecord.TrackingRecordBuilder builder = TrackingRecord.builder();
        builder.name = "event_shared";
        builder.category = "event_details_page";
        builder.send();
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(i, ResourceUtils.getString(R.string.toast_share_longpress)));
    }

    @Override
    public final boolean dismissCallFragment() {
        TrackingRecord.TrackingRecordBuilder builder = TrackingRecord.builder();
        builder.name = "back_tapped";
        builder.category = "event_details_page";
        builder.send();
        // The lookup uses the class-name tag that callRestaurant passes to show, and is skipped
        // when the activity is invalid.
        BottomSheetDialogFragment fragment = (EventCallFragment) (!Utils.isActivityInvalid(this)
                ? getSupportFragmentManager().findFragmentByTag(EventCallFragment.class.getName()) : null);
        if (fragment != null) {
            fragment.dismiss();
            // Returning true tells the caller that a bottom sheet was open and has been closed;
            // false means nothing was dismissed.
            return true;
        }
        return false;
    }

    @Override
    public final void onItemDataChanged(int res_id, String deeplink) {
        if (isFinishing())
            return;
        // PhoneCaller gets the deeplink and restaurant id straight from the callback, once the
        // activity is confirmed not finishing.
        new PhoneCaller(this, deeplink, res_id).startCall();
    }

    @Override
    public final void openUrl(String url) {
        ZChromeCustomTab.open(url, this);
    }

    @Override
    public final void callRestaurant(RestaurantCompact restaurant) {
        TrackingRecord.TrackingRecordBuilder builder = TrackingRecord.builder();
        builder.name = "restauarant_called";
        builder.category = "event_details_page";
        builder.send();
        Bundle bundle = new Bundle();
        // The compact restaurant is wrapped in a Restaurant and stored as Serializable under
        // "RESTAURANT" for EventCallFragment to read.
        bundle.putSerializable("RESTAURANT", new Restaurant(restaurant));
        EventCallFragment fragment = new EventCallFragment();
        fragment.setArguments(bundle);
        // Showing under the class-name tag is what lets dismissCallFragment find this fragment
        // again.
        fragment.show(getSupportFragmentManager(), EventCallFragment.class.getName());
    }

    @Override
    public final void setShareVisible(boolean isVisible) {
        // When visible, the toolbar is replaced by a custom ZToolBar with a share icon; otherwise
        // it is set up plainly with an empty title.
        if (isVisible) {
            Toolbar toolbar = (Toolbar) binding.getRoot().findViewById(R.id.toolbar);
            String icon = ResourceUtils.getString(R.string.icon_font_share);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // This cast relies on createViewModel returning EventPageViewModel; with no
                    // event data, an empty share message is passed.
                    EventPageViewModel viewModel = (EventPageViewModel) SinglePostPage.this.viewModel;
                    EventPageViewModel.EventPageListener listener = (EventPageViewModel.EventPageListener) viewModel.listener;
                    if (listener!=null){
                        listener.shareEvent(viewModel.getEventData()!=null ? viewModel.getEventData().getShareMessage() : "");
                    }
                }
            };
            // The toolbar must become the support action bar before getSupportActionBar can return
            // it for customizing.
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                // The default title is hidden because the custom ZToolBar view, with an empty
                // title, replaces it.
                actionBar.setDisplayShowTitleEnabled(false);
                ZToolBar zToolBar = createTitleIconActionToolbar("", icon, listener, new ToolbarBackClickListener(this));
                ZToolBarActivity.applyDefaultColors(zToolBar);
                actionBar.setCustomView(zToolBar);
                actionBar.setDisplayShowCustomEnabled(true);
            }
        } else {
            setupToolbar((Toolbar) binding.getRoot().findViewById(R.id.toolbar), "", true);
        }
    }

    @Override
    public final void openPhotoGallery(String title, String[] urls, int row) {
        // Logs "photos_viewed", then opens MenuGallery with the same extras as openGallery in the
        // parent.
        TrackingRecord.TrackingRecordBuilder builder = TrackingRecord.builder();
        builder.name = "photos_viewed";
        builder.category = "event_details_page";
        builder.send();
        Intent i = new Intent(this, MenuGallery.class);
        i.putExtra("photos", urls);
        i.putExtra("position", row);
        i.putExtra("type", "menu");
        i.putExtra("EXTRA_TITLE", title);
        startActivity(i);
    }

    @Override
    public final void onPostClicked() {

    }

    @Override
    public final void setupRecyclerView() {

    }

    @Override
    @NonNull
    public final RestaurantPostsViewModel createViewModel() {
        // Declared as RestaurantPostsViewModel so it overrides the parent method, yet the object
        // is an EventPageViewModel.
        return new EventPageViewModel(getIntent().getExtras(), this);
    }

    @Override
    public final void trackPhotosView() {
        RestaurantPostsViewModel viewModel = (RestaurantPostsViewModel) this.viewModel;
        if(viewModel!=null){
            RestaurantPageULCTracker.UlcEventTracker tracker = RestaurantPageULCTracker.UlcEventTracker;
            int resId = 0;
            ResPageRepository presenter = viewModel.presenter;
            if(presenter!=null && presenter.restaurant!=null){
                resId = presenter.restaurant.getId();
            }
            // Same as the parent's tracking except for the page name "restaurant_event_page".
            tracker.track("view_event_photos","restaurant_event_page", "restaurant", String.valueOf(resId), "button_tap");
        }
    }

    @Override
    @NonNull
    public final ViewModel initViewModel(Bundle savedInstanceState) {
        return createViewModel();
    }
}
