/*
 * Broadcast receiver that decodes pass-through push payloads to strings and forwards them to one
 * globally registered listener.
 */
package com.bellemex.eggproject.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class  GeTuiPushReceiver extends BroadcastReceiver{

	public interface PayloadListener {
		void onPayload(String line);
	}

	/**
	 * Static, so one listener serves all receiver instances; while it is null, payloads are
	 * decoded and then dropped.
	 */
	private static PayloadListener listener;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Only action 10001 is handled; every other action is ignored, and its payload bytes are
		// decoded with the platform default charset.
		switch (bundle.getInt("action")) {
			case 10001: // 透传
				byte[] payload = bundle.getByteArray("payload");
				if (payload != null) {
					String data = new String(payload);
					if (listener != null) {
						listener.onPayload(data);
					}

				}
				break;
			default:
				break;
		}
	}




	/**
	 * Replaces any earlier listener, and passing null stops forwarding.
	 */
	public static void setListener(PayloadListener l) {
		listener = l;
	}



}
