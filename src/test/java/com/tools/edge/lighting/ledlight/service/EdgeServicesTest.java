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
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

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

    private int overlays() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews().size();
    }

    @Test
    public void overlayServiceShowsTheEdgeWhileItRuns() {
        ServiceController<OverlayEdgeService> service = Robolectric.buildService(OverlayEdgeService.class).create();
        assertTrue(OverlayEdgeService.Companion.isActive());
        assertEquals(1, overlays());

        service.destroy();
        assertFalse(OverlayEdgeService.Companion.isActive());
        assertEquals(0, overlays());
    }

    @Test
    public void incomingCallServiceShowsTheEdgeWhileACallRings() {
        ServiceController<ComingCallEdgeService> service = Robolectric.buildService(ComingCallEdgeService.class).create();
        assertTrue(ComingCallEdgeService.Companion.isActive());
        assertEquals(0, overlays());

        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, overlays());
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
        view.register();
        EdgeSettings settings = new EdgeSettings(0f, 0f, 20f, 5, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("INTENT_ACTION_UPDATE_ITEM_EDGE").putExtra("INTENT_ITEM_EDGE", settings));
        PrefsUtil.shareUtil.setListColor(Arrays.asList("#FF0000", "#FF0000"));
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("ACTION_UPDATE_LIST_COLOR"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(settings, view.getSettings());

        Bitmap bitmap = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        view.layout(0, 0, 100, 200);
        view.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(5, 100));
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(50, 100));
    }
}
