package livewallpaper.fragment;

import android.app.Dialog;
import android.util.Log;

import functions.Function0;
import lambdas.Lambda;
import runtime.Unit;

/**
 * Runs only while the activity is not finishing. Any exception is caught and only logged,
 * including requireActivity throwing for a detached fragment.
 */
public final class ApplyWallpaperAction extends Lambda implements Function0<Unit> {
    public final LiveWallpaperFragment fragment;
    public final String filePath;

    @Override
    public final Unit invoke() {
        try {
            if (!this.fragment.requireActivity().isFinishing()) {
                Dialog dialog = this.fragment.loadingDialog;
                dialog.dismiss();
                String path = this.filePath;
                this.fragment.moveToService(path);
            }
        } catch (Exception ignored) {
            Log.d("!!!!!", "downloadAndApplyLiveWallpaper: ");
        }
        return Unit.INSTANCE;
    }

    public ApplyWallpaperAction(LiveWallpaperFragment fragment, String filePath) {
        super(0);
        this.fragment = fragment;
        this.filePath = filePath;
    }

}
