/*
 * Shared constants for the program, grouped into nested interfaces with no methods or mutable
 * state. The string constants are produced by StringDecoder.decode when their interface is first
 * initialized, the int constants are small integer codes, and FILE_SEPARATOR holds the platform
 * path separator. Every field is implicitly public, static and final, and every nested interface
 * is implicitly public and static. Each nested interface initializes on its own, so reading a
 * string from one group runs only that group's decode calls. Names such as Text1 and Slot1 repeat
 * across groups, so callers should qualify them with the group name.
 */
package unnamed;

import java.io.File;

/**
 * Cohesive group of constants for miscellaneous stuff.
 */
public interface OtherConstants {

    /**
     * A method call is not a constant expression, so Text1 and Text2 are computed at run time, in
     * declaration order, when OtherConstants is initialized; they are not inlined into callers. If
     * decode throws, initialization fails with ExceptionInInitializerError, and every later use
     * gets NoClassDefFoundError.
     */
    String Text1
            = StringDecoder.decode("");
    String Text2
            = StringDecoder.decode("");
    /**
     * File.separator is "/" on Unix-like systems and "\" on Windows. Because it is not a
     * compile-time constant, reading FILE_SEPARATOR initializes OtherConstants and runs the two
     * decode calls above first.
     */
    String FILE_SEPARATOR
            = File.separator;

    /**
     * Text1 and Text2 here hide the outer OtherConstants.Text1 and Text2 inside this interface.
     * Reading ConstantGroup1.Text1 initializes only ConstantGroup1, not OtherConstants.
     */
    interface ConstantGroup1 {
        String Text1
                = StringDecoder.decode("");
        String Text2
                = StringDecoder.decode("");
    }

    interface ConstantGroup2 {
        String Text1
                = StringDecoder.decode("");
        String Text2
                = StringDecoder.decode("");
    }

