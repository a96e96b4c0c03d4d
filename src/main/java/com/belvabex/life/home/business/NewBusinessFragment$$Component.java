package com.belvabex.life.home.business;

import dagger.Component;

/**
 * dagger2的注入器
 */
@Component
public interface NewBusinessFragment$$Component {
	/**
	 * 注入
	 * @param activity NewBusinessFragment
	 */
	void inject(NewBusinessFragment activity);
}
