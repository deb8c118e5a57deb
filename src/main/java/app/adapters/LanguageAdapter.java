/*
 * Lists language entries whose strings have the form "name.code", showing the name and
 * highlighting KeyboardConfig.selectedLanguageIndex. A tap parses the numeric code after the last
 * dot into KeyboardConfig.languageCode and reduces the entry to a base name. If a dictionary file
 * exists for that name, it is imported in the background. The tap then tells the IME service the
 * language changed and commits the code, index and name to preferences.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import dictionary.DictionaryImporter;
import syleria.evening.halloween.R;
import syleria.evening.halloween.syleria.Hkb_OnlineSimpleIMEService;
import syleria.evening.halloween.syleria.KeyboardConfig;

public class LanguageAdapter extends BaseAdapter {
    Context context;
    ArrayList items;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    private LayoutInflater inflater;

    static class LabelHolder {
        protected TextView label;

        LabelHolder() {
        }
    }

    public LanguageAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.prefs = context.getSharedPreferences(KeyboardConfig.themePrefsName, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Cuts the name at the first "(", or otherwise at the first ".". For example, "French(CA).3"
     * becomes "French" and "English.0" becomes "English". The dictionary is read from
     * filesDirPath/dictionaries/<name>.txt.
     */
    private void loadDictionary(String lang) {
        if (lang.contains("(")) {
            lang = lang.substring(0, lang.indexOf("(", 0));
        } else if (lang.indexOf(".", 0) >= 0) {
            lang = lang.substring(0, lang.indexOf(".", 0));
        }
        // The name is stored even when no dictionary file exists for it.
        KeyboardConfig.selectedLanguageName = lang;
        File dictionaryFile = new File(KeyboardConfig.filesDirPath + "/dictionaries/" + lang + ".txt");
        if (dictionaryFile.exists()) {
            // The import runs on AsyncTask's shared thread pool, so the click returns before the
            // file is read.
            new DictionaryImporter(this.context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, dictionaryFile);
        }
    }

    public String getItem(int position) {
        return (String) this.items.get(position);
    }

    public int getCount() {
        return this.items.size();
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.table_item, null);
            LabelHolder holder = new LabelHolder();
            holder.label = convertView.findViewById(R.id.label);
            convertView.setTag(holder);
        }
        LabelHolder holder = (LabelHolder) convertView.getTag();
        // The label is the text before the last dot, so "English.0" shows "English". Every entry
        // must contain a dot, because lastIndexOf returns -1 otherwise and substring throws.
        String lang = ((String) this.items.get(position)).substring(0, ((String) this.items.get(position)).lastIndexOf("."));
        holder.label.setText(lang);
        if (KeyboardConfig.selectedLanguageIndex == position) {
            convertView.setBackgroundResource(R.drawable.rect_stoke);
        } else {
            convertView.setBackgroundResource(R.drawable.rect_white);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                KeyboardConfig.selectedLanguageIndex = position;
                // The code is the text after the last dot parsed as an int; "English.0" gives 0,
                // and a non-numeric suffix throws NumberFormatException.
                KeyboardConfig.languageCode = Integer.parseInt(((String) LanguageAdapter.this.items.get(KeyboardConfig.selectedLanguageIndex)).substring(((String) LanguageAdapter.this.items.get(position)).lastIndexOf(".") + 1, ((String) LanguageAdapter.this.items.get(position)).length()));
                // Runs before onLanguageChanged, so selectedLanguageName already holds the new
                // name when the service is notified.
                LanguageAdapter.this.loadDictionary((String) LanguageAdapter.this.items.get(position));
                ((Hkb_OnlineSimpleIMEService) Hkb_OnlineSimpleIMEService.instance).onLanguageChanged();
                LanguageAdapter.this.editor.putInt("CurrLang", KeyboardConfig.languageCode);
                LanguageAdapter.this.editor.putInt("SelectLang", KeyboardConfig.selectedLanguageIndex);
                LanguageAdapter.this.editor.putString("SelectLangName", KeyboardConfig.selectedLanguageName);
                // commit writes to disk synchronously on this thread before the list is redrawn.
                LanguageAdapter.this.editor.commit();
                // Rebinds all rows so the highlight moves to the new selection.
                LanguageAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
