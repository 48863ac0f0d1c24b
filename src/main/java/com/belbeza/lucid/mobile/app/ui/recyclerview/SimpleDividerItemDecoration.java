/*
 * Draws a horizontal divider line under each visible RecyclerView row, trimmed by the parent's
 * padding and the given insets. The first and last adapter items can be left out through the two
 * setters. The setters should be called before the next draw pass, because onDrawOver reads both
 * flags every frame.
 */
package com.belbeza.lucid.mobile.app.ui.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belbeza.lucid.mobile.R;

public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    private final int mLeftInset;

    private final int mRightInset;

    /**
     * By default the first item's divider is drawn and the last item's is not, so a list of three
     * rows shows two lines, under rows 0 and 1.
     */
    private boolean mDrawFirst = true;

    private boolean mDrawLast = false;

    public SimpleDividerItemDecoration(final Context context, final int leftInset, final int rightInset) {
        mDivider = ContextCompat.getDrawable(context, R.drawable.simple_line_divider);
        mLeftInset = leftInset;
        mRightInset = rightInset;
    }

    /**
     * Enable drawing the first dividing line.
     */
    public void setDrawFirst(final boolean drawFirst) {
        mDrawFirst = drawFirst;
    }

    /**
     * Enable drawing the last dividing line.
     */
    public void setDrawLast(final boolean drawLast) {
        mDrawLast = drawLast;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The horizontal extent is the same for every row: padding plus inset on each side.
        final int left = parent.getPaddingLeft() + mLeftInset;
        final int right = parent.getWidth() - parent.getPaddingRight() - mRightInset;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
            // The adapter position, not the child index, decides first and last, because child 0
            // is often not item 0 once the list has scrolled.
            final int position = viewHolder.getAdapterPosition();
            // With a single item, position 0 is both first and last. With the default flags the
            // first test fails because mDrawFirst is true, the last test then skips the item, and
            // no line is drawn.
            if (isFirst(parent, position) && !mDrawFirst) {
                // skip first item
                continue;
            } else if (isLast(parent, position) && !mDrawLast) {
                // skip last item
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child's bottom margin and is as tall as the
            // drawable's intrinsic height. No space is reserved for it through item offsets, so it
            // is painted over whatever lies below.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private boolean isLast(final RecyclerView parent, final int position) {
        // For example, with 5 items, position 4 gives 4 + 1 >= 5, so it is last. A position of -1
        // (no adapter position) counts as last only when the adapter is empty.
        return position + 1 >= parent.getAdapter().getItemCount();
    }

    private boolean isFirst(final RecyclerView parent, final int position) {
        return position == 0;
    }

}
