/*
 * Runs as a timer task that guesses which app is in front. When that app is the system settings
 * app and this package appears among the enabled input methods, it opens EnableKeyboard_Activity
 * in a fresh task. It then cancels itself so its Timer never runs it again.
 */
package syleria.evening.halloween.syleria;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;
import java.util.TimerTask;

import syleria.evening.halloween.mykeyboard.EnableKeyboard_Activity;

public class EnableKeyboardReminder extends TimerTask {
	ActivityManager activityManager;
	Context context;
	public EnableKeyboardReminder(Context context, boolean isPro) {
		this.context = context;
		activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	/**
	 * The check searches for the package name inside the string form of the enabled list, so any
	 * entry whose text contains it counts.
	 */
	private boolean isKeyboardEnabled(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		List<InputMethodInfo> enabledMethods = imm.getEnabledInputMethodList();
		if (enabledMethods.toString().contains(context.getPackageName()))
			return true;
		return false;
	}

	@SuppressWarnings("deprecation")
	public void run() {
		// Starts as the settings package, so if both lookups below fail, the run behaves as if
		// settings were in front.
		String currentApp = "com.android.settings";
		try {
			List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
			if (!runningTasks.isEmpty()) {
				if (runningTasks.get(1).topActivity.getPackageName().equals(context.getPackageName())) {
					;
				}
			}
			// The first running process's name is taken as the current app.
			currentApp = activityManager.getRunningAppProcesses().get(0).processName;
		} catch (Exception e) {
			try {
				currentApp = activityManager.getRunningTasks(0).get(0).topActivity.getPackageName();
			} catch (Exception e2) {
				currentApp = "com.android.settings";
			}
		}
		if (currentApp.equals("com.android.settings")) {
			if (isKeyboardEnabled(context)) {
				Intent intent = new Intent(context, EnableKeyboard_Activity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				context.startActivity(intent);
				// After cancel the Timer never runs this task again, so the activity is launched
				// at most once per task instance.
				this.cancel();
			}
		}
	}
}
