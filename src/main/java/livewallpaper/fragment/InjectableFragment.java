/*
 * Base fragment that hands out a context wrapper for dependency injection, builds a single
 * FragmentComponentManager on first use, and injects the fragment once on its first attach. Both
 * onAttach overloads create the wrapper before injecting, and the injected flag stops a second
 * attach from injecting again. getContext and onGetLayoutInflater hand out the wrapper in place of
 * the plain context, so views inflated through it carry the wrapper. ViewModels are built by a
 * HiltViewModelFactory that combines the default factory with keys and a component builder taken
 * from an entry point.
 */
package livewallpaper.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import ui.BaseBindingFragment;
import viewmodel.DefaultFactories;

public abstract class InjectableFragment<VB extends ViewDataBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Built once by ensureContextWrapper and reused afterwards; onAttach checks that it still
     * wraps the same Activity.
     */
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    public boolean contextReady;
    /**
     * volatile, so the unlocked null test in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the inject call, so a second attach skips injection even if the first inject call
     * threw.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the locked second test stops two threads from each creating a
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory baseFactory = super.getDefaultViewModelProviderFactory();
        DefaultFactories.FactoryParts factory = EntryPoints.get(this, DefaultFactories.FragmentEntryPoint.class)
                .factoryParts();
        return new HiltViewModelFactory(
                factory.keys, baseFactory, factory.componentBuilder);
    }

    public final void ensureContextWrapper() {
        if (fragmentContextWrapper == null) {
            fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper)
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextReady holds whether the context fix is disabled; getContext relies on it to
            // decide whether to return null when the base context is gone.
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context wrappedContext = fragmentContextWrapper;
        boolean sameContext;
        if (wrappedContext != null) {
            // Unwrap down to the Activity the wrapper was created for.
            while (wrappedContext instanceof ContextWrapper && !(wrappedContext instanceof Activity)) {
                wrappedContext = ((ContextWrapper) wrappedContext).getBaseContext();
            }
            // Unwrapping stops at the first Activity. A wrapper made for an earlier Activity fails
            // this check, while the first attach, with no wrapper yet, always passes.
            sameContext = wrappedContext == activity;
        } else {
            sameContext = true;
        }
        Preconditions.checkState(
                sameContext,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with the wrapper makes views inflated by this fragment get the injection-aware
        // context in place of the plain Activity.
        return layoutInflater.cloneInContext
                (FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject();
        }
    }
    @Override
    public final Context getContext() {
        // With the fix in effect, a fragment with no base context reports null. With it disabled,
        // the existing wrapper is returned even after detach.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContextWrapper();
        return fragmentContextWrapper;
    }
}
