/*
 * Gathers decoded strings into an outer interface and many nested ones, each field a public static
 * final String set by a StringDecoder.decode call at run time. Those calls make the fields
 * non-constant, so the JVM decodes a group only when code first reads one of its fields, running
 * that group's calls once in declaration order while other threads wait. Groups initialize
 * independently: reading a nested field decodes neither the outer fields nor a sibling's, and
 * reading an outer field decodes no nested group. ErrorListener is the exception, holding int
 * literals that are compiled into callers.
 */
package unnamed;

/**
 * Constants decoded by {@link StringDecoder} when the interface is initialized.
 */
public interface EncodedStrings {

    /**
     * These three fields and VALUE further down are the only fields declared directly on
     * EncodedStrings, so they decode together, in source order, when the outer interface is first
     * initialized.
     */
    String text1 = StringDecoder.decode("");
    String text2 = StringDecoder.decode("");
    String text3 = StringDecoder.decode("");

    /**
     * StringGroupA and each lettered group through StringGroupG pair one outer field with a nested
     * Inner interface; the two are separate interfaces, so reading StringGroupA.text1 leaves
     * StringGroupAInner undecoded.
     */
    interface StringGroupA {
        String text1 = StringDecoder.decode("");

        /**
         * Inside this body the simple name text1 means the inner field, shadowing
         * StringGroupA.text1, so code here must qualify the outer one to reach it.
         */
        interface StringGroupAInner {
            String text1 = StringDecoder.decode("");
            String text2 = StringDecoder.decode("");
        }
    }

    /**
     * Field names text1, text2 and so on recur across groups, so a static import of text1 from two
     * of them makes an unqualified use ambiguous and fails to compile; keep references qualified.
     */
    interface StringGroupB {
        String text1 = StringDecoder.decode("");

        /**
         * These three decode calls run as one unit: if any throws, StringGroupBInner fails with
         * ExceptionInInitializerError and every later read of its fields throws
         * NoClassDefFoundError.
         */
        interface StringGroupBInner {
            String text1 = StringDecoder.decode("");
            String text2 = StringDecoder.decode("");
            String text3 = StringDecoder.decode("");
        }
    }

    /**
     * A class that implements StringGroupC can read text1 by simple name, but the field still
     * belongs to StringGroupC, and that read initializes only StringGroupC, not the implementing
     * class.
     */
    interface StringGroupC {
        String text1 = StringDecoder.decode("");

        /**
         * Since these values are computed, they cannot serve as case labels in a switch on a
         * String or as annotation element values, both of which need compile-time constants.
         */
        interface StringGroupCInner {
            String text1 = StringDecoder.decode("");
            String text2 = StringDecoder.decode("");
            String text3 = StringDecoder.decode("");
        }
    }

    interface StringGroupD {
        String text1 = StringDecoder.decode("");

        /**
         * The eight decode calls run in source order, so text1 is assigned before text2 starts; an
         * initializer here that read a later field by simple name would be rejected as an illegal
         * forward reference.
         */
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

        /**
         * With a single field, the first read of StringGroupEInner.text1 costs exactly one decode
         * call, and later reads return the stored String without decoding again.
         */
        interface StringGroupEInner {
            String text1 = StringDecoder.decode("");
        }
    }

    interface StringGroupF {
        String text1 = StringDecoder.decode("");

        /**
         * At 54 fields this is the largest Inner group; touching any single field, even text1,
         * pays for all 54 decode calls before the read completes.
         */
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

        /**
         * Initialization holds the JVM's per-interface lock, so two threads reading these four
         * fields at once still see each decode run only once.
         */
        interface StringGroupGInner {
            String text1 = StringDecoder.decode("");
            String text2 = StringDecoder.decode("");
            String text3 = StringDecoder.decode("");
            String text4 = StringDecoder.decode("");
        }
    }

    /**
     * Unlike the groups before it, StringGroupH has no nested interface; its three fields decode
     * together on first access to any of them.
     */
    interface StringGroupH {
        String text1 = StringDecoder.decode("");
        String text2 = StringDecoder.decode("");
        String text3 = StringDecoder.decode("");
    }

