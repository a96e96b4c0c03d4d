/*
 * Pairs the voice screen with a presenter. startSpeech and stopSpeech bracket one recognition, the
 * result or error comes back through the View, and clear releases the recogniser.
 */
package com.belvabex.xflc.voice;

import com.belvabex.common.base.BasePresenter;

public interface VoiceAssistantContract {
    interface View {
        /** The text the user said. */
        void onSpeechResult(String text);

        /** Nothing could be recognised. */
        void onSpeechError(String msg);
    }

    abstract class Presenter extends BasePresenter<View> {

        protected abstract void startSpeech();

        protected abstract void stopSpeech();

        protected abstract void clear();
    }
}
