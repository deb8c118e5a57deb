/*
 * Shows a search field as a top-anchored, full-width window with the soft keyboard kept visible,
 * and sets KeyboardConfig.searchScreenShown true while the screen is up. Back, the search button,
 * pausing, destruction and loss of window focus each clear that flag or close the window.
 */
package syleria.evening.halloween.mykeyboard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import syleria.evening.halloween.syleria.KeyboardConfig;

public class SearchGoogleActivity extends Activity {


    public static Activity instance;
    EditText searchField;

    /**
     * Hides the keyboard using the field's window token before finishing, then moves the whole
     * task behind other tasks.
     */
    @Override
    public void onBackPressed() {
        KeyboardConfig.searchScreenShown = false;
        instance = null;
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
        finish();
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        getWindow().setStatusBarColor(getResources().getColor(R.color.blue));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        KeyboardConfig.searchScreenShown = true;
        // In this class, instance is cleared only by onBackPressed.
        instance = this;
        searchField = findViewById(R.id.searchField);
        Button btnSearch = findViewById(R.id.searchBtn);

        btnSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                KeyboardConfig.searchScreenShown = false;
                finish();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        });

    }

    @Override
    protected void onDestroy() {
        KeyboardConfig.searchScreenShown = false;

        System.gc();

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Cleared on pause as well, because the activity can stay alive while it is hidden.
        KeyboardConfig.searchScreenShown = false;
        super.onPause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.d("FINISH", "FOCUS = " + hasFocus);
        // Any loss of focus, such as another window or dialog taking it, closes the screen.
        if (!hasFocus)
            finish();
    }

}
