/*
 * Pages through menu images, one page per entry in urls. Each page inflates menu_layout and starts
 * a fitCenter Glide load into a MenuImageTarget, which sizes the image and hides the progress bar.
 * The call button is enabled only when the phone number is longer than three characters. Each page
 * is its own root view, added to the container at index 0 and removed on destroy.
 */
package com.zomato.restaurantkit.newRestaurant.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;

import com.application.zomato.R;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.util.Executors;
import com.library.zomato.ordering.menucart.gold.views.ImageCornerRunnable;
import com.zomato.restaurantkit.newRestaurant.view.ZMenuImageView;
import com.bumptech.glide.Glide;

public final class MenuPagerAdapter extends PagerAdapter {

    public Activity activity;
    public String[] urls;
    public String phoneNumber;

    public MenuPagerAdapter(Activity activity, String[] urls, String phoneNumber, int lineCount,
                            int telCount) {
        super();
        this.activity = activity;
        this.urls = urls;
        this.phoneNumber = phoneNumber;
    }
    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return urls.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {

        View view = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.menu_layout, null);

        ZMenuImageView image = (ZMenuImageView) view.findViewById(R.id.menu_image);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.menu_progress_bar);

        progressBar.setVisibility(View.VISIBLE);
        // The progress bar stays visible until MenuImageTarget hides it, on success or on failure.
        BaseRequestOptions loader = Glide.with(image.getContext()).load(urls[position]);
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) loader).fitCenter();
        request.into(new MenuImageTarget(progressBar, image));
        // phoneNumber must be non-null. With a usable number, an ImageCornerRunnable is posted to
        // run 7000 ms later on a Handler bound to the looper of the thread calling
        // instantiateItem.
        if (phoneNumber.length() > 3) {
            image.setCallEnabled(true);
            image.setCallButtonShown(true);
            new Handler().postDelayed(new ImageCornerRunnable(image, 23), 7000);
        } else {
            image.setCallEnabled(false);
            image.setCallButtonShown(false);
        }

        // Index 0 inserts the page ahead of the container's existing children.
        container.addView(view, 0);
        return view;
    }

}
