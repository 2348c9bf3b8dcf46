/*
 * Serves as the application object: it keeps a static reference to itself, loads two plist parsers
 * at start-up, caches zip-code and parking-garage data for screens to share, and sends Google
 * Analytics hits through one lazily built tracker. A lifecycle callback registered in onCreate
 * records the current activity, starts or stops a shake service, and on resume of most
 * BaseActivity screens calls the launch-message API. The listener for that call stores a changed
 * O2O token, asks a member to log in again when the server sends none, and runs a version
 * comparison. hasCheckedVersion and hasShowDialog, shared by resume, pause and the listener,
 * decide whether a later resume repeats the request.
 */
package com.ixletia.taroko;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.cysario.taroko.PassWordActivity;
import com.cysario.taroko.common.CurrentActivityManager;
import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.common.util.PreferenceUtil;
import com.cysario.taroko.common.util.SystemUtility;
import com.cysario.taroko.member.MemberCardInfoActivity;
import com.cysario.taroko.sellerstore.SelectStoreListActivity;
import com.cysario.taroko.zeromember.Zero4LoginActivity;
import com.cysario.taroko.zeromember.ZeroAppRegActivity;
import com.cysario.taroko.zeromember.ZeroLoginActivity;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.ixletia.taroko.common.BaseActivity;
import com.ixletia.taroko.guide.GuideActivity;
import com.ixletia.taroko.member.ActivateActivity;
import com.ixletia.taroko.member.AfterCheckCodeLoginActivity;
import com.ixletia.taroko.member.CardCheckCodeActivity;
import com.ixletia.taroko.member.DynamicCardActivity;
import com.ixletia.taroko.member.ExchangeTokenHelper;
import com.ixletia.taroko.member.MemberActivity;
import com.ixletia.taroko.member.MemberCardActivity;
import com.ixletia.taroko.member.MemberEditActivity;
import com.ixletia.taroko.member.MemberHelper;
import com.ixletia.taroko.model.LaunchMessage;
import com.ixletia.taroko.model.ParkingGarage;
import com.ixletia.taroko.model.ParkingGarageList;
import com.ixletia.taroko.model.VersionInfo;
import com.ixletia.taroko.model.ZipCodeInfo;
import com.ixletia.taroko.network.PlistXmlParser;
import com.ixletia.taroko.network.SKMXmlParser;
import com.ixletia.taroko.network.SKM_API;
import com.ixletia.taroko.network.SkmApi;
import com.ixletia.util.AndroidUtils;
import com.ixletia.util.VersionUtils;

import rx.Subscription;

public class MyApplication extends MultiDexApplication {

	private final static String TAG = "MyApplication";

	public Tracker tracker;

	/**
	 * Set last in onCreate, so getInstance returns null until onCreate has run.
	 */
	private static MyApplication mAppInstance;

	/**
	 * 回傳目前APP的Instance
	 *
	 * @return MyApplication
	 */
	public static MyApplication getInstance() {
		return mAppInstance;
	}
	
    private Preferences mPref;	
	
	@Override
	public void onCreate() {
		super.onCreate();
		// mPref must be set before any activity resumes, because onActivityResumed reads
		// mPref.getFinishInitLogin().
		mPref = Preferences.getPreferences(getApplicationContext());		
		registerActivityLifecycleCallbacks(callback);
		// Both parsers load their mappings on the main thread here, before any activity is
		// created.
		initParser();
		// Stays true until setZipCodeInfo stores data, so screens can tell whether addresses still
		// need loading.
		needLoadAddress = true;
		mAppInstance = this;
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex.install runs in attachBaseContext so classes in secondary dex files can be
		// loaded before onCreate.
		MultiDex.install(this);
	}

	/**
	 * 初始化Parser
	 */
	private void initParser() {
		skmXmlParser = new SKMXmlParser(MyApplication.this);
		skmXmlParser.loadMappingsPlistValues();

		// Error messages come from the R.xml.error_message resource, separate from the mappings
		// loaded by SKMXmlParser.
		errorXmlParser = new PlistXmlParser(MyApplication.this, R.xml.error_message);
		errorXmlParser.loadMappingsPlistValues();
	}

	private SKMXmlParser skmXmlParser = null;
	private PlistXmlParser errorXmlParser = null;

	public SKMXmlParser getSkmXmlParser() {
		return skmXmlParser;
	}

	public PlistXmlParser getErrorXmlParser() {
		return errorXmlParser;
	}

	private ZipCodeInfo zipCodeInfo = null;

	public ZipCodeInfo getZipCodeInfo() {
		return zipCodeInfo;
	}

	public void setZipCodeInfo(ZipCodeInfo zipCodeInfo) {
		this.zipCodeInfo = zipCodeInfo;
		// Storing any value, null included, clears needLoadAddress.
		this.needLoadAddress = false;
	}

	public boolean needLoadAddress = false;

	private ParkingGarageList parkingGarageList = null;// 停車場資訊清單
	private ParkingGarage parkingGarage = null; // 當前使用的停車場資訊

