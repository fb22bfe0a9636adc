/*
 * Robolectric test of a cold start. It resolves the launcher activity from the manifest and drives
 * it through setup and a window focus change. It then checks that the main layout holds exactly
 * the edit strip, the frame view and the sheets strip, and that the frame's statics show a full
 * start with PlanMakerDialogs installed.
 */
package garlera.applications.planmakertrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import garlera.applications.allmakers.FrameGarleRaClass;
import garlera.applications.allmakers.LibraryStandIn;
import garlera.applications.allmakers.MainGarleRaClass;

/**
 * The app's start: launches the activity that the manifest names for the launcher, gives it window
 * focus as a device does, and prints the parts of the main layout and what the library received.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

   @Test
   @SuppressWarnings("unchecked")
   public void startsWithItsStripsAndMainView() throws Exception {
      // The call list is static, so it is cleared to count only what this launch sends.
      LibraryStandIn.calls.clear();
      Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().getPackageName());
      // Resolves the activity declared for MAIN and LAUNCHER in this package; if the manifest
      // declares none, info is null and the next line throws.
      ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
      Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
      // setup runs create, start and resume, and windowFocusChanged(true) then delivers the focus
      // a device gives after the window appears.
      Activity activity = Robolectric.buildActivity(launcher).setup().windowFocusChanged(true).get();

      // The parent of MainView is the layout holding all the strips, so its children are the parts
      // checked below.
      ViewGroup root = (ViewGroup) activity.findViewById(R.id.MainView).getParent();
      for (int i = 0; i < root.getChildCount(); i++) {
         View part = root.getChildAt(i);
         // getResourceEntryName throws for a view without a resource id, so every part must carry
         // one.
         System.out.println("part: " + activity.getResources().getResourceEntryName(part.getId())
               + " (" + part.getClass().getSimpleName() + ")");
      }
      for (LibraryStandIn.Call call : LibraryStandIn.calls) {
         System.out.println("libIO: " + call.code);
      }
      System.out.println("calls received by the library: " + LibraryStandIn.calls.size());

      assertTrue(activity.findViewById(R.id.PlanMakerStrip) instanceof PmEditStrip);
      assertTrue(activity.findViewById(R.id.MainView) instanceof FrameGarleRaClass);
      assertTrue(activity.findViewById(R.id.WorkSheetsStrip) instanceof WorkSheetsStrip);
      // The three parts are the plan maker strip, MainView and the worksheets strip; any extra
      // view fails here.
      assertEquals(3, root.getChildCount());
      // The test expects appRunsFully to be 2 and bMainFocus to be set once focus has been given.
      assertEquals(2, MainGarleRaClass.appRunsFully);
      assertTrue(MainGarleRaClass.bMainFocus);
      assertTrue(MainGarleRaClass.appSpecifics instanceof PlanMakerDialogs);
   }
}
