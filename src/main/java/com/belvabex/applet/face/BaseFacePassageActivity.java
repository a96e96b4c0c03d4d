/*
 * Base for the face-passage screens. It sets the page title, takes a face photo with the camera
 * and hands the saved file to the crop screen. The photo path is stored in mNewImageFilePath
 * before the camera starts and read back in onActivityResult for request 998. The crop screen
 * later posts a CropFaceImageEvent over EventBus, and a tag equal to TAG closes this screen.
 * Registering in onCreate and unregistering in onDestroy bracket the activity's life.
 */
package com.belvabex.applet.face;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.belvabex.applet.R2;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.UamaImageView;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uama.hangzhou.image.util.CacheFileUtils;

public abstract class BaseFacePassageActivity extends BaseActivity {
	final static String TAG = "FacePassageActivity";
	@BindView(R2.id.face_photo)
	UamaImageView mFacePhotoView; // 资料图片展示
	@BindView(R2.id.title_bar)
	TitleBar mTitleBar;
	/**
	 * Set just before the camera is launched and null until then, so onActivityResult depends on
	 * makeAPic having run in this instance.
	 */
	String mNewImageFilePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		// A non-empty title extra is used; null or an empty string falls back to the default
		// title.
		String title = getIntent().getStringExtra("title");
		if (TextUtils.isEmpty(title)) {
			mTitleBar.setTitle("人脸通行");
		} else {
			mTitleBar.setTitle(title);
		}
	}

	/**
	 * 拍摄人脸照片
	 */
	@OnClick(R2.id.make_a_pic)
	public void makeAPic() {
		// The pass screen does not take photos itself. It reopens the capture screen with the same
		// extras.
		if (this instanceof FacePassagePassActivity) {
			ArouterUtils.startActivity("/applet/FacePassageActivity", getIntent().getExtras());
			return;
		}
		PermissionUtils.checkCameraPermission(this,null
				, new SuccessListener() {
					@Override
					public void success() {
						Intent intentCamere = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						mNewImageFilePath = CacheFileUtils.getUpLoadPhotosPath();
						ContentValues contentValues = new ContentValues(1);
						contentValues.put(MediaStore.Images.Media.DATA, new File(mNewImageFilePath).getAbsolutePath());
						// The target file is registered with MediaStore, and the returned content
						// Uri is given to the camera as its output.
						Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
						intentCamere.putExtra(MediaStore.EXTRA_OUTPUT, uri);
						intentCamere.putExtra("android.intent.extras.CAMERA_FACING", 1);
						// Request code 998 is the one onActivityResult checks for.
						startActivityForResult(intentCamere, 998);
					}
				});
	}

	private void cropAPic(String path) {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			bundle = new Bundle();
		}
		// Writes into the bundle from getExtras(), or into a new one when the activity was
		// started without extras.
		bundle.putSerializable(FaceImageCropActivity.PATH, path);
		// TAG is sent so the crop screen echoes it back in its event, which onDataSynEvent matches
		// before finishing this screen.
		bundle.putString(FaceImageCropActivity.REQUEST_TAG, TAG);
		ArouterUtils.startActivity("/applet/FaceImageCropActivity", bundle);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 998) {// 拍照
			if (resultCode == RESULT_OK) {
				try {
					File file = new File(mNewImageFilePath);
					Uri uri = Uri.fromFile(file);
					// A media-scan broadcast makes the new photo visible to other apps before
					// cropping. Any exception here also skips the crop step.
					Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
					sendBroadcast(intentBc);
					cropAPic(mNewImageFilePath);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(CropFaceImageEvent cropImageEvent) {
		// The literal equals TAG, so only events from crops this class started close the screen;
		// events with any other tag leave it open.
		if (cropImageEvent != null && "FacePassageActivity".equals(cropImageEvent.tag)) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
