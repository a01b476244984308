/*
 * Receives the data index of a clicked row, not counting any header.
 */
package cn.bc.recycleView;

public interface OnItemClickListener {
    void ItemOnClick(int position);
}
