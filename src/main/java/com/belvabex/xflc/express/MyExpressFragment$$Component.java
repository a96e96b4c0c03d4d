package com.belvabex.xflc.express;

import dagger.Component;

/**
 * dagger2的注入器
 */
@Component
public interface MyExpressFragment$$Component {
	/**
	 * 注入
	 * @param activity MyExpressFragment
	 */
	void inject(MyExpressFragment activity);
}
