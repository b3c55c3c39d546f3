/*
 * Profile screen whose rows open the agreement, privacy and settings pages through PageNavigator,
 * and whose label shows one of two app names.
 */
package com.oblato.photo.nature

import com.oblato.photo.R
import com.brimelor.wallpaper.base.BaseFragment
import kotlinx.android.synthetic.main.cuteduck_fragment_mine.*
import unnamed.AppInfo
import unnamed.DeviceConfig
import unnamed.PageNavigator
import unnamed.StringDecoder

class OblaToMineFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.oblato_fragment_mine

    override fun initListeners() {
        super.initListeners()
        clAgreement.setOnClickListener {
            // The context check makes clicks arriving after detach do nothing.
            context?.let { PageNavigator.openAgreement(it) }
        }
        clPrivacy.setOnClickListener {
            context?.let { PageNavigator.openPrivacy(it) }
        }
        clSetting.setOnClickListener {
            val ctx = context ?: return@setOnClickListener
            PageNavigator.openSetting(ctx)
        }
        // Only a channel equal to the decoded value shows the primary name; any other channel gets
        // the secondary one.
        appCodeView.text = if (DeviceConfig.channel() == StringDecoder.decode("")) {
            AppInfo.primaryName()
        } else {
            AppInfo.secondaryName()
        }

    }

}
