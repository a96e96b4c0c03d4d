/*
 * Builds the injector for PartyInfoListActivity. create() and builder().build() both yield an
 * instance, and inject() sets the activity's presenter field to a new PartyInfoPresenter. The
 * builder carries no settings, so the constructor ignores it.
 */
package com.belvabex.life.home.party;

import com.belvabex.common.base.MBaseActivity_MembersInjector;

public final class DaggerPartyInfoListActivity$$Component implements PartyInfoListActivity$$Component {
	private DaggerPartyInfoListActivity$$Component(Builder builder) {
	}

	public static Builder builder() {
		return new Builder();
	}

	public static PartyInfoListActivity$$Component create() {
		return new Builder().build();
	}

	@Override
	public void inject(PartyInfoListActivity activity) {
		injectPartyInfoListActivity(activity);
	}

	private PartyInfoListActivity injectPartyInfoListActivity(PartyInfoListActivity instance) {
		// Each inject call makes a fresh presenter, and no instance is kept between calls.
		MBaseActivity_MembersInjector.injectMPresenter(instance, new PartyInfoPresenter());
		return instance;
	}

	public static final class Builder {
		private Builder() {
		}

		public PartyInfoListActivity$$Component build() {
			return new DaggerPartyInfoListActivity$$Component(Builder.this);
		}
	}
}
