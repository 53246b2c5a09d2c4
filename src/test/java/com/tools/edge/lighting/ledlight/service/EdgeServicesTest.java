/*
 * Runs Robolectric tests of three edge-lighting surfaces: the overlay and incoming-call services,
 * the EdgeLightingView that draws the coloured border, and the EdgeLightingService wallpaper
 * engine. Services are driven through ServiceController, and their effect is measured by counting
 * the views that the shadow window manager holds. The view tests feed settings and colours in one
 * of two ways: by local broadcast to a registered view, or by writing JSON into
 * PrefsUtil.shareUtil before the view is built. They then render into a 100x200 bitmap and sample
 * pixels. The wallpaper test records a one-colour PNG as the chosen photo and polls the engine
 * until that colour appears.
 */
package com.tools.edge.lighting.ledlight.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.tools.edge.lighting.ledlight.models.PhotoModel;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import customview.EdgeLightingView;
import model.EdgeSettings;
import prefs.PrefsUtil;

@RunWith(RobolectricTestRunner.class)
public class EdgeServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Counts the views currently added through the application's WindowManager, as recorded by
     * Robolectric's shadow; each edge overlay shown adds one.
     */
    private int overlays() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews().size();
    }

    @Test
    public void overlayServiceShowsTheEdgeWhileItRuns() {
        // Only onCreate has run here, so the overlay is expected to be attached during creation.
        ServiceController<OverlayEdgeService> service = Robolectric.buildService(OverlayEdgeService.class).create();
        assertTrue(OverlayEdgeService.Companion.isActive());
        assertEquals(1, overlays());

        // Destroying must both clear the static active flag and remove the window view, leaving
        // zero overlays.
        service.destroy();
        assertFalse(OverlayEdgeService.Companion.isActive());
        assertEquals(0, overlays());
    }

    @Test
    public void incomingCallServiceShowsTheEdgeWhileACallRings() {
        ServiceController<ComingCallEdgeService> service = Robolectric.buildService(ComingCallEdgeService.class).create();
        assertTrue(ComingCallEdgeService.Companion.isActive());
        // Being active is not enough here: no overlay exists until a ringing phone state arrives.
        assertEquals(0, overlays());

        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        // Robolectric posts broadcasts for dynamic receivers to the main looper, so it is idled
        // before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, overlays());
        // The IDLE phone state is what removes the overlay again.
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, overlays());
        service.destroy();
        assertFalse(ComingCallEdgeService.Companion.isActive());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void edgeViewDrawsTheSavedEdgeAndFollowsBroadcasts() {
        EdgeLightingView view = new EdgeLightingView(app);
        // The test relies on register() for the view to receive the two local broadcasts sent
        // below.
        view.register();
        EdgeSettings settings = new EdgeSettings(0f, 0f, 20f, 5, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("INTENT_ACTION_UPDATE_ITEM_EDGE").putExtra("INTENT_ITEM_EDGE", settings));
        // The colour intent carries no extras, so the list is stored in preferences before
        // ACTION_UPDATE_LIST_COLOR is sent.
        PrefsUtil.shareUtil.setListColor(Arrays.asList("#FF0000", "#FF0000"));
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_UPDATE_LIST_COLOR"));
        // LocalBroadcastManager delivers through the main looper, so nothing reaches the view
        // until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings, view.getSettings());

        Bitmap bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        // Layout gives the view its 100x200 size; a view that was never laid out has zero width
        // and height.
        view.layout(0, 0, 100, 200);
        view.draw(new Canvas(bitmap));
        // x=5 lies inside the red band along the left side, while the centre at x=50 must stay
        // unpainted, so only the edge band is drawn.
        assertEquals(Color.RED, bitmap.getPixel(5, 100));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 100));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void edgeViewDrawsTheNotchIntoTheTopEdge() {
        EdgeSettings notch = new EdgeSettings(0f, 0f, 6f, 5, 60f, 40f, 40f, 5f, 5f, 0f, 0f, 0f);
        // Saved before the view is constructed, so the view must take its initial settings from
        // preferences.
        PrefsUtil.shareUtil.prefs.edit().putString(PrefsUtil.shareUtil.keyEdgeSettings, new Gson().toJson(notch)).apply();
        Bitmap bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        EdgeLightingView view = new EdgeLightingView(app);
        view.layout(0, 0, 100, 200);
        view.draw(new Canvas(bitmap));
        // A point 43 px down the centre column is coloured while y=3 stays clear, so the notch
        // outline dips into the screen instead of running along the very top.
        assertNotEquals(Color.TRANSPARENT, bitmap.getPixel(50, 43));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 3));
    }

    /**
     * Reads the engine's private photo bitmap by reflection and checks its top-left pixel. It
     * polls up to 500 times with 10 ms real sleeps (about five seconds), idling the main looper
     * between tries so asynchronously loaded results can land; false means no match ever appeared.
     */
    private static boolean showsPhoto(WallpaperService.Engine engine, int color) throws Exception {
        Field field = engine.getClass().getDeclaredField("photo");
        field.setAccessible(true);
        for (int i = 0; i < 500; i++) {
            Bitmap photo = (Bitmap) field.get(engine);
            if (photo != null && photo.getPixel(0, 0) == color) return true;
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    /**
     * Writes a 4x4 PNG filled with one colour to a temp file and records it as the chosen photo,
     * so pixel (0,0) tells which photo an engine has loaded.
     */
    private static void savePhoto(int color) throws Exception {
        File file = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PhotoModel photo = new PhotoModel(1, file.getPath(), "", false);
        PrefsUtil.shareUtil.prefs.edit().putString(PrefsUtil.shareUtil.keyPhoto, new Gson().toJson(photo)).apply();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void edgeWallpaperLoadsTheNewPhotoWhenOneIsChosen() throws Exception {
        savePhoto(Color.RED);
        // setupService only creates the service; the engine it returns is not started, so onCreate
        // is called by hand with the engine's own surface holder.
        WallpaperService.Engine engine = Robolectric.setupService(EdgeLightingService.class).onCreateEngine();
        engine.onCreate(engine.getSurfaceHolder());
        assertTrue(showsPhoto(engine, Color.RED));

        savePhoto(Color.GREEN);
        // The preference already names the green photo; this broadcast is what makes the engine
        // reload it.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("UPDATE_ALL_UI_VIEW_EDGE"));
        assertTrue(showsPhoto(engine, Color.GREEN));
        engine.onDestroy();
    }
}
