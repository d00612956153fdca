package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding

abstract class ViewBindingActivity<VB : ViewBinding> : BaseActivity() {

    lateinit var mBinding: VB

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Passes null rather than savedInstanceState, so the superclass restores no saved state.
        super.onCreate(null)
        val viewBinding = createBinding()
        // mBinding is set before setContentView. Reading it before onCreate throws
        // UninitializedPropertyAccessException.
        mBinding = viewBinding
        val root: View = mBinding.root
        setContentView(root)

    }


    abstract fun createBinding(): VB


    final override fun initViews() {

    }
}
