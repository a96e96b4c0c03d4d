/*
 * Attaches the order row's views to an OrderHolder: the constructor looks up the text field, the
 * commit button and the photo grid in the source view and stores them in the holder's fields.
 * unbind clears those fields and may be called only once.
 */
package com.belvabex.xflc.voice;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braberel.R;

import uama.hangzhou.image.widget.MyGridView;

public class AssistantAdapter$OrderHolder_ViewBinding implements Unbinder {
  private AssistantAdapter.OrderHolder target;

  public AssistantAdapter$OrderHolder_ViewBinding(AssistantAdapter.OrderHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message that names the field when the id is missing or
    // the view has another type.
    target.etServiceContent = Utils.findRequiredViewAsType(source, R.id.et_service_content, "field 'etServiceContent'", EditText.class);
    // The commit button id comes from a different R class than the other two views, matching the
    // @BindView on OrderHolder.tvCommit.
    target.tvCommit = Utils.findRequiredViewAsType(source, com.lannelor.smartcommunityforlanlv.R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_photo, "field 'gvPhoto'", MyGridView.class);
  }

  @Override
  public void unbind() {
    AssistantAdapter.OrderHolder target = this.target;
    // A second unbind throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etServiceContent = null;
    target.tvCommit = null;
    target.gvPhoto = null;
  }
}
