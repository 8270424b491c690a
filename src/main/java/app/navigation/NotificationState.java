/*
 * Stateless tab action exposed through a shared static instance.
 */
package app.navigation;

public final class NotificationState extends TabAction {
    public static final NotificationState instance = new NotificationState();
}
