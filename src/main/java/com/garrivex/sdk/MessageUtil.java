/*
 * Prepares messages fetched from the server for local Realm storage. It decrypts encrypted
 * payloads, reuses an unchanged stored copy, pulls a URL out of plain text and processes replies
 * recursively. After each save it writes a per-day date-section row and recomputes grouping flags
 * for the message and its nearest neighbours. Shared static state is the grouping period, the
 * groupable types and a session cache of date-section ids, which clear() empties. Realm's
 * copyToRealmOrUpdate must run inside a write transaction, so callers of the processing methods
 * need one open.
 */
package com.garrivex.sdk;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;

import com.garrivex.sdk.model.Client;
import com.garrivex.sdk.model.Message;

import io.realm.Realm;
import io.realm.Sort;

import java.nio.charset.Charset;
import java.security.PrivateKey;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;

public class MessageUtil {
    private static final String TAG = "MessageUtil";

    /**
     * Largest gap in milliseconds between neighbouring messages that still keeps them in one
     * group, compared as an absolute difference; the default is 60 * 1000 = 60000 ms.
     */
    private static long groupingPeriodMs = 60 * 1000;
    /**
     * A neighbour whose type is non-null and not in this set is treated as absent during grouping,
     * so it can neither join nor split a group; a neighbour with a null type passes.
     */
    private static Set<String> groupingTypes = new HashSet<>();

    static {
        groupingTypes.add("text");
        groupingTypes.add("url");
        groupingTypes.add("image");
        groupingTypes.add("sticker");
        groupingTypes.add("audio");
        groupingTypes.add("video");
        groupingTypes.add("location");
    }

    /**
     * Ids of date-section rows already written in this process, so each room and day is written
     * once per session rather than on every fetched message.
     */
    private static Set<String> existingMessageDate = new HashSet<>();

    /**
     * After this, the next message for each room and day writes its date-section row again; the
     * fixed id makes that an update, not a duplicate.
     */
    static void clear() {
        existingMessageDate.clear();
    }

    /**
     * Only grouping computed after this call uses the new period; flags already stored are left as
     * they are.
     */
    public static void setGroupingPeriodMs(final long groupingPeriodMs) {
        MessageUtil.groupingPeriodMs = groupingPeriodMs;
    }

    public static long getGroupingPeriodMs() {
        return groupingPeriodMs;
    }

    /**
     * Returns the managed Realm copy when saving succeeds. On any exception it logs and returns
     * whatever reference it held at that point, and the date-section and grouping steps still run.
     * Replies go through this same method, so they get their own date section and grouping.
     */
    static Message processFetchedMessage(final Realm realm, Message message, final String roomId) {

        try {
            // The lookup runs before decryption, so the comparison below uses the stored copy's
            // updatedAtMS against the fetched value.
            Message existingMessage = realm.where(Message.class).equalTo("id", message.getId()).findFirst();
            // decrypt encrypted message
            if (message.getType().equalsIgnoreCase("encrypted")) {
                // Decryption rewrites body, type, extra and media fields in place; if it fails it
                // only logs, and the type stays "encrypted".
                decryptMessage(message);
            }

            // if existing message and updateAtMS didn't change
            // use existing message(for updating extra we always copyToRealmOrUpdate)
            if ( existingMessage != null && message.getUpdatedAtMS() == existingMessage.getUpdatedAtMS() &&
                    // unless the existing message lacks a reply that the fetched message carries
                    ( (existingMessage != null && existingMessage.getReply() != null) || (message != null && message.getReply() == null)  ) ) {
                IMKit.logD(TAG, "processFetchedMessage message  " + message.getId() +
                        " extra=" + message.getExtra() +
                        " extraJson=" + message.getExtraAsJson() );
                IMKit.logD(TAG, "processFetchedMessage existing " + existingMessage.getId() +
                        " extra=" + existingMessage.getExtra() +
                        " extraJson=" + existingMessage.getExtraAsJson() );
                // A stored copy with empty extra takes the fetched extra; every other field of the
                // stored copy is kept.
                if (TextUtils.isEmpty(existingMessage.getExtra()) && !TextUtils.isEmpty(message.getExtra())) {
                    Log.w(TAG, "somehow existing message extra become null");
                    existingMessage.setExtra(message.getExtra());
                }

                // Reusing the stored object skips parseExtra and URL extraction for it.
                message = existingMessage;
            } else {
                message.parseExtra();
                // extract a URL from url/text messages without origin url
                if ((message.getType().equalsIgnoreCase("url") || message.getType().equalsIgnoreCase("text")) && TextUtils.isEmpty(message.getOriginUrl()) && !TextUtils.isEmpty(message.getMessage())) {
                    String containsURL = containsURL(message.getMessage());
                    if (!TextUtils.isEmpty(containsURL)) {
                        message.setOriginUrl(containsURL);
                        message.setType("text");
                    }
                }
            }

            // The processed reply is saved and then attached, so the parent points at the managed
            // reply object.
            Message reply = message.getReply();
            if (reply != null) {
                reply = MessageUtil.processFetchedMessage(realm, reply, roomId);
                reply.parseExtra();
                realm.copyToRealmOrUpdate(reply);

                message.setReply(reply);
            }

            // Room and status are set on every path, including a reused stored copy.
            message.setRoom(roomId);
            message.setStatus(1);

            // update user from cache
            if(message.getSender() != null) {
                // Only the public key is copied from the cached Client; the other sender fields
                // come from the fetched data.
                Client cachedUser = realm.where(Client.class).equalTo("id", message.getSender().getId()).findFirst();
                if(cachedUser != null) {
                    message.getSender().setPublicKey(cachedUser.getPublicKey());
                }
            }

            IMKit.logD(TAG, "processFetchedMessage save " + message.getId() +
                    " type=" + message.getType() +
                    " extra=" + message.getExtra() +
                    " extraJson=" + message.getExtraAsJson() );
            // Replacing the reference with the managed instance makes the later date-section and
            // grouping steps work on the stored object.
            message = realm.copyToRealmOrUpdate(message);
        } catch (Exception e) {
            Log.e(TAG, "processFetchedMessage", e);
        }

        // These run even when saving above threw.
        processDateSection(realm, message);
        processGrouping(realm, message);

        return message;
    }