	/**
	 * 取得指定停車場資訊
	 *
	 * @param parkingLotID => 停車場ID
	 * @return 符合的停車場資訊，找不到時為 null
	 */
	public ParkingGarage getParkingGarage(String parkingLotID) {
		// 若有存在的資料時，則快速取得
		if (parkingGarage != null) {
			// A cached garage with the same ID is returned at once, without scanning the list.
			if (parkingGarage.parkingLotID.equals(parkingLotID)) {
				return parkingGarage;
			}
		}

		// 初始設定
		parkingGarage = null;

		// 如果沒有該條件值時，則為錯誤情況
		if (parkingGarageList == null)
			return parkingGarage;
		// A missing list, a null garage list or an empty one returns null, because the cache was
		// cleared just above.
		if (parkingGarageList.parkingGarages == null)
			return parkingGarage;
		if (parkingGarageList.parkingGarages.isEmpty())
			return parkingGarage;

		// The loop does not stop at a match, so with duplicate IDs the last match wins and is
		// cached; for IDs A, B, A a lookup of A returns the third entry, and with no match the
		// result is null.
		for (ParkingGarage item : parkingGarageList.parkingGarages) {
			if (item.parkingLotID.equals(parkingLotID)) {
				setParkingGarage(item);
			}
		}
		return parkingGarage;
	}

	public void setParkingGarage(ParkingGarage parkingGarage) {
		this.parkingGarage = parkingGarage;
	}

	public ParkingGarageList getParkingGarageList() {
		return parkingGarageList;
	}

	public void setParkingGarageList(ParkingGarageList parkingGarageList) {
		this.parkingGarageList = parkingGarageList;
	}

    private Activity lastActivity = null;
    /**
     * Set on each resume and never cleared on pause or destroy; it is the context for the launch
     * request and the version dialog.
     */
    private Activity nowActivity = null;


    private Subscription rxSubscription;
    public static boolean disableBackPress = false;

    private boolean hasCheckedVersion = false;
    private boolean hasShowDialog = false;
    private boolean haveDetectedBeaconsSinceBoot = false;
    private ActivityLifecycleCallbacks callback = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityStopped(Activity activity) {
            Logger.i(TAG, activity.getClass().getSimpleName() + " onActivityStopped");
        }

        @Override
        public void onActivityStarted(Activity activity) {
            Logger.i(TAG, activity.getClass().getSimpleName() + " onActivityStarted");

			// The shake service starts for every started activity except these ten screens;
			// onActivityPaused stops it for every activity.
			if(!(activity instanceof GuideActivity) && !(activity instanceof CardCheckCodeActivity) &&
					!(activity instanceof ActivateActivity) && !(activity instanceof StartupActivity) &&
					!(activity instanceof AfterCheckCodeLoginActivity) && !(activity instanceof MemberCardInfoActivity) &&
					!(activity instanceof DynamicCardActivity) && !(activity instanceof SelectStoreListActivity) &&
					!( activity instanceof PassWordActivity) && !(activity instanceof MemberCardActivity)){
                SystemUtility.checkShakeService(activity);
			}
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            Logger.i(TAG, activity.getClass().getSimpleName() + " onActivitySaveInstanceState");
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Logger.i(TAG, activity.getClass().getSimpleName() + " onActivityResumed");

			// A fade transition is applied on each resume, including returning to an activity
			// already on the stack.
			activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            // ----------- LifeCycle 設定清單 -----------------
			CurrentActivityManager.getInstance().setCurrentActivity(activity);
            nowActivity = activity;
			// Cleared so that only a dialog shown for this activity's own launch response keeps
			// hasCheckedVersion set through the next pause.
			hasShowDialog = false;

			// The launch request runs only when all of these hold: the screen is not one of these
			// ten, no check has succeeded since the last reset, the initial login has finished,
			// the activity is a BaseActivity and READ_PHONE_STATE is granted.
			Boolean noNeedCheck = (activity instanceof StartupActivity || activity instanceof GuideActivity
					|| activity instanceof ActivateActivity || activity instanceof CardCheckCodeActivity
					|| activity instanceof AfterCheckCodeLoginActivity || activity instanceof Zero4LoginActivity
					|| activity instanceof ZeroLoginActivity || activity instanceof ZeroAppRegActivity
					|| activity instanceof MemberActivity || activity instanceof MemberEditActivity);

			if (noNeedCheck == false) {
				if (hasCheckedVersion == false && mPref.getFinishInitLogin() && nowActivity instanceof BaseActivity) {
					// Without the permission no request is sent and hasCheckedVersion stays false,
					// so the next qualifying resume tries again.
					if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
						performGetLaunchMessageRequest();
					}
				}
			}

