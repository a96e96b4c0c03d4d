package com.belvabex.neighbours.main.detail;

import dagger.Component;

/**
 * dagger2的注入器
 */
@Component
public interface NeighbourDetailActivity$$Component {
	/**
	 * 注入
	 * @param activity NeighbourDetailActivity
	 */
	void inject(NeighbourDetailActivity activity);
}
