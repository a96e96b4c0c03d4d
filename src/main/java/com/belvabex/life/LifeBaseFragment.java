package com.belvabex.life;

import com.belvabex.common.base.BaseFragment;
import com.scrollablelayout.ScrollableHelper;

/**
 * Base of the life tab's pages. Each page sits in a ScrollableLayout, so it hands its scrolling
 * view to the layout through getScrollableView().
 */
public abstract class LifeBaseFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {
}
