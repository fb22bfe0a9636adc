/*
 * Rebuilds the tab row from a buffer: loadTabs clears it, reads the tab count and active sheet id,
 * then adds one non-focusable ToggleButton per sheet and checks the one matching the active id.
 * The count stored in the owning strip decides the result.
 */
package garlera.applications.planmakertrial;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import java.io.UnsupportedEncodingException;

import garlera.applications.allmakers.AppUtils;
import garlera.applications.allmakers.MainGarleRaClass;

/**
 * linearlayout that contains the togglebuttons in worksheetsstrip
 *
 */
public final class WorkSheetsLayout extends LinearLayout {
   final WorkSheetsStrip owner;

   public WorkSheetsLayout(WorkSheetsStrip owner, Context context) {
      super(context);
      this.owner = owner;
   }

   // load all sheets for a file
   public final boolean loadTabs(byte[] buf)
   {
      String s;
      int dwSheetId;
      int dwActiveSheet;
      int dwLen;

      removeAllViews();

      // The first 4 bytes are skipped; the count is at offset 4, the active id at 8, and records
      // start at 12.
      int  offset = 4;
      try {
         owner.tabCount = MainGarleRaClass.getDword(buf, offset);

         dwActiveSheet = MainGarleRaClass.getDword(buf, offset += 4);
         offset += 4;

         for (int index = 0; index < owner.tabCount; index++) {

            // Each record is a dword id, a dword byte length and that many UTF-16LE name bytes;
            // the name "Ab" has length 4, so the next record starts 12 bytes later.
            dwSheetId = MainGarleRaClass.getDword(buf, offset);
            dwLen = MainGarleRaClass.getDword(buf, offset += 4);
            s = new String(buf, offset += 4, dwLen, "UTF-16LE");
            offset += dwLen;

            ToggleButton myButton = new ToggleButton(owner.context);
            myButton.setTextOn(s);
            myButton.setTextOff(s);
            // The sheet id becomes the view id, which selectSheet matches.
            myButton.setId(dwSheetId);
            myButton.setTextColor(AppUtils.getContext().getResources().getColor(R.color.black));
            myButton.setGravity(Gravity.CENTER);

            myButton.setFocusable(false);

            //register handling clicks to the individual tab
            myButton.setOnClickListener(new TabClickListener(this, myButton));

            if (dwSheetId == dwActiveSheet) {
               owner.selectedTab = myButton;
               myButton.setChecked(true);
            } else myButton.setChecked(false);
            myButton.setVisibility(View.VISIBLE);
            addView(myButton);
         }
      } catch (UnsupportedEncodingException e) {
         // A failed decode returns false.
         owner.tabCount = 0;
      }

      return (owner.tabCount != 0);
   }
}
