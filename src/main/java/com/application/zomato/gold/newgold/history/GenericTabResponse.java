/*
 * Holds one page of a tab's JSON response as Gson reads it: a list of snippet data, the paging
 * values next_start and has_more, and an optional error message whose text field is the only
 * content. Getters and setters pass each field through unchanged, and tracking data comes from the
 * BaseTrackingData parent.
 */
package com.application.zomato.gold.newgold.history;

import com.zomato.ui.atomiclib.uitracking.BaseTrackingData;
import com.zomato.ui.lib.snippets.SnippetResponseData;

import java.util.List;

public class GenericTabResponse extends BaseTrackingData {

    /**
     * Boxed types, so a key missing from the JSON leaves the field null rather than 0; callers
     * must null-check before unboxing nextStart or hasMore.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("next_start")
    private Integer nextStart;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("has_more")
    private Integer hasMore;
    /**
     * Null when the response has no result key, so callers should check for null before iterating.
     */
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("result")
    private List<SnippetResponseData> result = null;
    @com.google.gson.annotations.Expose
    @com.google.gson.annotations.SerializedName("error_message")
    private GenericTabResponse.ErrorMessage errorMessage;

    /**
     * Gson fills text from the "text" key; getText returns null when that key is absent.
     */
    public final class ErrorMessage {
        public final String getText() { return text; }

        @com.google.gson.annotations.Expose
        @com.google.gson.annotations.SerializedName("text")
        private String text;

    }

    public ErrorMessage getErrorMessage() {
        return errorMessage;
    }

    public Integer getHasMore() {
        return hasMore;
    }

    public Integer getNextStart() {
        return nextStart;
    }

    public List<SnippetResponseData> getResult() {
        return result;
    }

    public void setErrorMessage(ErrorMessage errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setHasMore(Integer hasMore) {
        this.hasMore = hasMore;
    }

    public void setNextStart(Integer nextStart) {
        this.nextStart = nextStart;
    }

    public void setResult(List<SnippetResponseData> result) {
        this.result = result;
    }
}
