/*
 * Shows one subject's item list in a fragment, with a banner image above it when one is given.
 * start() puts the subject and, if present, the banner URL into the launching intent. initData
 * reads both back, places a HomeItemFragment set to the subject-list scene into flContainer, makes
 * the back button finish the activity, and shows the banner only when a URL is present.
 */
package com.dalritro.pipi.wallpaper.home.subject

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import com.brimelor.wallpaper.base.BaseActivity
import com.brimelor.wallpaper.base.enum_class.FunctionScene
import com.dalritro.pipi.wallpaper.R
import com.dalritro.pipi.wallpaper.home.fragment.HomeItemFragment
import unnamed.ImageLoaderUtils
import unnamed.StringDecoder
import unnamed.isEmptyText

class EffectsSubjectListAct : BaseActivity() {

    companion object {

        private val EXTRA_SUBJECT = StringDecoder.decode("")
        private val EXTRA_BANNER_URL = StringDecoder.decode("")


        /**
         * Closes this screen when the back button is tapped; the tapped view plays no part.
         */
        private fun onBackClick(act: EffectsSubjectListAct, painter: View) {
            act.finish()
        }


        /**
         * The subject is always put into the intent, but the banner URL only when it is non-null,
         * so an absent banner later reads back as an empty string.
         */
        fun start(content: Context, subject: String, bannerUrl: String?) = content.startActivity(Intent(content, EffectsSubjectListAct::class.java).apply {
            putExtra(StringDecoder.decode(""), subject)
            if (bannerUrl != null) {
                putExtra(StringDecoder.decode(""), bannerUrl)
            }
        })

    }


    override fun initData() {
        super.initData()
        // A missing subject falls back to an empty string, so the fragment always gets a non-null
        // id.
        val subject = intent.getStringExtra(EXTRA_SUBJECT) ?: ""

        // replace removes any fragment already in flContainer instead of adding another on top of
        // it.
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, HomeItemFragment().apply {
            withScene(FunctionScene.SUBJECT_LIST)
            withSubjectId(subject)
        }).commit()

        val bannerUrl = intent.getStringExtra(EXTRA_BANNER_URL) ?: ""


        findViewById<View>(com.oblato.photo.R.id.imgBack).setOnClickListener { onBackClick(this, it) }

        val ivBanner = findViewById<ImageView>(com.oblato.photo.R.id.ivBanner)
        // When isEmptyText reports the URL as empty, the banner is set to GONE so it takes no
        // layout space; otherwise the image is loaded before the view is shown.
        ivBanner.visibility = if (!isEmptyText(bannerUrl)) {
            ImageLoaderUtils.loadWithPlaceholders(ivBanner, bannerUrl)
            View.VISIBLE
        } else {
            View.GONE
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_effects_subject_list
    }
}
