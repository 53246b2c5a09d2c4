package splash

import ads.AdConfig
import com.tools.edge.lighting.ledlight.ui.component.splash.SplashActivity

/**
 * Waits for remote config to be activated (or to fall back to its defaults), then loads the
 * splash ads.
 */
class SplashStartTask(private val activity: SplashActivity) {
    fun start() {
        AdConfig.remoteConfig.fetchAndActivate().addOnCompleteListener {
            AdConfig.isReady = true
            SplashActivity.loadAds(activity)
        }
    }
}
