/*
 * Single-method callback that passes an int position on long click.
 */
package cn.bc.recycleView;

public interface OnItemLongClickListener {
    void longClick(int position);
}
