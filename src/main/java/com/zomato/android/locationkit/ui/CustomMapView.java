/*
 * Extends MapView to zoom on pinch and double tap itself. initMap installs a scale detector and a
 * double-tap detector and stores the GoogleMap. dispatchTouchEvent then counts fingers, turns off
 * all of the map's own gestures while two or more are down, and sends those events only to the
 * scale detector, which zooms by the log of the finger-span change. When fingers lift while the
 * map's gestures are off, a delayed PoiLayoutTask is posted on the shared handler, and
 * lockGestures cancels it if a new multi-finger touch starts.
 */
package com.zomato.android.locationkit.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.library.zomato.ordering.menucart.rv.viewholders.PoiLayoutTask;

/**
 * Map view that handles pinch and double-tap zoom itself
 */
public class CustomMapView extends MapView {

  public static final int DEFAULT_ZOOM = 0;

  public GoogleMap map;

  public ScaleGestureDetector scaleDetector;
  public GestureDetector gestureDetector;

  /**
   * Count of fingers currently down, kept by dispatchTouchEvent.
   */
  public int pointerCount = 0;
  /**
   * Event time of the last applied pinch zoom, used to space zoom steps at least 50 ms apart.
   */
  public long lastZoomTime = 0;
  /**
   * -1 means no baseline span has been recorded yet for the current pinch.
   */
  public float lastSpan = -1;

  /**
   * Shared by dispatchTouchEvent, which posts the delayed task, and lockGestures, which cancels
   * it.
   */
  public Handler handler = new Handler();

  public CustomMapView(Context context) {
    super(context);
  }

  public CustomMapView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CustomMapView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public CustomMapView(Context context, GoogleMapOptions options) {
    super(context, options);
  }

  public final void lockGestures() {
    // Cancels everything posted to this handler, including a pending PoiLayoutTask, so it cannot
    // run in the middle of a new gesture.
    handler.removeCallbacksAndMessages(null);

    // The scroll-gesture flag doubles as the marker for the unlocked state; dispatchTouchEvent
    // checks the same flag before posting the delayed task.
    if (map != null && map.getUiSettings().isScrollGesturesEnabled()) {
      map.getUiSettings().setAllGesturesEnabled(false);
    }
  }

  /**
   * Until this runs, gestureDetector is null and dispatchTouchEvent passes every event straight to
   * MapView; map is assigned last, after both detectors exist.
   */
  public final void initMap(GoogleMap map) {
    scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.OnScaleGestureListener() {
      @Override
      public boolean onScaleBegin(ScaleGestureDetector detector) {
        lastSpan = -1;
        return true;
      }

      @Override
      public boolean onScale(final ScaleGestureDetector detector) {
        // The first onScale of a pinch only records the baseline span and does not zoom.
        if (lastSpan == -1) {
          lastSpan = detector.getCurrentSpan();
        } else if (detector.getEventTime() - lastZoomTime >= 50) {
          // Example: a span growing from 200 to 310 px is a ratio of 1.55, giving a zoom of
          // exactly +1 level; halving the span gives log 0.5 / log 1.55, about -1.58 levels.
          lastZoomTime = detector.getEventTime();
          // Zoom by the logarithm of the span ratio, at most every 50 ms
          map.animateCamera(CameraUpdateFactory.zoomBy((float) (Math.log(detector.getCurrentSpan() / lastSpan) / Math.log(1.55))), 50, null);
          // Each step is measured from the span at the last applied zoom, so 200 to 310 to 480 px
          // gives about one level and then about one more.
          lastSpan = detector.getCurrentSpan();
        }
        return false;
      }

      @Override
      public void onScaleEnd(ScaleGestureDetector detector) {
        lastSpan = -1;
      }
    });

    gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onDoubleTapEvent(MotionEvent evt) {
        // The double tap turns off the map's own gestures so the map does not also react to it;
        // onDoubleTapEvent also receives the second tap's move and up events, so zooming in only
        // on ACTION_DOWN gives one level per double tap.
        lockGestures();
        if (evt.getActionMasked() == MotionEvent.ACTION_DOWN) {
          map.animateCamera(CameraUpdateFactory.zoomIn(), 400, null);
        }
        return true;
      }
    });

    this.map = map;
  }

  @Override
  public final boolean dispatchTouchEvent(MotionEvent event) {
    if (gestureDetector == null) {
      return super.dispatchTouchEvent(event);
    }
    // The gesture detector sees every event, including multi-finger ones, before the counting
    // below.
    gestureDetector.onTouchEvent(event);

    // Masking with ACTION_MASK drops the pointer index bits, so pointer down and up events match
    // their cases whichever finger they belong to.
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
          // First finger down
          pointerCount = 1;
          // ACTION_DOWN and ACTION_UP set the count outright, so a count left over from an earlier
          // gesture does not carry over.
          break;
      case MotionEvent.ACTION_UP:
          // Last finger up
          pointerCount = 0;
          break;

      // Another finger down
      case MotionEvent.ACTION_POINTER_DOWN:
          pointerCount = pointerCount + 1;
          break;

      case MotionEvent.ACTION_POINTER_UP:
          pointerCount = pointerCount - 1;
          break;
    }
    // Several fingers => disable the map's own gestures
    if (pointerCount > 1) {
      // While two or more fingers are down the map's gestures are locked on every event; once all
      // are up and scroll gestures are off, a PoiLayoutTask is posted 500 ms later, and a new
      // multi-finger touch cancels it through lockGestures.
      lockGestures();
    } else if (pointerCount < 1 && map != null && !map.getUiSettings().isScrollGesturesEnabled()) {
          // All fingers up => restore the map's gestures after a delay
      handler.postDelayed(new PoiLayoutTask(this, 12), 500);
    }

    // Two finger events belong to ScaleGestureDetector
    if (pointerCount > 1) {
      // Multi-finger events are not passed to MapView, so the underlying map never sees them; the
      // scale detector's result becomes the dispatch result.
      return scaleDetector.onTouchEvent(event);
    }

    // Single-finger events reach MapView normally, so panning and taps work as usual whenever the
    // map's gestures are enabled.
    return super.dispatchTouchEvent(event);
  }
}
