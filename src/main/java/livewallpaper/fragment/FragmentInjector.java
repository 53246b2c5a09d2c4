package livewallpaper.fragment;

/** The fragment component's injection into its fragment. */
public interface FragmentInjector {
    void inject();
}
