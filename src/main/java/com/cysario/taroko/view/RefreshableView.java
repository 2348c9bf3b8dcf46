/*
 * Horizontal pull-to-load container: child 0 is a header parked just past the right edge, child 1
 * a RecyclerView. dispatchTouchEvent checks on each event that the list is at its end, then slides
 * the header in and the list left by half the leftward drag and consumes the event. On release
 * HideHeaderTask steps the margins back to zero and reports through the listener. currentStatus is
 * shared between the touch handler and the task.
 */
package com.cysario.taroko.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixletia.taroko.R;

public class RefreshableView extends RelativeLayout {

	private static final String TAG = "RefreshableView";

	public static final int STATUS_PULL_TO_LOAD = 0;

	public static final int STATUS_RELEASE_TO_LOAD = 1;

	public static final int STATUS_LOADING = 2;

	public static final int STATUS_LOAD_FINISHED = 3;

	public static final int SCROLL_SPEED = -1;

	private int mId = -1;

	private int currentStatus = STATUS_LOAD_FINISHED;

	private int lastStatus = currentStatus;

	private float xDown;
	
	private RecyclerView refreshView;

	private boolean allowPull = true;

	private View header;

	private ImageView arrow;

	private PullToRefreshListener mListener;

	private LayoutParams headerLayoutParams;

	private LayoutParams refreshLayoutParams;

	private int hideHeaderWidth;

	private boolean loadOnce;

	private boolean ableToPull;

