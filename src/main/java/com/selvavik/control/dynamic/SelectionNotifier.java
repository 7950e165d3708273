/*
 * Runnable that, when run, passes the picker's current item to its selection listener, which must
 * be set by then.
 */
package com.selvavik.control.dynamic;

final class SelectionNotifier implements Runnable {
	final HbPickView picker;
	
	SelectionNotifier(HbPickView picker) {
		this.picker = picker;
	}
	
	@Override
	public final void run() {
		picker.onItemSelectedListener.onPositionSelected(picker.getCurrentItem());
	}
	
}
