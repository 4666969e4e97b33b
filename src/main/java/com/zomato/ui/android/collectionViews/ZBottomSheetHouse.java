/*
 * Thin BottomSheetLayout subclass that can be created from code or XML through the standard view
 * constructors. The constructors and the onSizeChanged override hand their arguments straight to
 * BottomSheetLayout, so all sheet behaviour comes from the superclass.
 */
package com.zomato.ui.android.collectionViews;

import android.content.Context;
import android.util.AttributeSet;

import com.zomato.ui.android.internal.bottomsheet.internal.BottomSheetLayout;

public class ZBottomSheetHouse extends BottomSheetLayout {
    public ZBottomSheetHouse(Context context) {
        super(context);
    }

    public ZBottomSheetHouse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZBottomSheetHouse(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBottomSheetChangeListener(BottomSheetChangeListener listener) {

    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
