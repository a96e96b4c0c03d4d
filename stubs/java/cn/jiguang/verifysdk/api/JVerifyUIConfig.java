// Stand-in for JVerification (not served by any registry): the one-key login page's look, as set through
// Builder. The page itself is never shown here (verification is unavailable), so the values are only kept.
package cn.jiguang.verifysdk.api;

import java.util.ArrayList;
import java.util.List;

public class JVerifyUIConfig {
    private boolean hintToastEnabled;
    private android.widget.Toast hintToast;
    private int baseColor;
    private int clauseColor;
    private String checkedImgPath;
    private android.view.View loadingView;
    private android.view.animation.Animation loadingAnimation;
    private int logBtnHeight;
    private String logBtnImgPath;
    private int logBtnOffsetX;
    private int logBtnOffsetY;
    private String logBtnText;
    private int logBtnTextColor;
    private int logBtnTextSize;
    private int logBtnWidth;
    private boolean logoHidden;
    private int navColor;
    private boolean navHidden;
    private int numFieldOffsetY;
    private int numberColor;
    private int numberSize;
    private boolean numberTextBold;
    private boolean privacyCheckboxInCenter;
    private int privacyCheckboxSize;
    private List<PrivacyBean> privacyBeans;
    private int privacyNavColor;
    private String privacyNavReturnBtnPath;
    private int privacyNavTitleTextColor;
    private int privacyNavTitleTextSize;
    private int privacyOffsetX;
    private boolean privacyState;
    private boolean privacyStatusBarColorWithNav;
    private boolean privacyStatusBarDarkMode;
    private String privacyTextBefore;
    private String privacyTextAfter;
    private boolean privacyTextCenterGravity;
    private int privacyTextSize;
    private int privacyTopOffsetY;
    private boolean privacyWithBookTitleMark;
    private boolean sloganHidden;
    private int sloganOffsetY;
    private int sloganTextColor;
    private int sloganTextSize;
    private boolean statusBarColorWithNav;
    private boolean statusBarDarkMode;
    private String uncheckedImgPath;
    private final List<CustomView> customViews = new ArrayList<>();

    private JVerifyUIConfig() {
    }

    /** A view added with Builder.addCustomView. */
    private static class CustomView {
        final android.view.View view;
        final boolean finishFlag;
        final JVerifyUIClickCallback callback;

