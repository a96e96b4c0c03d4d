/*
 * Declares the four screens this component can fill in, with MessageApiModule as its only module;
 * DaggerMessageComponent implements each inject method by setting that screen's presenter.
 */
package com.belvabex.xflc.message.di;

import com.belvabex.xflc.message.MessageActivity;
import com.belvabex.xflc.message.comment.CommentListFragment;
import com.belvabex.xflc.message.notice.NoticeMainFragment;
import com.belvabex.xflc.message.notice.type.NoticeTypeListActivity;

import dagger.Component;

@Component(modules = MessageApiModule.class)
public interface MessageComponent {
    void inject(final MessageActivity messageActivity);

    void inject(final NoticeMainFragment noticeMainFragment);

    void inject(final NoticeTypeListActivity noticeTypeListActivity);

    void inject(final CommentListFragment commentListFragment);

}
