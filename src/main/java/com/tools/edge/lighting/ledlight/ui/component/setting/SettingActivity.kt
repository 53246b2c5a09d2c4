/*
 * Builds the settings screen: a back button that goes through the back dispatcher and buttons for
 * update, policy, rating and sharing.
 */
package com.tools.edge.lighting.ledlight.ui.component.setting

import base.BaseActivity
import com.tools.edge.lighting.ledlight.BuildConfig
import com.tools.edge.lighting.ledlight.R
import databinding.ActivitySettingBinding

class SettingActivity : BaseActivity<ActivitySettingBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }


    override fun setupClickListeners() {
        binding.imgBack.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default finish.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.btnUpdate.setOnClickListener {
            println(BuildConfig.VERSION_CODE)

        }

        binding.btnPolicy.setOnClickListener {

        }

        binding.btnRateUs.setOnClickListener {

        }

        binding.btnShareApp.setOnClickListener {

        }
    }


}
