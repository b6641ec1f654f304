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

public class xdestring
{

    public static int MatchAnyChar(String s, String s1)
    {
        for(int i = 0; i < s1.length(); i++)
            if(s.indexOf(s1.charAt(i)) > -1)
                return s.indexOf(s1.charAt(i));

        return -1;
    }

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

    public static boolean repeatsCharacters(String s, int i, String s1)
    {
        if(s1.indexOf(s + ",") > -1)
            return false;
        char c = ' ';
        int j = 0;
        for(int k = 0; k < s.length(); k++)
        {
            char c1 = s.charAt(k);
            if(c != c1)
            {
                j = 1;
                c = c1;
            } else
            {
                j++;
            }
            if(j >= i)
                return true;
        }

        return false;
    }

    public static boolean repeatsCharacters(String s, int i)
    {
        return repeatsCharacters(s, i, "www,III,XXX,");
    }

    public static boolean OnlyHasChars(String s, String s1)
    {
        for(int i = 0; i < s.length(); i++)
            if(s1.indexOf(s.charAt(i)) == -1)
                return false;

        return true;
    }

    public static String decode(String s)
    {
        boolean flag = true;
        if(null == s)
            return null;
        String s1 = null;
        int i = 0;
        do
        {
            if(!flag || ++i > 3)
                break;
            flag = false;
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream(s.length());
            int l = 0;
            try
            {
                for(l = 0; l < s.length(); l++)
                    if(s.charAt(l) == '%')
                    {
                        bytearrayoutputstream.write((Character.digit(s.charAt(++l), 16) << 4) + Character.digit(s.charAt(++l), 16));
                        flag = true;
                    } else
                    {
                        char c = ' ';
                        if(l > 0)
                            c = s.charAt(l - 1);
                        if(s.charAt(l) == '+' && c != '+' && l > 0)
                        {
                            flag = true;
                            bytearrayoutputstream.write(32);
                        } else
                        {
                            if(s.charAt(l) > 255)
                                bytearrayoutputstream.writeBytes(String.valueOf(s.charAt(l)).getBytes()); // more than one byte
                            else
                                bytearrayoutputstream.write(s.charAt(l));
                        }
                    }

            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                System.out.println("count=" + l + " s.length()=" + s.length());
            }
            s1 = bytearrayoutputstream.toString();
        } while(true);
        s = s1;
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

    public static boolean isHTMLFile(String s)
    {
        try
        {
            URL url = new URL(s);
            String s1 = url.getFile();
            String s2 = getExt(s1);
            if(s2.length() == 0)
                return true;
            if(".zip.arj.tiff.jpeg.jpg.xls.gif.tif.pdf.arc.gz.pdf.css.css.avi.ico.xml.ram.mov".indexOf(s2.toLowerCase()) > -1)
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

    public static String getExt(String s)
    {
        String s1 = "";
        try
        {
            int i = 0;
            i = s.lastIndexOf("/");
            i = s.indexOf(".", i);
            if(i > -1)
            {
                int j = s.indexOf("?", i);
                if(j == -1)
                    j = s.length();
                s1 = s.substring(i, j);
            }
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return s1;
    }

    public static String replaceIgnoreCase(String s, String s1, String s2)
    {
        String s3 = s;
        s3 = replaceIgnoreCase2(s3, s1, s2); // one pass replaces them all
        return s3;
    }

    private static String replaceIgnoreCase2(String s, String s1, String s2)
    {
        if(null == s)
            return null;
        String s3 = s;
        int i = 0;
        int j = 0;
        int k = 0;
        s1 = s1.toLowerCase();
        try
        {
            for(int l = 0; l < s.length(); l++)
            {
                j++;
                k = s3.toLowerCase().indexOf(s1, i);
                if(k == -1)
                    break;
                s3 = s3.substring(0, k) + s2 + s3.substring(k + s1.length());
                i = k + s2.length(); // go on after the replacement
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return s3;
    }

    public static String replace(String s, String s1, String s2)
    {
        if(s != null && s1 != null && s2 != null)
            s = replace2(s, s1, s2);
        return s;
    }

    private static String replace2(String s, String s1, String s2)
    {
        if(null == s)
            return null;
        String s3 = s;
        int i = 0;
        int j = 0;
        int k = 0;
        try
        {
            for(int l = 0; l < s.length(); l++)
            {
                j++;
                k = s3.indexOf(s1, i);
                if(k == -1)
                    break;
                s3 = s3.substring(0, k) + s2 + s3.substring(k + s1.length());
                i = k + s2.length(); // go on after the replacement
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return s3;
    }

    public static String removeChar(String s, String s1)
    {
        if(null == s)
            return null;
        try
        {
            int j = 0;
            for(int i = 0; i < s.length(); i++)
            {
                j = s.indexOf(s1, j);
                if(j == -1)
                    break;
                s = s.substring(0, j) + s.substring(j + 1); // the next character is now at j
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return s;
    }

    public static String getvaluebetween(String s, String s1, String s2, boolean flag)
    {
        int i = -1;
        int j = -1;
        String s3 = "";
        String s4 = s.toLowerCase();
        i = s4.indexOf(s1.toLowerCase());
        if(i == -1)
            return "";
        i += s1.length();
        if(i > -1)
            j = s4.indexOf(s2.toLowerCase(), i);
        if(j == -1 && flag)
            return "";
        try
        {
            if(j == -1)
                j = s.length();
            if(j == 0)
                i = -1;
            if(i == -1)
                s3 = "";
            else
                s3 = s.substring(i, j);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            System.out.println("startDelimiterpos=" + i);
            System.out.println("endDelimiterpos=" + j);
        }
        return s3.trim();
    }

    public static String getvaluebetween(String s, String s1, String s2)
    {
        return getvaluebetween(s, s1, s2, true);
    }

    public static String getValueIncluding(String s, String s1, String s2)
    {
        String s3 = getvaluebetween(s, s1, s2);
        return s1 + s3 + s2;
    }

    public static String StripNonAlpha(String s)
    {
        return StripNonAlpha(s, "");
    }

    public static String StripNonAlpha(String s, String s1)
    {
        StringBuffer stringbuffer = new StringBuffer();
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            String s2 = String.valueOf(c);
            if(s1.indexOf(s2) > -1)
                stringbuffer.append(c);
            else
            {
                if(s2.compareTo("a") >= 0 && s2.compareTo("z") <= 0)
                    stringbuffer.append(c);
                if(s2.compareTo("A") >= 0 && s2.compareTo("Z") <= 0)
                    stringbuffer.append(c);
            }
        }

        return stringbuffer.toString();
    }

    public static String StripNonAlpha(String s, String s1, String s2)
    {
        StringBuffer stringbuffer = new StringBuffer();
        for(int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            String s3 = String.valueOf(c);
            if(s1.indexOf(s3) > -1)
                stringbuffer.append(c);
            else
            if((s3.compareTo("a") >= 0 && s3.compareTo("z") <= 0) || (s3.compareTo("A") >= 0 && s3.compareTo("Z") <= 0))
                stringbuffer.append(c);
            else
                stringbuffer.append(s2);
        }

        return stringbuffer.toString();
    }

    public static String StripHTML(String s)
    {
        if(s == null)
            return "";
        String s1 = s.toLowerCase();
        StringBuffer stringbuffer = new StringBuffer();
        boolean flag = false;
        boolean flag1 = false;
        boolean flag2 = false;
        boolean flag3 = false;
        boolean flag4 = false;
        int i = s.length();
        for(int j = 0; j < i; j++)
        {
            if(s1.substring(j).startsWith("<script"))
            {
                int l = s1.indexOf("</script>", j);
                if(l > -1)
                {
                    j = l + "</script>".length() - 1;
                    continue;
                }
            }
            if(s1.substring(j).startsWith("<select"))
            {
                int i1 = s1.indexOf("</select>", j);
                if(i1 > -1)
                {
                    j = i1 + "</select>".length() - 1;
                    continue;
                }
            }
            if(s1.substring(j).startsWith("<sup"))
            {
                int j1 = s1.indexOf("</sup>", j);
                if(j1 > -1)
                {
                    j = j1 + "</sup>".length() - 1;
                    continue;
                }
            }
            if(s1.substring(j).startsWith("<sub"))
            {
                int k1 = s1.indexOf("</sub>", j);
                if(k1 > -1)
                {
                    j = k1 + "</sub>".length() - 1;
                    continue;
                }
            }
            if(s1.substring(j).startsWith("<style"))
            {
                int l1 = s1.indexOf("</style>", j);
                if(l1 > -1)
                {
                    j = l1 + "</style>".length() - 1;
                    continue;
                }
            }
            if(!flag4 && s.charAt(j) == '<')
                flag3 = true;
            if(flag3)
            {
                if((s.charAt(j) == '"' || s.charAt(j) == '\'') && !flag4)
                    flag4 = true;
                else
                if((s.charAt(j) == '"' || s.charAt(j) == '\'') && flag4)
                    flag4 = false;
            }
            if(!flag3)
                stringbuffer.append(s.charAt(j));
            if(!flag4 && s.charAt(j) == '>' && flag3)
            {
                flag3 = false;
                boolean flag5 = false;
                String s2 = "";
                if(j > 2)
                    s2 = s1.substring(j - 2, j);
                String s3 = "";
                if(j > 3)
                    s3 = s1.substring(j - 3, j);
                if(s2.equals("/p") | s2.equals("p/") | s2.equals("<p") | s2.equals("br") | s2.equals("td") | s2.equals("tr") | s2.equals("hr") | s2.equals("/t") | s3.startsWith("/ul") | s3.startsWith("/li") | s3.startsWith("/td") | s3.startsWith("/tr") | s3.startsWith("/dl") | s3.startsWith("/dt") | s3.startsWith("/dd") | s3.startsWith("/ol") | s3.startsWith("img") | s3.startsWith("/h"))
                    flag5 = true;
                if(flag5)
                    stringbuffer.append(" ");
            }
        }

        s = stringbuffer.toString();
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

    public static String streamtoString(InputStream inputstream)
    {
        return streamtoString(inputstream, "");
    }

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

    public static String InputStreamtoString(InputStream inputstream)
    {
        if(inputstream == null)
            return "";
        byte abyte0[] = new byte[2000];
        int i = 0;
        int j = 0;
        try
        {
            while((i = inputstream.read(abyte0, j, abyte0.length - j)) > 0)
            {
                j += i;
                // keep at least 200 bytes free for the next read
                if(abyte0.length - j < 200)
                {
                    byte abyte1[] = new byte[abyte0.length + 2000];
                    System.arraycopy(abyte0, 0, abyte1, 0, j);
                    abyte0 = abyte1;
                }
            }

            String s;
            if((s = new String(abyte0, "8859_1").trim()).length() <= 0)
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

    public static String getddvalue(String s)
    {
        if(s != null)
        {
            int i = s.indexOf("|");
            if(i == -1)
                return s.trim();
            else
                return s.substring(0, i).trim();
        } else
        {
            return "";
        }
    }

    public static boolean isPartialNumeric(String s)
    {
        for(int i = 0; i < s.length(); i++)
            if(Character.isDigit(s.charAt(i)))
                return true;

        return false;
    }

    public static boolean isNumeric(String s)
    {
        for(int i = 0; i < s.length(); i++)
            if(!Character.isDigit(s.charAt(i)))
                return false;

        return true;
    }

    public static int CountOcc(String s, String s1)
    {
        int i = 0;
        int j = s.length();
        for(int k = 0; k < j; k++)
        {
            k = s.indexOf(s1, k);
            if(k == -1)
                break;
            i++;
        }

        return i;
    }

    public static String SetNull(String s, String s1)
    {
        if(s == null)
            return s1;
        else
            return s;
    }

    public static String CreateRandomString(String s, int i)
    {
        if(s == null)
            s = "";
        if(s.equals(""))
            s = "abcdefghijklmnopqrstuvwxyz";
        Random random = new Random();
        int j = s.length();
        String s1 = "";
        for(int k = 0; k < i; k++)
        {
            int l = random.nextInt(j);
            s1 = s1 + s.substring(l, l + 1);
        }

        return s1;
    }

    public static String YYYYMMDDtoDate(String s)
    {
        String s1 = "";
        String s2 = "";
        String s3 = "";
        String s4 = "";
        if(null == s)
            return "Unknown";
        if(s.length() == 8)
        {
            s4 = s.substring(6);
            s3 = s.substring(4, 6);
            s2 = s.substring(0, 4);
            s1 = s3 + "/" + s4 + "/" + s2;
        }
        if(s3.equals("01"))
            s3 = "Jan.";
        else
        if(s3.equals("02"))
            s3 = "Feb.";
        else
        if(s3.equals("03"))
            s3 = "Mar.";
        else
        if(s3.equals("04"))
            s3 = "April";
        else
        if(s3.equals("05"))
            s3 = "May";
        else
        if(s3.equals("06"))
            s3 = "June";
        else
        if(s3.equals("07"))
            s3 = "July";
        else
        if(s3.equals("08"))
            s3 = "Aug.";
        else
        if(s3.equals("09"))
            s3 = "Sept.";
        else
        if(s3.equals("10"))
            s3 = "Oct.";
        else
        if(s3.equals("11"))
            s3 = "Nov.";
        else
        if(s3.equals("12"))
            s3 = "Dec.";
        if(s4.equals("00") && s3.equals("00"))
            s1 = "Year " + s2;
        else
        if(s4.equals("00"))
            s1 = s3 + ", " + s2;
        return s1;
    }

    public static boolean EmailSyntaxValid(String s)
    {
        if(null == s)
            return false;
        if(s.trim().length() < 6)
            return false;
        if(s.indexOf("@") == -1)
            return false;
        String s1 = s.substring(0, s.indexOf("@"));
        if(s1.length() < 2)
            return false;
        if(s1.length() > 4)
        {
            double d = DuplicateCount(s1);
            double d1 = (double)s1.length();
            if(d / d1 > 0.5D)
                return false;
        }
        return true;
    }

    public static int DuplicateCount(String s)
    {
        int i = 0;
        int j = 0;
        String s1 = "";
        for(int k = 0; k < s.length(); k++)
        {
            String s2 = s.substring(k, k + 1);
            if(s1.indexOf(s2) == -1)
            {
                while(j != -1)
                {
                    j = s.indexOf(s2, j + 1);
                    if(j != k && j != -1)
                        i++;
                }

                j = 0;
            }
            s1 = s1 + s2;
        }

        return i;
    }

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

    public static String getMetaPhoneCode(String s)
    {
        String s1 = "";
        if(s == null)
            return s1;
        if(s.length() == 0)
            return s1;
        String s2 = "aeiou";
        String s3 = "I";
        String s4 = "A";
        String s5 = "E";
        String s6 = "O";
        String s7 = "U";
        String s8 = "bcdfghjklmnpqrstvwxyz";
        String s9 = s.toLowerCase();
        boolean flag = false;
        if(s9.length() == 1)
            s1 = s1 + s9.charAt(0);
        for(int i = 0; i < s9.length() - 1 && s1.length() <= 2; i++)
        {
            char c = s9.charAt(i);
            if(!flag)
            {
                s1 = s1 + c;
                flag = true;
            } else
            {
                char c1 = s9.charAt(i + 1);
                if(c == 'a')
                {
                    if(s2.indexOf(c1) > -1)
                    {
                        s1 = s1 + s4;
                        i++;
                    } else
                    {
                        s1 = s1 + c;
                    }
                } else
                if(c == 'e')
                {
                    if(s2.indexOf(c1) > -1)
                    {
                        s1 = s1 + s5;
                        i++;
                    } else
                    {
                        s1 = s1 + c;
                    }
                } else
                if(c == 'i')
                {
                    if(s2.indexOf(c1) > -1)
                    {
                        s1 = s1 + s3;
                        i++;
                    } else
                    {
                        s1 = s1 + c;
                    }
                } else
                if(c == 'o')
                {
                    if(c1 == 'o')
                    {
                        s1 = s1 + "u";
                        i++;
                    } else
                    if(s2.indexOf(c1) > -1)
                    {
                        s1 = s1 + s6;
                        i++;
                    } else
                    {
                        s1 = s1 + c;
                    }
                } else
                if(c == 'u')
                {
                    if(s2.indexOf(c1) > -1)
                    {
                        s1 = s1 + s3;
                        i++;
                    } else
                    {
                        s1 = s1 + c;
                    }
                } else
                if(c == c1)
                {
                    s1 = s1 + c;
                    i++;
                } else
                {
                    s1 = s1 + c;
                }
            }
        }

        return s1;
    }

    public static String getMetaPhoneCode2(String s)
    {
        String s1 = "AEIOU";
        String s2 = "EIY";
        String s3 = "CSPTG";
        int i = 4;
        int j = 0;
        int k = 0;
        if(s == null || s.length() == 0)
            return "0";
        int l = s.length();
        if(s.length() == 1)
            return s.toUpperCase();
        char ac[] = s.toUpperCase().toCharArray();
        StringBuffer stringbuffer = new StringBuffer(40);
        StringBuffer stringbuffer1 = new StringBuffer(10);
        switch(ac[0])
        {
        default:
            stringbuffer.append(ac);
            break;

        case 71: // 'G'
        case 75: // 'K'
        case 80: // 'P'
            if(ac[1] == 'N')
                stringbuffer.append(ac, 1, ac.length - 1);
            else
                stringbuffer.append(ac);
            break;

        case 65: // 'A'
            if(ac[1] == 'E')
                stringbuffer.append(ac, 1, ac.length - 1);
            else
                stringbuffer.append(ac);
            break;

        case 87: // 'W'
            if(ac[1] == 'R')
                stringbuffer.append(ac, 1, ac.length - 1);
            else
            if(ac[1] == 'H')
            {
                stringbuffer.append(ac, 1, ac.length - 1);
                stringbuffer.setCharAt(0, 'W');
            } else
            {
                stringbuffer.append(ac);
            }
            break;

        case 88: // 'X'
            ac[0] = 'S';
            stringbuffer.append(ac);
            break;
        }
        int i1 = stringbuffer.length();
        for(int j1 = 0; k < i && j1 < i1;)
        {
            char c = stringbuffer.charAt(j1);
            if(c != 'C' && j1 > 0 && stringbuffer.charAt(j1 - 1) == c)
            {
                j1++;
                continue;
            }
            switch(c)
            {
            case 65: // 'A'
            case 69: // 'E'
            case 73: // 'I'
            case 79: // 'O'
            case 85: // 'U'
                if(j1 == 0)
                {
                    stringbuffer1.append(c);
                    k++;
                }
                break;

            case 67: // 'C'
                if(j1 > 0 && stringbuffer.charAt(j1 - 1) == 'S' && j1 + 1 < i1 && s2.indexOf(stringbuffer.charAt(j1 + 1)) >= 0)
                    break;
                String s4 = stringbuffer.toString();
                if(s4.indexOf("CIA", j1) == j1)
                {
                    stringbuffer1.append('X');
                    k++;
                    break;
                }
                if(j1 + 1 < i1 && s2.indexOf(stringbuffer.charAt(j1 + 1)) >= 0)
                {
                    stringbuffer1.append('S');
                    k++;
                    break;
                }
                if(j1 > 0 && s4.indexOf("SCH", j1 - 1) == j1 - 1)
                {
                    stringbuffer1.append('K');
                    k++;
                    break;
                }
                if(s4.indexOf("CH", j1) == j1)
                {
                    if(j1 == 0 && i1 >= 3 && s1.indexOf(stringbuffer.charAt(2)) < 0)
                        stringbuffer1.append('K');
                    else
                        stringbuffer1.append('X');
                    k++;
                    break;
                }
                stringbuffer1.append('K');
                k++;
                break;

            case 68: // 'D'
                if(j1 + 2 < i1 && stringbuffer.charAt(j1 + 1) == 'G' && s2.indexOf(stringbuffer.charAt(j1 + 2)) >= 0)
                {
                    stringbuffer1.append('J');
                    j1 += 2;
                } else
                {
                    stringbuffer1.append('T');
                }
                k++;
                break;

            case 70: // 'F'
            case 74: // 'J'
            case 76: // 'L'
            case 77: // 'M'
            case 78: // 'N'
            case 82: // 'R'
                stringbuffer1.append(c);
                k++;
                break;

            case 71: // 'G'
                if(j1 + 2 == i1 && stringbuffer.charAt(j1 + 1) == 'H')
                {
                    stringbuffer1.append('F');
                    j1++;
                    break;
                }
                if(j1 + 2 < i1 && stringbuffer.charAt(j1 + 1) == 'H' && s1.indexOf(stringbuffer.charAt(j1 + 2)) < 0)
                    break;
                String s5 = stringbuffer.toString();
                if(j1 <= 0 || s5.indexOf("GN", j1) != j1)
                {
                    if(s5.indexOf("GNED", j1) == j1)
                        break;
                    if(j1 > 0 && stringbuffer.charAt(j1 - 1) == 'G')
                    {
                        if(j1 + 1 < i1 && s2.indexOf(stringbuffer.charAt(j1 + 1)) >= 0 && 1 == 0)
                            stringbuffer1.append('J');
                        else
                            stringbuffer1.append('K');
                        k++;
                        break;
                    }
                    stringbuffer1.append('G');
                    k++;
                }
                break;

            case 66: // 'B'
                if(j1 <= 0 || stringbuffer.charAt(j1 - 1) != 'M' || j1 + 1 != i1 && (j1 + 2 != i1 || stringbuffer.charAt(j1 + 1) != 'E'))
                {
                    stringbuffer1.append(c);
                    k++;
                }
                break;

            case 72: // 'H'
                if(j1 + 1 == i1)
                {
                    stringbuffer1.append('H');
                    break;
                }
                if((j1 > 0 && s3.indexOf(stringbuffer.charAt(j1 - 1)) >= 0) || s1.indexOf(stringbuffer.charAt(j1 + 1)) < 0)
                    break;
                stringbuffer1.append('H');
                k++;
                break;

            case 75: // 'K'
                if(j1 > 0)
                {
                    if(stringbuffer.charAt(j1 - 1) != 'C')
                    {
                        stringbuffer1.append(c);
                        k++;
                    }
                } else
                {
                    stringbuffer1.append(c);
                    k++;
                }
                break;

            case 80: // 'P'
                if(j1 + 1 < i1 && stringbuffer.charAt(j1 + 1) == 'H')
                    stringbuffer1.append('F');
                else
                    stringbuffer1.append(c);
                k++;
                break;

            case 81: // 'Q'
                stringbuffer1.append('K');
                k++;
                break;

            case 83: // 'S'
                String s6 = stringbuffer.toString();
                if(s6.indexOf("SH", j1) == j1 || s6.indexOf("SIO", j1) == j1 || s6.indexOf("SIA", j1) == j1)
                    stringbuffer1.append('X');
                else
                    stringbuffer1.append('S');
                k++;
                break;

            case 84: // 'T'
                String s7 = stringbuffer.toString();
                if(s7.indexOf("TIA", j1) == j1 || s7.indexOf("TIO", j1) == j1)
                {
                    stringbuffer1.append('X');
                    k++;
                    break;
                }
                if(s7.indexOf("TCH", j1) == j1)
                    break;
                if(s7.indexOf("TH", j1) == j1)
                    stringbuffer1.append('1');
                else
                    stringbuffer1.append('T');
                k++;
                break;

            case 86: // 'V'
                stringbuffer1.append('V');
                k++;
                break;

            case 87: // 'W'
            case 89: // 'Y'
                if(j1 + 1 < i1 && s1.indexOf(stringbuffer.charAt(j1 + 1)) >= 0)
                {
                    stringbuffer1.append(c);
                    k++;
                }
                break;

            case 88: // 'X'
                stringbuffer1.append('K');
                stringbuffer1.append('S');
                k += 2;
                break;

            case 90: // 'Z'
                stringbuffer1.append('S');
                k++;
                break;
            }
            if(k > 4)
                stringbuffer1.setLength(4);
            if(stringbuffer1.length() > 4)
                stringbuffer1.setLength(4);
            j1++;
        }

        return stringbuffer1.toString();
    }

    public static int getEditDistance(String s, String s1)
    {
        String s2 = s;
        String s3 = s1;
        int i = s2.length();
        int j = s3.length();
        if(i == 0)
            return j;
        if(j == 0)
            return i;
        int ai[][] = new int[i + 1][j + 1];
        for(int k = 0; k <= i; k++)
            ai[k][0] = k;

        for(int k = 0; k <= j; k++)
            ai[0][k] = k;

        for(int k = 1; k <= i; k++)
        {
            char c = s2.charAt(k - 1);
            for(int l = 1; l <= j; l++)
            {
                char c1 = s3.charAt(l - 1);
                if((c == ' ') | (c1 == ' '))
                {
                    int c2 = 1;
                }
                int c3;
                if(c == c1)
                    c3 = 0;
                else
                    c3 = 1;
                ai[k][l] = Minimum(ai[k - 1][l] + 1, ai[k][l - 1] + 1, ai[k - 1][l - 1] + c3);
            }

        }

        return ai[i][j];
    }

    private static int Minimum(int i, int j, int k)
    {
        int l = i;
        if(j < l)
            l = j;
        if(k < l)
            l = k;
        return l;
    }

    public static String StripBetween(String s, String s1, String s2, boolean flag)
    {
        String s3 = s;
        String s4 = s1;
        String s5 = s2;
        if(flag)
        {
            s3 = s3.toLowerCase();
            s4 = s4.toLowerCase();
            s5 = s5.toLowerCase();
        }
        int i = s3.indexOf(s4);
        if(i > -1)
        {
            int j = s3.indexOf(s5, i + 1);
            j = j == -1 ? s.length() : j + s5.length(); // no end: cut to the end
            s = s.substring(0, i) + s.substring(j);
        }
        return s;
    }

    public static String getAsString(BufferedInputStream bufferedinputstream)
    {
        char ac[] = new char[128];
        int i = ac.length;
        int j = 0;
        int k = 0;
        try
        {
            for(; bufferedinputstream.available() == 0 && k < 50; k++)
                try
                {
                    Thread.sleep(100L);
                }
                catch(Exception exception1) { }
        }
        catch(Exception exception3) { }
        try
        {
            while(true)
            {
                int l = 0;
                try
                {
                    for(; bufferedinputstream.available() == 0 && l < 5; l++)
                        try
                        {
                            Thread.sleep(100L);
                        }
                        catch(Exception exception) { }
                }
                catch(Exception exception2) { }
                if(bufferedinputstream.available() == 0)
                    break;
                int i1 = bufferedinputstream.read();
                if(i1 == -1)
                    break;
                if(--i < 0)
                {
                    char ac1[] = new char[j + 128];
                    i = ac1.length - j - 1;
                    System.arraycopy(ac, 0, ac1, 0, j);
                    ac = ac1;
                }
                ac[j++] = (char)i1;
            }
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        catch(Exception exception4)
        {
            exception4.printStackTrace();
        }
        return String.copyValueOf(ac, 0, j);
    }

    public static String cleanMeta(String s)
    {
        for(; s.indexOf("<meta name=") > 0; s = StripBetween(s, "<meta name=", ">", true));
        return s;
    }

    public static String getMetaData(String s, String s1)
    {
        String s2 = getvaluebetween(s, "\"" + s1 + "\"", ">");
        if(!s2.equals(""))
            s2 = getvaluebetween(s2, "\"", "\"");
        return s2;
    }

    public static String getStackTraceAsString(Exception exception)
    {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        exception.printStackTrace(new PrintWriter(bytearrayoutputstream, true));
        return bytearrayoutputstream.toString();
    }

    private static String getArguments(String s, int i)
    {
        if(s == null)
            return null;
        int j = s.indexOf(' ');
        if(j == -1)
            return null;
        s = s.substring(j);
        StringTokenizer stringtokenizer = new StringTokenizer(s);
        int k = 0;
        do
        {
            if(!stringtokenizer.hasMoreTokens())
                break;
            k++;
            String s1 = stringtokenizer.nextToken();
            if(k == i)
                return s1;
        } while(true);
        return null;
    }

    private static String getUnique(String s)
    {
        String s1 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890abcdefghijklmnopqrstuvwxyz#-\\\r\t\n:,<>() *\"[]?!'`^\f+";
        return getUnique(s, s1);
    }

    private static String getUnique(String s, String s1)
    {
        String s2 = "";
        for(int i = 0; i < s.length(); i++)
        {
            String s3 = s.substring(i, i + 1);
            if(s2.indexOf(s3) == -1 && s1.indexOf(s3) == -1)
                s2 = s2 + s3;
        }

        return s2;
    }

    public static long getLongValue(String s, long l)
    {
        long l2;
        long l1 = l;
        try
        {
            char c = s.charAt(s.length() - 1);
            long l3 = 1L;
            // optional unit suffix: s, m, h or d, converted to milliseconds
            if(Character.isLetter(c))
            {
                s = s.substring(0, s.length() - 1);
                if(c == 's')
                    l3 = 1000L;
                if(c == 'm')
                    l3 = 60000L;
                if(c == 'h')
                    l3 = 3600000L;
                if(c == 'd')
                    l3 = 86400000L;
            }
            l2 = Long.parseLong(s) * l3;
        }
        catch(Exception exception)
        {
            l2 = l;
        }
        return l2;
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

    public static String makeFirstLetterUpperCase(String s)
    {
        String s1 = s;
        try
        {
            StringReader stringreader = new StringReader(s);
            boolean flag = true;
            StringBuffer stringbuffer = new StringBuffer();
            boolean flag1 = false;
            int i;
            while((i = stringreader.read()) != -1) 
            {
                char c = (char)i;
                if(c == ' ' || c == '\'')
                {
                    stringbuffer.append(c);
                    flag = true;
                } else
                {
                    if(flag)
                        stringbuffer.append(Character.toUpperCase(c));
                    else
                    if(stringbuffer.toString().startsWith("Mc") & !flag1)
                    {
                        flag1 = true;
                        stringbuffer.append(Character.toUpperCase(c));
                    } else
                    {
                        stringbuffer.append(c);
                    }
                    flag = false;
                }
            }
            s1 = stringbuffer.toString();
        }
        catch(Exception exception) { }
        return s1;
    }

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

    public static boolean isWordAllUpperCase(String s)
    {
        if(s == null)
            return false;
        if(s.toUpperCase().equals(s))
            return true;
        else
            return false;
    }

    public static String makeProper(String s)
    {
        String s1 = s;
        try
        {
            StringReader stringreader = new StringReader(s.toLowerCase());
            boolean flag = true;
            StringBuffer stringbuffer = new StringBuffer();
            int i;
            while((i = stringreader.read()) != -1) 
            {
                char c = (char)i;
                if(c == ' ')
                {
                    stringbuffer.append(c);
                    flag = true;
                } else
                {
                    if(flag)
                        stringbuffer.append(Character.toUpperCase(c));
                    else
                        stringbuffer.append(c);
                    flag = false;
                }
            }
            s1 = stringbuffer.toString();
        }
        catch(Exception exception) { }
        return s1;
    }

    public static void main(String args[])
    {
        System.out.println("testdjdjd.".indexOf(".", 5));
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
