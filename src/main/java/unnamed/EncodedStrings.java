package unnamed;

/**
 * Constants decoded by {@link StringDecoder} when the interface is initialized.
 */
public interface EncodedStrings {

    String text1 = StringDecoder.decode("");
    String text2 = StringDecoder.decode("");
    String text3 = StringDecoder.decode("");

    interface StringGroupA {
        String text1 = StringDecoder.decode("");

        interface StringGroupAInner {
            String text1 = StringDecoder.decode("");
            String text2 = StringDecoder.decode("");
        }
    }

    interface StringGroupB {
        String text1 = StringDecoder.decode("");

        interface StringGroupBInner {
            String text1 = StringDecoder.decode("");
            String text2 = StringDecoder.decode("");
            String text3 = StringDecoder.decode("");
        }
    }

    interface StringGroupC {
        String text1 = StringDecoder.decode("");

        interface StringGroupCInner {
            String text1 = StringDecoder.decode("");
            String text2 = StringDecoder.decode("");
            String text3 = StringDecoder.decode("");
        }
    }

    interface StringGroupD {
        String text1 = StringDecoder.decode("");

        interface StringGroupDInner {
            String text1 = StringDecoder.decode("");
            String text2 = StringDecoder.decode("");
            String text3 = StringDecoder.decode("");
            String text4 = StringDecoder.decode("");
            String text5 = StringDecoder.decode("");
            String text6 = StringDecoder.decode("");
            String text7 = StringDecoder.decode("");
            String text8 = StringDecoder.decode("");
        }
    }

    interface StringGroupE {
        String text1 = StringDecoder.decode("");

        interface StringGroupEInner {
            String text1 = StringDecoder.decode("");
        }
    }

    interface StringGroupF {
        String text1 = StringDecoder.decode("");

        interface StringGroupFInner {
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
            String text26 = StringDecoder.decode("");
            String text27 = StringDecoder.decode("");
            String text28 = StringDecoder.decode("");
            String text29 = StringDecoder.decode("");
            String text30 = StringDecoder.decode("");
            String text31 = StringDecoder.decode("");
            String text32 = StringDecoder.decode("");
            String text33 = StringDecoder.decode("");
            String text34 = StringDecoder.decode("");
            String text35 = StringDecoder.decode("");
            String text36 = StringDecoder.decode("");
            String text37 = StringDecoder.decode("");
            String text38 = StringDecoder.decode("");
            String text39 = StringDecoder.decode("");
            String text40 = StringDecoder.decode("");
            String text41 = StringDecoder.decode("");
            String text42 = StringDecoder.decode("");
            String text43 = StringDecoder.decode("");
            String text44 = StringDecoder.decode("");
            String text45 = StringDecoder.decode("");
            String text46 = StringDecoder.decode("");
            String text47 = StringDecoder.decode("");
            String text48 = StringDecoder.decode("");
            String text49 = StringDecoder.decode("");
            String text50 = StringDecoder.decode("");
            String text51 = StringDecoder.decode("");
            String text52 = StringDecoder.decode("");
            String text53 = StringDecoder.decode("");
            String text54 = StringDecoder.decode("");
        }
    }

    interface StringGroupG {
        String text1 = StringDecoder.decode("");

        interface StringGroupGInner {
            String text1 = StringDecoder.decode("");
            String text2 = StringDecoder.decode("");
            String text3 = StringDecoder.decode("");
            String text4 = StringDecoder.decode("");
        }
    }

    interface StringGroupH {
        String text1 = StringDecoder.decode("");
        String text2 = StringDecoder.decode("");
        String text3 = StringDecoder.decode("");
    }

}
