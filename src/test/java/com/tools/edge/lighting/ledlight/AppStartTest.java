/*
 * Robolectric tests that walk the app's screens: each builds an activity, takes the next started
 * Intent from its shadow and builds the screen that Intent names. Ad behaviour is checked through
 * the log lines the ad code writes, gathered by logs().
 */
package com.tools.edge.lighting.ledlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.tools.edge.lighting.ledlight.models.PhotoModel;
import com.tools.edge.lighting.ledlight.ui.component.language.LanguageActivity;
import com.tools.edge.lighting.ledlight.ui.component.main.MainActivity;
import com.tools.edge.lighting.ledlight.ui.component.preview.PreviewActivity;
import com.tools.edge.lighting.ledlight.ui.component.setting.SettingActivity;
import com.tools.edge.lighting.ledlight.ui.component.splash.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import admobads.AdmobManager;
import ads.AdConfig;
import ads.AdState;
import databinding.ActivityLanguageBinding;
import databinding.ActivityMainBinding;
import databinding.ActivityPreviewBinding;
import databinding.ActivitySettingBinding;
import prefs.PrefsUtil;

/**
 * The app's start, as README's command runs it: splash, language, main screen, each printed.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void freshStart() {
        // Static fields keep their values between tests in the same run, so each test begins as a
        // first launch with no ad config ready and no preloaded native ads.
        AdConfig.isReady = false;
        AdState.nativeLanguage = null;
        AdState.nativeOnBoarding = null;
        AdmobManager.getInstance().isTimeout = false;
        ShadowLog.clear();
    }

    @After
    public void restoreDefaults() {
        // One test sets this to false; putting true back keeps later tests on the usual splash
        // flow.
        AdConfig.defaults.put("inter_splash_image", true);
    }

    private static <T extends Activity> T show(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before any click.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Screen: " + type.getSimpleName());
        return activity;
    }

    /** Starts the splash and lets its whole flow run, 30 s of it; returns the screens it opened. */
    private static Intent runSplash() {
        show(SplashActivity.class, null);
        // Thirty seconds of main looper time lets every delayed step of the splash, including any
        // ad wait, run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LanguageActivity.class.getName(), next.getComponent().getClassName());
        // getNextStartedActivity removes the Intent it returns, so a second non-null result would
        // mean the splash opened the language screen twice.
        assertNull("the language screen opens once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        return next;
    }

    private static String logs() {
        // Joined into one string so a contains check sees every message logged so far.
        return ShadowLog.getLogs().stream().map(log -> log.msg).collect(Collectors.joining("\n"));
    }

    @Test
    public void theStartReachesTheMainScreen() {
        Intent language = runSplash();
        LanguageActivity languageActivity = show(LanguageActivity.class, language);
        ((ActivityLanguageBinding) languageActivity.binding).getBtnNext().performClick();

        Intent main = shadowOf(languageActivity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        show(MainActivity.class, main);
        // By the time the main screen is up, the first-ads flag has been recorded, which switches
        // later starts to the second ad units.
        assertTrue(PrefsUtil.shareUtil.getBoolean("IS_FIRST_SHOW_ADS"));
    }

    @Test
    public void firstStartUsesTheFirstUnitsAndLaterStartsTheSecond() {
        runSplash();
        assertTrue(logs().contains("loadNativeLanguage: YOUR_NATIVE_LANGUAGE_AD_UNIT_ID"));
        assertTrue(logs().contains("loadSplashInterstitialAds"));

        ShadowLog.clear();
        // Setting the flag the main screen records makes this splash run behave as a later start.
        PrefsUtil.shareUtil.putBoolean("IS_FIRST_SHOW_ADS", true);
        runSplash();
        assertTrue(logs().contains("loadNativeLanguage2: YOUR_NATIVE_LANGUAGE_2_AD_UNIT_ID"));
        // The colon and space keep this check from matching loadNativeLanguage2: lines.
        assertTrue(!logs().contains("loadNativeLanguage: "));
    }

    @Test
    public void splashAdFlagOffOpensTheLanguageScreenStraightAway() {
        AdConfig.defaults.put("inter_splash_image", false);
        runSplash();
        // runSplash still asserts that the language screen opens, so turning the flag off only
        // skips the interstitial load.
        assertTrue(!logs().contains("loadSplashInterstitialAds"));
    }

    @Test
    public void settingsOpensAndBackClosesIt() {
        MainActivity main = show(MainActivity.class, null);
        ((ActivityMainBinding) main.binding).getBtnSetting().performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());

        SettingActivity setting = show(SettingActivity.class, settings);
        ((ActivitySettingBinding) setting.binding).getImgBack().performClick();
        // Clicking back only finishes the settings activity; isFinishing shows it was asked to
        // close.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void previewLoadsTheGivenLocalFile() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 4x4 PNG, so the preview gets a file it can decode.
            android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra("INTENT_ITEM_PHOTO", new PhotoModel(1, photo.getPath(), "", false));
        PreviewActivity preview = show(PreviewActivity.class, intent);

        ActivityPreviewBinding binding = (ActivityPreviewBinding) preview.binding;
        // The drawable is set after setup returns, so the loop waits up to 500 rounds of 10 ms,
        // about 5 s, idling the main looper each round to deliver it.
        for (int i = 0; i < 500 && binding.getImgAvatar().getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(binding.getImgAvatar().getDrawable());
    }
}
