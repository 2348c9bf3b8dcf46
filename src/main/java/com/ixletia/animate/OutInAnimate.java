package com.ixletia.animate;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Slides a content view into a container over a dimming mask, and out again. The content and the
 * mask are added to the container once, here; a view found again in the container (e.g. by its
 * id, with this object in its tag) can be opened and hidden again and again.
 * Condition tells the edge the content is attached to and hides behind.
 */
public class OutInAnimate {

    public enum Condition {
        /** Attached to the top edge, hides upwards. */
        TOP_HIDE,
        /** Attached to the bottom edge, hides downwards. */
        BOTTOM_HIDE
    }

    public interface OnMaskListener {
        void onMaskClick(View v);
    }

    private static final int MASK_COLOR = 0x80000000;

    private final View mContent;
    private final ViewGroup mContainer;
    private final Condition mCondition;
    private final long mDuration;
    private final View mMask;
    private View.OnClickListener mMaskClickListener;
    private final Runnable mOpenRunnable = new Runnable() {
        @Override
        public void run() {
            open();
        }
    };

    public OutInAnimate(View content, ViewGroup container, Condition condition, long duration) {
        mContent = content;
        mContainer = container;
        mCondition = condition;
        mDuration = duration;

        mMask = new View(container.getContext());
        mMask.setBackgroundColor(MASK_COLOR);
        // The mask always takes the taps, so the screen behind it cannot be used while it shows.
        mMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMaskClickListener != null) {
                    mMaskClickListener.onClick(v);
                }
            }
        });
        mMask.setVisibility(View.GONE);
        mContent.setVisibility(View.GONE);
        container.addView(mMask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(content, contentLayoutParams());
    }

    private ViewGroup.LayoutParams contentLayoutParams() {
        ViewGroup.LayoutParams current = mContent.getLayoutParams();
        boolean top = mCondition == Condition.TOP_HIDE;
        if (mContainer instanceof RelativeLayout) {
            RelativeLayout.LayoutParams lp = current instanceof RelativeLayout.LayoutParams
                    ? (RelativeLayout.LayoutParams) current
                    : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(top ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
            return lp;
        }
        if (mContainer instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = top ? Gravity.TOP : Gravity.BOTTOM;
            return lp;
        }
        return current != null ? current : new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** How far the content moves to be out of sight at its edge. */
    private float hiddenOffset() {
        int distance = mContent.getHeight() > 0 ? mContent.getHeight() : mContainer.getHeight();
        return mCondition == Condition.TOP_HIDE ? -distance : distance;
    }

    public void setOnMaskListener(View.OnClickListener listener) {
        mMaskClickListener = listener;
    }

    public void setOnMaskListener(final OnMaskListener listener) {
        mMaskClickListener = listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMaskClick(v);
            }
        };
    }

    /** Opens after the delay, which leaves a newly added content time to be laid out. */
    public void openDelay(long delayMillis) {
        mContainer.removeCallbacks(mOpenRunnable);
        mContainer.setVisibility(View.VISIBLE);
        mContainer.postDelayed(mOpenRunnable, delayMillis);
    }

    private void open() {
        mContainer.setVisibility(View.VISIBLE);
        mMask.animate().cancel();
        mContent.animate().cancel();
        mMask.bringToFront();
        mContent.bringToFront();
        if (mContent.getVisibility() != View.VISIBLE) {
            mMask.setAlpha(0f);
            mContent.setTranslationY(hiddenOffset());
        }
        mMask.setVisibility(View.VISIBLE);
        mContent.setVisibility(View.VISIBLE);
        mMask.animate().alpha(1f).setDuration(mDuration).start();
        mContent.animate().translationY(0f).setDuration(mDuration).start();
    }

    /** Slides the content out and fades the mask; a pending openDelay is cancelled. */
    public void hide() {
        mContainer.removeCallbacks(mOpenRunnable);
        if (mContent.getVisibility() != View.VISIBLE) {
            mMask.setVisibility(View.GONE);
            return;
        }
        mMask.animate().cancel();
        mContent.animate().cancel();
        mMask.animate().alpha(0f).setDuration(mDuration).start();
        mContent.animate().translationY(hiddenOffset()).setDuration(mDuration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mContent.setVisibility(View.GONE);
                        mMask.setVisibility(View.GONE);
                    }
                }).start();
    }
}
