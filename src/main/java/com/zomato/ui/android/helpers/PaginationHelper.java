package com.zomato.ui.android.helpers;

/**
 * Page bookkeeping of a paginated list: the last page requested and whether a request is in
 * flight. A failed request steps currentPage back so the same page is asked for again.
 */
public class PaginationHelper {

    public int currentPage = 0;
    public boolean isLoading = false;

    /**
     * Marks a request for the next page as started and returns that page number, or -1 while a
     * request is already in flight.
     */
    public int startNextPage() {
        if (isLoading) {
            return -1;
        }
        isLoading = true;
        currentPage++;
        return currentPage;
    }

    /** Marks the in-flight request as done. */
    public void onPageLoaded() {
        isLoading = false;
    }

    /** Marks the in-flight request as failed, so the same page is requested next time. */
    public void onPageFailed() {
        isLoading = false;
        currentPage--;
    }

    public void reset() {
        currentPage = 0;
        isLoading = false;
    }
}
