/*
 * Stand-in for the support library's RecyclerView, under the shrunk member names the app calls.
 * It is a framework GridView: the adapter's cells show in as many columns as the layout manager
 * asks for, and the item touch listeners see every touch before the grid does.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends GridView {
    private final List<l> touchListeners = new ArrayList<>();

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The grid's cells take their size from their layout, so there is nothing to fix. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setLayoutManager(h layoutManager) {
        setNumColumns(layoutManager.spanCount);
    }

    /** Adds an item touch listener. */
    public void a(l listener) {
        touchListeners.add(listener);
    }

    /** The child under the point, or null when none is. */
    public View a(float x, float y) {
        int position = pointToPosition((int) x, (int) y);
        return position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
    }

    /** The adapter position of a child. */
    public int f(View child) {
        return getPositionForView(child);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        for (l listener : touchListeners) {
            if (listener.a(this, event)) {
                listener.b(this, event);
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /** Adapter: a() counts the items, a(parent, viewType) makes a holder, a(holder, position) binds it. */
    public static abstract class a extends BaseAdapter {
        public abstract w a(ViewGroup parent, int viewType);

        public abstract void a(w holder, int position);

        public abstract int a();

        @Override
        public int getCount() {
            return a();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /** Each cell gets a holder of its own; cells are not recycled. */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            w holder = a(parent, 0);
            a(holder, position);
            return holder.itemView;
        }
    }

    /** View holder. */
    public static abstract class w {
        public final View itemView;

        public w(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Layout manager: how many columns the grid has. */
    public static abstract class h {
        final int spanCount;

        h(int spanCount) {
            this.spanCount = spanCount;
        }
    }

    /** Item touch listener: a(view, event) may take the touch, b(view, event) then gets it. */
    public interface l {
        boolean a(RecyclerView recyclerView, MotionEvent event);

        void b(RecyclerView recyclerView, MotionEvent event);

        void a(boolean disallowIntercept);
    }
}
