/*
 * Dagger-style component whose inject sets a VoiceAssistantActivity's presenter through
 * MBaseActivity_MembersInjector; the Builder takes no modules, so create() and builder().build()
 * give the same kind of component.
 */
package com.belvabex.xflc.voice;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

public final class DaggerVoiceAssistantActivity$$Component implements VoiceAssistantActivity$$Component {
  private DaggerVoiceAssistantActivity$$Component(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static VoiceAssistantActivity$$Component create() {
    return builder().build();
  }

  @Override
  public void inject(VoiceAssistantActivity activity) {
    injectVoiceAssistantActivity(activity);
  }

  private VoiceAssistantActivity injectVoiceAssistantActivity(VoiceAssistantActivity instance) {
    // Each inject call creates a new VoiceAssistantPresenter, so activities do not share one.
    MBaseActivity_MembersInjector.injectMPresenter(instance, new VoiceAssistantPresenter());
    return instance;
  }

  public static final class Builder {
    private Builder() {
    }

    public VoiceAssistantActivity$$Component build() {
      return new DaggerVoiceAssistantActivity$$Component(this);
    }
  }
}
