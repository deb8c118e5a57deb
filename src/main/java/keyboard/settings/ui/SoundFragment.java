/*
 * Settings screen for key sound: a checkbox switches sound on or off, and a 0–100 slider sets the
 * volume. Each control is first set from KeyboardConfig and then given a listener. The listener
 * updates KeyboardConfig and stores the value through the editor shared by Settings_Activity.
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
import android.widget.SeekBar;
import android.widget.TextView;

import syleria.evening.halloween.R;
import syleria.evening.halloween.syleria.KeyboardConfig;
import syleria.evening.halloween.mykeyboard.Settings_Activity;

public class SoundFragment extends Fragment {

    CheckBox soundCheckBox;
    SeekBar soundLevelSeekBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_sound, container, false);

        setupSound(view);

        applyTypeface(view);

        return view;
    }

    private void setupSound(View view) {

        soundCheckBox = view.findViewById(R.id.soundCheckBox);

        // The box is ticked before its listener is attached, so restoring the saved state does not
        // write it back.
        if(KeyboardConfig.soundEnable)
            soundCheckBox.setChecked(true);
        else soundCheckBox.setChecked(false);

        // Every toggle is committed at once, and only then copied into KeyboardConfig.
        soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Settings_Activity.editor.putBoolean("soundEnable",isChecked);
                Settings_Activity.editor.commit();
                KeyboardConfig.soundEnable = isChecked;
            }
        });

        soundLevelSeekBar = view.findViewById(R.id.kbdEffects_seekBar);
        soundLevelSeekBar.setMax(100);
        // The slider is restored from the integer position, not from the float level.
        soundLevelSeekBar.setProgress(KeyboardConfig.soundLevelProgress);

        soundLevelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Values are read only on release, so dragging does not write on every step.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                KeyboardConfig.soundLevelProgress = soundLevelSeekBar.getProgress();
                // The position is turned into a 0–1 fraction, so 75 becomes 0.75. Both forms are
                // stored: the fraction as the level and the integer for restoring the slider.
                KeyboardConfig.soundLevel = (KeyboardConfig.soundLevelProgress / 100f);
                Settings_Activity.editor.putInt("animated/evening/halloween/progress",KeyboardConfig.soundLevelProgress);
                Settings_Activity.editor.putFloat("soundLevel",KeyboardConfig.soundLevel);
                Settings_Activity.editor.commit();
            }
        });

    }

    private void applyTypeface(View view) {

        Typeface galaxyFont = Typeface.createFromAsset(getActivity().getAssets(), "font/style1.ttf");

        ((TextView)view.findViewById(R.id.soundTextView)).setTypeface(galaxyFont);
        ((TextView)view.findViewById(R.id.kbdEffects_textview)).setTypeface(galaxyFont);

        TextView titleName = view.findViewById(R.id.title_name);
        titleName.setTypeface(galaxyFont);
    }

}
