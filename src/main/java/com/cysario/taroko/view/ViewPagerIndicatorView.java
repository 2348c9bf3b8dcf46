/*
 * Row of page indicator images for a pager. setPageResource and setIndicatorMargin must come
 * before setTotalPage, because new indicators copy the drawable and margins only when added.
 * setTotalPage grows or trims the children, and setCurrentPage moves the activated state from the
 * stored index to the new one; in repeat mode the first and last indicators stand for wrap-around
 * slots and stay invisible.
 */
package com.cysario.taroko.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class ViewPagerIndicatorView extends LinearLayout {
    private int currentPage = 0;
    private int pageResource = 0;
    private int marginSize = 0;
    private boolean mRepeat = false;
    public ViewPagerIndicatorView(Context context) {
        this(context, null);
    }

    public ViewPagerIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores the repeat flag and returns it; set it before setTotalPage, since both the trim and
     * the hiding of end indicators read it.
     */
    public boolean isRepeat(boolean repeat) {
        mRepeat = repeat;
        return mRepeat;
    }
    public void setTotalPage(int totalPage){
        if (getChildCount() > totalPage) {
            // total page < original page (delete page)
            // In repeat mode the old last indicator is the hidden end one, so it is kept.
            int startIndex = mRepeat && totalPage > 0 ? totalPage - 1 : totalPage;
            // removeViews takes a start and a count; e.g. six children trimmed to four in repeat
            // mode remove indices 3 and 4, keeping 0, 1, 2 and the old hidden last child.
            int endIndex = getChildCount() - totalPage;
            removeViews(startIndex, endIndex);
        } else {
            // One LayoutParams instance is shared by every indicator added in this call.
            LinearLayout.LayoutParams imageViewLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // add the margin left and right(custom)
            imageViewLayoutParams.leftMargin = marginSize;
            imageViewLayoutParams.rightMargin = marginSize;
            // 從現有的子項數開始補足
            int startIndex = getChildCount();
            for (int i = startIndex; i < totalPage;i++) {
                SquareImageView imageIndicator = new SquareImageView(getContext(), true);
                imageIndicator.setLayoutParams(imageViewLayoutParams);
                imageIndicator.setImageResource(pageResource);

                // 當無限輪播 而且 是第一頁或是最後一頁
                if(this.mRepeat && (i == 0 || i == totalPage - 1)) {
                    imageIndicator.setVisibility(View.INVISIBLE);
                }
                addView(imageIndicator, imageViewLayoutParams);
            }
        }
    }

    public void setCurrentPage(int position) {
        try {
            View currentPageView = getChildAt(position);
            // Repeat-mode end positions are re-hidden and return early without touching
            // currentPage, so the last real page stays activated.
            if (this.mRepeat) {
                // 無限輪播 position 為 0 , 為前頭
                if(position == 0) {
                    currentPageView.setVisibility(View.INVISIBLE);
                    return;
                }
                // 無限輪播 position 為 count - 1, 為最後一頁
                if(position == getChildCount() - 1) {
                    currentPageView.setVisibility(View.INVISIBLE);
                    return;
                }
            } else {
                // 前後有檢查 index
                if (getChildCount() == 0 || currentPage > getChildCount() || position > getChildCount()) {
                    return;
                }
            }
            // 索引值相同不可以重複執行
            if(currentPage != position) {
                View oldPageView = getChildAt(currentPage);// 取得 original page view
                // getChildAt returns null for an out-of-range index, which these null checks
                // absorb.
                if (oldPageView != null) {
                    oldPageView.setActivated(false);
                }
            }
            // 設定目前頁為選取狀態
            if(currentPageView != null) {
                currentPageView.setActivated(true);
            }
            currentPage = position;
        } catch (Exception e) {}
    }

    public void setPageResource(int pageResource) {
        this.pageResource = pageResource;
    }

    public void setIndicatorMargin(int marginSize) {
        this.marginSize = marginSize;
    }
}
