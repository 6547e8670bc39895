/*
 * Wraps a ZXing AddressBookParsedResult and presents its contact fields as one flat, indexed
 * sequence of sections: a single name entry, then phone numbers, emails, instant messenger, note,
 * addresses, org, birthday, title, URLs and geo. getTotalCount sums the section sizes in that
 * order. getRemaining uses the same order to find how many entries still follow inside the section
 * holding a given position, so the two must change together if a section is added or moved. The
 * indexed getters return "" when the backing array is null or empty, and the type getters also
 * bounds-check the index.
 */
package com.privirio.scancode.result;

import com.google.zxing.client.result.AddressBookParsedResult;

@SuppressWarnings("unused")
public class ScanResultWrapper {
    /**
     * This is the only state the wrapper holds, so every answer is read fresh from it.
     */
    private final AddressBookParsedResult result;

    public ScanResultWrapper(AddressBookParsedResult result) {
        this.result = result;
    }


    public boolean hasEmails() {
        return result.getEmails() != null;
    }

    public boolean hasGeo() {
        return result.getGeo() != null;
    }

    public boolean hasInstantMessenger() {
        return result.getInstantMessenger() != null;
    }

    public boolean hasNames() {
        return result.getNames() != null;
    }

    public boolean hasNicknames() {
        return result.getNicknames() != null;
    }

    public boolean hasNote() {
        return result.getNote() != null;
    }

    public boolean hasOrg() {
        return result.getOrg() != null;
    }

    /**
     * Example: with types ["CELL"], i = 0 gives true and i = 1 gives false; a null types array
     * gives false for any i.
     */
    public boolean hasPhoneTypeAt(int i) {
        return result.getPhoneTypes() != null &&
                result.getPhoneTypes().length > 0 && i < result.getPhoneTypes().length;
    }

    public boolean hasPhoneNumbers() {
        return result.getPhoneNumbers() != null;
    }

    public boolean hasPronunciation() {
        return result.getPronunciation() != null;
    }

    public boolean hasTitle() {
        return result.getTitle() != null;
    }

    public boolean hasUrls() {
        return result.getURLs() != null;
    }


    /**
     * Names, nicknames and pronunciation together count as one entry however many names there are.
     * Phones, emails, addresses, URLs and geo count one per array element, and each single-valued
     * field adds one when present. Example: two names, one phone and a note give 3.
     */
    public int getTotalCount() {
        int count = 0;
        if (hasNames() || hasNicknames() || hasPronunciation())
            count += 1;

        count += getPhoneNumberCount();
        count += getEmailCount();
        if (hasInstantMessenger()) count += 1;
        if (hasNote()) count += 1;
        count += getAddressCount();
        if (hasOrg()) count += 1;
        if (hasBirthday()) count += 1;
        if (hasTitle()) count += 1;
        count += getUrlCount();
        count += getGeoCount();

        return count;
    }

    // Number of entries that follow position i inside the section it falls into
    public int getRemaining(int i) {
        // Each check runs before the next section is added, so n is the end of the section that
        // holds i. Example: names set and 2 phone numbers, i = 1 gives n = 3 and returns 1. An i
        // past every section returns 0.
        int n = 0;
        if (hasNames() || hasNicknames() || hasPronunciation())
            n += 1;

        if (i < n) return n - i - 1;
        n += getPhoneNumberCount();

        if (i < n) return n - i - 1;
        n += getEmailCount();

        if (i < n) return n - i - 1;
        // Single-valued sections add at most one, so any i that lands in one of them returns 0.
        if (hasInstantMessenger()) n += 1;

        if (i < n) return n - i - 1;
        if (hasNote()) n += 1;

        if (i < n) return n - i - 1;
        n += getAddressCount();

        if (i < n) return n - i - 1;
        if (hasOrg()) n += 1;

        if (i < n) return n - i - 1;
        if (hasBirthday()) n += 1;

        if (i < n) return n - i - 1;
        if (hasTitle()) n += 1;

        if (i < n) return n - i - 1;
        n += getUrlCount();

        if (i < n) return n - i - 1;
        n += getGeoCount();

        if (i < n) return n - i - 1;

        return 0;
    }


    /**
     * i must be below getEmailCount(); only a null or empty array falls back to "". The same
     * holds for geo, addresses, phone numbers and URLs.
     */
    public String getEmail(int i) {
        if (hasEmails() && result.getEmails().length > 0)
            return result.getEmails()[i];
        return "";
    }

