/*
 * Keeps a lateinit binding that is assigned in onCreateView, so reading binding before the view
 * exists throws; subclasses hook setup and teardown through the open methods rather than the
 * lifecycle calls.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import base.inflateBinding

/**
 * Inflates getLayoutId into the binding class given as VB; once the view exists it runs initViews,
 * observeViewModel and setupAdapterCallback.
 */
abstract class BaseBindingFragment<VB : ViewDataBinding> : Fragment() {

    lateinit var binding: VB

    abstract fun getLayoutId(): Int

    open fun initViews() {}

    open fun observeViewModel() {}

    open fun setupAdapterCallback() {}

    open fun onViewDestroyed() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // inflateBinding is given this fragment as well as the inflater, layout id and container.
        binding = inflateBinding(this, inflater, getLayoutId(), container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        observeViewModel()
        setupAdapterCallback()
    }

    override fun onDestroyView() {
        // Called before super.onDestroyView, so the hook still sees the binding's views.
        onViewDestroyed()
        super.onDestroyView()
    }
}
