/*
 * Lists the font files as rows labelled "Font Style N", each drawn in its own typeface and showing
 * a checkbox for the active style. Tapping a row saves its index, makes it
 * KeyboardConfig.fontStyleIndex and shows a blocking progress dialog for three seconds. The same
 * tap hides the keyboard window at once and asks to show the soft input again after four seconds.
 * The count comes from fontFiles, but typefaces are read from KeyboardConfig.fontArray, so
 * fontArray must cover every position.
 */
package app.adapters;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import syleria.evening.halloween.R;
import syleria.evening.halloween.syleria.Hkb_OnlineSimpleIMEService;
import syleria.evening.halloween.syleria.KeyboardConfig;

public class FontStyleAdapter extends RecyclerView.Adapter {
    Context context;
    /**
     * Opens the preferences file named by KeyboardConfig.themePrefsName, and all rows share this
     * single editor.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    ArrayList fontFiles;
    Typeface typeface;
    /**
     * A single dialog is shared by all rows and shown again on each click.
     */
    ProgressDialog progressDialog;
    private LayoutInflater inflater;

    public class FontViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        RelativeLayout container;
        CheckBox checkBox;

        FontViewHolder(View view) {
            super(view);
            this.label = view.findViewById(R.id.label);
            this.container = view.findViewById(R.id.container);
            this.checkBox = view.findViewById(R.id.checkbox);
        }
    }

    public FontStyleAdapter(Context context, ArrayList fontFiles) {
        this.context = context;
        this.fontFiles = fontFiles;
        this.prefs = context.getSharedPreferences(KeyboardConfig.themePrefsName, Context.MODE_PRIVATE);
        this.editor = this.prefs.edit();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.progressDialog = new ProgressDialog(context);
        this.progressDialog.setMessage("Applying Font Style...");
    }

    @Override
    public int getItemCount() {
        return this.fontFiles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFont((FontViewHolder) holder, position);
    }

    public void bindFont(final FontViewHolder viewHolder, final int position) {
        // The log reads fontArray through getAdapterPosition, while the rest of the method uses
        // the position argument.
        Log.w("Font", "onBindViewHolder: " + KeyboardConfig.fontArray[viewHolder.getAdapterPosition()]);
        this.typeface = Typeface.createFromFile(KeyboardConfig.fontArray[position]);
        viewHolder.label.setTypeface(this.typeface);
        // The label is 1-based, so position 0 shows "Font Style 1".
        viewHolder.label.setText("Font Style " + (position + 1));

        // The selected row shows a checked box and 18 sp text, and the others show an unchecked
        // box and 16 sp text. Text is black in both cases.
        if (KeyboardConfig.fontStyleIndex == position) {
            viewHolder.checkBox.setChecked(true);
            viewHolder.label.setTextSize(18.0f);
            viewHolder.label.setTextColor(Color.parseColor("#000000"));
        } else {
            viewHolder.checkBox.setChecked(false);
            viewHolder.label.setTextSize(16.0f);
            viewHolder.label.setTextColor(Color.parseColor("#000000"));
        }
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                KeyboardConfig.langChangeFlag = 1;
                // The choice is saved under CurrFontStyle. setupCompleted chooses the asynchronous
                // apply over the blocking commit.
                FontStyleAdapter.this.editor.putInt("CurrFontStyle", position);
                if (KeyboardConfig.setupCompleted) {
                    FontStyleAdapter.this.editor.apply();
                } else {
                    FontStyleAdapter.this.editor.commit();
                }
                // Set to non-cancelable, so the user cannot close the dialog before the
                // three-second timer does.
                FontStyleAdapter.this.progressDialog.setCancelable(false);
                FontStyleAdapter.this.progressDialog.show();
                // Updating the static index makes the next bind mark this row as checked.
                KeyboardConfig.fontStyleIndex = position;
                // The Handler is built on the clicking thread's looper, so both delayed runnables
                // run on that thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        FontStyleAdapter.this.progressDialog.dismiss();
                    }
                }, 3000);
                // This fires at 4000 ms, one second after the dialog closes at 3000 ms. The null
                // check covers getSystemService returning no manager.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        InputMethodManager ime = (InputMethodManager) FontStyleAdapter.this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (ime != null) {
                            ime.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                        }
                    }
                }, 4000);
                // The keyboard window is hidden right away, before either delayed step runs.
                Hkb_OnlineSimpleIMEService.instance.requestHideSelf(0);
                // All rows are rebound, so the checkbox and text size move from the old choice to
                // the new one.
                FontStyleAdapter.this.notifyDataSetChanged();
            }
        });

    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.font_style_item, parent, false);
        return new FontViewHolder(itemView);
    }
}
