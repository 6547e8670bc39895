/*
 * Pairs each int array styleableNN with int constants styleableNNIndexK whose value is K, so
 * calling code reads one id as styleableNN[styleableNNIndexK] instead of through a bare position.
 * The class has no methods, and every field is public, static and final. The index constants are
 * compile-time constants, so the compiler copies their values into calling code, while each array
 * is built once when the class is initialized. An id can occur in several arrays at different
 * positions, so an index constant is only meaningful for the array whose prefix it carries.
 */
package app.res;

/**
 * Attribute id arrays for styled views, each followed by the positions of its attributes within the array.
 */
public final class ResourceIndexes {
    /**
     * Ids here, as in every array of this class, run in ascending order, and the index constants
     * follow that order: styleable01Index3 is 3 and selects 2130968884. Inserting an id ahead of
     * an existing one in that order moves the existing one up a position, so every later index
     * constant would have to rise by one to keep reading the same id.
     */
    public static final int[] styleable01 = new int[] {16842964, 16843919, 16844096, 2130968884, 2130968905, 2130969110, 2130969111, 2130969360};
    /**
     * As a constant variable this is compiled into callers as the literal 0, so a change to the
     * value here reaches only code that is recompiled against it.
     */
    public static final int styleable01Index0 = 0;
    public static final int styleable01Index1 = 1;
    public static final int styleable01Index2 = 2;
    public static final int styleable01Index3 = 3;
    public static final int styleable01Index4 = 4;
    public static final int styleable01Index5 = 5;
    public static final int styleable01Index6 = 6;
    public static final int styleable01Index7 = 7;

    /**
     * Two ids: styleable02[styleable02Index0] yields 2130969108 and styleable02[styleable02Index1]
     * yields 2130969109.
     */
    public static final int[] styleable02 = new int[] {2130969108, 2130969109};
    public static final int styleable02Index0 = 0;
    public static final int styleable02Index1 = 1;

    /**
     * Seven ids, with one index constant for each position from 0 to 6; styleable03Index6 picks
     * the last entry, 2130969507.
     */
    public static final int[] styleable03 = new int[] {2130968640, 2130968651, 2130968653, 2130968985, 2130969164, 2130969214, 2130969507};
    public static final int styleable03Index0 = 0;
    public static final int styleable03Index1 = 1;
    public static final int styleable03Index2 = 2;
    public static final int styleable03Index3 = 3;
    public static final int styleable03Index4 = 4;
    public static final int styleable03Index5 = 5;
    public static final int styleable03Index6 = 6;

    /**
     * A one-element array: its only valid index is 0, and any other position throws
     * ArrayIndexOutOfBoundsException at run time.
     */
    public static final int[] styleable04 = new int[] {2130969017};
    public static final int styleable04Index0 = 0;

    /**
     * Eighteen ids written over three source lines; the last two, 2130969318 and 2130969321, sit
     * at positions 16 and 17 here but at 0 and 1 in styleable23, so one array's index constants
     * cannot be used on another array.
     */
    public static final int[] styleable05 = new int[] {16843039, 16843840, 2130968648, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664,
            2130968666, 2130968667, 2130968668, 2130968964, 2130969225, 2130969227, 2130969228, 2130969231,
            2130969318, 2130969321};
    public static final int styleable05Index0 = 0;
    public static final int styleable05Index1 = 1;
    public static final int styleable05Index2 = 2;
    public static final int styleable05Index3 = 3;
    public static final int styleable05Index4 = 4;
    public static final int styleable05Index5 = 5;
    public static final int styleable05Index6 = 6;
    public static final int styleable05Index7 = 7;
    public static final int styleable05Index8 = 8;
    public static final int styleable05Index9 = 9;
    public static final int styleable05Index10 = 10;
    public static final int styleable05Index11 = 11;
    public static final int styleable05Index12 = 12;
    public static final int styleable05Index13 = 13;
    public static final int styleable05Index14 = 14;
    public static final int styleable05Index15 = 15;
    public static final int styleable05Index16 = 16;

