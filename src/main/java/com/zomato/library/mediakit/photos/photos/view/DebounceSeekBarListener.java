package com.zomato.library.mediakit.photos.photos.view;

import android.widget.SeekBar;

/**
 * The internal listener of a DebounceSeekBar: a progress change is recorded in the bar's
 * DebounceRunnable and delivered once the thumb rests for DEBOUNCE_DELAY_MS; touch start and stop
 * go straight to the registered listener.
 */
public final class DebounceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public static final long DEBOUNCE_DELAY_MS = 100L;

    public final DebounceSeekBar seekBar;

    public DebounceSeekBarListener(DebounceSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        DebounceSeekBar.DebounceRunnable runnable = seekBar.debounceRunnable;
        // Without a registered listener there is nothing to deliver.
        if (runnable == null) {
            return;
        }
        runnable.seekBar = bar;
        runnable.progress = progress;
        runnable.fromUser = fromUser;
        seekBar.uiHandler.removeCallbacks(runnable);
        seekBar.uiHandler.postDelayed(runnable, DEBOUNCE_DELAY_MS);
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        if (seekBar.changeListener != null) {
            seekBar.changeListener.onStartTrackingTouch(bar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (seekBar.changeListener != null) {
            seekBar.changeListener.onStopTrackingTouch(bar);
        }
    }
}
