package syleria.evening.halloween;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, for screens that load on background threads; lays out lists. */
final class Wait {
    private Wait() {
    }

    static void until(BooleanSupplier condition) {
        // Up to 300 rounds of 100 ms looper time plus 30 ms real sleep, about 9 s of real time,
        // before failing.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // idleFor only advances the main looper's clock; the real sleep lets background
                // threads progress.
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("condition not reached");
    }

    /** Lays the list out and gives the view with that id in the row at that position. */
    static View row(RecyclerView list, int position, int id) {
        // Rows are bound only on layout; findViewHolderForAdapterPosition gives null for a row not
        // laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }
}
