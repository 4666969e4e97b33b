package payments.zomato.ui.android.scrollView;

/**
 * Told about each scroll of a scrolling view, with the new scroll offsets.
 */
public interface OnScrollChangedCallback {

    void onScroll(int l, int t);
}
