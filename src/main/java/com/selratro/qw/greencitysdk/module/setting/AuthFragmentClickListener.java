/*
 * Forwards every click, with its view, to the held AuthFragment's own onClick method, so the
 * fragment decides what each view does; instances come only from the static create factory.
 */
package com.selratro.qw.greencitysdk.module.setting;

import android.view.View;

final class AuthFragmentClickListener implements View.OnClickListener {
    private final AuthFragment fragment;

    private AuthFragmentClickListener(AuthFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(AuthFragment fragment) {
        return new AuthFragmentClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        this.fragment.onClick(view);
    }
}
