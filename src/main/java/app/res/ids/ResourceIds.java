/*
 * Holds fixed tables of integer attribute ids as public static final int arrays, plus int
 * constants that name positions inside those arrays. A reader picks an array and indexes it with a
 * matching INDEX constant to get one id; nothing here performs that lookup, holds changing state
 * or runs code beyond static initialization. Every array lists its ids in strictly ascending
 * order, and many ids recur across arrays at different positions, so an index only means something
 * for the array its constant is named after. The index constants are compile-time constants, so
 * their values are copied into the code that reads them.
 */
package app.res.ids;

/**
 * Styled attribute id arrays. Each array is named after the hex ids of its first and last
 * attribute; each INDEX_n constant is a position in the array whose name it starts with.
 */
public final class ResourceIds {
	/**
	 * The two ids are consecutive: 0x7F040000 is 2130968576, plus 0x25F (607) gives 2130969183,
	 * and plus 0x260 (608) gives 2130969184, which matches both halves of the name.
	 */
	public static final int[] ATTRS_7F04025F_7F040260 = {
		/* 0 */ 2130969183,
		/* 1 */ 2130969184
	};
	/**
	 * Seven ids; the name's ends check out as 2130968576 + 0x45 (69) = 2130968645 and 2130968576 +
	 * 0x3ED (1005) = 2130969581. Each position from 0 to 6 has an INDEX constant further down.
	 */
	public static final int[] ATTRS_7F040045_7F0403ED = {
		/* 0 */ 2130968645,
		/* 1 */ 2130968656,
		/* 2 */ 2130968658,
		/* 3 */ 2130969026,
		/* 4 */ 2130969237,
		/* 5 */ 2130969275,
		/* 6 */ 2130969581
	};
	/**
	 * Twelve ids, from 2130968654 to 2130969247, in ascending order. Position 0 holds the same id
	 * as position 1 of ATTRS_01010440_7F040312 and of ATTRS_0101000E_7F0403E8, so the same id sits
	 * at different positions in different arrays.
	 */
	public static final int[] ATTRS_7F04004E_7F04029F = {
		/* 0 */ 2130968654,
		/* 1 */ 2130968919,
		/* 2 */ 2130969086,
		/* 3 */ 2130969089,
		/* 4 */ 2130969091,
		/* 5 */ 2130969092,
		/* 6 */ 2130969095,
		/* 7 */ 2130969107,
		/* 8 */ 2130969108,
		/* 9 */ 2130969109,
		/* 10 */ 2130969114,
		/* 11 */ 2130969247
	};
	/**
	 * Mixes the two id ranges used in this class. One id built on 0x01010000 comes first (16842752
	 * + 0x440 = 16843840), then twelve ids built on 2130968576, so ordering by value puts the
	 * smaller range ahead. The last id, 2130969362, is 0x7F040312.
	 */
	public static final int[] ATTRS_01010440_7F040312 = {
		/* 0 */ 16843840,
		/* 1 */ 2130968654,
		/* 2 */ 2130968665,
		/* 3 */ 2130968666,
		/* 4 */ 2130968667,
		/* 5 */ 2130968668,
		/* 6 */ 2130968669,
		/* 7 */ 2130968671,
		/* 8 */ 2130968672,
		/* 9 */ 2130968673,
		/* 10 */ 2130969006,
		/* 11 */ 2130969359,
		/* 12 */ 2130969362
	};
	/**
	 * The ends are 16842752 + 0x13F (319) = 16843071 and 2130968576 + 0xED (237) = 2130968813. Of
	 * its thirteen positions, only position 3, which holds 2130968718, has a named constant in
	 * this class.
	 */
	public static final int[] ATTRS_0101013F_7F0400ED = {
		/* 0 */ 16843071,
		/* 1 */ 16843072,
		/* 2 */ 2130968717,
		/* 3 */ 2130968718,
		/* 4 */ 2130968719,
		/* 5 */ 2130968721,
		/* 6 */ 2130968722,
		/* 7 */ 2130968723,
		/* 8 */ 2130968809,
		/* 9 */ 2130968810,
		/* 10 */ 2130968811,
		/* 11 */ 2130968812,
		/* 12 */ 2130968813
	};
	/**
	 * Forty-one ids: six built on 0x01010000 at positions 0 to 5, then thirty-five built on
	 * 2130968576, ending at 2130968576 + 0x3A6 (934) = 2130969510. Inserting a value anywhere
	 * shifts every later position, so each INDEX constant at or after the insertion point would
	 * then pick the wrong id.
	 */
	public static final int[] ATTRS_01010034_7F0403A6 = {
		/* 0 */ 16842804,
		/* 1 */ 16842904,
		/* 2 */ 16842923,
		/* 3 */ 16843039,
		/* 4 */ 16843087,
		/* 5 */ 16843237,
		/* 6 */ 2130968729,
		/* 7 */ 2130968730,
		/* 8 */ 2130968731,
		/* 9 */ 2130968732,
		/* 10 */ 2130968734,
		/* 11 */ 2130968735,
		/* 12 */ 2130968737,
		/* 13 */ 2130968739,
		/* 14 */ 2130968740,
		/* 15 */ 2130968741,
		/* 16 */ 2130968742,
		/* 17 */ 2130968743,
		/* 18 */ 2130968744,
		/* 19 */ 2130968745,
		/* 20 */ 2130968750,
		/* 21 */ 2130968751,
		/* 22 */ 2130968752,
		/* 23 */ 2130968754,
		/* 24 */ 2130968758,
		/* 25 */ 2130968759,
		/* 26 */ 2130968760,
		/* 27 */ 2130968761,
		/* 28 */ 2130968762,
		/* 29 */ 2130968763,
		/* 30 */ 2130968764,
		/* 31 */ 2130968932,
		/* 32 */ 2130969017,
		/* 33 */ 2130969029,
		/* 34 */ 2130969035,
		/* 35 */ 2130969340,
		/* 36 */ 2130969359,
		/* 37 */ 2130969362,
		/* 38 */ 2130969389,
		/* 39 */ 2130969505,
		/* 40 */ 2130969510
	};
	/**
	 * Shares 2130969358 and its last id, 2130969399 (2130968576 + 0x337, which is 823), with
	 * ATTRS_7F040097_7F040337, but the rest of the contents differ. Two ids in a name therefore do
	 * not identify what lies between them.
	 */
	public static final int[] ATTRS_7F040098_7F040337 = {
		/* 0 */ 2130968728,
		/* 1 */ 2130968746,
		/* 2 */ 2130968747,
		/* 3 */ 2130968748,
		/* 4 */ 2130969358,
		/* 5 */ 2130969398,
		/* 6 */ 2130969399
	};
	/**
	 * Its first id, 2130968663 (0x7F040057), is also the only id of ATTRS_7F040057, at position 0
	 * in both arrays, so the INDEX_0 constants of the two arrays lead to the same value.
	 */
	public static final int[] ATTRS_7F040057_7F040058 = {
		/* 0 */ 2130968663,
		/* 1 */ 2130968664
	};
	/**
	 * The ends check as 16842752 + 0x0E (14) = 16842766 and 2130968576 + 0x3E8 (1000) =
	 * 2130969576. Of its seventeen ids, positions 13 and 14 have no constant here, while positions
	 * 15 and 16 do.
	 */
	public static final int[] ATTRS_0101000E_7F0403E8 = {
		/* 0 */ 16842766,
		/* 1 */ 2130968654,
		/* 2 */ 2130968655,
		/* 3 */ 2130968674,
		/* 4 */ 2130968919,
		/* 5 */ 2130968932,
		/* 6 */ 2130968960,
		/* 7 */ 2130968961,
		/* 8 */ 2130969017,
		/* 9 */ 2130969027,
		/* 10 */ 2130969240,
		/* 11 */ 2130969323,
		/* 12 */ 2130969340,
		/* 13 */ 2130969359,
		/* 14 */ 2130969362,
		/* 15 */ 2130969389,
		/* 16 */ 2130969576
	};
	/**
	 * A one-element array; its name holds a single id because the first and last entries are the
	 * same.
	 */
	public static final int[] ATTRS_7F040057 = {
		/* 0 */ 2130968663
	};
	/**
	 * Two ids that are not adjacent: 2130969103 (0x20F) and 2130969191 (0x267), both on the base
	 * 2130968576.
	 */
	public static final int[] ATTRS_7F04020F_7F040267 = {
		/* 0 */ 2130969103,
		/* 1 */ 2130969191
	};
	/**
	 * Two ids built on 0x01010000 come before one built on 2130968576. The array is still
	 * ascending because 16843264 < 2130969003.
	 */
	public static final int[] ATTRS_01010109_7F0401AB = {
		/* 0 */ 16843017,
		/* 1 */ 16843264,
		/* 2 */ 2130969003
	};
	/**
	 * A single id, 16842752 + 0x220 (544) = 16843296.
	 */
	public static final int[] ATTRS_01010220 = {
		/* 0 */ 16843296
	};
	/**
	 * Twenty-one ids, with 16842752 + 0xD4 (212) = 16842964 first and 2130968576 + 0x359 (857) =
	 * 2130969433 last. Its positions 1 to 4 hold the same four ids as positions 0 to 3 of
	 * ATTRS_010101B7_7F040215, so an index taken from one array is off by one in the other.
	 */
	public static final int[] ATTRS_010100D4_7F040359 = {
		/* 0 */ 16842964,
		/* 1 */ 16843191,
		/* 2 */ 16843192,
		/* 3 */ 16843193,
		/* 4 */ 16843194,
		/* 5 */ 16843237,
		/* 6 */ 2130968654,
		/* 7 */ 2130968655,
		/* 8 */ 2130968823,
		/* 9 */ 2130968919,
		/* 10 */ 2130969028,
		/* 11 */ 2130969030,
		/* 12 */ 2130969033,
		/* 13 */ 2130969034,
		/* 14 */ 2130969036,
		/* 15 */ 2130969037,
		/* 16 */ 2130969340,
		/* 17 */ 2130969359,
		/* 18 */ 2130969362,
		/* 19 */ 2130969432,
		/* 20 */ 2130969433
	};
	/**
	 * Three ids. Position 1 here holds 2130969358, which sits at position 4 in
	 * ATTRS_7F040098_7F040337.
	 */
	public static final int[] ATTRS_7F040097_7F040337 = {
		/* 0 */ 2130968727,
		/* 1 */ 2130969358,
		/* 2 */ 2130969399
	};
	/**
	 * Nine ids; 16842752 + 0x20D (525) = 16843277 and 2130968576 + 0x406 (1030) = 2130969606 form
	 * the name. Positions 1 to 4 and positions 6 to 8 are each runs of consecutive ids.
	 */
	public static final int[] ATTRS_0101020D_7F040406 = {
		/* 0 */ 16843277,
		/* 1 */ 2130968880,
		/* 2 */ 2130968881,
		/* 3 */ 2130968882,
		/* 4 */ 2130968883,
		/* 5 */ 2130969329,
		/* 6 */ 2130969604,
		/* 7 */ 2130969605,
		/* 8 */ 2130969606
	};
	/**
	 * Ten ids. The first is 16842752 + 0x1B7 (439) = 16843191 and the last is 2130968576 + 0x215
	 * (533) = 2130969109.
	 */
	public static final int[] ATTRS_010101B7_7F040215 = {
		/* 0 */ 16843191,
		/* 1 */ 16843192,
		/* 2 */ 16843193,
		/* 3 */ 16843194,
		/* 4 */ 2130969087,
		/* 5 */ 2130969096,
		/* 6 */ 2130969097,
		/* 7 */ 2130969104,
		/* 8 */ 2130969105,
		/* 9 */ 2130969109
	};
	/**
	 * Starts with 16843237 (16842752 + 0x1E5, which is 485). That id is at position 5 of both
	 * ATTRS_01010034_7F0403A6 and ATTRS_010100D4_7F040359, and this array ends on 2130969433, as
	 * ATTRS_010100D4_7F040359 does.
	 */
	public static final int[] ATTRS_010101E5_7F040359 = {
		/* 0 */ 16843237,
		/* 1 */ 2130968720,
		/* 2 */ 2130968729,
		/* 3 */ 2130968731,
		/* 4 */ 2130969340,
		/* 5 */ 2130969359,
		/* 6 */ 2130969362,
		/* 7 */ 2130969426,
		/* 8 */ 2130969432,
		/* 9 */ 2130969433
	};
	/**
	 * Two ids: 2130968576 + 0x83 (131) = 2130968707 and 2130968576 + 0x3E9 (1001) = 2130969577.
	 */
	public static final int[] ATTRS_7F040083_7F0403E9 = {
		/* 0 */ 2130968707,
		/* 1 */ 2130969577
	};
	/**
	 * Holds the same two ids in the same order as ATTRS_7F040083_7F0403E9 but is a separate array
	 * object. The two references compare unequal with ==, while Arrays.equals finds them equal,
	 * and the DUPLICATE suffix is all that keeps the two names apart.
	 */
	public static final int[] ATTRS_7F040083_7F0403E9_DUPLICATE = {
		/* 0 */ 2130968707,
		/* 1 */ 2130969577
	};
	/**
	 * The pair 2130969359 and 2130969362 also appears side by side inside six other arrays here,
	 * at positions 11 and 12, 36 and 37, 13 and 14, 17 and 18, 5 and 6, and 52 and 53.
	 */
	public static final int[] ATTRS_7F04030F_7F040312 = {
		/* 0 */ 2130969359,
		/* 1 */ 2130969362
	};
	/**
	 * Equals ATTRS_01010034_7F040266 without its first id, so 16844159 is at position 0 here but
	 * at position 1 there.
	 */
	public static final int[] ATTRS_0101057F_7F040266 = {
		/* 0 */ 16844159,
		/* 1 */ 2130969190
	};
	/**
	 * Three ids. 16842752 + 0x34 (52) = 16842804 opens it, just as it opens
	 * ATTRS_01010034_7F0403A6 and ATTRS_01010034_7F040163.
	 */
	public static final int[] ATTRS_01010034_7F040266 = {
		/* 0 */ 16842804,
		/* 1 */ 16844159,
		/* 2 */ 2130969190
	};
	/**
	 * A single id, 2130968670, which is 2130968576 + 0x5E (94).
	 */
	public static final int[] ATTRS_7F04005E = {
		/* 0 */ 2130968670
	};
	/**
	 * Ten ids, from 2130968818 (0xF2) to 2130968828 (0xFC). That range covers eleven values and
	 * 2130968823 is not among them, so from position 5 onward each position is one less than the
	 * id's offset from 2130968818.
	 */
	public static final int[] ATTRS_7F0400F2_7F0400FC = {
		/* 0 */ 2130968818,
		/* 1 */ 2130968819,
		/* 2 */ 2130968820,
		/* 3 */ 2130968821,
		/* 4 */ 2130968822,
		/* 5 */ 2130968824,
		/* 6 */ 2130968825,
		/* 7 */ 2130968826,
		/* 8 */ 2130968827,
		/* 9 */ 2130968828
	};
	/**
	 * Eight ids. After the leading 16843039 (16842752 + 0x11F), the rest ascend on the base
	 * 2130968576 and end at 0x293 (659), which gives 2130969235.
	 */
	public static final int[] ATTRS_0101011F_7F040293 = {
		/* 0 */ 16843039,
		/* 1 */ 2130968617,
		/* 2 */ 2130968630,
		/* 3 */ 2130968651,
		/* 4 */ 2130968654,
		/* 5 */ 2130968655,
		/* 6 */ 2130968919,
		/* 7 */ 2130969235
	};
	/**
	 * Twenty-five ids, from 2130969448 (0x368) to 2130969473 (0x381). That range covers twenty-six
	 * values and 2130969470 is skipped, so positions 22 to 24 hold 2130969471 to 2130969473.
	 */
	public static final int[] ATTRS_7F040368_7F040381 = {
		/* 0 */ 2130969448,
		/* 1 */ 2130969449,
		/* 2 */ 2130969450,
		/* 3 */ 2130969451,
		/* 4 */ 2130969452,
		/* 5 */ 2130969453,
		/* 6 */ 2130969454,
		/* 7 */ 2130969455,
		/* 8 */ 2130969456,
		/* 9 */ 2130969457,
		/* 10 */ 2130969458,
		/* 11 */ 2130969459,
		/* 12 */ 2130969460,
		/* 13 */ 2130969461,
		/* 14 */ 2130969462,
		/* 15 */ 2130969463,
		/* 16 */ 2130969464,
		/* 17 */ 2130969465,
		/* 18 */ 2130969466,
		/* 19 */ 2130969467,
		/* 20 */ 2130969468,
		/* 21 */ 2130969469,
		/* 22 */ 2130969471,
		/* 23 */ 2130969472,
		/* 24 */ 2130969473
	};
	/**
	 * Sixteen ids. Positions 0 to 11 are built on 0x01010000, starting at 16842901 (0x95, which is
	 * 149). Positions 12 to 15 are built on 2130968576 and end at 0x3A4 (932) = 2130969508.
	 */
	public static final int[] ATTRS_01010095_7F0403A4 = {
		/* 0 */ 16842901,
		/* 1 */ 16842902,
		/* 2 */ 16842903,
		/* 3 */ 16842904,
		/* 4 */ 16842906,
		/* 5 */ 16842907,
		/* 6 */ 16843105,
		/* 7 */ 16843106,
		/* 8 */ 16843107,
		/* 9 */ 16843108,
		/* 10 */ 16843692,
		/* 11 */ 16844165,
		/* 12 */ 2130968993,
		/* 13 */ 2130969001,
		/* 14 */ 2130969479,
		/* 15 */ 2130969508
	};
	/**
	 * A single id, 2130968576 + 0x3A2 (930) = 2130969506.
	 */
	public static final int[] ATTRS_7F0403A2 = {
		/* 0 */ 2130969506
	};
	/**
	 * The largest array here: sixty-two ids at positions 0 to 61, and every position except 52 and
	 * 53 has an INDEX constant below. Three ids built on 0x01010000 lead, followed by runs of
	 * consecutive ids such as 2130968680 to 2130968690 at positions 3 to 13. The last id is
	 * 2130968576 + 0x362 (866) = 2130969442.
	 */
	public static final int[] ATTRS_0101000E_7F040362 = {
		/* 0 */ 16842766,
		/* 1 */ 16842906,
		/* 2 */ 16843088,
		/* 3 */ 2130968680,
		/* 4 */ 2130968681,
		/* 5 */ 2130968682,
		/* 6 */ 2130968683,
		/* 7 */ 2130968684,
		/* 8 */ 2130968685,
		/* 9 */ 2130968686,
		/* 10 */ 2130968687,
		/* 11 */ 2130968688,
		/* 12 */ 2130968689,
		/* 13 */ 2130968690,
		/* 14 */ 2130968829,
		/* 15 */ 2130968830,
		/* 16 */ 2130968831,
		/* 17 */ 2130968832,
		/* 18 */ 2130968833,
		/* 19 */ 2130968834,
		/* 20 */ 2130968924,
		/* 21 */ 2130968925,
		/* 22 */ 2130968926,
		/* 23 */ 2130968927,
		/* 24 */ 2130968928,
		/* 25 */ 2130968929,
		/* 26 */ 2130968933,
		/* 27 */ 2130968934,
		/* 28 */ 2130968935,
		/* 29 */ 2130968936,
		/* 30 */ 2130968937,
		/* 31 */ 2130968938,
		/* 32 */ 2130968939,
		/* 33 */ 2130969013,
		/* 34 */ 2130969014,
		/* 35 */ 2130969015,
		/* 36 */ 2130969016,
		/* 37 */ 2130969020,
		/* 38 */ 2130969021,
		/* 39 */ 2130969022,
		/* 40 */ 2130969023,
		/* 41 */ 2130969297,
		/* 42 */ 2130969298,
		/* 43 */ 2130969299,
		/* 44 */ 2130969300,
		/* 45 */ 2130969301,
		/* 46 */ 2130969311,
		/* 47 */ 2130969312,
		/* 48 */ 2130969313,
		/* 49 */ 2130969319,
		/* 50 */ 2130969320,
		/* 51 */ 2130969321,
		/* 52 */ 2130969359,
		/* 53 */ 2130969362,
		/* 54 */ 2130969418,
		/* 55 */ 2130969419,
		/* 56 */ 2130969420,
		/* 57 */ 2130969421,
		/* 58 */ 2130969422,
		/* 59 */ 2130969440,
		/* 60 */ 2130969441,
		/* 61 */ 2130969442
	};
	/**
	 * Three ids; 2130968930 and 2130968931 are 0x162 and 0x163 on the base 2130968576.
	 */
	public static final int[] ATTRS_01010034_7F040163 = {
		/* 0 */ 16842804,
		/* 1 */ 2130968930,
		/* 2 */ 2130968931
	};
	/**
	 * The index constants below are interleaved across arrays, and each value equals its own
	 * numeric suffix. Because the compiler copies them into readers, any code that reads one must
	 * be recompiled if its value changes. This one picks 2130968654 from ATTRS_01010440_7F040312,
	 * the same id that ATTRS_7F04004E_7F04029F_INDEX_0 picks from its own array.
	 */
	public static final int ATTRS_01010440_7F040312_INDEX_1 = 1;
	/**
	 * Picks 2130969505 from ATTRS_01010034_7F0403A6. Position 40, named a few constants further
	 * on, holds the last id, 2130969510.
	 */
	public static final int ATTRS_01010034_7F0403A6_INDEX_39 = 39;
	public static final int ATTRS_010100D4_7F040359_INDEX_11 = 11;
	/**
	 * Position 35 of ATTRS_0101000E_7F040362 holds 2130969015, inside the run 2130969013 to
	 * 2130969016 at positions 33 to 36.
	 */
	public static final int ATTRS_0101000E_7F040362_INDEX_35 = 35;
	public static final int ATTRS_01010440_7F040312_INDEX_2 = 2;
	public static final int ATTRS_01010034_7F0403A6_INDEX_40 = 40;
	public static final int ATTRS_010100D4_7F040359_INDEX_12 = 12;
	/**
	 * ATTRS_01010034_7F040266 has three positions, 0 to 2, and each has a constant; position 0
	 * holds 16842804.
	 */
	public static final int ATTRS_01010034_7F040266_INDEX_0 = 0;
	public static final int ATTRS_01010095_7F0403A4_INDEX_0 = 0;
	public static final int ATTRS_0101000E_7F040362_INDEX_36 = 36;
	public static final int ATTRS_01010440_7F040312_INDEX_3 = 3;
	public static final int ATTRS_010100D4_7F040359_INDEX_13 = 13;
	/**
	 * Picks 16844159, which ATTRS_0101057F_7F040266_INDEX_0 finds at position 0 of its own array.
	 * Using either index with the other array would return a different id.
	 */
	public static final int ATTRS_01010034_7F040266_INDEX_1 = 1;
	public static final int ATTRS_01010095_7F0403A4_INDEX_1 = 1;
	public static final int ATTRS_0101000E_7F040362_INDEX_37 = 37;
	public static final int ATTRS_01010440_7F040312_INDEX_4 = 4;
	public static final int ATTRS_7F040098_7F040337_INDEX_0 = 0;
	public static final int ATTRS_010100D4_7F040359_INDEX_14 = 14;
	public static final int ATTRS_01010034_7F040266_INDEX_2 = 2;
	public static final int ATTRS_01010095_7F0403A4_INDEX_2 = 2;
	public static final int ATTRS_0101000E_7F040362_INDEX_38 = 38;
	public static final int ATTRS_01010440_7F040312_INDEX_5 = 5;
	public static final int ATTRS_7F040098_7F040337_INDEX_1 = 1;
	public static final int ATTRS_010100D4_7F040359_INDEX_15 = 15;
	public static final int ATTRS_01010095_7F0403A4_INDEX_3 = 3;
	public static final int ATTRS_0101000E_7F040362_INDEX_39 = 39;
	public static final int ATTRS_01010440_7F040312_INDEX_6 = 6;
	public static final int ATTRS_7F040098_7F040337_INDEX_2 = 2;
	public static final int ATTRS_010100D4_7F040359_INDEX_16 = 16;
	/**
	 * The only valid index for the one-element ATTRS_7F04005E; any other value throws
	 * ArrayIndexOutOfBoundsException when the array is read.
	 */
	public static final int ATTRS_7F04005E_INDEX_0 = 0;
	public static final int ATTRS_01010095_7F0403A4_INDEX_4 = 4;
	public static final int ATTRS_0101000E_7F040362_INDEX_40 = 40;
	public static final int ATTRS_01010440_7F040312_INDEX_7 = 7;
	public static final int ATTRS_7F040098_7F040337_INDEX_3 = 3;
	public static final int ATTRS_010100D4_7F040359_INDEX_19 = 19;
	public static final int ATTRS_01010095_7F0403A4_INDEX_5 = 5;
	public static final int ATTRS_0101000E_7F040362_INDEX_41 = 41;
	public static final int ATTRS_01010440_7F040312_INDEX_8 = 8;
	public static final int ATTRS_7F040098_7F040337_INDEX_4 = 4;
	public static final int ATTRS_010100D4_7F040359_INDEX_20 = 20;
	public static final int ATTRS_7F0400F2_7F0400FC_INDEX_0 = 0;
	public static final int ATTRS_01010095_7F0403A4_INDEX_6 = 6;
	public static final int ATTRS_0101000E_7F040362_INDEX_42 = 42;
	public static final int ATTRS_01010440_7F040312_INDEX_9 = 9;
	public static final int ATTRS_7F040098_7F040337_INDEX_5 = 5;
	public static final int ATTRS_7F0400F2_7F0400FC_INDEX_1 = 1;
	public static final int ATTRS_01010095_7F0403A4_INDEX_7 = 7;
	public static final int ATTRS_0101000E_7F040362_INDEX_43 = 43;
	public static final int ATTRS_01010440_7F040312_INDEX_10 = 10;
	public static final int ATTRS_7F040098_7F040337_INDEX_6 = 6;
	public static final int ATTRS_7F040097_7F040337_INDEX_0 = 0;
	public static final int ATTRS_7F0400F2_7F0400FC_INDEX_2 = 2;
	public static final int ATTRS_01010095_7F0403A4_INDEX_8 = 8;
	public static final int ATTRS_0101000E_7F040362_INDEX_44 = 44;
	public static final int ATTRS_01010440_7F040312_INDEX_11 = 11;
	public static final int ATTRS_7F040097_7F040337_INDEX_1 = 1;
	public static final int ATTRS_7F0400F2_7F0400FC_INDEX_3 = 3;
	public static final int ATTRS_01010095_7F0403A4_INDEX_9 = 9;
	public static final int ATTRS_0101000E_7F040362_INDEX_45 = 45;
	public static final int ATTRS_7F040057_7F040058_INDEX_0 = 0;
	public static final int ATTRS_7F040097_7F040337_INDEX_2 = 2;
	public static final int ATTRS_7F0400F2_7F0400FC_INDEX_4 = 4;
	public static final int ATTRS_01010095_7F0403A4_INDEX_10 = 10;
	public static final int ATTRS_0101000E_7F040362_INDEX_46 = 46;
	/**
	 * Picks 2130968718 from ATTRS_0101013F_7F0400ED.
	 */
	public static final int ATTRS_0101013F_7F0400ED_INDEX_3 = 3;
	public static final int ATTRS_7F040057_7F040058_INDEX_1 = 1;
	/**
	 * ATTRS_7F0400F2_7F0400FC has a constant for each of its ten positions. Position 5 holds
	 * 2130968824, not 2130968823, because of the skipped id.
	 */
	public static final int ATTRS_7F0400F2_7F0400FC_INDEX_5 = 5;
	/**
	 * Picks 2130968993, the first id at or above 2130968576 in ATTRS_01010095_7F0403A4.
	 */
	public static final int ATTRS_01010095_7F0403A4_INDEX_12 = 12;
	public static final int ATTRS_0101000E_7F040362_INDEX_47 = 47;
	public static final int ATTRS_0101020D_7F040406_INDEX_1 = 1;
	public static final int ATTRS_7F0400F2_7F0400FC_INDEX_6 = 6;
	public static final int ATTRS_01010095_7F0403A4_INDEX_14 = 14;
	public static final int ATTRS_0101000E_7F040362_INDEX_48 = 48;
	public static final int ATTRS_01010034_7F0403A6_INDEX_0 = 0;
	public static final int ATTRS_0101000E_7F0403E8_INDEX_0 = 0;
	public static final int ATTRS_0101020D_7F040406_INDEX_2 = 2;
	public static final int ATTRS_7F0400F2_7F0400FC_INDEX_7 = 7;
	public static final int ATTRS_0101000E_7F040362_INDEX_49 = 49;
	public static final int ATTRS_01010034_7F0403A6_INDEX_1 = 1;
	public static final int ATTRS_0101000E_7F0403E8_INDEX_1 = 1;
	public static final int ATTRS_0101020D_7F040406_INDEX_3 = 3;
	public static final int ATTRS_7F0400F2_7F0400FC_INDEX_8 = 8;
	/**
	 * Index 0 of the one-element ATTRS_7F0403A2, which holds 2130969506.
	 */
	public static final int ATTRS_7F0403A2_INDEX_0 = 0;
	public static final int ATTRS_0101000E_7F040362_INDEX_50 = 50;
	public static final int ATTRS_01010034_7F0403A6_INDEX_2 = 2;
	public static final int ATTRS_0101000E_7F0403E8_INDEX_2 = 2;
	public static final int ATTRS_0101020D_7F040406_INDEX_4 = 4;
	public static final int ATTRS_7F0400F2_7F0400FC_INDEX_9 = 9;
	public static final int ATTRS_0101000E_7F040362_INDEX_51 = 51;
	public static final int ATTRS_01010034_7F0403A6_INDEX_3 = 3;
	public static final int ATTRS_0101000E_7F0403E8_INDEX_3 = 3;
	public static final int ATTRS_0101020D_7F040406_INDEX_5 = 5;
	public static final int ATTRS_0101000E_7F040362_INDEX_0 = 0;
	public static final int ATTRS_0101000E_7F040362_INDEX_54 = 54;
	public static final int ATTRS_01010034_7F0403A6_INDEX_4 = 4;
	public static final int ATTRS_0101000E_7F0403E8_INDEX_4 = 4;
	public static final int ATTRS_0101020D_7F040406_INDEX_6 = 6;
	public static final int ATTRS_0101011F_7F040293_INDEX_0 = 0;
	public static final int ATTRS_0101000E_7F040362_INDEX_1 = 1;
	public static final int ATTRS_0101000E_7F040362_INDEX_55 = 55;
	public static final int ATTRS_01010034_7F0403A6_INDEX_5 = 5;
	public static final int ATTRS_0101000E_7F0403E8_INDEX_5 = 5;
	public static final int ATTRS_0101020D_7F040406_INDEX_7 = 7;
	public static final int ATTRS_0101011F_7F040293_INDEX_1 = 1;
	public static final int ATTRS_0101000E_7F040362_INDEX_2 = 2;
	public static final int ATTRS_0101000E_7F040362_INDEX_56 = 56;
	public static final int ATTRS_01010034_7F0403A6_INDEX_6 = 6;
	public static final int ATTRS_0101000E_7F0403E8_INDEX_6 = 6;
	public static final int ATTRS_0101020D_7F040406_INDEX_8 = 8;
	public static final int ATTRS_0101011F_7F040293_INDEX_2 = 2;
	public static final int ATTRS_0101000E_7F040362_INDEX_3 = 3;
	public static final int ATTRS_0101000E_7F040362_INDEX_57 = 57;
	public static final int ATTRS_01010034_7F0403A6_INDEX_7 = 7;
	public static final int ATTRS_0101000E_7F0403E8_INDEX_7 = 7;
	public static final int ATTRS_0101011F_7F040293_INDEX_3 = 3;
	public static final int ATTRS_0101000E_7F040362_INDEX_4 = 4;
	public static final int ATTRS_0101000E_7F040362_INDEX_58 = 58;
	public static final int ATTRS_01010034_7F0403A6_INDEX_8 = 8;
	public static final int ATTRS_0101000E_7F0403E8_INDEX_8 = 8;
	public static final int ATTRS_010101B7_7F040215_INDEX_0 = 0;
	public static final int ATTRS_0101011F_7F040293_INDEX_4 = 4;
	public static final int ATTRS_0101000E_7F040362_INDEX_5 = 5;
	public static final int ATTRS_0101000E_7F040362_INDEX_59 = 59;
	public static final int ATTRS_01010034_7F0403A6_INDEX_9 = 9;
	public static final int ATTRS_0101000E_7F0403E8_INDEX_9 = 9;
	public static final int ATTRS_010101B7_7F040215_INDEX_1 = 1;
	public static final int ATTRS_0101011F_7F040293_INDEX_5 = 5;
	public static final int ATTRS_0101000E_7F040362_INDEX_6 = 6;
	public static final int ATTRS_0101000E_7F040362_INDEX_60 = 60;
	public static final int ATTRS_01010034_7F0403A6_INDEX_10 = 10;
	public static final int ATTRS_0101000E_7F0403E8_INDEX_10 = 10;
	public static final int ATTRS_010101B7_7F040215_INDEX_2 = 2;
	public static final int ATTRS_0101011F_7F040293_INDEX_6 = 6;
	public static final int ATTRS_0101000E_7F040362_INDEX_7 = 7;
	public static final int ATTRS_0101000E_7F040362_INDEX_61 = 61;
	public static final int ATTRS_01010034_7F0403A6_INDEX_11 = 11;
	public static final int ATTRS_0101000E_7F0403E8_INDEX_11 = 11;
	public static final int ATTRS_010101B7_7F040215_INDEX_3 = 3;
	public static final int ATTRS_0101011F_7F040293_INDEX_7 = 7;
	public static final int ATTRS_0101000E_7F040362_INDEX_8 = 8;
	public static final int ATTRS_01010034_7F0403A6_INDEX_12 = 12;
	public static final int ATTRS_0101000E_7F0403E8_INDEX_12 = 12;
	public static final int ATTRS_010101B7_7F040215_INDEX_4 = 4;
	public static final int ATTRS_0101000E_7F040362_INDEX_9 = 9;
	public static final int ATTRS_01010034_7F040163_INDEX_0 = 0;
	public static final int ATTRS_7F04025F_7F040260_INDEX_0 = 0;
	public static final int ATTRS_01010034_7F0403A6_INDEX_13 = 13;
	/**
	 * Picks 2130969389 from ATTRS_0101000E_7F0403E8. The same id sits at position 38 of
	 * ATTRS_01010034_7F0403A6.
	 */
	public static final int ATTRS_0101000E_7F0403E8_INDEX_15 = 15;
	public static final int ATTRS_010101B7_7F040215_INDEX_5 = 5;
	public static final int ATTRS_7F040368_7F040381_INDEX_0 = 0;
	public static final int ATTRS_0101000E_7F040362_INDEX_10 = 10;
	public static final int ATTRS_01010034_7F040163_INDEX_1 = 1;
	public static final int ATTRS_7F04025F_7F040260_INDEX_1 = 1;
	public static final int ATTRS_01010034_7F0403A6_INDEX_14 = 14;
	public static final int ATTRS_0101000E_7F0403E8_INDEX_16 = 16;
	public static final int ATTRS_010101B7_7F040215_INDEX_6 = 6;
	public static final int ATTRS_7F040368_7F040381_INDEX_1 = 1;
	public static final int ATTRS_0101000E_7F040362_INDEX_11 = 11;
	public static final int ATTRS_01010034_7F040163_INDEX_2 = 2;
	public static final int ATTRS_01010034_7F0403A6_INDEX_15 = 15;
	public static final int ATTRS_010101B7_7F040215_INDEX_7 = 7;
	public static final int ATTRS_7F040368_7F040381_INDEX_2 = 2;
	public static final int ATTRS_0101000E_7F040362_INDEX_12 = 12;
	public static final int ATTRS_7F040045_7F0403ED_INDEX_0 = 0;
	public static final int ATTRS_01010034_7F0403A6_INDEX_16 = 16;
	public static final int ATTRS_7F040057_INDEX_0 = 0;
	public static final int ATTRS_010101B7_7F040215_INDEX_8 = 8;
	public static final int ATTRS_7F040368_7F040381_INDEX_3 = 3;
	public static final int ATTRS_0101000E_7F040362_INDEX_13 = 13;
	public static final int ATTRS_7F040045_7F0403ED_INDEX_1 = 1;
	public static final int ATTRS_01010034_7F0403A6_INDEX_17 = 17;
	public static final int ATTRS_010101B7_7F040215_INDEX_9 = 9;
	public static final int ATTRS_7F040368_7F040381_INDEX_4 = 4;
	public static final int ATTRS_0101000E_7F040362_INDEX_14 = 14;
	public static final int ATTRS_7F040045_7F0403ED_INDEX_2 = 2;
	public static final int ATTRS_01010034_7F0403A6_INDEX_18 = 18;
	public static final int ATTRS_7F04020F_7F040267_INDEX_0 = 0;
	public static final int ATTRS_7F040368_7F040381_INDEX_5 = 5;
	public static final int ATTRS_0101000E_7F040362_INDEX_15 = 15;
	public static final int ATTRS_7F040045_7F0403ED_INDEX_3 = 3;
	public static final int ATTRS_01010034_7F0403A6_INDEX_19 = 19;
	public static final int ATTRS_7F04020F_7F040267_INDEX_1 = 1;
	public static final int ATTRS_010101E5_7F040359_INDEX_0 = 0;
	public static final int ATTRS_7F040368_7F040381_INDEX_6 = 6;
	public static final int ATTRS_0101000E_7F040362_INDEX_16 = 16;
	public static final int ATTRS_7F040045_7F0403ED_INDEX_4 = 4;
	public static final int ATTRS_01010034_7F0403A6_INDEX_20 = 20;
	public static final int ATTRS_010101E5_7F040359_INDEX_1 = 1;
	public static final int ATTRS_7F040368_7F040381_INDEX_7 = 7;
	public static final int ATTRS_0101000E_7F040362_INDEX_17 = 17;
	public static final int ATTRS_7F040045_7F0403ED_INDEX_5 = 5;
	public static final int ATTRS_01010034_7F0403A6_INDEX_21 = 21;
	public static final int ATTRS_01010109_7F0401AB_INDEX_0 = 0;
	public static final int ATTRS_010101E5_7F040359_INDEX_2 = 2;
	public static final int ATTRS_7F040368_7F040381_INDEX_8 = 8;
	public static final int ATTRS_0101000E_7F040362_INDEX_18 = 18;
	public static final int ATTRS_7F040045_7F0403ED_INDEX_6 = 6;
	public static final int ATTRS_01010034_7F0403A6_INDEX_22 = 22;
	public static final int ATTRS_01010109_7F0401AB_INDEX_1 = 1;
	public static final int ATTRS_010101E5_7F040359_INDEX_3 = 3;
	public static final int ATTRS_7F040368_7F040381_INDEX_9 = 9;
	public static final int ATTRS_0101000E_7F040362_INDEX_19 = 19;
	public static final int ATTRS_01010034_7F0403A6_INDEX_23 = 23;
	public static final int ATTRS_01010109_7F0401AB_INDEX_2 = 2;
	public static final int ATTRS_010101E5_7F040359_INDEX_4 = 4;
	public static final int ATTRS_7F040368_7F040381_INDEX_10 = 10;
	public static final int ATTRS_0101000E_7F040362_INDEX_20 = 20;
	public static final int ATTRS_7F04004E_7F04029F_INDEX_0 = 0;
	public static final int ATTRS_01010034_7F0403A6_INDEX_24 = 24;
	/**
	 * Picks 2130969432 from ATTRS_010101E5_7F040359. ATTRS_010100D4_7F040359_INDEX_19 picks the
	 * same id from its own array.
	 */
	public static final int ATTRS_010101E5_7F040359_INDEX_8 = 8;
	public static final int ATTRS_7F040368_7F040381_INDEX_11 = 11;
	public static final int ATTRS_0101000E_7F040362_INDEX_21 = 21;
	public static final int ATTRS_7F04004E_7F04029F_INDEX_1 = 1;
	public static final int ATTRS_01010034_7F0403A6_INDEX_25 = 25;
	public static final int ATTRS_01010220_INDEX_0 = 0;
	public static final int ATTRS_010101E5_7F040359_INDEX_9 = 9;
	public static final int ATTRS_7F040368_7F040381_INDEX_12 = 12;
	public static final int ATTRS_0101000E_7F040362_INDEX_22 = 22;
	public static final int ATTRS_7F04004E_7F04029F_INDEX_2 = 2;
	public static final int ATTRS_01010034_7F0403A6_INDEX_26 = 26;
	public static final int ATTRS_7F040368_7F040381_INDEX_13 = 13;
	public static final int ATTRS_0101000E_7F040362_INDEX_23 = 23;
	public static final int ATTRS_7F04004E_7F04029F_INDEX_3 = 3;
	public static final int ATTRS_01010034_7F0403A6_INDEX_27 = 27;
	public static final int ATTRS_010100D4_7F040359_INDEX_0 = 0;
	/**
	 * ATTRS_7F040083_7F0403E9 and its DUPLICATE array hold equal contents, so this constant and
	 * ATTRS_7F040083_7F0403E9_DUPLICATE_INDEX_0 both lead to 2130968707.
	 */
	public static final int ATTRS_7F040083_7F0403E9_INDEX_0 = 0;
	public static final int ATTRS_7F040368_7F040381_INDEX_14 = 14;
	public static final int ATTRS_0101000E_7F040362_INDEX_24 = 24;
	public static final int ATTRS_7F04004E_7F04029F_INDEX_4 = 4;
	public static final int ATTRS_01010034_7F0403A6_INDEX_28 = 28;
	public static final int ATTRS_010100D4_7F040359_INDEX_1 = 1;
	public static final int ATTRS_7F040083_7F0403E9_INDEX_1 = 1;
	public static final int ATTRS_7F040368_7F040381_INDEX_15 = 15;
	public static final int ATTRS_0101000E_7F040362_INDEX_25 = 25;
	public static final int ATTRS_7F04004E_7F04029F_INDEX_5 = 5;
	public static final int ATTRS_01010034_7F0403A6_INDEX_29 = 29;
	public static final int ATTRS_010100D4_7F040359_INDEX_2 = 2;
	public static final int ATTRS_7F040368_7F040381_INDEX_16 = 16;
	public static final int ATTRS_0101000E_7F040362_INDEX_26 = 26;
	public static final int ATTRS_7F04004E_7F04029F_INDEX_6 = 6;
	public static final int ATTRS_01010034_7F0403A6_INDEX_30 = 30;
	public static final int ATTRS_010100D4_7F040359_INDEX_3 = 3;
	public static final int ATTRS_7F040083_7F0403E9_DUPLICATE_INDEX_0 = 0;
	public static final int ATTRS_7F040368_7F040381_INDEX_17 = 17;
	public static final int ATTRS_0101000E_7F040362_INDEX_27 = 27;
	public static final int ATTRS_7F04004E_7F04029F_INDEX_7 = 7;
	public static final int ATTRS_01010034_7F0403A6_INDEX_31 = 31;
	public static final int ATTRS_010100D4_7F040359_INDEX_4 = 4;
	public static final int ATTRS_7F040083_7F0403E9_DUPLICATE_INDEX_1 = 1;
	public static final int ATTRS_7F040368_7F040381_INDEX_18 = 18;
	public static final int ATTRS_0101000E_7F040362_INDEX_28 = 28;
	public static final int ATTRS_7F04004E_7F04029F_INDEX_8 = 8;
	public static final int ATTRS_01010034_7F0403A6_INDEX_32 = 32;
	public static final int ATTRS_010100D4_7F040359_INDEX_5 = 5;
	public static final int ATTRS_7F040368_7F040381_INDEX_19 = 19;
	public static final int ATTRS_0101000E_7F040362_INDEX_29 = 29;
	public static final int ATTRS_7F04004E_7F04029F_INDEX_9 = 9;
	public static final int ATTRS_01010034_7F0403A6_INDEX_33 = 33;
	public static final int ATTRS_010100D4_7F040359_INDEX_6 = 6;
	/**
	 * Picks 2130969359 from the two-element ATTRS_7F04030F_7F040312. The same id is at position 11
	 * of ATTRS_01010440_7F040312, which ATTRS_01010440_7F040312_INDEX_11 names.
	 */
	public static final int ATTRS_7F04030F_7F040312_INDEX_0 = 0;
	public static final int ATTRS_7F040368_7F040381_INDEX_20 = 20;
	public static final int ATTRS_0101000E_7F040362_INDEX_30 = 30;
	public static final int ATTRS_7F04004E_7F04029F_INDEX_10 = 10;
	public static final int ATTRS_01010034_7F0403A6_INDEX_34 = 34;
	public static final int ATTRS_010100D4_7F040359_INDEX_7 = 7;
	public static final int ATTRS_7F04030F_7F040312_INDEX_1 = 1;
	public static final int ATTRS_7F040368_7F040381_INDEX_21 = 21;
	public static final int ATTRS_0101000E_7F040362_INDEX_31 = 31;
	public static final int ATTRS_7F04004E_7F04029F_INDEX_11 = 11;
	public static final int ATTRS_01010034_7F0403A6_INDEX_35 = 35;
	public static final int ATTRS_010100D4_7F040359_INDEX_8 = 8;
	public static final int ATTRS_7F040368_7F040381_INDEX_22 = 22;
	public static final int ATTRS_0101000E_7F040362_INDEX_32 = 32;
	public static final int ATTRS_01010034_7F0403A6_INDEX_36 = 36;
	public static final int ATTRS_010100D4_7F040359_INDEX_9 = 9;
	public static final int ATTRS_0101057F_7F040266_INDEX_0 = 0;
	public static final int ATTRS_7F040368_7F040381_INDEX_23 = 23;
	public static final int ATTRS_0101000E_7F040362_INDEX_33 = 33;
	/**
	 * Picks 16843840, the only id in ATTRS_01010440_7F040312 below 2130968576.
	 */
	public static final int ATTRS_01010440_7F040312_INDEX_0 = 0;
	public static final int ATTRS_01010034_7F0403A6_INDEX_38 = 38;
	public static final int ATTRS_010100D4_7F040359_INDEX_10 = 10;
	public static final int ATTRS_0101057F_7F040266_INDEX_1 = 1;
	public static final int ATTRS_7F040368_7F040381_INDEX_24 = 24;
	/**
	 * Picks 2130969014 from ATTRS_0101000E_7F040362, one less than the id at position 35.
	 */
	public static final int ATTRS_0101000E_7F040362_INDEX_34 = 34;
}
