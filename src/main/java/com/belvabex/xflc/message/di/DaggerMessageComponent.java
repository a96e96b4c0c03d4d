/*
 * Builds presenters for the message screens and stores each one in the screen's presenter field.
 * The Builder supplies one MessageApiModule, creating a default one if none was set, and the
 * component keeps it. Each inject call asks that module for an API service, wraps it in a new
 * presenter of the screen's own type, and writes it through the matching base-class injector. No
 * presenter is cached, so every inject call builds a new presenter and calls provideApi again.
 */
package com.belvabex.xflc.message.di;

import com.belvabex.common.base.MBaseActivity_MembersInjector;
import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleActivity_MembersInjector;
import com.belvabex.common.base.SimpleInject;
import com.belvabex.xflc.message.MessageActivity;
import com.belvabex.xflc.message.MessagePresenter;
import com.belvabex.xflc.message.comment.CommentListFragment;
import com.belvabex.xflc.message.comment.CommentListPresenter;
import com.belvabex.xflc.message.notice.NoticeMainFragment;
import com.belvabex.xflc.message.notice.NoticePresenter;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;
import com.belvabex.xflc.message.notice.type.NoticeTypePresenter;

import dagger.internal.Preconditions;

public final class DaggerMessageComponent implements MessageComponent {
  /**
   * Set once in initialize from the Builder, and build guarantees it is non-null by then.
   */
  private MessageApiModule messageApiModule;

  private DaggerMessageComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), so the default MessageApiModule is used.
   */
  public static MessageComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {

    this.messageApiModule = builder.messageApiModule;
  }

  @Override
  public void inject(MessageActivity messageActivity) {
    injectMessageActivity(messageActivity);
  }

  @Override
  public void inject(NoticeMainFragment noticeMainFragment) {
    injectNoticeMainFragment(noticeMainFragment);
  }

  @Override
  public void inject(NoticeTypeListActivity noticeTypeListActivity) {
    injectNoticeTypeListActivity(noticeTypeListActivity);
  }

  @Override
  public void inject(CommentListFragment commentListFragment) {
    injectCommentListFragment(commentListFragment);
  }

  private MessageActivity injectMessageActivity(MessageActivity instance) {
    // checkNotNull makes a null from provideApi throw here, with this message, instead of passing
    // null into the presenter.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new MessagePresenter(Preconditions.checkNotNull(messageApiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private NoticeMainFragment injectNoticeMainFragment(NoticeMainFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, new NoticePresenter(Preconditions.checkNotNull(messageApiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  private NoticeTypeListActivity injectNoticeTypeListActivity(NoticeTypeListActivity instance) {
    MBaseActivity_MembersInjector.injectMPresenter(instance, new NoticeTypePresenter(Preconditions.checkNotNull(messageApiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    // This screen also gets a new SimpleInject through the big-title activity injector, on top of
    // its presenter.
    SimpleBigTitleActivity_MembersInjector.injectSimpleInject(instance, new SimpleInject());
    return instance;
  }

  private CommentListFragment injectCommentListFragment(CommentListFragment instance) {
    MBaseFragment_MembersInjector.injectMPresenter(instance, new CommentListPresenter(Preconditions.checkNotNull(messageApiModule.provideApi(), "Cannot return null from a non-@Nullable @Provides method")));
    return instance;
  }

  public static final class Builder {
    private MessageApiModule messageApiModule;

    private Builder() {
    }

    public MessageComponent build() {
      // An unset module is replaced by a default one, so build never hands a null module to the
      // component.
      if (messageApiModule == null) {
        messageApiModule = new MessageApiModule();
      }
      return new DaggerMessageComponent(this);
    }

    public Builder messageApiModule(MessageApiModule messageApiModule) {
      // Passing null throws at once, so it is never treated as an unset module and quietly
      // replaced by the default in build.
      this.messageApiModule = Preconditions.checkNotNull(messageApiModule);
      return this;
    }
  }
}
