/*
 * Advances a ViewPager one page at a time on a repeating timer, wrapping from the last page back
 * to the first. startPlayingIfNeed posts the runnable after delayTime, and each run reposts
 * itself, so one start gives an endless chain until stopPlayingIfNeed or clearResource removes the
 * pending callback. The isStart flag, changed only inside the synchronized start and stop methods,
 * keeps repeated starts from queuing a second chain.
 */
package com.cysario.taroko.widget;

import android.os.Handler;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;

public class AutoPlayHandler extends Handler {
    private static final String TAG = "AutoPlayHandler";
    /**
     * Milliseconds, as passed to postDelayed; the runnable reads it on every repost, so a new
     * value takes effect from the next scheduled step.
     */
    private long delayTime = 5000;
    private boolean isStart = false;
    private boolean mbParentPause = false;
    /**
     * Held weakly so a queued callback does not keep the pager reachable.
     */
    private WeakReference<ViewPager> pagerRef = null;

    /**
     * With count 5 and current item 4, the else branch jumps back to item 0. When the pager has
     * been collected or the reference cleared, run returns before reposting, which ends the chain.
     */
    private Runnable autoPlayRunnable = new Runnable() {

        @Override
        public void run() {
            ViewPager pager = null;
            if(pagerRef != null && pagerRef.get() != null){
                pager = pagerRef.get();
            }

            if(pager == null){
                return ;
            }

            int count = 0;

            if(pager.getAdapter() != null){
                count = pager.getAdapter().getCount();
            }

            if(count == 0){
                //no any item
            }else{
                int nowItem = pager.getCurrentItem();
                if( nowItem < count -1){
                    pager.setCurrentItem(nowItem+1,true);
                }else{
                    pager.setCurrentItem(0,true);
                }
            }

            // Reposting also happens when the adapter is empty, so the timer keeps checking and
            // resumes paging once items appear.
            AutoPlayHandler.this.postDelayed(autoPlayRunnable, delayTime);
        }
    };
    public AutoPlayHandler(ViewPager pager) {
        super();
        pagerRef  = new WeakReference<ViewPager>(pager);
    }

    public Runnable getRunnable(){
        return autoPlayRunnable;
    }

    public void fourcePause(boolean bParent){
        mbParentPause = bParent;
        Log.d(TAG,"mbParentPause="+ Boolean.toString(mbParentPause));
    }


    /**
     * A second call while started is ignored, so only one self-reposting chain is queued this way.
     */
    public synchronized void startPlayingIfNeed(){
        if(isStart == false){
            isStart = true;
            this.postDelayed(autoPlayRunnable, delayTime);
        }

    }

    public synchronized void stopPlayingIfNeed() {
        if(isStart){
            isStart = false;
            this.removeCallbacks(autoPlayRunnable);
        }
    }

    public boolean isStarted(){
        return isStart;
    }


    /**
     * Detaches the pager and removes any pending step; the runnable field is null afterwards.
     */
    public void clearResource(){
        if(pagerRef != null){
            pagerRef.clear();
            pagerRef = null;
        }

        if(autoPlayRunnable != null){
            this.removeCallbacks(autoPlayRunnable);
        }
        autoPlayRunnable = null;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }
}
