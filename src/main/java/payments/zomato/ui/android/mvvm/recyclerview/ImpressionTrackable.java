package payments.zomato.ui.android.mvvm.recyclerview;

/**
 * Implemented by list items that report when they are seen.
 */
public interface ImpressionTrackable {

    /**
     * This function is used to check if the view can be tracked for impressions or not.
     */
    boolean shouldTrack();

    /**
     * Called only when shouldTrack returns true.
     */
    void trackImpression();

}
