/*
 * Builds, on a background thread, one preview thumbnail per entry of a fixed title list. It copies
 * the source bitmap, attaches a preset Filter chosen by title, then runs every filter and rounds
 * the corners. The queued thumbnails and the successful results live in the two lists of the
 * shared ThumbnailsManager.instance, which the task creates on demand and empties at the start of
 * each run. On the UI thread, onPreExecute shows the activity's progress view, and onPostExecute
 * hands the processed list to the activity's FiltersAdapter and hides the progress view again.
 * Both UI steps happen only when a listener is set, and that listener must be an
 * EditPhotoTaskListener.
 */
package com.zomato.library.mediakit.photos.photos.tasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.zomato.commons.logging.CrashLogger;
import com.zomato.library.mediakit.photos.imageFilters.general.ThumbnailsManager;
import com.zomato.library.mediakit.photos.imageFilters.modals.Thumbnail;
import com.zomato.library.mediakit.photos.photos.adapter.FiltersAdapter;
import com.zomato.library.mediakit.photos.photos.listeners.FilterTaskListener;
import com.zomato.library.mediakit.photos.photos.view.EditPhotoActivity;
import com.zomato.library.mediakit.photos.photos.view.EditPhotoTaskListener;
import com.zomato.library.mediakit.photos.photos.view.FilterItemClickListener;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;
import com.zomato.ui.android.utils.ViewUtils;

import java.util.ArrayList;

/**
 * Builds the filtered preview thumbnails of a bitmap in the background.
 */
public final class GenerateThumbnailsTask extends AsyncTask<Void, Void, ArrayList<Thumbnail>> {
    /**
     * Only read in doInBackground, where it is handed to each VignetteSubfilter.
     */
    public Context context;
    /**
     * Source image; each thumbnail gets its own mutable copy of it, so this bitmap itself is never
     * handed to a filter.
     */
    public Bitmap bitmap;
    /**
     * May be null, in which case the thumbnails are still built but no view is touched; when set,
     * both UI callbacks cast it to EditPhotoTaskListener.
     */
    public FilterTaskListener listener;

    /**
     * Instantiates a new Generate thumbnails task.
     *
     * @param context  the context
     * @param bitmap   the bitmap
     * @param listener the listener
     */
    public GenerateThumbnailsTask(Context context, Bitmap bitmap, FilterTaskListener listener) {
        this.context = context;
        this.bitmap = bitmap;
        this.listener = listener;
    }

