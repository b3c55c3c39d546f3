/*
 * Holds one group of int literals and three groups of strings produced by StringDecoder.decode at
 * run time. Each nested interface initializes on its own: the first read of any string field runs
 * all of that group's decode calls once, in source order. The outer interface itself declares no
 * fields to decode.
 */
package unnamed;

/**
 * Integer constants and strings decoded by {@link StringDecoder} when the interface is initialized.
 */
public interface EncodedStringTables {

    /**
     * These are compile-time constants, so readers get the literal copied in and IntCodes is never
     * initialized; an edited value needs its callers recompiled.
     */
    interface IntCodes {
        int code1 = 1;
        int code2 = 2;
        int code3 = 3;
        int code4 = 4;
    }

    /**
     * Reading any one of these 25 fields runs all 25 decode calls, and a throw in any of them
     * fails the whole group with ExceptionInInitializerError.
     */
    interface StringGroupI {
        String text1 = StringDecoder.decode("");
        String text2 = StringDecoder.decode("");
        String text3 = StringDecoder.decode("");
        String text4 = StringDecoder.decode("");
        String text5 = StringDecoder.decode("");
        String text6 = StringDecoder.decode("");
        String text7 = StringDecoder.decode("");
        String text8 = StringDecoder.decode("");
        String text9 = StringDecoder.decode("");
        String text10 = StringDecoder.decode("");
        String text11 = StringDecoder.decode("");
        String text12 = StringDecoder.decode("");
        String text13 = StringDecoder.decode("");
        String text14 = StringDecoder.decode("");
        String text15 = StringDecoder.decode("");
        String text16 = StringDecoder.decode("");
        String text17 = StringDecoder.decode("");
        String text18 = StringDecoder.decode("");
        String text19 = StringDecoder.decode("");
        String text20 = StringDecoder.decode("");
        String text21 = StringDecoder.decode("");
        String text22 = StringDecoder.decode("");
        String text23 = StringDecoder.decode("");
        String text24 = StringDecoder.decode("");
        String text25 = StringDecoder.decode("");
    }

    interface StringGroupJ {
        String text1 = StringDecoder.decode("");
        String text2 = StringDecoder.decode("");
        String text3 = StringDecoder.decode("");
        String text4 = StringDecoder.decode("");
        String text5 = StringDecoder.decode("");
        String text6 = StringDecoder.decode("");
        String text7 = StringDecoder.decode("");
        String text8 = StringDecoder.decode("");
        String text9 = StringDecoder.decode("");
        String text10 = StringDecoder.decode("");
    }

    /**
     * With only three fields, first use of this group costs three decode calls.
     */
    interface StringGroupK {
        String text1 = StringDecoder.decode("");
        String text2 = StringDecoder.decode("");
        String text3 = StringDecoder.decode("");
    }

}
