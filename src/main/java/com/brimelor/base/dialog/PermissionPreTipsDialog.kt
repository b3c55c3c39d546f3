/*
 * Shows a centered tips popup, which can only be created through showDialog; that builder turns
 * off dismissal by touching outside. On creation, the popup binds its layout and shows an optional
 * message. A tap on the button runs onConfirm first and then dismisses.
 */
package com.brimelor.base.dialog

import android.content.Context
import com.brimelor.wallpaper.base.dialog.BaseCenterPopupView
import com.dalritro.pipi.wallpaper.base.R
import com.dalritro.pipi.wallpaper.base.databinding.DialogPermissionPreTipsBinding
import unnamed.PopupBuilder

class PermissionPreTipsDialog private constructor(
    context: Context,
    private val onConfirm: () -> Unit,
    private val message: String = "",
) : BaseCenterPopupView(context) {

    companion object {

        fun showDialog(
            context: Context,
            message: String = "",
            onConfirm: () -> Unit,
        ) {
            PopupBuilder.Builder(context)
                .dismissOnTouchOutside(false)
                .asCustom(
                    PermissionPreTipsDialog(
                        context,  onConfirm,message
                    )
                ).show()

        }
    }

    /**
     * Assigned in onCreate from the inflated implementation view. Reading it before then throws.
     */
    private lateinit var binding: DialogPermissionPreTipsBinding


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_permission_pre_tips
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogPermissionPreTipsBinding.bind(implView)
        binding.knowButton.setOnClickListener {
            onConfirm.invoke()
            dismiss()
        }
        // An empty message keeps whatever description text the layout already defines.
        if (message.isNotEmpty())
            binding.descriptionView.text = message
    }
}
