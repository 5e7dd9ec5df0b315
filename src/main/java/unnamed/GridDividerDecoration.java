/*
 * Lays out and paints dividers for RecyclerView grids, using colours, sizes, spacing and flags
 * collected in a Builder. getItemOffsets splits the vertical divider width across the columns and
 * adds a bottom gap unless the item is in the last row and hideLastDivider is set. applySpacing
 * then widens or narrows the gaps for the edge and inner spacing. onDraw paints a horizontal strip
 * under every attached child and a vertical strip to its right. When hasHeader is set, adapter
 * position 0 gets no offsets and no strips, and all later positions are shifted down by one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The Builder itself is kept, not copied, so its size and flag fields are read live on every
     * layout and draw.
     */
    Builder config;

    Paint verticalPaint;
    Paint horizontalPaint;

    public GridDividerDecoration(Builder builder) {
        setConfig(builder);
    }

    /**
     * Colours are copied into the two paints only here, so a colour change on the builder takes
     * effect only after setConfig is called again.
     */
    void setConfig(Builder builder) {
        this.config = builder;
        verticalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        verticalPaint.setStyle(Paint.Style.FILL);
        verticalPaint.setColor(builder.verticalColor);
        horizontalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        horizontalPaint.setStyle(Paint.Style.FILL);
        horizontalPaint.setColor(builder.horizontalColor);
    }

    private void drawHorizontalDividers(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The child at adapter position 0 is the header and skipped.
            if (config.hasHeader && parent.getChildAdapterPosition(parent.getChildAt(i)) == 0) {
                continue;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // The strip runs verticalWidth past the child's right edge, so it also covers the
            // corner where it meets the vertical strip.
            final int right = child.getRight() + params.rightMargin + config.verticalWidth;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + config.horizontalHeight;
            c.drawRect(left, top, right, bottom, horizontalPaint);
        }
    }

    private void drawVerticalDividers(Canvas c, RecyclerView parent) {

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (config.hasHeader && parent.getChildAdapterPosition(parent.getChildAt(i)) == 0) {
                continue;
            }
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + config.verticalWidth;
            c.drawRect(left, top, right, bottom, verticalPaint);
        }
    }

    /**
     * Returns -1 unless the layout manager is a GridLayoutManager or a StaggeredGridLayoutManager.
     */
    private int getSpanCount(RecyclerView parent) {
        // Columns
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * pos and childCount arrive with the header already removed, so they count grid items only.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int
            childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // The first position of the last row: 10 items over 3 spans gives 9, so only position
            // 9 is last; 9 items give 6, so positions 6 to 8 are.
            childCount = (childCount - 1) / spanCount * spanCount;
            if (pos >= childCount) // 如果是最后一行，则不需要绘制底部
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                // Vertical staggered grids use the same first-of-last-row formula as
                // GridLayoutManager.
                childCount = (childCount - 1) / spanCount * spanCount;
                if (pos >= childCount)
                    //如果是最后一行，则不需要绘制底部
                    return true;
            } else {
                // In a horizontal staggered grid, the last item of each group of spanCount counts
                // as last: with 3 spans, positions 2, 5 and 8.
                if ((pos + 1) % spanCount == 0) {
                    //如果是最后一行，则不需要绘制底部
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        drawHorizontalDividers(c, parent);
        drawVerticalDividers(c, parent);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // spanCount is -1 when the layout manager is not a grid.
        int spanCount = getSpanCount(parent);
        // The adapter count includes the header; both it and childPos are shifted below.
        int childCount = parent.getAdapter().getItemCount();
        // This is the layout position, not the adapter position used by the draw methods.
        int childPos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        //header view 不需要drawDivider
        if (config.hasHeader) {
            childPos--;
            childCount--;
        }
        // The header ends up at -1 and keeps the all-zero rect that the super call set.
        if (childPos < 0) {
            return;
        }
        // The column index picks the shares. With verticalWidth 12 over 3 spans, column 0 gets
        // left 0 and right 8, column 1 gets 4 and 4, and column 2 gets 8 and 0. Every column gives
        // up 8 pixels, and neighbouring columns sum to 12.
        int left = childPos % spanCount * config.verticalWidth / spanCount;
        int right = config.verticalWidth - (childPos % spanCount + 1) * config.verticalWidth / spanCount;
        int bottom = 0;
        // Last-row items get no bottom gap while hideLastDivider is true; all others get
        // horizontalHeight.
        if (!(isLastRow(parent, childPos, spanCount, childCount) && config.hideLastDivider)) {
            bottom = config.horizontalHeight;
        }
        // Items never get a top offset; rows are separated only by the bottom gap.
        outRect.set(left, 0, right, bottom);

        //alter item width and divider width
        applySpacing(outRect, spanCount, childPos);
    }

    /**
     * Adds the edge and inner spacing on top of the divider shares and does nothing when both are
     * 0.
     */
    private void applySpacing(Rect outRect, int spanCount, int childPos) {
        if (config.edgeSpacing == 0 && config.innerSpacing == 0) {
            return;
        }

        // Each column gives up the same share of two edges and the inner gaps between columns:
        // innerSpacing 10 and edgeSpacing 6 over 4 spans gives (12 + 30) / 4 = 10 per column.
        int averageSpace = (config.edgeSpacing * 2 + config.innerSpacing * (spanCount - 1)) / spanCount;
        //dynamic adjust item width
        outRect.left += config.edgeSpacing + (childPos % spanCount) * (config.innerSpacing - averageSpace);
        outRect.right += (childPos % spanCount + 1) * averageSpace - config.edgeSpacing - (childPos % spanCount) * config.innerSpacing;
    }

    /**
     * The fields are package-private and keep their defaults (0 or false) unless set from this
     * package or by setDividerSize.
     */
    public static class Builder {
        boolean hideLastDivider = false;
        int horizontalColor;
        int verticalColor;
        int horizontalHeight;
        int verticalWidth;
        int innerSpacing;
        int edgeSpacing;

        boolean hasHeader = false;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * A single size is used for both the horizontal strip height and the vertical strip width.
         */
        public Builder setDividerSize(int widthAndHeight) {
            this.horizontalHeight = widthAndHeight;
            this.verticalWidth = widthAndHeight;
            return this;
        }

        /**
         * The decoration keeps this builder, so later changes to its fields affect the decoration
         * that was already built.
         */
        public GridDividerDecoration build() {
            return new GridDividerDecoration(this);
        }
    }
}
