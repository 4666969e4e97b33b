package com.application.zomato.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds the shown text views of a screen: what a user sees, for the screens' tests to assert on. */
public final class ShownText {

    private ShownText() {
    }

    /** The first shown TextView under root whose text holds this text, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits (StandInServer.await) until the text shows under root; the view, or null. */
    public static TextView await(View root, String text) {
        TextView[] found = new TextView[1];
        StandInServer.await(() -> (found[0] = find(root, text)) != null);
        return found[0];
    }
}