            // Recorded after the checks, so it holds the activity that has just resumed.
            lastActivity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            Logger.i(TAG, activity.getClass().getSimpleName() + " onActivityPaused");
			if (!hasShowDialog) {
				// Unless the last response showed a dialog, pausing re-arms the check, so the
				// request repeats on each later qualifying resume.
				hasCheckedVersion = false;
			}
            SystemUtility.stopShakeService(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Logger.i(TAG, activity.getClass().getSimpleName() + " onActivityDestroyed");
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Logger.i(TAG, activity.getClass().getSimpleName() + " onActivityCreated");
			CurrentActivityManager.getInstance().setCurrentActivity(activity);
        }
    };



	/**
	 * 透過launchApi取得qrcode用於o2o之token;
	 */
	public void getO2OTokenFromLaunchMessage(){
	    // Skips the screen, login, permission and hasCheckedVersion checks that the resume path
	    // applies, but still needs nowActivity to be a BaseActivity.
	    performGetLaunchMessageRequest();
	}

    private void performGetLaunchMessageRequest() {

        SKM_API.GetLaunchMessageRequest request = new SKM_API.GetLaunchMessageRequest(this);
		// The request object is built in any case, but nothing is sent unless the latest resumed
		// activity is a BaseActivity.
		if (nowActivity != null && nowActivity instanceof BaseActivity)
            SkmApi.callUmall(request, new LaunchMessageRequestListener(nowActivity));
    }

    private class LaunchMessageRequestListener extends SKM_API.BaseAPIListener<LaunchMessage> {

        protected LaunchMessageRequestListener(Context context) {
            super(context, LaunchMessage.class, false);
        }

        @Override
        public void onRequestFailure(Throwable throwable) {
            super.onRequestFailure(throwable);
        }

        @Override
        public void onResultRequestSuccess(LaunchMessage launchMessage) {
            // Only a successful result code marks the check done; otherwise hasCheckedVersion
            // stays false and the next qualifying resume requests again.
            if (isSuccessRC()) {
                hasCheckedVersion = true;
                // 當o2o啟動時，啟動結果訊息有效;
                String MemberOTooken = PreferenceUtil.getInstance(context).getO2OToken();

                if(launchMessage.memberO2OToken != null){
                    // True when no token is stored or the stored one differs ignoring case: stored
                    // "abc" with "ABC" received gives false, while nothing stored gives true.
                    boolean needUpadate  =   ((MemberOTooken != null && !MemberOTooken.equalsIgnoreCase(launchMessage.memberO2OToken))||MemberOTooken ==null);
                    // Even an unchanged token is saved and exchanged again while the exchange flag
                    // is still false.
                    if(needUpadate || !PreferenceUtil.getInstance(context).getIf17ExchangeDone()){
                        MemberHelper.saveO2OToken(context, launchMessage.memberO2OToken);
                        new ExchangeTokenHelper(context).Refresh17Ticket("", null);
                    }
                }else {
                    // With no token from the server, a member gets the re-login dialog and the
                    // version comparison is skipped; for a non-member the flow goes on to the
                    // version check.
                    if(MemberHelper.isMember(context)) {
                        showResetDialog("登入逾期, 為確保您的帳戶安全, 請重新登入");
                        return;
                    }
                }
                // Only the first version entry is read; an empty list throws
                // IndexOutOfBoundsException.
                VersionInfo versionInfo = launchMessage.versionInfos.get(0);
                String appName = getString(R.string.app_name);
                String latestVersion = versionInfo.getAndroidAppLatestVersion();
                // The comparison's result is stored, so when it shows a dialog the next pause
                // keeps hasCheckedVersion set; the first message set uses app_update_msg with
                // confirm, the second app_update_msg_not_force with update and cancel.
                hasShowDialog = VersionUtils.compareVersion(nowActivity, versionInfo.getAndroidAppDownloadLink(), latestVersion, AndroidUtils.getVersionNameWithoutSuffix(nowActivity),
                        appName,
                        getString(R.string.app_update_msg, appName, latestVersion),
                        getString(R.string.confirm),
                        appName,
                        getString(R.string.app_update_msg_not_force, appName, latestVersion),
                        getString(R.string.update),
                        getString(R.string.cancel));
            }

        }
    }


    // ------------------ Google Analytics Code ----------------------------
    public synchronized Tracker getTracker() {
        // Built once from R.xml.global_tracker; the method is synchronized so concurrent first
        // callers share one tracker.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    public void sendTrackerScreen(String name){
        tracker = getTracker();
        // The screen name is set on the shared tracker, so later event hits from any of these
        // methods also carry it.
        tracker.setScreenName(name);
        tracker.send(new HitBuilders.AppViewBuilder().build());
    }

    public void sendTrackerEvent(String category, String action ){
        tracker = getTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .build());
    }

    /**
     * The same as the two-argument event, plus a label.
     */
    public void sendTrackerEvent(String category, String action, String label ){
        tracker = getTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    /**
     * Adds a numeric value to the labelled event; Analytics reads it as the event value.
     */
    public void sendTrackerEvent(String category, String action, String label, int value){
        tracker = getTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .setValue(value)
                .build());
    }
}
