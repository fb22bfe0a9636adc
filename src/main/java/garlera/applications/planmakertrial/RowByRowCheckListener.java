/*
 * Check listener for the row-by-row radio button. Each change makes the owning PlanMakerDialogs
 * rebuild its sort key spinners through refreshWhatSpinners(-2, -2), so the keys switch between
 * row and column labels, as the sort tests show.
 */
package garlera.applications.planmakertrial;

import android.widget.CompoundButton;

/**
 * Handle check events in the row-by-row radio button and generate
 * a refresh of the Spinners.
 *
 */
final class RowByRowCheckListener implements CompoundButton.OnCheckedChangeListener {

   final PlanMakerDialogs owner;

   RowByRowCheckListener(PlanMakerDialogs owner) {
      this.owner = owner;
   }

   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

      // Ignores the event while owner.busy is set. Otherwise the spinners are refreshed, whatever
      // the new check state.
      if (!owner.busy) owner.refreshWhatSpinners(-2, -2);
   }

}
