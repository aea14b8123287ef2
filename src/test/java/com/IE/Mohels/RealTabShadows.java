package com.IE.Mohels;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's built-in ShadowTabHost / ShadowTabSpec / ShadowTabActivity / ShadowActivityGroup fake
 * the tab machinery: addTab only records the spec, setContent(Intent) is never launched, and
 * TabActivity.getTabHost() returns a detached TabHost. These empty shadows replace them, so the real
 * framework code (TabHost + LocalActivityManager) runs. Registered for all tests by
 * the shadows= line of robolectric.properties (or per class with @Config(shadows = ...)).
 */
public final class RealTabShadows {
  private RealTabShadows() {}

  @Implements(TabHost.class)
  public static class RealTabHost extends ShadowViewGroup {}

  @Implements(TabHost.TabSpec.class)
  public static class RealTabSpec {}

  @Implements(ActivityGroup.class)
  public static class RealActivityGroup extends ShadowActivity {
    @RealObject private Activity real;

    /** ShadowActivity.getParent() returns its own field (null), not Activity.mParent set by LocalActivityManager. */
    @Override
    protected Activity getParent() {
      Activity p = super.getParent();
      return p != null ? p : ReflectionHelpers.<Activity>getField(real, "mParent");
    }
  }

  @Implements(TabActivity.class)
  public static class RealTabActivity extends RealActivityGroup {}

  /**
   * LocalActivityManager -> ActivityThread.startActivityNow -> performLaunchActivity asks
   * SdkSandboxActivityAuthority with ActivityThread.mSystemContext, which is null under Robolectric (NPE).
   */
  @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
      isInAndroidSdk = false, minSdk = 34)
  public static class NoSdkSandboxActivities {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
      return false;
    }
  }
}
