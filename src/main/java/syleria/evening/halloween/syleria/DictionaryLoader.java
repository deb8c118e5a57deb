/*
 * Builds the suggestion word list off the main thread, in AsyncTask order. onPreExecute empties
 * KeyboardConfig.wordList on the main thread, doInBackground appends words from asset files and
 * content provider queries, and onPostExecute removes duplicates and marks the list as requested.
 * All three steps work on the same static list, which the rest of the keyboard reads. As with any
 * AsyncTask, each instance can be executed only once.
 */
package syleria.evening.halloween.syleria;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.provider.UserDictionary;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Fills the shared KeyboardConfig.wordList in the background; mode 0 loads the Tamil asset, mode 1
 * loads the English asset plus contact and user dictionary words.
 */
public class DictionaryLoader extends AsyncTask<Object, String, String> {
	Context context;
	int mode;
	/**
	 * Never reassigned, so loadWords returns "load" and onPostExecute receives that value.
	 */
	private String result = "load";

	public DictionaryLoader(Context c, int mode) {
		context = c;
		this.mode = mode;
	}

	/**
	 * Appends each line of the named asset as one word, with no duplicate check, so overlaps are
	 * removed only in finishLoading. If reading fails partway, the lines read so far stay in the
	 * list and the error is dropped.
	 */
	public void loadAssetWords(String fileName) {
		AssetManager manager = context.getAssets();
		try (InputStream dictionary = manager.open(fileName);
			 BufferedReader bufferedReader = new BufferedReader( new InputStreamReader(dictionary))) {
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				KeyboardConfig.wordList.add(line);
			}

		} catch (IOException e) {
		}
	}

	@Override
	protected String doInBackground(Object... values) {
		return loadWords((String[]) values);
	}

	protected String loadWords(String... values) {
		try {
			// Any mode other than 0 or 1 loads nothing, so the list stays empty after
			// onPreExecute.
			if (mode == 0) {
				loadAssetWords("tamil.txt");
			} else if (mode == 1) {
				loadAssetWords("english.txt");
				loadContactAndUserWords();
			}
		} catch (Exception e) {
		}
		return result;
	}

	public void loadContactAndUserWords(){
		// Any failure in this pass, such as a denied contacts permission, ends it silently and
		// moves on to the user dictionary.
		try (Cursor cursor = context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null,null)) {
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
					// A name with spaces is split into words that are added separately, for
					// example a contact "Blue Sky" adds "Blue" and "Sky". contains scans the whole
					// list, which already holds the asset words, so each check grows with the list
					// size.
					if (name.contains(" ")) {
						String[] parts = name.split(" ");
						for (int m = 0; m < parts.length; m++) {
							if (!KeyboardConfig.wordList.contains(parts[m])) {
								KeyboardConfig.wordList.add(parts[m]);
							}
						}
					} else {
						if (!KeyboardConfig.wordList.contains(name)) {
							KeyboardConfig.wordList.add(name);
						}
					}
				}
			}
		} catch (Exception e) {
		}

		// User dictionary entries follow the same splitting and duplicate rule as contact names,
		// in their own try so a failure here keeps the contact words.
		try (Cursor cursor = context.getContentResolver().query(UserDictionary.Words.CONTENT_URI, null, null, null, null)) {
			while (cursor.moveToNext()) {
				String word = cursor.getString(cursor.getColumnIndex(UserDictionary.Words.WORD));
				if (word.contains(" ")) {
					String[] parts = word.split(" ");
					for (int m = 0; m < parts.length; m++) {
						if (!KeyboardConfig.wordList.contains(parts[m])) {
							KeyboardConfig.wordList.add(parts[m]);
						}
					}
				} else {
					if (!KeyboardConfig.wordList.contains(word)) {
						KeyboardConfig.wordList.add(word);
					}
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	protected void onProgressUpdate(String... values) {
		updateProgress(values);
	}

	protected void updateProgress(String... values) {
	}

	@Override
	protected void onPostExecute(String result) {
		finishLoading(result);
	}

	protected void finishLoading(String result) {
		try {
			// The list is copied through a HashSet to drop duplicates from the assets and
			// providers, which also loses the file order.
			KeyboardConfig.wordListRequested = true;
			Set<String> set = new HashSet<String>();
			set.addAll(KeyboardConfig.wordList);
			KeyboardConfig.wordList.clear();
			KeyboardConfig.wordList.addAll(set);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onPreExecute() {
		// The old list is emptied before it is replaced, so any code still holding the old
		// reference sees it empty.
		KeyboardConfig.wordList.clear();
		KeyboardConfig.wordList = new ArrayList();
	}
}
