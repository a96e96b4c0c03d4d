/*
 * Builds the standard big-title page around a BigTitleContainer. Each constructor first runs init,
 * which attaches a new TitleBar and applies the common title sizes and white backgrounds. It then
 * inflates the main layout into the container and sets the big title, and the four-argument form
 * also adds a bottom layout. The resulting views are kept in public fields that are also reachable
 * through getters.
 */
package com.belvabex.common.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;

import com.belvabex.common.R;
import com.belvabex.common.view.BigTitleContainer;
import com.belvabex.common.view.TitleBar;

/** 单级标题栏初始化方法 */
public class SimpleBigTitleHelper {

  public BigTitleContainer mBigTitleContainer;

  public TitleBar mTitleBar;
  public View mainView;
  public View bottomView;
  /**
   * Not created here: init takes it from the container's publish button.
   */
  public ImageButton floatingActionButton;
  private Context mContext;

  public SimpleBigTitleHelper(
      final BigTitleContainer bigTitleContainer, String bigTitle, int mainViewId) {
    // The context has to be stored before init runs, because init uses it to build the TitleBar
    // and to read dimensions and colors.
    mContext = bigTitleContainer.getContext();
    init(bigTitleContainer);
    mainView = mBigTitleContainer.setContentView(mainViewId);
    mBigTitleContainer.setBigTitle(bigTitle);
  }

  public SimpleBigTitleHelper(
      final BigTitleContainer bigTitleContainer, String bigTitle, int mainViewId, int bottomLayout) {
    mContext = bigTitleContainer.getContext();
    init(bigTitleContainer);
    mainView = mBigTitleContainer.setContentView(mainViewId);
    mBigTitleContainer.setBigTitle(bigTitle);
    // With the three-argument constructor, bottomView stays null.
    bottomView = mBigTitleContainer.setBottomView(bottomLayout);
  }

  public BigTitleContainer getBigTitleContainer() {
    return mBigTitleContainer;
  }

  public TitleBar getTitleBar() {
    return mTitleBar;
  }

  public View getMainView() {
    return mainView;
  }

  public View getBottomView() {
    return bottomView;
  }

  public ImageButton getFloatingActionButton() {
    return floatingActionButton;
  }

  private void init(final BigTitleContainer bigTitleContainer) {

    if (bigTitleContainer == null) {
      return;
    }

    mBigTitleContainer = bigTitleContainer;
    mTitleBar = new TitleBar(mContext);
    mBigTitleContainer.setBigTitleSizePx(
        mContext.getResources().getDimension(R.dimen.common_font_title_page));
    mBigTitleContainer.setTitleBarSizePx(
        mContext.getResources().getDimension(R.dimen.common_font_title_bar));
    mBigTitleContainer.setBigHeaderBackgroundColor(
        ContextCompat.getColor(mContext, R.color.common_color_back_white));
    mBigTitleContainer.setBackgroundColor(
        ContextCompat.getColor(mContext, R.color.common_color_back_white));
    mBigTitleContainer.setTitleBar(mTitleBar);
    floatingActionButton = mBigTitleContainer.getPublishBtn();
  }
}
