/*
 * Starts Hkb_OnlineSimpleIMEService in the order the framework does: create the service, start
 * input on an EditText's input connection, create the input view and call onStartInputView. The
 * input view is added under the field in a real activity's layout, so it gets measured, laid out
 * and shown. Tests then find views in inputView, tap keys by code on the KeyboardView and read the
 * field's text. Every step ends by idling the main looper, so work the keyboard posts has run
 * before a test asserts.
 */
package syleria.evening.halloween;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.LinearLayout;

import org.robolectric.Robolectric;

import syleria.evening.halloween.syleria.Hkb_OnlineSimpleIMEService;

/** Starts the keyboard service on an EditText as Android does and taps its keys. */
class KeyboardHarness {
    final Hkb_OnlineSimpleIMEService service;
    final EditText field;
    final View inputView;
    final KeyboardView keys;

    KeyboardHarness() {
        service = Robolectric.setupService(Hkb_OnlineSimpleIMEService.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        field = new EditText(activity);
        LinearLayout screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(field);
        activity.setContentView(screen);
        EditorInfo info = new EditorInfo();
        // A sentence-capitalising text field, so tests can check whether the keyboard's own caps
        // setting decides capitalisation.
        info.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES;
        InputMethod method = service.onCreateInputMethodInterface();
        // Input must be started before the input view is created and onStartInputView is called,
        // so the keyboard already has a connection to type into.
        method.startInput(field.onCreateInputConnection(info), info);
        // The input view goes below the field, in the activity's window, as the IME window shows it.
        inputView = service.onCreateInputView();
        service.onStartInputView(info, false);
        screen.addView(inputView);
        // Idling runs posted layout and start-up work; the KeyboardView is taken as the first
        // child of keysContainer.
        shadowOf(Looper.getMainLooper()).idle();
        keys = (KeyboardView) ((ViewGroup) inputView.findViewById(R.id.keysContainer)).getChildAt(0);
    }

    /** Presses and releases the key with that code on the key view. */
    void tap(int code) {
        // Finds the first key whose primary code equals code; a char argument widens to its
        // Unicode value, so tap('a') looks for code 97.
        for (Keyboard.Key key : keys.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                long now = SystemClock.uptimeMillis();
                // The key's centre, in the key view's own coordinates, which dispatchTouchEvent
                // expects.
                float x = key.x + key.width / 2f;
                float y = key.y + key.height / 2f;
                // A down and an up with the same down time, 10 ms apart at one point, make a
                // single tap rather than a long press or a swipe.
                keys.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                keys.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // No key with that code on the current layout, for example a digit before switching to
        // symbols.
        throw new AssertionError("no key " + code);
    }

    /**
     * Taps each character's code in turn, so each character, including the space (32), needs a key
     * on the current layout.
     */
    void type(String text) {
        for (char c : text.toCharArray()) {
            tap(c);
        }
    }

    String text() {
        return field.getText().toString();
    }
}