    /**
     * Runs off the UI thread, so it only builds bitmaps and touches no views. It returns the
     * manager's own processedThumbnails list, in TITLES order, holding only the thumbnails whose
     * processing did not throw; with all 18 succeeding it has 18 entries, and with one failing it
     * has 17.
     */
    @Override
    public final ArrayList<Thumbnail> doInBackground(Void... voids) {
        // The manager is a shared static instance created lazily; the same null check is repeated
        // before each later use of it.
        if (ThumbnailsManager.instance == null) {
            ThumbnailsManager.instance = new ThumbnailsManager();
        }
        ThumbnailsManager manager = ThumbnailsManager.instance;
        // Emptying both lists first keeps entries from an earlier run from piling up; without it a
        // second run would yield 36 thumbnails. The list returned below is this same object, so a
        // later run clears the list an earlier run returned.
        if (manager.thumbnails != null) {
            manager.thumbnails.clear();
        }
        if (manager.processedThumbnails != null) {
            manager.processedThumbnails.clear();
        }

        // Each title picks its preset in the switch below and becomes the thumbnail's name; the
        // order here is the order the thumbnails reach the adapter.
        final String[] TITLES = {"Original",
                "1",
                "2",
                "3",
                "4",
                "5",
                "6",
                "7",
                "8",
                "9",
                "10",
                "11",
                "12",
                "13",
                "14",
                "15",
                "16",
                "17"
        };

        Thumbnail thumb;
        for (final String title : TITLES) {
            thumb = new Thumbnail();
            thumb.name = title;
            // A mutable copy (the true argument) in the source's own config gives each thumbnail a
            // separate bitmap for its filter, leaving the source untouched; 18 titles mean 18
            // full-size copies held at once.
            thumb.bitmap = bitmap.copy(bitmap.getConfig(), true);

            // Local copy of the field, passed to VignetteSubfilter in the presets that use one: 5,
            // 7, 11, 12, 13, 14 and 17.
            final Context context = this.context;
            // Identity curve used for every channel that is left unchanged
            final Point[] defaultKnots = {new Point(0, 0), new Point(255, 255)};
            // A fresh Filter per title. The cases add the same kinds of sub-filter in different
            // orders (brightness follows the tone curve in "1" but precedes it in "2"), so keep a
            // case's call order when editing it.
            Filter filter = new Filter();
            switch (title) {
                // Every case passes its four knot arrays to ToneCurveSubFilter in one order, going
                // by the local names: combined curve, red, green, blue. Here only the combined
                // curve differs from defaultKnots.
                case "1": {
                    final Point[] rgbKnots = new Point[3];
                    rgbKnots[0] = new Point(0, 0);
                    rgbKnots[1] = new Point(135, 140);
                    rgbKnots[2] = new Point(255, 255);

                    filter.addSubFilter(new ToneCurveSubFilter(rgbKnots, defaultKnots, defaultKnots, defaultKnots));
                    filter.addSubFilter(new BrightnessSubFilter(15));
                    filter.addSubFilter(new ContrastSubFilter(1.2f));
                    filter.addSubFilter(new SaturationSubfilter(1.1f));
                    filter.addSubFilter(new ColorOverlaySubFilter(100, 0.0f, 0.0f, 0.2f));
                    break;
                }
                case "2": {
                    final Point[] rgbKnots = new Point[3];
                    rgbKnots[0] = new Point(0, 0);
                    rgbKnots[1] = new Point(114, 124);
                    rgbKnots[2] = new Point(255, 255);

                    // Same kinds of sub-filter as "1" minus the overlay, but brightness is added
                    // before the tone curve.
                    filter.addSubFilter(new BrightnessSubFilter(20));
                    filter.addSubFilter(new ToneCurveSubFilter(rgbKnots, defaultKnots, defaultKnots, defaultKnots));
                    filter.addSubFilter(new ContrastSubFilter(1.2f));
                    filter.addSubFilter(new SaturationSubfilter(0.95f));
                    break;
                }
                case "3": {
                    // Four knots, with both ends pinned at (0, 0) and (255, 255) like defaultKnots
                    // and two inner points between them.
                    final Point[] rgbKnots = new Point[4];
                    rgbKnots[0] = new Point(0, 0);
                    rgbKnots[1] = new Point(59, 47);
                    rgbKnots[2] = new Point(204, 189);
                    rgbKnots[3] = new Point(255, 255);

                    filter.addSubFilter(new ToneCurveSubFilter(rgbKnots, defaultKnots, defaultKnots, defaultKnots));
                    filter.addSubFilter(new SaturationSubfilter(1.3f));
                    filter.addSubFilter(new ColorOverlaySubFilter(100, 0.0f, 0.0f, 0.2f));
                    break;
                }
                case "4": {
                    // Only the red and green curves change here; the combined and blue slots get
                    // defaultKnots.
                    final Point[] rChannel = new Point[3];
                    rChannel[0] = new Point(0, 0);
                    rChannel[1] = new Point(118, 138);
                    rChannel[2] = new Point(255, 255);

                    final Point[] gChannel = new Point[3];
                    gChannel[0] = new Point(0, 0);
                    gChannel[1] = new Point(120, 130);
                    gChannel[2] = new Point(255, 255);

                    filter.addSubFilter(new ToneCurveSubFilter(defaultKnots, rChannel, gChannel, defaultKnots));
                    filter.addSubFilter(new BrightnessSubFilter(10));
                    filter.addSubFilter(new ContrastSubFilter(1.1f));
                    filter.addSubFilter(new SaturationSubfilter(1.1f));
                    break;
                }
                case "5": {
                    // No tone curve in this preset; the vignette uses the context captured above.
                    filter.addSubFilter(new BrightnessSubFilter(-20));
                    filter.addSubFilter(new ColorOverlaySubFilter(110, 0.0f, 0.0f, 0.2f));
                    filter.addSubFilter(new SaturationSubfilter(1.4f));
                    filter.addSubFilter(new VignetteSubfilter(context, 68));
                    break;
                }
                case "6": {
                    // The shortest preset, with only two sub-filters.
                    filter.addSubFilter(new BrightnessSubFilter(-20));
                    filter.addSubFilter(new ContrastSubFilter(1.2f));
                    break;
                }
                case "7": {
                    final Point[] rgbKnots = new Point[3];
                    rgbKnots[0] = new Point(0, 0);
                    rgbKnots[1] = new Point(114, 130);
                    rgbKnots[2] = new Point(255, 255);

                    filter.addSubFilter(new BrightnessSubFilter(13));
                    filter.addSubFilter(new ToneCurveSubFilter(rgbKnots, defaultKnots, defaultKnots, defaultKnots));
                    filter.addSubFilter(new ContrastSubFilter(1.5f));
                    filter.addSubFilter(new VignetteSubfilter(context, 130));
                    break;
                }
                case "8": {
                    // Red and green get four-knot curves, and saturation is added first, before
                    // the tone curve.
                    final Point[] rChannel = new Point[4];
                    rChannel[0] = new Point(0, 0);
                    rChannel[1] = new Point(58, 55);
                    rChannel[2] = new Point(168, 190);
                    rChannel[3] = new Point(255, 255);

                    final Point[] gChannel = new Point[4];
                    gChannel[0] = new Point(0, 0);
                    gChannel[1] = new Point(65, 61);
                    gChannel[2] = new Point(176, 160);
                    gChannel[3] = new Point(255, 255);

                    filter.addSubFilter(new SaturationSubfilter(0.75f));
                    filter.addSubFilter(new ToneCurveSubFilter(defaultKnots, rChannel, gChannel, defaultKnots));
                    filter.addSubFilter(new BrightnessSubFilter(18));
                    filter.addSubFilter(new ContrastSubFilter(1.23f));
                    break;
                }
                case "9": {
                    // Two-knot blue curve that differs from defaultKnots only in its first knot,
                    // (0, 50) against (0, 0).
                    final Point[] bKnots = new Point[2];
                    bKnots[0] = new Point(0, 50);
                    bKnots[1] = new Point(255, 255);

                    final Point[] rgbKnots = new Point[3];
                    rgbKnots[0] = new Point(0, 0);
                    rgbKnots[1] = new Point(125, 100);
                    rgbKnots[2] = new Point(255, 255);

                    filter.addSubFilter(new ToneCurveSubFilter(rgbKnots, defaultKnots, defaultKnots, bKnots));
                    filter.addSubFilter(new BrightnessSubFilter(-10));
                    filter.addSubFilter(new ContrastSubFilter(1.2f));
                    filter.addSubFilter(new ColorOverlaySubFilter(100, 0.2f, 0.2f, 0.0f));
                    break;
                }
                case "10": {
                    final Point[] rgbKnots = new Point[5];
                    rgbKnots[0] = new Point(0, 0);
                    rgbKnots[1] = new Point(80, 43);
                    rgbKnots[2] = new Point(149, 102);
                    rgbKnots[3] = new Point(201, 173);
                    rgbKnots[4] = new Point(255, 255);

                    final Point[] rChannel = new Point[5];
                    rChannel[0] = new Point(0, 0);
                    rChannel[1] = new Point(125, 147);
                    rChannel[2] = new Point(177, 199);
                    rChannel[3] = new Point(213, 228);
                    rChannel[4] = new Point(255, 255);

                    final Point[] gChannel = new Point[6];
                    gChannel[0] = new Point(0, 0);
                    gChannel[1] = new Point(57, 76);
                    gChannel[2] = new Point(103, 130);
                    gChannel[3] = new Point(167, 192);
                    gChannel[4] = new Point(211, 229);
                    gChannel[5] = new Point(255, 255);

                    new Point(0, 0);
                    new Point(38, 62);
                    new Point(75, 112);
                    new Point(116, 158);
                    new Point(171, 204);
                    new Point(212, 233);
                    new Point(255, 255);

                    // Brightness 50 is the largest brightness value among the presets, and it is
                    // added before the tone curve.
                    filter.addSubFilter(new BrightnessSubFilter(50));
                    filter.addSubFilter(new ToneCurveSubFilter(rgbKnots, rChannel, gChannel, gChannel));
                    break;
                }
                case "11": {
                    // Only the blue slot differs from defaultKnots.
                    final Point[] bKnots = new Point[3];
                    bKnots[0] = new Point(0, 0);
                    bKnots[1] = new Point(107, 140);
                    bKnots[2] = new Point(255, 255);

                    filter.addSubFilter(new ToneCurveSubFilter(defaultKnots, defaultKnots, defaultKnots, bKnots));
                    filter.addSubFilter(new BrightnessSubFilter(45));
                    filter.addSubFilter(new VignetteSubfilter(context, 40));
                    filter.addSubFilter(new SaturationSubfilter(0.95f));
                    break;
                }
                case "12": {
                    // Presets "12" and "13" add the same sub-filters with the same values. They
                    // differ only in the first knot of the green and blue curves: (0, 20) and (0,
                    // 50) here, against (0, 42) and (0, 100) in "13".
                    final Point[] bKnots = new Point[2];
                    bKnots[0] = new Point(0, 50);
                    bKnots[1] = new Point(255, 255);

                    final Point[] gKnots = new Point[2];
                    gKnots[0] = new Point(0, 20);
                    gKnots[1] = new Point(255, 255);

                    filter.addSubFilter(new ToneCurveSubFilter(defaultKnots, defaultKnots, gKnots, bKnots));
                    filter.addSubFilter(new BrightnessSubFilter(10));
                    filter.addSubFilter(new ContrastSubFilter(1.3f));
                    filter.addSubFilter(new VignetteSubfilter(context, 140));
                    filter.addSubFilter(new ColorOverlaySubFilter(100, 0.3f, 0.3f, 0.0f));
                    break;
                }
                case "13": {
                    final Point[] bKnots = new Point[2];
                    bKnots[0] = new Point(0, 100);
                    bKnots[1] = new Point(255, 255);

                    final Point[] gKnots = new Point[2];
                    gKnots[0] = new Point(0, 42);
                    gKnots[1] = new Point(255, 255);

                    filter.addSubFilter(new ToneCurveSubFilter(defaultKnots, defaultKnots, gKnots, bKnots));
                    filter.addSubFilter(new BrightnessSubFilter(10));
                    filter.addSubFilter(new ContrastSubFilter(1.3f));
                    filter.addSubFilter(new VignetteSubfilter(context, 140));
                    filter.addSubFilter(new ColorOverlaySubFilter(100, 0.3f, 0.3f, 0.0f));
                    break;
                }
                case "14": {
                    final Point[] rgbKnots = new Point[4];
                    rgbKnots[0] = new Point(0, 0);
                    rgbKnots[1] = new Point(73, 47);
                    rgbKnots[2] = new Point(177, 204);
                    rgbKnots[3] = new Point(255, 255);

                    // Unlike most cases, the three channel slots get null rather than
                    // defaultKnots.
                    filter.addSubFilter(new ToneCurveSubFilter(rgbKnots, null, null, null));
                    filter.addSubFilter(new VignetteSubfilter(context, 125));
                    filter.addSubFilter(new BrightnessSubFilter(15));
                    filter.addSubFilter(new SaturationSubfilter(0.80f));
                    break;
                }
                case "15": {
                    final Point[] rChannel = new Point[3];
                    rChannel[0] = new Point(0, 0);
                    rChannel[1] = new Point(135, 115);
                    rChannel[2] = new Point(255, 255);

                    final Point[] gChannel = new Point[2];
                    // Green and blue are two-knot curves, and green's last knot is (245, 255)
                    // rather than (255, 255).
                    gChannel[0] = new Point(0, 15);
                    gChannel[1] = new Point(245, 255);

                    final Point[] bChannel = new Point[2];
                    bChannel[0] = new Point(0, 30);
                    bChannel[1] = new Point(255, 255);

                    filter.addSubFilter(new ToneCurveSubFilter(defaultKnots, rChannel, gChannel, bChannel));
                    filter.addSubFilter(new ContrastSubFilter(1.2f));
                    filter.addSubFilter(new SaturationSubfilter(0.95f));
                    filter.addSubFilter(new BrightnessSubFilter(15));
                    break;
                }
                case "16": {
                    final Point[] rgbKnots = new Point[3];
                    rgbKnots[0] = new Point(0, 0);
                    rgbKnots[1] = new Point(174, 109);
                    rgbKnots[2] = new Point(255, 255);

                    new Point(0, 0);
                    new Point(70, 114);
                    new Point(157, 145);
                    new Point(255, 255);

                    new Point(0, 0);
                    new Point(45, 35);
                    new Point(240, 255);

                    final Point[] rgChannel = new Point[3];
                    rgChannel[0] = new Point(0, 0);
                    rgChannel[1] = new Point(113, 152);
                    rgChannel[2] = new Point(255, 255);

                    // The same rgChannel array fills both the red and green slots, and blue gets
                    // null.
                    filter.addSubFilter(new ToneCurveSubFilter(rgbKnots, rgChannel, rgChannel, null));
                    filter.addSubFilter(new BrightnessSubFilter(40));
                    filter.addSubFilter(new ContrastSubFilter(1.4f));
                    filter.addSubFilter(new SaturationSubfilter(0.85f));
                    break;
                }
                case "17": {
                    // The only preset that fills all four curve slots with arrays of its own. It
                    // also has the most sub-filters, six, and starts with the color overlay.
                    final Point[] rgbKnots = new Point[2];
                    rgbKnots[0] = new Point(15, 0);
                    rgbKnots[1] = new Point(245, 255);

                    final Point[] bKnots = new Point[2];
                    bKnots[0] = new Point(10, 0);
                    bKnots[1] = new Point(238, 255);

                    final Point[] gKnots = new Point[2];
                    gKnots[0] = new Point(10, 0);
                    gKnots[1] = new Point(250, 255);

                    final Point[] rKnots = new Point[2];
                    rKnots[0] = new Point(0, 30);
                    rKnots[1] = new Point(255, 235);

                    filter.addSubFilter(new ColorOverlaySubFilter(100, 0.5f, 0.3f, 0.0f));
                    filter.addSubFilter(new ToneCurveSubFilter(rgbKnots, rKnots, gKnots, bKnots));
                    filter.addSubFilter(new BrightnessSubFilter(15));
                    filter.addSubFilter(new ContrastSubFilter(1.2f));
                    filter.addSubFilter(new SaturationSubfilter(0.7f));
                    filter.addSubFilter(new VignetteSubfilter(context, 80));
                    break;
                }
                // Adds nothing, so the Original thumbnail carries an empty Filter and still goes
                // through processFilter and corner rounding like the rest.
                case "Original": {
                    break;
                }
                default:
                    filter = null;
                    break;
            }
            // Only a non-null filter is stored; after the default branch sets it to null,
            // thumb.filter keeps whatever value Thumbnail gives it.
            if (filter != null) {
                thumb.filter = filter;
            }
            if (ThumbnailsManager.instance == null) {
                ThumbnailsManager.instance = new ThumbnailsManager();
            }
            // Thumbnails are queued unprocessed here; all filtering happens in the second loop.
            ThumbnailsManager.instance.thumbnails.add(thumb);
        }

        if (ThumbnailsManager.instance == null) {
            ThumbnailsManager.instance = new ThumbnailsManager();
        }
        ThumbnailsManager thumbnailsManager = ThumbnailsManager.instance;
        // Apply each filter, round the corners and keep the thumbnails that succeeded
        for (Thumbnail thumbnail : thumbnailsManager.thumbnails) {
            // A RuntimeException from one thumbnail, such as a NullPointerException when its
            // filter is null, is logged and that thumbnail is left out, so the rest still reach
            // processedThumbnails.
            try {
                // The processFilter result replaces the copy, and then the rounded version, built
                // with 6.0f as the first argument, replaces that.
                thumbnail.bitmap = thumbnail.filter.processFilter(thumbnail.bitmap);
                thumbnail.bitmap = ViewUtils.getRoundedCornerBitmap(6.0f, thumbnail.bitmap);
                thumbnailsManager.processedThumbnails.add(thumbnail);
            } catch (RuntimeException e) {
                CrashLogger.logException(e);
            }
        }
        return thumbnailsManager.processedThumbnails;
    }

