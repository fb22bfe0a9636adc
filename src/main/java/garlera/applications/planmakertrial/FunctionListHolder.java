/*
 * Reads the function dialog's flat string list and serves it to the spinners. getCategoryAdapter
 * lists the categories, and getFunctionAdapter lists one category's functions while rebuilding
 * descriptions in the same order. getDescription reads that list by position, so descriptions is
 * shared state that is valid only for the category listed last.
 */
package garlera.applications.planmakertrial;

import android.widget.ArrayAdapter;

import java.util.ArrayList;

import garlera.applications.allmakers.MainGarleRaClass;
import garlera.applications.filemanager.StringList;

/**
 * The function dialog's request: 0 title, 1 to 3 labels, 4 the category listed first, 5 the
 * formula, then three strings a function: its category, its text, its description.
 */
final class FunctionListHolder {
   final PlanMakerDialogs owner;
   final StringList strings;
   /**
    * Bounds every loop instead of strings.getCount(), so it must not exceed the list's size.
    */
   final int count;
   /** The descriptions of the functions that getFunctionAdapter listed last. */
   private final ArrayList<String> descriptions = new ArrayList<>();

   FunctionListHolder(PlanMakerDialogs owner, StringList strings, int count) {
      this.owner = owner;
      this.strings = strings;
      this.count = count;
   }

   /** The categories, in the order they first appear. */
   final ArrayAdapter<String> getCategoryAdapter() {
      ArrayAdapter<String> adapter = newAdapter();
      // Triples start at entry 6, and a trailing incomplete triple is skipped. Example: count 12
      // reads entries 6 and 9, count 11 only entry 6.
      for (int i = 6; i + 2 < count; i += 3) {
         if (adapter.getPosition(strings.getString(i)) < 0) adapter.add(strings.getString(i));
      }
      return adapter;
   }

   /** The category's functions, in the given adapter or, where it is null, a new one. */
   final ArrayAdapter<String> getFunctionAdapter(String category, ArrayAdapter<String> adapter) {
      if (adapter == null) adapter = newAdapter();
      // Both lists are cleared and refilled together, so position i of the adapter pairs with
      // entry i of descriptions.
      adapter.clear();
      descriptions.clear();
      for (int i = 6; i + 2 < count; i += 3) {
         if (strings.getString(i).equals(category)) {
            adapter.add(strings.getString(i + 1));
            descriptions.add(strings.getString(i + 2));
         }
      }
      return adapter;
   }

   final String getDescription(int position) {
      return descriptions.get(position);
   }

   final String getFormula() {
      return strings.getString(5);
   }

   private ArrayAdapter<String> newAdapter() {
      ArrayAdapter<String> adapter = new ArrayAdapter<>(MainGarleRaClass.thisClass, android.R.layout.simple_spinner_item);
      adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      return adapter;
   }
}
