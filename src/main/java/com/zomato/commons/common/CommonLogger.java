package com.zomato.commons.common;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What the network kit needs from the host app: headers and base urls, app and page details for
 * metrics, feature switches, and logging.
 */
public interface CommonLogger {

    Map<String, String> getHeaders();

    String getBaseUrl(String tag);

    String getAppType();

    String getAppVersion();

    int getCountryId();

    String getComponent();

    /**
     * The name of the page that made the request to this url.
     */
    String getPageName(HttpUrl url);

    /**
     * The name of the page in front.
     */
    String getCurrentPageName();

    boolean isDynamicRenewTokenEnabled();

    boolean isCronetEnabled();

    boolean isPinningDisabled();

    boolean isNetworkCheckEnabled();

    boolean isLoggingEnabled();

    boolean isResponseBodyLoggingEnabled();

    /**
     * Whether this request's metrics are sampled for reporting.
     */
    boolean isSamplingReport(Request request);

    long maxRetryCount();

    long retryBaseDelayMillis();

    void handleResponse(Request request, Response response);

    void log(String message);

    void logAndPrintException(Throwable throwable);

    void onTagInitializeException();

    /**
     * Called after a response could not be parsed.
     */
    void onParsingError();

    void flush();

    void flushPending();

    default String I() {
        return getAppType();
    }

    default String t() {
        return getCurrentPageName();
    }

    default void z() {
        onParsingError();
    }

    default boolean shouldUseCallbackExecutor() {
        return false;
    }

    default boolean shouldRetryOnConnectionFailure() {
        return maxRetryCount() > 0;
    }

    default boolean isRetryInterceptorEnabled() {
        return maxRetryCount() > 0;
    }

    default long getRetryCount() {
        return maxRetryCount();
    }

    default long getRetryDelay() {
        return retryBaseDelayMillis();
    }

    default boolean isCronetDisabled() {
        return !isCronetEnabled();
    }

    default boolean isCurlLoggingEnabled() {
        return isLoggingEnabled();
    }

    /**
     * An extra interceptor that renews the token for this tag's calls; none by default.
     */
    default okhttp3.Interceptor getTokenRenewInterceptor(String tag) {
        return null;
    }

    /**
     * The cookie jar for clients built outside the network kit; none by default.
     */
    default okhttp3.CookieJar cookieJar() {
        return null;
    }

    default void onRequestStarted(Request request) {
    }

    default void onResponseReceived(Request request, Response response) {
        handleResponse(request, response);
    }
}
