/*
 * Exercises the panels around the keys: the suggestion strip fed from KeyboardConfig.wordList,
 * loading the stored word list at start, emoji tabs, the language list and the shortcut row that
 * opens search, voice input and settings. KeyboardConfig's fields are static and outlive each
 * test, so each test sets wordList itself. The @Before marks wordListRequested true, and the one
 * test that needs the stored list loaded sets it false before starting the keyboard.
 */
package syleria.evening.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.SpeechRecognizer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import syleria.evening.halloween.mykeyboard.SearchGoogleActivity;
import syleria.evening.halloween.mykeyboard.Settings_Activity;
import syleria.evening.halloween.syleria.KeyboardConfig;

/** Suggestions, emoji, languages and shortcuts of the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardPanelsTest {
    private SharedPreferences prefs;

    @Before
    public void settings() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("THEME_PREFS", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("capsEnable", false).putBoolean("vibEnable", false).putInt("CurrLang", 0).commit();
        KeyboardConfig.wordListRequested = true;
    }

    /**
     * Returns the first position whose adapter item equals word, and fails the test if none does.
     */
    private static int indexOf(GridView strip, String word) {
        for (int i = 0; i < strip.getAdapter().getCount(); i++) {
            if (word.equals(strip.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(word + " not suggested");
    }

    /**
     * A fresh item view built with a null convertView, carrying the listeners the adapter sets on
     * it.
     */
    private static View item(AdapterView<?> list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * In these tests, row positions 0, 1, 3 and 4 open search, emoji, voice input and settings.
     */
    private static void shortcut(KeyboardHarness keyboard, int position) {
        item(keyboard.inputView.findViewById(R.id.shortcutRow), position).findViewById(R.id.shortcutButton).performClick();
    }

    @Test
    public void suggestionsShowAndReplaceTheWord() {
        KeyboardHarness keyboard = new KeyboardHarness();
        // Of these words, "thre" must suggest only "the"; picking it replaces the typed word and
        // adds a space.
        KeyboardConfig.wordList = new ArrayList(Arrays.asList("the", "there", "hello"));
        keyboard.type("thre");
        GridView strip = keyboard.inputView.findViewById(R.id.suggestionStrip);
        assertEquals(1, strip.getAdapter().getCount());
        assertEquals("the", strip.getAdapter().getItem(0));
        strip.performItemClick(item(strip, 0), 0, 0);
        assertEquals("the ", keyboard.text());
    }

    @Test
    public void keyboardLoadsTheStoredLanguagesWordsWhenItStarts() throws Exception {
        // An empty list with wordListRequested false makes the keyboard's start load the stored
        // language's words.
        KeyboardConfig.wordList = new ArrayList();
        KeyboardConfig.wordListRequested = false;
        KeyboardHarness keyboard = new KeyboardHarness();
        // The loader the keyboard started runs on AsyncTask's serial executor: wait for it to finish.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // Idling the main looper then runs whatever the finished loader posted back before the
        // test types.
        shadowOf(Looper.getMainLooper()).idle();
        keyboard.type("halloween");
        GridView strip = keyboard.inputView.findViewById(R.id.suggestionStrip);
        int position = indexOf(strip, "halloween");
        strip.performItemClick(item(strip, position), position, 0);
        assertEquals("halloween ", keyboard.text());
    }

    @Test
    public void noSuggestionsWhenTurnedOff() {
        // With suggestions off the strip stays empty even though "the" and "there" match the typed
        // word.
        prefs.edit().putBoolean("suggestionEnable", false).commit();
        KeyboardHarness keyboard = new KeyboardHarness();
        KeyboardConfig.wordList = new ArrayList(Arrays.asList("the", "there"));
        keyboard.type("the");
        assertEquals(0, ((GridView) keyboard.inputView.findViewById(R.id.suggestionStrip)).getAdapter().getCount());
    }

    @Test
    public void emojiTabTypesItsEmoji() {
        KeyboardHarness keyboard = new KeyboardHarness();
        shortcut(keyboard, 1);
        assertEquals(View.VISIBLE, keyboard.inputView.findViewById(R.id.emojiPanel).getVisibility());
        keyboard.inputView.findViewById(R.id.emojiTab2).performClick();
        View bat = item(keyboard.inputView.findViewById(R.id.emojiGrid), 2);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at (1, 1) is what types the emoji from grid item 2 of the second tab.
        bat.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("🦇", keyboard.text());
    }

    @Test
    public void choosingTamilLoadsItsKeysAndWords() {
        KeyboardHarness keyboard = new KeyboardHarness();
        // The key with code -101 opens the language list, as the next assertion checks.
        keyboard.tap(-101);
        ListView languages = keyboard.inputView.findViewById(R.id.languageList);
        assertEquals(View.VISIBLE, languages.getVisibility());
        // Item 1 is Tamil; the wait lasts until its word list contains a Tamil word, after which
        // languageCode must be 21.
        item(languages, 1).performClick();
        Wait.until(() -> KeyboardConfig.wordList.contains("வணக்கம்"));
        assertEquals(21, KeyboardConfig.languageCode);
        // Each Tamil character is tapped by its code, so the Tamil layout must have a key for each
        // one.
        keyboard.type("அம்மா");
        GridView strip = keyboard.inputView.findViewById(R.id.suggestionStrip);
        int position = indexOf(strip, "அம்மா");
        strip.performItemClick(item(strip, position), position, 0);
        assertEquals("அம்மா ", keyboard.text());
        // The choice is also saved: the language code, the list position and the name.
        assertEquals(21, prefs.getInt("CurrLang", 0));
        assertEquals(1, prefs.getInt("SelectLang", 0));
        assertEquals("Tamil", prefs.getString("SelectLangName", ""));
    }

    @Test
    public void shortcutsOpenSearchEmojiVoiceAndSettings() {
        KeyboardHarness keyboard = new KeyboardHarness();
        shortcut(keyboard, 0);
        // getNextStartedActivity removes the intent it returns, so the settings check later reads
        // the next one.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchGoogleActivity.class.getName(), search.getComponent().getClassName());

        shortcut(keyboard, 3);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("trick or treat", "trick")));
        // The first recognition result is the one typed; the second is ignored.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
        assertEquals("trick or treat", keyboard.text());

        shortcut(keyboard, 4);
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings_Activity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("isfromkeyboard", false));
    }
}
