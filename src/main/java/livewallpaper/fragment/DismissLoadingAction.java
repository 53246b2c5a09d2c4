/*
 * Callback that closes the fragment's loading dialog unless the host activity is finishing. It
 * catches nothing, so a detached fragment makes requireActivity throw.
 */
package livewallpaper.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DismissLoadingAction extends Lambda<Unit> implements Function0<Unit> {
    public final LiveWallpaperFragment fragment;

    @Override
    public final Unit invoke() {
        if (!fragment.requireActivity().isFinishing()) {
            fragment.dialogLoading.dismiss();
        }
        return Unit.INSTANCE;
    }

    public DismissLoadingAction(LiveWallpaperFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
