/*
 * Registered with ARouter under a fixed path so other modules can look it up. init does nothing,
 * and the only thing it supplies is the ScreenshotService class.
 */
package com.belvabex.setting;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.mid.provider.ISettingProvider;
import com.belvabex.setting.activity.ScreenshotService;

@Route(path = "/setting/ISettingProvider")
public class SettingProviderImpl implements ISettingProvider {


    @Override
    public void init(Context context) {

    }

    @Override
    public Class getScreenshotService() {
        return ScreenshotService.class;
    }

}
