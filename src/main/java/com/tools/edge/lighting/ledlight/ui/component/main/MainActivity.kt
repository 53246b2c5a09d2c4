package com.tools.edge.lighting.ledlight.ui.component.main

import android.content.Intent
import base.BaseActivity
import com.tools.edge.lighting.ledlight.R
import com.tools.edge.lighting.ledlight.ui.component.setting.SettingActivity
import databinding.ActivityMainBinding

/**
 * The main screen: the edge lighting and live wallpaper screens, and the way to the settings.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun setupClickListeners() {
        binding.btnSetting.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
    }
}
