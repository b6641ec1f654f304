/*
 * Static string helpers for text and HTML handling: searching, replacing and cutting text between
 * delimiters, URL-style decoding, turning HTML markup and entities into plain text, reading
 * streams into strings, phonetic keys, edit distance and word casing. No method keeps state
 * between calls, so callers can use them in any order. Entity substitution in decode and StripHTML
 * is done through replace, getvaluebetween underlies getValueIncluding and getMetaData, and
 * cleanMeta repeats StripBetween until no meta tag is left.
 */
package net.zalbeno.xdeutil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;
import java.util.StringTokenizer;

/**
 * Has no fields, so no call depends on an earlier one.
 */
public class xdestring
{

    /**
     * Tests the characters of chars in their own order and returns the first hit's position in s,
     * not the earliest position overall. For s "a-b.c" and chars ".-", '.' is tried first and 3 is
     * returned even though '-' sits at 1. Returns -1 when no character matches or chars is empty.
     */
    public static int MatchAnyChar(String s, String chars)
    {
        for(int i = 0; i < chars.length(); i++)
            if(s.indexOf(chars.charAt(i)) > -1)
                return s.indexOf(chars.charAt(i));

        return -1;
    }

    /**
     * Returns true at the first character that is not a letter, apostrophe or hyphen, so
     * "O'Neil-Smith" gives false and "abc1" gives true. An empty string gives false.
     */
    public static boolean hasGraphics(String s)
    {
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if(!Character.isLetter(c) && c != '\'' && c != '-')
                return true;
            if(c < ' ' || c == '\177' || c == 'þ' || c == 'ÿ')
                return true;
        }

