/*
 * Builds and shows the dialogs the native library asks for and returns each answer to it.
 * openDialog gets a layout from the app's AppSpecifics, records the dialog's id in openDialogs,
 * clears the shared input fields and lets setupDialog fill them or the view. It then adds generic
 * input views or a colour grid before showing the dialog. Every way out, whether OK, Cancel, the
 * back key or a grid click, goes through closeDialog, which removes the id so that each dialog is
 * answered at most once.
 */
package garlera.applications.allmakers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.HashMap;

import garlera.applications.filemanager.StringList;
import garlera.applications.planmakertrial.InputCheckType;
import garlera.applications.planmakertrial.R;

/**
 * Opens the dialogs the library asks for and hands their answers back to it.
 */
public final class DialogManager {
   /**
    * Set from the platform's own OK and Cancel strings in MainGarleRaClass.onCreate, before any
    * dialog opens.
    */
   public static String okLabel;
   public static String cancelLabel;
   /** The open search bar, if one is kept. */
   public static AlertDialog searchDialog;

   // What setupDialog asks of a dialog that has no layout of its own
   public static String inputTitle;
   /**
    * openDialog sets all of these back to null or 0 before each setupDialog call, so values from
    * an earlier dialog never carry over.
    */
   public static String[] inputItems;
   public static int inputType;
   public static int inputMin;
   public static int inputMax;
   public static int inputSelection;
   public static String inputPrompt;
   public static String inputDefault;
   public static String inputExtra;
   public static String inputHint;
   public static String inputFormat;
   public static String inputMessage;
   public static int[] inputColors;

   /** The id of each open dialog. */
   private static final HashMap<AlertDialog, Integer> openDialogs = new HashMap<>();

