/*
 * Shows a camera preview on a surface. setCamera hands over an open camera, and the preview starts
 * right away if the surface exists, or later in surfaceCreated. surfaceChanged restarts the
 * preview on the changed surface. surfaceDestroyed stops the preview, releases the camera and
 * clears the field, so a fresh camera must be set before the next preview. getOptimalPictureSize
 * is a separate helper for choosing a size.
 */
package com.belvabex.common.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

/**
 * 相机预览：设置相机后，在画面可用时开始预览，画面销毁时停止预览并释放相机
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

    private Camera camera;
    private boolean surfaceReady;

    public CameraView(Context context) {
        super(context);
        init();
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getHolder().addCallback(this);
    }

    public void setCamera(Camera camera) {
        this.camera = camera;
        if (surfaceReady) {
            startPreview(getHolder());
        }
    }

    /**
     * 从支持的尺寸里选出与 width x height 比例最接近、面积最接近的尺寸；列表为空时为 null
     */
    public static Camera.Size getOptimalPictureSize(List<Camera.Size> sizes, int width, int height) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        // Ratios divide the long side by the short one, so portrait and landscape sizes compare
        // alike.
        double targetRatio = (double) Math.max(width, height) / Math.min(width, height);
        long targetArea = (long) width * height;
        Camera.Size best = null;
        double bestRatioDiff = Double.MAX_VALUE;
        long bestAreaDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            double ratio = (double) Math.max(size.width, size.height) / Math.min(size.width, size.height);
            double ratioDiff = Math.abs(ratio - targetRatio);
            long areaDiff = Math.abs((long) size.width * size.height - targetArea);
            // A size wins if its ratio is closer by more than 0.01, or if the ratios tie within
            // 0.01 and its area is nearer. For a 1080x1920 target, 1280x720 and 1920x1080 share
            // the ratio, and 1920x1080 wins with an area difference of 0.
            if (ratioDiff < bestRatioDiff - 0.01
                    || (Math.abs(ratioDiff - bestRatioDiff) <= 0.01 && areaDiff < bestAreaDiff)) {
                best = size;
                bestRatioDiff = ratioDiff;
                bestAreaDiff = areaDiff;
            }
        }
        return best;
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Failures are only printed; the surface then stays without a preview.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera == null || holder.getSurface() == null) {
            return;
        }
        try {
            camera.stopPreview();
        } catch (RuntimeException ignored) {
            // 预览尚未开始
        }
        startPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
