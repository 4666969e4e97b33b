package com.zomato.ui.atomiclib.atom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.zomato.library.mediakit.photos.album.StripStyleable;

/**
 * Recycler view implementation which resizes its measurements to a max height value, given in the
 * attrs xml
 */
public class MaxHeightRecyclerView extends RecyclerView{

  /**
   * -1 means no limit, and the spec from the parent is used as it is.
   */
  public int maxHeight = -1;

  public MaxHeightRecyclerView(Context context) {
    super(context);
  }

  public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    final TypedArray typedArray = context.obtainStyledAttributes(attrs, StripStyleable.recyclerHeightAttrs);

    // A missing attribute leaves the -1 "no limit" value in place.
    maxHeight = typedArray.getDimensionPixelSize(0, -1);
    typedArray.recycle();
  }

  @Override
  public final void onMeasure(int widthSpec, int heightSpec) {
    int newHeightSpec;
    if (maxHeight != -1) {
      // AT_MOST lets the list be shorter than maxHeight but never taller. It replaces the parent's
      // height spec completely.
      newHeightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
    } else newHeightSpec = heightSpec;

    super.onMeasure(widthSpec, newHeightSpec);
  }

  /**
   * Function to set max_height param
   * @param maxHeight desired height.
   */
  public void setMaxHeight(int maxHeight) {
    this.maxHeight = maxHeight;
  }
}
