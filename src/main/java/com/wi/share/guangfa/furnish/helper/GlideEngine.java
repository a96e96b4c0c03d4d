package com.wi.share.guangfa.furnish.helper;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image engine handed to the EasyPhotos album (EasyPhotos.createAlbum); one shared instance.
 * The album asks nothing of it in this build (see the ImageEngine stand-in).
 */
public class GlideEngine implements ImageEngine {

    private static volatile GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
