/*
 * Reports whether the device has a network that is active, available and connected, through one
 * shared instance created when the class loads.
 */
package syleria.evening.halloween.syleria;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ConnectivityChecker {
	static Context context;
	boolean connected = false;
	ConnectivityManager connectivityManager;
	private static ConnectivityChecker instance;
	static {
		instance = new ConnectivityChecker();
	}

	public static ConnectivityChecker getInstance(Context c) {
		// The context is stored statically here, but isOnline queries the context passed to it.
		context = c;
		return instance;
	}

	public boolean isOnline(Context context) {
		try {
			connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			if (networkInfo != null && networkInfo.isAvailable()
					&& networkInfo.isConnected()) {
				connected = true;
			} else {
				connected = false;
			}
		}

		catch (Exception e) {
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}
		return connected;
	}

}
