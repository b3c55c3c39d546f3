/*
 * The "mine" tab page: it binds the agreement, privacy and settings rows to their pages and shows
 * the app code from AppInfo in its text view.
 */
package com.dalritro.pipi.wallpaper.nature

import androidx.constraintlayout.widget.ConstraintLayout
import com.brimelor.wallpaper.base.BaseFragment
import com.brimelor.wallpaper.base.custom.CaseNumberTextView
import com.dalritro.pipi.wallpaper.R
import unnamed.AppInfo
import unnamed.PageNavigator

class NatureMineFragment : BaseFragment() {

    override fun getLayoutId()= R.layout.layout_fragment_mine_nature

    override fun initListeners() {
        super.initListeners()

        // Each row handler resolves the context at click time and does nothing if the fragment is
        // no longer attached, so navigation never gets a null context.
        requireView().findViewById<ConstraintLayout>(R.id.clAgreement).setOnClickListener {
            PageNavigator.openAgreement(context ?: return@setOnClickListener)
        }
        requireView().findViewById<ConstraintLayout>(R.id.clPrivacy).setOnClickListener {
            PageNavigator.openPrivacy(context ?: return@setOnClickListener)
        }
        requireView().findViewById<ConstraintLayout>(R.id.clSetting).setOnClickListener {
            PageNavigator.openSetting(context ?: return@setOnClickListener)
        }


        // The app code is written once, when listeners are set up, and is not refreshed while the
        // view lives.
        requireView().findViewById<CaseNumberTextView>(R.id.appCodeView).text= AppInfo.appCode

    }
}
