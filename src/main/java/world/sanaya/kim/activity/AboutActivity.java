/*
 * Shows the fixed activity_about layout; it reads no extras, keeps no state and returns nothing to
 * its caller.
 */
package world.sanaya.kim.activity;

import android.app.Activity;
import android.os.Bundle;

import world.sanaya.kim.R;

/** About screen: the app's name and a line about it. */
public class AboutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
