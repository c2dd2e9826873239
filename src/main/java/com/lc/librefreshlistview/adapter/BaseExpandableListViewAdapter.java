/*
 * Abstract base for an expandable list adapter. Group and child views are inflated when no
 * reusable view is given, and their widgets are then looked up by id through findView. Both view
 * methods cast this to ExpParentTvAndChildrenLvAdapter, so the instance must be of that type or of
 * a subclass of it; otherwise a ClassCastException is thrown. The two reuse flags decide whether
 * convertView may be recycled. Ids are plain positions, which is why stable ids are off.
 */
package com.lc.librefreshlistview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.baseui.R;
import com.lc.baseui.adapter.ExpParentTvAndChildrenLvAdapter;
import com.lc.baseui.widget.cb.MultiCheckBox;
import com.lc.baseui.widget.ed.EditToEdit;
import com.lc.baseui.widget.spinner.CustomSpinner;
import com.lc.librefreshlistview.holder.ViewHolder;

public abstract class BaseExpandableListViewAdapter<T, E> extends BaseExpandableListAdapter {

	/**
	 * When false, a new row is inflated on every call even if the list offers a convertView; the
	 * default true recycles it.
	 */
	public boolean reuseGroupView=true;
	public boolean reuseChildView=true;


					/**
					 * Ids come from positions, so they shift when data is inserted or removed and
					 * can't be declared stable.
					 */
					@Override
					public boolean hasStableIds() {
						return false;
					}

					@Override
					public boolean isChildSelectable(int groupPosition, int childPosition) {
						// The list treats every child row as not selectable.
						return false;
					}

					@Override
					public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
																	 ViewGroup parent) {
						if(!reuseChildView||convertView==null){
							convertView = LayoutInflater.from(null).inflate(0, null);
						}

						BaseExpandableListViewAdapter adapter = (ExpParentTvAndChildrenLvAdapter) this;
						TextView tv_title = (TextView) adapter.findView(convertView, R.id.tv_title);
						EditText ed_value_right = (EditText) adapter.findView(convertView, R.id.ed_value_right);
						TextView tv_value_right = (TextView) adapter.findView(convertView, (R.id.tv_value_right));
						CustomSpinner sp_value_right = (CustomSpinner) adapter.findView(convertView, (R.id.sp_value_right));
						EditToEdit ed_to_ed = (EditToEdit) adapter.findView(convertView, R.id.ed_to_ed);
						MultiCheckBox multi_cb = (MultiCheckBox) adapter.findView(convertView, R.id.multi_cb);
						throw null;
					}

					@Override
					public Object getChild(int groupPosition, int childPosition) {
						throw null;
					}

					@Override
					public int getChildrenCount(int groupPosition) {
						return 0;
					}

					@Override
					public Object getGroup(int groupPosition) {
						throw null;
					}

					@Override
					public int getGroupCount() {
						return 0;
					}

					@Override
					public long getGroupId(int groupPosition) {
						return groupPosition;
					}

					@Override
					public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
						if(!reuseGroupView||convertView==null){
							convertView = LayoutInflater.from(null).inflate(0, null);
						}
						BaseExpandableListViewAdapter adapter = (ExpParentTvAndChildrenLvAdapter) this;
						RelativeLayout rel_mian = (RelativeLayout) adapter.findView(convertView, R.id.rel_mian);

						// Resource id 0 removes any background, clearing whatever a recycled row
						// carried.
						rel_mian.setBackgroundResource(0);
						TextView tv_left_title = (TextView) adapter.findView(convertView, R.id.tv_left_title);
						ImageView iv_right = (ImageView) adapter.findView(convertView, R.id.iv_right);
						throw null;
					}

					@Override
					public long getChildId(int groupPosition, int childPosition) {
						// Child ids restart in each group, so child 2 of group 0 and child 2 of
						// group 1 both return 2.
						return childPosition;
					}

					/**
					 * Both view methods do all their widget lookups through here, and it passes
					 * each one on to ViewHolder.get.
					 */
					public View findView(View view, int viewId) {
						return ViewHolder.get(view, viewId);
					}

	}
