package com.belvabex.mine.di;

import com.belvabex.mine.home.MineHomeFragment;
import com.belvabex.mine.score.myscore.MyScoreListFragment;
import com.belvabex.mine.wallet.MyWalletActivity;

import dagger.Component;

/**
 * Injects the mine screens' presenters; the implementation is DaggerMineComponent.
 */
@Component(modules = ApiModule.class)
public interface MineComponent {
    void inject(MineHomeFragment fragment);

    void inject(MyWalletActivity activity);

    void inject(MyScoreListFragment fragment);
}
