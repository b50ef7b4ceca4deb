/*
 * Subclasses pass their layout to the constructor and fill two hooks. The content view is already
 * set when either hook runs, so findViewById works in both, and initViews() always runs before
 * initData(). navigateTo opens a screen by its class through utilcode's ActivityUtils.
 */
package app.ui.base

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ActivityUtils

/**
 * Sets the given layout, then calls initViews() and initData().
 */
abstract class BaseActivity(private val layoutId: Int) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        initViews()
        initData()
    }

    abstract fun initViews()

    abstract fun initData()

    fun navigateTo(cls: Class<out Activity>) {
        ActivityUtils.startActivity(cls)
    }
}
