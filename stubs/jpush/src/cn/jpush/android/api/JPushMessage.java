// Stand-in for the JPush SDK (not served by Maven Central), written for this project: there is no push service.
package cn.jpush.android.api;

/** The result of an alias, tag or mobile-number request (the app only logs it). */
public class JPushMessage {
}
