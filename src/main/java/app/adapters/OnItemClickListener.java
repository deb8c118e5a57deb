package app.adapters;

import android.view.View;

/**
 * Receives a tap on a list item: its position, the view tapped, its text and whether it is a table cell.
 */
public interface OnItemClickListener {
    /**
     * Adapters pass getAdapterPosition here, so position may be -1 for a removed row.
     */
    void onItemClick(int position, View view, String text, boolean isTable);
}