    /**
     * Though written after the nested groups, VALUE is an outer field, so it decodes right after
     * text3 when EncodedStrings initializes, and the nested declarations between them add no work
     * to that step.
     */
    String VALUE = StringDecoder.decode("");

    /**
     * Group1 and the later string groups name their fields VALUE_1 upward with no gaps; each group
     * is its own initialization unit, with no link between same-numbered fields in different
     * groups.
     */
    interface Group1 {
        String VALUE_1 = StringDecoder.decode("");
        String VALUE_2 = StringDecoder.decode("");
        String VALUE_3 = StringDecoder.decode("");
        String VALUE_4 = StringDecoder.decode("");
    }

    /**
     * Listener declares no methods, only eight decoded String fields; implementing it adds no
     * abstract methods, just these field names to the implementer's scope.
     */
    interface Listener {
        String VALUE_1 = StringDecoder.decode("");
        String VALUE_2 = StringDecoder.decode("");
        String VALUE_3 = StringDecoder.decode("");
        String VALUE_4 = StringDecoder.decode("");
        String VALUE_5 = StringDecoder.decode("");
        String VALUE_6 = StringDecoder.decode("");
        String VALUE_7 = StringDecoder.decode("");
        String VALUE_8 = StringDecoder.decode("");
    }

    /**
     * If StringDecoder.decode itself read a field of Group3 during this initialization, the same
     * thread would see that field still null rather than block.
     */
    interface Group3 {
        String VALUE_1 = StringDecoder.decode("");
        String VALUE_2 = StringDecoder.decode("");
        String VALUE_3 = StringDecoder.decode("");
    }

    /**
     * Each of these five fields is final, so the decoded String assigned here can never be
     * replaced at run time, and a reflective Field.set on it throws IllegalAccessException.
     */
    interface Group4 {
        String VALUE_1 = StringDecoder.decode("");
        String VALUE_2 = StringDecoder.decode("");
        String VALUE_3 = StringDecoder.decode("");
        String VALUE_4 = StringDecoder.decode("");
        String VALUE_5 = StringDecoder.decode("");
    }

    /**
     * Naming a field as EncodedStrings.Group5.VALUE_1 does not initialize EncodedStrings; only
     * Group5, which declares the field, runs its four decode calls.
     */
    interface Group5 {
        String VALUE_1 = StringDecoder.decode("");
        String VALUE_2 = StringDecoder.decode("");
        String VALUE_3 = StringDecoder.decode("");
        String VALUE_4 = StringDecoder.decode("");
    }

    /**
     * Group6 has the same shape as Group5, but the two interfaces share no state, so initializing
     * one never decodes the other.
     */
    interface Group6 {
        String VALUE_1 = StringDecoder.decode("");
        String VALUE_2 = StringDecoder.decode("");
        String VALUE_3 = StringDecoder.decode("");
        String VALUE_4 = StringDecoder.decode("");
    }

    /**
     * ErrorListener holds only int literals, which are compile-time constants: javac copies each
     * value into the code that reads it, so reading them never initializes this interface, and
     * changing a value requires recompiling every user.
     */
    interface ErrorListener {
        /**
         * The fields are declared out of numeric order, yet each CODE_n equals n and the seven
         * values 0 through 6 are distinct, so declaration order has no effect and the values can
         * be case labels in an int switch.
         */
        int CODE_2 = 2;
        int CODE_5 = 5;
        int CODE_4 = 4;
        int CODE_3 = 3;
        int CODE_0 = 0;
        int CODE_6 = 6;
        int CODE_1 = 1;
    }

