/*
 * Inherits all behaviour from SwipeCallbackBase and adds none of its own.
 */
package app.util;

public class SwipeDeleteCallback extends SwipeCallbackBase {
}
