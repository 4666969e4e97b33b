package com.zomato.zdatakit.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.application.zomato.R;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.zomato.zdatakit.restaurantModals.KeyValue;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Activity, deeplink, toast and clipboard helpers shared by the data kit's users.
 */
public class Utils {

    /**
     * A value kept for the OTP screens; null until one is stored.
     */
    public static Long cachedValue;

    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityFinishing(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Opens the url with the app that handles it (this app for its own deeplinks); the bundle, when
     * given, goes along as extras. Nothing happens for an empty url or when no app handles it.
     */
    public static void openDeeplink(Context context, String url, Bundle bundle) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app handles this url.
        }
    }

    public static void openDeepLink(Context context, String url, Bundle bundle) {
        openDeeplink(context, url, bundle);
    }

    public static void openDeeplinkWithBundle(Context context, String url, Bundle bundle) {
        openDeeplink(context, url, bundle);
    }

    public static void handleDeeplink(Context context, String url, Bundle bundle) {
        openDeeplink(context, url, bundle);
    }

    public static void openExternalUrl(Context context, String url, Bundle bundle) {
        openDeeplink(context, url, bundle);
    }

    public static void openChatSupport(Activity activity, String chatUrl, Bundle bundle) {
        openDeeplink(activity, chatUrl, bundle);
    }

    public static void openChat(Activity activity, String chatUrl, Bundle bundle) {
        openDeeplink(activity, chatUrl, bundle);
    }

    /**
     * Opens a Play Store url in the Play Store app, or in the browser when the app is missing.
     */
    public static void openPlayStore(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage("com.android.vending");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            openDeeplink(context, url, null);
        }
    }

    /**
     * Directions to the point in a maps app; mode is the directions flag ("d" for driving).
     */
    public static void openMapDirections(Double latitude, Double longitude, Activity activity, String mode) {
        if (isActivityInvalid(activity) || latitude == null || longitude == null) {
            return;
        }
        String url = String.format(Locale.ENGLISH, "https://maps.google.com/maps?daddr=%f,%f&dirflg=%s",
                latitude, longitude, mode);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        try {
            activity.startActivity(intent);
        } catch (Throwable e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Throwable e1) {
                Toast.makeText(activity, "Please install a maps application", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * A short toast; a null duration means Toast.LENGTH_SHORT.
     */
    public static void showToast(Context context, String message, Integer duration) {
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        Toast.makeText(context, message, duration != null ? duration : Toast.LENGTH_SHORT).show();
    }

    public static void showErrorToast(Context context) {
        if (context != null) {
            showToast(context, context.getString(R.string.something_went_wrong_generic), null);
        }
    }

    public static void showErrorMessage(Context context) {
        showErrorToast(context);
    }

    public static void showErrorDialog(Context context) {
        showErrorToast(context);
    }

    public static void showNoInternetToast(Context context) {
        if (context != null) {
            showToast(context, context.getString(R.string.no_internet_message), null);
        }
    }

    /**
     * Puts the text on the clipboard and shows the toast message, when there is one.
     */
    public static void copyToClipboard(Context context, String text, String toastMessage) {
        if (context == null) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
            showToast(context, toastMessage, null);
        }
    }

    /**
     * The device's advertising id; throws when Play services cannot give it.
     */
    public static String getAdvertId(Context context) throws Exception {
        return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
    }

    /**
     * The ad key-value pairs as a map, with the two ids under "version_id" and "association_id".
     */
    public static Map<String, String> d(String versionId, String associationId, List<KeyValue> adsMetaData) {
        Map<String, String> map = new HashMap<>();
        if (adsMetaData != null) {
            for (KeyValue keyValue : adsMetaData) {
                if (keyValue != null && keyValue.getKey() != null) {
                    map.put(keyValue.getKey(), keyValue.getValue());
                }
            }
        }
        map.put("version_id", versionId);
        map.put("association_id", associationId);
        return map;
    }

    /**
     * The ad key-value pairs as a map; the two named keys are added empty when the data lacks them.
     */
    public static Map<String, String> buildAdsMetaDataMap(String campaignKey, String bannerIdKey, List<KeyValue> adsMetaData) {
        Map<String, String> map = new HashMap<>();
        if (adsMetaData != null) {
            for (KeyValue keyValue : adsMetaData) {
                if (keyValue != null && keyValue.getKey() != null) {
                    map.put(keyValue.getKey(), keyValue.getValue());
                }
            }
        }
        if (!map.containsKey(campaignKey)) {
            map.put(campaignKey, "");
        }
        if (!map.containsKey(bannerIdKey)) {
            map.put(bannerIdKey, "");
        }
        return map;
    }
}