    /**
     * The body is split on "|": the last segment is the AES ciphertext, and earlier segments are
     * per-recipient entries "prefix:encKey:encIv". The entry for the current client gives an
     * RSA-encrypted key and IV, which decrypt the ciphertext into a JSON Message. Fields are
     * copied only after that succeeds. A missing client, private key or entry, or any exception,
     * just logs and returns.
     */
    static void decryptMessage(Message message) {
        Client currentClient = IMKit.instance().currentClient();
        if (currentClient == null || TextUtils.isEmpty(currentClient.getId())) {
            Log.e(TAG, "null current client or empty current client id");
            return;
        }
        PrivateKey privateKey = IMKit.instance().getPrivateKey();
        if (privateKey == null) {
            Log.e(TAG, "null private key");
            return;
        }
        try {
            // Example: "P1:K1:I1|P2:K2:I2|DATA" splits into three parts, and data becomes "DATA";
            // the last part is also scanned as a candidate entry.
            String[] parts = message.getMessage().split("\\|");
            if (parts == null || parts.length == 0) return;
            String data = parts[parts.length -1];
            // Entries are matched on the Base64 (NO_WRAP) form of the UTF-8 client id followed by
            // ":".
            String prefix = Base64.encodeToString(currentClient.getId().getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP) + ":";
            byte[] key = null, iv = null;
            for (int i = 0; i < parts.length; ++i) {
                String part = parts[i];
                if (part.startsWith(prefix)) {
                    String[] encryption = part.split(":");
                    // An entry with the wrong number of fields is logged and skipped, and the scan
                    // goes on; the first well-formed match stops it.
                    if (encryption.length != 3) {
                        Log.e(TAG, "unexpected encryption part");
                    } else {
                        key = RSAUtil.decryptByPrivateKey(encryption[1], privateKey);
                        iv = RSAUtil.decryptByPrivateKey(encryption[2], privateKey);
                        break;
                    }
                }
            }

            if (key == null || iv == null) {
                Log.e(TAG, "null iv or key");
                return;
            }

            // Sticker is taken from the decrypted title, and extra is stored in its JSON form.
            Message decrypted = Message.fromJSON(AESUtil.decrypt(key, iv, data));
            message.setMessage(decrypted.getMessage());
            message.setReply(decrypted.getReply());
            message.setExtra(decrypted.getExtraAsJson());
            message.setWidth(decrypted.getWidth());
            message.setHeight(decrypted.getHeight());
            message.setOriginUrl(decrypted.getOriginUrl());
            message.setThumbnailUrl(decrypted.getThumbnailUrl());
            message.setDuration(decrypted.getDuration());
            message.setSticker(decrypted.getTitle());
            message.setType(decrypted.getType());
        } catch (Exception e) {
            Log.e(TAG, "decryptMessage", e);
        }
    }

    public static String containsURL(String content){
        if(content == null || content.equals("")) return null;
        Matcher m = Patterns.WEB_URL.matcher(content);
        if(m.find()){
            if (!m.group().startsWith("http")) {
                return "https://" + m.group();
            }
            return m.group();
        }
        return null;
    }


