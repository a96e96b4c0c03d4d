/*
 * Dagger component with a single method that injects a FinanceFragment's members.
 */
package com.belvabex.life.home.finance;

import dagger.Component;

@Component
public interface FinanceFragment$$Component {
	void inject(FinanceFragment activity);
}
