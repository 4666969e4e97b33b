package com.zomato.ui.android.recyclerView;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;

import org.jetbrains.annotations.NotNull;

public class GridItemDecorator extends RecyclerView.ItemDecoration {

    /**
     * Row edges get sideSpacing, and each gap between neighbours gets half of itemSpacing from
     * both sides. With itemSpacing 16, each side gives 8 and the full gap is 16.
     */
    public int sideSpacing = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side);
    public int itemSpacing = sideSpacing;

    public GridItemDecorator() {
    }

    public GridItemDecorator(int sideSpacing, int itemSpacing) {
        this.sideSpacing = sideSpacing;
        this.itemSpacing = itemSpacing;
    }

    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Other layout managers get no offsets apart from those the superclass sets.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();

            int column = params.getSpanIndex();
            int columnSpan = params.getSpanSize();

            int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();

            if (column == 0) {
                // If the item is present at the start of the row, add sideSpacing to the left bound
                outRect.left = sideSpacing;
            } else {
                // Else, just add half of itemSpacing to the left bound
                outRect.left = itemSpacing / 2;
            }
            // An item ends its row when it spans the whole grid or when its start column plus its
            // span reaches spanCount. With 3 columns, an item at column 1 spanning 2 ends the row.
            if (columnSpan == spanCount || column + columnSpan == spanCount) {
                // If the item is present at the end of the row, add sideSpacing to the right bound
                outRect.right = sideSpacing;
            } else {
                // Else, just add half of itemSpacing to the right bound
                outRect.right = itemSpacing / 2;
            }
        }
    }
}
