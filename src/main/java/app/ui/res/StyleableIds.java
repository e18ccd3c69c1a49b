/*
 * Declares only public static final values: int constants from 0 to 64, and int arrays whose
 * entries sit in strictly ascending order, so no value repeats within one array. Each int is set
 * from a literal, which makes it a compile-time constant that Java copies into every class reading
 * it. Editing a number here therefore reaches those classes only when they are recompiled, while
 * the arrays are fields read at run time. Read as a position, a small int fits an array only below
 * that array's length, and several arrays share entries, as noted at each one.
 */
package app.ui.res;

/** Styleable attribute indices and attribute arrays. */
public final class StyleableIds
{
    /**
     * Names are a letter with an optional digit suffix from 0 to 4, and many different names hold
     * the same value, so a value alone does not identify its constant; attrA, attrU, attrN3 and
     * attrLowerN1 all equal 11.
     */
    public static final int attrA =
        11;
    public static final int attrA0 =
        1;
    public static final int attrA1 =
        1;
    public static final int attrA2 =
        2;
    public static final int attrA3 =
        0;
    public static final int attrA4 =
        50;
    public static final int attrB =
        12;
    public static final int attrB0 =
        2;
    public static final int attrB1 =
        2;
    public static final int attrB4 =
        51;
    public static final int attrC =
        13;
    public static final int attrC0 =
        3;
    public static final int attrC1 =
        3;
    public static final int attrC2 =
        0;
    public static final int attrC3 =
        0;
    public static final int attrC4 =
        52;
    public static final int attrD =
        14;
    public static final int attrD0 =
        4;
    public static final int attrD1 =
        4;
    public static final int attrD2 =
        1;
    public static final int attrD3 =
        1;
    public static final int attrD4 =
        53;
    public static final int attrE =
        15;
    public static final int attrE0 =
        5;
    public static final int attrE1 =
        6;
    public static final int attrE2 =
        2;
    public static final int attrE3 =
        2;
    public static final int attrE4 =
        54;
    /**
     * 16 is the largest value among names without a digit suffix, shared with attrZ; as a position
     * it needs an array of at least 17 entries, which here means attrsLowerO, attrsI, attrsLowerB1
     * or attrsB3.
     */
    public static final int attrF =
        16;
    public static final int attrF0 =
        6;
    public static final int attrF1 =
        7;
    public static final int attrF2 =
        3;
    public static final int attrF3 =
        3;
    /**
     * The names ending in 4 run from 50 to 54 for A to E and continue from 57 here up to 64 at
     * attrM4, while attrO4, attrP4 and attrQ4 start again at 0, 1 and 2.
     */
    public static final int attrF4 =
        57;
    public static final int attrG1 =
        8;
    public static final int attrG2 =
        4;
    public static final int attrG3 =
        4;
    public static final int attrG4 =
        58;
    public static final int attrH =
        3;
    public static final int attrH0 =
        0;
    public static final int attrH1 =
        9;
    public static final int attrH2 =
        5;
    public static final int attrH3 =
        5;
    public static final int attrH4 =
        59;
    public static final int attrI0 =
        1;
    public static final int attrI2 =
        6;
    public static final int attrI3 =
        6;
    public static final int attrI4 =
        60;
    public static final int attrJ =
        0;
    public static final int attrJ1 =
        0;
    public static final int attrJ2 =
        7;
    public static final int attrJ3 =
        7;
    public static final int attrJ4 =
        61;
    public static final int attrK =
        1;
    public static final int attrK0 =
        0;
    public static final int attrK1 =
        1;
    public static final int attrK2 =
        8;
    public static final int attrK3 =
        8;
    public static final int attrK4 =
        62;
    public static final int attrL =
        2;
    public static final int attrL0 =
        1;
    public static final int attrL1 =
        2;
    public static final int attrL2 =
        9;
    public static final int attrL3 =
        9;
    public static final int attrL4 =
        63;
    public static final int attrM =
        3;
    public static final int attrM0 =
        2;
    public static final int attrM1 =
        3;
    public static final int attrM2 =
        10;
    public static final int attrM3 =
        10;
    /**
     * 64 is the largest value in the class and the last position of attrsB3, which with 65 entries
     * is the only array here that reaches it; any value from 42 up fits attrsB3 alone, because
     * attrsI, the next longest, has 42 entries.
     */
    public static final int attrM4 =
        64;
    public static final int attrN =
        4;
    public static final int attrN1 =
        4;
    public static final int attrN3 =
        11;
    public static final int attrO =
        5;
    public static final int attrO0 =
        0;
    public static final int attrO1 =
        5;
    public static final int attrO2 =
        0;
    public static final int attrO3 =
        12;
    public static final int attrO4 =
        0;
    public static final int attrP =
        6;
    public static final int attrP0 =
        1;
    public static final int attrP1 =
        6;
    public static final int attrP3 =
        13;
    public static final int attrP4 =
        1;
    public static final int attrQ =
        7;
    public static final int attrQ1 =
        7;
    public static final int attrQ2 =
        0;
    public static final int attrQ3 =
        14;
    public static final int attrQ4 =
        2;
    public static final int attrR =
        8;
    public static final int attrR0 =
        0;
    public static final int attrR1 =
        8;
    public static final int attrR3 =
        15;
    public static final int attrS =
        9;
    public static final int attrS1 =
        9;
    public static final int attrS2 =
        0;
    public static final int attrS3 =
        16;
    public static final int attrT =
        10;
    public static final int attrT0 =
        0;
    public static final int attrT2 =
        1;
    public static final int attrT3 =
        17;
    public static final int attrU =
        11;
    public static final int attrU0 =
        1;
    public static final int attrU1 =
        0;
    public static final int attrU2 =
        2;
    public static final int attrU3 =
        18;
    public static final int attrV =
        12;
    public static final int attrV1 =
        1;
    public static final int attrV2 =
        3;
    public static final int attrV3 =
        19;
    public static final int attrW =
        13;
    public static final int attrW0 =
        0;
    public static final int attrW1 =
        2;
    public static final int attrW2 =
        4;
    public static final int attrW3 =
        20;
    public static final int attrX =
        14;
    public static final int attrX0 =
        1;
    public static final int attrX1 =
        3;
    public static final int attrX2 =
        5;
    public static final int attrX3 =
        21;
    public static final int attrY =
        15;
    public static final int attrY0 =
        2;
    public static final int attrY1 =
        4;
    public static final int attrY2 =
        6;
    public static final int attrY3 =
        22;
    public static final int attrZ =
        16;
    public static final int attrZ1 =
        5;
    public static final int attrZ2 =
        7;
    /**
     * 23 is the largest value among names ending in 3, and as a position only attrsI and attrsB3
     * are long enough for it.
     */
    public static final int attrZ3 =
        23;
    /**
     * The lowercase names ending in 0 rise from 17 here to 41 at attrLowerX0, while attrLowerZ0 is
     * 0.
     */
    public static final int attrLowerA0 =
        17;
    public static final int attrLowerA1 =
        0;
    public static final int attrLowerA2 =
        6;
    public static final int attrLowerA3 =
        8;
    /**
     * The lowercase names ending in 4 take one value per letter, from 24 at attrLowerA4 to 49 at
     * attrLowerZ4, and attrA4 carries on at 50; values above 41 among them fit only attrsB3.
     */
    public static final int attrLowerA4 =
        24;
    public static final int attrLowerB =
        0;
    public static final int attrLowerB0 =
        18;
    public static final int attrLowerB2 =
        10;
    public static final int attrLowerB3 =
        9;
    public static final int attrLowerB4 =
        25;
    public static final int attrLowerC =
        1;
    public static final int attrLowerC0 =
        19;
    public static final int attrLowerC1 =
        0;
    /**
     * 11 is the largest value among names ending in 2; as a position it fits arrays of 12 or more
     * entries, such as attrsG and attrsT1, but lands one past the end of attrsB2, whose 11 entries
     * stop at position 10.
     */
    public static final int attrLowerC2 =
        11;
    public static final int attrLowerC4 =
        26;
    public static final int attrLowerD =
        2;
    public static final int attrLowerD0 =
        20;
    public static final int attrLowerD1 =
        1;
    public static final int attrLowerD3 =
        0;
    public static final int attrLowerD4 =
        27;
    public static final int attrLowerE =
        3;
    public static final int attrLowerE0 =
        21;
    public static final int attrLowerE1 =
        2;
    public static final int attrLowerE2 =
        0;
    public static final int attrLowerE3 =
        1;
    public static final int attrLowerE4 =
        28;
    public static final int attrLowerF =
        4;
    public static final int attrLowerF0 =
        22;
    public static final int attrLowerF1 =
        3;
    public static final int attrLowerF2 =
        1;
    public static final int attrLowerF3 =
        2;
    public static final int attrLowerF4 =
        29;
    public static final int attrLowerG =
        5;
    public static final int attrLowerG0 =
        23;
    public static final int attrLowerG1 =
        4;
    public static final int attrLowerG3 =
        3;
    public static final int attrLowerG4 =
        30;
    public static final int attrLowerH =
        6;
    public static final int attrLowerH0 =
        24;
    public static final int attrLowerH1 =
        5;
    public static final int attrLowerH2 =
        0;
    public static final int attrLowerH3 =
        4;
    public static final int attrLowerH4 =
        31;
    public static final int attrLowerI =
        7;
    public static final int attrLowerI0 =
        25;
    public static final int attrLowerI1 =
        6;
    public static final int attrLowerI2 =
        1;
    public static final int attrLowerI3 =
        5;
    public static final int attrLowerI4 =
        32;
    public static final int attrLowerJ0 =
        26;
    public static final int attrLowerJ1 =
        7;
    public static final int attrLowerJ3 =
        6;
    public static final int attrLowerJ4 =
        33;
    public static final int attrLowerK =
        0;
    public static final int attrLowerK0 =
        27;
    public static final int attrLowerK1 =
        8;
    public static final int attrLowerK2 =
        0;
    public static final int attrLowerK3 =
        7;
    public static final int attrLowerK4 =
        34;
    public static final int attrLowerL =
        1;
    public static final int attrLowerL0 =
        28;
    public static final int attrLowerL1 =
        9;
    public static final int attrLowerL2 =
        1;
    public static final int attrLowerL4 =
        35;
    public static final int attrLowerM0 =
        29;
    public static final int attrLowerM1 =
        10;
    public static final int attrLowerM3 =
        0;
    public static final int attrLowerM4 =
        36;
    public static final int attrLowerN =
        0;
    public static final int attrLowerN0 =
        30;
    public static final int attrLowerN1 =
        11;
    public static final int attrLowerN2 =
        0;
    public static final int attrLowerN3 =
        1;
    public static final int attrLowerN4 =
        37;
    public static final int attrLowerO0 =
        31;
    public static final int attrLowerO1 =
        12;
    public static final int attrLowerO2 =
        1;
    public static final int attrLowerO3 =
        2;
    public static final int attrLowerO4 =
        38;
    public static final int attrLowerP =
        0;
    public static final int attrLowerP0 =
        32;
    public static final int attrLowerP1 =
        13;
    public static final int attrLowerP2 =
        2;
    public static final int attrLowerP3 =
        3;
    public static final int attrLowerP4 =
        39;
    public static final int attrLowerQ =
        1;
    public static final int attrLowerQ0 =
        33;
    public static final int attrLowerQ1 =
        14;
    public static final int attrLowerQ3 =
        4;
    public static final int attrLowerQ4 =
        40;
    public static final int attrLowerR =
        2;
    public static final int attrLowerR0 =
        34;
    public static final int attrLowerR1 =
        15;
    public static final int attrLowerR2 =
        0;
    public static final int attrLowerR3 =
        5;
    public static final int attrLowerR4 =
        41;
    public static final int attrLowerS =
        3;
    public static final int attrLowerS0 =
        35;
    public static final int attrLowerS1 =
        16;
    public static final int attrLowerS2 =
        1;
    public static final int attrLowerS3 =
        6;
    public static final int attrLowerS4 =
        42;
    public static final int attrLowerT =
        4;
    public static final int attrLowerT0 =
        36;
    public static final int attrLowerT1 =
        19;
    public static final int attrLowerT2 =
        2;
    public static final int attrLowerT3 =
        7;
    public static final int attrLowerT4 =
        43;
    public static final int attrLowerU =
        5;
    public static final int attrLowerU0 =
        37;
    /**
     * 20 is the largest value among names ending in 1; a position this high needs at least 21
     * entries, which attrsLowerB1 has exactly, as do the longer attrsI and attrsB3.
     */
    public static final int attrLowerU1 =
        20;
    public static final int attrLowerU3 =
        8;
    public static final int attrLowerU4 =
        44;
    public static final int attrLowerV =
        6;
    public static final int attrLowerV0 =
        39;
    public static final int attrLowerV2 =
        0;
    public static final int attrLowerV3 =
        9;
    public static final int attrLowerV4 =
        45;
    public static final int attrLowerW =
        7;
    public static final int attrLowerW0 =
        40;
    public static final int attrLowerW1 =
        0;
    public static final int attrLowerW2 =
        1;
    public static final int attrLowerW3 =
        10;
    public static final int attrLowerW4 =
        46;
    public static final int attrLowerX =
        8;
    /**
     * 41 is the largest value among names ending in 0 and the last position of attrsI; with 42
     * entries, attrsI is, together with attrsB3, the only array this value fits.
     */
    public static final int attrLowerX0 =
        41;
    public static final int attrLowerX1 =
        1;
    public static final int attrLowerX3 =
        12;
    public static final int attrLowerX4 =
        47;
    public static final int attrLowerY =
        9;
    public static final int attrLowerY1 =
        2;
    public static final int attrLowerY2 =
        0;
    public static final int attrLowerY3 =
        14;
    public static final int attrLowerY4 =
        48;
    public static final int attrLowerZ =
        10;
    public static final int attrLowerZ0 =
        0;
    public static final int attrLowerZ2 =
        1;
    public static final int attrLowerZ4 =
        49;
    /**
     * Eight entries, so positions 0 to 7 are valid; position 3 holds 2130968914, a value that also
     * appears in attrsLowerB1, attrsB2 and attrsLowerC3.
     */
    public static final int[] attrsLowerA =
        new int[]{16842964, 16843919, 16844096, 2130968914, 2130968936, 2130969160, 2130969161, 2130969442};
    public static final int[] attrsLowerJ =
        new int[]{2130969157, 2130969158};
    /**
     * A single entry, so only position 0 is valid.
     */
    public static final int[] attrsLowerM =
        new int[]{2130969057};
    /**
     * Eighteen entries, positions 0 to 17; its last two values, 2130969392 and 2130969395, also
     * appear in attrsI, attrsLowerB1, attrsT1 and attrsB3 and make up all of attrsLowerJ2.
     */
    public static final int[] attrsLowerO =
        new int[]{16843039, 16843840, 2130968658, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673,
                2130968675, 2130968676, 2130968677, 2130968997, 2130969288, 2130969290, 2130969291, 2130969294,
                2130969392, 2130969395};
    /**
     * Thirteen entries, so positions 0 to 12 are valid.
     */
    public static final int[] attrsG =
        new int[]{16843071, 16843072, 2130968714, 2130968715, 2130968716, 2130968718, 2130968719, 2130968720,
                2130968833, 2130968834, 2130968836, 2130968837, 2130968839};
    /**
     * Forty-two entries, positions 0 to 41, making it the longest array here after attrsB3.
     */
    public static final int[] attrsI =
        new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968739, 2130968740,
                2130968743, 2130968744, 2130968746, 2130968747, 2130968748, 2130968750, 2130968751, 2130968752,
                2130968753, 2130968754, 2130968755, 2130968756, 2130968761, 2130968762, 2130968763, 2130968765,
                2130968780, 2130968781, 2130968782, 2130968783, 2130968784, 2130968785, 2130968786, 2130968927,
                2130969011, 2130969023, 2130969027, 2130969354, 2130969392, 2130969395, 2130969402, 2130969522,
                2130969531};
    /**
     * Seven entries; its values 2130969389 and 2130969409 are also the last two entries of
     * attrsLowerV1.
     */
    public static final int[] attrsLowerY0 =
        new int[]{2130968738, 2130968757, 2130968758, 2130968759, 2130969389, 2130969408, 2130969409};
    public static final int[] attrsG0 =
        new int[]{2130968776, 2130968779};
    public static final int[] attrsJ0 =
        new int[]{2130968777, 2130969208, 2130969390};
    public static final int[] attrsN0 =
        new int[]{2130968667, 2130968668};
    /**
     * Its single value is the first entry of attrsN0.
     */
    public static final int[] attrsQ0 =
        new int[]{2130968667};
    public static final int[] attrsS0 =
        new int[]{2130969071, 2130969166};
    /**
     * Three entries, positions 0 to 2.
     */
    public static final int[] attrsV0 =
        new int[]{16843017, 16843264, 2130968994};
    public static final int[] attrsZ0 =
        new int[]{16843296};
    /**
     * Twenty-one entries, positions 0 to 20; entries 1 to 4 are the same four values that open
     * attrsI1 at positions 0 to 3.
     */
    public static final int[] attrsLowerB1 =
        new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968658, 2130968659, 2130968849,
                2130968914, 2130969022, 2130969024, 2130969025, 2130969026, 2130969028, 2130969029, 2130969354,
                2130969392, 2130969395, 2130969444, 2130969445};
    /**
     * Three entries, the last two shared with attrsLowerY0.
     */
    public static final int[] attrsLowerV1 =
        new int[]{2130968737, 2130969389, 2130969409};
    /**
     * Ten entries, positions 0 to 9.
     */
    public static final int[] attrsLowerZ1 =
        new int[]{16843277, 2130968875, 2130968876, 2130968877, 2130968878, 2130969275, 2130969340, 2130969629,
                2130969630, 2130969631};
    /**
     * Ten entries, positions 0 to 9.
     */
    public static final int[] attrsI1 =
        new int[]{16843191, 16843192, 16843193, 16843194, 2130969055, 2130969064, 2130969065, 2130969072,
                2130969073, 2130969077};
    /**
     * Twelve entries, positions 0 to 11; 2130968739 and 2130968743 here also appear in attrsI.
     */
    public static final int[] attrsT1 =
        new int[]{16843237, 2130968717, 2130968739, 2130968741, 2130968742, 2130968743, 2130969354, 2130969392,
                2130969395, 2130969438, 2130969444, 2130969445};
    /**
     * Holds the same two values, in the same order, as attrsLowerG2, but each is its own array
     * object, so writing an element of one leaves the other unchanged.
     */
    public static final int[] attrsLowerD2 =
        new int[]{2130968712, 2130969600};
    public static final int[] attrsLowerG2 =
        new int[]{2130968712, 2130969600};
    public static final int[] attrsLowerJ2 =
        new int[]{2130969392, 2130969395};
    /**
     * Shares its last two values with attrsLowerQ2 and differs from it only in the first entry.
     */
    public static final int[] attrsLowerM2 =
        new int[]{16843958, 16844159, 2130969165};
    public static final int[] attrsLowerQ2 =
        new int[]{16842804, 16844159, 2130969165};
    public static final int[] attrsLowerU2 =
        new int[]{2130968778, 2130969079};
    public static final int[] attrsLowerX2 =
        new int[]{2130969269, 2130969449, 2130969557};
    /**
     * Eleven entries, positions 0 to 10.
     */
    public static final int[] attrsB2 =
        new int[]{2130968658, 2130968914, 2130969054, 2130969059, 2130969060, 2130969063, 2130969075, 2130969076,
                2130969077, 2130969084, 2130969223};
    /**
     * Its single value is also the middle entry of attrsJ0.
     */
    public static final int[] attrsN2 =
        new int[]{2130969208};
    public static final int[] attrsP2 =
        new int[]{2130968674};
    /**
     * Ten entries, positions 0 to 9.
     */
    public static final int[] attrsR2 =
        new int[]{2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130968850, 2130968851, 2130968852,
                2130968853, 2130968854};
    /**
     * Eight entries; 16843039 and 2130968658 here also appear in attrsLowerO.
     */
    public static final int[] attrsLowerC3 =
        new int[]{16843039, 2130968612, 2130968631, 2130968655, 2130968658, 2130968659, 2130968914, 2130969214};
    /**
     * Sixteen entries, positions 0 to 15.
     */
    public static final int[] attrsLowerL3 =
        new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
                16843108, 16843692, 16844165, 2130968982, 2130968991, 2130969492, 2130969526};
    public static final int[] attrsLowerZ3 =
        new int[]{2130969524};
    /**
     * Sixty-five entries, positions 0 to 64: the longest array here and the only one that the int
     * constants from 42 to 64 can index.
     */
    public static final int[] attrsB3 =
        new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 2130968688, 2130968689, 2130968690, 2130968691,
                2130968692, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968698, 2130968855,
                2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968919, 2130968920, 2130968921,
                2130968922, 2130968923, 2130968924, 2130968928, 2130968929, 2130968930, 2130968931, 2130968932,
                2130968933, 2130968934, 2130968937, 2130969006, 2130969007, 2130969008, 2130969009, 2130969014,
                2130969015, 2130969016, 2130969017, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
                2130969317, 2130969318, 2130969319, 2130969326, 2130969327, 2130969328, 2130969392, 2130969395,
                2130969430, 2130969431, 2130969432, 2130969433, 2130969434, 2130969453, 2130969454, 2130969455};
    /**
     * Three entries; its first value also opens attrsI and attrsLowerQ2.
     */
    public static final int[] attrsN4 =
        new int[]{16842804, 2130968925, 2130968926};
}
