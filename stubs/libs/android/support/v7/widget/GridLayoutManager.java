/*
 * Stand-in for the support library's GridLayoutManager: the number of columns of the
 * RecyclerView stand-in.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends RecyclerView.h {

    public GridLayoutManager(Context context, int spanCount) {
        super(spanCount);
    }
}
