package com.belvabex.setting.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.setting.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;
    private View viewAbout_lvcheng;
    private View viewPersonalInformationCollection;
    private View viewPersonalInformationAndPermissions;
    private View viewThirdPartySharingOfInformation;
    private View viewHelp;
    private View viewNew_version;
    private View viewSuggest;
    private View viewInvite;
    private View viewClear_cache;
    private View viewAccount_manager;
    private View viewChange_language;
    private View viewPrivacy_policy_layout;
    private View viewAccount_change;
    private View viewAccount;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.about_lvcheng, "method 'about'");
        viewAbout_lvcheng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.about();
            }
        });
        view = Utils.findRequiredView(source, R.id.personalInformationCollection, "method 'onInformationCollectionClicked'");
        viewPersonalInformationCollection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInformationCollectionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.personalInformationAndPermissions, "method 'onInformationAndPermissionsClicked'");
        viewPersonalInformationAndPermissions = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onInformationAndPermissionsClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.thirdPartySharingOfInformation, "method 'onSharingOfInformationClick'");
        viewThirdPartySharingOfInformation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSharingOfInformationClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.help, "method 'help'");
        viewHelp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.help();
            }
        });
        view = Utils.findRequiredView(source, R.id.new_version, "method 'version'");
        viewNew_version = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.version();
            }
        });
        view = Utils.findRequiredView(source, R.id.suggest, "method 'suggest'");
        viewSuggest = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.suggest();
            }
        });
        view = Utils.findRequiredView(source, R.id.invite, "method 'invite'");
        viewInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.invite();
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_cache, "method 'clear'");
        viewClear_cache = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_manager, "method 'account_manager'");
        viewAccount_manager = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.account_manager();
            }
        });
        view = Utils.findRequiredView(source, R.id.change_language, "method 'language'");
        viewChange_language = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.language();
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy_layout, "method 'showPrivacyPolicy'");
        viewPrivacy_policy_layout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPrivacyPolicy();
            }
        });
        view = Utils.findRequiredView(source, R.id.account_change, "method 'accountChange'");
        viewAccount_change = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accountChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.account, "method 'accountExit'");
        viewAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accountExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        viewAbout_lvcheng.setOnClickListener(null);
        viewAbout_lvcheng = null;
        viewPersonalInformationCollection.setOnClickListener(null);
        viewPersonalInformationCollection = null;
        viewPersonalInformationAndPermissions.setOnClickListener(null);
        viewPersonalInformationAndPermissions = null;
        viewThirdPartySharingOfInformation.setOnClickListener(null);
        viewThirdPartySharingOfInformation = null;
        viewHelp.setOnClickListener(null);
        viewHelp = null;
        viewNew_version.setOnClickListener(null);
        viewNew_version = null;
        viewSuggest.setOnClickListener(null);
        viewSuggest = null;
        viewInvite.setOnClickListener(null);
        viewInvite = null;
        viewClear_cache.setOnClickListener(null);
        viewClear_cache = null;
        viewAccount_manager.setOnClickListener(null);
        viewAccount_manager = null;
        viewChange_language.setOnClickListener(null);
        viewChange_language = null;
        viewPrivacy_policy_layout.setOnClickListener(null);
        viewPrivacy_policy_layout = null;
        viewAccount_change.setOnClickListener(null);
        viewAccount_change = null;
        viewAccount.setOnClickListener(null);
        viewAccount = null;
    }
}
