package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment : BaseFragment() {

    lateinit var binding: ViewBinding

    /**
     * Overrides without calling super, so BaseFragment's initViews call is skipped. baseActivity is
     * set only later in onViewCreated.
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



    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding

    final override fun initViews() {
        // no-op
    }
}
