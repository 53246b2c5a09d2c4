/*
 * Callback with no arguments that closes the fragment's loading dialog and hands filePath to
 * moveToService, doing neither once the host activity is finishing.
 */
package livewallpaper.fragment;

import android.util.Log;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ApplyWallpaperAction extends Lambda<Unit> implements Function0<Unit> {
    public final LiveWallpaperFragment fragment;
    public final String filePath;

    @Override
    public final Unit invoke() {
        try {
            if (!this.fragment.requireActivity().isFinishing()) {
                this.fragment.dialogLoading.dismiss();
                this.fragment.moveToService(this.filePath);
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
