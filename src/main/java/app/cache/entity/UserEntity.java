/*
 * Serializable value class for one sender row of the message list: last text, time string, avatar
 * bytes, group and locked flags, and a millisecond time. A second constructor takes an int mask
 * that can force the two flags to fixed values before delegating. equals, hashCode and toString
 * all cover the same seven fields.
 */
package app.cache.entity;

import java.io.Serializable;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entity data class for a message sender, keyed by the sender name.
 */
public final class UserEntity implements Serializable {

    /**
     * This is the table's primary key and is backed by a unique index, so at most one row is
     * stored per sender name.
     */
    public String msgSenderName;
    public String msgSenderText;
    public String msgTime;
    public byte[] msgSenderimage;
    public boolean msgIsGroup;
    public boolean msgLocked;
    public long msgTimeInMillis;

    public UserEntity(String msgSenderName, String msgSenderText,
                      String msgTime, byte[] msgSenderimage, boolean msgIsGroup,
                      boolean msgLocked, long msgTimeInMillis) {
        this.msgSenderName = msgSenderName;
        this.msgSenderText = msgSenderText;
        this.msgTime = msgTime;
        this.msgSenderimage = msgSenderimage;
        this.msgIsGroup = msgIsGroup;
        this.msgLocked = msgLocked;
        this.msgTimeInMillis = msgTimeInMillis;
    }

    // Bit 0x10 of defaultsMask uses false for msgIsGroup, bit 0x20 uses true for msgLocked
    public UserEntity(String msgSenderName, String msgSenderText,
                      String msgTime, byte[] msgSenderimage, boolean msgIsGroup,
                      boolean msgLocked, long msgTimeInMillis, int defaultsMask) {
        // Only bits 0x10 and 0x20 are read. For example, mask 0x30 gives msgIsGroup false and
        // msgLocked true whatever was passed, mask 0 keeps both arguments, and any other bits are
        // ignored.
        this(msgSenderName, msgSenderText, msgTime, msgSenderimage,
                (defaultsMask & 0x10) != 0 ? false : msgIsGroup,
                (defaultsMask & 0x20) != 0 ? true : msgLocked,
                msgTimeInMillis);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof UserEntity) {
            UserEntity other = (UserEntity) o;
            // The avatar arrays are compared by reference, not by content, so two copies of the
            // same bytes make the objects unequal.
            return Intrinsics.areEqual(msgSenderName, other.msgSenderName)
                    && Intrinsics.areEqual(msgSenderText, other.msgSenderText)
                    && Intrinsics.areEqual(msgTime, other.msgTime)
                    && Intrinsics.areEqual(msgSenderimage, other.msgSenderimage)
                    && msgIsGroup == other.msgIsGroup
                    && msgLocked == other.msgLocked
                    && msgTimeInMillis == other.msgTimeInMillis;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = (msgSenderName != null ? msgSenderName.hashCode() : 0) * 31;
        result = (result + (msgSenderText != null ? msgSenderText.hashCode() : 0)) * 31;
        result = (result + (msgTime != null ? msgTime.hashCode() : 0)) * 31;
        result = (result + (msgSenderimage != null ? Arrays.hashCode(msgSenderimage) : 0)) * 31;
        result = (result + (msgIsGroup ? 1 : 0)) * 31;
        result = (result + (msgLocked ? 1 : 0)) * 31;
        // The long is folded to an int by XORing its high and low 32 bits. For example, 1L << 32
        // gives 0x100000001, which casts to 1.
        return result + (int) (msgTimeInMillis ^ msgTimeInMillis >>> 32);
    }

    @Override
    public String toString() {
        // The avatar prints through Arrays.toString, so every byte appears in the output.
        return "UserEntity(msgSenderName=" + msgSenderName + ", msgSenderText=" + msgSenderText
                + ", msgTime=" + msgTime + ", msgSenderimage=" + Arrays.toString(msgSenderimage)
                + ", msgIsGroup=" + msgIsGroup + ", msgLocked=" + msgLocked + ", msgTimeInMillis="
                + msgTimeInMillis + ")";
    }

}
