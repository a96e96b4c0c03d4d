/*
 * Lets the user pick simplified Chinese or English. The current language marks one check view at
 * start. A tap on the other option updates the check, applies the new language and restarts the
 * main screen in a fresh task.
 */
package com.belvabex.setting.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.setting.R;
import com.belvabex.setting.R2;
import com.belvabex.setting.utils.LanguageUtil;

import java.util.Locale;

/**
 * 类描述：选择语言
 */
@Route(path = "/setting/MultiLanguageActivity")
public class MultiLanguageActivity extends BaseActivity {

    @OnClick({R2.id.chinese, R2.id.english})
    public void click(View view) {
        String language = LanguageUtil.getLanguage(mContext);
        boolean refresh = false;
        int id = view.getId();
        if (id == R.id.chinese) {
            // refresh is true only when the tapped language ("zh" or "en") differs from the stored
            // one. Tapping the current choice just redraws the check.
            refresh = !LanguageUtil.getLanguage(mContext).equals(Locale.SIMPLIFIED_CHINESE.getLanguage());
            language = Locale.SIMPLIFIED_CHINESE.getLanguage();
        } else if (id == R.id.english) {
            refresh = !LanguageUtil.getLanguage(mContext).equals(Locale.ENGLISH.getLanguage());
            language = Locale.ENGLISH.getLanguage();
        }

        updateView(language);

        if (refresh) {
            LanguageUtil.updateConfiguration(mContext, language);
            LanguageUtil.updateLanguageConfiguration(mContext);

            // Starting the main activity with NEW_TASK | CLEAR_TASK removes all existing
            // activities, so every screen is rebuilt under the new configuration.
            restart();
        }
    }

    private void restart() {
        ArouterUtils.startActivity("/uama_main/MainActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_multi_language;
    }

    @Override
    protected void initialized() {
        String language = LanguageUtil.getLanguage(MultiLanguageActivity.this);
        updateView(language);
    }

    private void updateView(String language) {
        if (language.equals(Locale.SIMPLIFIED_CHINESE.getLanguage())) {
            findViewById(R.id.chinese_check).setVisibility(View.VISIBLE);
            findViewById(R.id.english_check).setVisibility(View.GONE);
        } else {
            findViewById(R.id.chinese_check).setVisibility(View.GONE);
            findViewById(R.id.english_check).setVisibility(View.VISIBLE);
        }
    }

}
