package com.belvabex.neighbours.main.publish;

import dagger.Component;

/**
 * dagger2的注入器
 */
@Component
public interface SelectPublishLabelActivity$$Component {
	/**
	 * 注入
	 * @param activity SelectPublishLabelActivity
	 */
	void inject(SelectPublishLabelActivity activity);
}
