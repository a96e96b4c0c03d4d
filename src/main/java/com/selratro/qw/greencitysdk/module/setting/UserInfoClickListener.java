/*
 * Routes clicks on the user info toolbar navigation arrow to UserInfoActivity.handleClick, passing
 * the held activity and the view; the private constructor leaves create as the only factory.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.view.View;

final class UserInfoClickListener implements View.OnClickListener {
    private final UserInfoActivity activity;

    private UserInfoClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(UserInfoActivity activity) {
        return new UserInfoClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        UserInfoActivity.handleClick(this.activity, view);
    }
}
