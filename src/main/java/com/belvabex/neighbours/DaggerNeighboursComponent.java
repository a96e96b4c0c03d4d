/*
 * Supplies the neighbours fragments with their dependencies by implementing NeighboursComponent.
 * Each public inject overload forwards to a private helper, which builds a new presenter and
 * passes it, with the fragment, to MBaseFragment_MembersInjector.injectMPresenter. The component
 * holds no state between calls, so every injection builds fresh objects and two fragments never
 * share a presenter. Only the main fragment also receives a newly built SimpleInject.
 */
package com.belvabex.neighbours;

import com.belvabex.common.base.MBaseFragment_MembersInjector;
import com.belvabex.common.base.SimpleBigTitleFragment_MembersInjector;
import com.belvabex.common.base.SimpleInject;
import com.belvabex.neighbours.main.NeighborsMainPresenter;
import com.belvabex.neighbours.main.NeighboursMainFragment;
import com.belvabex.neighbours.main.group.NeighborsGroupPresenter;
import com.belvabex.neighbours.main.group.NeighboursGroupFragment;
import com.belvabex.neighbours.main.last.NeighborsPresenter;
import com.belvabex.neighbours.main.last.NeighboursLastFragment;
import com.belvabex.neighbours.main.talent.NeighborsTalentPresenter;
import com.belvabex.neighbours.main.talent.NeighboursTalentFragment;
import com.belvabex.neighbours.main.topic.fragment.NeighboursTopicFragment;
import com.belvabex.neighbours.main.topic.presenter.NeighborsTopicPresenter;

public final class DaggerNeighboursComponent implements NeighboursComponent {
    /**
     * Same as builder().build(); the two give equivalent components, since the builder carries no
     * settings.
     */
    public static NeighboursComponent create() {
        return builder().build();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The builder has no setters and a private constructor, so it can only be reached through
     * builder(), and build() needs nothing configured first.
     */
    public static final class Builder {
        private Builder() {
        }

        public NeighboursComponent build() {
            return new DaggerNeighboursComponent(this);
        }
    }

    /**
     * The builder argument is accepted but not read, because the component has no fields to fill.
     */
    private DaggerNeighboursComponent(Builder builder) {

    }

    @Override
    public void inject(NeighboursLastFragment instance) {
        injectNeighboursLastFragment(instance);
    }

    @Override
    public void inject(NeighboursMainFragment instance) {
        injectNeighboursMainFragment(instance);
    }

    @Override
    public void inject(NeighboursGroupFragment instance) {
        injectNeighboursGroupFragment(instance);
    }

    @Override
    public void inject(NeighboursTopicFragment instance) {
        injectNeighboursTopicFragment(instance);
    }

    @Override
    public void inject(NeighboursTalentFragment instance) {
        injectNeighboursTalentFragment(instance);
    }

    /**
     * Each helper returns the instance it was given, but every inject overload ignores that return
     * value.
     */
    private NeighboursLastFragment injectNeighboursLastFragment(NeighboursLastFragment instance) {
        MBaseFragment_MembersInjector.injectMPresenter(instance, new NeighborsPresenter());
        return instance;
    }

    /**
     * Two injector calls run here because NeighboursMainFragment receives both a presenter and a
     * SimpleInject, each newly created for this one fragment.
     */
    private NeighboursMainFragment injectNeighboursMainFragment(NeighboursMainFragment instance) {
        MBaseFragment_MembersInjector.injectMPresenter(instance, new NeighborsMainPresenter());
        SimpleBigTitleFragment_MembersInjector.injectSimpleInject(instance, new SimpleInject());
        return instance;
    }

    private NeighboursGroupFragment injectNeighboursGroupFragment(NeighboursGroupFragment instance) {
        MBaseFragment_MembersInjector.injectMPresenter(instance, new NeighborsGroupPresenter());
        return instance;
    }

    private NeighboursTopicFragment injectNeighboursTopicFragment(NeighboursTopicFragment instance) {
        MBaseFragment_MembersInjector.injectMPresenter(instance, new NeighborsTopicPresenter());
        return instance;
    }

    private NeighboursTalentFragment injectNeighboursTalentFragment(NeighboursTalentFragment instance) {
        MBaseFragment_MembersInjector.injectMPresenter(instance, new NeighborsTalentPresenter());
        return instance;
    }
}
