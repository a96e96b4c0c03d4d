/*
 * Binds the activity's seven view fields to views found by id and clears them again on unbind.
 * Each field is looked up and cast in one step, and the activity's field name is passed along for
 * error messages.
 */
package com.belvabex.neighbours.main.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvabex.common.view.TitleBar;
import com.belvabex.neighbours.R;

public class SelectPublishLabelActivity_ViewBinding implements Unbinder {
  private SelectPublishLabelActivity target;

  @UiThread
  public SelectPublishLabelActivity_ViewBinding(SelectPublishLabelActivity target) {
    // Without an explicit root view, lookups run against the window's decor view, so the
    // activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPublishLabelActivity_ViewBinding(SelectPublishLabelActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // of the given type, so a layout change surfaces here rather than as a later null.
    target.neighbourPublishLabelTitleBar = Utils.findRequiredViewAsType(source, R.id.neighbour_publish_label_title_bar, "field 'neighbourPublishLabelTitleBar'", TitleBar.class);
    target.rcvNeighbourLabelTopic = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_label_topic, "field 'rcvNeighbourLabelTopic'", RecyclerView.class);
    target.llNeighbourTopicGroup = Utils.findRequiredViewAsType(source, R.id.ll_neighbour_topic_group, "field 'llNeighbourTopicGroup'", LinearLayout.class);
    target.tvNeighbourPublishWorkroom = Utils.findRequiredViewAsType(source, R.id.tv_neighbour_publish_workroom, "field 'tvNeighbourPublishWorkroom'", TextView.class);
    target.llNeighbourWorkroomGroup = Utils.findRequiredViewAsType(source, R.id.ll_neighbour_workroom_group, "field 'llNeighbourWorkroomGroup'", LinearLayout.class);
    // The group RecyclerView under id rcv_neighbour_label_group is stored in the field
    // tagNeighbourPublish.
    target.tagNeighbourPublish = Utils.findRequiredViewAsType(source, R.id.rcv_neighbour_label_group, "field 'tagNeighbourPublish'", RecyclerView.class);
    target.llNeighbourGroupGroup = Utils.findRequiredViewAsType(source, R.id.ll_neighbour_group_group, "field 'llNeighbourGroupGroup'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPublishLabelActivity target = this.target;
    // unbind may run only once, because the first call clears target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views after unbinding.
    target.neighbourPublishLabelTitleBar = null;
    target.rcvNeighbourLabelTopic = null;
    target.llNeighbourTopicGroup = null;
    target.tvNeighbourPublishWorkroom = null;
    target.llNeighbourWorkroomGroup = null;
    target.tagNeighbourPublish = null;
    target.llNeighbourGroupGroup = null;
  }
}
