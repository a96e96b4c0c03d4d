package com.belvabex.life.home.business;

import dagger.Component;

/**
 * dagger2的注入器
 */
@Component
public interface BusinessFragment$$Component {
	/**
	 * 注入
	 * @param activity BusinessFragment
	 */
	void inject(BusinessFragment activity);
}
