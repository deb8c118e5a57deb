package syleria.evening.halloween.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view that shows emoji and suggestions in the keyboard's lists.
 */
public class Lng_kb_EmojiTextView extends TextView {
    public Lng_kb_EmojiTextView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this two-argument constructor.
     */
    public Lng_kb_EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