    interface ConstantGroup3 {
        /**
         * Int fields with literal initializers are constant variables. The compiler copies their
         * values into each calling class, and reading them does not initialize the interface.
         * After changing a value, every user must be recompiled, or it keeps the old number.
         */
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup4 {
        int Slot3 = 3;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup5 {
        int Slot1 = 1;
    }

    interface ConstantGroup6 {
        int Slot3 = 3;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    /**
     * The values are not contiguous: 1 to 6, then 9, with no 7 or 8. Code that loops over a range
     * of these values must skip the gaps.
     */
    interface ConstantGroup7 {
        int Slot3 = 3;
        int Slot6 = 6;
        int Slot5 = 5;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot9 = 9;
        int Slot2 = 2;
    }

    interface ConstantGroup8 {
        int Slot3 = 3;
        /**
         * The values are 1, 2, 3, 4, 8 and 12, so a maximum here does not equal the count of
         * members.
         */
        int Slot12 = 12;
        int Slot8 = 8;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup9 {
        int Slot3 = 3;
        int Slot6 = 6;
        int Slot5 = 5;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot12 = 12;
        int Slot2 = 2;
    }

    interface ConstantGroup10 {
        int Slot3 = 3;
        int Slot10 = 10;
        int Slot9 = 9;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot8 = 8;
        int Slot2 = 2;
    }

    interface ConstantGroup11 {
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup12 {
        int Slot4 = 4;
        int Slot12 = 12;
        int Slot9 = 9;
        int Slot8 = 8;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup13 {
        int Slot5 = 5;
        int Slot6 = 6;
        int Slot4 = 4;
        int Slot2 = 2;
        int Slot1 = 1;
        int Slot3 = 3;
        @Deprecated
        int Slot0 = -1;
    }

    interface ConstantGroup14 {
        int Slot4 = 4;
        int Slot9 = 9;
        int Slot8 = 8;
        int Slot5 = 5;
        int Slot1 = 1;
        int Slot12 = 12;
        int Slot2 = 2;
    }

    interface ConstantGroup15 {
        int Slot8 = 8;
        int Slot1 = 1;
        int Slot6 = 6;
    }

    interface ConstantGroup16 {
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup17 {
        int Slot3 = 3;
        int Slot6 = 6;
        int Slot5 = 5;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot7 = 7;
        int Slot2 = 2;
    }

    /**
     * The four strings are decoded in declaration order (Text3, Text4, Text1, Text2) the first
     * time any string field of this group is read.
     */
    interface ConstantGroup18 {
        String Text3
                = StringDecoder.decode("");
        String Text4
                = StringDecoder.decode("");
        String Text1
                = StringDecoder.decode("");
        String Text2
                = StringDecoder.decode("");
    }

    interface ConstantGroup20 {
        String Text3
                = StringDecoder.decode("");
        String Text1
                = StringDecoder.decode("");
        String Text2
                = StringDecoder.decode("");
    }

    interface ConstantGroup21 {
        int Slot3 = 3;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup22 {
        /**
         * Unlike every other int group, this one starts at 0, giving the two values 0 and 1.
         */
        int Slot0 = 0;
        int Slot1 = 1;
    }

    interface ConstantGroup23 {
        int Slot4 = 4;
        int Slot8 = 8;
        int Slot6 = 6;
        int Slot5 = 5;
        int Slot1 = 1;
        int Slot3 = 3;
    }

    interface ConstantGroup24 {
        int Slot1 = 1;
    }

    interface ConstantGroup25 {
        int Slot1 = 1;
    }

    interface ConstantGroup26 {
        int Slot3 = 3;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup27 {
        int Slot3 = 3;
        int Slot6 = 6;
        int Slot5 = 5;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot7 = 7;
        int Slot2 = 2;
    }

    interface ConstantGroup28 {
        int Slot3 = 3;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup29 {
        int Slot3 = 3;
        int Slot6 = 6;
        int Slot5 = 5;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup30 {
        int Slot3 = 3;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup31 {
        /**
         * The values cover 1 to 13 except 8, declared out of numeric order.
         */
        int Slot13 = 13;
        int Slot3 = 3;
        int Slot6 = 6;
        int Slot5 = 5;
        int Slot4 = 4;
        int Slot9 = 9;
        int Slot12 = 12;
        int Slot1 = 1;
        int Slot11 = 11;
        int Slot7 = 7;
        int Slot10 = 10;
        int Slot2 = 2;
    }

    interface ConstantGroup32 {
        int Slot3 = 3;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup33 {
        int Slot3 = 3;
        int Slot7 = 7;
        int Slot5 = 5;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot6 = 6;
        int Slot2 = 2;
    }

    interface ConstantGroup34 {
        int Slot3 = 3;
        int Slot6 = 6;
        int Slot5 = 5;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup41 {
        int Slot3 = 3;
        int Slot6 = 6;
        int Slot5 = 5;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup42 {
        int Slot3 = 3;
        int Slot6 = 6;
        int Slot5 = 5;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup43 {
        int Slot3 = 3;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup44 {
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup45 {
        int Slot3 = 3;
        int Slot5 = 5;
        int Slot4 = 4;
        int Slot1 = 1;
        int Slot2 = 2;
    }

    interface ConstantGroup46 {
        int Slot11 = 11;
        /**
         * Deprecated constants keep compiling and keep their values, so callers that still use
         * them behave the same. Only a compiler warning marks them.
         */
        @Deprecated
        int Slot3 = 3;
        int Slot5 = 5;
        /**
         * LegacySlot5 equals Slot5. A switch that lists both as case labels fails to compile with
         * a duplicate label, and an equality test cannot tell which name produced the value.
         */
        @Deprecated
        int LegacySlot5 = 5;
        int Slot4 = 4;
        @Deprecated
        int Slot7 = 7;
        int Slot10 = 10;
        int Slot1 = 1;
        int Slot9 = 9;
        int Slot6 = 6;
        int Slot8 = 8;
        int Slot2 = 2;
    }

    interface ConstantGroup35 {
        /**
         * The values are 2 to 15 plus 18, with no 1, 16 or 17. Slot9 and Slot7 are deprecated but
         * still fall inside that range.
         */
        int Slot14 = 14;
        int Slot13 = 13;
        @Deprecated
        int Slot9 = 9;
        int Slot6 = 6;
        int Slot5 = 5;
        int Slot4 = 4;
        int Slot8 = 8;
        int Slot12 = 12;
        int Slot2 = 2;
        int Slot11 = 11;
        @Deprecated
        int Slot7 = 7;
        int Slot10 = 10;
        int Slot18 = 18;
        int Slot15 = 15;
        int Slot3 = 3;
    }

    interface ConstantGroup36 {
        /**
         * There are 19 values between 1 and 29 with many gaps (no 3, 9, 10, 11, 13, 14, 18, 19, 24
         * or 28). An array indexed directly by these codes would need length 30.
         */
        int Slot20 = 20;
        int Slot17 = 17;
        int Slot27 = 27;
        int Slot25 = 25;
        int Slot4 = 4;
        int Slot7 = 7;
        int Slot6 = 6;
        int Slot29 = 29;
        int Slot5 = 5;
        int Slot8 = 8;
        int Slot16 = 16;
        int Slot1 = 1;
        int Slot15 = 15;
        int Slot26 = 26;
        int Slot22 = 22;
        int Slot12 = 12;
        int Slot23 = 23;
        int Slot21 = 21;
        int Slot2 = 2;
    }

    interface ConstantGroup37 {
        /**
         * The lowest value here is 3, and the group has no Slot1, Slot2 or Slot4. The values are
         * 3, 5 to 13, 22 and 23.
         */
        int Slot23 = 23;
        int Slot6 = 6;
        int Slot22 = 22;
        int Slot8 = 8;
        int Slot7 = 7;
        int Slot10 = 10;
        int Slot13 = 13;
        int Slot3 = 3;
        int Slot12 = 12;
        int Slot9 = 9;
        int Slot11 = 11;
        int Slot5 = 5;
    }

    interface ConstantGroup38 {
        /**
         * All 26 strings are decoded, in declaration order, when ConstantGroup38 is first
         * initialized, even if a caller reads only one. A failure in any decode call makes the
         * whole group unusable.
         */
        String Text1
                = StringDecoder.decode("");
        String Text2
                = StringDecoder.decode("");
        @Deprecated
        String Text3
                = StringDecoder.decode("");
        String Text4
                = StringDecoder.decode("");
        String Text5
                = StringDecoder.decode("");
        String Text6
                = StringDecoder.decode("");
        String Text7
                = StringDecoder.decode("");
        String Text8
                = StringDecoder.decode("");
        String Text9
                = StringDecoder.decode("");
        String Text10
                = StringDecoder.decode("");
        String Text11
                = StringDecoder.decode("");
        String Text12
                = StringDecoder.decode("");
        String Text13
                = StringDecoder.decode("");
        String Text14
                = StringDecoder.decode("");
        String Text15
                = StringDecoder.decode("");
        String Text16
                = StringDecoder.decode("");
        String Text17
                = StringDecoder.decode("");
        String Text18
                = StringDecoder.decode("");
        String Text19
                = StringDecoder.decode("");
        String Text20
                = StringDecoder.decode("");
        String Text21
                = StringDecoder.decode("");
        String Text22
                = StringDecoder.decode("");
        String Text23
                = StringDecoder.decode("");
        String Text24
                = StringDecoder.decode("");
        String Text25
                = StringDecoder.decode("");
        String Text26
                = StringDecoder.decode("");
    }

    /**
     * This group has the same two-field shape as ConstantGroup1, but its fields are separate
     * values decoded from their own calls.
     */
    interface ConstantGroup39 {
        String Text1
                = StringDecoder.decode("");
        String Text2
                = StringDecoder.decode("");
    }

    interface ConstantGroup19 {
        String Text1
                = StringDecoder.decode("");
        String Text2
                = StringDecoder.decode("");
    }

    /**
     * All 18 strings are decoded, in declaration order, when ConstantGroup40 is first initialized.
     * Adding a field adds one more decode call to that step.
     */
    interface ConstantGroup40 {
        String Text1
                = StringDecoder.decode("");
        String Text2
                = StringDecoder.decode("");
        String Text3
                = StringDecoder.decode("");
        String Text4
                = StringDecoder.decode("");
        String Text5
                = StringDecoder.decode("");
        String Text6
                = StringDecoder.decode("");
        String Text7
                = StringDecoder.decode("");
        String Text8
                = StringDecoder.decode("");
        String Text9
                = StringDecoder.decode("");
        String Text10
                = StringDecoder.decode("");
        String Text11
                = StringDecoder.decode("");
        String Text12
                = StringDecoder.decode("");
        String Text13
                = StringDecoder.decode("");
        String Text14
                = StringDecoder.decode("");
        String Text15
                = StringDecoder.decode("");
        String Text16
                = StringDecoder.decode("");
        String Text17
                = StringDecoder.decode("");
        String Text18
                = StringDecoder.decode("");
    }
}
