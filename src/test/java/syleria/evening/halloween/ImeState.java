/*
 * Makes the shadow InputMethodManager list this keyboard as the one enabled input method, or list
 * none, and writes Settings.Secure.DEFAULT_INPUT_METHOD as either this keyboard's component or a
 * different keyboard's. Set-up tests call it before building an activity that checks these values.
 */
package syleria.evening.halloween;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import syleria.evening.halloween.syleria.Hkb_OnlineSimpleIMEService;

/** Sets whether the system has this keyboard enabled and chosen as the default, as the user does in settings. */
final class ImeState {
    private ImeState() {
    }

    static void set(boolean enabled, boolean isDefault) {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName keyboard = new ComponentName(context, Hkb_OnlineSimpleIMEService.class);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The InputMethodInfo names this service's package and class, so a check against the
        // enabled list finds it only when enabled is true.
        shadowOf(imm).setEnabledInputMethodInfoList(enabled
                ? Collections.singletonList(new InputMethodInfo(keyboard.getPackageName(), keyboard.getClassName(), "Keyboard", null))
                : Collections.emptyList());
        // flattenToShortString gives the package/.Class form a default input method value uses;
        // when isDefault is false another keyboard's id is stored, so the value is set but does
        // not name this one.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                isDefault ? keyboard.flattenToShortString() : "com.android.inputmethod.latin/.LatinIME");
    }
}
