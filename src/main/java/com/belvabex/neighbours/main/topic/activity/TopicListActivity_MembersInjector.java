/*
 * Implements Dagger's MembersInjector for TopicListActivity. It holds providers for the presenter
 * and for SimpleInject, and on each injectMembers call it asks each provider for a value and
 * passes it to the base-class injectors, presenter first. Whether get() gives a new or a shared
 * object depends on the providers passed in.
 */
package com.belvabex.neighbours.main.topic.activity;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;
import com.belvabex.neighbours.main.topic.presenter.NeighborsTopicActivityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicListActivity_MembersInjector implements MembersInjector<TopicListActivity>{
  private final Provider<NeighborsTopicActivityPresenter> mPresenterProvider;  

  private final Provider<SimpleInject> simpleInjectProvider;  

   
  public TopicListActivity_MembersInjector(Provider<NeighborsTopicActivityPresenter> mPresenterProvider, Provider<SimpleInject> simpleInjectProvider) {  
    this.mPresenterProvider = mPresenterProvider;
    this.simpleInjectProvider = simpleInjectProvider;
  }

   
  /**
   * Same as calling the constructor; both providers are stored as given.
   */
  public static MembersInjector<TopicListActivity> create(
      Provider<NeighborsTopicActivityPresenter> mPresenterProvider,
      Provider<SimpleInject> simpleInjectProvider) {
    return new TopicListActivity_MembersInjector(mPresenterProvider, simpleInjectProvider);
  }

  @Override
  public void injectMembers(TopicListActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
        SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, simpleInjectProvider.get());
  }
}
