/*
 * Settings screen for two keyboard colours: the key text colour and the hint colour. onCreateView
 * paints one swatch per colour from KeyboardConfig and wires one button per colour. A button press
 * copies the matching colour into selectedColor and opens ColorPickerDialog starting from it.
 * Confirming the dialog replaces selectedColor with the pick, and saveColor copies it into
 * KeyboardConfig, repaints the swatch and stores it through the editor shared by
 * Settings_Activity.
 */
package keyboard.settings.ui;

import android.app.Fragment;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import syleria.evening.halloween.R;
import syleria.evening.halloween.color.ColorPickerDialog;
import syleria.evening.halloween.syleria.KeyboardConfig;
import syleria.evening.halloween.mykeyboard.Settings_Activity;

public class ColorFragment extends Fragment {

    /**
     * The swatches are kept after onCreateView so that saveColor can repaint them when a pick is
     * confirmed later.
     */
    View textColorView,hintColorView;
    /**
     * Holds the colour being edited: a button press seeds it from KeyboardConfig, the dialog's
     * result replaces it, and saveColor reads it.
     */
    int selectedColor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color, container, false);

        setupColorViews(view);

        applyTypeface(view);

        return view;
    }

    private void setupColorViews(View view) {

        textColorView = view.findViewById(R.id.textColorView);
        hintColorView = view.findViewById(R.id.hintColorView);

        // The background is replaced with rounded_corner and then cast to GradientDrawable to tint
        // it, so that drawable must inflate to a GradientDrawable or the cast throws.
        textColorView.setBackgroundResource(R.drawable.rounded_corner);
        ((GradientDrawable)textColorView.getBackground()).setColor(KeyboardConfig.textColorCode);
        hintColorView.setBackgroundResource(R.drawable.rounded_corner);
        ((GradientDrawable)hintColorView.getBackground()).setColor(KeyboardConfig.hintColorCode);

        ImageButton textColor = view.findViewById(R.id.kbdBkgd_textColor);
        ImageButton hintColor = view.findViewById(R.id.kbdBkgd_hintColor);

        textColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeding here makes the dialog open on the current text colour rather than on
                // whichever colour was edited last.
                selectedColor = KeyboardConfig.textColorCode;
                openColorPicker(false,true);
            }
        });

        hintColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedColor = KeyboardConfig.hintColorCode;
                openColorPicker(false,false);
            }
        });

    }

    /**
     * Only the text branch also sets the isColorCodeChange flag. Both branches end with a single
     * commit.
     */
    void saveColor(boolean isTextColor){
        if(isTextColor){
            KeyboardConfig.textColorCode = selectedColor;
            Settings_Activity.editor.putBoolean("isColorCodeChange",true);
            Settings_Activity.editor.putInt("textColorCode",KeyboardConfig.textColorCode);
            ((GradientDrawable)textColorView.getBackground()).setColor(KeyboardConfig.textColorCode);
        }else{
            KeyboardConfig.hintColorCode = selectedColor;
            ((GradientDrawable)hintColorView.getBackground()).setColor(KeyboardConfig.hintColorCode);
            Settings_Activity.editor.putInt("hintColorCode",KeyboardConfig.hintColorCode);
        }
        Settings_Activity.editor.commit();
    }

    /**
     * Both buttons pass false for alpha. The listener captures isTextColor, so the confirm step
     * saves to the matching slot.
     */
    void openColorPicker(boolean supportsAlpha, boolean isTextColor) {
        new ColorPickerDialog(Settings_Activity.instance, selectedColor, supportsAlpha,
                new ColorPickerDialog.ColorPickerListener() {

                    @Override
                    public void onOk(ColorPickerDialog dialog, int color) {
                        Toast.makeText(getActivity().getApplicationContext(),"Color Successfully Set",Toast.LENGTH_SHORT).show();
                        // This must come before saveColor, which reads the field instead of taking
                        // the colour as an argument.
                        selectedColor = color;
                        saveColor(isTextColor);
                    }

                    // Cancelling leaves selectedColor, KeyboardConfig and the stored values
                    // unchanged.
                    @Override
                    public void onCancel(ColorPickerDialog dialog) {

                    }
                }).show();
    }

    private void applyTypeface(View view) {

        Typeface galaxyFont = Typeface.createFromAsset(getActivity().getAssets(), "font/style1.ttf");

        ((TextView)view.findViewById(R.id.TextColor)).setTypeface(galaxyFont);
        ((TextView)view.findViewById(R.id.HintColor)).setTypeface(galaxyFont);

        TextView titleName = view.findViewById(R.id.title_name);
        titleName.setTypeface(galaxyFont);

    }
}
