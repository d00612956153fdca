/*
 * Activity base that builds its layout from a ViewBinding: onCreate calls createBinding, stores
 * the result in binding and sets its root as the content view.
 */
package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding

abstract class ViewBindingActivity : BaseActivity() {

    lateinit var binding: ViewBinding

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        val viewBinding = createBinding()
        // binding is set before setContentView. Reading it before onCreate throws
        // UninitializedPropertyAccessException.
        binding = viewBinding
        val root: View = binding.root
        setContentView(root)

    }


    abstract fun createBinding(): ViewBinding


    /**
     * Final and empty, so subclasses cannot override initView.
     */
    final override fun initView() {

    }
}
