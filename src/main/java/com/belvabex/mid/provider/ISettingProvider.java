/*
 * ARouter provider that exposes the class used for the screenshot service.
 */
package com.belvabex.mid.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISettingProvider extends IProvider {
    Class getScreenshotService();
}
