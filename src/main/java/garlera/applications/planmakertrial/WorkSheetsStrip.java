/*
 * A horizontal scroll strip holding one WorkSheetsLayout of sheet tabs. loadSheets fills it from a
 * buffer and collapses the strip when no tabs load. selectSheet moves the check to the matching
 * tab, optionally asking the library first. WorkSheetsLayout and TabClickListener read and set
 * selectedTab and tabCount.
 */
package garlera.applications.planmakertrial;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import garlera.applications.allmakers.MainGarleRaClass;

/**
 * widget for the sheet names list
 * it contains a linearlayout with togglebuttons in toplevel view
 */
public class WorkSheetsStrip extends HorizontalScrollView {
   public Context context;
   public Paint paint;

   public WorkSheetsLayout tabLayout;
   /**
    * The tab last checked by loadTabs or selectSheet, or null when selectSheet found no match.
    */
   ToggleButton selectedTab;
   int tabCount;

   public WorkSheetsStrip(Context context) {
      super(context);
      init(context);
   }

   public WorkSheetsStrip(Context context, AttributeSet attrs) {
      super(context, attrs);
      init(context);
   }

   public WorkSheetsStrip(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      init(context);
   }

   /**
    * Clipping is turned off on both the strip and its layout, so tabs may draw past their bounds.
    */
   private void init(Context context) {
      paint = new Paint();
      paint.setAntiAlias(false);
      this.context = context;
      this.setClipChildren(false);
      this.setClipToPadding(false);
      setForegroundGravity(Gravity.CENTER);
            
      tabLayout = new WorkSheetsLayout(this, this.context);
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      tabLayout.setLayoutParams(lp);
      tabLayout.setOrientation(LinearLayout.HORIZONTAL);
      tabLayout.setClipChildren(false);
      tabLayout.setClipToPadding(false);
      
      addView(tabLayout);
   }

   private void setStripHeight(boolean bVisible) {
      // The parent must be a RelativeLayout, since the params are cast to its type.
      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)getLayoutParams();
      if (bVisible) lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
      else lp.height = 0;
      setLayoutParams(lp);
   }

   /**
    * Checks the tab whose view id equals sheetId, the sheet id that loadTabs gave it. With
    * bSendToLib, the library is told before the tabs change.
    */
   final void selectSheet(int sheetId, boolean bSendToLib) {

      if (bSendToLib) {
         // send the sheet change request to the server
         byte[] myData = new byte[8];
         // The request goes between libIO 7 and 8, with the 8-byte payload holding 33280 and then
         // the sheet id.
         MainGarleRaClass.libIO(7, 0, null);
         MainGarleRaClass.putDword(myData, 0, 33280);
         MainGarleRaClass.putDword(myData, 4, sheetId);
         MainGarleRaClass.waitForServerResponse(9, true);
         MainGarleRaClass.libIO(6, myData.length, myData);
         MainGarleRaClass.libIO(8, 0, null);
      }
      
      // The old tab is unchecked first, so an unmatched sheetId leaves selectedTab null.
      if (selectedTab != null) {
         selectedTab.setChecked(false);        
         selectedTab.invalidate();
         selectedTab = null;
      }
      
      int tabNumber = tabLayout.getChildCount();
      for (int i = 0; i < tabNumber; i++) {
         int sheetNo = tabLayout.getChildAt(i).getId();
         if (sheetNo == sheetId) {
            selectedTab = (ToggleButton) tabLayout.getChildAt(i);
            selectedTab.setChecked(true);              
            selectedTab.invalidate();
            // Setting i to tabNumber stops the loop at the first match.
            i = tabNumber;
         }
      }
   }

   final void loadSheets(byte[] myData) {
      // A height of zero hides the strip when there are no sheets or decoding failed.
      if (tabLayout.loadTabs(myData)) {
         setStripHeight(true);
      } else setStripHeight(false);
   }
}