    /**
     * Writes one "date"-type message per room and local calendar day. Its id is
     * "<room>-date-<short date>", its body is the short date string and its time is the start of
     * that day.
     */
    static void processDateSection(final Realm realm, Message message) {
        if (message == null) {
            Log.e(TAG, "null message");
            return;
        }

        try {
            // Uses the default locale's short format, so section ids and bodies depend on device
            // locale and time zone.
            DateFormat format = SimpleDateFormat.getDateInstance(DateFormat.SHORT);
            String dateStr = format.format(new Date(message.getMessageTimeMS()));
            String dateSectionId = message.getRoom() + "-date-" + dateStr;

            if (existingMessageDate.contains(dateSectionId)) { // already added to realm in this session?
                return;
            }

            // Parsing the formatted day back gives its midnight in the default time zone, so the
            // section's time is at or before every message of that day.
            Date date = format.parse(dateStr);

            Message dateSection = new Message();
            dateSection.setId(dateSectionId);
            dateSection.setRoom(message.getRoom());
            dateSection.setMessage(dateStr);
            dateSection.setMessageTimeMS(date.getTime());
            dateSection.setType("date");

            // The id is fixed for each room and day, so writing it again updates the same row.
            realm.copyToRealmOrUpdate(dateSection);

            existingMessageDate.add(dateSectionId); // add to cache only after copy to realm
        } catch (Exception e) {
            Log.e(TAG, "processDateSection", e);
        }
    }

    /**
     * Finds the nearest strictly earlier and later message in the same room by messageTimeMS. A
     * neighbour is dropped when its type is outside groupingTypes or its sender id differs,
     * ignoring case. Date-section rows have type "date" and are therefore dropped. Flag bits: 0x01
     * starts a group, 0x02 has a grouped follower and 0x04 ends a group. The neighbours' flags are
     * rewritten so the three rows stay consistent.
     */
    static void processGrouping(final Realm realm, Message message) {
        try {
            Message prev = realm.where(Message.class).equalTo("room", message.getRoom()).lessThan("messageTimeMS", message.getMessageTimeMS()).sort("messageTimeMS", Sort.DESCENDING).findFirst();

            if (prev != null) {
                if (prev.getType() != null && !groupingTypes.contains(prev.getType())) prev = null;
                if (prev != null) {
                    if (prev.getSender() != null && message.getSender() != null && !prev.getSender().getId().equalsIgnoreCase(message.getSender().getId())) prev = null;
                }
            }

            Message next = realm.where(Message.class).equalTo("room", message.getRoom()).greaterThan("messageTimeMS", message.getMessageTimeMS()).sort("messageTimeMS", Sort.ASCENDING).findFirst();

            if (next != null) {
                if (next.getType() != null && !groupingTypes.contains(next.getType())) next = null;
                if (next != null) {
                    if (next.getSender() != null && message.getSender() != null && !next.getSender().getId().equalsIgnoreCase(message.getSender().getId())) next = null;
                }
            }

            // Example with a 60000 ms period: prev is 30000 ms earlier and next is 90000 ms later.
            // Prev gains 0x02 and loses 0x04, this message gets 0x04 only, and next gains 0x01.
            int flag = 0;

            if (prev != null) {
                int prevGroupingFlag = prev.getGroupingFlag();
                if (Math.abs(message.getMessageTimeMS() - prev.getMessageTimeMS()) > getGroupingPeriodMs()) {
                    flag |= 0x01;
                    // A gap over the period makes prev the last message of its group and this one
                    // the first of a new group.
                    prevGroupingFlag = (prevGroupingFlag & 0x01) | 0x04; // keep bit 0x01, add bit 0x04, reset bit 0x02
                } else {
                    // Prev now has a grouped follower, so it no longer ends a group.
                    prevGroupingFlag = (prevGroupingFlag & ~0x04) | 0x02; // reset bit 0x04, add bit 0x02
                }
                prev.setGroupingFlag(prevGroupingFlag);
                realm.copyToRealmOrUpdate(prev);
            } else {
                flag |= 0x01;
            }

            if (next != null) {
                int nextGroupingFlag = next.getGroupingFlag();
                if (Math.abs(message.getMessageTimeMS() - next.getMessageTimeMS()) > getGroupingPeriodMs()) {
                    flag |= 0x04;
                    // Next starts its own group because this message is too far before it.
                    nextGroupingFlag = nextGroupingFlag | 0x01; // keep bits 0x02 and 0x04, add bit 0x01
                } else {
                    flag |= 0x02;
                    // Next continues this message's group, so it can no longer be a group start.
                    nextGroupingFlag = nextGroupingFlag & ~0x01; // reset bit 0x01
                }
                next.setGroupingFlag(nextGroupingFlag);
                realm.copyToRealmOrUpdate(next);
            } else {
                flag |= 0x04;
            }

            message.setGroupingFlag(flag);
            // Saved after the neighbours, so it carries the newly computed flag.
            realm.copyToRealmOrUpdate(message);

        } catch (Exception e) {
            Log.e(TAG, "processGrouping", e);
        }
    }
}
