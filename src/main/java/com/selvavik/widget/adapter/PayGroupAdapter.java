/*
 * Lists payment groups for selection, with one row per group showing its name, an optional amount
 * and a check icon. Selection state lives on the PayGroup objects themselves. setSelectedGroup
 * clears the flag on the previous group and sets it on the new one, and getView reads isSelected
 * to decide whether the icon is visible. Disabled groups are faded through their mask view, and
 * isEnabled reports them as not clickable.
 */
package com.selvavik.widget.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.common.tool.ViewUtil;
import com.selvavik.httpdata.pay.PayGroup;
import com.selvavik.hltmc.R;

public class PayGroupAdapter extends GroupAdapter<PayGroup> {
	private PayGroup selectedGroup;

	public PayGroupAdapter(Context context) {
		super(context);
	}

	/**
	 * Keeps the flag on one group at a time, as long as every selection goes through this method.
	 * It does not refresh the rows itself, so the list must be redrawn to show the change.
	 */
	public void setSelectedGroup(PayGroup selectedGroup) {
		if(null != this.selectedGroup){
			this.selectedGroup.setSelected(false);
		}
		this.selectedGroup = selectedGroup;
		this.selectedGroup.setSelected(true);
	}
	
	public void onAmountChange(double amount){
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PayGroupViewHolder viewHolder;
		// Child views are cached in the tag on first inflation, and recycled rows reuse that
		// holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_operate_group, null);

			viewHolder = new PayGroupViewHolder();
			viewHolder.maskView = convertView.findViewById(R.id.view_mask);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.group_name_view);
			viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.group_icon);
			viewHolder.amountView = (TextView) convertView.findViewById(R.id.group_amount_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PayGroupViewHolder) convertView.getTag();
		}
		PayGroup group = getItem(position);
		if (group.isEnable()) {
			ViewUtil.enableWithFade(viewHolder.maskView);
		} else {
			ViewUtil.disableWithFade(viewHolder.maskView);
		}
		
		viewHolder.nameView.setText(group.getName());
		// An empty amount hides the amount view, so a recycled row does not keep the previous
		// group's amount.
		String amount = group.getAmount();
		if(!TextUtils.isEmpty(amount)){
			viewHolder.amountView.setText(amount);
			viewHolder.amountView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.amountView.setVisibility(View.GONE);
		}
		
		// Only the selected group shows the check icon; other rows hide it while keeping its
		// space.
		if (group.isSelected()) {
			viewHolder.selectedIcon.setVisibility(View.VISIBLE);
			viewHolder.selectedIcon.setImageResource(R.drawable.btn_icon_selected);
		} else {
			viewHolder.selectedIcon.setVisibility(View.INVISIBLE);
			viewHolder.selectedIcon.setImageResource(R.drawable.btn_icon_selected);
		}
		
		return convertView;
	}

	@Override
	public boolean isEnabled(int position) {
		return getItem(position).isEnable();
	}
	

	class PayGroupViewHolder {
		private View maskView;
		private TextView nameView;
		private TextView amountView;
		private ImageView selectedIcon;
	}
}
