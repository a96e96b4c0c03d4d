/*
 * Supplies TopicListActivity with its presenter and SimpleInject. create() builds a component
 * through the empty Builder, and inject() passes the activity to injectTopicListActivity, which
 * sets a new NeighborsTopicActivityPresenter and a new SimpleInject through the base-class
 * injectors.
 */
package com.belvabex.neighbours.main.topic.activity;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;
import com.belvabex.neighbours.main.topic.presenter.NeighborsTopicActivityPresenter;

public final class DaggerTopicListActivity$$Component implements TopicListActivity$$Component {
  /**
   * The builder carries no settings, so nothing is read from it.
   */
  private DaggerTopicListActivity$$Component(Builder builder) {}  

   
  public static Builder builder() {
    return new Builder();
  }

   
  public static TopicListActivity$$Component create() {
    return new Builder().build();
  }

  @Override
  public void inject(TopicListActivity topicListActivity) {
    injectTopicListActivity(topicListActivity);
  }

  /**
   * Each call builds new objects, so injecting the same activity twice gives it a different
   * presenter; the presenter is set before SimpleInject, and the same instance is returned.
   */
  private TopicListActivity injectTopicListActivity(TopicListActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new NeighborsTopicActivityPresenter());
        SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, new SimpleInject());
        return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public TopicListActivity$$Component build() {
      return new DaggerTopicListActivity$$Component(this);
    }
  }
}