    /**
     * Forty-two ids at positions 0 to 41. The ids 2130969318 and 2130969321 come back here at
     * positions 37 and 38, and 2130969327 sits at 39 here but at 4 in styleable10, so each array
     * keeps its own numbering.
     */
    public static final int[] styleable06 = new int[] {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968715, 2130968716,
            2130968719, 2130968720, 2130968722, 2130968723, 2130968724, 2130968726, 2130968727, 2130968728,
            2130968729, 2130968730, 2130968731, 2130968732, 2130968737, 2130968738, 2130968739, 2130968741,
            2130968754, 2130968755, 2130968756, 2130968757, 2130968758, 2130968759, 2130968760, 2130968896,
            2130968975, 2130968989, 2130968993, 2130969302, 2130969318, 2130969321, 2130969327, 2130969436,
            2130969440};
    /**
     * styleable06[styleable06Index0] reads 16842804, the same id that position 0 of styleable25
     * and styleable36 holds.
     */
    public static final int styleable06Index0 = 0;
    public static final int styleable06Index1 = 1;
    public static final int styleable06Index2 = 2;
    public static final int styleable06Index3 = 3;
    public static final int styleable06Index4 = 4;
    public static final int styleable06Index5 = 5;
    public static final int styleable06Index6 = 6;
    public static final int styleable06Index7 = 7;
    public static final int styleable06Index8 = 8;
    public static final int styleable06Index9 = 9;
    public static final int styleable06Index10 = 10;
    public static final int styleable06Index11 = 11;
    public static final int styleable06Index12 = 12;
    public static final int styleable06Index13 = 13;
    public static final int styleable06Index14 = 14;
    public static final int styleable06Index15 = 15;
    public static final int styleable06Index16 = 16;
    public static final int styleable06Index17 = 17;
    public static final int styleable06Index18 = 18;
    public static final int styleable06Index19 = 19;
    public static final int styleable06Index20 = 20;
    public static final int styleable06Index21 = 21;
    public static final int styleable06Index22 = 22;
    public static final int styleable06Index23 = 23;
    public static final int styleable06Index24 = 24;
    public static final int styleable06Index25 = 25;
    public static final int styleable06Index26 = 26;
    public static final int styleable06Index27 = 27;
    public static final int styleable06Index28 = 28;
    public static final int styleable06Index29 = 29;
    public static final int styleable06Index30 = 30;
    public static final int styleable06Index31 = 31;
    public static final int styleable06Index32 = 32;
    public static final int styleable06Index33 = 33;
    public static final int styleable06Index34 = 34;
    public static final int styleable06Index35 = 35;
    public static final int styleable06Index36 = 36;
    /**
     * Reads 2130969318, the same id that styleable23Index0 reads from styleable23.
     */
    public static final int styleable06Index37 = 37;
    public static final int styleable06Index39 = 39;
    public static final int styleable06Index40 = 40;
    public static final int styleable06Index41 = 41;

    /**
     * Seven ids; 2130969316 and 2130969334 at positions 4 and 6 here appear in styleable18 at
     * positions 1 and 2, so styleable07Index4 and styleable18Index1 read equal values from their
     * own arrays.
     */
    public static final int[] styleable07 = new int[] {2130968714, 2130968733, 2130968734, 2130968735, 2130969316, 2130969333, 2130969334};
    public static final int styleable07Index0 = 0;
    public static final int styleable07Index1 = 1;
    public static final int styleable07Index2 = 2;
    public static final int styleable07Index3 = 3;
    public static final int styleable07Index4 = 4;
    public static final int styleable07Index5 = 5;
    public static final int styleable07Index6 = 6;

    public static final int[] styleable08 = new int[] {2130968750, 2130968753};
    public static final int styleable08Index0 = 0;
    public static final int styleable08Index1 = 1;

    /**
     * Three ids; 2130969156 at position 1 here is also the single entry of styleable28.
     */
    public static final int[] styleable09 = new int[] {2130968751, 2130969156, 2130969317};
    public static final int styleable09Index0 = 0;
    public static final int styleable09Index1 = 1;
    public static final int styleable09Index2 = 2;

    /**
     * Six ids; 2130968884 at position 1 here also appears at position 3 of styleable01, 9 of
     * styleable17, 1 of styleable27 and 6 of styleable31.
     */
    public static final int[] styleable10 = new int[] {2130968764, 2130968884, 2130968914, 2130968975, 2130969327, 2130969331};
    public static final int styleable10Index0 = 0;
    public static final int styleable10Index2 = 2;
    public static final int styleable10Index3 = 3;
    public static final int styleable10Index4 = 4;
    public static final int styleable10Index5 = 5;

