/*
 * Caches one measured header view per header id, built lazily by getHeader from the adapter.
 * getItemOffsets reserves room above each group's first row, equal to that header's height.
 * onDrawOver paints headers over the rows: one above each visible group start, plus one for the
 * topmost visible child, held at the top edge. Cached headers keep the data they were bound with
 * until invalidateHeaders clears them.
 */
package com.telravia.eighteen.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.telravia.eighteen.adapter.StickyHeaderAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts the adapter's header above the first row of each group, and keeps the header of the group
 * at the top of the list pinned there until the next group's header pushes it up.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    private final StickyHeaderAdapter<RecyclerView.ViewHolder> adapter;
    /**
     * Keyed by header id, so every row of a group shares one holder. It is bound with the position
     * of the first row that asked for it.
     */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyHeaderDecoration(StickyHeaderAdapter<RecyclerView.ViewHolder> adapter) {
        this.adapter = adapter;
    }

    /** Drops the cached header views, so they are made again from the adapter's current data. */
    public void invalidateHeaders() {
        headers.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Only the first row of a group is pushed down, by its header's measured height; every
        // other row gets no offset.
        if (position != RecyclerView.NO_POSITION && isFirstOfGroup(position)) {
            outRect.top = getHeader(parent, position).getHeight();
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Child 0 always gets a header (the pinned one), even in the middle of a group. Other
            // children get one only when they start a group.
            if (position == RecyclerView.NO_POSITION || (i != 0 && !isFirstOfGroup(position))) {
                continue;
            }
            View header = getHeader(parent, position);
            float top = child.getY() - header.getHeight();
            if (i == 0) {
                // Keeps the pinned header from going above the list's top edge.
                top = Math.max(0, top);
                // the next group's header pushes the pinned one up
                long id = adapter.getHeaderId(position);
                for (int j = 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (nextPosition != RecyclerView.NO_POSITION && adapter.getHeaderId(nextPosition) != id) {
                        float nextHeaderTop = next.getY() - getHeader(parent, nextPosition).getHeight();
                        // With a 40 px header and the next group's row at y 60, that header's top
                        // is 20. The pinned top becomes min(0, 20 - 40) = -20, so the pinned
                        // header slides half out of view.
                        top = Math.min(top, nextHeaderTop - header.getHeight());
                        // Only the first child of a different group matters, since it is the
                        // nearest one.
                        break;
                    }
                }
            }
            c.save();
            // Moved to the child's left edge because the header was laid out at the origin.
            c.translate(child.getLeft(), top);
            header.draw(c);
            c.restore();
        }
    }

    private boolean isFirstOfGroup(int position) {
        // Groups are runs of consecutive positions with equal ids. An id that returns after
        // another group starts a new group but reuses the same cached view.
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    private View getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            View header = holder.itemView;
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int widthSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY),
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    lp == null ? ViewGroup.LayoutParams.MATCH_PARENT : lp.width);
            int heightSpec = ViewGroup.getChildMeasureSpec(
                    View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED),
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
            header.measure(widthSpec, heightSpec);
            // Laid out once at (0,0) so that draw() can paint it through a canvas translation
            // without attaching it to the RecyclerView.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder.itemView;
    }
}