    /**
     * Counts use the raw array length, so null entries inside an array still count; a null array
     * counts as 0.
     */
    public int getEmailCount() {
        return hasEmails() ? result.getEmails().length : 0;
    }


    public String getGeo(int i) {
        if (hasGeo() && result.getGeo().length > 0)
            return result.getGeo()[i];
        return "";
    }

    public int getGeoCount() {
        return hasGeo() ? result.getGeo().length : 0;
    }

    /**
     * Unlike getEmail, an out-of-range i here also yields "".
     */
    public String getEmailType(int i) {
        if (hasEmailTypeAt(i))
            return result.getEmailTypes()[i];
        return "";
    }

    public String getAddress(int i) {
        if (hasAddresses() && result.getAddresses().length > 0)
            return result.getAddresses()[i];
        return "";
    }

    public int getAddressCount() {
        return hasAddresses() ? result.getAddresses().length : 0;
    }

    /**
     * The index is bounds-checked through hasAddressTypeAt, so an i beyond the types array returns
     * "" even when the address itself exists.
     */
    public String getAddressType(int i) {
        if (hasAddressTypeAt(i))
            return result.getAddressTypes()[i];
        return "";
    }

    /**
     * Names come first, then nicknames, joined by single spaces with null entries
     * skipped. Example: ["A", null] and ["B"] give "A B"; both null give "".
     */
    public String getNamesAndNicknames() {
        StringBuilder ret = new StringBuilder();

        appendAll(result.getNames(), ret);
        appendAll(result.getNicknames(), ret);

        return ret.toString();
    }


    public int getPhoneNumberCount() {
        return hasPhoneNumbers() ? result.getPhoneNumbers().length : 0;
    }

    public String getPhoneNumber(int i) {
        if (hasPhoneNumbers() && result.getPhoneNumbers().length > 0)
            return result.getPhoneNumbers()[i];
        return "";
    }


    /**
     * Example: types ["WORK"] with two numbers give "WORK" for i = 0 and "" for i = 1.
     */
    public String getPhoneType(int i) {
        if (hasPhoneTypeAt(i))
            return result.getPhoneTypes()[i];
        return "";

    }


    /**
     * A null pronunciation and an empty one both come back as "".
     */
    public String getPronunciation() {
        if (hasPronunciation() && !result.getPronunciation().isEmpty())
            return result.getPronunciation();

        return "";
    }

    /**
     * A space is inserted only when sb already holds text, so the first appended string has no
     * leading space; a null str leaves sb untouched.
     */
    void appendText(String str, StringBuilder sb) {
        if (str != null) {
            if (sb.length() > 0)
                sb.append(" ");
            sb.append(str);
        }
    }

    /**
     * A null array appends nothing; null elements are passed on and dropped by appendText.
     */
    void appendAll(String[] array, StringBuilder sb) {
        if (array != null)
            for(String e: array)
                appendText(e, sb);
    }

    /**
     * Returns the wrapped instance itself, so callers read the raw arrays without the wrapper's
     * null and range checks.
     */
    public AddressBookParsedResult getResult() {
        return result;
    }



    public String getUrl(int i) {
        if (hasUrls() && result.getURLs().length > 0)
            return result.getURLs()[i];
        return "";

    }

    public int getUrlCount() {
        return hasUrls() ? result.getURLs().length : 0;
    }

    /**
     * Same rule as hasPhoneTypeAt: the types array must be non-null and i must be below its
     * length.
     */
    public boolean hasAddressTypeAt(@SuppressWarnings("SpellCheckingInspection") int i) {
        return hasAddressTypes() && result.getAddressTypes().length > 0 && i < result.getAddressTypes().length;
    }

    public boolean hasAddressTypes() {
        return result.getAddressTypes() != null;
    }

    public boolean hasAddresses() {
        return result.getAddresses() != null;
    }

    public boolean hasBirthday() {
        return result.getBirthday() != null;
    }

    /**
     * Used by getEmailType to keep i inside the email types array.
     */
    public boolean hasEmailTypeAt(@SuppressWarnings("SameParameterValue") int i) {
        return hasEmailTypes() && result.getEmailTypes().length > 0 && i < result.getEmailTypes().length;
    }

    public boolean hasEmailTypes() {
        return result.getEmailTypes() != null;
    }

}
