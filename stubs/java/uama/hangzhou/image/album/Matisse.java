// Stand-in for the maker's image picker uama.hangzhou.image (not served by any registry): its album screen (MatisseActivity) starts the system picker (with a camera entry when capture is on) and answers with the file paths of the pick or of the photo just taken.
package uama.hangzhou.image.album;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import uama.hangzhou.image.album.internal.entity.CaptureStrategy;
import uama.hangzhou.image.util.CacheFileUtils;

public final class Matisse {
    /** Application context for turning returned uris into paths. */
    private static Context appContext;
    /** File the camera writes to for the pick in progress, or null. */
    private static String pendingCapturePath;
    private static int pendingMaxSelectable = Integer.MAX_VALUE;

    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;
    private Set<MimeType> mimeTypes;
    private boolean countable;
    private boolean capture;
    private CaptureStrategy captureStrategy;
    private int themeId;
    private int maxSelectable = 1;
    private int gridExpectedSize;
    private int orientation;
    private float thumbnailScale = 0.5f;
    private boolean skip;
    private Object imageEngine;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
        Context context = activity != null ? activity : fragment.getContext();
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    /** The result comes to activity's onActivityResult. */
    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    /** The result comes to fragment's onActivityResult. */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.getActivity(), fragment);
    }

    public Matisse choose(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    /** Numbered selection marks in the maker's album; the system picker has none. */
    public Matisse countable(boolean countable) {
        this.countable = countable;
        return this;
    }

    /** Offers taking a new photo besides picking one. */
    public Matisse capture(boolean capture) {
        this.capture = capture;
        return this;
    }

    public Matisse captureStrategy(CaptureStrategy captureStrategy) {
        this.captureStrategy = captureStrategy;
        return this;
    }

    /** Style of the maker's album screen; the system picker keeps its own. */
    public Matisse theme(int themeId) {
        this.themeId = themeId;
        return this;
    }

    /** At most this many images are returned. */
    public Matisse maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** Thumbnail cell size of the maker's album; the system picker lays out its own. */
    public Matisse gridExpectedSize(int size) {
        this.gridExpectedSize = size;
        return this;
    }

    public Matisse restrictOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public Matisse thumbnailScale(float scale) {
        this.thumbnailScale = scale;
        return this;
    }

    /** Whether the maker's album may be left without a pick; the system picker can always be cancelled. */
    public Matisse setSkip(boolean skip) {
        this.skip = skip;
        return this;
    }

    /** Thumbnail loader of the maker's album; the system picker draws its own thumbnails. */
    public Matisse imageEngine(Object imageEngine) {
        this.imageEngine = imageEngine;
        return this;
    }

    /** Starts the picker; the answer comes to onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Activity host = activity.get();
        Fragment hostFragment = fragment.get();
        if (host == null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        if (mimeTypes != null && !mimeTypes.isEmpty()) {
            String[] names = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType type : mimeTypes) {
                names[i++] = type.toString();
            }
            pick.putExtra(Intent.EXTRA_MIME_TYPES, names);
        }
        if (maxSelectable > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        pendingMaxSelectable = maxSelectable > 0 ? maxSelectable : Integer.MAX_VALUE;
        pendingCapturePath = null;

        Intent launch = pick;
        Intent camera = capture ? cameraIntent(host) : null;
        if (camera != null) {
            launch = Intent.createChooser(pick, null);
            launch.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        launch = new Intent(host, MatisseActivity.class).putExtra(MatisseActivity.EXTRA_PICKER, launch);
        try {
            if (hostFragment != null) {
                hostFragment.startActivityForResult(launch, requestCode);
            } else {
                host.startActivityForResult(launch, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(host, "没有可用的相册", Toast.LENGTH_SHORT).show();
        }
    }

    /** A camera intent writing to a new file shared through the strategy's FileProvider, or null. */
    private Intent cameraIntent(Context context) {
        if (captureStrategy == null) {
            return null;
        }
        String path;
        if (captureStrategy.isPublic) {
            path = CacheFileUtils.getUpLoadPhotosPath();
        } else {
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                return null;
            }
            dir.mkdirs();
            path = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, captureStrategy.authority, new File(path));
        } catch (RuntimeException e) {
            // No FileProvider under that authority: picking still works, taking a photo does not.
            return null;
        }
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        pendingCapturePath = path;
        return camera;
    }

    /**
     * The file paths of the images in the album screen's answer. From the system picker's answer:
     * every uri of its clip data, or its data uri, in order, at most maxSelectable of them; an answer
     * without images gives the photo just taken, if the camera wrote one. Never null.
     */
    public static List<String> obtainPathResult(Intent data) {
        if (data != null && data.hasExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH)) {
            return data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        }
        List<String> paths = new ArrayList<>();
        if (data != null) {
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                if (paths.size() >= pendingMaxSelectable) {
                    break;
                }
                String path = CacheFileUtils.getRealFilePath(appContext, uri);
                if (path != null) {
                    paths.add(path);
                }
            }
        }
        if (paths.isEmpty() && pendingCapturePath != null) {
            File photo = new File(pendingCapturePath);
            if (photo.isFile() && photo.length() > 0) {
                paths.add(photo.getAbsolutePath());
            }
        }
        return paths;
    }
}
