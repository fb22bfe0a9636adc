package garlera.applications.planmakertrial;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

/**
 * A chosen category fills the function list with its functions.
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
      owner.functionListHolder.getFunctionAdapter((String) parent.getItemAtPosition(position), functions);
      functions.notifyDataSetChanged();
      owner.funcListSpinner.setSelection(0);
   }

   @Override
   public final void onNothingSelected(AdapterView<?> parent) {
   }

}
