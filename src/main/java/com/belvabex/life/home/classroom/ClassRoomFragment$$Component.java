/*
 * Dagger component whose one method fills a ClassRoomFragment's injected members.
 */
package com.belvabex.life.home.classroom;

import dagger.Component;

@Component
public interface ClassRoomFragment$$Component {
	void inject(ClassRoomFragment activity);
}
