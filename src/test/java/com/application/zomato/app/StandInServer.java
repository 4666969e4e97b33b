package com.application.zomato.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.application.zomato.utils.PreferenceOverrides;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The server stand-in: okhttp's MockWebServer on this machine, one for the test JVM. {@link #start()}
 * stores its URL in the app's own "staging_server" setting, as the deep link's path override does, so a
 * debug build's base URL and every kit that follows it reach this server. A test answers a path with JSON
 * that it makes from the data classes' fields; a path nobody answered gets a 404.
 */
public final class StandInServer {

    private static MockWebServer server;
    private static final Map<String, MockResponse> answers = new ConcurrentHashMap<>();
    private static final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();
    private static final Gson gson = new Gson();

    private StandInServer() {
    }

    /**
     * Starts the server once for the JVM, forgets the last test's answers and requests, and stores the
     * server's URL in the staging-server setting. Called before the app's own onCreate reads it.
     */
    public static synchronized String start() {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    requests.add(request);
                    String path = request.getRequestUrl() == null ? "" : request.getRequestUrl().encodedPath();
                    MockResponse answer = answers.get(path);
                    if (answer == null) {
                        for (Map.Entry<String, MockResponse> entry : answers.entrySet()) {
                            String key = entry.getKey();
                            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))) {
                                answer = entry.getValue();
                                break;
                            }
                        }
                    }
                    return answer != null ? answer : new MockResponse().setResponseCode(404).setBody("{}");
                }
            });
            try {
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        answers.clear();
        requests.clear();
        String url = url();
        PreferenceOverrides.INSTANCE.applyOverride(ZomatoApp.networkPreferences, "staging_server", url);
        return url;
    }

    /** The server's base URL, ending in "/". */
    public static String url() {
        return server.url("/").toString();
    }

    /** Answers a path (the URL's path, "/a/b"; "/a/*" for every path under it) with 200 and this JSON. */
    public static void answer(String path, String json) {
        answer(path, 200, json);
    }

    public static void answer(String path, int code, String json) {
        answers.put(path, new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json").setBody(json));
    }

    /** The JSON of a data object, by its @SerializedName fields. */
    public static String json(Object data) {
        return gson.toJson(data);
    }

    /** Every request that reached the server in this test, in order. */
    public static List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    /** The first request to a path, waiting (main looper idled) up to fifteen seconds; null if none came. */
    public static RecordedRequest request(String path) {
        RecordedRequest[] found = new RecordedRequest[1];
        await(() -> {
            for (RecordedRequest request : requests) {
                if (request.getRequestUrl() != null && request.getRequestUrl().encodedPath().equals(path)) {
                    found[0] = request;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Idles the main looper until the condition holds or fifteen seconds have passed (a loaded machine can take
     * over five); true if it holds.
     * Network answers reach the screens through the main looper, so waiting means idling it.
     */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The texts of the shown TextViews under a view, in layout order: what the screen shows. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return texts;
    }
}
