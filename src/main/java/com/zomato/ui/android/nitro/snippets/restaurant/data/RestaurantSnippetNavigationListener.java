package com.zomato.ui.android.nitro.snippets.restaurant.data;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Click listener of a snippet's directions button: opens the location URI (a geo: or maps URL)
 * stored as the clicked view's tag in a maps app. Without such a tag, or without an app to handle
 * it, the click does nothing.
 */
public final class RestaurantSnippetNavigationListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        if (view == null || !(view.getTag() instanceof String)) {
            return;
        }
        String uri = (String) view.getTag();
        if (uri.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No maps app: nothing to open.
        }
    }
}
