/*
 * Marker provider interface with no methods, extending the ARouter IProvider.
 */
package com.belvabex.mid.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMainProvider extends IProvider {
}
