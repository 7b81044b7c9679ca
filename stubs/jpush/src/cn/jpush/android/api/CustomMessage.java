// Stand-in for the JPush SDK (not served by Maven Central), written for this project: there is no push service.
package cn.jpush.android.api;

/** A pushed message that shows no notification. */
public class CustomMessage {

    public String message;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message=" + message + ", extra=" + extra + "}";
    }
}
