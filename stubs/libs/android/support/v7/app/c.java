/*
 * Stand-in for the support library's activity with a toolbar action bar, under the shrunk name the
 * app calls. It hands on to the framework Activity's own action bar.
 */
package android.support.v7.app;

import android.app.Activity;
import android.support.v7.widget.Toolbar;

public class c extends Activity {

    /** Sets the toolbar as this activity's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar that the toolbar set by a(Toolbar) acts as. */
    public a f() {
        return new a(getActionBar());
    }
}
