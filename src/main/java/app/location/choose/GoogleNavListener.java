/*
 * Click handler that starts, through the page's activity, the Google Maps intent that the chooser
 * built and found resolvable.
 */
package app.location.choose;

import android.content.Intent;
import android.view.View;

class GoogleNavListener implements View.OnClickListener {
    final NavigationChooser chooser;
    final Intent googleIntent;

    GoogleNavListener(NavigationChooser navigationChooser, Intent intent) {
        this.chooser = navigationChooser;
        googleIntent = intent;
    }

    public void onClick(View v) {
        chooser.page.activity.startActivity(googleIntent);
    }
}
