/*
 * A click that checks an unselected tab selects its sheet through the strip and tells the library;
 * a click that unchecks the selected tab is undone.
 */
package garlera.applications.planmakertrial;

import android.view.View;
import android.widget.ToggleButton;

/**
 * reports clicks to sheet name tabs
 *
 */
final class TabClickListener implements View.OnClickListener {
   final WorkSheetsLayout layout;
   final ToggleButton button;

   TabClickListener(WorkSheetsLayout layout, ToggleButton button) {

      this.layout = layout;
      this.button = button;
   }

   @Override
   public final void onClick(View v) {

      if (button.isChecked()) {
         // A checked tab that is already selected needs no new request.
         if (layout.owner.selectedTab != button) {            
            layout.owner.selectSheet(button.getId(), true);
         }
      } else {
         if (layout.owner.selectedTab == button) {
            // the selected tab stays checked
            button.setChecked(true);
            layout.invalidate();
         }
      }
   }

}
