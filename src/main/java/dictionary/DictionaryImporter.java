/*
 * Runs on a background thread to read the first file passed to execute, keeping each trimmed,
 * non-blank line once. It then swaps the result into KeyboardConfig.wordList on the main thread.
 */
package dictionary;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import syleria.evening.halloween.syleria.KeyboardConfig;

/**
 * Reads a dictionary file, one word a line, and makes its words KeyboardConfig.wordList.
 */
public class DictionaryImporter extends AsyncTask<File, Void, ArrayList> {
    private final Context context;

    public DictionaryImporter(Context context) {
        this.context = context;
    }

    @Override
    protected ArrayList doInBackground(File... files) {
        ArrayList words = new ArrayList();
        try (BufferedReader reader = new BufferedReader(new FileReader(files[0]))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Duplicates are checked after trimming, so " cat", "cat" and an empty line give
                // just ["cat"]; each check scans the whole list.
                if (!line.trim().isEmpty() && !words.contains(line.trim())) {
                    words.add(line.trim());
                }
            }
        } catch (IOException e) {
            // A null result makes onPostExecute keep the current word list.
            return null;
        }
        return words;
    }

    @Override
    protected void onPostExecute(ArrayList words) {
        if (words != null) {
            KeyboardConfig.wordList = words;
        }
    }
}
