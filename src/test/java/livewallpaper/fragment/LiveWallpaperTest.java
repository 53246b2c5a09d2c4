/*
 * Tests the live wallpaper list in MainActivity and the VideoWallpaperService engine under
 * Robolectric. Screen tests build the activity, wait for the list to load, lay it out to reach
 * view holders and tap tiles. They then check the stored video path, started activities and
 * dialogs. A local HTTP server checks that NetworkUtils.downloadFile writes into
 * FileHelper.videoFolder and leaves nothing when the request fails. The engine test reads private
 * fields to check how playback is set up, how the ACTION_CHANGE_LIVE broadcast switches it and how
 * hiding releases it.
 */
package livewallpaper.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.sun.net.httpserver.HttpServer;
import com.tools.edge.lighting.ledlight.R;
import com.tools.edge.lighting.ledlight.models.PhotoModel;
import com.tools.edge.lighting.ledlight.service.live_wallpaper_service.VideoWallpaperService;
import com.tools.edge.lighting.ledlight.ui.component.main.MainActivity;
import com.tools.edge.lighting.ledlight.ui.component.preview.PreviewActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import databinding.ItemLiveWallpaperBinding;
import helper.FileHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import network.NetworkUtils;
import prefs.PrefsUtil;

/** The live wallpaper screen, as the main activity shows it, and the video wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private LiveWallpaperFragment fragment;

    @Before
    public void supportLiveWallpapers() {
        // Declares live wallpaper support on the Robolectric device before each test.
        shadowOf(app.getPackageManager()).setSystemFeature("android.software.live_wallpaper", true);
    }

    /**
     * Builds and sets up a new MainActivity, takes its fragment from flLiveWallpaper, and advances
     * the Robolectric clock in 10 ms steps, at most 200, until the adapter has items; an offline
     * list stays empty and simply runs out the loop.
     */
    private void showScreen() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment = (LiveWallpaperFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flLiveWallpaper);
        for (int i = 0; i < 200 && fragment.liveWallpaperAdapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
    }

    /**
     * View holders exist only after layout, so the list is measured 1000 wide and at most 2000
     * tall, then laid out before the lookup.
     */
    private RecyclerView.ViewHolder item(int position) {
        RecyclerView list = fragment.getBinding().getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Puts a three-byte file with the given name into the app's video folder; the screen tests use
     * only its presence and path.
     */
    private File cached(String name) throws Exception {
        File file = new File(FileHelper.videoFolder(app), name);
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        return file;
    }

    /**
     * Reads the stored wallpaper video path directly; null means no tap has stored one.
     */
    private String storedPath() {
        return PrefsUtil.shareUtil.prefs.getString("PATH_VIDEO_SHARE_PREFERENCE", null);
    }

    @Test
    public void listIsShownAndEachTileShowsWhenItsThumbnailLoadEnds() throws Exception {
        showScreen();
        assertEquals(3, fragment.liveWallpaperAdapter.getItemCount());
        ItemLiveWallpaperBinding first = (ItemLiveWallpaperBinding) ((ui.BaseBindingAdapter.BindingHolder) item(0)).binding;
        // Thumbnails load asynchronously, so the loop sleeps in real time and idles the looper,
        // for up to about five seconds, until the progress indicator hides.
        for (int i = 0; i < 500 && first.progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, first.progress.getVisibility());
        assertNotNull(first.image.getDrawable());
    }

    @Test
    public void offlineListAndTapShowTheNetworkDialog() {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        showScreen();
        // Offline, the list stays empty and the network dialog is shown as the screen opens.
        assertEquals(0, fragment.liveWallpaperAdapter.getItemCount());
        assertTrue(fragment.dialogNetwork.isShowing());

        fragment.dialogNetwork.dismiss();
        // An item is added by hand to reach the tap path, which must show the dialog again and
        // store no path.
        fragment.liveWallpaperAdapter.items.add(new PhotoModel(0, "live/waves.mp4", "", false));
        fragment.liveWallpaperAdapter.notifyDataSetChanged();
        item(0).itemView.performClick();
        assertTrue(fragment.dialogNetwork.isShowing());
        assertNull(storedPath());
    }

    @Test
    public void cachedVideoTapStoresItsPathAndOpensTheChooser() throws Exception {
        File video = cached("waves.mp4");
        showScreen();
        // waves.mp4 is already in the video folder, so the tap stores the local file path at once
        // and opens the chooser for VideoWallpaperService.
        item(0).itemView.performClick();

        assertEquals(video.getPath(), storedPath());
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, VideoWallpaperService.class), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void runningWallpaperIsReplacedAfterConfirming() throws Exception {
        File video = cached("fire.mp4");
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        // With VideoWallpaperService already running, a tap must ask before replacing it.
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, VideoWallpaperService.class));
        List<Intent> changes = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changes.add(intent);
            }
        }, new IntentFilter("ACTION_CHANGE_LIVE"));
        showScreen();
        item(1).itemView.performClick();
        assertNull(storedPath());

        // Confirming stores the cached path, sends exactly one ACTION_CHANGE_LIVE and opens the
        // preview for that video.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(video.getPath(), storedPath());
        assertEquals(1, changes.size());
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(video.getPath(), ((PhotoModel) preview.getSerializableExtra("INTENT_ITEM_PHOTO")).getPath());
    }

    @Test
    public void downloadLandsInTheVideoFolderAndAFailureLeavesNothing() throws Exception {
        // Binding to port 0 lets the system pick a free port, which is read back below. Only
        // /live/rain.mp4 is served, so the other request gets the server's 404.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/live/rain.mp4", exchange -> {
            byte[] body = "video".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        showScreen();
        List<String> results = new ArrayList<>();
        try {
            Function0<Unit> ok = () -> {
                results.add("ok");
                return Unit.INSTANCE;
            };
            Function0<Unit> fail = () -> {
                results.add("fail");
                return Unit.INSTANCE;
            };
            // The second argument is a file name placed in the video folder, as the assertions
            // below show.
            NetworkUtils.downloadFile(base + "/live/rain.mp4", "/rain.mp4", activity, ok, fail);
            NetworkUtils.downloadFile(base + "/live/missing.mp4", "/missing.mp4", activity, ok, fail);
            // Downloads finish asynchronously; the loop waits up to about five seconds for two
            // callback results.
            for (int i = 0; i < 500 && results.size() < 2; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // The server is stopped even when waiting fails, so its port is released.
            server.stop(0);
        }
        assertTrue(results.contains("ok") && results.contains("fail"));
        File folder = FileHelper.videoFolder(app);
        assertEquals("video", new String(Files.readAllBytes(new File(folder, "rain.mp4").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(folder, "missing.mp4").exists());
    }

    /**
     * getDeclaredField looks only in the object's own class, so the named field must be declared
     * there and not in a superclass.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void engineBuildsAMutedLoopingPlayerForTheStoredPath() throws Exception {
        PrefsUtil.shareUtil.setPathLiveWallpaper("/videos/waves.mp4");
        ConfigurationInfo gles3 = new ConfigurationInfo();
        // Android encodes OpenGL ES 3.0 as 0x30000 in reqGlEsVersion; with it the engine must pick
        // the GLES 3.0 renderer.
        gles3.reqGlEsVersion = 0x30000;
        shadowOf(app.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(gles3);
        WallpaperService.Engine engine = Robolectric.setupService(VideoWallpaperService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        // setupService leaves the engine unstarted, so its creation and surface callbacks are made
        // by hand before the renderer and player are read.
        engine.onSurfaceCreated(engine.getSurfaceHolder());

        assertTrue(field(engine, "renderer") instanceof renderer.Gles30VideoRenderer);
        ExoPlayer player = (ExoPlayer) field(engine, "player");
        // The wallpaper plays muted and repeats the whole item, using the path stored above.
        assertEquals(0f, player.getVolume(), 0f);
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
        assertEquals(Uri.fromFile(new File("/videos/waves.mp4")), player.getCurrentMediaItem().localConfiguration.uri);

        // A new path plus ACTION_CHANGE_LIVE makes the engine switch to a player for the new file.
        PrefsUtil.shareUtil.setPathLiveWallpaper("/videos/fire.mp4");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_CHANGE_LIVE"));
        shadowOf(Looper.getMainLooper()).idle();
        ExoPlayer next = (ExoPlayer) field(engine, "player");
        assertEquals(Uri.fromFile(new File("/videos/fire.mp4")), next.getCurrentMediaItem().localConfiguration.uri);

        // Hiding the wallpaper drops the player, leaving the field null.
        engine.onVisibilityChanged(false);
        assertNull(field(engine, "player"));
        engine.onDestroy();
    }
}
