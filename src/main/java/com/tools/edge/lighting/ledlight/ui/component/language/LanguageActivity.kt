package com.tools.edge.lighting.ledlight.ui.component.language

import admanager.AdManager
import ads.AdState
import android.content.Intent
import base.BaseActivity
import com.tools.edge.lighting.ledlight.R
import com.tools.edge.lighting.ledlight.ui.component.main.MainActivity
import databinding.ActivityLanguageBinding

/**
 * Shows the native language ad that the splash preloaded, if any, and leads on to the main screen.
 */
class LanguageActivity : BaseActivity<ActivityLanguageBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_language

    override fun setupViews() {
        AdState.nativeLanguage?.let { AdManager.getInstance().showNative(this, it, binding.frAds, null) }
    }

    override fun setupClickListeners() {
        binding.btnNext.setOnClickListener {
            // The first-time ad units have had their turn: later starts use the "_2" ones.
            get().edit().putBoolean("IS_FIRST_SHOW_ADS", true).apply()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
