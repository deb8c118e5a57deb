/*
 * Checks WordSuggester's candidates for a fixed word list and typed letters, and how
 * ScaledKeyboard divides a given total height among the rows of each layout.
 * KeyboardConfig.languageCode is static, so the row test changes it for each layout and sets it
 * back to 0 at the end.
 */
package syleria.evening.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.inputmethodservice.Keyboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

import syleria.evening.halloween.syleria.KeyboardConfig;
import syleria.evening.halloween.syleria.ScaledKeyboard;
import syleria.evening.halloween.syleria.WordSuggester;

/** The rules the keyboard rests on: WordSuggester's candidates and ScaledKeyboard's rows. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardRulesTest {
    private static final ArrayList WORDS = new ArrayList(Arrays.asList("the", "there", "hello", "help"));

    /**
     * A new suggester built from the same words each call, so results never carry over from an
     * earlier call.
     */
    private static ArrayList candidates(String typed) {
        WordSuggester suggester = new WordSuggester((String[]) WORDS.toArray(new String[0]));
        suggester.suggest(WORDS, 0, typed.toCharArray());
        return suggester.getCandidates();
    }

    @Test
    public void suggesterFindsWordsWithinTypedLetters() {
        // Compared as sets because candidate order is not fixed; "there" yields "the" and "there",
        // while "helop" yields only "help", not "hello".
        assertEquals(new TreeSet<>(Arrays.asList("the", "there")), new TreeSet<>(candidates("there")));
        assertEquals(Arrays.asList("help"), candidates("helop"));
    }

    @Test
    public void suggesterEmptyCases() {
        // A single letter yields no candidates, nor do letters that match no word.
        assertTrue(candidates("h").isEmpty());
        assertTrue(candidates("xyz").isEmpty());
    }

    private static int[] rowTops(ScaledKeyboard keyboard) {
        // The distinct, sorted y values of the keys are the top of each row.
        return keyboard.getKeys().stream().mapToInt(key -> key.y).distinct().sorted().toArray();
    }

    @Test
    public void rowHeightsFollowTheTotalHeight() {
        KeyboardConfig.languageCode = 0;
        // 800 pixels over four rows gives 200 per row, with row tops 0, 200, 400 and 600.
        ScaledKeyboard english = new ScaledKeyboard(RuntimeEnvironment.getApplication(), R.xml.qwerty, 800, 0);
        assertEquals(800, english.getHeight());
        for (Keyboard.Key key : english.getKeys()) {
            assertEquals(200, key.height);
        }
        assertTrue(Arrays.equals(new int[]{0, 200, 400, 600}, rowTops(english)));

        KeyboardConfig.languageCode = 21;
        // The Tamil layout has five rows, so 800 / 5 gives 160.
        ScaledKeyboard tamil = new ScaledKeyboard(RuntimeEnvironment.getApplication(), R.xml.tamil, 800, 0);
        assertEquals(160, tamil.getKeys().get(0).height);
        assertTrue(Arrays.equals(new int[]{0, 160, 320, 480, 640}, rowTops(tamil)));

        // Symbols, built with 1 as the last argument while languageCode is still 21, still gets
        // 200-pixel rows.
        ScaledKeyboard symbols = new ScaledKeyboard(RuntimeEnvironment.getApplication(), R.xml.symbols, 800, 1);
        assertEquals(200, symbols.getKeys().get(0).height);
        KeyboardConfig.languageCode = 0;
    }
}
