/*
 * Fragment base offering a loading dialog and a toast helper bound to the host activity. Both
 * helpers do nothing while the fragment has no activity, and the dialog is closed when the view is
 * destroyed.
 */
package com.selratro.qw.greencitysdk.base;

import android.app.ProgressDialog;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Base of the SDK's fragments (AuthFragment, SetPayPwdFragment): loading and toast helpers bound
 * to the host activity.
 */
public abstract class BaseFragment extends Fragment {

    private ProgressDialog loadingDialog;

    public void showLoading() {
        // Nothing is created or shown while the fragment is detached or its activity is finishing,
        // which would make show fail.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Created once per fragment and reused; an outside tap does not close it.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        // Guards against showing an already visible dialog a second time.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the dialog before the view goes, so it does not stay on screen over a view that
        // no longer exists.
        dismissLoading();
        super.onDestroyView();
    }
}