        CustomView(android.view.View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    public static class Builder {
        private final JVerifyUIConfig config = new JVerifyUIConfig();

        /**
         * In this stub the view, flag and callback are only stored in customViews, so the view is
         * never displayed and the callback never runs, whereas JVerification places each custom
         * view on its login page and calls the callback when the view is tapped.
         */
        public Builder addCustomView(android.view.View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            config.customViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        public Builder enableHintToast(boolean enable, android.widget.Toast toast) {
            config.hintToastEnabled = enable;
            config.hintToast = toast;
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int clauseColor) {
            config.baseColor = baseColor;
            config.clauseColor = clauseColor;
            return this;
        }

        public Builder setCheckedImgPath(String checkedImgPath) {
            config.checkedImgPath = checkedImgPath;
            return this;
        }

        public Builder setLoadingView(android.view.View loadingView, android.view.animation.Animation loadingAnimation) {
            config.loadingView = loadingView;
            config.loadingAnimation = loadingAnimation;
            return this;
        }

        public Builder setLogBtnHeight(int logBtnHeight) {
            config.logBtnHeight = logBtnHeight;
            return this;
        }

        public Builder setLogBtnImgPath(String logBtnImgPath) {
            config.logBtnImgPath = logBtnImgPath;
            return this;
        }

        public Builder setLogBtnOffsetX(int logBtnOffsetX) {
            config.logBtnOffsetX = logBtnOffsetX;
            return this;
        }

        public Builder setLogBtnOffsetY(int logBtnOffsetY) {
            config.logBtnOffsetY = logBtnOffsetY;
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            config.logBtnText = logBtnText;
            return this;
        }

        public Builder setLogBtnTextColor(int logBtnTextColor) {
            config.logBtnTextColor = logBtnTextColor;
            return this;
        }

        public Builder setLogBtnTextSize(int logBtnTextSize) {
            config.logBtnTextSize = logBtnTextSize;
            return this;
        }

        public Builder setLogBtnWidth(int logBtnWidth) {
            config.logBtnWidth = logBtnWidth;
            return this;
        }

        public Builder setLogoHidden(boolean logoHidden) {
            config.logoHidden = logoHidden;
            return this;
        }

        public Builder setNavColor(int navColor) {
            config.navColor = navColor;
            return this;
        }

        public Builder setNavHidden(boolean navHidden) {
            config.navHidden = navHidden;
            return this;
        }

        public Builder setNumFieldOffsetY(int numFieldOffsetY) {
            config.numFieldOffsetY = numFieldOffsetY;
            return this;
        }

        public Builder setNumberColor(int numberColor) {
            config.numberColor = numberColor;
            return this;
        }

        public Builder setNumberSize(int numberSize) {
            config.numberSize = numberSize;
            return this;
        }

        public Builder setNumberTextBold(boolean numberTextBold) {
            config.numberTextBold = numberTextBold;
            return this;
        }

        public Builder setPrivacyCheckboxInCenter(boolean privacyCheckboxInCenter) {
            config.privacyCheckboxInCenter = privacyCheckboxInCenter;
            return this;
        }

        public Builder setPrivacyCheckboxSize(int privacyCheckboxSize) {
            config.privacyCheckboxSize = privacyCheckboxSize;
            return this;
        }

        public Builder setPrivacyNameAndUrlBeanList(List<PrivacyBean> privacyBeans) {
            config.privacyBeans = privacyBeans;
            return this;
        }

        public Builder setPrivacyNavColor(int privacyNavColor) {
            config.privacyNavColor = privacyNavColor;
            return this;
        }

        public Builder setPrivacyNavReturnBtnPath(String privacyNavReturnBtnPath) {
            config.privacyNavReturnBtnPath = privacyNavReturnBtnPath;
            return this;
        }

        public Builder setPrivacyNavTitleTextColor(int privacyNavTitleTextColor) {
            config.privacyNavTitleTextColor = privacyNavTitleTextColor;
            return this;
        }

        public Builder setPrivacyNavTitleTextSize(int privacyNavTitleTextSize) {
            config.privacyNavTitleTextSize = privacyNavTitleTextSize;
            return this;
        }

        public Builder setPrivacyOffsetX(int privacyOffsetX) {
            config.privacyOffsetX = privacyOffsetX;
            return this;
        }

        public Builder setPrivacyState(boolean privacyState) {
            config.privacyState = privacyState;
            return this;
        }

        public Builder setPrivacyStatusBarColorWithNav(boolean privacyStatusBarColorWithNav) {
            config.privacyStatusBarColorWithNav = privacyStatusBarColorWithNav;
            return this;
        }

        public Builder setPrivacyStatusBarDarkMode(boolean privacyStatusBarDarkMode) {
            config.privacyStatusBarDarkMode = privacyStatusBarDarkMode;
            return this;
        }

        public Builder setPrivacyText(String privacyTextBefore, String privacyTextAfter) {
            config.privacyTextBefore = privacyTextBefore;
            config.privacyTextAfter = privacyTextAfter;
            return this;
        }

        public Builder setPrivacyTextCenterGravity(boolean privacyTextCenterGravity) {
            config.privacyTextCenterGravity = privacyTextCenterGravity;
            return this;
        }

        public Builder setPrivacyTextSize(int privacyTextSize) {
            config.privacyTextSize = privacyTextSize;
            return this;
        }

        public Builder setPrivacyTopOffsetY(int privacyTopOffsetY) {
            config.privacyTopOffsetY = privacyTopOffsetY;
            return this;
        }

        public Builder setPrivacyWithBookTitleMark(boolean privacyWithBookTitleMark) {
            config.privacyWithBookTitleMark = privacyWithBookTitleMark;
            return this;
        }

        public Builder setSloganHidden(boolean sloganHidden) {
            config.sloganHidden = sloganHidden;
            return this;
        }

        public Builder setSloganOffsetY(int sloganOffsetY) {
            config.sloganOffsetY = sloganOffsetY;
            return this;
        }

        public Builder setSloganTextColor(int sloganTextColor) {
            config.sloganTextColor = sloganTextColor;
            return this;
        }

        public Builder setSloganTextSize(int sloganTextSize) {
            config.sloganTextSize = sloganTextSize;
            return this;
        }

        public Builder setStatusBarColorWithNav(boolean statusBarColorWithNav) {
            config.statusBarColorWithNav = statusBarColorWithNav;
            return this;
        }

        public Builder setStatusBarDarkMode(boolean statusBarDarkMode) {
            config.statusBarDarkMode = statusBarDarkMode;
            return this;
        }

        public Builder setUncheckedImgPath(String uncheckedImgPath) {
            config.uncheckedImgPath = uncheckedImgPath;
            return this;
        }

        public JVerifyUIConfig build() {
            return config;
        }
    }
}
