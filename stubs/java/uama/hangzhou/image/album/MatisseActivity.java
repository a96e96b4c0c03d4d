// Stand-in for the maker's image picker uama.hangzhou.image (not served by any registry): its album screen, which Matisse opens.
// Instead of its own grid it starts the system picker (with the camera entry when offered) and, as the maker's screen does,
// answers its caller with the paths of the pick or of the photo just taken; with neither it is cancelled.
package uama.hangzhou.image.album;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import java.util.ArrayList;

public class MatisseActivity extends Activity {
    /** The system picker (or the chooser offering it and the camera) to start. */
    static final String EXTRA_PICKER = "uama.hangzhou.image.picker";
    /** The answer: the picked or taken images' file paths. */
    static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        try {
            startActivityForResult((Intent) getIntent().getParcelableExtra(EXTRA_PICKER), 1);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相册", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = resultCode == RESULT_OK ? new ArrayList<>(Matisse.obtainPathResult(data)) : new ArrayList<String>();
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        }
        finish();
    }
}
