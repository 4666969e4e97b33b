/*
 * Glide request listener that shares a loaded bitmap as an image. When the bitmap is ready, it
 * writes it as a PNG temp file in cacheDir and exposes it through FileProvider. It then fills a
 * send intent with the stream and text, saves the first tracking entry's payload and launches a
 * chooser. A failed load does nothing. Both callbacks return false, so Glide goes on to deliver
 * the result to its target as usual.
 */
package com.zomato.android.zcommons.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.application.zomato.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.atomiclib.init.providers.AtomicLibConfigProvider;
import com.zomato.ui.atomiclib.uitracking.TrackingData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

public final class ShareImageListener implements com.bumptech.glide.request.RequestListener<Bitmap> {
    /**
     * The intent to fill. A null one is replaced by a new ACTION_SEND intent when the bitmap
     * arrives.
     */
    public final Intent shareIntent;
    /**
     * Always null here, so the chooser is built with no result callback.
     */
    public final IntentSender intentSender;
    public final Context context;
    public final String subject;
    /**
     * Directory for the temp PNG. It is created on demand when it does not exist.
     */
    public final File cacheDir;
    public final String shareText;
    /**
     * A raw list. Only its first element is read, and it is cast to TrackingData.
     */
    public final List trackingData;

    public ShareImageListener(final Context context, final String subject, final File cacheDir, final String shareText, final List trackingData, final Intent shareIntent) {
        super();
        this.context = context;
        this.subject = subject;
        this.cacheDir = cacheDir;
        this.shareText = shareText;
        this.intentSender = null;
        this.trackingData = trackingData;
        this.shareIntent = shareIntent;
    }

    @Override
    public final boolean onLoadFailed(final GlideException glideException, final Object model, final com.bumptech.glide.request.target.Target<Bitmap> target, final boolean isFirstResource) {
        // A failed load is neither logged nor shared. Returning false lets Glide handle the
        // failure in the usual way.
        return false;
    }

    @Override
    public final boolean onResourceReady(final Bitmap resource, final Object model, final com.bumptech.glide.request.target.Target<Bitmap> target, final DataSource dataSource, final boolean isFirstResource) {
         Context context;
        String subject;
        File cacheDir;
        String shareText;
        IntentSender intentSender;
        List trackingData;
        Intent shareIntent;

        final Bitmap bitmap = (Bitmap)resource;
        context = this.context;
        subject = this.subject;
        cacheDir = this.cacheDir;
        shareText = this.shareText;
        intentSender = this.intentSender;
        trackingData = this.trackingData;
        shareIntent = this.shareIntent;


        try {
            // Sharing goes ahead only if the cache directory exists or can be created and a
            // context was given. Otherwise an info line is logged.
            if ((cacheDir.exists() || cacheDir.mkdirs()) && context != null) {
                if (shareIntent == null) {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                }
                // createTempFile picks a new name such as images<digits>.png, so each share gets
                // its own file.
                final File createTempFile = File.createTempFile("images", ".png", cacheDir);
                final FileOutputStream fileOutputStream = new FileOutputStream(createTempFile);
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                // The authority is the package name plus ".fileprovider", with "Image" as the
                // display name. It has to match a provider declared for the app, or this call
                // throws and the exception is logged below.
                final Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", createTempFile, "Image");
                shareIntent.setType("image/*");
                // Grants read access so the app that receives the content URI can open the file.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                // Only the first entry's common payload is stored, under "tracking_data_sharing".
                // An empty or null list skips this step.
                if (trackingData != null && !trackingData.isEmpty()) {
                    BasePreferencesManager.putString("tracking_data_sharing", ((TrackingData) trackingData.get(0)).getCommonPayload());
                }
                // The chooser opens only when the subject or the share text is non-empty. With
                // both empty, the file is written but nothing is launched.
                if (!TextUtils.isEmpty(subject) || !TextUtils.isEmpty(shareText)) {
                    Intent chooserIntent;
                    // The createChooser form with an IntentSender exists from API 22 on, and older
                    // devices use the two-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        chooserIntent = Intent.createChooser(shareIntent, ResourceUtils.getString(R.string.toast_share_longpress), intentSender);
                    }
                    else {
                        chooserIntent = Intent.createChooser(shareIntent, ResourceUtils.getString(R.string.toast_share_longpress));
                    }
                    // An Activity context starts the chooser for a result with request code 572.
                    // Any other context uses plain startActivity.
                    if (context instanceof Activity) {
                        ((Activity)context).startActivityForResult(chooserIntent, 572);
                    }
                    else {
                        context.startActivity(chooserIntent);
                    }
                }
            }
            else {
                final AtomicLibConfigProvider configInstance = com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider();
                if (configInstance != null) {
                    configInstance.logInfo("Mkdirs() returned false");
                }
            }
        }
        catch (Exception ex) {
            // IO, FileProvider and launch errors end up here and are logged when a provider is
            // set.
            final AtomicLibConfigProvider configInstance = com.zomato.ui.atomiclib.init.AtomicLibGlobals.INSTANCE.getProvider();
            if (configInstance != null) {
                configInstance.logException(ex);
            }
        }
        // Returning false tells Glide the resource was not consumed here, so its target still gets
        // the bitmap.
        return false;
    }
}
