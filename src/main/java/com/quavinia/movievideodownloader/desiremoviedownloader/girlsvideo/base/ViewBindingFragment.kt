package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<VB : ViewBinding> : BaseFragment() {

    lateinit var binding: VB

    /**
     * Overrides without calling super, so BaseFragment's initViews call is skipped. mContext is
     * set only later in L.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewBinding = createBinding(inflater, container)
        binding = viewBinding
        return binding.root
    }



    /**
     * Marked final so subclasses cannot override Y.
     */
    final override fun Y(visible: Boolean) {
        super.Y(visible)
    }

    abstract fun createBinding(
        inflater: LayoutInflater,
        listener: ViewGroup?,
    ): VB

    final override fun initViews() {
        // no-op
    }
}