    /**
     * Sixteen decode calls run together the first time any Group8 field is read.
     */
    interface Group8 {
        String VALUE_1 = StringDecoder.decode("");
        String VALUE_2 = StringDecoder.decode("");
        String VALUE_3 = StringDecoder.decode("");
        String VALUE_4 = StringDecoder.decode("");
        String VALUE_5 = StringDecoder.decode("");
        String VALUE_6 = StringDecoder.decode("");
        String VALUE_7 = StringDecoder.decode("");
        String VALUE_8 = StringDecoder.decode("");
        String VALUE_9 = StringDecoder.decode("");
        String VALUE_10 = StringDecoder.decode("");
        String VALUE_11 = StringDecoder.decode("");
        String VALUE_12 = StringDecoder.decode("");
        String VALUE_13 = StringDecoder.decode("");
        String VALUE_14 = StringDecoder.decode("");
        String VALUE_15 = StringDecoder.decode("");
        String VALUE_16 = StringDecoder.decode("");
    }

    /**
     * With 143 decode calls, Group9 is the biggest group here; the first read of any field runs
     * every call in the thread that triggered it, and other threads reading it wait until all
     * finish.
     */
    interface Group9 {
        String VALUE_1 = StringDecoder.decode("");
        String VALUE_2 = StringDecoder.decode("");
        String VALUE_3 = StringDecoder.decode("");
        String VALUE_4 = StringDecoder.decode("");
        String VALUE_5 = StringDecoder.decode("");
        String VALUE_6 = StringDecoder.decode("");
        String VALUE_7 = StringDecoder.decode("");
        String VALUE_8 = StringDecoder.decode("");
        String VALUE_9 = StringDecoder.decode("");
        String VALUE_10 = StringDecoder.decode("");
        String VALUE_11 = StringDecoder.decode("");
        String VALUE_12 = StringDecoder.decode("");
        String VALUE_13 = StringDecoder.decode("");
        String VALUE_14 = StringDecoder.decode("");
        String VALUE_15 = StringDecoder.decode("");
        String VALUE_16 = StringDecoder.decode("");
        String VALUE_17 = StringDecoder.decode("");
        String VALUE_18 = StringDecoder.decode("");
        String VALUE_19 = StringDecoder.decode("");
        String VALUE_20 = StringDecoder.decode("");
        String VALUE_21 = StringDecoder.decode("");
        String VALUE_22 = StringDecoder.decode("");
        String VALUE_23 = StringDecoder.decode("");
        String VALUE_24 = StringDecoder.decode("");
        String VALUE_25 = StringDecoder.decode("");
        String VALUE_26 = StringDecoder.decode("");
        String VALUE_27 = StringDecoder.decode("");
        String VALUE_28 = StringDecoder.decode("");
        String VALUE_29 = StringDecoder.decode("");
        String VALUE_30 = StringDecoder.decode("");
        String VALUE_31 = StringDecoder.decode("");
        String VALUE_32 = StringDecoder.decode("");
        String VALUE_33 = StringDecoder.decode("");
        String VALUE_34 = StringDecoder.decode("");
        String VALUE_35 = StringDecoder.decode("");
        String VALUE_36 = StringDecoder.decode("");
        String VALUE_37 = StringDecoder.decode("");
        String VALUE_38 = StringDecoder.decode("");
        String VALUE_39 = StringDecoder.decode("");
        String VALUE_40 = StringDecoder.decode("");
        String VALUE_41 = StringDecoder.decode("");
        String VALUE_42 = StringDecoder.decode("");
        String VALUE_43 = StringDecoder.decode("");
        String VALUE_44 = StringDecoder.decode("");
        String VALUE_45 = StringDecoder.decode("");
        String VALUE_46 = StringDecoder.decode("");
        String VALUE_47 = StringDecoder.decode("");
        String VALUE_48 = StringDecoder.decode("");
        String VALUE_49 = StringDecoder.decode("");
        String VALUE_50 = StringDecoder.decode("");
        String VALUE_51 = StringDecoder.decode("");
        String VALUE_52 = StringDecoder.decode("");
        String VALUE_53 = StringDecoder.decode("");
        String VALUE_54 = StringDecoder.decode("");
        String VALUE_55 = StringDecoder.decode("");
        String VALUE_56 = StringDecoder.decode("");
        String VALUE_57 = StringDecoder.decode("");
        String VALUE_58 = StringDecoder.decode("");
        String VALUE_59 = StringDecoder.decode("");
        String VALUE_60 = StringDecoder.decode("");
        String VALUE_61 = StringDecoder.decode("");
        String VALUE_62 = StringDecoder.decode("");
        String VALUE_63 = StringDecoder.decode("");
        String VALUE_64 = StringDecoder.decode("");
        String VALUE_65 = StringDecoder.decode("");
        String VALUE_66 = StringDecoder.decode("");
        String VALUE_67 = StringDecoder.decode("");
        String VALUE_68 = StringDecoder.decode("");
        String VALUE_69 = StringDecoder.decode("");
        String VALUE_70 = StringDecoder.decode("");
        String VALUE_71 = StringDecoder.decode("");
        String VALUE_72 = StringDecoder.decode("");
        String VALUE_73 = StringDecoder.decode("");
        String VALUE_74 = StringDecoder.decode("");
        String VALUE_75 = StringDecoder.decode("");
        String VALUE_76 = StringDecoder.decode("");
        String VALUE_77 = StringDecoder.decode("");
        String VALUE_78 = StringDecoder.decode("");
        String VALUE_79 = StringDecoder.decode("");
        String VALUE_80 = StringDecoder.decode("");
        String VALUE_81 = StringDecoder.decode("");
        String VALUE_82 = StringDecoder.decode("");
        String VALUE_83 = StringDecoder.decode("");
        String VALUE_84 = StringDecoder.decode("");
        String VALUE_85 = StringDecoder.decode("");
        String VALUE_86 = StringDecoder.decode("");
        String VALUE_87 = StringDecoder.decode("");
        String VALUE_88 = StringDecoder.decode("");
        String VALUE_89 = StringDecoder.decode("");
        String VALUE_90 = StringDecoder.decode("");
        String VALUE_91 = StringDecoder.decode("");
        String VALUE_92 = StringDecoder.decode("");
        String VALUE_93 = StringDecoder.decode("");
        String VALUE_94 = StringDecoder.decode("");
        String VALUE_95 = StringDecoder.decode("");
        String VALUE_96 = StringDecoder.decode("");
        String VALUE_97 = StringDecoder.decode("");
        String VALUE_98 = StringDecoder.decode("");
        String VALUE_99 = StringDecoder.decode("");
        String VALUE_100 = StringDecoder.decode("");
        String VALUE_101 = StringDecoder.decode("");
        String VALUE_102 = StringDecoder.decode("");
        String VALUE_103 = StringDecoder.decode("");
        String VALUE_104 = StringDecoder.decode("");
        String VALUE_105 = StringDecoder.decode("");
        String VALUE_106 = StringDecoder.decode("");
        String VALUE_107 = StringDecoder.decode("");
        String VALUE_108 = StringDecoder.decode("");
        String VALUE_109 = StringDecoder.decode("");
        String VALUE_110 = StringDecoder.decode("");
        String VALUE_111 = StringDecoder.decode("");
        String VALUE_112 = StringDecoder.decode("");
        String VALUE_113 = StringDecoder.decode("");
        String VALUE_114 = StringDecoder.decode("");
        String VALUE_115 = StringDecoder.decode("");
        String VALUE_116 = StringDecoder.decode("");
        String VALUE_117 = StringDecoder.decode("");
        String VALUE_118 = StringDecoder.decode("");
        String VALUE_119 = StringDecoder.decode("");
        String VALUE_120 = StringDecoder.decode("");
        String VALUE_121 = StringDecoder.decode("");
        String VALUE_122 = StringDecoder.decode("");
        String VALUE_123 = StringDecoder.decode("");
        String VALUE_124 = StringDecoder.decode("");
        String VALUE_125 = StringDecoder.decode("");
        String VALUE_126 = StringDecoder.decode("");
        String VALUE_127 = StringDecoder.decode("");
        String VALUE_128 = StringDecoder.decode("");
        String VALUE_129 = StringDecoder.decode("");
        String VALUE_130 = StringDecoder.decode("");
        String VALUE_131 = StringDecoder.decode("");
        String VALUE_132 = StringDecoder.decode("");
        String VALUE_133 = StringDecoder.decode("");
        String VALUE_134 = StringDecoder.decode("");
        String VALUE_135 = StringDecoder.decode("");
        String VALUE_136 = StringDecoder.decode("");
        String VALUE_137 = StringDecoder.decode("");
        String VALUE_138 = StringDecoder.decode("");
        String VALUE_139 = StringDecoder.decode("");
        String VALUE_140 = StringDecoder.decode("");
        String VALUE_141 = StringDecoder.decode("");
        String VALUE_142 = StringDecoder.decode("");
        String VALUE_143 = StringDecoder.decode("");
    }

