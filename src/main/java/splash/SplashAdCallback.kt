package splash

import ads.AdConfig
import adsdk.AdCallback
import com.tools.edge.lighting.ledlight.ui.component.splash.SplashActivity

/**
 * The splash interstitial's callback: once the ad flow is over the language screen opens.
 */
class SplashAdCallback(private val activity: SplashActivity) : AdCallback() {
    override fun onNextAction() {
        activity.openLanguageScreen()
    }

    override fun onAdClosed() {
        AdConfig.listener?.onAdClosed()
    }
}