    /**
     * Two ids; the first one, 2130968658, is also the whole content of styleable12.
     */
    public static final int[] styleable11 = new int[] {2130968658, 2130968659};
    public static final int styleable11Index0 = 0;
    public static final int styleable11Index1 = 1;

    /**
     * Holds only the first id of styleable11, so index 0 reads 2130968658 from either array, while
     * index 1 exists only in styleable11.
     */
    public static final int[] styleable12 = new int[] {2130968658};
    public static final int styleable12Index0 = 0;

    public static final int[] styleable13 = new int[] {2130969031, 2130969114};
    public static final int styleable13Index0 = 0;
    public static final int styleable13Index1 = 1;

    /**
     * Three ids in ascending order: positions 0 and 1 hold the smaller values 16843017 and
     * 16843264, and position 2 holds 2130968961.
     */
    public static final int[] styleable14 = new int[] {16843017, 16843264, 2130968961};
    public static final int styleable14Index0 = 0;
    public static final int styleable14Index1 = 1;
    public static final int styleable14Index2 = 2;

    /**
     * Four consecutive ids, 2130968641 through 2130968644, so here each value equals 2130968641
     * plus its index; styleable15Index2 reads 2130968643.
     */
    public static final int[] styleable15 = new int[] {2130968641, 2130968642, 2130968643, 2130968644};
    public static final int styleable15Index0 = 0;
    public static final int styleable15Index1 = 1;
    public static final int styleable15Index2 = 2;
    public static final int styleable15Index3 = 3;

    /**
     * One-element array whose single index constant is 0.
     */
    public static final int[] styleable16 = new int[] {16843296};
    public static final int styleable16Index0 = 0;

    /**
     * Twenty-one ids; positions 1 to 4 hold 16843191 through 16843194, the same four ids that
     * styleable20 keeps at positions 0 to 3, so styleable17Index1 and styleable20Index0 read the
     * same value.
     */
    public static final int[] styleable17 = new int[] {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968648, 2130968649, 2130968822,
            2130968884, 2130968987, 2130968990, 2130968991, 2130968992, 2130968994, 2130968995, 2130969302,
            2130969318, 2130969321, 2130969362, 2130969363};
    public static final int styleable17Index0 = 0;
    public static final int styleable17Index1 = 1;
    public static final int styleable17Index2 = 2;
    public static final int styleable17Index3 = 3;
    public static final int styleable17Index4 = 4;
    public static final int styleable17Index5 = 5;
    public static final int styleable17Index6 = 6;
    public static final int styleable17Index7 = 7;
    public static final int styleable17Index8 = 8;
    public static final int styleable17Index9 = 9;
    public static final int styleable17Index10 = 10;
    public static final int styleable17Index11 = 11;
    public static final int styleable17Index12 = 12;
    public static final int styleable17Index13 = 13;
    public static final int styleable17Index14 = 14;
    public static final int styleable17Index15 = 15;
    public static final int styleable17Index16 = 16;
    public static final int styleable17Index19 = 19;
    public static final int styleable17Index20 = 20;

    /**
     * Three ids; 2130969316 and 2130969334 at positions 1 and 2 are the ids that styleable07 holds
     * at positions 4 and 6.
     */
    public static final int[] styleable18 = new int[] {2130968713, 2130969316, 2130969334};
    public static final int styleable18Index0 = 0;
    public static final int styleable18Index1 = 1;
    public static final int styleable18Index2 = 2;

    /**
     * Ten ids; positions 1 to 4 hold the run 2130968846 through 2130968849 and positions 7 to 9
     * the run 2130969546 through 2130969548.
     */
    public static final int[] styleable19 = new int[] {16843277, 2130968846, 2130968847, 2130968848, 2130968849, 2130969213, 2130969290, 2130969546,
            2130969547, 2130969548};
    public static final int styleable19Index1 = 1;
    public static final int styleable19Index2 = 2;
    public static final int styleable19Index3 = 3;
    public static final int styleable19Index4 = 4;
    public static final int styleable19Index6 = 6;
    public static final int styleable19Index7 = 7;
    public static final int styleable19Index8 = 8;
    public static final int styleable19Index9 = 9;

