/*
 * Tests DictionaryLoader, which fills the static KeyboardConfig.wordList. ListProvider stands in
 * for the contacts and user dictionary providers by answering every query with one column of fixed
 * values. Each test sets that column and those values, registers the provider under the matching
 * authority, runs the loader to completion and then idles the main looper. Mode 1 loads English
 * words plus the words of those entries; mode 0 loads a Tamil list.
 */
package syleria.evening.halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.UserDictionary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;

import syleria.evening.halloween.syleria.DictionaryLoader;
import syleria.evening.halloween.syleria.KeyboardConfig;

/** DictionaryLoader fills KeyboardConfig.wordList. */
@RunWith(RobolectricTestRunner.class)
public class WordListTest {

    /** Answers any query with one column of the given values. */
    public static class ListProvider extends ContentProvider {
        /**
         * Static, so a test can set them before the provider is created; ContactsProvider inherits
         * them rather than having its own.
         */
        static String column;
        static String[] values;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The single column carries the name the test set, so a loader reading DISPLAY_NAME or
            // WORD by name finds it; projection, selection and sort order are ignored.
            MatrixCursor cursor = new MatrixCursor(new String[]{column});
            for (String value : values) {
                cursor.addRow(new Object[]{value});
            }
            return cursor;
        }

        /**
         * Only query is used; the other operations return null or 0 and store nothing.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Behaves the same as ListProvider, as a separate class registered under the contacts
     * authority.
     */
    public static class ContactsProvider extends ListProvider {
    }

    private void load(int mode) throws Exception {
        DictionaryLoader loader = new DictionaryLoader(RuntimeEnvironment.getApplication(), mode);
        // The cast passes the empty array as the varargs array itself, so the loader runs with no
        // parameters; get() blocks until the background work ends, and idle() then runs what that
        // work posted to the main looper.
        loader.execute((Object[]) new String[0]);
        loader.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void englishWithContactsAndUserWords() throws Exception {
        ListProvider.column = ContactsContract.Contacts.DISPLAY_NAME;
        ListProvider.values = new String[]{"Ada Lovelace", "hello"};
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        // The loader must set this flag, so the test starts it at false.
        KeyboardConfig.wordListRequested = false;
        load(1);
        assertTrue(KeyboardConfig.wordList.contains("halloween"));
        assertTrue(KeyboardConfig.wordList.contains("Ada"));
        assertTrue(KeyboardConfig.wordList.contains("Lovelace"));
        // Contact names are split into words, and the whole name is not kept.
        assertFalse(KeyboardConfig.wordList.contains("Ada Lovelace"));
        // Equal sizes mean no word appears twice, even with contact words added to the English
        // list.
        assertEquals(new HashSet<>(KeyboardConfig.wordList).size(), KeyboardConfig.wordList.size());
        assertTrue(KeyboardConfig.wordListRequested);
    }

    @Test
    public void userDictionaryWordsAreAdded() throws Exception {
        ListProvider.column = UserDictionary.Words.WORD;
        ListProvider.values = new String[]{"spooky night"};
        Robolectric.buildContentProvider(ListProvider.class).create(UserDictionary.AUTHORITY);
        load(1);
        assertTrue(KeyboardConfig.wordList.contains("spooky"));
        assertTrue(KeyboardConfig.wordList.contains("night"));
    }

    @Test
    public void tamilModeReadsTamilList() throws Exception {
        load(0);
        assertTrue(KeyboardConfig.wordList.contains("வணக்கம்"));
        // hello is not among the words mode 0 loads.
        assertFalse(KeyboardConfig.wordList.contains("hello"));
    }
}
