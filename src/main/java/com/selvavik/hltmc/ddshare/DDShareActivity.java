/*
 * An empty activity that inherits everything from PageIdActivity and adds no members.
 */
package com.selvavik.hltmc.ddshare;

import com.selvavik.activity.base.PageIdActivity;

public class DDShareActivity extends PageIdActivity {
}
