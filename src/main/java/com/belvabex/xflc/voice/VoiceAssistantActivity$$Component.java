/*
 * Dagger component whose inject fills VoiceAssistantActivity's @Inject members.
 */
package com.belvabex.xflc.voice;

import dagger.Component;

@Component
public interface VoiceAssistantActivity$$Component {
	void inject(VoiceAssistantActivity activity);
}
