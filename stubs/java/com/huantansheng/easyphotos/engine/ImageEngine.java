// Stand-in for EasyPhotos (not served by any registry): the image loader the app hands to the album
// (its GlideEngine implements this); the album here shows the system picker, which loads its own
// thumbnails, so nothing is asked of the engine.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