    /**
     * An exception from any of these 27 decode calls leaves Group10 unusable for the life of its
     * class loader, because a failed initialization is not retried.
     */
    interface Group10 {
        String VALUE_1 = StringDecoder.decode("");
        String VALUE_2 = StringDecoder.decode("");
        String VALUE_3 = StringDecoder.decode("");
        String VALUE_4 = StringDecoder.decode("");
        String VALUE_5 = StringDecoder.decode("");
        String VALUE_6 = StringDecoder.decode("");
        String VALUE_7 = StringDecoder.decode("");
        String VALUE_8 = StringDecoder.decode("");
        String VALUE_9 = StringDecoder.decode("");
        String VALUE_10 = StringDecoder.decode("");
        String VALUE_11 = StringDecoder.decode("");
        String VALUE_12 = StringDecoder.decode("");
        String VALUE_13 = StringDecoder.decode("");
        String VALUE_14 = StringDecoder.decode("");
        String VALUE_15 = StringDecoder.decode("");
        String VALUE_16 = StringDecoder.decode("");
        String VALUE_17 = StringDecoder.decode("");
        String VALUE_18 = StringDecoder.decode("");
        String VALUE_19 = StringDecoder.decode("");
        String VALUE_20 = StringDecoder.decode("");
        String VALUE_21 = StringDecoder.decode("");
        String VALUE_22 = StringDecoder.decode("");
        String VALUE_23 = StringDecoder.decode("");
        String VALUE_24 = StringDecoder.decode("");
        String VALUE_25 = StringDecoder.decode("");
        String VALUE_26 = StringDecoder.decode("");
        String VALUE_27 = StringDecoder.decode("");
    }

