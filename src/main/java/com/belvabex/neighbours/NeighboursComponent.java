/*
 * Declares one members-injection method per neighbour fragment. No modules are listed, so every
 * dependency those fragments request must have an @Inject constructor.
 */
package com.belvabex.neighbours;

import com.belvabex.neighbours.main.NeighboursMainFragment;
import com.belvabex.neighbours.main.group.NeighboursGroupFragment;
import com.belvabex.neighbours.main.last.NeighboursLastFragment;
import com.belvabex.neighbours.main.talent.NeighboursTalentFragment;
import com.belvabex.neighbours.main.topic.fragment.NeighboursTopicFragment;

import dagger.Component;

/**
 * Injects the presenters of the neighbour screen and its tabs; the implementation is
 * DaggerNeighboursComponent.
 */
@Component
public interface NeighboursComponent {
    void inject(NeighboursLastFragment fragment);

    void inject(NeighboursMainFragment fragment);

    void inject(NeighboursGroupFragment fragment);

    void inject(NeighboursTopicFragment fragment);

    void inject(NeighboursTalentFragment fragment);
}