    /**
     * Runs on the UI thread with the list doInBackground returned. The adapter is created and
     * given a FilterItemClickListener only when the recycler view has none, so later runs reuse it
     * and just replace its items. The progress view is hidden after the items are set.
     */
    @Override
    public final void onPostExecute(ArrayList<Thumbnail> thumbnails) {
        super.onPostExecute(thumbnails);
        if (listener != null) {
            // Throws ClassCastException if the listener is any other FilterTaskListener.
            EditPhotoTaskListener taskListener = (EditPhotoTaskListener) listener;
            EditPhotoActivity activity = taskListener.activity;
            // Also throws ClassCastException if the recycler view already holds a different
            // adapter type.
            FiltersAdapter adapter = (FiltersAdapter) activity.filtersRecyclerView.getAdapter();
            if (adapter == null) {
                adapter = new FiltersAdapter();
                adapter.listener = new FilterItemClickListener(activity);
                activity.filtersRecyclerView.setAdapter(adapter);
            }
            adapter.setItems(thumbnails);
            taskListener.activity.progressView.setVisibility(View.GONE);
        }
    }

    /**
     * @see AsyncTask#onPreExecute()
     */
    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground and shows the progress view that
        // onPostExecute hides; with no listener, neither view change happens.
        if (listener != null) {
            ((EditPhotoTaskListener) listener).activity.progressView.setVisibility(View.VISIBLE);
        }
    }
}
