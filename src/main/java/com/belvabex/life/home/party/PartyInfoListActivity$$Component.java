package com.belvabex.life.home.party;

import dagger.Component;

/**
 * dagger2的注入器
 */
@Component
public interface PartyInfoListActivity$$Component {
	/**
	 * 注入
	 * @param activity PartyInfoListActivity
	 */
	void inject(PartyInfoListActivity activity);
}
