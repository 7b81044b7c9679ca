// Stand-in for the JPush SDK (not served by Maven Central), written for this project: there is no push service.
package cn.jpush.android.api;

/** The result of a command sent to the push service (the app only logs it). */
public class CmdMessage {
}
