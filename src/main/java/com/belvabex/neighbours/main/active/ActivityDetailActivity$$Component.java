package com.belvabex.neighbours.main.active;

import dagger.Component;

/**
 * dagger2的注入器
 */
@Component
public interface ActivityDetailActivity$$Component {
	/**
	 * 注入
	 * @param activity ActivityDetailActivity
	 */
	void inject(ActivityDetailActivity activity);
}
