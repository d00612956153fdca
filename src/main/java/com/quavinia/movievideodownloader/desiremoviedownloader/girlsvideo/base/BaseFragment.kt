package com.quavinia.movievideodownloader.desiremoviedownloader.girlsvideo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment(), View.OnClickListener {
    lateinit var baseActivity: BaseActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requireActivity() must return a BaseActivity or the cast throws. Returning null yields no view unless
        // a subclass overrides.
        baseActivity = requireActivity() as BaseActivity
        initViews()
        return null
    }

    abstract fun initViews()


    open fun onViewReady() = Unit

    override fun onClick(v: View) {
    }

    /**
     * Final. It refreshes baseActivity before onViewReady, so subclasses can use it there.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        baseActivity = requireActivity() as BaseActivity
        onViewReady()
    }
}
