package garlera.applications.planmakertrial;

import android.view.View;
import android.widget.Button;

/**
 * Moves the focus to a button when the view loses focus
 *
 */
final class FocusRequeryListener implements View.OnFocusChangeListener {
   final PlanMakerDialogs owner;
   final Button button;

   FocusRequeryListener(PlanMakerDialogs owner,Button button ) {
      this.owner = owner;
      this.button = button;
   }

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      // Every loss of focus moves focus to the button; gaining focus does nothing.
      if (!hasFocus) button.requestFocus();
   }
   
}