        return false;
    }

    /**
     * The allowed list is comma-terminated, and s is exempt when s followed by a comma occurs
     * anywhere in it. Otherwise the method reports whether some run of one character reaches
     * maxRepeats.
     */
    public static boolean repeatsCharacters(String s, int maxRepeats, String allowed)
    {
        if(allowed.indexOf(s + ",") > -1)
            return false;
        // Each change of character starts the count again at 1. With maxRepeats 3, "boook" counts
        // b=1, o=1, o=2, o=3 and returns true. A maxRepeats of 1 or less returns true for any
        // non-empty s.
        char previous = ' ';
        int repeats = 0;
        for(int k = 0; k < s.length(); k++)
        {
            char current = s.charAt(k);
            if(previous != current)
            {
                repeats = 1;
                previous = current;
            } else
            {
                repeats++;
            }
            if(repeats >= maxRepeats)
                return true;
        }

        return false;
    }

    public static boolean repeatsCharacters(String s, int maxRepeats)
    {
        // The strings "www", "III" and "XXX" are exempt with this default list.
        return repeatsCharacters(s, maxRepeats, "www,III,XXX,");
    }

    /**
     * An empty s returns true, because no character fails the test.
     */
    public static boolean OnlyHasChars(String s, String chars)
    {
        for(int i = 0; i < s.length(); i++)
            if(chars.indexOf(s.charAt(i)) == -1)
                return false;

        return true;
    }

    /**
     * URL-decodes s into bytes, turning %XY into one byte and '+' into a space, and then replaces
     * a fixed set of HTML entities. A null s returns null.
     */
    public static String decode(String s)
    {
        boolean changed = true;
        if(null == s)
            return null;
        String decoded = null;
        int pass = 0;
        do
        {
            // Passes continue only while the previous pass changed something, and at most three
            // run. Each pass rebuilds decoded from the bytes of s.
            if(!changed || ++pass > 3)
                break;
            changed = false;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(s.length());
            int pos = 0;
            try
            {
                for(pos = 0; pos < s.length(); pos++)
                    if(s.charAt(pos) == '%')
                    {
                        // The two characters after '%' are read as hex digits, with the first
                        // shifted into the high four bits: "%41" gives (4 << 4) + 1 = 65, which is
                        // 'A'. A '%' within the last two characters throws, which ends the pass in
                        // the catch below.
                        bytes.write((Character.digit(s.charAt(++pos), 16) << 4) + Character.digit(s.charAt(++pos), 16));
                        changed = true;
                    } else
                    {
                        char previous = ' ';
                        if(pos > 0)
                            previous = s.charAt(pos - 1);
                        // A '+' becomes a space only if it is not the first character and does not
                        // follow another '+'. "a+b" gives "a b", "a++b" gives "a +b", and a
                        // leading '+' is kept.
                        if(s.charAt(pos) == '+' && previous != '+' && pos > 0)
                        {
                            changed = true;
                            bytes.write(32);
                        } else
                        {
                            // ByteArrayOutputStream.write(int) keeps only the low eight bits, so
                            // characters above 255 are written as their bytes in the platform
                            // default charset instead.
                            if(s.charAt(pos) > 255)
                                bytes.writeBytes(String.valueOf(s.charAt(pos)).getBytes()); // more than one byte
                            else
                                bytes.write(s.charAt(pos));
                        }
                    }

            }
            catch(Exception exception)
            {
                // When a pass fails, the bytes written so far still become decoded below, after
                // this diagnostic output.
                exception.printStackTrace();
                System.out.println("count=" + pos + " s.length()=" + s.length());
            }
            // The collected bytes are turned back into text with the platform default charset.
            decoded = bytes.toString();
        } while(true);
        // &amp; is replaced near the end, so "&amp;lt;" becomes "&lt;" and stays that way, since
        // the &lt; step has already run.
        s = decoded;
        s = replace(s, "&quot;", "\"");
        s = replace(s, "&nbsp;", " ");
        s = replace(s, "&nbsp", " ");
        s = replace(s, "&copy;", "©");
        s = replace(s, "&lt;", "<");
        s = replace(s, "&gt;", ">");
        s = replace(s, "&cent;", "¢");
        s = replace(s, "&reg;", "®");
        s = replace(s, "&frac12;", "½");
        s = replace(s, "&frac14;", "¼");
        s = replace(s, "&frac34;", "¾");
        s = replace(s, "&lsquo;", "‘");
        s = replace(s, "&rsquo;", "’");
        s = replace(s, "&ldquo;", "“");
        s = replace(s, "&rdquo;", "”");
        s = replace(s, "&pound;", "£");
        s = replace(s, "&curren;", "¤");
        s = replace(s, "&iexcl;", "¡");
        s = replace(s, "&iquest;", "¿");
        s = replace(s, "&yen;", "¥");
        s = replace(s, "&brvbar;", "¦");
        s = replace(s, "&laquo;", "«");
        s = replace(s, "&raquo;", "»");
        s = replace(s, "&not;", "¬");
        s = replace(s, "&deg;", "°");
        s = replace(s, "&plusmn;", "±");
        s = replace(s, "&sup1;", "¹");
        s = replace(s, "&sup2;", "²");
        s = replace(s, "&sup3;", "³");
        s = replace(s, "&acute;", "´");
        s = replace(s, "&para;", "¶");
        s = replace(s, "&middot;", "·");
        s = replace(s, "&cedil;", "¸");
        s = replace(s, "&Sigma;", "?");
        s = replace(s, "&Omega;", "?");
        s = replace(s, "&bull;", "•");
        s = replace(s, "&oline;", "?");
        s = replace(s, "&trade;", "™");
        s = replace(s, "&larr;", "?");
        s = replace(s, "&uarr;", "?");
        s = replace(s, "&rarr;", "?");
        s = replace(s, "&darr;", "?");
        s = replace(s, "&harr;", "?");
        s = replace(s, "&sum;", "?");
        s = replace(s, "&minus;", "?");
        s = replace(s, "&radic;", "?");
        s = replace(s, "&infin;", "?");
        s = replace(s, "&infin;", "?");
        s = replace(s, "&sim;", "?");
        s = replace(s, "&equiv;", "?");
        s = replace(s, "&spades;", "?");
        s = replace(s, "&clubs;", "?");
        s = replace(s, "&hearts;", "?");
        s = replace(s, "&diams;", "?");
        s = replace(s, "&tilde;", "˜");
        s = replace(s, "&circ;", "ˆ");
        s = replace(s, "&ndash;", "–");
        s = replace(s, "&mdash;", "—");
        s = replace(s, "&dagger;", "†");
        s = replace(s, "&Dagger;", "‡");
        s = replace(s, "&permil;", "‰");
        s = replace(s, "&lsaquo;", "‹");
        s = replace(s, "&rsaquo;", "›");
        s = replace(s, "&euro;", "€");
        s = replace(s, "&amp;", "&");
        s = replace(s, "&quot;", "\"");
        s = replace(s, "&nbsp;", " ");
        return s;
    }

    /**
     * Treats a URL as an HTML page unless its path has an extension from the list below. A path
     * with no dot after its last slash counts as HTML. A string that does not parse as a URL gives
     * false.
     */
    public static boolean isHTMLFile(String s)
    {
        try
        {
            URL url = new URL(s);
            String file = url.getFile();
            // url.getFile keeps the query, so "/x/pic.JPG?x=1" gives ".JPG" from getExt, which the
            // lowercase test below finds in the list, and the method returns false.
            String ext = getExt(file);
            if(ext.length() == 0)
                return true;
            // This is a substring search in the concatenated list, so the whole extension
            // including its dot must appear in it. "/index.html" gives ".html", which is not
            // found, so the method returns true.
            if(".zip.arj.tiff.jpeg.jpg.xls.gif.tif.pdf.arc.gz.pdf.css.css.avi.ico.xml.ram.mov".indexOf(ext.toLowerCase()) > -1)
                return false;
            else
                return true;
        }
        catch(MalformedURLException e)
        {
            return false;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return true;
    }

    /**
     * Returns the text from the first '.' after the last '/' up to a '?' or the end, including the
     * dot. "/docs/report.v2.pdf?id=3" gives ".v2.pdf". Without a '/', lastIndexOf gives -1, and
     * indexOf treats a negative start as 0. Without a dot, the result is "".
     */
    public static String getExt(String s)
    {
        String ext = "";
        try
        {
            int start = 0;
            start = s.lastIndexOf("/");
            start = s.indexOf(".", start);
            if(start > -1)
            {
                int end = s.indexOf("?", start);
                if(end == -1)
                    end = s.length();
                ext = s.substring(start, end);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return ext;
    }

    public static String replaceIgnoreCase(String s, String find, String replacement)
    {
        return replaceIgnoreCase2(s, find, replacement); // one pass replaces them all
    }

    /**
     * Case-insensitive replace of every match. Each search runs on a lowercased copy of the
     * current result, and the replacement is inserted exactly as passed. "Cat cat" with find "CAT"
     * and replacement "dog" gives "dog dog".
     */
    private static String replaceIgnoreCase2(String s, String find, String replacement)
    {
        if(null == s)
            return null;
        String result = s;
        int from = 0;
        int found = 0;
        find = find.toLowerCase();
        try
        {
            // The loop count is bounded by the original length, which caps how many replacements
            // can be made.
            for(int l = 0; l < s.length(); l++)
            {
                found = result.toLowerCase().indexOf(find, from);
                if(found == -1)
                    break;
                result = result.substring(0, found) + replacement + result.substring(found + find.length());
                // Continuing past the inserted text keeps a replacement that contains find from
                // being matched again.
                from = found + replacement.length(); // go on after the replacement
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * If any argument is null, s is returned unchanged.
     */
    public static String replace(String s, String find, String replacement)
    {
        if(s != null && find != null && replacement != null)
            s = replace2(s, find, replacement);
        return s;
    }

    /**
     * Case-sensitive version of replaceIgnoreCase2. Searching resumes after each inserted
     * replacement, so "aaa" with find "a" and replacement "aa" gives "aaaaaa" (each original a
     * doubled), not an endless expansion.
     */
    private static String replace2(String s, String find, String replacement)
    {
        if(null == s)
            return null;
        String result = s;
        int from = 0;
        int found = 0;
        try
        {
            for(int l = 0; l < s.length(); l++)
            {
                found = result.indexOf(find, from);
                if(found == -1)
                    break;
                result = result.substring(0, found) + replacement + result.substring(found + find.length());
                from = found + replacement.length(); // go on after the replacement
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return result;
    }

    /**
     * Finds remove and deletes the single character at the match, so only the first character of a
     * longer remove string is taken out each time. "a-b-c" with "-" gives "abc".
     */
    public static String removeChar(String s, String remove)
    {
        if(null == s)
            return null;
        try
        {
            int pos = 0;
            for(int i = 0; i < s.length(); i++)
            {
                pos = s.indexOf(remove, pos);
                if(pos == -1)
                    break;
                // pos is not advanced, because the character after the removed one has moved down
                // to pos.
                s = s.substring(0, pos) + s.substring(pos + 1); // the next character is now at pos
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return s;
    }

    /**
     * Returns the trimmed text between the first startDelimiter and the next endDelimiter after
     * it. Both are matched case-insensitively against a lowercased copy, but the text is cut from
     * the original s. "<b>Hi </B>" with "<b>" and "</b>" gives "Hi".
     */
    public static String getvaluebetween(String s, String startDelimiter, String endDelimiter, boolean endRequired)
    {
        int start = -1;
        int end = -1;
        String value = "";
        String lower = s.toLowerCase();
        start = lower.indexOf(startDelimiter.toLowerCase());
        // A missing start delimiter always gives "", whatever endRequired is.
        if(start == -1)
            return "";
        start += startDelimiter.length();
        if(start > -1)
            end = lower.indexOf(endDelimiter.toLowerCase(), start);
        // With endRequired false, a missing end delimiter takes the rest of the string: "'test'"
        // with "'" and "gg'" gives "test'".
        if(end == -1 && endRequired)
            return "";
        try
        {
            if(end == -1)
                end = s.length();
            if(end == 0)
                start = -1;
            if(start == -1)
                value = "";
            else
                value = s.substring(start, end);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            System.out.println("startDelimiterpos=" + start);
            System.out.println("endDelimiterpos=" + end);
        }
        return value.trim();
    }

    /**
     * This overload requires the end delimiter.
     */
    public static String getvaluebetween(String s, String startDelimiter, String endDelimiter)
    {
        return getvaluebetween(s, startDelimiter, endDelimiter, true);
    }

    /**
     * Wraps the found value in the delimiters exactly as passed, not as they appear in s. When
     * nothing is found, the result is just startDelimiter + endDelimiter.
     */
    public static String getValueIncluding(String s, String startDelimiter, String endDelimiter)
    {
        String value = getvaluebetween(s, startDelimiter, endDelimiter);
        return startDelimiter + value + endDelimiter;
    }

    /**
     * Keeps only ASCII letters.
     */
    public static String StripNonAlpha(String s)
    {
        return StripNonAlpha(s, "");
    }

    /**
     * Comparing one-character strings orders them like their chars, so only 'a'–'z' and 'A'–'Z'
     * pass, along with any character listed in keepChars. "R2-D2 é" with keepChars "-" gives
     * "R-D".
     */
    public static String StripNonAlpha(String s, String keepChars)
    {
        StringBuffer result = new StringBuffer();
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            String letter = String.valueOf(c);
            if(keepChars.indexOf(letter) > -1)
                result.append(c);
            else
            {
                if(letter.compareTo("a") >= 0 && letter.compareTo("z") <= 0)
                    result.append(c);
                if(letter.compareTo("A") >= 0 && letter.compareTo("Z") <= 0)
                    result.append(c);
            }
        }

        return result.toString();
    }

    /**
     * Like the two-argument form, but each dropped character is replaced by replacement: "a,b!"
     * with "" and "_" gives "a_b_".
     */
    public static String StripNonAlpha(String s, String keepChars, String replacement)
    {
        StringBuffer result = new StringBuffer();
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            String letter = String.valueOf(c);
            if(keepChars.indexOf(letter) > -1)
                result.append(c);
            else
            if((letter.compareTo("a") >= 0 && letter.compareTo("z") <= 0) || (letter.compareTo("A") >= 0 && letter.compareTo("Z") <= 0))
                result.append(c);
            else
                result.append(replacement);
        }

        return result.toString();
    }

    /**
     * Turns HTML into plain text. Each script, select, sup, sub or style element is dropped with
     * its content when a closing tag follows. Other tags are removed, and a space is added after
     * line- or block-like tags. Entities are decoded last. A null input returns "".
     */
    public static String StripHTML(String s)
    {
        if(s == null)
            return "";
        String lower = s.toLowerCase();
        StringBuffer result = new StringBuffer();
        boolean inTag = false;
        boolean inQuotes = false;
        int length = s.length();
        for(int j = 0; j < length; j++)
        {
            // If the closing tag is missing, this check falls through and only the opening tag
            // itself is removed by the tag logic below.
            if(lower.substring(j).startsWith("<script"))
            {
                int end = lower.indexOf("</script>", j);
                if(end > -1)
                {
                    // j is set to the last character of the closing tag, so the loop's j++
                    // continues just after it.
                    j = end + "</script>".length() - 1;
                    continue;
                }
            }
            if(lower.substring(j).startsWith("<select"))
            {
                int end = lower.indexOf("</select>", j);
                if(end > -1)
                {
                    j = end + "</select>".length() - 1;
                    continue;
                }
            }
            if(lower.substring(j).startsWith("<sup"))
            {
                int end = lower.indexOf("</sup>", j);
                if(end > -1)
                {
                    j = end + "</sup>".length() - 1;
                    continue;
                }
            }
            if(lower.substring(j).startsWith("<sub"))
            {
                int end = lower.indexOf("</sub>", j);
                if(end > -1)
                {
                    j = end + "</sub>".length() - 1;
                    continue;
                }
            }
            if(lower.substring(j).startsWith("<style"))
            {
                int end = lower.indexOf("</style>", j);
                if(end > -1)
                {
                    j = end + "</style>".length() - 1;
                    continue;
                }
            }
            // A '<' opens a tag only outside quotes. inQuotes changes only inside a tag, so quotes
            // in plain text do not affect it.
            if(!inQuotes && s.charAt(j) == '<')
                inTag = true;
            if(inTag)
            {
                // Either quote character switches the quote state, so a '>' inside a quoted
                // attribute value does not end the tag.
                if((s.charAt(j) == '"' || s.charAt(j) == '\'') && !inQuotes)
                    inQuotes = true;
                else
                if((s.charAt(j) == '"' || s.charAt(j) == '\'') && inQuotes)
                    inQuotes = false;
            }
            // The '<' is never copied, because inTag is set just before this test. The closing '>'
            // is not copied either, because inTag is cleared only after it.
            if(!inTag)
                result.append(s.charAt(j));
            if(!inQuotes && s.charAt(j) == '>' && inTag)
            {
                inTag = false;
                // lastTwo and lastThree are the characters just before '>'. "a<br>b" gives "a b"
                // through "br", and "</h2>" matches "/h" through "/h2". A tag ending within the
                // first three characters skips this check.
                boolean addSpace = false;
                String lastTwo = "";
                if(j > 2)
                    lastTwo = lower.substring(j - 2, j);
                String lastThree = "";
                if(j > 3)
                    lastThree = lower.substring(j - 3, j);
                if(lastTwo.equals("/p") | lastTwo.equals("p/") | lastTwo.equals("<p") | lastTwo.equals("br") | lastTwo.equals("td") | lastTwo.equals("tr") | lastTwo.equals("hr") | lastTwo.equals("/t") | lastThree.startsWith("/ul") | lastThree.startsWith("/li") | lastThree.startsWith("/td") | lastThree.startsWith("/tr") | lastThree.startsWith("/dl") | lastThree.startsWith("/dt") | lastThree.startsWith("/dd") | lastThree.startsWith("/ol") | lastThree.startsWith("img") | lastThree.startsWith("/h"))
                    addSpace = true;
                if(addSpace)
                    result.append(" ");
            }
        }

        s = result.toString();
        // Here &amp; goes first, so "&amp;lt;" becomes "&lt;" and then "<". This is the reverse of
        // the order used in decode.
        s = replace(s, "&amp;", "&");
        s = replace(s, "&quot;", "\"");
        s = replace(s, "&nbsp;", " ");
        s = replace(s, "&nbsp", " ");
        s = replace(s, "&copy;", "©");
        s = replace(s, "&lt;", "<");
        s = replace(s, "&gt;", ">");
        s = replace(s, "&cent;", "¢");
        s = replace(s, "&reg;", "®");
        s = replace(s, "&frac12;", "½");
        s = replace(s, "&frac14;", "¼");
        s = replace(s, "&frac34;", "¾");
        s = replace(s, "&lsquo;", "‘");
        s = replace(s, "&rsquo;", "’");
        s = replace(s, "&ldquo;", "“");
        s = replace(s, "&rdquo;", "”");
        s = replace(s, "&pound;", "£");
        s = replace(s, "&curren;", "¤");
        s = replace(s, "&iexcl;", "¡");
        s = replace(s, "&iquest;", "¿");
        s = replace(s, "&yen;", "¥");
        s = replace(s, "&brvbar;", "¦");
        s = replace(s, "&laquo;", "«");
        s = replace(s, "&raquo;", "»");
        s = replace(s, "&not;", "¬");
        s = replace(s, "&deg;", "°");
        s = replace(s, "&plusmn;", "±");
        s = replace(s, "&sup1;", "¹");
        s = replace(s, "&sup2;", "²");
        s = replace(s, "&sup3;", "³");
        s = replace(s, "&acute;", "´");
        s = replace(s, "&para;", "¶");
        s = replace(s, "&middot;", "·");
        s = replace(s, "&cedil;", "¸");
        s = replace(s, "&Sigma;", "?");
        s = replace(s, "&Omega;", "?");
        s = replace(s, "&bull;", "•");
        s = replace(s, "&oline;", "?");
        s = replace(s, "&trade;", "™");
        s = replace(s, "&larr;", "?");
        s = replace(s, "&uarr;", "?");
        s = replace(s, "&rarr;", "?");
        s = replace(s, "&darr;", "?");
        s = replace(s, "&harr;", "?");
        s = replace(s, "&sum;", "?");
        s = replace(s, "&minus;", "?");
        s = replace(s, "&radic;", "?");
        s = replace(s, "&infin;", "?");
        s = replace(s, "&infin;", "?");
        s = replace(s, "&sim;", "?");
        s = replace(s, "&equiv;", "?");
        s = replace(s, "&spades;", "?");
        s = replace(s, "&clubs;", "?");
        s = replace(s, "&hearts;", "?");
        s = replace(s, "&diams;", "?");
        s = replace(s, "&tilde;", "˜");
        s = replace(s, "&circ;", "ˆ");
        s = replace(s, "&ndash;", "–");
        s = replace(s, "&mdash;", "—");
        s = replace(s, "&dagger;", "†");
        s = replace(s, "&Dagger;", "‡");
        s = replace(s, "&permil;", "‰");
        s = replace(s, "&lsaquo;", "‹");
        s = replace(s, "&rsaquo;", "›");
        s = replace(s, "&euro;", "€");
        return s;
    }

    /**
     * Uses the platform default charset.
     */
    public static String streamtoString(InputStream inputstream)
    {
        return streamtoString(inputstream, "");
    }

    /**
     * Reads, in a single read call, only the number of bytes available() reports at the time, then
     * closes both streams. An empty charset name s means the platform default. Any exception, such
     * as an unknown charset, gives "".
     */
    public static String streamtoString(InputStream inputstream, String s)
    {
        String s1 = "";
        try
        {
            BufferedInputStream bufferedinputstream = new BufferedInputStream(inputstream);
            int i = bufferedinputstream.available();
            byte abyte0[] = new byte[i];
            bufferedinputstream.read(abyte0, 0, i);
            bufferedinputstream.close();
            inputstream.close();
            if(s.equals(""))
                s1 = new String(abyte0);
            else
                s1 = new String(abyte0, s);
        }
        catch(Exception exception) { }
        return s1;
    }

    /**
     * Reads until read returns 0 or -1 and decodes the bytes as ISO-8859-1. A null stream or an
     * exception gives "".
     */
    public static String InputStreamtoString(InputStream inputstream)
    {
        if(inputstream == null)
            return "";
        byte buffer[] = new byte[2000];
        int count = 0;
        int length = 0;
        try
        {
            while((count = inputstream.read(buffer, length, buffer.length - length)) > 0)
            {
                // The buffer grows by 2000 bytes whenever fewer than 200 are left. For example, a
                // first read of 1850 bytes leaves 150 free and the buffer grows to 4000.
                length += count;
                // keep at least 200 bytes free for the next read
                if(buffer.length - length < 200)
                {
                    byte larger[] = new byte[buffer.length + 2000];
                    System.arraycopy(buffer, 0, larger, 0, length);
                    buffer = larger;
                }
            }

            String s;
            // The whole buffer is decoded, including unused zero bytes at its end. trim removes
            // them, because it drops characters at or below a space.
            if((s = new String(buffer, "8859_1").trim()).length() <= 0)
                return "";
            else
                return s;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return "";
    }

    /**
     * Returns the trimmed text before the first '|', or the whole trimmed string without one: "
     * red | 3" gives "red". A null input gives "".
     */
    public static String getddvalue(String s)
    {
        if(s != null)
        {
            int bar = s.indexOf("|");
            if(bar == -1)
                return s.trim();
            else
                return s.substring(0, bar).trim();
        } else
        {
            return "";
        }
    }

    /**
     * True when any character is a digit. Character.isDigit also accepts non-ASCII digits. An
     * empty string gives false.
     */
    public static boolean isPartialNumeric(String s)
    {
        for(int i = 0; i < s.length(); i++)
            if(Character.isDigit(s.charAt(i)))
                return true;

        return false;
    }

    /**
     * An empty string gives true. Signs and decimal points make the result false.
     */
    public static boolean isNumeric(String s)
    {
        for(int i = 0; i < s.length(); i++)
            if(!Character.isDigit(s.charAt(i)))
                return false;

        return true;
    }

    /**
     * After a match, k is set to its start and the loop's k++ moves one past it, so overlapping
     * matches count: "aaa" with "aa" gives 2.
     */
    public static int CountOcc(String s, String find)
    {
        int count = 0;
        int length = s.length();
        for(int k = 0; k < length; k++)
        {
            k = s.indexOf(find, k);
            if(k == -1)
                break;
            count++;
        }

        return count;
    }

    public static String SetNull(String s, String defaultValue)
    {
        if(s == null)
            return defaultValue;
        else
            return s;
    }

    /**
     * A null or empty alphabet falls back to the lowercase letters a–z. Each position picks one
     * character uniformly with java.util.Random. A length of zero or less gives "".
     */
    public static String CreateRandomString(String s, int length)
    {
        if(s == null)
            s = "";
        if(s.equals(""))
            s = "abcdefghijklmnopqrstuvwxyz";
        Random random = new Random();
        int charCount = s.length();
        String result = "";
        for(int k = 0; k < length; k++)
        {
            int pick = random.nextInt(charCount);
            result = result + s.substring(pick, pick + 1);
        }

        return result;
    }

    /**
     * An 8-character YYYYMMDD string gives "MM/DD/YYYY". A null gives "Unknown", and any other
     * length gives "".
     */
    public static String YYYYMMDDtoDate(String s)
    {
        String result = "";
        String year = "";
        String month = "";
        String day = "";
        if(null == s)
            return "Unknown";
        if(s.length() == 8)
        {
            day = s.substring(6);
            month = s.substring(4, 6);
            year = s.substring(0, 4);
            result = month + "/" + day + "/" + year;
        }
        // The month name is used only when the day is "00", giving for example month 03 as "Mar.,
        // " followed by the year. With day and month both "00", the result is "Year " followed by
        // the year. Any other day keeps the numeric form.
        if(month.equals("01"))
            month = "Jan.";
        else
        if(month.equals("02"))
            month = "Feb.";
        else
        if(month.equals("03"))
            month = "Mar.";
        else
        if(month.equals("04"))
            month = "April";
        else
        if(month.equals("05"))
            month = "May";
        else
        if(month.equals("06"))
            month = "June";
        else
        if(month.equals("07"))
            month = "July";
        else
        if(month.equals("08"))
            month = "Aug.";
        else
        if(month.equals("09"))
            month = "Sept.";
        else
        if(month.equals("10"))
            month = "Oct.";
        else
        if(month.equals("11"))
            month = "Nov.";
        else
        if(month.equals("12"))
            month = "Dec.";
        if(day.equals("00") && month.equals("00"))
            result = "Year " + year;
        else
        if(day.equals("00"))
            result = month + ", " + year;
        return result;
    }

    /**
     * Rejects null, inputs with fewer than six trimmed characters, inputs without '@', and local
     * parts shorter than two characters. A local part longer than four characters is also rejected
     * when over half its characters repeat earlier ones.
     */
    public static boolean EmailSyntaxValid(String s)
    {
        if(null == s)
            return false;
        if(s.trim().length() < 6)
            return false;
        if(s.indexOf("@") == -1)
            return false;
        String name = s.substring(0, s.indexOf("@"));
        if(name.length() < 2)
            return false;
        if(name.length() > 4)
        {
            double duplicates = DuplicateCount(name);
            double length = name.length();
            // "abcabc" has 3 repeats out of 6, which is exactly 0.5 and is accepted. "aaaaaa" has
            // 5 out of 6 and is rejected.
            if(duplicates / length > 0.5D)
                return false;
        }
        return true;
    }

    /**
     * At the first occurrence of each distinct character, counts its later occurrences. The total
     * equals the length minus the number of distinct characters: "abcabc" gives 6 - 3 = 3.
     */
    public static int DuplicateCount(String s)
    {
        int count = 0;
        int pos = 0;
        String seen = "";
        for(int k = 0; k < s.length(); k++)
        {
            String letter = s.substring(k, k + 1);
            if(seen.indexOf(letter) == -1)
            {
                while(pos != -1)
                {
                    // The search starts at pos + 1, so for a character first seen at k it finds k
                    // itself, which the test below skips, and every later copy.
                    pos = s.indexOf(letter, pos + 1);
                    if(pos != k && pos != -1)
                        count++;
                }

                pos = 0;
            }
            seen = seen + letter;
        }

        return count;
    }

    /**
     * Checks only for a non-null value, at least six trimmed characters and an '@'.
     */
    public static boolean ValidateEmail(String s)
    {
        if(null == s)
            return false;
        if(s.trim().length() < 6)
            return false;
        if(s.indexOf("@") == -1)
            return false;
        else
            return true;
    }

    public static String getSoundCode(String s)
    {
        return getMetaPhoneCode(s);
    }

    /**
     * Builds a key of at most three characters. The first letter is copied, a vowel followed by
     * another vowel becomes one uppercase letter, "oo" becomes "u", and a doubled consonant is
     * added once. "appet" gives "ape", "applet" gives "apl", "boot" gives "bu" and "bot" gives
     * "bo".
     */
    public static String getMetaPhoneCode(String s)
    {
        String code = "";
        if(s == null)
            return code;
        if(s.length() == 0)
            return code;
        String vowels = "aeiou";
        String codeI = "I";
        String codeA = "A";
        String codeE = "E";
        String codeO = "O";
        String codeU = "U";
        String word = s.toLowerCase();
        boolean started = false;
        // A one-letter word is handled here because the loop stops before the last character,
        // which it never encodes.
        if(word.length() == 1)
            code = code + word.charAt(0);
        // The loop stops once three characters are in the code, because each iteration adds
        // exactly one.
        for(int i = 0; i < word.length() - 1 && code.length() <= 2; i++)
        {
            char c = word.charAt(i);
            if(!started)
            {
                code = code + c;
                started = true;
            } else
            {
                char next = word.charAt(i + 1);
                if(c == 'a')
                {
                    if(vowels.indexOf(next) > -1)
                    {
                        code = code + codeA;
                        // The extra i++ skips the second vowel of the pair, so "beat" gives "bE".
                        i++;
                    } else
                    {
                        code = code + c;
                    }
                } else
                if(c == 'e')
                {
                    if(vowels.indexOf(next) > -1)
                    {
                        code = code + codeE;
                        i++;
                    } else
                    {
                        code = code + c;
                    }
                } else
                if(c == 'i')
                {
                    if(vowels.indexOf(next) > -1)
                    {
                        code = code + codeI;
                        i++;
                    } else
                    {
                        code = code + c;
                    }
                } else
                if(c == 'o')
                {
                    if(next == 'o')
                    {
                        code = code + "u";
                        i++;
                    } else
                    if(vowels.indexOf(next) > -1)
                    {
                        code = code + codeO;
                        i++;
                    } else
                    {
                        code = code + c;
                    }
                } else
                if(c == 'u')
                {
                    if(vowels.indexOf(next) > -1)
                    {
                        code = code + codeI;
                        i++;
                    } else
                    {
                        code = code + c;
                    }
                } else
                if(c == next)
                {
                    code = code + c;
                    i++;
                } else
                {
                    code = code + c;
                }
            }
        }

        return code;
    }

    /**
     * Encodes an uppercased word into a phonetic key of at most four characters. A null or empty
     * input gives "0", and a one-letter word is returned uppercased. "PHONE" gives "FN", "KNIGHT"
     * gives "NT" and "LAMB" gives "LM".
     */
    public static String getMetaPhoneCode2(String s)
    {
        String vowels = "AEIOU";
        String frontVowels = "EIY";
        String silentHAfter = "CSPTG";
        int maxCodeLength = 4;
        int codeLength = 0;
        if(s == null || s.length() == 0)
            return "0";
        if(s.length() == 1)
            return s.toUpperCase();
        char letters[] = s.toUpperCase().toCharArray();
        StringBuffer word = new StringBuffer(40);
        StringBuffer code = new StringBuffer(10);
        // Adjusts the start of the word: initial GN, KN or PN and AE drop their first letter, WR
        // drops the W, WH becomes W, and X becomes S.
        switch(letters[0])
        {
        default:
            word.append(letters);
            break;

        case 'G':
        case 'K':
        case 'P':
            if(letters[1] == 'N')
                word.append(letters, 1, letters.length - 1);
            else
                word.append(letters);
            break;

        case 'A':
            if(letters[1] == 'E')
                word.append(letters, 1, letters.length - 1);
            else
                word.append(letters);
            break;

        case 'W':
            if(letters[1] == 'R')
                word.append(letters, 1, letters.length - 1);
            else
            if(letters[1] == 'H')
            {
                word.append(letters, 1, letters.length - 1);
                // After dropping the W, the H now at index 0 is overwritten, so "WHITE" becomes
                // "WITE".
                word.setCharAt(0, 'W');
            } else
            {
                word.append(letters);
            }
            break;

        case 'X':
            letters[0] = 'S';
            word.append(letters);
            break;
        }
        int wordLength = word.length();
        for(int pos = 0; codeLength < maxCodeLength && pos < wordLength;)
        {
            char c = word.charAt(pos);
            // A letter equal to the one before it is skipped, except C.
            if(c != 'C' && pos > 0 && word.charAt(pos - 1) == c)
            {
                pos++;
                continue;
            }
            switch(c)
            {
            case 'A':
            case 'E':
            case 'I':
            case 'O':
            case 'U':
                // Vowels add to the code only as the first letter.
                if(pos == 0)
                {
                    code.append(c);
                    codeLength++;
                }
                break;

            case 'C':
                if(pos > 0 && word.charAt(pos - 1) == 'S' && pos + 1 < wordLength && frontVowels.indexOf(word.charAt(pos + 1)) >= 0)
                    break;
                String cText = word.toString();
                if(cText.indexOf("CIA", pos) == pos)
                {
                    code.append('X');
                    codeLength++;
                    break;
                }
                if(pos + 1 < wordLength && frontVowels.indexOf(word.charAt(pos + 1)) >= 0)
                {
                    code.append('S');
                    codeLength++;
                    break;
                }
                if(pos > 0 && cText.indexOf("SCH", pos - 1) == pos - 1)
                {
                    code.append('K');
                    codeLength++;
                    break;
                }
                if(cText.indexOf("CH", pos) == pos)
                {
                    // A word-initial CH followed by a consonant gives K, as in "CHRONIC"; other CH
                    // give X.
                    if(pos == 0 && wordLength >= 3 && vowels.indexOf(word.charAt(2)) < 0)
                        code.append('K');
                    else
                        code.append('X');
                    codeLength++;
                    break;
                }
                code.append('K');
                codeLength++;
                break;

            case 'D':
                // DGE, DGI and DGY give J, and pos += 2 skips the G and the vowel.
                if(pos + 2 < wordLength && word.charAt(pos + 1) == 'G' && frontVowels.indexOf(word.charAt(pos + 2)) >= 0)
                {
                    code.append('J');
                    pos += 2;
                } else
                {
                    code.append('T');
                }
                codeLength++;
                break;

            case 'F':
            case 'J':
            case 'L':
            case 'M':
            case 'N':
            case 'R':
                code.append(c);
                codeLength++;
                break;

            case 'G':
                // A final GH gives F and skips the H, so "LAUGH" gives "LF". A GH followed by a
                // consonant adds nothing.
                if(pos + 2 == wordLength && word.charAt(pos + 1) == 'H')
                {
                    code.append('F');
                    pos++;
                    break;
                }
                if(pos + 2 < wordLength && word.charAt(pos + 1) == 'H' && vowels.indexOf(word.charAt(pos + 2)) < 0)
                    break;
                String gText = word.toString();
                // A G directly before N after the first letter adds nothing. Initial GN has
                // already been cut by the first switch.
                if(pos <= 0 || gText.indexOf("GN", pos) != pos)
                {
                    if(gText.indexOf("GNED", pos) == pos)
                        break;
                    if(pos > 0 && word.charAt(pos - 1) == 'G')
                    {
                        if(pos + 1 < wordLength && frontVowels.indexOf(word.charAt(pos + 1)) >= 0 && 1 == 0)
                            code.append('J');
                        else
                            code.append('K');
                        codeLength++;
                        break;
                    }
                    code.append('G');
                    codeLength++;
                }
                break;

            case 'B':
                // B is silent after M at the end of the word or before a final E.
                if(pos <= 0 || word.charAt(pos - 1) != 'M' || pos + 1 != wordLength && (pos + 2 != wordLength || word.charAt(pos + 1) != 'E'))
                {
                    code.append(c);
                    codeLength++;
                }
                break;

            case 'H':
                if(pos + 1 == wordLength)
                {
                    code.append('H');
                    break;
                }
                // H adds nothing after C, S, P, T or G, or when no vowel follows it.
                if((pos > 0 && silentHAfter.indexOf(word.charAt(pos - 1)) >= 0) || vowels.indexOf(word.charAt(pos + 1)) < 0)
                    break;
                code.append('H');
                codeLength++;
                break;

            case 'K':
                if(pos > 0)
                {
                    // K adds nothing after C, since the C already gave K.
                    if(word.charAt(pos - 1) != 'C')
                    {
                        code.append(c);
                        codeLength++;
                    }
                } else
                {
                    code.append(c);
                    codeLength++;
                }
                break;

            case 'P':
                // PH gives F, and the H that follows is then silent by the H rule.
                if(pos + 1 < wordLength && word.charAt(pos + 1) == 'H')
                    code.append('F');
                else
                    code.append(c);
                codeLength++;
                break;

            case 'Q':
                code.append('K');
                codeLength++;
                break;

            case 'S':
                String sText = word.toString();
                // SH, SIO and SIA give X.
                if(sText.indexOf("SH", pos) == pos || sText.indexOf("SIO", pos) == pos || sText.indexOf("SIA", pos) == pos)
                    code.append('X');
                else
                    code.append('S');
                codeLength++;
                break;

            case 'T':
                String tText = word.toString();
                // TIA and TIO give X, a T starting TCH adds nothing, and TH adds '1'.
                if(tText.indexOf("TIA", pos) == pos || tText.indexOf("TIO", pos) == pos)
                {
                    code.append('X');
                    codeLength++;
                    break;
                }
                if(tText.indexOf("TCH", pos) == pos)
                    break;
                if(tText.indexOf("TH", pos) == pos)
                    code.append('1');
                else
                    code.append('T');
                codeLength++;
                break;

            case 'V':
                code.append('V');
                codeLength++;
                break;

            case 'W':
            case 'Y':
                // W and Y count only when a vowel follows.
                if(pos + 1 < wordLength && vowels.indexOf(word.charAt(pos + 1)) >= 0)
                {
                    code.append(c);
                    codeLength++;
                }
                break;

            case 'X':
                code.append('K');
                code.append('S');
                codeLength += 2;
                break;

            case 'Z':
                code.append('S');
                codeLength++;
                break;
            }
            // X adds two characters at once, so the code can reach five; it is cut back to four
            // after each letter.
            if(codeLength > 4)
                code.setLength(4);
            if(code.length() > 4)
                code.setLength(4);
            pos++;
        }

        return code.toString();
    }

    /**
     * Levenshtein distance computed with a full table. distance[k][l] is the cost of turning the
     * first k source characters into the first l target characters, where insertion, deletion and
     * substitution each cost 1. "kitten" to "sitting" gives 3.
     */
    public static int getEditDistance(String source, String target)
    {
        int sourceLength = source.length();
        int targetLength = target.length();
        if(sourceLength == 0)
            return targetLength;
        if(targetLength == 0)
            return sourceLength;
        int distance[][] = new int[sourceLength + 1][targetLength + 1];
        // The first column and row hold the cost of deleting or inserting every character up to
        // that point.
        for(int k = 0; k <= sourceLength; k++)
            distance[k][0] = k;

        for(int k = 0; k <= targetLength; k++)
            distance[0][k] = k;

        for(int k = 1; k <= sourceLength; k++)
        {
            char sourceChar = source.charAt(k - 1);
            for(int l = 1; l <= targetLength; l++)
            {
                char targetChar = target.charAt(l - 1);
                int cost;
                if(sourceChar == targetChar)
                    cost = 0;
                else
                    cost = 1;
                distance[k][l] = Minimum(distance[k - 1][l] + 1, distance[k][l - 1] + 1, distance[k - 1][l - 1] + cost);
            }

        }

        return distance[sourceLength][targetLength];
    }

    private static int Minimum(int i, int j, int k)
    {
        int min = i;
        if(j < min)
            min = j;
        if(k < min)
            min = k;
        return min;
    }

    /**
     * Removes the first start marker through the first end marker found after it, both included,
     * or through the end of the string when no end marker follows. "a<!--x-->b" with "<!--" and
     * "-->" gives "ab". With ignoreCase, positions found in the lowercased copy are applied to the
     * original s.
     */
    public static String StripBetween(String s, String startMarker, String endMarker, boolean ignoreCase)
    {
        String searchIn = s;
        String findStart = startMarker;
        String findEnd = endMarker;
        if(ignoreCase)
        {
            searchIn = searchIn.toLowerCase();
            findStart = findStart.toLowerCase();
            findEnd = findEnd.toLowerCase();
        }
        int startPos = searchIn.indexOf(findStart);
        if(startPos > -1)
        {
            int endPos = searchIn.indexOf(findEnd, startPos + 1);
            endPos = endPos == -1 ? s.length() : endPos + findEnd.length(); // no end: cut to the end
            s = s.substring(0, startPos) + s.substring(endPos);
        }
        return s;
    }

    /**
     * Waits up to 50 × 100 ms for the first data, then reads one byte at a time. It stops at end
     * of stream or when no byte becomes available within 5 × 100 ms. Each byte becomes one char,
     * so bytes map to characters 0–255.
     */
    public static String getAsString(BufferedInputStream in)
    {
        char chars[] = new char[128];
        int free = chars.length;
        int length = 0;
        int waits = 0;
        try
        {
            for(; in.available() == 0 && waits < 50; waits++)
                try
                {
                    Thread.sleep(100L);
                }
                catch(Exception ignore) { }
        }
        catch(Exception ignore) { }
        try
        {
            while(true)
            {
                int retries = 0;
                try
                {
                    for(; in.available() == 0 && retries < 5; retries++)
                        try
                        {
                            Thread.sleep(100L);
                        }
                        catch(Exception ignore) { }
                }
                catch(Exception ignore) { }
                if(in.available() == 0)
                    break;
                int read = in.read();
                if(read == -1)
                    break;
                // free counts the empty slots left. On the 129th byte, free drops to -1, the array
                // grows to 256, and free becomes 256 - 128 - 1 = 127, since one slot is used right
                // away.
                if(--free < 0)
                {
                    char larger[] = new char[length + 128];
                    free = larger.length - length - 1;
                    System.arraycopy(chars, 0, larger, 0, length);
                    chars = larger;
                }
                chars[length++] = (char)read;
            }
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return String.copyValueOf(chars, 0, length);
    }

    public static String cleanMeta(String s)
    {
        // The loop test is case-sensitive and needs the marker after position 0. Each StripBetween
        // call matches case-insensitively and removes the first "<meta name=" through the next
        // '>'.
        for(; s.indexOf("<meta name=") > 0; s = StripBetween(s, "<meta name=", ">", true));
        return s;
    }

    /**
     * Takes the text after the quoted name up to the next '>' and returns its first double-quoted
     * value. For <meta name="author" content="X"> and name "author", this gives content="X" and
     * then X.
     */
    public static String getMetaData(String s, String name)
    {
        String value = getvaluebetween(s, "\"" + name + "\"", ">");
        if(!value.equals(""))
            value = getvaluebetween(value, "\"", "\"");
        return value;
    }

    public static String getStackTraceAsString(Exception exception)
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The PrintWriter's auto-flush pushes each println of the trace into the byte stream
        // before toString reads it with the default charset.
        exception.printStackTrace(new PrintWriter(bytes, true));
        return bytes.toString();
    }

    /**
     * Returns the index-th whitespace-separated token after the first space, counting from 1: "cmd
     * a b" with 2 gives "b". Returns null for a null input, for no space, or for too few tokens.
     */
    private static String getArguments(String s, int index)
    {
        if(s == null)
            return null;
        int space = s.indexOf(' ');
        if(space == -1)
            return null;
        s = s.substring(space);
        StringTokenizer tokens = new StringTokenizer(s);
        int count = 0;
        do
        {
            if(!tokens.hasMoreTokens())
                break;
            count++;
            String token = tokens.nextToken();
            if(count == index)
                return token;
        } while(true);
        return null;
    }

    private static String getUnique(String s)
    {
        // Letters, digits and the listed punctuation and whitespace are excluded by default.
        String exclude = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz#-\\\r\t\n:,<>() *\"[]?!'`^\f+";
        return getUnique(s, exclude);
    }

    /**
     * Keeps each character of s that is not in exclude, once only, in order of first appearance.
     */
    private static String getUnique(String s, String exclude)
    {
        String result = "";
        for(int i = 0; i < s.length(); i++)
        {
            String letter = s.substring(i, i + 1);
            if(result.indexOf(letter) == -1 && exclude.indexOf(letter) == -1)
                result = result + letter;
        }

        return result;
    }

    /**
     * An optional last letter sets a unit in milliseconds: s, m, h or d. "5m" gives 300000 and
     * "250" gives 250. Another letter is dropped and counts as 1, so "5x" gives 5. A null, empty
     * or unparsable value gives defaultValue.
     */
    public static long getLongValue(String s, long defaultValue)
    {
        long value;
        try
        {
            char c = s.charAt(s.length() - 1);
            long unit = 1L;
            // optional unit suffix: s, m, h or d, converted to milliseconds
            if(Character.isLetter(c))
            {
                s = s.substring(0, s.length() - 1);
                if(c == 's')
                    unit = 1000L;
                if(c == 'm')
                    unit = 60000L;
                if(c == 'h')
                    unit = 3600000L;
                if(c == 'd')
                    unit = 86400000L;
            }
            value = Long.parseLong(s) * unit;
        }
        catch(Exception exception)
        {
            value = defaultValue;
        }
        return value;
    }

    private static String getResourceString(String s)
    {
        Object obj = null;
        InputStream inputstream = null;
        try
        {
            Class class1 = (new CopyProtect()).getClass();
            ClassLoader classloader = class1.getClassLoader();
            if(classloader != null)
                inputstream = classloader.getResourceAsStream(s);
        }
        catch(Exception exception)
        {
            return null;
        }
        finally
        {
            try
            {
                inputstream.close();
            }
            catch(Exception exception1) { }
            obj = null;
        }
        return streamtoString(null);
    }

    /**
     * Uppercases the first character after a space or apostrophe and leaves the others as they
     * are: "o'neil" gives "O'Neil". The "Mc" test looks at the start of the whole output, so it
     * applies only to the first word: "mcabc" gives "McAbc". A null input makes StringReader
     * throw, and null is returned.
     */
    public static String makeFirstLetterUpperCase(String s)
    {
        String result = s;
        try
        {
            StringReader reader = new StringReader(s);
            boolean wordStart = true;
            StringBuffer buffer = new StringBuffer();
            boolean mcDone = false;
            int i;
            while((i = reader.read()) != -1) 
            {
                char c = (char)i;
                if(c == ' ' || c == '\'')
                {
                    buffer.append(c);
                    wordStart = true;
                } else
                {
                    if(wordStart)
                        buffer.append(Character.toUpperCase(c));
                    else
                    if(buffer.toString().startsWith("Mc") & !mcDone)
                    {
                        mcDone = true;
                        buffer.append(Character.toUpperCase(c));
                    } else
                    {
                        buffer.append(c);
                    }
                    wordStart = false;
                }
            }
            result = buffer.toString();
        }
        catch(Exception exception) { }
        return result;
    }

    /**
     * Strings shorter than four characters and all-uppercase strings give false. Otherwise, any
     * uppercase letter from index 4 on gives true. "OrientLincoln" gives true through the L at
     * index 6, and "O'Reilly" gives false because its R is at index 2.
     */
    public static boolean hasCapitalsInMiddle(String s)
    {
        if(s.length() < 4)
            return false;
        if(isWordAllUpperCase(s))
            return false;
        for(int i = 4; i < s.length(); i++)
            if(Character.isUpperCase(s.charAt(i)))
                return true;

        return false;
    }

    /**
     * Strings with no cased letters, such as "123", also count as all uppercase.
     */
    public static boolean isWordAllUpperCase(String s)
    {
        if(s == null)
            return false;
        if(s.toUpperCase().equals(s))
            return true;
        else
            return false;
    }

    /**
     * Lowercases everything, then capitalizes only the first letter after each space, so "x-RAY
     * o'CLOCK" gives "X-ray O'clock". A null input gives null.
     */
    public static String makeProper(String s)
    {
        String result = s;
        try
        {
            StringReader reader = new StringReader(s.toLowerCase());
            boolean wordStart = true;
            StringBuffer buffer = new StringBuffer();
            int i;
            while((i = reader.read()) != -1) 
            {
                char c = (char)i;
                if(c == ' ')
                {
                    buffer.append(c);
                    wordStart = true;
                } else
                {
                    if(wordStart)
                        buffer.append(Character.toUpperCase(c));
                    else
                        buffer.append(c);
                    wordStart = false;
                }
            }
            result = buffer.toString();
        }
        catch(Exception exception) { }
        return result;
    }

    public static void main(String args[])
    {
        // Prints 9, the index of the '.' when the search starts from 5.
        System.out.println("testdjdjd.".indexOf(".", 5));
        // Prints "test'", because the end delimiter is missing and is not required.
        System.out.println(getvaluebetween("'test'", "'", "gg'", false));
        System.out.println(hasCapitalsInMiddle("OrientLincoln"));
        System.out.println(hasCapitalsInMiddle("ABCDEFG"));
        System.out.println(hasCapitalsInMiddle("O'Reilly"));
        System.exit(0);
        System.out.println(getMetaPhoneCode("appet"));
        System.out.println(getMetaPhoneCode("applet"));
        System.out.println(getMetaPhoneCode("seperate"));
        System.out.println(getMetaPhoneCode("bot"));
        System.out.println(getMetaPhoneCode("boot"));
        String s = xdeFile.readFile("C:\\temp\\ee.html");
        System.out.println(s.length());
        decode(s);
        System.out.println();
        System.out.println("Striphtml:" + StripHTML(s));
    }
}
