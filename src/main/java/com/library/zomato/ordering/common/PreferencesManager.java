/*
 * Static helpers over the base preference store for a few app settings. These are string sets of
 * ids, a per-id blocker record, a JSON bookmark animation config and one JSON saved cart config.
 * Set readers return a fresh HashSet copy, so changing it persists nothing until a save or put
 * call writes the set back. Readers and savers must use the same key strings, because a key
 * renamed on one side alone makes the other see nothing.
 */
package com.library.zomato.ordering.common;

import androidx.annotation.NonNull;

import com.library.zomato.commonskit.CommonsKitHelper;
import com.library.zomato.ordering.data.SavedCartConfig;
import com.library.zomato.ordering.db.SavedCartIdentifier;
import com.zomato.commons.helpers.BasePreferencesManager;
import com.zomato.commons.logging.ExceptionLogger;
import com.zomato.commons.network.BaseGsonParser;
import com.zomato.ui.lib.data.action.BlockerConfigData;
import com.zomato.ui.lib.organisms.snippets.icontext.SocialButtonAnimationConfig;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class PreferencesManager extends BasePreferencesManager {

    /**
     * Read-modify-write of the whole set: it copies the stored ids, adds this one (no change if it
     * is already present) and writes the full set back.
     */
    public static void addInteractionId(String interactionId) {
        HashSet<String> interactionIds = getInteractionIds();
        interactionIds.add(interactionId);
        putStringSet("interaction_id", interactionIds);
    }

    @NonNull
    public static HashSet<String> getSelectedFilters() {
        Set<String> set = getStringSet("selected_filters", new HashSet<String>());
        return new HashSet<>(set);
    }

    public static void saveSelectedFilters(HashSet<String> selectedFiltersIdList) {
        putStringSet("selected_filters", selectedFiltersIdList);
    }

    public static HashSet<String> getInteractionIds() {
        Set<String> set = getStringSet("interaction_id", new HashSet<String>());
        return new HashSet<>(set);
    }

    @NonNull
    public static HashSet<String> getDismissedBanners() {
        Set<String> set = getStringSet("dismissed_banners", new HashSet<String>());
        return new HashSet<>(set);
    }

    /**
     * Stores "currentMillis:ttl" under a key built from the blocker id. Nothing is saved if the
     * config, its id or its ttl is null.
     */
    public static void saveBlockerConfig(BlockerConfigData blockerConfigData) {
        if (blockerConfigData != null && blockerConfigData.getId() != null && blockerConfigData.getTtl() != null){
            putString(
                    "BLOCKER_ITEM_CONFIG:" + blockerConfigData.getId(),
                    System.currentTimeMillis() + ":" + blockerConfigData.getTtl());
        }
    }

    public static boolean canShowBlocker(BlockerConfigData blockerConfigData) {
        if (blockerConfigData != null && blockerConfigData.getId() != null && blockerConfigData.getTtl() != null) {
            // With no saved entry the default ":" splits into an empty array, since split drops
            // trailing empty strings, so the length check fails and the method returns true.
            String savedTimes = getString("BLOCKER_ITEM_CONFIG:" + blockerConfigData.getId(), ":");
            String[] parts = savedTimes.split(":");
            if (parts != null && parts.length > 1) {
                try {
                    long ttl = Long.parseLong(parts[0]);
                    long timestamp = Long.parseLong(parts[1]);
                    //Check if ttl of the config is still ok.
                    if (System.currentTimeMillis() - timestamp < ttl) {
                        return false;
                    }
                } catch (Exception e) {
                    ExceptionLogger.logException(e);
                }
            }
        }
        // A null config, id or ttl also lands here, so the blocker is shown.
        return true;
    }

    /**
     * Returns null when nothing is stored under bookmark_anim_data or when Gson parsing throws;
     * the failure is logged.
     */
    public static SocialButtonAnimationConfig getBookmarkAnimConfig() {
        String socialButtonConfigData = getString("bookmark_anim_data", null);
        if (socialButtonConfigData == null) {
            return null;
        }
        try {
            return CommonsKitHelper.getGson2().fromJson(socialButtonConfigData, SocialButtonAnimationConfig.class);
        } catch (Throwable e) {
            ExceptionLogger.logException(e);
        }
        return null;
    }

    public static HashSet<String> getInterstitialIds() {
        Set<String> set = getStringSet("interstitial_id", new HashSet<String>());
        return new HashSet<>(set);
    }

    /**
     * Removes the saved cart entry only when one exists. Errors from the store are logged, not
     * thrown.
     */
    public static void clearSavedCartConfig() {
        try {
            if (getString("o2_saved_cart_config_for_aerobar", null) != null) {
                remove("o2_saved_cart_config_for_aerobar");
            }
        } catch (Throwable e) {
            ExceptionLogger.logException(e);
        }
    }

    /**
     * Null input is ignored; otherwise the passed object is changed in place before it is
     * serialized.
     */
    public static void saveSavedCartConfig(SavedCartConfig data) {
        if(data ==null){
            return;
        }

        // Start time is in seconds, e.g. 12345678 ms becomes 12345.
        data.setStartTimeMillis(System.currentTimeMillis()/1000);
        SavedCartIdentifier identifier = null;
        String cartType = data.getCartType();
        // Mapping is o2 to O2_CART and instant to INSTANT_CART. Any other value, or null, stores a
        // null identifier.
        if(cartType!=null){
            if(cartType.equals("o2")){
                identifier = SavedCartIdentifier.O2_CART;
            }else if(cartType.equals("instant")){
                identifier = SavedCartIdentifier.INSTANT_CART;
            }
        }
        data.setSavedCartIdentifier(identifier);

        try {
            String bd = BaseGsonParser.INSTANCE.toJson(data, "savedCartConfig");
            // The stored JSON is compared with the new string, so the entry is rewritten only when
            // its content differs; a first save writes directly.
            if (getString("o2_saved_cart_config_for_aerobar", null) != null) {
                if(!Objects.equals(getString("o2_saved_cart_config_for_aerobar", null),bd)){
                    remove("o2_saved_cart_config_for_aerobar");
                    putString("o2_saved_cart_config_for_aerobar", bd);
                }
            }else{
                putString("o2_saved_cart_config_for_aerobar", bd);
            }
        } catch (Throwable e) {
            ExceptionLogger.logException(e);
        }

    }

}
