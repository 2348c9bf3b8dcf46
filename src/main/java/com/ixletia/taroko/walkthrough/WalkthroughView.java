/*
 * A ListView whose items play entrance animations when they are bound, and whose children can be
 * drawn in a changed order so a flagged item paints over the one after it. The nested Adapter
 * builds a view-holder pattern on top of BaseAdapter. getView reuses or creates a holder kept in
 * the item view's tag, bindViewHolder records the position and id, and onBindViewHolder starts
 * scale and fade animations for positions the subclass flags. Only the typed setAdapter stores the
 * adapter that getAdapter returns, and getChildDrawingOrder asks that adapter which positions draw
 * on top.
 */
package com.ixletia.taroko.walkthrough;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * 自訂的 ListView，專門用於播放動畫
 */
public class WalkthroughView extends ListView {

    private static final String TAG = "WalkthroughView";
    /**
     * Set only by the typed setAdapter overload, and read by getAdapter and, through it, by
     * getChildDrawingOrder.
     */
    private Adapter adapter;

    public WalkthroughView(Context context) {
        super(context);
        init();
    }

    public WalkthroughView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WalkthroughView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Hands the adapter to ListView without recording it in the adapter field.
     */
    @Override
    @Deprecated
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }

    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }

    @Override
    public Adapter getAdapter() {
        return this.adapter;
    }

    private void init() {
        // Without this flag ListView never consults getChildDrawingOrder.
        setChildrenDrawingOrderEnabled(true);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Maps drawing step i to a child index, swapping a z-top child with the child after it so the
     * flagged child is drawn later. With 3 children and only child 1 flagged: step 0 gives 0, step
     * 1 sees child 1 flagged and gives 2, and step 2 sees that the previous child is flagged and
     * gives 1, so the drawing order is 0, 2, 1.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        int index = i;
        int firstVisibleItem = getFirstVisiblePosition();
        // firstVisibleItem + i - getHeaderViewsCount() turns a child index into the adapter
        // position passed to isZOrderTop.
        if (i < childCount - 1 && getAdapter().isZOrderTop(firstVisibleItem + i - getHeaderViewsCount())) {
            index = i + 1;
        } else if (i > 0 && getAdapter().isZOrderTop(firstVisibleItem + i - getHeaderViewsCount() - 1)) {
            index = i - 1;
        }
        return index;
    }

    public abstract static class Adapter<VH extends ViewHolder> extends BaseAdapter {

        /**
         * Scale animations start after delayMills. Fades start after delayMills + delayMills2 and
         * run for duration - delayMills2, so with 100, 500 and 1000 both end at 1100 ms.
         */
        long delayMills = 100;
        long delayMills2 = 500;
        long duration = 1000;
        final Context context;

        public Adapter(Context context) {
            this.context = context;
        }

        protected abstract boolean isZOrderTop(int position);

        protected abstract boolean needAnimation(int position);

        public abstract VH onCreateViewHolder(final ViewGroup parent, int itemViewType);

        public void onBindViewHolder(final VH holder, int i) {

            if (needAnimation(i)) {
                if (holder.getScaleView() != null) {
                    for (View view : holder.getScaleView()) {
                        // Start values are set before animate() so each flagged bind replays from
                        // zero height and 80% width.
                        view.setScaleY(.0f);
                        view.setScaleX(.8f);
                        view.animate()
                                .scaleY(1.0f)
                                .scaleX(1.0f)
                                .setInterpolator(new BounceInterpolator())
                                .setStartDelay(delayMills)
                                .setDuration(duration)
                        ;
                    }
                }
                if (holder.getAlphaView() != null) {
                    for (View view : holder.getAlphaView()) {
                        view.setAlpha(0);
                        view.animate()
                                .alpha(1.0f)
                                .setStartDelay(delayMills + delayMills2)
                                .setDuration(duration - delayMills2);
                    }
                }
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            VH viewHolder;
            // A convertView with no tag is treated like no convertView at all, and a new holder is
            // created.
            if (convertView == null || convertView.getTag() == null) {
                viewHolder = createViewHolder(parent, getItemViewType(position));
                viewHolder.itemView.setTag(viewHolder);
            } else {
                // The tag is the holder stored when this item view was created.
                viewHolder = (VH) convertView.getTag();
            }
            bindViewHolder(viewHolder, position);

            return viewHolder.itemView;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            // mItemId is updated only when ids are stable; otherwise it keeps its previous value.
            if (hasStableIds()) {
                holder.mItemId = getItemId(position);
            }
            onBindViewHolder(holder, position);
        }

    }

    public abstract static class ViewHolder {

        /**
         * 需要設定 alpha 動畫的 View
         * @return
         */
        public abstract List<View> getAlphaView();
        /**
         * Either list may be null, which skips that animation for the holder.
         */
        public abstract List<View> getScaleView();

        public final View itemView;
        public int mPosition;
        public long mItemId;
        public int mItemViewType;

        public ViewHolder(View aItemView) {
            this.itemView = aItemView;
        }
    }
}