    /**
     * Ten ids; 2130969037 at position 9 here is at position 8 of styleable27, so the two arrays
     * need different index constants for it.
     */
    public static final int[] styleable20 = new int[] {16843191, 16843192, 16843193, 16843194, 2130969015, 2130969024, 2130969025, 2130969032,
            2130969033, 2130969037};
    public static final int styleable20Index0 = 0;
    public static final int styleable20Index1 = 1;
    public static final int styleable20Index2 = 2;
    public static final int styleable20Index3 = 3;
    public static final int styleable20Index4 = 4;
    public static final int styleable20Index5 = 5;
    public static final int styleable20Index6 = 6;
    public static final int styleable20Index7 = 7;
    public static final int styleable20Index8 = 8;
    public static final int styleable20Index9 = 9;

    /**
     * styleable21 and styleable22 list the same two ids in the same order but are separate array
     * objects: styleable21 == styleable22 is false while java.util.Arrays.equals on them is true,
     * and writing an element of one leaves the other unchanged.
     */
    public static final int[] styleable21 = new int[] {2130968700, 2130969505};
    public static final int styleable21Index0 = 0;
    public static final int styleable21Index1 = 1;

    public static final int[] styleable22 = new int[] {2130968700, 2130969505};
    public static final int styleable22Index0 = 0;
    public static final int styleable22Index1 = 1;

    /**
     * Only the pair 2130969318 and 2130969321, which other arrays hold at later positions: 16 and
     * 17 in styleable05, 37 and 38 in styleable06, 17 and 18 in styleable17, and 55 and 56 in
     * styleable35.
     */
    public static final int[] styleable23 = new int[] {2130969318, 2130969321};
    public static final int styleable23Index0 = 0;
    public static final int styleable23Index1 = 1;

    /**
     * Three ids; positions 1 and 2 match those of styleable25, and only position 0 differs,
     * holding 16843958 here.
     */
    public static final int[] styleable24 = new int[] {16843958, 16844159, 2130969113};
    public static final int styleable24Index0 = 0;
    public static final int styleable24Index1 = 1;
    public static final int styleable24Index2 = 2;

    /**
     * Differs from styleable24 only at position 0, which here holds 16842804; Index1 and Index2
     * read equal values from both arrays.
     */
    public static final int[] styleable25 = new int[] {16842804, 16844159, 2130969113};
    public static final int styleable25Index0 = 0;
    public static final int styleable25Index1 = 1;
    public static final int styleable25Index2 = 2;

    /**
     * Three ids, one index constant per position from 0 to 2.
     */
    public static final int[] styleable26 = new int[] {2130969208, 2130969367, 2130969464};
    public static final int styleable26Index0 = 0;
    public static final int styleable26Index1 = 1;
    public static final int styleable26Index2 = 2;

    /**
     * Eleven ids; position 0 holds 2130968648, which is also at position 2 of styleable05, 6 of
     * styleable17 and 4 of styleable31.
     */
    public static final int[] styleable27 = new int[] {2130968648, 2130968884, 2130969014, 2130969019, 2130969020, 2130969023, 2130969035, 2130969036,
            2130969037, 2130969043, 2130969171};
    public static final int styleable27Index0 = 0;
    public static final int styleable27Index1 = 1;
    public static final int styleable27Index2 = 2;
    public static final int styleable27Index3 = 3;
    public static final int styleable27Index4 = 4;
    public static final int styleable27Index5 = 5;
    public static final int styleable27Index6 = 6;
    public static final int styleable27Index7 = 7;
    public static final int styleable27Index8 = 8;
    public static final int styleable27Index9 = 9;
    public static final int styleable27Index10 = 10;

    /**
     * Single-element array; its only id, 2130969156, is at position 1 of styleable09.
     */
    public static final int[] styleable28 = new int[] {2130969156};
    public static final int styleable28Index0 = 0;

    /**
     * Single-element array holding 2130968665.
     */
    public static final int[] styleable29 = new int[] {2130968665};
    public static final int styleable29Index0 = 0;

