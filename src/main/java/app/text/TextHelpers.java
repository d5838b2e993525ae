/*
 * Stateless static helpers used across the app. They build strings by concatenation or with
 * StringBuilder, put entries into a map after null checks, log, and read a binder from a parcel.
 * No method shares state with another, so they can be called in any order. Helpers that take a
 * StringBuilder append to the caller's builder and return its whole contents, including any text
 * it held before.
 */
package app.text;

import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.LinkedHashMap;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

/**
 * Small shared helpers for string building, logging and parcel reading.
 */
public class TextHelpers {

    /**
     * Scales the offset from start by end, then shifts it by center; for example value 5, start 2,
     * end 3, center 1 gives (5-2)*3+1 = 10.
     */
    public static float mapValue(float value,
                                 float start,
                                 float end,
                                 float center) {
        return (value - start) * end + center;
    }

    public static int lengthPlus(String base,
                                 int extra) {
        // A null base becomes "null" and counts as 4; for example "abc" with extra 2 gives 5.
        return String.valueOf(base).length() + extra;
    }

    public static String concatFragment(String start,
                                        Fragment value,
                                        String end) {
        // The fragment goes in through its toString; a null fragment or string appears as "null".
        return start + value + end;
    }

    public static String concat(String a,
                                String b) {
        return a + b;
    }

    public static String concat3(String a,
                                 String b,
                                 String c) {
        return a + b + c;
    }

    public static String appendPair(StringBuilder builder,
                                    String a,
                                    String b) {
        // Mutates the caller's builder, so text appended earlier is part of the result.
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendPosition(XmlPullParser parser,
                                        StringBuilder builder,
                                        String text) {
        // Puts the parser's current position text in front of the message, which locates the
        // problem in the XML input.
        builder.append(parser.getPositionDescription());
        builder.append(text);
        return builder.toString();
    }

    public static StringBuilder newBuilder4(int capacity,
                                            String a,
                                            String b,
                                            String c,
                                            String d) {
        // The capacity is only the starting buffer size and the builder grows past it; a negative
        // capacity throws.
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilderWith(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static void putChecked(Object firstKey,
                                  String firstMessage,
                                  Object firstValue,
                                  String secondMessage,
                                  LinkedHashMap target,
                                  Object key,
                                  Object value) {
        // The put runs only after both checks return normally. The map receives key and value,
        // not firstKey and firstValue.
        Objects.requireNonNull(firstKey, firstMessage);
        Objects.requireNonNull(firstValue, secondMessage);
        target.put(key, value);
    }

    public static void putCheckedKey(String value,
                                     String nullMessage,
                                     Object firstValue,
                                     String secondMessage,
                                     LinkedHashMap target,
                                     String key,
                                     Object valueObj) {
        // Same pattern as putChecked: value and firstValue are only checked, while key and
        // valueObj are what the map stores.
        Objects.requireNonNull(value, nullMessage);
        Objects.requireNonNull(firstValue, secondMessage);
        target.put(key, valueObj);
    }

    public static void logFragment(StringBuilder builder,
                                   Fragment container,
                                   String tag) {
        // Appends to the caller's builder, then logs the whole builder at debug level under the
        // given tag.
        builder.append(container);
        Log.d(tag, builder.toString());
    }

    public static RemoteException remoteError(String message,
                                              Throwable error) {
        // Logs under the fixed tag "Ads" with the stack trace. The returned exception carries
        // neither message nor cause and is not thrown here, so the caller must throw it.
        Log.e("Ads", message, error);
        return new RemoteException();
    }

    public static IObjectWrapper readBinder(Parcel parcel) {
        IObjectWrapper helper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        // The binder is read before recycling; after this call the parcel must not be used again.
        parcel.recycle();
        return helper;
    }

    public static String formatInt(int capacity,
                                   String left,
                                   int value) {
        // The int is appended in decimal; for example "id=" and 42 give "id=42".
        return new StringBuilder(capacity).append(left).append(value).toString();
    }

    public static String formatPair(int capacity,
                                    String left,
                                    String right) {
        return new StringBuilder(capacity).append(left).append(right).toString();
    }

    public static String formatTriple(int capacity,
                                      String first,
                                      String second,
                                      String third) {
        return new StringBuilder(capacity).append(first).append(second).append(third).toString();
    }

    public static String appendExceptionLabel(RecyclerView view,
                                              StringBuilder builder) {
        // Appends a space and then the view together with its adapter, layout manager and context,
        // each through toString, so null parts show as "null".
        builder.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return builder.toString();
    }

    public static String concatInt(String base,
                                   int value) {
        return base + value;
    }

    public static String concatUri(String prefix,
                                   Uri uri) {
        // The Uri goes in through its toString, and a null Uri gives the prefix followed by
        // "null".
        return prefix + uri;
    }
}
