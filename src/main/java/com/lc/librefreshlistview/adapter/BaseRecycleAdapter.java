/*
 * Base RecyclerView adapter. Every row inflates getLayoutId() into a SimpleRecycleViewHodler, and
 * binding runs onBindViewHolder, then bindHolder, then the subclass's onBindItem. The row count
 * comes from getDataCount, which is the size of items, or zero while items is null.
 */
package com.lc.librefreshlistview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lc.librefreshlistview.holder.SimpleRecycleViewHodler;
import com.lc.librefreshlistview.holder.ViewHolder;

import java.util.ArrayList;

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter {

	public ArrayList<T> items;
	public OnItemClick onItemClickListener;
	public T selectedItem;


	public interface OperateConstans {

	}



	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is ignored, so all rows share one layout; attachToRoot false leaves the
		// attaching to RecyclerView.
		View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
		return new SimpleRecycleViewHodler(itemView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder(holder, position);
	}

	/**
	 * Binds one row; subclasses may override it to bind the holder themselves.
	 */
	public void bindHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds as long as holders come from onCreateViewHolder above.
		onBindItem((SimpleRecycleViewHodler) holder, position);
	}

	@Override
	public int getItemCount() {
		return getDataCount();
	}

	/**
	 * Number of rows; subclasses may override it to count something other than items.
	 */
	public int getDataCount() {
		// A null list gives 0 rows instead of an exception.
		return items != null ? items.size() : 0;
	}

	public abstract int getLayoutId();
	public abstract void onBindItem(SimpleRecycleViewHodler hodler, int position);
	public View findView(SimpleRecycleViewHodler hodler, int viewId){
		return ViewHolder.get(hodler.rootView, viewId);
	}



	public interface OnItemClick<T> {
		void onItemClick(int position, T data);
	}

}
