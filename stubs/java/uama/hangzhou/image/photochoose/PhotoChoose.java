// Stand-in for the maker's image picker uama.hangzhou.image (not served by any registry): fills a grid with the chosen images and an add cell; the add cell offers the camera or the system picker, and the answer is read back in setImageList.
package uama.hangzhou.image.photochoose;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uama.hangzhou.image.listener.SelectedViewClickListener;
import uama.hangzhou.image.util.CacheFileUtils;
import uama.hangzhou.image.widget.MyGridView;

public class PhotoChoose {
    private static final int DEFAULT_CAMERA_REQUEST_CODE = 7301;
    private static final int DEFAULT_ALBUM_REQUEST_CODE = 7302;
    private static final String[] ADD_CHOICES = {"拍照", "从相册选择"};

    /** Tap on the add cell, before the camera or the picker opens. */
    public interface ItemClickListener {
        void itemClick();
    }

    private final Activity activity;
    private final MyGridView gridView;
    private final int maxCount;
    private final int itemSize;
    private final boolean fixedItemSize;
    private final ArrayList<String> chosenImages = new ArrayList<>();
    private final ImageAdapter adapter = new ImageAdapter();
    private int cameraRequestCode = DEFAULT_CAMERA_REQUEST_CODE;
    private int albumRequestCode = DEFAULT_ALBUM_REQUEST_CODE;
    /** File the camera is writing to, or null. */
    private String cameraPath;
    private SelectedViewClickListener selectedImageClickListener;
    private ItemClickListener itemClickListener;

    /** Up to maxCount images in numColumns square cells as wide as the grid's columns. */
    public PhotoChoose(Activity activity, MyGridView gridView, int maxCount, int numColumns) {
        this(activity, gridView, maxCount, numColumns, 0, false);
    }

    /** As above; with fixedItemSize the cells are itemSize px square. */
    public PhotoChoose(Activity activity, MyGridView gridView, int maxCount, int numColumns, int itemSize,
                       boolean fixedItemSize) {
        this.activity = activity;
        this.gridView = gridView;
        this.maxCount = maxCount;
        this.itemSize = itemSize;
        this.fixedItemSize = fixedItemSize && itemSize > 0;
        gridView.setNumColumns(numColumns);
        if (this.fixedItemSize) {
            gridView.setColumnWidth(itemSize);
            gridView.setStretchMode(GridView.NO_STRETCH);
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position < chosenImages.size()) {
                    clickChosen(position);
                } else {
                    clickAdd();
                }
            }
        });
    }

    /** Request codes for the camera and for the picker; both may be the same. */
    public void setRequestCode(int cameraRequestCode, int albumRequestCode) {
        this.cameraRequestCode = cameraRequestCode;
        this.albumRequestCode = albumRequestCode;
    }

    /**
     * Takes the answer of the camera or the picker from onActivityResult; other request codes and
     * cancelled answers are ignored.
     */
    public void setImageList(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                cameraPath = null;
            }
            return;
        }
        List<Uri> uris = uris(data);
        if (requestCode == albumRequestCode && !uris.isEmpty()) {
            for (Uri uri : uris) {
                if (chosenImages.size() >= maxCount) {
                    break;
                }
                String path = CacheFileUtils.getRealFilePath(activity, uri);
                if (path != null) {
                    chosenImages.add(path);
                }
            }
            adapter.notifyDataSetChanged();
        } else if (requestCode == cameraRequestCode && cameraPath != null) {
            File photo = new File(cameraPath);
            cameraPath = null;
            if (photo.isFile() && photo.length() > 0 && chosenImages.size() < maxCount) {
                chosenImages.add(photo.getAbsolutePath());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /** The chosen images: local paths and, for images set from the server, their addresses. */
    public ArrayList<String> getChosenImageList() {
        return chosenImages;
    }

    /** Replaces the chosen images (at most maxCount are kept). */
    public void setChooseImageList(List<String> images) {
        List<String> copy = images == null ? new ArrayList<String>() : new ArrayList<>(images);
        chosenImages.clear();
        for (String image : copy) {
            if (chosenImages.size() >= maxCount) {
                break;
            }
            chosenImages.add(image);
        }
        adapter.notifyDataSetChanged();
    }

    /** Replaces the default action for a tap on a chosen image (asking whether to delete it). */
    public void setSelectedImageClickListener(SelectedViewClickListener listener) {
        this.selectedImageClickListener = listener;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    private void clickChosen(final int position) {
        if (selectedImageClickListener != null) {
            selectedImageClickListener.click(position, new ArrayList<>(chosenImages));
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("删除这张图片？")
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (position < chosenImages.size()) {
                            chosenImages.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                })
                .show();
    }

    private void clickAdd() {
        if (itemClickListener != null) {
            itemClickListener.itemClick();
        }
        new AlertDialog.Builder(activity)
                .setItems(ADD_CHOICES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            PermissionUtils.checkCameraPermission(activity, null, new SuccessListener() {
                                @Override
                                public void success() {
                                    openCamera();
                                }
                            });
                        } else {
                            PermissionUtils.checkExternalPermission(activity, null, new SuccessListener() {
                                @Override
                                public void success() {
                                    openAlbum();
                                }
                            });
                        }
                    }
                })
                .show();
    }

    private void openCamera() {
        String path = CacheFileUtils.getUpLoadPhotosPath();
        File file = new File(path);
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        } catch (RuntimeException e) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Toast.makeText(activity, "无法打开相机", Toast.LENGTH_SHORT).show();
                return;
            }
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            cameraPath = path;
            activity.startActivityForResult(intent, cameraRequestCode);
        } catch (ActivityNotFoundException e) {
            cameraPath = null;
            Toast.makeText(activity, "无法打开相机", Toast.LENGTH_SHORT).show();
        }
    }

    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        if (maxCount - chosenImages.size() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            activity.startActivityForResult(intent, albumRequestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的相册", Toast.LENGTH_SHORT).show();
        }
    }

    private static List<Uri> uris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The add cell follows the images while fewer than maxCount are chosen.
            return chosenImages.size() < maxCount ? chosenImages.size() + 1 : chosenImages.size();
        }

        @Override
        public Object getItem(int position) {
            return position < chosenImages.size() ? chosenImages.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            int size = fixedItemSize ? itemSize : gridView.getColumnWidth();
            if (size <= 0) {
                size = parent.getResources().getDisplayMetrics().widthPixels / Math.max(1, gridView.getNumColumns());
            }
            // The cell's own params are kept: the grid marks on them that a cell it measured is still to be added.
            AbsListView.LayoutParams params = imageView.getLayoutParams() instanceof AbsListView.LayoutParams
                    ? (AbsListView.LayoutParams) imageView.getLayoutParams() : new AbsListView.LayoutParams(0, 0);
            params.width = fixedItemSize ? itemSize : ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = size;
            imageView.setLayoutParams(params);
            if (position < chosenImages.size()) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setBackgroundColor(Color.TRANSPARENT);
                Glide.with(imageView).load(chosenImages.get(position)).into(imageView);
            } else {
                Glide.with(imageView).clear(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
                imageView.setImageResource(android.R.drawable.ic_input_add);
            }
            return imageView;
        }
    }
}
