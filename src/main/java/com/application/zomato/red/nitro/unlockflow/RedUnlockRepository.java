package com.application.zomato.red.nitro.unlockflow;

import android.os.Bundle;

import com.application.zomato.red.nitro.unlockflow.data.RedUnlockPageData;
import com.zomato.restaurantkit.newRestaurant.data.RedData;
import com.zomato.restaurantkit.newRestaurant.data.UnlockedPageData;
import com.zomato.ui.lib.organisms.snippets.imagetext.type15.ImageTextSnippetDataType15;

/**
 * State and loading of the gold unlock page, read by UnlockFlowViewModel2 and UnlockItemsBuilder.
 * The page before unlocking is held in unlockPageData, the page after it in unlockedPageData;
 * isPreUnlock tells which one is shown. Results are reported to the callbacks.
 */
public interface RedUnlockRepository {

    UnlockViewCallbacks getCallbacks();

    void setCallbacks(UnlockViewCallbacks callbacks);

    Bundle getArguments();

    RedData getRedData();

    void setRedData(RedData redData);

    RedUnlockPageData getUnlockPageData();

    UnlockedPageData getUnlockedPageData();

    void setUnlockedPageData(UnlockedPageData unlockedPageData);

    int getVisitId();

    void setVisitId(int visitId);

    int getCityId();

    void setCityId(int cityId);

    int getResId();

    void setResId(int resId);

    boolean isPreUnlock();

    void setPreUnlock(boolean preUnlock);

    int getRestaurantId();

    String getRestaurantName();

    String getRestaurantSubtitle();

    String getSourcePage();

    String getPageTitle();

    String getCuisines();

    String getOfferMeaningTitle();

    String getOfferMeaningSubtitle();

    String getUnlockButtonText();

    boolean isUnlockButtonEnabled();

    String getTodayExcludedMessage();

    int getUnlockOfferId();

    ImageTextSnippetDataType15 getImageTextSnippet();

    void setupRedData();

    void fetchPageData();

    void loadByVisitId();

    void loadByCity();

    void retry();

    void handleClick();

    void submitCallbackPhone(String phone);

    /**
     * Id and data sent with the unlock flow's tracking events.
     */
    int getTrackingId();

    String getTrackingData();

    /**
     * Unlocks the offer once the unlock button's progress animation has finished.
     */
    void unlock();

    interface UnlockViewCallbacks {
        void showNetworkError();

        void showErrorOverlay();

        void showNcvError();

        void hideOverlay();

        void refreshPage();

        void startLoading();

        void resetLoadingState();

        void onUnlockSuccess(UnlockedPageData unlockedPageData);

        void onUnlockCancelled();

        void onRequestCallbackSubmitted(String name, String phone);
    }
}
