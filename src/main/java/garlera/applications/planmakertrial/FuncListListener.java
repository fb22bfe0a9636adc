/*
 * Selection listener for the function spinner. It reads the description by position from
 * FunctionListHolder, whose description order matches the spinner's adapter.
 */
package garlera.applications.planmakertrial;

import android.view.View;
import android.widget.AdapterView;

/**
 * A chosen function shows its description and replaces the formula's selection, left selected so
 * that the next choice replaces it.
 */
final class FuncListListener implements AdapterView.OnItemSelectedListener {
   final PlanMakerDialogs owner;

   FuncListListener(PlanMakerDialogs owner) {
      this.owner = owner;
   }

   @Override
   public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      String function = (String) parent.getItemAtPosition(position);
      owner.descriptionText.setText(owner.functionListHolder.getDescription(position));
      // min and max are needed because the selection may run backwards. With no selection, both
      // ends are the cursor and the function is inserted there.
      int start = Math.min(owner.formulaEdit.getSelectionStart(), owner.formulaEdit.getSelectionEnd());
      int end = Math.max(owner.formulaEdit.getSelectionStart(), owner.formulaEdit.getSelectionEnd());
      owner.formulaEdit.getText().replace(start, end, function);
      // Example: "SUM(A1)" with 0 to 3 selected and "AVG" chosen becomes "AVG(A1)", with 0 to 3
      // selected.
      owner.formulaEdit.setSelection(start, start + function.length());
   }

   @Override
   public final void onNothingSelected(AdapterView<?> parent) {
   }

}
