/*
 * Binds a RegisterCompleteActivity's layout views into its fields and wires six tappable views to
 * its choose and submit methods, then undoes all of it in unbind. Each required lookup throws if
 * the id is missing from the layout, and the description string in that error names the field or
 * method that needed it. Click handlers are Butter Knife DebouncingOnClickListener instances,
 * which suppress rapid repeat clicks. Views that carry a listener are also kept in private fields
 * so unbind can detach them. unbind works once; a second call throws.
 */
package com.belvabex.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belvabex.common.view.ChooseTwoView;
import com.belvabex.user.R;

public class RegisterCompleteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; set to null in unbind, and a null here is how a repeated unbind is
   * detected.
   */
  private RegisterCompleteActivity target;

  /**
   * Each of these six fields holds the view whose listener was set in the constructor, kept only
   * so unbind can remove that listener.
   */
  private View projectView;
  private View familyView;
  private View identifyView;
  private View companyView;
  private View houseView;
  private View submitView;

  @UiThread
  public RegisterCompleteActivity_ViewBinding(RegisterCompleteActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterCompleteActivity_ViewBinding(final RegisterCompleteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if R.id.tx_project is absent under source.
    view = Utils.findRequiredView(source, R.id.tx_project, "field 'txProjectView' and method 'chooseProject'");
    // castView throws if the found view is not a TextView, so a layout type change fails here at
    // bind time rather than later.
    target.txProjectView = Utils.castView(view, R.id.tx_project, "field 'txProjectView'", TextView.class);
    projectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseProject();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_family, "field 'txFamilyView' and method 'chooseFamily'");
    target.txFamilyView = Utils.castView(view, R.id.tx_family, "field 'txFamilyView'", TextView.class);
    familyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseFamily();
      }
    });
    // Plain field bindings like this one attach no listener, so no private reference is kept and
    // unbind only nulls the target field.
    target.txFamilyRight = Utils.findRequiredViewAsType(source, R.id.tx_family_right, "field 'txFamilyRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tx_identify, "field 'txIdentifyView' and method 'chooseIdentify'");
    target.txIdentifyView = Utils.castView(view, R.id.tx_identify, "field 'txIdentifyView'", TextView.class);
    identifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseIdentify();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_company, "field 'txCompanyView' and method 'chooseCompany'");
    target.txCompanyView = Utils.castView(view, R.id.tx_company, "field 'txCompanyView'", TextView.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCompany();
      }
    });
    view = Utils.findRequiredView(source, R.id.tx_house, "field 'txHouseView' and method 'chooseHouse'");
    target.txHouseView = Utils.castView(view, R.id.tx_house, "field 'txHouseView'", TextView.class);
    houseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseHouse();
      }
    });
    target.txHouseRight = Utils.findRequiredViewAsType(source, R.id.tx_house_right, "field 'txHouseRight'", ImageView.class);
    target.txEditNameView = Utils.findRequiredViewAsType(source, R.id.tx_edit_name, "field 'txEditNameView'", TextView.class);
    target.mChooseView = Utils.findRequiredViewAsType(source, R.id.choose_two, "field 'mChooseView'", ChooseTwoView.class);
    target.mLayoutFamily = Utils.findRequiredViewAsType(source, R.id.layout_family, "field 'mLayoutFamily'", LinearLayout.class);
    // The submit view gets a click handler but no field on the target, so only submitView keeps a
    // reference to it for unbind.
    view = Utils.findRequiredView(source, R.id.tx_submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterCompleteActivity target = this.target;
    // Reads the target into a local first so this.target can be cleared before the activity's
    // fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txProjectView = null;
    target.txFamilyView = null;
    target.txFamilyRight = null;
    target.txIdentifyView = null;
    target.txCompanyView = null;
    target.txHouseView = null;
    target.txHouseRight = null;
    target.txEditNameView = null;
    target.mChooseView = null;
    target.mLayoutFamily = null;

    // Removing each listener drops the anonymous class's reference to the activity, so the views
    // no longer keep it reachable after unbind.
    projectView.setOnClickListener(null);
    projectView = null;
    familyView.setOnClickListener(null);
    familyView = null;
    identifyView.setOnClickListener(null);
    identifyView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    houseView.setOnClickListener(null);
    houseView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
