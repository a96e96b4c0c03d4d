/*
 * Crops a face photo, shrinks it, uploads it and registers it with the server. The path, request
 * tag and optional start time come from the Intent. Tapping the title bar's right text clips the
 * image on a worker thread, scales it to 480x640 and compresses it to about 400 KB or less. The
 * file is then saved and uploaded, and its URL is posted through FacePassageService. Both server
 * outcomes post a CropFaceImageEvent so the requester can close, then open a pass or fail screen
 * or return a result, and finish.
 */
package com.belvabex.applet.face;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.com.uama.imageuploader.LMImageUploader;
import cn.com.uama.imageuploader.UploadListener;
import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.uamautil.listener.SuccessListener;
import com.braberel.uamautil.permission.PermissionUtils;
import com.selsatra.common.lang.Strings;
import com.belvabex.applet.R;
import com.belvabex.applet.face.bean.FaceInfo;
import com.belvabex.applet.face.service.FacePassageService;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.FileUtil;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.common.view.image_crop.ClipImageLayout;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;

@Route(path = "/applet/FaceImageCropActivity")
public class FaceImageCropActivity extends BaseActivity {
	public final static String PATH = "PATH";
	public final static String REQUEST_TAG = "tag";
	public final static String START_TIME = "startTime";
	/**
	 * Fixed when the activity is created, so every save from this instance writes the same file
	 * under Constants.cropFilePath.
	 */
	private final String cropImageName = System.currentTimeMillis() + ".jpg";
	private final String cropImagePath = Constants.cropFilePath + File.separator + cropImageName;
	private String path, tag, startTime;
	private ClipImageLayout myCropView;
	private TitleBar titleBar;
	/**
	 * False when the image at path could not be loaded; the upload tap then only shows a toast.
	 */
	private boolean setViewOk = false;
	private CropFaceImageEvent cropImageEvent;

	@Override
	protected int getLayoutId() {
		return R.layout.face_image_crop_activity;
	}

