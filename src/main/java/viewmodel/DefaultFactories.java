package viewmodel;

import java.util.Set;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * What a fragment's component hands its view model factory: the keys of the view models it
 * injects and the builder of their component.
 */
public final class DefaultFactories {
    private DefaultFactories() {
    }

    public interface FragmentEntryPoint {
        FactoryParts factoryParts();
    }

    public static final class FactoryParts {
        public final Set<String> keys;
        public final ViewModelComponentBuilder componentBuilder;

        public FactoryParts(Set<String> keys, ViewModelComponentBuilder componentBuilder) {
            this.keys = keys;
            this.componentBuilder = componentBuilder;
        }
    }
}
