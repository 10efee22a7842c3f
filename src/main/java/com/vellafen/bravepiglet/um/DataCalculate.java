package com.vellafen.bravepiglet.um;

import android.content.Context;

/**
 * 计费基类: holds the context that pays and the game's callback for the result.
 */
public class DataCalculate {
	protected Context mContext;
	protected Callback callback;

	/**
	 * tag is 1 for success and 0 for failure or cancel; signer names the purchase.
	 */
	public interface Callback {
		void over(int tag, String signer);
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}
}
