/*
 * Window-insets listener for a ViewPager: it takes the result of p.o and returns it unchanged when
 * its f() is true. Otherwise it replaces that result's four side values with the smallest value
 * each side gets across the pager's children.
 */
package b.z.a;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import b.i.j.k;
import b.i.j.p;
import b.i.j.z;

public class b_2 implements k {
	public final ViewPager b_4;
	public final Rect a;

	public b_2(ViewPager pager) {
		b_4 = pager;
		a = new Rect();
	}

	@Override
	public z a(View view, z insets) {
		final z ret = p.o(view, insets);

		if (ret.f()) {
			return ret;
		} else {
			final Rect inner = a;
			inner.left = ret.b();
			inner.top = ret.d();
			inner.right = ret.c();
			inner.bottom = ret.a();
			// The rect starts from the parent's own values, so taking the minimum can only shrink
			// them.
			for (int i = 0, children = b_4.getChildCount(); i < children; ++i) {
				final z childInsets = p.e(b_4.getChildAt(i), ret);
				inner.left = Math.min(childInsets.b(), inner.left);
				inner.top = Math.min(childInsets.d(), inner.top);
				inner.right = Math.min(childInsets.c(), inner.right);
				inner.bottom = Math.min(childInsets.a(), inner.bottom);
			}
			return ret.g(inner.left, inner.top, inner.right, inner.bottom);
		}
	}
}
