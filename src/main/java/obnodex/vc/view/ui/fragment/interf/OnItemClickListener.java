/*
 * Single-method callback that reports which list position was clicked.
 */
package obnodex.vc.view.ui.fragment.interf;

public interface OnItemClickListener {
    void onItemClick(int position);
}
