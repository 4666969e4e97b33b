/*
 * A clickable text span that, when tapped, disables the fragment's blocker text and opens a
 * chooser for an email to the given address. The email has a fixed subject and a body of app,
 * location, network and device details read at tap time. onClick reads the BlockerFragment's
 * activity and blockerText fields, so both must be set before the span can be clicked. If starting
 * the chooser throws ActivityNotFoundException, a short toast is shown instead. updateDrawState
 * restyles the span's own text.
 */
package com.library.zomato.ordering.order;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.activity.r;

import com.application.zomato.R;
import com.library.zomato.commonskit.CommonsKitHelper;
import com.zomato.android.locationkit.utils.LocationHelper;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.commons.network.utils.NetworkUtils;
import com.zomato.ui.atomiclib.utils.FontWrapper;

public final class EmailSupportSpan extends ClickableSpan {
    public final BlockerFragment fragment;
    public final String email;

    public EmailSupportSpan(BlockerFragment fragment, String email) {

        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public final void onClick(View widget) {
        // The blocker text is disabled first, and nothing in this class enables it again.
        fragment.blockerText.setEnabled(false);
        ComponentActivity activity = fragment.activity;
        String[] recipients = {email};
        String subject = ResourceUtils.getString(R.string.blocker_email_subject);
        String chooserTitle = ResourceUtils.getString(R.string.send_mail);
        // SENDTO with a bare mailto: URI limits the choice to email apps. The recipient and
        // subject travel as the EMAIL and SUBJECT extras rather than inside the URI.
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra("android.intent.extra.EMAIL", recipients);
        intent.putExtra("android.intent.extra.SUBJECT", subject);
        // The body is built as label and value lines, one per fact. Missing preferences fall back
        // to an empty app_id and a uid of 0.
        StringBuilder builder = new StringBuilder();
        builder.append("App Version  : ");
        builder.append(CommonsKitHelper.getAppVersion());
        builder.append("\nPresent City : ");
        builder.append(LocationHelper.Companion.getCityId());
        builder.append("\nGeo City     : ");
        builder.append(LocationHelper.Companion.getCityId());
        builder.append("\nConnection   : ");
        builder.append(NetworkUtils.getConnectionType(activity));
        builder.append("\nIdentifier   : ");
        builder.append(BasePreferencesManager.getString("app_id", ""));
        builder.append("\nLocation     : ");
        builder.append(LocationHelper.Companion.getLatitude());
        builder.append(" , ");
        builder.append(LocationHelper.Companion.getLongitude());
        builder.append("\nUser Id      : ");
        builder.append(BasePreferencesManager.getInt("uid", 0));
        builder.append("\nUser Agent   : ");
        builder.append(NetworkUtils.getLocaleQueryString());
        // The user agent line continues past the locale query string with the device manufacturer,
        // brand and model, joined by commas. The builder is then passed on with the model and
        // further label strings, and the stored app_id closes the body.
        builder.append("&device=");
        String manufacturer = Build.MANUFACTURER;
        builder.append(manufacturer);
        builder.append(",");
        String brand = Build.BRAND;
        builder.append(brand);
        builder.append(",");
        String model = Build.MODEL;
        r.A(builder, model, "Device Info      : ", manufacturer, ", ");
        r.A(builder, brand, ", ", model, "\nIdentifier(uuid) : ");
        // The body text is only taken here, after the last app_id value and a trailing newline, so
        // any new line must be appended before this call.
        intent.putExtra("android.intent.extra.TEXT",
                builder.append(BasePreferencesManager.getString("app_id", "")).append("\n").toString());
        try {
            // Started for a result with request code 1500 on the fragment's activity, so any reply
            // reaches that activity's onActivityResult, not this span.
            activity.startActivityForResult(Intent.createChooser(intent, chooserTitle), 1500);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, ResourceUtils.getString(R.string.no_email_clients), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        // The superclass call applies the default link color and underline first. Each setting
        // after it overrides those, giving non-underlined regular text in the subtext size and the
        // red feedback color.
        super.updateDrawState(ds);
        ds.setUnderlineText(false); // set to false to remove underline
        ds.setTypeface(FontWrapper.getTypeface(FontWrapper.Fonts.Regular));
        ds.setTextSize(ResourceUtils.getDimension(R.dimen.textview_subtext));
        ds.setColor(ResourceUtils.getColor(R.color.z_red_feedback));
    }
}
