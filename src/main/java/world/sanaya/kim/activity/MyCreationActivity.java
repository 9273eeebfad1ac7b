/*
 * Lists the PNGs that MainActivity saves into a private "creations" folder under getFilesDir.
 * creationsFolder is the one place that names that folder, and both screens use it. onCreate sorts
 * the files with the newest first and shows the empty-state text only when there are none. It then
 * adds one full-width ImageView per file.
 */
package world.sanaya.kim.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import world.sanaya.kim.R;

/** Gallery of the creations saved by MainActivity, newest first. */
public class MyCreationActivity extends Activity {

    static File creationsFolder(Context context) {
        File folder = new File(context.getFilesDir(), "creations");
        // mkdirs returns false when the folder already exists; only the path is needed, so the
        // result is not used.
        folder.mkdirs();
        return folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        LinearLayout llyCreations = findViewById(R.id.llyCreations);
        File[] files = creationsFolder(this).listFiles();
        // Names carry the time of saving: newest first.
        Arrays.sort(files, Collections.reverseOrder());
        findViewById(R.id.txtEmpty).setVisibility(files.length == 0 ? View.VISIBLE : View.GONE);
        for (File file : files) {
            ImageView image = new ImageView(this);
            // decodeFile gives null for a file it cannot decode, which leaves that row blank but
            // still 600 px tall.
            image.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
            image.setContentDescription(file.getName());
            llyCreations.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        }
    }
}
