/*
 * Custom camera screen that returns one photo to its caller. It opens the default camera, sizes
 * the preview view from the chosen picture size and the screen height, and waits for the shutter.
 * A shot stops the preview, keeps a copy of the JPEG bytes and swaps the shutter for a save and
 * cancel bar. Save decodes the bytes, rotates them 90 degrees and writes a JPEG under the second
 * cache folder. It then finishes with RESULT_OK and the file path in the "cameraPath" extra.
 * Cancel or Back restarts the preview and returns to shooting, and Back while shooting closes the
 * screen.
 */
package com.belvabex.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.belvabex.common.R;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.CameraView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoActivity extends BaseActivity{

	private Button takePictureBtn;
	private CameraView mCameraView;
	private Camera mCamera;

	/**
	 * Set only when a photo is saved; it is the value sent back in the result.
	 */
	private String cameraPath = null;
	
	/**
	 * Private copy of the JPEG bytes from the last shot; save decodes from it.
	 */
	private byte[] mData;
	private Bitmap mBitmap;

	LinearLayout btn_layout;

	private TextView save, cancle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// 添加照相视图
	@SuppressLint("NewApi")
	private void addCameraView() {
		// Any failure, such as no camera or one already in use, releases the camera, leaves mCamera
		// null and shows a message; the shutter button checks for that.
		try {
			mCamera = Camera.open();
			// This rotates only the on-screen preview and not the captured data, which is why save
			// rotates the bitmap itself.
			mCamera.setDisplayOrientation(90);
			// Get the parameters from camera.
			Camera.Parameters parameters = mCamera.getParameters();
			// The picture size comes from the camera's supported list, with 640 by 480 passed as
			// the target.
			Camera.Size pictureSize = CameraView.getOptimalPictureSize(
					parameters.getSupportedPictureSizes(), 640, 480);
			DisplayMetrics dm = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(dm);
		    // Scales the picture size to fill the screen height. For example, with a
		    // 1920-pixel-high screen and a 640x480 size, scale is 4.0, so the view is 2560 wide
		    // and (480-120)*4 = 1440 high.
		    float scale = (float)dm.heightPixels/pictureSize.height;
		    int cameraViewWidth = (int) (pictureSize.width * scale);
		    int cameraViewHeight = (int) ((pictureSize.height-120) * scale);
		    System.out.println("scale: " + scale);
		    System.out.println("cameraView: " + cameraViewWidth + ", " + cameraViewHeight);
			RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
					cameraViewWidth, cameraViewHeight);
			// Pins the preview to the top of its parent.
			rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
			mCameraView.setLayoutParams(rlp);
			mCamera.cancelAutoFocus();
			mCameraView.setCamera(mCamera);
		} catch (Exception e) {
			if (mCamera != null) {
				mCamera.release();
				mCamera = null;
			}
			Toast.makeText(
					getApplicationContext(),
					getString(R.string.common_null_camera_object),
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Wires the shutter and the save button; these views must already be in the layout when this
	 * runs.
	 */
	private void addTakePictureBtn() {
		takePictureBtn = (Button) findViewById(R.id.camera);
		save = (TextView) findViewById(R.id.save);
		takePictureBtn.setOnClickListener(new TakePictureBtnOnClickListener());
		save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps, so one shot is not written twice.
                if (Tool.isFastDoubleClick()) {
                    return;
                }
                PermissionUtils.checkExternalPermission(mContext, "", new SuccessListener() {
                    @Override
                    public void success() {
                        FileUtil.createSecondCacheDirs();

                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        mBitmap = BitmapFactory.decodeByteArray(mData, 0, mData.length, opts);

                        Matrix matrix = new Matrix();

                        // Turns the captured landscape data upright, matching the 90 degree
                        // preview.
                        matrix.postRotate(90); //90度
                        //旋转后的bitmap
                        Bitmap rotatedBitmap = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), matrix, true);
                        // The file goes under the second cache folder with a millisecond name, so
                        // successive saves do not collide. The name ends in .jpg and the data is
                        // written as JPEG.
                        cameraPath = Environment.getExternalStorageDirectory()
                                + File.separator + Constants.CACHE_FILE_SECOND + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg";
                        File mImageFile = new File(cameraPath);

                        BufferedOutputStream outputStream = null;
                        try {
                            outputStream = new BufferedOutputStream(
                                    new FileOutputStream(mImageFile));
                            // Quality 100 keeps the most detail at the cost of file size.
                            rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            outputStream.flush();
                            outputStream.close();
                            Intent intent = new Intent();
                            // The caller reads the saved file path from this extra in its activity
                            // result.
                            intent.putExtra("cameraPath", cameraPath);
                            setResult(RESULT_OK, intent);
                            finish();
                        } catch (IOException e) {
                            // If the file cannot be opened or written, the screen stays on the
                            // review bar so the user can retry or cancel.
                            ToastUtil.show(mContext, R.string.common_memory_not_enough);
                            e.printStackTrace();
                        } finally {
                            if (outputStream != null) {
                                try {
                                    outputStream.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }
                    }
                });
            }
        });
	}

	class TakePictureBtnOnClickListener implements View.OnClickListener {
		public void onClick(View v) {
			if (Tool.isFastDoubleClick()) {
				return;
			}
			if (mCamera != null) {
				// The jpeg callback is the only one given; the shutter and raw callbacks are null.
				mCamera.takePicture(null, null, mPictureCallback);
			} else {
				Toast.makeText(
						getApplicationContext(),
						getString(R.string.common_null_camera_object),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	public Camera.PictureCallback mPictureCallback = new Camera.PictureCallback() {
		public void onPictureTaken(byte[] data, Camera camera) {
			// A callback without a camera leaves the screen in the shooting state.
			if (null != camera) {
				camera.stopPreview();
				// Copies into a new array, so mData holds its own bytes rather than the buffer
				// handed to the callback.
				mData = new byte[data.length];
				System.arraycopy(data, 0, mData, 0, data.length);
				btn_layout.setVisibility(View.VISIBLE);
				takePictureBtn.setVisibility(View.GONE);
			}
		}
	};

	/**
	 * Back with no key repeat either closes the screen while shooting, or discards the shot and
	 * restarts the preview while reviewing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			// Covers the case where the views were never looked up, so the screen simply closes.
			if(takePictureBtn == null){
				finish();
				return true;
			}
			
			if(takePictureBtn.getVisibility() == View.VISIBLE){
				finish();
				return true;
			}else{
				mCamera.startPreview();
				takePictureBtn.setVisibility(View.VISIBLE);
				btn_layout.setVisibility(View.GONE);
				takePictureBtn.setVisibility(View.VISIBLE);
				return true;
			}
			
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.take_photo_layout;
	}

	@Override
	protected void initialized() {
		// Must be found before addCameraView, which sets its layout params and gives it the
		// camera.
		mCameraView = (CameraView) findViewById(R.id.camera_view);
		addCameraView();
		addTakePictureBtn();
		btn_layout = (LinearLayout) findViewById(R.id.btn_layout);
		cancle = (TextView) findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Tool.isFastDoubleClick()) {
					return;
				}
				// Discards the shot by restarting the preview; mData keeps the old bytes until the
				// next shot replaces them.
				mCamera.startPreview();
				btn_layout.setVisibility(View.GONE);
				takePictureBtn.setVisibility(View.VISIBLE);
			}
		});
	}
}
