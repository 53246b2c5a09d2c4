package base

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import prefs.PrefsUtil
import java.lang.reflect.ParameterizedType

/**
 * Inflates getLayoutId into the binding class given as B, then sets up views and click listeners.
 */
abstract class BaseActivity<B : ViewDataBinding> : FragmentActivity() {

    lateinit var binding: B

    abstract fun getLayoutId(): Int

    open fun setupViews() {}

    open fun setupClickListeners() {}

    /** The app's SharedPreferences. */
    fun get(): SharedPreferences = PrefsUtil.shareUtil.prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(this, layoutInflater, getLayoutId(), null)
        setContentView(binding.root)
        setupViews()
        setupClickListeners()
    }
}

/**
 * Inflates a layout into the binding class that owner's superclass names as its first type argument.
 */
fun <B : ViewDataBinding> inflateBinding(owner: Any, inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?): B {
    val root = inflater.inflate(layoutId, parent, false)
    @Suppress("UNCHECKED_CAST")
    val type = (owner.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<B>
    return type.getConstructor(View::class.java).newInstance(root)
}
