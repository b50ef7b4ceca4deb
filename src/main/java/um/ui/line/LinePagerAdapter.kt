package um.ui.line

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Page 0 lists free lines (type 0), page 1 premium lines (type 10).
 */
class LinePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = LineFragment.newInstance(if (position == 0) 0 else 10)
}
