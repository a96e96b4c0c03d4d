package com.belvabex.neighbours.main.topic.activity;

import dagger.Component;

/**
 * dagger2的注入器
 */
@Component
public interface TopicListActivity$$Component {
	/**
	 * 注入
	 * @param activity TopicListActivity
	 */
	void inject(TopicListActivity activity);
}
