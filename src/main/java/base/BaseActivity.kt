package base

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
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
        val root = layoutInflater.inflate(getLayoutId(), null)
        @Suppress("UNCHECKED_CAST")
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<B>
        binding = type.getConstructor(View::class.java).newInstance(root)
        setContentView(root)
        setupViews()
        setupClickListeners()
    }
}
