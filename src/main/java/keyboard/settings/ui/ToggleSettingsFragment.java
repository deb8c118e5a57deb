/*
 * Settings screen of four on/off switches: caps, key preview, vibration and suggestions.
 * setupCheckBoxes finds the boxes and ticks them from KeyboardConfig before onCreateView attaches
 * any listener, so the initial state is not written back. Each listener stores its flag under its
 * own key through the editor shared by Settings_Activity, commits, and then updates the matching
 * KeyboardConfig field.
 */
package keyboard.settings.ui;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import syleria.evening.halloween.R;
import syleria.evening.halloween.syleria.KeyboardConfig;
import syleria.evening.halloween.mykeyboard.Settings_Activity;

public class ToggleSettingsFragment extends Fragment {

    /**
     * These are assigned in setupCheckBoxes and must be set before the listeners below are
     * attached.
     */
    CheckBox capsCheckBox,prevCheckBox,vibrateCheckBox,suggestionCheckBox;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_toggle_settings, container, false);

        // This must come first because it assigns the fields used below. Ticking the boxes after
        // the listeners are attached would fire them and save every flag.
        setupCheckBoxes(view);

        capsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Each listener saves and commits first, then updates the in-memory flag the
                // keyboard reads.
                Settings_Activity.editor.putBoolean("capsEnable",isChecked);
                Settings_Activity.editor.commit();
                KeyboardConfig.capsEnable = isChecked;
            }
        });

        prevCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Settings_Activity.editor.putBoolean("prevEnable",isChecked);
                Settings_Activity.editor.commit();
                KeyboardConfig.prevEnable = isChecked;
            }
        });

        vibrateCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Settings_Activity.editor.putBoolean("vibEnable",isChecked);
                Settings_Activity.editor.commit();
                KeyboardConfig.vibEnable = isChecked;
            }
        });

        suggestionCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Settings_Activity.editor.putBoolean("suggestionEnable",isChecked);
                Settings_Activity.editor.commit();
                KeyboardConfig.suggestionEnable = isChecked;
            }
        });

        applyTypeface(view);

        return view;
    }

    private void setupCheckBoxes(View view) {

        capsCheckBox = view.findViewById(R.id.capsCheckBox);
        prevCheckBox = view.findViewById(R.id.previewCheckBox);
        vibrateCheckBox = view.findViewById(R.id.vibrateCheckBox);
        suggestionCheckBox = view.findViewById(R.id.suggestionCheckBox);

        // The vibration box mirrors the current flag; a false flag explicitly unticks it.
        if(KeyboardConfig.vibEnable)
            vibrateCheckBox.setChecked(true);
        else vibrateCheckBox.setChecked(false);

        if(KeyboardConfig.prevEnable)
            prevCheckBox.setChecked(true);
        else prevCheckBox.setChecked(false);

        if(KeyboardConfig.capsEnable)
            capsCheckBox.setChecked(true);
        else capsCheckBox.setChecked(false);

        if(KeyboardConfig.suggestionEnable)
            suggestionCheckBox.setChecked(true);
        else suggestionCheckBox.setChecked(false);
    }

    /**
     * Besides the title, five labels get the asset font, including the package label, which has no
     * checkbox in this class.
     */
    private void applyTypeface(View view) {

        Typeface galaxyFont = Typeface.createFromAsset(getActivity().getAssets(), "font/style1.ttf");

        TextView titleName = view.findViewById(R.id.title_name);
        titleName.setTypeface(galaxyFont);

        ((TextView)view.findViewById(R.id.caps_checkBox_textView)).setTypeface(galaxyFont);
        ((TextView)view.findViewById(R.id.prevKey_checkBox_textView)).setTypeface(galaxyFont);
        ((TextView)view.findViewById(R.id.vib_checkBox_textView)).setTypeface(galaxyFont);
        ((TextView)view.findViewById(R.id.suggestion_checkBox_textView)).setTypeface(galaxyFont);
        ((TextView)view.findViewById(R.id.package_checkBox_textView)).setTypeface(galaxyFont);

    }
}
