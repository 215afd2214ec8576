package zentafen.widget

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class WuPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        val pageWidth: Int = view.width
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
        } else if (position <= 0) { // [-1,0]
            // Pages within one page width of the centre (-1 to 1) all get the same 1px shift.
            // Pages farther off-screen keep whatever translation they had.
            view.translationX = 1f
        } else if (position <= 1) { // (0,1]
            view.translationX = 1f
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
        }
    }
}
