// Small stand-in for the swipe library's SwipeLayout, written for this app's calls (no registry serves it).
// The last child is the surface; the child under it is the bottom view, shown at the right edge.
package com.daimajia.swipe;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {
  /** LayDown: the bottom view stays in place and the surface slides off it. */
  public enum ShowMode { LayDown }

  /** Told when the layout ends up open or closed. */
  public interface SwipeListener {
    /**
     * The library's SwipeListener also declares start-open, start-close, update and hand-release
     * callbacks; this one is told only of the final open or close.
     */
    void onOpen(SwipeLayout layout);

    void onClose(SwipeLayout layout);
  }

  private ShowMode showMode = ShowMode.LayDown;
  private SwipeListener listener;
  private final int touchSlop;
  private int offset; // surface shift, from -bottom width (open) to 0 (closed)
  private boolean open;
  private boolean dragging;
  private float downX, downY;
  private int downOffset;
  private ValueAnimator animator;

  public SwipeLayout(Context context) {
    this(context, null);
  }

  public SwipeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  /**
   * The mode is stored and never read, so the bottom view always stays put under the sliding
   * surface, whereas the library's PullOut mode moves the bottom view along with the surface.
   */
  public void setShowMode(ShowMode mode) {
    showMode = mode;
  }

  public void setSwipeListener(SwipeListener l) {
    listener = l;
  }

  public SwipeListener getSwipeListener() {
    return listener;
  }

  public boolean isOpen() {
    return open;
  }

  public void open(boolean smooth) {
    moveTo(-dragRange(), smooth);
    setOpen(true);
  }

  public void close(boolean smooth) {
    moveTo(0, smooth);
    setOpen(false);
  }

  private void setOpen(boolean value) {
    if (open == value) return;
    open = value;
    if (listener != null) {
      if (value) listener.onOpen(this); else listener.onClose(this);
    }
  }

  private View surface() {
    return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
  }

  private View bottom() {
    return getChildCount() > 1 ? getChildAt(getChildCount() - 2) : null;
  }

  private int dragRange() {
    View b = bottom();
    return b == null ? 0 : b.getMeasuredWidth();
  }

  private void moveTo(int target, boolean smooth) {
    if (animator != null) animator.cancel();
    if (!smooth || !isLaidOut()) {
      setOffset(target);
      return;
    }
    animator = ValueAnimator.ofInt(offset, target).setDuration(200);
    animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
    animator.start();
  }

  private void setOffset(int value) {
    View s = surface();
    if (s != null) s.offsetLeftAndRight(value - offset);
    offset = value;
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottomEdge) {
    super.onLayout(changed, left, top, right, bottomEdge);
    View b = bottom();
    if (b != null) b.offsetLeftAndRight(getWidth() - getPaddingRight() - b.getRight());
    if (open) offset = -dragRange(); // the bottom view may have been measured only now
    View s = surface();
    if (s != null) s.offsetLeftAndRight(offset);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        startDrag(ev);
        return false;
      case MotionEvent.ACTION_MOVE:
        float dx = ev.getX() - downX;
        if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
          dragging = true;
          if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
      default:
        dragging = false;
        return false;
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        startDrag(ev);
        return true;
      case MotionEvent.ACTION_MOVE:
        float dx = ev.getX() - downX;
        if (!dragging && Math.abs(dx) > touchSlop) dragging = true;
        if (dragging) setOffset(Math.max(-dragRange(), Math.min(0, downOffset + (int) dx)));
        return true;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        if (dragging) {
          dragging = false;
          if (offset < -dragRange() / 2) open(true); else close(true);
        }
        return true;
      default:
        return true;
    }
  }

  private void startDrag(MotionEvent ev) {
    if (animator != null) animator.cancel();
    downX = ev.getX();
    downY = ev.getY();
    downOffset = offset;
    dragging = false;
  }
}
