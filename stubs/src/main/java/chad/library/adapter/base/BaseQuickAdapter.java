// Stand-in for BaseRecyclerViewAdapterHelper (chad.library.adapter.base): a RecyclerView adapter over a list, one layout per row, with load-more.
package chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

	private final int layoutResId;
	private List<T> data;
	private RequestLoadMoreListener loadMoreListener;
	private boolean loading;
	private boolean loadMoreEnd;

	public BaseQuickAdapter(int layoutResId, List<T> data) {
		this.layoutResId = layoutResId;
		this.data = data == null ? new ArrayList<T>() : data;
	}

	protected abstract void convert(K helper, T item);

	/** Shows the given list itself (not a copy); later changes to it appear after a notify. */
	public void setNewData(List<T> data) {
		this.data = data == null ? new ArrayList<T>() : data;
		loading = false;
		loadMoreEnd = false;
		notifyDataSetChanged();
	}

	public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	public void loadMoreComplete() {
		loading = false;
	}

	public void loadMoreEnd() {
		loadMoreEnd(false);
	}

	/** No more pages: the listener is not asked again until setNewData. */
	public void loadMoreEnd(boolean gone) {
		loading = false;
		loadMoreEnd = true;
	}

	public void loadMoreFail() {
		loading = false;
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public K onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
		return (K) new BaseViewHolder(view);
	}

	/** Binding the last row asks the listener for the next page (posted, not during layout). */
	@Override
	public void onBindViewHolder(K holder, int position) {
		convert(holder, data.get(position));
		if (position == data.size() - 1 && loadMoreListener != null && !loading && !loadMoreEnd) {
			loading = true;
			holder.itemView.post(new Runnable() {
				@Override
				public void run() {
					loadMoreListener.onLoadMoreRequested();
				}
			});
		}
	}

	public interface RequestLoadMoreListener {
		void onLoadMoreRequested();
	}
}
