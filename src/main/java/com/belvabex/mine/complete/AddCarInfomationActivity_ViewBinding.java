package com.belvabex.mine.complete;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;

public class AddCarInfomationActivity_ViewBinding implements Unbinder {
  private AddCarInfomationActivity target;

  private View cmiParkingAddressView;

  private View tvConfirmView;

  @UiThread
  public AddCarInfomationActivity_ViewBinding(AddCarInfomationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCarInfomationActivity_ViewBinding(final AddCarInfomationActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.cmi_parking_address, "field 'cmiParkingAddress' and method 'onViewClicked'");
    target.cmiParkingAddress = Utils.castView(view, R.id.cmi_parking_address, "field 'cmiParkingAddress'", CommonMenuItem.class);
    cmiParkingAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCarNum = Utils.findRequiredViewAsType(source, R.id.et_car_num, "field 'etCarNum'", EditText.class);
    target.etCarColor = Utils.findRequiredViewAsType(source, R.id.et_car_color, "field 'etCarColor'", EditText.class);
    target.etCarBrand = Utils.findRequiredViewAsType(source, R.id.et_car_brand, "field 'etCarBrand'", EditText.class);
    target.etCarSeries = Utils.findRequiredViewAsType(source, R.id.et_car_series, "field 'etCarSeries'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCarInfomationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.cmiParkingAddress = null;
    target.etCarNum = null;
    target.etCarColor = null;
    target.etCarBrand = null;
    target.etCarSeries = null;
    target.tvConfirm = null;

    cmiParkingAddressView.setOnClickListener(null);
    cmiParkingAddressView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
