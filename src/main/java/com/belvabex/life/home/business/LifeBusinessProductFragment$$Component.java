package com.belvabex.life.home.business;

import dagger.Component;

/**
 * dagger2的注入器
 */
@Component
public interface LifeBusinessProductFragment$$Component {
	/**
	 * 注入
	 * @param activity LifeBusinessProductFragment
	 */
	void inject(LifeBusinessProductFragment activity);
}
