// Stand-in for BaseRecyclerViewAdapterHelper (chad.library.adapter.base): reports taps on the child views a row registered with addOnClickListener.
package chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import chad.library.adapter.base.BaseQuickAdapter;
import chad.library.adapter.base.BaseViewHolder;

public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

	public abstract void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position);

	/** On a finger lift, finds the row and the registered, visible child under it. */
	@Override
	public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
		if (e.getActionMasked() != MotionEvent.ACTION_UP) {
			return false;
		}
		View row = rv.findChildViewUnder(e.getX(), e.getY());
		if (row == null || !(rv.getChildViewHolder(row) instanceof BaseViewHolder)) {
			return false;
		}
		BaseViewHolder holder = (BaseViewHolder) rv.getChildViewHolder(row);
		int x = (int) e.getX() - row.getLeft();
		int y = (int) e.getY() - row.getTop();
		for (int id : holder.getChildClickViewIds()) {
			View child = holder.getView(id);
			if (child != null && child.isShown() && boundsInRow(child, row).contains(x, y)) {
				SimpleOnItemChildClick((BaseQuickAdapter) rv.getAdapter(), child, holder.getAdapterPosition());
				return false;
			}
		}
		return false;
	}

	/** The child's bounds in the row's coordinates (the child may be the row itself). */
	private static Rect boundsInRow(View child, View row) {
		Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
		for (View v = child; v != row && v.getParent() instanceof View; v = (View) v.getParent()) {
			View parent = (View) v.getParent();
			rect.offset(v.getLeft() - parent.getScrollX(), v.getTop() - parent.getScrollY());
		}
		return rect;
	}

	@Override
	public void onTouchEvent(RecyclerView rv, MotionEvent e) {
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
	}
}