   /** Opens dialog id from the library's request (the 8-byte header, then the strings). */
   public void openDialog(int id, byte[] request) {
      AppSpecifics app = MainGarleRaClass.appSpecifics;
      Context context = MainGarleRaClass.thisClass;
      int layout = app.getDialogLayout(id);
      // R.layout.main marks a dialog without a layout of its own: an empty LinearLayout is made
      // instead, and addInputViews fills it later.
      View view = layout == R.layout.main ? new LinearLayout(context)
            : LayoutInflater.from(context).inflate(layout, null);
      final AlertDialog dialog = new AlertDialog.Builder(context).setIcon(app.getIconResource()).setView(view).create();
      // Recorded before setupDialog runs, so a closeDialog call made from inside setupDialog
      // already finds and reports the id.
      openDialogs.put(dialog, id);
      // the back key answers as Cancel does
      dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
         @Override
         public void onCancel(DialogInterface d) {
            closeDialog(dialog, null);
         }
      });
      inputTitle = inputPrompt = inputDefault = inputExtra = inputHint = inputFormat = inputMessage = null;
      inputItems = null;
      inputColors = null;
      inputType = inputMin = inputMax = inputSelection = 0;
      app.setupDialog(id, dialog, view, request);
      // setupDialog may have closed it already
      if (!openDialogs.containsKey(dialog)) return;
      // Only these two layouts get generated content; any other inflated layout is shown as
      // setupDialog left it.
      if (layout == R.layout.main) addInputViews(dialog, (LinearLayout) view);
      else if (layout == R.layout.dlg_colorgrid) addColorGrid(dialog, view);
      dialog.show();
   }

   /** Dismisses the dialog and hands the library its id followed by the answer. */
   public static void closeDialog(AlertDialog dialog, byte[] data) {
      dialog.dismiss();
      if (dialog == searchDialog) searchDialog = null;
      // remove returns null when the dialog was already closed, so a second close dismisses again
      // but sends nothing.
      Integer id = openDialogs.remove(dialog);
      if (id == null) return;
      // Example: id 5 with a 2-byte answer gives 6 bytes, the id little-endian in bytes 0 to 3 and
      // the answer in bytes 4 and 5. A null answer sends just the 4 id bytes.
      byte[] answer = new byte[4 + (data == null ? 0 : data.length)];
      MainGarleRaClass.putDword(answer, 0, id);
      if (data != null) System.arraycopy(data, 0, answer, 4, data.length);
      // The answer goes as call 6, between calls 7 and 8, in that order.
      MainGarleRaClass.libIO(7, 0, null);
      MainGarleRaClass.libIO(6, answer.length, answer);
      MainGarleRaClass.libIO(8, 0, null);
   }

   public static void setSpinnerPrompt(Spinner spinner, String text) {
      spinner.setPrompt(text);
   }

   /** Closes the kept search bar, if one is. */
   public static void prepareSearch() {
      if (searchDialog != null) closeDialog(searchDialog, null);
   }

   public static boolean isWideScreen() {
      DisplayMetrics metrics = MainGarleRaClass.thisClass.getResources().getDisplayMetrics();
      return metrics.widthPixels > metrics.heightPixels;
   }

   // The title, then the prompt and its entry, then the list, each where setupDialog set it
   private void addInputViews(final AlertDialog dialog, LinearLayout box) {
      Context context = box.getContext();
      box.setOrientation(LinearLayout.VERTICAL);
      dialog.setTitle(inputTitle);
      // Copied into finals because the OK listener runs later, after a following openDialog may
      // have reset the static fields.
      final int type = inputType;
      final int min = inputMin;
      final int max = inputMax;
      // Built now for the same reason. Example: prompt "Size", type IC_NUMBER, min 1 and max 10
      // give "Size 1 - 10". For IC_DIMENSION the bounds are shown as measures, so 1000 appears as
      // "1".
      final String message = inputMessage != null ? inputMessage
            : inputPrompt + " " + format(type, min) + " - " + format(type, max);
      // Only a prompt creates an entry field; with a null prompt the answer has no entry value.
      final EditText entry = inputPrompt == null ? null : new EditText(context);
      if (entry != null) {
         TextView prompt = new TextView(context);
         prompt.setText(inputPrompt);
         box.addView(prompt);
         entry.setText(inputDefault);
         box.addView(entry);
      }
      final ListView list = inputItems == null ? null : new ListView(context);
      if (list != null) {
         list.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
         list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, inputItems));
         list.setItemChecked(inputSelection, true);
         box.addView(list);
      }
      Button ok = new Button(context);
      ok.setText(okLabel);
      ok.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // The answer holds the checked entry first, then the list position, each as a
            // zero-terminated string. A dialog with neither sends no bytes after the id.
            StringList answer = new StringList();
            if (entry != null) {
               // A refused entry shows the range message and keeps the dialog open, with the focus
               // on the entry.
               String value = checkEntry(type, min, max, entry.getText().toString());
               if (value == null) {
                  AppUtils.showMessage(message);
                  entry.requestFocus();
                  return;
               }
               answer.add(value);
            }
            // With nothing checked the position is -1, sent as the string "-1".
            if (list != null) answer.add("" + list.getCheckedItemPosition());
            closeDialog(dialog, answer.toBytes());
         }
      });
      box.addView(ok);
      Button cancel = new Button(context);
      cancel.setText(cancelLabel);
      cancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            closeDialog(dialog, null);
         }
      });
      box.addView(cancel);
   }

   private static String format(int type, int value) {
      // IC_DIMENSION bounds are printed through ValueConverter; every other type prints the plain
      // integer.
      return type == InputCheckType.IC_DIMENSION.ordinal() ? ValueConverter.formatValue(value) : "" + value;
   }

   // The entry's value, or null when a number or measure is wrong or out of range
   private static String checkEntry(int type, int min, int max, String text) {
      int value;
      // Example: IC_DIMENSION with "2.5" parses to 2500 and returns "2500", so the answer carries
      // the converted value, not the typed text.
      if (type == InputCheckType.IC_DIMENSION.ordinal()) {
         value = ValueConverter.parseValue(text);
      } else if (type == InputCheckType.IC_NUMBER.ordinal()) {
         try {
            value = Integer.parseInt(text.trim());
         } catch (NumberFormatException e) {
            return null;
         }
      } else {
         // Every other type, IC_PERCENTAGE included, returns the text unchecked, even when it is
         // empty.
         return text;
      }
      // Integer.MAX_VALUE is the failed-parse mark from ValueConverter.parseValue. The bounds are
      // inclusive, so min and max themselves pass.
      return value == Integer.MAX_VALUE || value < min || value > max ? null : "" + value;
   }

   // A swatch for each colour (red, green, blue) under the title; a click answers its position
   private void addColorGrid(final AlertDialog dialog, View view) {
      dialog.setTitle(inputMessage);
      final int[] colors = inputColors;
      GridView grid = (GridView) view.findViewById(R.id.gridview);
      // Each swatch uses three ints, and one or two left over are dropped. Example: 24 ints make 8
      // swatches and ceil(sqrt(8)) = 3 columns.
      grid.setNumColumns((int) Math.ceil(Math.sqrt(colors.length / 3)));
      grid.setAdapter(new BaseAdapter() {
         @Override
         public int getCount() {
            return colors.length / 3;
         }

         @Override
         public Object getItem(int position) {
            return position;
         }

         @Override
         public long getItemId(int position) {
            return position;
         }

         @Override
         public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view keeps the minimum height it was given and only gets the new colour.
            View swatch = convertView != null ? convertView : new View(parent.getContext());
            swatch.setMinimumHeight(48);
            swatch.setBackgroundColor(Color.rgb(colors[3 * position], colors[3 * position + 1], colors[3 * position + 2]));
            return swatch;
         }
      });
      grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View v, int position, long rowId) {
            StringList answer = new StringList();
            // The answer is the swatch position as a single zero-terminated string, for example
            // "4".
            answer.add("" + position);
            closeDialog(dialog, answer.toBytes());
         }
      });
   }
}
