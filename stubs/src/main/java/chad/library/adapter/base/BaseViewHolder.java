// Stand-in for BaseRecyclerViewAdapterHelper (chad.library.adapter.base): a row holder with chainable setters.
package chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.LinkedHashSet;
import java.util.Set;

public class BaseViewHolder extends RecyclerView.ViewHolder {

	private final SparseArray<View> views = new SparseArray<>();
	/** Ids of the child views whose clicks go to an OnItemChildClickListener. */
	private final Set<Integer> childClickViewIds = new LinkedHashSet<>();

	public BaseViewHolder(View view) {
		super(view);
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		return (T) view;
	}

	public BaseViewHolder setText(int viewId, CharSequence value) {
		TextView view = getView(viewId);
		view.setText(value);
		return this;
	}

	public BaseViewHolder setText(int viewId, int strId) {
		TextView view = getView(viewId);
		view.setText(strId);
		return this;
	}

	public BaseViewHolder setImageResource(int viewId, int imageResId) {
		ImageView view = getView(viewId);
		view.setImageResource(imageResId);
		return this;
	}

	public BaseViewHolder setVisible(int viewId, boolean visible) {
		View view = getView(viewId);
		view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		return this;
	}

	public BaseViewHolder addOnClickListener(int viewId) {
		childClickViewIds.add(viewId);
		return this;
	}

	public Set<Integer> getChildClickViewIds() {
		return childClickViewIds;
	}
}
