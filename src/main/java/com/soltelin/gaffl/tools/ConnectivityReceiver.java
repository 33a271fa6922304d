/*
 * Turns each broadcast it receives into a connected/not-connected answer for the single listener
 * given at construction. The intent's contents are never read; the active network is queried fresh
 * on every broadcast.
 */
package com.soltelin.gaffl.tools;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityReceiver extends BroadcastReceiver {

	private ConnectivityListener listener;

	public ConnectivityReceiver(ConnectivityListener listener) {
		this.listener = listener;
	}

	private boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a connectivity service, no network is reported.
		if (connectivityManager == null) return false;

		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		// A network that is still connecting already counts as available, so true can arrive
		// before traffic actually flows.
		return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// With a null listener, broadcasts are ignored and the network is not checked at all.
		if (listener != null) {
			boolean isConnected = isNetworkAvailable(context);
			listener.onConnectivityChanged(isConnected);
		}
	}

	public interface ConnectivityListener {
		void onConnectivityChanged(boolean isConnected);
	}
}
