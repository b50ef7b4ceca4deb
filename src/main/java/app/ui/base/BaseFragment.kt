/*
 * The Fragment version of the activity base. The hooks run from onViewCreated, so they run again
 * each time the fragment rebuilds its view, e.g. after it comes back from the back stack.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Inflates the given layout, then calls initViews() and initData() once the view exists.
 */
abstract class BaseFragment(private val layoutId: Int) : Fragment() {

    /**
     * attachToRoot is false because the fragment manager adds the returned view itself; attaching
     * it here would add it twice.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
    }

    abstract fun initViews()

    abstract fun initData()
}
