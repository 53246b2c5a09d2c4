/*
 * Runs the launch screen: it starts the Mobile Ads SDK, paints the title with a gradient,
 * configures Firebase Remote Config and then starts SplashStartTask. The companion loadAds
 * preloads native ads for the language and onboarding screens, then either starts a splash
 * interstitial through AdMob or AppLovin or goes straight to LanguageActivity. Each ad step is
 * gated on a Remote Config boolean read through AdConfig. onResume posts a delayed show attempt,
 * and onAdClosed marks the splash as finished.
 */
package com.tools.edge.lighting.ledlight.ui.component.splash

import admobads.AdmobManager
import admobads.AdmobSplashCheckRunnable
import admobads.AdmobSplashLoadCallback
import admobads.AdmobSplashShowRunnable
import admobads.AdmobSplashTimeoutRunnable
import adcheck.AdCheck
import ads.AdConfig
import ads.AdState
import ads.NativeLanguage2Callback
import ads.NativeLanguageCallback
import ads.NativeOnBoarding2Callback
import ads.NativeOnBoardingCallback
import adsdk.AdCallback
import adsdk.AdmobLoadCallback
import adsdk.AdmobShowCallback
import adsdk.AdsManager
import adsdk.AppLovinLoadCallback
import adsdk.AppLovinShowCallback
import adutils.AdUtils
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Handler
import android.util.Log
import applovinads.AppLovinManager
import applovinads.AppLovinSplashCheckRunnable
import applovinads.AppLovinSplashListener
import applovinads.AppLovinSplashShowRunnable
import applovinads.AppLovinSplashTimeoutRunnable
import com.ads.jp.admob.AppOpenManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.tools.edge.lighting.ledlight.R
import com.tools.edge.lighting.ledlight.app.GlobalApp
import com.tools.edge.lighting.ledlight.ui.component.language.LanguageActivity
import databinding.ActivitySplashBinding
import helper.PermissionHelper
import prefs.PrefsUtil
import base.BaseActivity
import splash.SplashAdCallback
import splash.SplashStartTask
import java.util.Calendar

class SplashActivity : BaseActivity<ActivitySplashBinding>(), AdConfig.Listener {

    /**
     * Starts false for each activity instance and becomes true only in onAdClosed.
     */
    var splashFinished = false

