package ml.autoliker.machine.helpers;

/**
 * Server settings. defaultApiUrl lists the more-apps strip; it points at the stand-in server in
 * stubs/ on this machine.
 */
public class AdConfig {
    public static String defaultApiUrl = "http://127.0.0.1:18089/apps";
}
