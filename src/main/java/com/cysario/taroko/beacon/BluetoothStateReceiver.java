/*
 * Reacts to Bluetooth adapter state broadcasts: the beacon service is stopped when the adapter
 * starts turning off and checked once it is on. The other states are only logged, and any
 * exception is caught and logged, so onReceive does not throw.
 */
package com.cysario.taroko.beacon;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cysario.taroko.common.util.Logger;
import com.cysario.taroko.common.util.SystemUtility;

public class BluetoothStateReceiver extends BroadcastReceiver {

	protected static final String TAG = "BluetoothStateReceiver";

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Logger.i(TAG, "onReceive()");

			// A missing extra gives -1, which matches no case, so only the entry log is written.
			int stateExtra = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
			switch (stateExtra) {
				case BluetoothAdapter.STATE_OFF:
					Logger.i(TAG, "onReceive() - BluetoothAdapter.STATE_OFF");
					break;
				case BluetoothAdapter.STATE_TURNING_OFF:
					Logger.i(TAG, "onReceive() - BluetoothAdapter.STATE_TURNING_OFF");
					SystemUtility.stopBeaconService(context);
					break;
				case BluetoothAdapter.STATE_ON:
					Logger.i(TAG, "onReceive() - BluetoothAdapter.STATE_ON");
					SystemUtility.checkBeaconService(context);
					break;
				case BluetoothAdapter.STATE_TURNING_ON:
					Logger.i(TAG, "onReceive() - BluetoothAdapter.STATE_TURNING_ON");
					break;
			}
		} catch (Exception e) {
			Logger.e(TAG, "Exception : " + e);
		}
	}
}