	@Override
	protected void initialized() {
		path = getIntent().getStringExtra(PATH);
		tag = getIntent().getStringExtra(REQUEST_TAG);
		startTime = getIntent().getStringExtra(START_TIME);
		titleBar = findViewById(R.id.tb_crop_activity);
		myCropView = findViewById(R.id.my_crop_view);

		titleBar.rightTv.setText("上传");
		titleBar.rightTv.setTextColor(ContextCompat.getColor(this, R.color.common_color_main));
		setViewOk = myCropView.setImagePath(path);

		titleBar.rightTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!setViewOk) {
					ToastUtil.show(mContext, R.string.common_select_picture_failed);
					return;
				}
				// Disabled so a second tap cannot start a parallel upload; it is re-enabled when the
				// image upload fails.
				titleBar.rightTv.setClickable(false);
				ProgressDialogUtils.showWhiteProgress(FaceImageCropActivity.this, "图片正在上传中... 请稍等");
				// Clipping, scaling, compression and the start of the upload all run off the main
				// thread.
				new Thread(new Runnable() {
					@Override
					public void run() {
						PermissionUtils.checkExternalPermission(mContext,"", new SuccessListener() {
							@Override
							public void success() {
								saveCroppedPic(myCropView.clip());
							}
						});
					}
				}).start();
			}
		});
	}

	/** 改变图片大小 */
	public Bitmap resizeBitmap(float w, float h, Bitmap bitmap) {
		Matrix matrix = new Matrix();
		float scaleW = w / bitmap.getWidth();
		float scaleH = h / bitmap.getHeight();
		matrix.postScale(scaleW, scaleH);
		Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
		return resizeBmp;
	}

	/** 压缩图片质量 */
	public Bitmap compressImage(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		int quality = 90;
		// Tries quality 100 first, then 90, 80 and so on while the encoded size exceeds 400 KB.
		// The size uses integer division, so 410,000 bytes counts as 400 KB and stops the loop.
		while (baos.toByteArray().length/1024 > 400) {
			baos.reset();
			image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
			quality -= 10;
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
		// The result is decoded back from the JPEG bytes, so the returned bitmap carries the
		// compression loss.
		return BitmapFactory.decodeStream(isBm, null, null);
	}

	/**
	 * 保存裁剪的头像
	 */
	private void saveCroppedPic(Bitmap bitmap) {
		bitmap = resizeBitmap(480,640, bitmap);
		bitmap = compressImage(bitmap);

		// 保存到本地
		File cacheFile = new File(Constants.cropFilePath);
		if (!cacheFile.exists()) {
			cacheFile.mkdirs();
		}
		FileUtil.saveBitmap(bitmap, Constants.cropFilePath, cropImageName);
		// The event is built before uploading so both server callbacks can post the same one. A
		// failed image upload never posts it.
		cropImageEvent = new CropFaceImageEvent();
		cropImageEvent.path = cropImagePath;
		cropImageEvent.tag = tag;
		upload(cropImagePath);
	}

	/**
	 * 上传图片
	 */
	private void upload(final String path) {
		List<String> paths = new ArrayList<>();
		paths.add(path);
		LMImageUploader.upload(paths, "user", new UploadListener() {
			@Override
			public void onSuccess(String url) {
				try {
					// The uploader returns a JSON array of URLs; only the first is used, matching
					// the single file sent.
					JSONArray array = new JSONArray(url);
					String faceUrl = (String) array.get(0);
					saveOwnerFaceImage(faceUrl, path);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(String errorCode, String errorMessage) {
				ProgressDialogUtils.cancelProgress();
				// Re-enables the upload text that was disabled at the tap, so the user can retry.
				titleBar.rightTv.setClickable(true);
				ToastUtil.show(mContext, "上传失败，请重试");
			}
		});
	}

	/**
	 * 保存头像至服务器
	 */
	private void saveOwnerFaceImage(final String path, final String localPath) {
		HashMap<String, Object> parameter = new HashMap<>();
		parameter.put("facePicUrl", path);
		// startTime is sent only when it is not blank. The same test later decides between
		// returning a result and opening the pass screen.
		if (!Strings.isBlank(startTime)) {
			parameter.put("startTime", startTime);
		}
		AdvancedRetrofitHelper.enqueue(this
				, RetrofitManager.createService(FacePassageService.class).saveOwnerFaceImage(parameter)
				, new SimpleRetrofitCallback<SimpleResp<FaceInfo>>() {
					@Override
					public void onSuccess(Call<SimpleResp<FaceInfo>> call, SimpleResp<FaceInfo> resp) {
						super.onSuccess(call, resp);
						// Reuses the launching extras, adding the local file path as imageUrl and
						// http=false for the next screen.
						Bundle bundle = getIntent().getExtras();
						bundle.putString("imageUrl", localPath);
						bundle.putBoolean("http", false);
						EventBus.getDefault().post(cropImageEvent);
						if (resp != null) {
							// Status "100" counts as success and any other status opens the fail
							// screen. A null resp does nothing after the event is posted.
							if ("100".equals(resp.getStatus())) {

									ToastUtil.show(mContext, "上传成功");

								if(!Strings.isBlank(startTime)){
									Intent intent = new Intent();
									intent.putExtras(bundle);
									// With a start time, the caller receives the extras as
									// RESULT_OK data instead of a new screen being opened.
									setResult(RESULT_OK,intent);
								} else {
									ArouterUtils.startActivity("/applet/FacePassagePassActivity", bundle);
								}
								end();
							} else {
								ArouterUtils.startActivity("/applet/FacePassageFailActivity", bundle);
								end();
							}
						}
					}

					@Override
					public void onError(Call<SimpleResp<FaceInfo>> call, BaseResp baseResp) {
						super.onError(call, baseResp);
						// Errors still post the event, so the capture screen closes and the fail
						// screen opens.
						EventBus.getDefault().post(cropImageEvent);
						Bundle bundle = getIntent().getExtras();
						bundle.putString("imageUrl", localPath);
						bundle.putBoolean("http", false);
						ArouterUtils.startActivity("/applet/FacePassageFailActivity", bundle);
						end();
					}
				});
	}

	/**
	 * Each server outcome that leaves this screen dismisses the progress dialog before finishing.
	 */
	private void end() {
		ProgressDialogUtils.cancelProgress();
		finish();
	}
}
