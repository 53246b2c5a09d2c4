/*
 * Drives the real MainActivity in Robolectric and checks the edge lighting fragment end to end:
 * sliders, palettes, border icons, wallpaper photos, ad callbacks and the three edge modes.
 * Results are read from three places: PrefsUtil.shareUtil preferences, the local broadcasts
 * recorded by a receiver set up before each test, and the activities, services and dialogs
 * captured by Robolectric's shadows. Restoring state is tested by calling start() again, which
 * builds a fresh activity that must read everything back from preferences. Helpers and tests idle
 * or poll the main looper, because broadcasts, list loading and wallpaper work complete
 * asynchronously.
 */
package edge.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tools.edge.lighting.ledlight.R;
import com.tools.edge.lighting.ledlight.app.GlobalApp;
import com.tools.edge.lighting.ledlight.models.PhotoModel;
import com.tools.edge.lighting.ledlight.service.ComingCallEdgeService;
import com.tools.edge.lighting.ledlight.service.EdgeLightingService;
import com.tools.edge.lighting.ledlight.service.OverlayEdgeService;
import com.tools.edge.lighting.ledlight.ui.component.main.MainActivity;
import com.tools.edge.lighting.ledlight.ui.component.preview.PreviewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWallpaperManager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import admanager.AdCallback;
import ads.AdConfig;

import app.icons.ColorPalette;
import customview.ViewMainEdgeLighting;
import databinding.SettingsBinding;
import model.EdgeSettings;
import model.IconItem;
import prefs.ColorPrefs;
import prefs.PrefsUtil;

