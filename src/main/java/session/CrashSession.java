package session;

/**
 * The app and device data of one crash session, handed on to the native component.
 */
public class CrashSession {
}
