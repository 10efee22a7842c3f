package com.vellafen.bravepiglet;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.vellafen.bravepiglet.um.DataCalculate;
import com.vellafen.bravepiglet.um.ForgameDataCalculate;

/**
 * 游戏入口: creates the purchase helper and receives its results.
 */
public class GameActivity extends Activity implements DataCalculate.Callback {
	static final String TAG = "GameActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ForgameDataCalculate.dgetInstance(this).setCallback(this);
	}

	// The native game that grants the item is not here: the result is passed on to the log.
	@Override
	public void over(int tag, String signer) {
		Log.i(TAG, "over:" + tag + "," + signer);
	}
}
