package com.belvabex.common.view;

import com.facebook.drawee.interfaces.DraweeController;

/**
 * UamaImageView 可直接设置的图片加载控制器
 */
public interface UamaImageViewController extends DraweeController {
}
