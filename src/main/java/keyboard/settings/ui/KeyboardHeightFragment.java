/*
 * Settings screen with three sliders: portrait keyboard height, landscape keyboard height and
 * suggestion text size. onCreateView first measures the display to get the two base heights.
 * setupSeekBars then positions each slider from KeyboardConfig, and the listeners are attached
 * only after that, so the initial positions are not saved. Each listener acts when the finger is
 * lifted. It maps the slider position to a value, writes the value and the position into
 * KeyboardConfig, and stores them through the editor shared by Settings_Activity.
 */
package keyboard.settings.ui;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import syleria.evening.halloween.R;
import syleria.evening.halloween.syleria.KeyboardConfig;
import syleria.evening.halloween.mykeyboard.Settings_Activity;

public class KeyboardHeightFragment extends Fragment {

    /**
     * These are assigned in setupSeekBars and read back by the release listeners.
     */
    SeekBar heightSeekBar, landHeightSeekBar,textSizeSeekBar;
    int screenHeight = 0;
    /**
     * These are the pixel base heights, recomputed on each view creation. Every height step is an
     * offset from one of them.
     */
    int portraitBaseHeight = 0,landscapeBaseHeight = 0;
    int screenWidth = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_number, container, false);

        Display display = ((WindowManager) getActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        // Portrait base is a third of the display's long side, for example 1920 px gives 640 px,
        // whichever way the device is held. Slider step 1 maps to this value.
        portraitBaseHeight = Math.max(displayMetrics.heightPixels, displayMetrics.widthPixels)/3;
        // Landscape base is half the display's short side, for example 1080 px gives 540 px.
        // Slider step 2 maps to this value.
        landscapeBaseHeight = Math.min(displayMetrics.heightPixels, displayMetrics.widthPixels)/2;

        applyTypeface(view);

        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // This must run after the base heights are set, because a first-time default height is
        // copied from them.
        setupSeekBars(view);

        // The listeners are attached after setupSeekBars, so the setProgress calls made there do
        // not trigger a save.
        heightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Only the release is handled, so a drag across several steps writes once.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = heightSeekBar.getProgress();
                // Each slider step adds a fixed dp offset to the base portrait height
                switch (progress){
                    case 0:
                        KeyboardConfig.keyboardHeight = portraitBaseHeight - KeyboardConfig.dpToPixelsTruncated(getActivity().getApplicationContext(),20);
                        break;
                    case 1:
                        KeyboardConfig.keyboardHeight = portraitBaseHeight;
                        break;
                    case 2:
                        KeyboardConfig.keyboardHeight = portraitBaseHeight + KeyboardConfig.dpToPixelsTruncated(getActivity().getApplicationContext(),60);
                        break;
                    case 3:
                        KeyboardConfig.keyboardHeight = portraitBaseHeight + KeyboardConfig.dpToPixelsTruncated(getActivity().getApplicationContext(),110);
                        break;
                    case 4:
                        KeyboardConfig.keyboardHeight = portraitBaseHeight + KeyboardConfig.dpToPixelsTruncated(getActivity().getApplicationContext(),160);
                        break;
                    default:
                        KeyboardConfig.keyboardHeight = portraitBaseHeight;
                        break;
                }
                // The step is stored next to the height because setupSeekBars restores the slider
                // from progressDefault, not from the pixel height.
                KeyboardConfig.progressDefault = progress;
                Settings_Activity.editor.putInt("keyboardHeight",KeyboardConfig.keyboardHeight);
                Settings_Activity.editor.putInt("progressDefault",progress);
                Settings_Activity.editor.commit();
            }
        });

        landHeightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = landHeightSeekBar.getProgress();
                // Each slider step adds a fixed dp offset to the base landscape height
                switch (progress){
                    case 0:
                        KeyboardConfig.dpToPixels(getActivity().getApplicationContext(),20);
                        KeyboardConfig.keyboardHeightLand = landscapeBaseHeight - KeyboardConfig.dpToPixelsTruncated(getActivity().getApplicationContext(),20);
                        break;
                    case 1:
                        KeyboardConfig.keyboardHeightLand = landscapeBaseHeight - KeyboardConfig.dpToPixelsTruncated(getActivity().getApplicationContext(),10);
                        break;
                    case 2:
                        KeyboardConfig.keyboardHeightLand = landscapeBaseHeight;
                        break;
                    case 3:
                        KeyboardConfig.keyboardHeightLand = landscapeBaseHeight + KeyboardConfig.dpToPixelsTruncated(getActivity().getApplicationContext(),20);
                        break;
                    case 4:
                        KeyboardConfig.keyboardHeightLand = landscapeBaseHeight + KeyboardConfig.dpToPixelsTruncated(getActivity().getApplicationContext(),40);
                        break;
                    default:
                        KeyboardConfig.keyboardHeightLand = landscapeBaseHeight;
                        break;
                }
                KeyboardConfig.progressDefaultLand = progress;
                Settings_Activity.editor.putInt("keyboardHeightLand",KeyboardConfig.keyboardHeightLand);
                Settings_Activity.editor.putInt("progressDefaultLand",progress);
                Settings_Activity.editor.commit();
            }
        });

        textSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The slider runs from 0 to 9, so the stored size is 10 to 19. For example,
                // position 4 stores 14.
                KeyboardConfig.suggestionTextSize = textSizeSeekBar.getProgress() + 10;
                Settings_Activity.editor.putInt("suggetiontextsize", KeyboardConfig.suggestionTextSize);
                Settings_Activity.editor.commit();
            }
        });

        return view;
    }

    private void setupSeekBars(View view) {
        heightSeekBar = view.findViewById(R.id.height_seekBar);

        // A max of 4 gives the five positions 0 to 4 that the listener's switch covers.
        heightSeekBar.setMax(4);

        KeyboardConfig.dpToPixels(getActivity().getApplicationContext(),20);

        // A height of -1 means no height has been chosen yet. The base is set in memory only and
        // the slider shows step 1, so nothing is stored until the user releases the slider.
        if(KeyboardConfig.keyboardHeight==-1){
            KeyboardConfig.keyboardHeight = portraitBaseHeight;
            heightSeekBar.setProgress(1);
        }else{
            heightSeekBar.setProgress(KeyboardConfig.progressDefault);
        }

        landHeightSeekBar = view.findViewById(R.id.land_height_seekBar);

        landHeightSeekBar.setMax(4);

        KeyboardConfig.dpToPixels(getActivity().getApplicationContext(),20);

        // The same first-time rule applies to landscape, except that the default position is step
        // 2, which maps to the landscape base.
        if(KeyboardConfig.keyboardHeightLand==-1){
            KeyboardConfig.dpToPixels(getActivity().getApplicationContext(),20);
            KeyboardConfig.keyboardHeightLand = landscapeBaseHeight;
            landHeightSeekBar.setProgress(2);
        }else{
            landHeightSeekBar.setProgress(KeyboardConfig.progressDefaultLand);
        }

        textSizeSeekBar = view.findViewById(R.id.kbdEffects_suggetiontextsize);

        textSizeSeekBar.setMax(9);
        // This reverses the +10 in the listener: a stored 14 shows as position 4. Other sizes fold
        // in by remainder, so 25 would show as 5.
        textSizeSeekBar.setProgress(KeyboardConfig.suggestionTextSize % 10);

    }

    private void applyTypeface(View view) {

        Typeface galaxyFont = Typeface.createFromAsset(getActivity().getAssets(), "font/style1.ttf");

        TextView titleName = view.findViewById(R.id.title_name);
        titleName.setTypeface(galaxyFont);

        ((TextView)view.findViewById(R.id.heightText)).setTypeface(galaxyFont);
        ((TextView)view.findViewById(R.id.heightTextLand)).setTypeface(galaxyFont);
        ((TextView)view.findViewById(R.id.suggetiontextsize)).setTypeface(galaxyFont);

    }

}