/** The edge lighting screen, as the main activity shows it. */
@RunWith(RobolectricTestRunner.class)
public class EdgeFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every local broadcast for the four watched actions, in arrival order, for the whole
     * test, including those from screens built by later start() calls.
     */
    private final List<Intent> broadcasts = new ArrayList<>();
    private MainActivity activity;
    private EdgeFragment fragment;
    private ColorPrefs prefs;

    @Before
    public void showEdgeScreen() {
        // Overlay permission is granted by default so overlay tests reach the service; one test
        // revokes it.
        ShadowSettings.setCanDrawOverlays(true);
        fragment = start();
        prefs = PrefsUtil.shareUtil;
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{"INTENT_ACTION_UPDATE_ITEM_EDGE", "ACTION_UPDATE_LIST_COLOR",
                "ACTION_UPDATE_BORDER_ICON", "UPDATE_ALL_UI_VIEW_EDGE"}) {
            filter.addAction(action);
        }
        // LocalBroadcastManager matches receivers when a broadcast is sent, so anything sent while
        // the first screen loaded is not recorded.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, filter);
    }

    /**
     * Builds and fully sets up a new MainActivity on each call and returns its edge fragment from
     * the flEdge container. The activity field is overwritten but the fragment field is not, so
     * binding() keeps pointing at the first screen.
     */
    private EdgeFragment start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (EdgeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.flEdge);
    }

    private SettingsBinding binding() {
        return (SettingsBinding) fragment.getBinding();
    }

    /**
     * Idles the main looper first, since LocalBroadcastManager delivers on it, then returns the
     * earliest recorded intent with that action, or null if none arrived.
     */
    private Intent broadcast(String action) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent intent : broadcasts) {
            if (intent.getAction().equals(action)) {
                return intent;
            }
        }
        return null;
    }

    /**
     * setProgress alone reports a change with fromUser false, so the listener is also called
     * directly with fromUser true and then told tracking stopped, as a user drag would do.
     */
    private static void slide(SeekBar bar, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        bar.setProgress(progress);
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }

    /**
     * RecyclerView creates view holders only during layout, so the list is measured 1000 px wide
     * and at most 1000 tall and laid out first; a position outside that area still gives null.
     */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Presses OK in whichever dialog opened last; the caller must already have made that dialog
     * appear.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
    }

    /**
     * Pops the next recorded startActivity intent, so each call consumes one and returns null once
     * none remain.
     */
    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void slidersUpdateBroadcastSaveAndComeBack() {
        ViewMainEdgeLighting sliders = fragment.viewMainEdgeLighting;
        // A width slider value of 30 is sent as an edge width of 15, half the slider value.
        slide(sliders.getViewEdgeWith().getHorizontalSeekbar(), 30);
        slide(sliders.getViewEditSpeed().getHorizontalSeekbar(), 25);
        slide(sliders.getViewEditTopRadius().getHorizontalSeekbar(), 70);

        EdgeSettings sent = (EdgeSettings) broadcast("INTENT_ACTION_UPDATE_ITEM_EDGE").getSerializableExtra("INTENT_ITEM_EDGE");
        assertEquals(15f, sent.getEdgeWidth(), 0f);
        // The top radius is a percentage of a seventh of the screen width: with a width of 1400,
        // 200 * 70 / 100 gives 140.
        assertEquals(GlobalApp.screenWidth / 7f * 70 / 100f, prefs.loadSettings().getTopRadius(), 0.001f);

        ViewMainEdgeLighting restored = start().viewMainEdgeLighting;
        assertEquals(30, restored.getViewEdgeWith().getHorizontalSeekbar().getProgress());
        // Speed comes back as 20 although 25 was slid, so the saved speed does not map back to the
        // same slider position.
        assertEquals(20, restored.getViewEditSpeed().getHorizontalSeekbar().getProgress());
    }

    @Test
    public void savedPositionsComeBackWholeWithAllFiveNotchBorders() {
        // The width is static and set before start() so the new screen uses it. 1233 is not a
        // multiple of 7, so the stored values are fractional (1233 / 7 * 75 / 100 is about 132.1),
        // yet converting back must still give exactly 75 and 50.
        GlobalApp.screenWidth = 1233;
        ViewMainEdgeLighting sliders = start().viewMainEdgeLighting;
        slide(sliders.getViewEditTopRadius().getHorizontalSeekbar(), 75);
        slide(sliders.getSettingScreenBorder().getView2().getHorizontalSeekbar(), 50);

        ViewMainEdgeLighting restored = start().viewMainEdgeLighting;
        assertEquals(75, restored.getViewEditTopRadius().getHorizontalSeekbar().getProgress());
        assertEquals(50, restored.getSettingScreenBorder().getView2().getHorizontalSeekbar().getProgress());
    }

    @Test
    public void slowSpeedAndZeroWidthAreIgnored() {
        ViewMainEdgeLighting sliders = fragment.viewMainEdgeLighting;
        EdgeSettings before = new EdgeSettings();
        // These are called directly, bypassing slide(); speed 9 and width 0 must change nothing
        // and send no broadcast.
        fragment.onProgressChanged(sliders.getViewEditSpeed().getHorizontalSeekbar(), 9);
        fragment.onProgressChanged(sliders.getViewEdgeWith().getHorizontalSeekbar(), 0);

        assertEquals(before, fragment.getEdgeSettings());
        assertNull(broadcast("INTENT_ACTION_UPDATE_ITEM_EDGE"));
    }

    @Test
    public void notchBordersFollowPositionViewBorder() {
        ViewMainEdgeLighting sliders = fragment.viewMainEdgeLighting;
        View border1 = sliders.getSettingScreenBorder().getView1().getHorizontalSeekbar();
        float width = GlobalApp.screenWidth;
        // The selected border position picks both the scale and the field. Position 1 uses half
        // the width and position 4 a third, both into border1, while position 3 writes border1Alt
        // from two thirds. With a width of 1200 at 50, that gives 300, 200 and 400.
        sliders.setPositionViewBorder(1);
        fragment.onProgressChanged(border1, 50);
        assertEquals(width / 2f * 50 / 100, fragment.getEdgeSettings().getBorder1(), 0.001f);
        sliders.setPositionViewBorder(4);
        fragment.onProgressChanged(border1, 50);
        assertEquals(width / 3f * 50 / 100, fragment.getEdgeSettings().getBorder1(), 0.001f);
        sliders.setPositionViewBorder(3);
        fragment.onProgressChanged(border1, 50);
        assertEquals(50 * (width * 2f / 3f) / 100, fragment.getEdgeSettings().getBorder1Alt(), 0.001f);
    }

    @Test
    public void paletteChoiceStoresItsColoursAndBroadcasts() {
        // Choosing the two-colour palette relabels the picker and swaps its list to
        // colorAdapterCustom, whose items the following clicks hit.
        fragment.popupWindow.getContentView().findViewById(R.id.tv_2_color).performClick();
        assertEquals("2 colors  ", binding().viewPickColor.tvColorType.getText().toString());
        assertSame(fragment.colorAdapterCustom, binding().viewPickColor.recyclerViewColor.getAdapter());

        item(binding().viewPickColor.recyclerViewColor, 1).performClick();
        // Tapping an item stores exactly that palette entry as the colour list and announces it
        // with ACTION_UPDATE_LIST_COLOR.
        assertEquals(Arrays.asList(ColorPalette.twoColors.get(1)), Arrays.asList(prefs.getListColor()));
        assertNotNull(broadcast("ACTION_UPDATE_LIST_COLOR"));

        // After switching to single colours, position 2 means oneColors entry 2, which replaces
        // the previous list.
        fragment.popupWindow.getContentView().findViewById(R.id.tv_1_color).performClick();
        item(binding().viewPickColor.recyclerViewColor, 2).performClick();
        assertEquals(Arrays.asList(ColorPalette.oneColors.get(2)), Arrays.asList(prefs.getListColor()));
    }

    @Test
    public void customColoursArePickedIntoTheirSlotAndSaved() {
        fragment.popupWindow.getContentView().findViewById(R.id.tv_custom).performClick();
        assertEquals(View.VISIBLE, binding().viewPickColor.viewColorCustom.getVisibility());

        // btnColor2 opens a colour picker; accepting it unchanged writes #FFFFFFFF into slot 2 of
        // the shared ColorPalette.listColor once the looper runs.
        binding().viewPickColor.btnColor2.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("#FFFFFFFF", ColorPalette.listColor.get(2));

        binding().viewPickColor.btnColor4.performClick();
        // After the btnColor4 click, preferences hold the whole shared list, including the new
        // slot 2.
        assertEquals(ColorPalette.listColor, Arrays.asList(prefs.getListColor()));
        assertNotNull(broadcast("ACTION_UPDATE_LIST_COLOR"));
    }

    @Test
    public void borderIconChoiceIsStoredAndBroadcast() {
        // Position 2 is the square icon; the choice is saved as JSON under keyBorderIcon, flagged
        // with IS_SELECT_BORDER_ICON, and sent as an equal IconItem extra.
        item(binding().viewIconEdge.rvIconEdge, 2).performClick();

        IconItem chosen = new Gson().fromJson(prefs.prefs.getString(prefs.keyBorderIcon, null), IconItem.class);
        assertEquals(R.drawable.icon_square, chosen.getRes());
        assertTrue(prefs.getBoolean("IS_SELECT_BORDER_ICON"));
        assertEquals(chosen, broadcast("ACTION_UPDATE_BORDER_ICON").getSerializableExtra("INTENT_ITEM_ICON"));
    }

    @Test
    public void noBorderIconComesBackSelected() {
        item(binding().viewIconEdge.rvIconEdge, 2).performClick();
        // Position 0 is the no-icon entry; a fresh screen must select it again rather than the
        // earlier square.
        item(binding().viewIconEdge.rvIconEdge, 0).performClick();
        assertEquals(0, start().iconEdgeAdapter.getSelectedPosition());
    }

    @Test
    public void photoTapStartsTheWallpaperOrAsksWhileItRuns() {
        RecyclerView photos = binding().viewWallpaper.rvWallpaper;
        // The photo list fills asynchronously, so up to 200 steps of 10 ms of Robolectric clock
        // time are allowed before three items are required.
        for (int i = 0; i < 200 && fragment.wallpaperAdapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        assertEquals(3, fragment.wallpaperAdapter.getItemCount());

        // No edge wallpaper is running yet, so the tap stores the photo and opens the live
        // wallpaper chooser for EdgeLightingService.
        item(photos, 0).performClick();
        Intent chooser = nextActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.getAction());
        assertEquals(new ComponentName(app, EdgeLightingService.class), chooser.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        assertEquals("photos/aurora.jpg", new Gson().fromJson(prefs.prefs.getString(prefs.keyPhoto, null), PhotoModel.class).getPath());

        runEdgeWallpaper();
        // Once EdgeLightingService is the running wallpaper, a tap asks first; confirming opens
        // the preview with the new photo and sends UPDATE_ALL_UI_VIEW_EDGE.
        item(photos, 1).performClick();
        confirm();
        Intent preview = nextActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("photos/neon_city.jpg", ((PhotoModel) preview.getSerializableExtra("INTENT_ITEM_PHOTO")).getPath());
        assertNotNull(broadcast("UPDATE_ALL_UI_VIEW_EDGE"));
    }

    @Test
    public void anAdThatShowsAndClosesOpensThePreviewOrTheChooserOnce() {
        // While its ad is shown, each callback must start nothing; on dismissal it starts one
        // activity, and the third nextActivity() call shows there is no second start.
        for (AdCallback ad : new AdCallback[]{new PhotoAdCallback(fragment, new PhotoModel(1, "photos/aurora.jpg", "", false)), new WallpaperAdCallback(fragment)}) {
            ad.onAdShown();
            assertNull(nextActivity());
            ad.onAdDismissed();
            assertNotNull(nextActivity());
            assertNull(nextActivity());
        }
    }

    @Test
    public void offlinePhotoTapOnlyShowsTheNetworkDialog() {
        // A null active network makes the device offline before the photos load.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        for (int i = 0; i < 200 && fragment.wallpaperAdapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        // Offline, the tap only shows the no_network dialog: no activity starts and no photo is
        // saved.
        item(binding().viewWallpaper.rvWallpaper, 0).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.no_network), ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        assertNull(nextActivity());
        assertNull(prefs.prefs.getString(prefs.keyPhoto, null));
    }

    @Test
    public void overlayModeStartsItsServiceAndTogglesOff() {
        // The first click starts OverlayEdgeService and records the overlay mode; a second click
        // on the same row stops it and clears the flag.
        binding().lOverLay.performClick();
        assertEquals(OverlayEdgeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(prefs.getBoolean("TYPE_EDGE_LIGHT_OVERLAY"));
        assertTrue(fragment.isAnyEdgeModeActive());

        binding().lOverLay.performClick();
        assertEquals(OverlayEdgeService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.getBoolean("TYPE_EDGE_LIGHT_OVERLAY"));
    }

    @Test
    public void overlayWithoutPermissionLeadsToItsSetting() {
        // Without overlay permission a dialog appears, and confirming leads to the system overlay
        // permission setting instead of starting the service.
        ShadowSettings.setCanDrawOverlays(false);
        binding().lOverLay.performClick();
        confirm();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, nextActivity().getAction());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void anotherActiveModeIsReplacedOnlyAfterConfirming() {
        // Incoming-call mode is marked on so that choosing another mode hits the replace dialog;
        // nothing starts until it is confirmed.
        PrefsUtil.enableEdgeType(app, "TYPE_EDGE_LIGHT_ON_COMING_CALL");
        binding().lEdgeWallpaper.performClick();
        assertNull(nextActivity());

        confirm();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, nextActivity().getAction());
        assertTrue(prefs.getBoolean("TYPE_EDGE_LIGHT_WALLPAPER"));
        assertFalse(prefs.getBoolean("TYPE_EDGE_LIGHT_ON_COMING_CALL"));

        // The same rule holds for the overlay mode: no service starts until the dialog is
        // confirmed.
        PrefsUtil.enableEdgeType(app, "TYPE_EDGE_LIGHT_ON_COMING_CALL");
        binding().lOverLay.performClick();
        assertNull(shadowOf(app).getNextStartedService());
        confirm();
        assertEquals(OverlayEdgeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(prefs.getBoolean("TYPE_EDGE_LIGHT_OVERLAY"));
    }

    @Test
    public void incomingCallModeAsksForThePhonePermissionFirst() {
        // Without the two phone permissions, the click only requests them from the activity; after
        // they are granted, the same click starts ComingCallEdgeService.
        binding().lOnComingCall.performClick();
        assertNull(shadowOf(app).getNextStartedService());
        assertArrayEquals(new String[]{"android.permission.READ_PHONE_STATE", "android.permission.PROCESS_OUTGOING_CALLS"},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.PROCESS_OUTGOING_CALLS");
        binding().lOnComingCall.performClick();
        assertEquals(ComingCallEdgeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(prefs.getBoolean("TYPE_EDGE_LIGHT_ON_COMING_CALL"));
    }

    /**
     * setWallpaperComponent needs SET_WALLPAPER_COMPONENT, so it is granted first; afterwards
     * WallpaperManager reports EdgeLightingService as the running live wallpaper.
     */
    private void runEdgeWallpaper() {
        shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, EdgeLightingService.class));
    }

    @Test
    public void turningTheWallpaperModeOffSetsThePhotoAsWallpaper() throws Exception {
        // A real PNG is saved as the chosen photo so that turning the mode off has an image to
        // set.
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        prefs.prefs.edit().putString(prefs.keyPhoto, new Gson().toJson(new PhotoModel(1, photo.getPath(), "", false))).apply();
        PrefsUtil.enableEdgeType(app, "TYPE_EDGE_LIGHT_WALLPAPER");
        runEdgeWallpaper();

        binding().lEdgeWallpaper.performClick();
        assertFalse(prefs.getBoolean("TYPE_EDGE_LIGHT_WALLPAPER"));
        ShadowWallpaperManager wallpaper = shadowOf(WallpaperManager.getInstance(app));
        // The system wallpaper is set asynchronously, so the test polls up to 500 times with 10 ms
        // real sleeps, idling the looper each time.
        for (int i = 0; i < 500 && wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    public void resumeAsksForARatingWhileTheWallpaperRuns() {
        // AdConfig is static: its remote config defaults and isReady are set so the rating path
        // can run, and isReady is reset at the end.
        AdConfig.remoteConfig = FirebaseRemoteConfig.getInstance();
        AdConfig.remoteConfig.setDefaultsAsync(AdConfig.defaults);
        AdConfig.isReady = true;
        runEdgeWallpaper();
        // A new screen created while the edge wallpaper runs shows a dialog; confirming it records
        // IS_RATED.
        start();
        confirm();
        assertTrue(prefs.getBoolean("IS_RATED"));
        AdConfig.isReady = false;
    }
}
