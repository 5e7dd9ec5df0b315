package com.tuya.smart.deviceconfig.base.activity

import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import com.tuya.smart.deviceconfig.base.fragment.DeviceNotFoundFragment
import com.tuya.smart.deviceconfig.base.fragment.ResetDeviceFullPageFragment

import unnamed.ActivatorConfig

/**
 * Hosts the pairing pages for the "devId" extra: the device-not-found text, whose link shows the reset
 * guide that leads on to the wired bind. "linkModes" gives the link modes, separated by ';', the first
 * leading. The bind returns "configId" and "configStatus" as this activity's result.
 */
class ResetGuideActivity : FragmentActivity(), DeviceNotFoundFragment.DeviceStateClick {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivatorConfig.getInstance().linkModeTypes =
            intent.getStringExtra("linkModes").orEmpty().split(';').mapNotNull { it.trim().toIntOrNull() }
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, DeviceNotFoundFragment()).commit()
        }
    }

    override fun onLinkClick() {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, ResetDeviceFullPageFragment()).commit()
    }
}