    companion object {
        /**
         * The activity is passed in explicitly because this sits in the companion. It is the
         * context for every load, and its openLanguageScreen is called when no splash interstitial
         * is requested.
         */
        fun loadAds(activity: SplashActivity) {
            AppOpenManager.getInstance().isAppResumeEnabled = false
            // The IS_FIRST_SHOW_ADS preference picks the ad set. While it is false, the first-run
            // units and the keys native_language and Native_onboarding are used; once it is true,
            // the second units and the _2 keys are used.
            if (!PrefsUtil.shareUtil.getBoolean("IS_FIRST_SHOW_ADS")) {

                Log.d("!!!!!", "loadNativeLanguage: YOUR_NATIVE_LANGUAGE_AD_UNIT_ID")
                // The request is skipped when AdState already holds a language native ad, so
                // repeated calls do not load a second one.
                if (AdState.nativeLanguage == null) {
                    // A Remote Config read that is early or fails counts as disabled. If AdConfig
                    // is not ready, or getBoolean throws, the flag is false and no request is
                    // made.
                    val isLoadAds =  try {
                        if (AdConfig.isReady)
                            AdConfig.remoteConfig.getBoolean("native_language")
                        else
                            false
                    }catch (e:Exception){
                        e.printStackTrace()
                        false
                    }
                    if (isLoadAds) {
                        AdsManager.getInstance().loadNativeAd(
                            activity,
                            "YOUR_NATIVE_LANGUAGE_AD_UNIT_ID",
                            R.layout.layout_native_language,
                            NativeLanguageCallback()
                        )
                    }
                }
            } else {
                if (AdState.nativeLanguage == null) {
                    val isLoadAds = try {
                        if (AdConfig.isReady)
                            AdConfig.remoteConfig.getBoolean("native_language_2")
                        else
                            false
                    }catch (e:Exception){
                        e.printStackTrace()
                        false
                    }
                    // Both language variants use layout_native_language and differ only in unit
                    // ID, Remote Config key and callback class.
                    if (isLoadAds) {
                        Log.d("!!!!!", "loadNativeLanguage2: YOUR_NATIVE_LANGUAGE_2_AD_UNIT_ID")
                        AdsManager.getInstance().loadNativeAd(
                            activity,
                            "YOUR_NATIVE_LANGUAGE_2_AD_UNIT_ID",
                            R.layout.layout_native_language,
                            NativeLanguage2Callback()
                        )
                    }
                }
            }

            if (!PrefsUtil.shareUtil.getBoolean("IS_FIRST_SHOW_ADS")) {
                if (AdState.nativeOnBoarding == null) {
                    Log.d("!!!!!", "loadNativeOnBoarding: YOUR_NATIVE_ONBOARDING_AD_UNIT_ID")
                    val isLoadAds = try {
                        if (AdConfig.isReady)
                            AdConfig.remoteConfig.getBoolean("Native_onboarding")
                        else
                            false
                    }catch (e:Exception){
                        e.printStackTrace()
                        false
                    }
                    // Onboarding ads add a second gate: they are requested only when the Remote
                    // Config flag and PermissionHelper.deviceReactAds both return true.
                    if (isLoadAds && PermissionHelper.deviceReactAds(activity)) {
                        AdsManager.getInstance().loadNativeAd(
                            activity,
                            "YOUR_NATIVE_ONBOARDING_AD_UNIT_ID",
                            R.layout.layout_native_on_boarding,
                            NativeOnBoardingCallback()
                        )
                    }
                }
            } else {
                if (AdState.nativeOnBoarding == null) {
                    val isLoadAds = try {
                        if (AdConfig.isReady)
                            AdConfig.remoteConfig.getBoolean("native_onboarding_2")
                        else
                            false
                    }catch (e:Exception){
                        e.printStackTrace()
                        false
                    }
                    if (isLoadAds &&  PermissionHelper.deviceReactAds(activity)) {
                        Log.d("!!!!!", "loadNativeOnBoarding2: YOUR_NATIVE_ONBOARDING_2_AD_UNIT_ID")
                        AdsManager.getInstance().loadNativeAd(
                            activity,
                            "YOUR_NATIVE_ONBOARDING_2_AD_UNIT_ID",
                            R.layout.layout_native_on_boarding,
                            NativeOnBoarding2Callback()
                        )
                    }
                }
            }

            // The splash interstitial needs the inter_splash_image key and
            // AdCheck.canLoadSplashAd. If either is false, the user is sent directly to the
            // language screen instead.
            val isLoadAds = try{
                 if (AdConfig.isReady)
                     AdConfig.remoteConfig.getBoolean("inter_splash_image")
                 else
                     false
            }catch (e:Exception){
                e.printStackTrace()
                false
            }
            if (isLoadAds && AdCheck.canLoadSplashAd(activity)) {
                val adsManager = AdsManager.getInstance()
                val callback = SplashAdCallback(activity)
                // 0 = AdMob, 1 = AppLovin
                val provider = adsManager.adsConfig.mediationProvider
                // Only provider values 0 and 1 start a load. Any other value passes both branches,
                // so here neither an ad request nor openLanguageScreen happens.
                if (provider != 0) {
                    if (provider == 1) {
                        val appLovinManager = AppLovinManager.getInstance()
                        val loadCallback = AppLovinLoadCallback(callback)
                        // The shown and timeout flags left by an earlier splash are cleared so the
                        // new runnables start from false.
                        appLovinManager.isSplashShowed = false
                        appLovinManager.isTimeout = false
                        Log.i(
                            "AppLovin",
                            "loadSplashInterstitialAds  start time loading:" + Calendar.getInstance().timeInMillis +
                                " ShowLoadingSplash:" + appLovinManager.isShowLoadingSplash
                        )
                        AdUtils.getInstance()
                        // The interstitial has to exist before setListener is called on it at the
                        // end of this branch.
                        appLovinManager.interstitialSplash =
                            appLovinManager.createInterstitial(activity, "YOUR_INTER_SPLASH_AD_UNIT_ID")
                        // Two timers run side by side: the check runnable fires after 5000 ms and
                        // the timeout runnable after 25000 ms, which is 20 s after the check. Both
                        // get the same load callback.
                        Handler().postDelayed(AppLovinSplashCheckRunnable(appLovinManager, activity, loadCallback), 5000L)
                        val timeoutHandler = Handler()
                        // The timeout handler and runnable are stored on the manager rather than
                        // kept local, so they stay reachable after this method returns.
                        appLovinManager.timeoutHandler = timeoutHandler
                        val timeoutRunnable = AppLovinSplashTimeoutRunnable(appLovinManager, activity, loadCallback)
                        appLovinManager.timeoutRunnable = timeoutRunnable
                        timeoutHandler.postDelayed(timeoutRunnable, 25000L)
                        // This flag is raised only after the timers are armed. onResume's AppLovin
                        // path posts a show only while it is false.
                        appLovinManager.isShowLoadingSplash = true
                        appLovinManager.interstitialSplash.setListener(
                            AppLovinSplashListener(appLovinManager, activity, loadCallback)
                        )
                    }
                } else {
                    val admobManager = AdmobManager.getInstance()
                    // Both load callbacks wrap the same SplashAdCallback, so the activity gets one
                    // callback type whichever network serves the ad.
                    val loadCallback = AdmobLoadCallback(callback)
                    admobManager.isSplashShowed = false
                    admobManager.isTimeout = false
                    Log.i(
                        "AdsLibrary",
                        "loadSplashInterstitialAds  start time loading:" + Calendar.getInstance().timeInMillis +
                            "    ShowLoadingSplash:" + admobManager.isShowLoadingSplash
                    )
                    AdUtils.getInstance()
                    Handler().postDelayed(AdmobSplashCheckRunnable(admobManager, activity, loadCallback), 5000L)
                    val timeoutHandler = Handler()
                    admobManager.timeoutHandler = timeoutHandler
                    val timeoutRunnable = AdmobSplashTimeoutRunnable(admobManager, activity, loadCallback)
                    admobManager.timeoutRunnable = timeoutRunnable
                    timeoutHandler.postDelayed(timeoutRunnable, 25000L)
                    admobManager.isShowLoadingSplash = true
                    // The AppLovin path creates its interstitial before the timers, but here the
                    // AdMob request is issued last, through the static loadInterstitial.
                    AdmobManager.loadInterstitial(
                        activity,
                        "YOUR_INTER_SPLASH_AD_UNIT_ID",
                        AdmobSplashLoadCallback(admobManager, activity, loadCallback)
                    )
                }

            } else {
                activity.openLanguageScreen()
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun setupViews() {
        // The empty completion listener means setup does not wait for SDK initialisation.
        MobileAds.initialize(this) {}
        Glide.with(this).load(R.mipmap.ic_launcher).into(binding.imgLogo)

        // The gradient runs horizontally from x = 0 to 80% of the screen width and repeats past
        // that. On a 1080 px wide screen it spans 0 to 864 px.
        val textShader: Shader = LinearGradient(
            0f, 0f, GlobalApp.screenWidth * 80 / 100f, 0f, intArrayOf(
                Color.parseColor("#EA15EA"),
                Color.parseColor("#FFFE9A"),
            ), null, Shader.TileMode.REPEAT
        )
        binding.txtTitle.paint.shader = textShader
        // Replacing the paint's shader does not by itself schedule a redraw, so the view is
        // invalidated.
        binding.txtTitle.invalidate()

        // The listener is registered before Remote Config is set up, so AdConfig can deliver
        // onAdClosed to this activity.
        AdConfig.listener = this
        AdConfig.remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        val remoteConfig = AdConfig.remoteConfig
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(AdConfig.defaults)
        // fetchAndActivate runs asynchronously with an empty listener, and SplashStartTask starts
        // at once without waiting for the fetch.
        remoteConfig.fetchAndActivate().addOnCompleteListener { }
        SplashStartTask(this).start()
    }


    fun openLanguageScreen() {
        val intent = Intent(this, LanguageActivity::class.java)
        // NEW_TASK with CLEAR_TASK empties the task before LanguageActivity starts, so Back from
        // there cannot return here. The extra carries this class's simple name.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("key_tracking_screen_from", this.javaClass.simpleName)
        startActivity(intent)
        finish()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // After the default back handling, finishAffinity closes every activity in this task that
        // shares its affinity.
        finishAffinity()
    }

    override fun onAdClosed() {
        splashFinished = true
    }

    /**
     * Each resume posts a show attempt on the main looper 1000 ms later, with a callback whose
     * onNextAction opens the language screen.
     */
    override fun onResume() {
        super.onResume()
        val adsManager = AdsManager.getInstance()
        val callback = object : AdCallback() {
            override fun onNextAction() {
                openLanguageScreen()
            }
        }
        // 0 = AdMob, 1 = AppLovin
        val provider = adsManager.adsConfig.mediationProvider
        if (provider != 0) {
            if (provider == 1) {
                AppLovinManager.getInstance()
                val showCallback = AppLovinShowCallback(callback)
                // AppLovin shows are attempted only when a splash interstitial exists and
                // isShowLoadingSplash is false. The AdMob path below posts its runnable with no
                // such check here.
                if (AppLovinManager.getInstance().interstitialSplash != null &&
                    !AppLovinManager.getInstance().isShowLoadingSplash
                ) {
                    Handler(mainLooper).postDelayed(AppLovinSplashShowRunnable(this, showCallback), 1000)
                }
            }
        } else {
            val admobManager = AdmobManager.getInstance()
            val showCallback = AdmobShowCallback(callback)
            Handler(mainLooper).postDelayed(AdmobSplashShowRunnable(admobManager, this, showCallback), 1000)
        }
    }
}
