/*
 * Keeps a list of data-load listeners for a loader and delivers results to them through the
 * Handler created in the constructor, so callbacks run on that thread's looper rather than on the
 * caller's thread. Subclasses fetch data, then call notifyNetworkDataChangedListener or
 * notifyNetworkDataFailedListener, and each registered listener gets its own posted callback. A
 * refreshed token arrives through onAccessTokenRefresh and is passed on to the subclass's
 * retryRequestWithRefreshedToken. release, clearAll and clearListener drop listeners, the handler,
 * or both, when the UI is finished with the loader.
 */
package com.cysario.taroko.common;

import android.os.Handler;

import com.cysario.taroko.common.model.BaseCmdResponse;
import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.network.AccessToken;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class BaseDataModelLoader implements OnRefreshAccessTokenListener {
    protected static String TAG = BaseDataModelLoader.class.getSimpleName();

    /**
     * Listeners are compared by identity: add and remove both use ==, so an equal but distinct
     * object counts as a separate entry.
     */
    protected ArrayList<OnDataLoadedListener> mOnDataLoadedListenerList;
    /**
     * Posts every listener callback, and release sets it to null when no listeners remain; after
     * that both notify methods return false.
     */
    protected Handler mHandler;

    /**
     * Set to true by release and clearAll, and never reset to false within this class.
     */
    protected boolean mReleased = false;

    /***********************************************
     * Class initializer
     ***********************************************/
    protected BaseDataModelLoader() {
        // The no-argument Handler binds to the looper of the thread running this constructor, so
        // callbacks are delivered there; constructing on a thread without a looper throws.
        mHandler = new Handler();
        mOnDataLoadedListenerList = new ArrayList<OnDataLoadedListener>();
    }

    public void addOnDataLoadedListener(OnDataLoadedListener listener) {
        // The list is created in the constructor, so this guard only matters if a subclass has set
        // the field to null, and registration is then silently ignored.
        if (mOnDataLoadedListenerList == null) {
            return;
        }

        // Skip listeners that are already registered.
        for (OnDataLoadedListener checkListener : mOnDataLoadedListenerList) {
            if (checkListener == listener) {
                return;
            }
        }
        mOnDataLoadedListenerList.add(listener);
        Logger.w(TAG, "4. after add(listener) , add mOnDataLoadedListener.size()" + mOnDataLoadedListenerList.size());
    }

    public final void removeOnDataLoadedListener(OnDataLoadedListener listener) {
        if (mOnDataLoadedListenerList == null) {
            return;
        }

        // Uses the iterator's own remove so the list can change during the walk; the loop carries
        // on past a match, so every identical entry is removed.
        for (Iterator<OnDataLoadedListener> iterator = mOnDataLoadedListenerList.iterator(); iterator.hasNext(); ) {
            OnDataLoadedListener value = iterator.next();
            if (value == listener) {
                iterator.remove();
                Logger.w(TAG, "2. removeOnDataLoadedListener - after.remove(), size = " + mOnDataLoadedListenerList.size());
            }
        }
    }

    /***********************************************
     * To trigger lister for updating UI.
     ***********************************************/
    public boolean notifyNetworkDataChangedListener(final BaseCmdResponse data, final String requestApiName, final Throwable error) {
        // Returns false with nothing posted when there is no list or it is empty, so the caller
        // can tell whether anyone will be notified.
        if (mOnDataLoadedListenerList == null) {
            Logger.w(TAG, "null, observer is null");
            return false;
        } else if (mOnDataLoadedListenerList.size() == 0) {
            Logger.w(TAG, "size() == 0, no observer to be notified");
            return false;
        }

        for (final OnDataLoadedListener listener : mOnDataLoadedListenerList) {
            // If the handler has been nulled by release, the method returns false on the first
            // pass, before anything is posted.
            if (mHandler == null) {
                return false;
            }
            // Each listener gets its own Runnable, and the listener, data, name and error are
            // captured now, so later changes to the list do not affect callbacks already queued.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A non-null error wins: the listener gets onFailToLoadData and the data is
                    // ignored; a null error delivers the data, which may itself be null.
                    if (error == null) {
                        listener.onDataLoaded(BaseDataModelLoader.this, data, requestApiName);
                    } else {
                        Logger.w(TAG, "mHandler.post() -listener.onFailToLoadData requestApiName＝" + requestApiName);
                        listener.onFailToLoadData(error, requestApiName);
                    }
                }
            });
        }
        // True means the callbacks were queued, not that they have run yet.
        return true;
    }

    protected boolean notifyNetworkDataFailedListener(final String requestApiName, final String errorMessage) {
        // Wraps the text in a plain Throwable with no cause, so listener code that checks
        // getCause() sees null.
        return notifyNetworkDataFailedListener(requestApiName, new Throwable(errorMessage));
    }

    public boolean notifyNetworkDataFailedListener(final String requestApiName, final Throwable error) {
        Logger.w(TAG, "notifyNetworkDataFailedListener requestApiName =" + requestApiName);
        if (mOnDataLoadedListenerList == null) {
            Logger.w(TAG, "null, observer is null");
            return false;
        } else if (mOnDataLoadedListenerList.size() == 0) {
            Logger.w(TAG, "size() == 0, no observer to be notified");
            return false;
        }

        for (final OnDataLoadedListener listener : mOnDataLoadedListenerList) {
            if (mHandler == null) {
                return false;
            }
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Logger.w(TAG, "mHandler.post() -listener.onFailToLoadData ");
                    listener.onFailToLoadData(error, requestApiName);
                }
            });
        }
        return true;
    }

    /***********************************************
     * To implements {@link com.cysario.taroko.common.OnRefreshAccessTokenListener}
     ***********************************************/
    @Override
    public void onAccessTokenRefresh(AccessToken accessToken, String requestApiName) {
        // Forwards straight to the subclass hook with the new token and the name of the request to
        // resend.
        retryRequestWithRefreshedToken(accessToken, requestApiName);
    }

    public abstract void retryRequestWithRefreshedToken(AccessToken accessToken, String requestApiName);

    /***********************************************
     * UI can actively call 'clearAll' to release data model.
     ***********************************************/
    public void release() {
        mReleased = true;
        // The handler is dropped only when no listeners remain; with listeners still registered it
        // is kept, so queued and later notifications still arrive.
        if (mHandler != null && mOnDataLoadedListenerList.size() == 0) {
            mHandler = null;
        }
    }

    public void clearAll() {
        mReleased = true;
        // Unlike clearListener, this also marks the loader released; the handler is kept.
        mOnDataLoadedListenerList.clear();
    }

    public void clearListener() {
        if (mOnDataLoadedListenerList != null) {
            mOnDataLoadedListenerList.clear();
        }
    }
}
