/*
 * Holds one global switch that stays off until some code sets it to true.
 */
package app.util;

public final class AppConfig {
    public static boolean enabled = false;
}
