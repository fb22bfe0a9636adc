/*
 * Abstract base that each app extends to fill the shared frame. MainGarleRaClass makes one through
 * createAppSpecifics and then calls onReady. DialogManager.openDialog asks it for getDialogLayout
 * and getIconResource, then calls setupDialog. MainGarleRaClass.receiveMessage passes every
 * library message to handleMessage.
 */
package garlera.applications.allmakers;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TabHost;

/**
 * What each app adds to the frame: its dialogs, its messages and its strip icons.
 */
public abstract class AppSpecifics {
   public int appCode;
   public View dialogView;

   /** The dialog view takes the focus itself, so that no field opens the keyboard. */
   public void prepareDialogView() {
      dialogView.setFocusableInTouchMode(true);
      dialogView.requestFocus();
   }

   /** Sets up the view's TabHost with a tab for each content id and label. */
   public TabHost addTabHost(View view, int[] contentIds, String[] labels, int currentTab) {
      TabHost tabHost = (TabHost) view.findViewById(android.R.id.tabhost);
      // setup must run before addTab on a TabHost found by id. Each label serves as both the tab's
      // tag and its indicator, so labels needs at least contentIds.length entries.
      tabHost.setup();
      for (int i = 0; i < contentIds.length; i++) {
         tabHost.addTab(tabHost.newTabSpec(labels[i]).setIndicator(labels[i]).setContent(contentIds[i]));
      }
      tabHost.setCurrentTab(currentTab);
      return tabHost;
   }

   public abstract int getDialogLayout(int id);

   public abstract void onReady();

   public abstract void setupDialog(int resourceId, AlertDialog alertDialog, View view, byte[] buffer);

   public abstract void handleMessage(int messageId, byte[] message);

   public abstract int getIconResource();

   public abstract int getStripIcon(int id);

   public abstract int queryState(int item);
}