    /**
     * A field added to these 25 decodes with the others in source order on Group11's first use,
     * after VALUE_25 if appended at the end.
     */
    interface Group11 {
        String VALUE_1 = StringDecoder.decode("");
        String VALUE_2 = StringDecoder.decode("");
        String VALUE_3 = StringDecoder.decode("");
        String VALUE_4 = StringDecoder.decode("");
        String VALUE_5 = StringDecoder.decode("");
        String VALUE_6 = StringDecoder.decode("");
        String VALUE_7 = StringDecoder.decode("");
        String VALUE_8 = StringDecoder.decode("");
        String VALUE_9 = StringDecoder.decode("");
        String VALUE_10 = StringDecoder.decode("");
        String VALUE_11 = StringDecoder.decode("");
        String VALUE_12 = StringDecoder.decode("");
        String VALUE_13 = StringDecoder.decode("");
        String VALUE_14 = StringDecoder.decode("");
        String VALUE_15 = StringDecoder.decode("");
        String VALUE_16 = StringDecoder.decode("");
        String VALUE_17 = StringDecoder.decode("");
        String VALUE_18 = StringDecoder.decode("");
        String VALUE_19 = StringDecoder.decode("");
        String VALUE_20 = StringDecoder.decode("");
        String VALUE_21 = StringDecoder.decode("");
        String VALUE_22 = StringDecoder.decode("");
        String VALUE_23 = StringDecoder.decode("");
        String VALUE_24 = StringDecoder.decode("");
        String VALUE_25 = StringDecoder.decode("");
    }
}
