/*
 * Parses a complete vCard text with ResultParser, then checks the section counts, indexed phone
 * fields and joined names that ScanResultWrapper derives from the parsed card.
 */
package com.privirio.scancode.data

import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.google.zxing.client.result.AddressBookParsedResult
import com.google.zxing.client.result.ResultParser
import com.privirio.scancode.result.ScanResultWrapper
import org.junit.Assert.assertEquals
import org.junit.Test

/** The wrapper over a contact card parsed by zxing. */
class ScanResultWrapperTest {
    @Test
    fun countsSectionsAndJoinedText() {
        // The card has a name, a nickname, two typed phones, and one each of email, address,
        // organisation, title, URL, note and birthday.
        val card = listOf(
            "BEGIN:VCARD", "VERSION:3.0", "N:Doe;John", "NICKNAME:Johnny", "TEL;TYPE=CELL:+111", "TEL;TYPE=WORK:+222",
            "EMAIL:john@example.com", "ADR:;;Main St 1;Town;;12345;", "ORG:Example Ltd", "TITLE:Engineer",
            "URL:https://example.com", "NOTE:Hello", "BDAY:1990-01-02", "END:VCARD"
        ).joinToString("\n")
        // Text that starts with BEGIN:VCARD parses to an AddressBookParsedResult; any other result
        // type would fail this cast.
        val parsed = ResultParser.parseResult(Result(card, null, null, BarcodeFormat.QR_CODE)) as AddressBookParsedResult
        val wrapper = ScanResultWrapper(parsed)

        assertEquals(10, wrapper.totalCount)
        // The second section holds the two phone numbers: one entry follows position 1, none position 2.
        assertEquals(2, wrapper.phoneNumberCount)
        assertEquals(1, wrapper.getRemaining(1))
        assertEquals(0, wrapper.getRemaining(2))
        assertEquals("+222", wrapper.getPhoneNumber(1))
        assertEquals("WORK", wrapper.getPhoneType(1))
        // Position 2 is past the two phones, and the type read there is expected to be empty
        // rather than throw.
        assertEquals("", wrapper.getPhoneType(2))
        // Given name, family name and nickname are joined with single spaces, so N:Doe;John gives
        // John Doe first.
        assertEquals("John Doe Johnny", wrapper.namesAndNicknames)
    }
}
