// Stand-in for the Umeng SDK (analytics, common, share; not served by Maven Central), written for this project: it contacts no service.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

/** The base of the app's wxapi.WXEntryActivity, which WeChat would open with its results. */
public class WXCallbackActivity extends Activity {
}
