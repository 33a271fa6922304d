package com.soltelin.gaffl.tools

object HtmlUtils {
    /**
     * Remove html tags in source HTML.
     */
    fun stripHtml(html: String): String {
        var htmlRemoved = html.replace("<(.*?)\\>".toRegex(), " ");//Remove all <> html tags with attributes
        val tagsRemoved = htmlRemoved
        htmlRemoved = htmlRemoved.replace("<(.*?)\\\n".toRegex(), " ");//Remove remaining <> html closing tags
        // When a tag spanning lines was cut above, removes text from the start up to the first
        // leftover >.
        if (htmlRemoved != tagsRemoved) htmlRemoved = htmlRemoved.replaceFirst("(.*?)\\>".toRegex(), " ");//Remove all junk from start to first > tag we have removed before
        htmlRemoved = htmlRemoved.replace("&nbsp;".toRegex(), " ");//Remove &nbsp
        htmlRemoved = htmlRemoved.replace("&amp;".toRegex(), " ");//Remove &amp
        return htmlRemoved;
    }
}
