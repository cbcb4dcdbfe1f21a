package com.zenbefen.android.factory.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing that gives the outer columns a full gap at the screen edge and inner edges half
 * gaps, for two or more columns.
 */
public class Harvest6Decoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public Harvest6Decoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Non-grid layout managers yield -1, which makes the modulo checks below use -1 as the
        // divisor.
        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        int remainder = childCount % spanCount;
        // Only the first row gets a top gap; every row gets a bottom gap, so rows are separated by
        // one gap.
        if (position < spanCount) {
            outRect.top = mSpace;
        } else {
            outRect.top = 0;
        }
        outRect.bottom = mSpace;
        // Half gaps on each side of the inner edges add up to one full gap between neighbours.
        int c = position % spanCount;
        if (0 == c) {
            outRect.right = mSpace / 2;
            outRect.left = mSpace;
        } else if (spanCount - 1 == c) {
            outRect.right = mSpace;
            outRect.left = mSpace / 2;
        } else {
            outRect.right = mSpace / 2;
            outRect.left = mSpace / 2;
        }


    }

    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

}
