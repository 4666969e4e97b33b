/*
 * A SeekBar whose constructors each install an internal change listener bound to this view and
 * create a Handler on the main Looper. Updates for a caller-supplied listener pass through a
 * DebounceRunnable.
 */
package com.zomato.library.mediakit.photos.photos.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class DebounceSeekBar extends SeekBar {
    public Handler uiHandler;
    public DebounceRunnable debounceRunnable;
    public OnSeekBarChangeListener changeListener;

    public DebounceSeekBar(Context context) {
        super(context);
        uiHandler = new Handler(Looper.getMainLooper());
        setOnSeekBarChangeListener(new DebounceSeekBarListener(this));
    }

    /**
     * Use this instead of setOnSeekBarChangeListener, which would replace the internal listener;
     * until it is called, changeListener and debounceRunnable stay null.
     */
    public void setDebounceSeekBarChangeListener(OnSeekBarChangeListener l) {
        changeListener = l;
        debounceRunnable = new DebounceRunnable(l);
    }

    public DebounceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        uiHandler = new Handler(Looper.getMainLooper());
        setOnSeekBarChangeListener(new DebounceSeekBarListener(this));
    }

    public DebounceSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        uiHandler = new Handler(Looper.getMainLooper());
        setOnSeekBarChangeListener(new DebounceSeekBarListener(this));
    }

    public DebounceSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        uiHandler = new Handler(Looper.getMainLooper());
        setOnSeekBarChangeListener(new DebounceSeekBarListener(this));
    }


    // Delivers the last recorded progress change to the wrapped listener
    public static final class DebounceRunnable implements Runnable {
        /**
         * run reads these fields when it executes, so values written after posting but before it
         * runs are the ones delivered.
         */
        public boolean fromUser;
        public int progress;
        public SeekBar seekBar;
        public OnSeekBarChangeListener listener;
        public DebounceRunnable(OnSeekBarChangeListener l) {

            listener = l;
        }

        @Override
        public final void run() {
            // With a null listener the run does nothing.
            if (listener != null)
                listener.onProgressChanged(seekBar, progress, fromUser);
        }
    }
}
