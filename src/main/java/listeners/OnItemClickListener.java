/*
 * Callback interface carrying only the tapped row's position, not the item itself.
 */
package listeners;

/**
 * A tap on the row at position of a file list; the gallery fragments open the full view there.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
