/*
 * Selection listener for the category spinner. It refills the function spinner's existing adapter
 * through FunctionListHolder, which also rebuilds the descriptions, and then runs FuncListListener
 * by hand for the first function.
 */
package garlera.applications.planmakertrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * A chosen category fills the function list with its functions and chooses the first of them.
 */
final class FuncTypeListener implements AdapterView.OnItemSelectedListener {
   final PlanMakerDialogs owner;

   FuncTypeListener(PlanMakerDialogs owner) {
      this.owner = owner;
   }

   @Override
   @SuppressWarnings("unchecked")
   public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      ArrayAdapter<String> functions = (ArrayAdapter<String>) owner.funcListSpinner.getAdapter();
      // This must come before the FuncListListener call, because getFunctionAdapter rebuilds the
      // description list that listener reads by position.
      owner.functionListHolder.getFunctionAdapter((String) parent.getItemAtPosition(position), functions);
      functions.notifyDataSetChanged();
      owner.funcListSpinner.setSelection(0);
      // A spinner whose position stays 0 reports no selection, so the first function is chosen
      // here; choosing it again, as a spinner may, replaces it with itself.
      new FuncListListener(owner).onItemSelected(owner.funcListSpinner, null, 0, 0);
   }

   @Override
   public final void onNothingSelected(AdapterView<?> parent) {
   }

}
