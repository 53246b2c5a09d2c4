package livewallpaper.fragment;

import android.app.Dialog;

import functions.Function0;
import lambdas.Lambda;
import runtime.Unit;

/**
 * Dismisses the dialog unless the activity is finishing. With no try block, requireActivity throws
 * IllegalStateException here if the fragment is detached.
 */
public final class DismissLoadingAction extends Lambda implements Function0<Unit> {
    public final LiveWallpaperFragment fragment;

    @Override
    public final Unit invoke() {
        if (!fragment.requireActivity().isFinishing()) {
            Dialog dialog = fragment.loadingDialog;
            dialog.dismiss();
        }
        return Unit.INSTANCE;
    }

    public DismissLoadingAction(LiveWallpaperFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

}
