/*
 * Lists the search choices and the query prefix each one uses. Settings stores the constant's
 * name, so renaming a constant makes a stored choice fail to parse.
 */
package com.privirio.scancode.dataclass

/** The scanned text is appended to templateUrl. NONE and ASK_EVERY_TIME have no template. */
enum class SearchEngine(val templateUrl: String) {
    NONE(""),
    ASK_EVERY_TIME(""),
    GOOGLE("https://www.google.com/search?q="),
    BING("https://www.bing.com/search?q="),
    YAHOO("https://search.yahoo.com/search?p="),
    DUCK_DUCK_GO("https://duckduckgo.com/?q="),
    QWANT("https://www.qwant.com/?q="),
    YANDEX("https://yandex.ru/search/?text=")
}
