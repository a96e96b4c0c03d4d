/*
 * Drives the shared SpeechManager. attachView initialises it with the context. Each startSpeech
 * registers a fresh listener that passes the result or error text to the view. stopSpeech ends the
 * recognition and clear releases the manager. The activity calls start and stop from its speak key
 * and clear in onDestroy.
 */
package com.belvabex.xflc.voice;

import android.content.Context;

import javax.inject.Inject;

import speech.SpeechManager;

/**
 * Takes what the user says through the speech recogniser and hands the text to the screen.
 */
public class VoiceAssistantPresenter extends VoiceAssistantContract.Presenter {

    @Inject
    public VoiceAssistantPresenter() {
    }

    @Override
    public void attachView(Context context, VoiceAssistantContract.View view) {
        super.attachView(context, view);
        // The manager is initialised here, after the base class has attached the view, so it is
        // ready before the first press of the speak key.
        SpeechManager.getInstance().init(context);
    }

    @Override
    protected void startSpeech() {
        // A new listener is created for each press. Only the result and error callbacks do
        // anything, and volume, begin and end are ignored.
        SpeechManager.getInstance().startSpeech(new SpeechManager.SpeechListener() {
            @Override
            public void onVolumeChanged(int i, byte[] bytes) {
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onResult(String speech) {
                // Recognition can finish after the screen detached, so the result is dropped then
                // instead of reaching a dead view.
                if (isViewAttached()) {
                    getView().onSpeechResult(speech);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isViewAttached()) {
                    getView().onSpeechError(errorMsg);
                }
            }
        });
    }

    @Override
    protected void stopSpeech() {
        SpeechManager.getInstance().stopSpeech();
    }

    @Override
    protected void clear() {
        SpeechManager.getInstance().clear();
    }
}