    /**
     * Ten ids running from 2130968817 to 2130968827 in order, with 2130968822 absent from the run;
     * that id sits at position 8 of styleable17 instead.
     */
    public static final int[] styleable30 = new int[] {2130968817, 2130968818, 2130968819, 2130968820, 2130968821, 2130968823, 2130968824, 2130968825,
            2130968826, 2130968827};
    public static final int styleable30Index0 = 0;
    public static final int styleable30Index1 = 1;
    public static final int styleable30Index2 = 2;
    public static final int styleable30Index3 = 3;
    public static final int styleable30Index4 = 4;
    public static final int styleable30Index5 = 5;
    public static final int styleable30Index6 = 6;
    public static final int styleable30Index7 = 7;
    public static final int styleable30Index8 = 8;
    public static final int styleable30Index9 = 9;

    /**
     * Eight ids; position 0 holds 16843039, which also opens styleable05 and appears at position 4
     * of styleable06 and position 2 of styleable35.
     */
    public static final int[] styleable31 = new int[] {16843039, 2130968610, 2130968625, 2130968645, 2130968648, 2130968649, 2130968884, 2130969162};
    public static final int styleable31Index0 = 0;
    public static final int styleable31Index1 = 1;
    public static final int styleable31Index2 = 2;
    public static final int styleable31Index3 = 3;
    public static final int styleable31Index4 = 4;
    public static final int styleable31Index5 = 5;
    public static final int styleable31Index6 = 6;
    public static final int styleable31Index7 = 7;

    /**
     * Twenty-six ids that rise one by one from 2130969379 to 2130969401 and then resume at
     * 2130969403, so up to position 22 each value is 2130969379 plus its index, while position 23
     * holds 2130969403 rather than 2130969402.
     */
    public static final int[] styleable32 = new int[] {2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386,
            2130969387, 2130969388, 2130969389, 2130969390, 2130969391, 2130969392, 2130969393, 2130969394,
            2130969395, 2130969396, 2130969397, 2130969398, 2130969399, 2130969400, 2130969401, 2130969403,
            2130969404, 2130969405};
    public static final int styleable32Index0 = 0;
    public static final int styleable32Index1 = 1;
    public static final int styleable32Index2 = 2;
    public static final int styleable32Index3 = 3;
    public static final int styleable32Index4 = 4;
    public static final int styleable32Index5 = 5;
    public static final int styleable32Index6 = 6;
    public static final int styleable32Index7 = 7;
    public static final int styleable32Index8 = 8;
    public static final int styleable32Index9 = 9;
    public static final int styleable32Index10 = 10;
    public static final int styleable32Index11 = 11;
    public static final int styleable32Index12 = 12;
    public static final int styleable32Index13 = 13;
    public static final int styleable32Index14 = 14;
    public static final int styleable32Index15 = 15;
    public static final int styleable32Index16 = 16;
    public static final int styleable32Index17 = 17;
    public static final int styleable32Index18 = 18;
    public static final int styleable32Index19 = 19;
    public static final int styleable32Index20 = 20;
    public static final int styleable32Index21 = 21;
    public static final int styleable32Index22 = 22;
    public static final int styleable32Index23 = 23;
    public static final int styleable32Index24 = 24;
    public static final int styleable32Index25 = 25;

    /**
     * Sixteen ids; the twelve smaller values fill positions 0 to 11 and the four larger ones
     * positions 12 to 15.
     */
    public static final int[] styleable33 = new int[] {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130968950, 2130968959, 2130969411, 2130969439};
    public static final int styleable33Index0 = 0;
    public static final int styleable33Index1 = 1;
    public static final int styleable33Index2 = 2;
    public static final int styleable33Index3 = 3;
    public static final int styleable33Index4 = 4;
    public static final int styleable33Index5 = 5;
    public static final int styleable33Index6 = 6;
    public static final int styleable33Index7 = 7;
    public static final int styleable33Index8 = 8;
    public static final int styleable33Index9 = 9;
    public static final int styleable33Index10 = 10;
    public static final int styleable33Index12 = 12;
    public static final int styleable33Index14 = 14;

    /**
     * Single-element array holding 2130969437.
     */
    public static final int[] styleable34 = new int[] {2130969437};
    public static final int styleable34Index0 = 0;

