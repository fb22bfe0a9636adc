/*
 * Launcher activity that plugs the plan maker's dialogs into the shared frame, which asks
 * createAppSpecifics for them and passes its own DialogManager.
 */
package garlera.applications.planmakertrial;

import garlera.applications.allmakers.AppSpecifics;
import garlera.applications.allmakers.DialogManager;
import garlera.applications.allmakers.MainGarleRaClass;

/**
 * The launcher activity: the frame, with the spreadsheet's dialogs and strips.
 */
public final class PlanMakerActivity extends MainGarleRaClass {

   @Override
   protected AppSpecifics createAppSpecifics(DialogManager host) {
      // The returned object becomes MainGarleRaClass.appSpecifics, which the tests cast to
      // PlanMakerDialogs.
      return new PlanMakerDialogs(host);
   }
}
