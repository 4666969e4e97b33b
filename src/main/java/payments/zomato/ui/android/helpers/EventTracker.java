package payments.zomato.ui.android.helpers;

/**
 * Receives tracking strings sent by a web page through its JavaScript interface.
 */
public interface EventTracker {

    void track(String info);
}