    /**
     * Sixty-five ids written over eight source lines, at positions 0 to 64, the largest array in
     * this class; 2130969318 and 2130969321 sit here at positions 55 and 56.
     */
    public static final int[] styleable35 = new int[] {16842766, 16842906, 16843039, 16843071, 16843088, 2130968676, 2130968677, 2130968678, 2130968679,
            2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968828,
            2130968829, 2130968830, 2130968831, 2130968832, 2130968833, 2130968888, 2130968889, 2130968890,
            2130968891, 2130968892, 2130968893, 2130968897, 2130968898, 2130968899, 2130968900, 2130968901,
            2130968902, 2130968903, 2130968906, 2130968970, 2130968971, 2130968972, 2130968973, 2130968979,
            2130968980, 2130968981, 2130968982, 2130969235, 2130969236, 2130969237, 2130969238, 2130969239,
            2130969272, 2130969273, 2130969274, 2130969280, 2130969281, 2130969282, 2130969318, 2130969321,
            2130969348, 2130969349, 2130969350, 2130969351, 2130969352, 2130969371, 2130969372, 2130969373};
    public static final int styleable35Index0 = 0;
    public static final int styleable35Index1 = 1;
    public static final int styleable35Index2 = 2;
    public static final int styleable35Index3 = 3;
    /**
     * styleable35Index4 selects 16843088, the last of the five smaller values that open the array,
     * and Index5 moves on to 2130968676.
     */
    public static final int styleable35Index4 = 4;
    public static final int styleable35Index5 = 5;
    public static final int styleable35Index6 = 6;
    public static final int styleable35Index7 = 7;
    public static final int styleable35Index8 = 8;
    public static final int styleable35Index9 = 9;
    public static final int styleable35Index10 = 10;
    public static final int styleable35Index11 = 11;
    public static final int styleable35Index12 = 12;
    public static final int styleable35Index13 = 13;
    public static final int styleable35Index14 = 14;
    public static final int styleable35Index15 = 15;
    public static final int styleable35Index16 = 16;
    public static final int styleable35Index17 = 17;
    public static final int styleable35Index18 = 18;
    public static final int styleable35Index19 = 19;
    public static final int styleable35Index20 = 20;
    public static final int styleable35Index21 = 21;
    public static final int styleable35Index22 = 22;
    public static final int styleable35Index23 = 23;
    public static final int styleable35Index24 = 24;
    public static final int styleable35Index25 = 25;
    public static final int styleable35Index26 = 26;
    public static final int styleable35Index27 = 27;
    public static final int styleable35Index28 = 28;
    public static final int styleable35Index29 = 29;
    public static final int styleable35Index30 = 30;
    public static final int styleable35Index31 = 31;
    public static final int styleable35Index32 = 32;
    public static final int styleable35Index33 = 33;
    public static final int styleable35Index34 = 34;
    public static final int styleable35Index35 = 35;
    public static final int styleable35Index36 = 36;
    public static final int styleable35Index37 = 37;
    public static final int styleable35Index38 = 38;
    public static final int styleable35Index39 = 39;
    public static final int styleable35Index40 = 40;
    public static final int styleable35Index41 = 41;
    public static final int styleable35Index42 = 42;
    public static final int styleable35Index43 = 43;
    public static final int styleable35Index44 = 44;
    public static final int styleable35Index45 = 45;
    public static final int styleable35Index46 = 46;
    public static final int styleable35Index47 = 47;
    public static final int styleable35Index48 = 48;
    public static final int styleable35Index49 = 49;
    public static final int styleable35Index50 = 50;
    public static final int styleable35Index51 = 51;
    public static final int styleable35Index52 = 52;
    public static final int styleable35Index53 = 53;
    public static final int styleable35Index54 = 54;
    public static final int styleable35Index57 = 57;
    public static final int styleable35Index58 = 58;
    public static final int styleable35Index59 = 59;
    public static final int styleable35Index60 = 60;
    public static final int styleable35Index61 = 61;
    public static final int styleable35Index62 = 62;
    public static final int styleable35Index63 = 63;
    /**
     * Highest index in the class: styleable35[64] is 2130969373, and with 65 entries the array has
     * no position above it.
     */
    public static final int styleable35Index64 = 64;

    /**
     * Three ids; position 0 holds 16842804, which is also at position 0 of styleable06 and
     * styleable25.
     */
    public static final int[] styleable36 = new int[] {16842804, 2130968894, 2130968895};
    public static final int styleable36Index0 = 0;
    public static final int styleable36Index1 = 1;
    public static final int styleable36Index2 = 2;
}
