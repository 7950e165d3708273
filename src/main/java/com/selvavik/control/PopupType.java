/*
 * Six popup styles as plain constants, with no fields or behavior.
 */
package com.selvavik.control;

public enum PopupType {
		popup_top,
		popup_middle,
		popup_bottom,
		popup_middle_left,
		popup_arrowup_middle,
		popup_top_white
	};
