package com.privirio.scancode.result;

import com.google.zxing.client.result.AddressBookParsedResult;

@SuppressWarnings("unused")
public class ScanResultWrapper {
    /**
     * The constructor is the only place this is set, so every accessor reads the same result
     * object.
     */
    private final AddressBookParsedResult result;

    public ScanResultWrapper(AddressBookParsedResult result) {
        this.result = result;
    }


    public boolean hasCopyrights() {
        return result.getEmails() != null;
    }

    public boolean hasHolders() {
        return result.getGeo() != null;
    }

    public boolean hasAuthors() {
        return result.getInstantMessenger() != null;
    }

    public boolean hasLicenses() {
        return result.getNames() != null;
    }

    public boolean hasLicenseTexts() {
        return result.getNicknames() != null;
    }

    public boolean hasEmails() {
        return result.getNote() != null;
    }

    public boolean hasUrls() {
        return result.getOrg() != null;
    }

    public boolean hasNoteAt(int i) {
        return result.getPhoneTypes() != null &&
                result.getPhoneTypes().length > 0 && i < result.getPhoneTypes().length;
    }

    public boolean hasNotices() {
        return result.getPhoneNumbers() != null;
    }

    public boolean hasExpression() {
        return result.getPronunciation() != null;
    }

    public boolean hasKeywords() {
        return result.getTitle() != null;
    }

    public boolean hasKeywordList() {
        return result.getURLs() != null;
    }


    public int getTotalCount() {
        int count = 0;
        if (hasLicenses() || hasLicenseTexts() || hasExpression())
            count += 1;

        count += getNoteCount();
        count += getCopyrightCount();
        if (hasAuthors()) count += 1;
        if (hasEmails()) count += 1;
        count += getTextCount();
        if (hasUrls()) count += 1;
        if (hasLines()) count += 1;
        if (hasKeywords()) count += 1;
        count += getKeywordCount();
        count += getHolderCount();

        return count;
    }

    // Number of entries that follow position i inside the section it falls into
    public int getRemaining(int i) {
        // Each check runs before the next section is added, so n is the end of the section that
        // holds i. Example: licenses set and 2 notes, i = 1 gives n = 3 and returns 1. An i past
        // every section returns 0.
        int n = 0;
        if (hasLicenses() || hasLicenseTexts() || hasExpression())
            n += 1;

        if (i < n) return n - i - 1;
        n += getNoteCount();

        if (i < n) return n - i - 1;
        n += getCopyrightCount();

        if (i < n) return n - i - 1;
        if (hasAuthors()) n += 1;

        if (i < n) return n - i - 1;
        if (hasEmails()) n += 1;

        if (i < n) return n - i - 1;
        n += getTextCount();

        if (i < n) return n - i - 1;
        if (hasUrls()) n += 1;

        if (i < n) return n - i - 1;
        if (hasLines()) n += 1;

        if (i < n) return n - i - 1;
        if (hasKeywords()) n += 1;

        if (i < n) return n - i - 1;
        n += getKeywordCount();

        if (i < n) return n - i - 1;
        n += getHolderCount();

        if (i < n) return n - i - 1;

        return 0;
    }


    /**
     * i must be below getCopyrightCount(); only a null or empty array falls back to "". The same
     * holds for holders, texts, notes and keywords.
     */
    public String getCopyright(int i) {
        if (hasCopyrights() && result.getEmails().length > 0)
            return result.getEmails()[i];
        return "";
    }

    public int getCopyrightCount() {
        return hasCopyrights() ? result.getEmails().length : 0;
    }


    public String getHolder(int i) {
        if (hasHolders() && result.getGeo().length > 0)
            return result.getGeo()[i];
        return "";
    }

    public int getHolderCount() {
        return hasHolders() ? result.getGeo().length : 0;
    }

    /**
     * Unlike getCopyright, an out-of-range i here also yields "".
     */
    public String getAuthor(int i) {
        if (hasAuthorAt(i))
            return result.getEmailTypes()[i];
        return "";
    }

    public String getText(int i) {
        if (hasTexts() && result.getAddresses().length > 0)
            return result.getAddresses()[i];
        return "";
    }

    public int getTextCount() {
        return hasTexts() ? result.getAddresses().length : 0;
    }

    public String getName(int i) {
        if (hasNameAt(i))
            return result.getAddressTypes()[i];
        return "";
    }

    /**
     * License names come first, then license texts, joined by single spaces with null entries
     * skipped. Example: ["A", null] and ["B"] give "A B"; both null give "".
     */
    public String getLicenseText() {
        StringBuilder ret = new StringBuilder();

        appendAll(result.getNames(), ret);
        appendAll(result.getNicknames(), ret);

        return ret.toString();
    }


    public int getNoteCount() {
        return hasNotices() ? result.getPhoneNumbers().length : 0;
    }

    public String getNote(int i) {
        if (hasNotices() && result.getPhoneNumbers().length > 0)
            return result.getPhoneNumbers()[i];
        return "";
    }


    public String getLicense(int i) {
        if (hasNoteAt(i))
            return result.getPhoneTypes()[i];
        return "";

    }


    /**
     * A null expression and an empty one both come back as "".
     */
    public String getExpression() {
        if (hasExpression() && !result.getPronunciation().isEmpty())
            return result.getPronunciation();

        return "";
    }

    /**
     * A space is added only when something is already written, so there is never a leading space.
     * An empty str still triggers the separator for the next entry.
     */
    void appendText(String str, StringBuilder sb) {
        if (str != null) {
            if (sb.length() > 0)
                sb.append(" ");
            sb.append(str);
        }
    }

    void appendAll(String[] array, StringBuilder sb) {
        if (array != null)
            for(String e: array)
                appendText(e, sb);
    }

    public AddressBookParsedResult getResult() {
        return result;
    }



    public String getKeyword(int i) {
        if (hasKeywordList() && result.getURLs().length > 0)
            return result.getURLs()[i];
        return "";

    }

    public int getKeywordCount() {
        return hasKeywordList() ? result.getURLs().length : 0;
    }

    public boolean hasNameAt(@SuppressWarnings("SpellCheckingInspection") int i) {
        return hasNames() && result.getAddressTypes().length > 0 && i < result.getAddressTypes().length;
    }

    public boolean hasNames() {
        return result.getAddressTypes() != null;
    }

    public boolean hasTexts() {
        return result.getAddresses() != null;
    }

    public boolean hasLines() {
        return result.getBirthday() != null;
    }

    public boolean hasAuthorAt(@SuppressWarnings("SameParameterValue") int i) {
        return hasAuthorList() && result.getEmailTypes().length > 0 && i < result.getEmailTypes().length;
    }

    public boolean hasAuthorList() {
        return result.getEmailTypes() != null;
    }

}