	private Context mContext;

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mContext = context;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs once, on the first layout that changes size, when widths are known; in the narrow
		// case headerLayoutParams stays null, so setIsAbleToPull keeps pulling off.
		if (changed && !loadOnce) {
			header = getChildAt(0);
			refreshView = (RecyclerView) getChildAt(1);
			arrow = (ImageView)LayoutInflater.from(mContext)
					.inflate(R.layout.cysario_main_type5_item_footer, null)
					.findViewById(R.id.more_arrow);
			if (refreshView.getWidth() >= getWidth()) {
				// A right margin of minus the header width, e.g. -120 for a 120 px header, puts it
				// just beyond the parent's right end.
				hideHeaderWidth = -header.getWidth();
				headerLayoutParams = (LayoutParams) header
						.getLayoutParams();
				headerLayoutParams.rightMargin = hideHeaderWidth;
				headerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
				header.setVisibility(View.INVISIBLE);
				refreshLayoutParams = (LayoutParams) refreshView
						.getLayoutParams();
			} else {
				header.setVisibility(View.GONE);
				ableToPull = false;
			}
			loadOnce = true;
		}
	}

	public void setAllowPull(boolean allowPull) {
		this.allowPull = allowPull;
	}

	int distance = 0;

	int touch_state = 0;

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		setIsAbleToPull(event);
		if (ableToPull) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (touch_state == 0) {
						xDown = event.getRawX();
						touch_state = 1;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					distance = (int) (event.getRawX() - xDown);
					// 向右滑且表頭已隱藏時，交給子 View 處理
					if (distance >= 0 && headerLayoutParams.rightMargin <= hideHeaderWidth) {
						// Only the margin fields are zeroed, without setLayoutParams, so the list
						// picks them up on its next layout.
						if (refreshLayoutParams.rightMargin != 0) {
							refreshLayoutParams.rightMargin = 0;
						}
						if (refreshLayoutParams.leftMargin != 0) {
							refreshLayoutParams.leftMargin = 0;
						}
						header.setVisibility(INVISIBLE);
						return super.dispatchTouchEvent(event);
					}

					if (currentStatus != STATUS_LOADING) {
						currentStatus = STATUS_PULL_TO_LOAD;
						// Half the drag becomes the offset, e.g. a 300 px leftward drag gives
						// distance -300 and offset 150: the header margin becomes hideHeaderWidth
						// + 150 and the list shifts 150 px left.
						int offset = -distance / 2;
						headerLayoutParams.rightMargin = hideHeaderWidth + offset;
						header.setLayoutParams(headerLayoutParams);
						refreshLayoutParams.rightMargin = offset;
						refreshLayoutParams.leftMargin = -offset;
						refreshView.setLayoutParams(refreshLayoutParams);
						header.setVisibility(VISIBLE);

					}
					break;
				case MotionEvent.ACTION_UP:
					touch_state = 0;
					if (currentStatus == STATUS_PULL_TO_LOAD) {
						// Only a drag that reached STATUS_PULL_TO_LOAD starts the hide animation;
						// the status stays there until the task finishes.
						new HideHeaderTask().execute();
					}
					break;
				default:
					break;
			}
			if (currentStatus == STATUS_PULL_TO_LOAD
					|| currentStatus == STATUS_RELEASE_TO_LOAD) {
				// 滑動時取消 RefreshView 的按壓與焦點狀態
				refreshView.setPressed(false);
				refreshView.setFocusable(false);
				refreshView.setFocusableInTouchMode(false);
				lastStatus = currentStatus;
				// 當前正處於拉動或釋放狀態，通過返回true屏蔽掉RecyclerView的滾動事件
				touch_state = 0;
				// Returning true without calling super keeps the RecyclerView from scrolling, also
				// for events during the hide animation, since the status is still PULL_TO_LOAD.
				return true;
			}
		}
		return super.dispatchTouchEvent(event);
	}

	public void setOnRefreshListener(PullToRefreshListener listener, int id) {
		mListener = listener;
		mId = id;
	}

	private void setIsAbleToPull(MotionEvent event) {
			// Uses the last attached child: pulling is allowed only when its right edge is inside
			// this view, i.e. the list is at its end; otherwise a partly shown header is snapped
			// back.
			View firstChild = refreshView.getChildAt(refreshView.getChildCount() - 1);
			if (firstChild != null && headerLayoutParams != null) {
				if (firstChild.getRight() <= getWidth()) {
					ableToPull = true;
				} else {
					if (headerLayoutParams.rightMargin != hideHeaderWidth) {
						headerLayoutParams.rightMargin = hideHeaderWidth;
						header.setLayoutParams(headerLayoutParams);
						refreshLayoutParams.rightMargin = 0;
						refreshLayoutParams.leftMargin = 0;
						refreshView.setLayoutParams(refreshLayoutParams);
					}
					ableToPull = false;
				}
			} else {
				ableToPull = false;
			}

		if (!allowPull) {
			ableToPull = false;
		}
	}

	private void updateHeaderView(int rightMargin) {
		// Integer halving picks the arrow turn, e.g. -250 gives 125 and flag 0 (180 to 360
		// degrees), while -200 gives 100 and flag 1 (0 to 180).
		if (Math.abs(rightMargin) / 2 > 100) {
			rotateArrow(0);
		}
		else {
			rotateArrow(1);
		}
	}

	private void rotateArrow(int flag) {
		float pivotX = arrow.getWidth() / 2f;
		float pivotY = arrow.getHeight() / 2f;
		float fromDegrees = 0f;
		float toDegrees = 0f;
		if (flag == 0) {
			fromDegrees = 180f;
			toDegrees = 360f;
		} else if (flag == 1) {
			fromDegrees = 0f;
			toDegrees = 180f;
		}
		RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
				pivotX, pivotY);
		animation.setDuration(100);
		animation.setFillAfter(true);
		arrow.startAnimation(animation);
	}
	
	private void sleep(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	class HideHeaderTask extends AsyncTask<Void, Integer, Integer> {

		@Override
		protected Integer doInBackground(Void... params) {
			// Counts down from the list's current offset in the background, e.g. 150 publishes 149
			// down to 1, each applied on the UI thread, where onRelease fires once per step.
			int right = refreshLayoutParams.rightMargin;
			while (true) {
				right--;
				if (right <= 0) {
					break;
				}
				publishProgress(right);
			}
			return 0;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			headerLayoutParams.rightMargin = hideHeaderWidth + values[0];
			header.setLayoutParams(headerLayoutParams);
			refreshLayoutParams.rightMargin = values[0];
			refreshLayoutParams.leftMargin = -values[0];
			refreshView.setLayoutParams(refreshLayoutParams);
			if (mListener != null) {
				mListener.onRelease();
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			currentStatus = STATUS_LOAD_FINISHED;
			headerLayoutParams.rightMargin = hideHeaderWidth;
			header.setLayoutParams(headerLayoutParams);
			refreshLayoutParams.rightMargin = 0;
			refreshLayoutParams.leftMargin = 0;
			refreshView.setLayoutParams(refreshLayoutParams);
			if (mListener != null) {
				// The threshold uses the raw finger distance, not the halved offset, so a 400 px
				// drag calls onLoading and a 300 px drag calls onFinish.
				if (Math.abs(distance) > 350) {
					mListener.onLoading();
				} else {
					mListener.onFinish();
				}
			}
		}

	}

	public int getCurrentStatus() {
		return currentStatus;
	}

	/**
	 * Setting STATUS_LOADING makes ACTION_MOVE leave the views in place until the status changes
	 * again.
	 */
	public void setCurrentStatus(int currentStatus) {
		this.currentStatus = currentStatus;
	}

	public interface PullToRefreshListener {
		/**
		 * 放開後拉動距離超過門檻時呼叫
		 */
		void onLoading();

		void onFinish();

		void onRelease();
	}

	/**
	 * Requires the first layout to have taken the pullable branch, since it dereferences the
	 * params set there.
	 */
	public void initLayoutParams() {
		headerLayoutParams.rightMargin = hideHeaderWidth;
		header.setLayoutParams(headerLayoutParams);
		refreshLayoutParams.rightMargin = 0;
		refreshLayoutParams.leftMargin = 0;
		refreshView.setLayoutParams(refreshLayoutParams);
	}

	private int touchSlop;
}
