/*
 * Holds a set of int constants used as array positions and a set of int arrays holding large id
 * values, with no methods and no instance state. Nothing in the code links a given position
 * constant to a given array. A position is valid only for an array longer than its value, so any
 * pairing has to be checked against that array's length. Reading a position constant does not
 * initialize the class, because javac copies its value into the caller. Reading any array runs the
 * static initializer, which builds all ninety-four arrays together. Those arrays are then shared
 * by every reader.
 */
package app.resources;

// Attribute indices into the styleable arrays declared further below.
public final class ResourceIds {
	/**
	 * Because this is a constant variable, javac copies 5 into each class that reads it. Changing
	 * the value therefore takes effect only after those classes are recompiled. As a position, 5
	 * needs an array of at least six entries. STYLEABLE_5 has exactly six, so 5 is its last slot.
	 */
	public final static int RES_ID_1 = 5;

	/**
	 * Position 31 needs an array of at least 32 entries. STYLEABLE_1 has 29 entries and
	 * STYLEABLE_89 has 30, so neither reaches it. STYLEABLE_25 (41), STYLEABLE_87 (62) and
	 * STYLEABLE_18 (127) do.
	 */
	public final static int RES_ID_2 = 31;

	/**
	 * Zero is the first slot of every array here except STYLEABLE_4, which has no entries, so
	 * reading position 0 from it throws ArrayIndexOutOfBoundsException.
	 */
	public final static int RES_ID_3 = 0;

	/**
	 * This has the same value as RES_ID_1, but the two are separate fields. Editing one leaves the
	 * other at 5, so callers that read them into the same array diverge.
	 */
	public final static int RES_ID_4 = 5;

	/**
	 * Position 19 fits arrays of 20 or more entries, such as STYLEABLE_51 with 21. It does not fit
	 * STYLEABLE_19, which has only 7.
	 */
	public final static int RES_ID_5 = 19;

	public final static int RES_ID_6 = 9;

	public final static int RES_ID_7 = 19;

	public final static int RES_ID_8 = 6;

	/**
	 * Position 32 needs 33 entries. Besides the three large arrays, STYLEABLE_89 stops at 29, so a
	 * read there fails with an out-of-bounds exception.
	 */
	public final static int RES_ID_9 = 32;

	public final static int RES_ID_10 = 1;

	public final static int RES_ID_11 = 6;

	public final static int RES_ID_12 = 20;

	public final static int RES_ID_13 = 10;

	public final static int RES_ID_14 = 20;

	public final static int RES_ID_15 = 33;

	public final static int RES_ID_16 = 2;

	public final static int RES_ID_17 = 7;

	public final static int RES_ID_18 = 11;

	public final static int RES_ID_19 = 21;

	public final static int RES_ID_20 = 34;

	public final static int RES_ID_21 = 8;

	public final static int RES_ID_22 = 12;

	public final static int RES_ID_23 = 22;

	public final static int RES_ID_24 = 35;

	public final static int RES_ID_25 = 9;

	public final static int RES_ID_26 = 13;

	public final static int RES_ID_27 = 23;

	/**
	 * Values repeat often across these fields; 0 alone appears many times. A value therefore says
	 * nothing about which array a field is meant for.
	 */
	public final static int RES_ID_28 = 0;

	public final static int RES_ID_29 = 36;

	public final static int RES_ID_30 = 14;

	public final static int RES_ID_31 = 24;

	public final static int RES_ID_32 = 1;

	public final static int RES_ID_33 = 38;

	public final static int RES_ID_34 = 0;

	public final static int RES_ID_35 = 15;

	public final static int RES_ID_36 = 25;

	public final static int RES_ID_37 = 2;

	public final static int RES_ID_38 = 39;

	public final static int RES_ID_39 = 1;

	public final static int RES_ID_40 = 16;

	public final static int RES_ID_41 = 26;

	public final static int RES_ID_42 = 3;

	public final static int RES_ID_43 = 40;

	public final static int RES_ID_44 = 2;

	public final static int RES_ID_45 = 0;

	public final static int RES_ID_46 = 17;

	public final static int RES_ID_47 = 27;

	public final static int RES_ID_48 = 4;

	public final static int RES_ID_49 = 3;

	public final static int RES_ID_50 = 18;

	public final static int RES_ID_51 = 28;

	public final static int RES_ID_52 = 5;

	public final static int RES_ID_53 = 0;

	public final static int RES_ID_54 = 4;

	public final static int RES_ID_55 = 0;

	public final static int RES_ID_56 = 19;

	public final static int RES_ID_57 = 29;

	public final static int RES_ID_58 = 6;

	public final static int RES_ID_59 = 1;

	public final static int RES_ID_60 = 8;

	public final static int RES_ID_61 = 20;

	public final static int RES_ID_62 = 30;

	public final static int RES_ID_63 = 7;

	public final static int RES_ID_64 = 2;

	public final static int RES_ID_65 = 0;

	public final static int RES_ID_66 = 9;

	public final static int RES_ID_67 = 21;

	public final static int RES_ID_68 = 31;

	public final static int RES_ID_69 = 8;

	public final static int RES_ID_70 = 3;

	public final static int RES_ID_71 = 0;

	public final static int RES_ID_72 = 22;

	public final static int RES_ID_73 = 32;

	public final static int RES_ID_74 = 9;

	public final static int RES_ID_75 = 4;

	public final static int RES_ID_76 = 0;

	public final static int RES_ID_77 = 0;

	public final static int RES_ID_78 = 1;

	public final static int RES_ID_79 = 23;

	public final static int RES_ID_80 = 33;

	public final static int RES_ID_81 = 10;

	public final static int RES_ID_82 = 5;

	public final static int RES_ID_83 = 1;

	public final static int RES_ID_84 = 1;

	public final static int RES_ID_85 = 2;

	public final static int RES_ID_86 = 24;

	public final static int RES_ID_87 = 34;

	public final static int RES_ID_88 = 11;

	public final static int RES_ID_89 = 6;

	/**
	 * The values skip from 51 to 54 here. Positions of 54 and above fit only STYLEABLE_87 (last
	 * position 61) and STYLEABLE_18 (last position 126).
	 */
	public final static int RES_ID_90 = 2;

	public final static int RES_ID_91 = 3;

	public final static int RES_ID_92 = 35;

	public final static int RES_ID_93 = 3;

	public final static int RES_ID_94 = 0;

	public final static int RES_ID_95 = 4;

	public final static int RES_ID_96 = 0;

	public final static int RES_ID_97 = 36;

	public final static int RES_ID_98 = 4;

	public final static int RES_ID_99 = 1;

	public final static int RES_ID_100 = 5;

	public final static int RES_ID_101 = 1;

	public final static int RES_ID_102 = 37;

	public final static int RES_ID_103 = 3;

	public final static int RES_ID_104 = 5;

	public final static int RES_ID_105 = 6;

	public final static int RES_ID_106 = 2;

	public final static int RES_ID_107 = 38;

	public final static int RES_ID_108 = 6;

	public final static int RES_ID_109 = 0;

	public final static int RES_ID_110 = 7;

	public final static int RES_ID_111 = 3;

	public final static int RES_ID_112 = 39;

	public final static int RES_ID_113 = 0;

	public final static int RES_ID_114 = 7;

	public final static int RES_ID_115 = 1;

	public final static int RES_ID_116 = 8;

	public final static int RES_ID_117 = 4;

	public final static int RES_ID_118 = 40;

	public final static int RES_ID_119 = 1;

	public final static int RES_ID_120 = 8;

	public final static int RES_ID_121 = 9;

	public final static int RES_ID_122 = 5;

	public final static int RES_ID_123 = 41;

	public final static int RES_ID_124 = 2;

	public final static int RES_ID_125 = 9;

	public final static int RES_ID_126 = 0;

	public final static int RES_ID_127 = 6;

	public final static int RES_ID_128 = 42;

	public final static int RES_ID_129 = 3;

	public final static int RES_ID_130 = 10;

	public final static int RES_ID_131 = 1;

	public final static int RES_ID_132 = 7;

	public final static int RES_ID_133 = 43;

	public final static int RES_ID_134 = 4;

	public final static int RES_ID_135 = 11;

	public final static int RES_ID_136 = 8;

	public final static int RES_ID_137 = 44;

	public final static int RES_ID_138 = 5;

	public final static int RES_ID_139 = 0;

	public final static int RES_ID_140 = 12;

	public final static int RES_ID_141 = 0;

	public final static int RES_ID_142 = 9;

	public final static int RES_ID_143 = 45;

	public final static int RES_ID_144 = 6;

	public final static int RES_ID_145 = 1;

	public final static int RES_ID_146 = 13;

	public final static int RES_ID_147 = 1;

	public final static int RES_ID_148 = 0;

	public final static int RES_ID_149 = 10;

	public final static int RES_ID_150 = 46;

	public final static int RES_ID_151 = 7;

	public final static int RES_ID_152 = 14;

	public final static int RES_ID_153 = 2;

	public final static int RES_ID_154 = 1;

	public final static int RES_ID_155 = 12;

	public final static int RES_ID_156 = 47;

	public final static int RES_ID_157 = 8;

	public final static int RES_ID_158 = 0;

	public final static int RES_ID_159 = 15;

	public final static int RES_ID_160 = 2;

	public final static int RES_ID_161 = 14;

	public final static int RES_ID_162 = 48;

	public final static int RES_ID_163 = 9;

	public final static int RES_ID_164 = 1;

	public final static int RES_ID_165 = 16;

	public final static int RES_ID_166 = 3;

	public final static int RES_ID_167 = 49;

	public final static int RES_ID_168 = 10;

	public final static int RES_ID_169 = 2;

	public final static int RES_ID_170 = 19;

	public final static int RES_ID_171 = 4;

	public final static int RES_ID_172 = 0;

	public final static int RES_ID_173 = 50;

	public final static int RES_ID_174 = 11;

	public final static int RES_ID_175 = 3;

	public final static int RES_ID_176 = 20;

	public final static int RES_ID_177 = 5;

	public final static int RES_ID_178 = 51;

	public final static int RES_ID_179 = 12;

	public final static int RES_ID_180 = 4;

	public final static int RES_ID_181 = 0;

	public final static int RES_ID_182 = 6;

	public final static int RES_ID_183 = 0;

	public final static int RES_ID_184 = 54;

	public final static int RES_ID_185 = 13;

	public final static int RES_ID_186 = 5;

	public final static int RES_ID_187 = 0;

	public final static int RES_ID_188 = 1;

	public final static int RES_ID_189 = 7;

	public final static int RES_ID_190 = 1;

	public final static int RES_ID_191 = 55;

	public final static int RES_ID_192 = 14;

	public final static int RES_ID_193 = 6;

	public final static int RES_ID_194 = 1;

	public final static int RES_ID_195 = 2;

	public final static int RES_ID_196 = 2;

	public final static int RES_ID_197 = 56;

	public final static int RES_ID_198 = 15;

	public final static int RES_ID_199 = 7;

	public final static int RES_ID_200 = 2;

	public final static int RES_ID_201 = 3;

	public final static int RES_ID_202 = 3;

	public final static int RES_ID_203 = 57;

	public final static int RES_ID_204 = 16;

	public final static int RES_ID_205 = 8;

	public final static int RES_ID_206 = 4;

	public final static int RES_ID_207 = 4;

	public final static int RES_ID_208 = 58;

	public final static int RES_ID_209 = 17;

	public final static int RES_ID_210 = 9;

	public final static int RES_ID_211 = 1;

	public final static int RES_ID_212 = 5;

	public final static int RES_ID_213 = 5;

	public final static int RES_ID_214 = 59;

	public final static int RES_ID_215 = 0;

	public final static int RES_ID_216 = 18;

	public final static int RES_ID_217 = 10;

	public final static int RES_ID_218 = 2;

	public final static int RES_ID_219 = 6;

	public final static int RES_ID_220 = 6;

	public final static int RES_ID_221 = 60;

	public final static int RES_ID_222 = 1;

	public final static int RES_ID_223 = 19;

	public final static int RES_ID_224 = 11;

	public final static int RES_ID_225 = 3;

	public final static int RES_ID_226 = 7;

	public final static int RES_ID_227 = 0;

	public final static int RES_ID_228 = 7;

	public final static int RES_ID_229 = 61;

	public final static int RES_ID_230 = 20;

	public final static int RES_ID_231 = 12;

	public final static int RES_ID_232 = 4;

	public final static int RES_ID_233 = 8;

	public final static int RES_ID_234 = 8;

	public final static int RES_ID_235 = 21;

	public final static int RES_ID_236 = 15;

	public final static int RES_ID_237 = 5;

	public final static int RES_ID_238 = 9;

	public final static int RES_ID_239 = 9;

	public final static int RES_ID_240 = 0;

	public final static int RES_ID_241 = 22;

	public final static int RES_ID_242 = 16;

	public final static int RES_ID_243 = 6;

	public final static int RES_ID_244 = 10;

	public final static int RES_ID_245 = 0;

	public final static int RES_ID_246 = 10;

	public final static int RES_ID_247 = 1;

	public final static int RES_ID_248 = 23;

	public final static int RES_ID_249 = 7;

	public final static int RES_ID_250 = 11;

	public final static int RES_ID_251 = 1;

	public final static int RES_ID_252 = 11;

	public final static int RES_ID_253 = 2;

	public final static int RES_ID_254 = 24;

	public final static int RES_ID_255 = 0;

	public final static int RES_ID_256 = 8;

	public final static int RES_ID_257 = 12;

	public final static int RES_ID_258 = 2;

	public final static int RES_ID_259 = 12;

	public final static int RES_ID_260 = 25;

	public final static int RES_ID_261 = 13;

	public final static int RES_ID_262 = 3;

	public final static int RES_ID_263 = 13;

	public final static int RES_ID_264 = 0;

	public final static int RES_ID_265 = 26;

	public final static int RES_ID_266 = 0;

	public final static int RES_ID_267 = 0;

	public final static int RES_ID_268 = 14;

	public final static int RES_ID_269 = 4;

	public final static int RES_ID_270 = 14;

	public final static int RES_ID_271 = 1;

	public final static int RES_ID_272 = 27;

	public final static int RES_ID_273 = 1;

	public final static int RES_ID_274 = 1;

	public final static int RES_ID_275 = 15;

	public final static int RES_ID_276 = 5;

	public final static int RES_ID_277 = 15;

	public final static int RES_ID_278 = 2;

	public final static int RES_ID_279 = 28;

	public final static int RES_ID_280 = 2;

	public final static int RES_ID_281 = 16;

	public final static int RES_ID_282 = 6;

	public final static int RES_ID_283 = 16;

	public final static int RES_ID_284 = 3;

	public final static int RES_ID_285 = 29;

	public final static int RES_ID_286 = 3;

	public final static int RES_ID_287 = 17;

	public final static int RES_ID_288 = 7;

	public final static int RES_ID_289 = 17;

	public final static int RES_ID_290 = 4;

	public final static int RES_ID_291 = 30;

	public final static int RES_ID_292 = 4;

	public final static int RES_ID_293 = 18;

	public final static int RES_ID_294 = 8;

	/**
	 * This is the last position constant. With 18 it fits any array of at least 19 entries, for
	 * example STYLEABLE_64 with 21 or STYLEABLE_75 with 18 plus one more needed, so not
	 * STYLEABLE_75.
	 */
	public final static int RES_ID_295 = 18;

	// Styleable attribute id arrays (framework and app attributes).
	public static final int[] STYLEABLE_1 = {
			2130968643,
			2130968650,
			2130968651,
			2130968806,
			2130968807,
			2130968808,
			2130968809,
			2130968810,
			2130968811,
			2130968847,
			2130968863,
			2130968864,
			2130968888,
			2130968989,
			2130968995,
			2130969001,
			2130969002,
			2130969005,
			2130969017,
			2130969030,
			2130969138,
			2130969278,
			2130969321,
			2130969329,
			2130969330,
			2130969408,
			2130969411,
			2130969497,
			2130969507,
			};

	/**
	 * This array has a single entry, so only position 0 is valid. The same value is also the first
	 * entry of STYLEABLE_32 and STYLEABLE_46, at position 0 in each.
	 */
	public static final int[] STYLEABLE_2 = {
			16842931,
			};

	/**
	 * The single value here is the first entry of STYLEABLE_24 and the fourth entry, position 3,
	 * of STYLEABLE_90. Positions are local to one array, not to the value.
	 */
	public static final int[] STYLEABLE_3 = {
			16843071,
			};

	/**
	 * This array is empty, with length 0. Every position read throws
	 * ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
	 */
	public static final int[] STYLEABLE_4 = {
			};

	/**
	 * The first two entries match positions 0 and 1 of STYLEABLE_1. After that the lists diverge:
	 * 2130968989 sits at position 3 here but at position 13 in STYLEABLE_1. A position constant
	 * chosen for one array cannot be reused for the other.
	 */
	public static final int[] STYLEABLE_5 = {
			2130968643,
			2130968650,
			2130968755,
			2130968989,
			2130969411,
			2130969507,
			};

	/**
	 * Two entries, at positions 0 and 1, in ascending order like the other lists in this file.
	 */
	public static final int[] STYLEABLE_6 = {
			2130968908,
			2130969018,
			};

	/**
	 * Eight entries, positions 0 to 7. The one small value comes first and the larger ones follow,
	 * keeping the list ascending.
	 */
	public static final int[] STYLEABLE_7 = {
			16842994,
			2130968697,
			2130968698,
			2130969127,
			2130969128,
			2130969275,
			2130969372,
			2130969374,
			};

	/**
	 * The contents equal STYLEABLE_79 entry for entry, but they are two distinct array objects.
	 * The == operator reports them as different, while java.util.Arrays.equals reports them as
	 * equal.
	 */
	public static final int[] STYLEABLE_8 = {
			16843036,
			16843156,
			16843157,
			16843158,
			16843532,
			16843533,
			};

	/**
	 * 16843161 sits at position 1 here, at position 0 in STYLEABLE_10, and is the only entry of
	 * STYLEABLE_80.
	 */
	public static final int[] STYLEABLE_9 = {
			16842960,
			16843161,
			};

	public static final int[] STYLEABLE_10 = {
			16843161,
			16843849,
			16843850,
			16843851,
			};

	/**
	 * Eight entries. The value 2130968888 is at position 3 here, position 12 in STYLEABLE_1 and
	 * position 1 in STYLEABLE_20, another case where one value has different positions.
	 */
	public static final int[] STYLEABLE_11 = {
			16842964,
			16843919,
			16844096,
			2130968888,
			2130968909,
			2130969118,
			2130969119,
			2130969402,
			};

	public static final int[] STYLEABLE_12 = {
			2130969396,
			2130969397,
			2130969399,
			2130969400,
			};

	public static final int[] STYLEABLE_13 = {
			2130969116,
			2130969117,
			};

	/**
	 * Four entries, positions 0 to 3, so only position constants of value 3 or less fit.
	 */
	public static final int[] STYLEABLE_14 = {
			16843033,
			2130969387,
			2130969495,
			2130969496,
			};

	public static final int[] STYLEABLE_15 = {
			16843074,
			2130969492,
			2130969493,
			2130969494,
			};

	/**
	 * Seven entries. Its first value, 16842804, also opens STYLEABLE_17, STYLEABLE_25 and
	 * STYLEABLE_88, and is at position 1 of STYLEABLE_60.
	 */
	public static final int[] STYLEABLE_16 = {
			16842804,
			16843117,
			16843118,
			16843119,
			16843120,
			16843666,
			16843667,
			};

	/**
	 * Twenty-two entries, positions 0 to 21. Position constants of 19, 20 or 21 fit here, but 22
	 * and above do not.
	 */
	public static final int[] STYLEABLE_17 = {
			16842804,
			2130968637,
			2130968638,
			2130968639,
			2130968640,
			2130968641,
			2130968872,
			2130968873,
			2130968874,
			2130968875,
			2130968877,
			2130968878,
			2130968879,
			2130968880,
			2130968891,
			2130968931,
			2130968960,
			2130968969,
			2130969052,
			2130969121,
			2130969450,
			2130969478,
			};

	/**
	 * This is the largest array, with 127 entries running from position 0 to 126. It is one of
	 * only two arrays that every position constant in this class can index.
	 */
	public static final int[] STYLEABLE_18 = {
			16842839,
			16842926,
			2130968576,
			2130968577,
			2130968578,
			2130968579,
			2130968580,
			2130968581,
			2130968582,
			2130968583,
			2130968584,
			2130968585,
			2130968586,
			2130968587,
			2130968588,
			2130968590,
			2130968591,
			2130968592,
			2130968593,
			2130968594,
			2130968595,
			2130968596,
			2130968597,
			2130968598,
			2130968599,
			2130968600,
			2130968601,
			2130968602,
			2130968603,
			2130968604,
			2130968605,
			2130968606,
			2130968607,
			2130968608,
			2130968612,
			2130968613,
			2130968614,
			2130968615,
			2130968616,
			2130968629,
			2130968673,
			2130968690,
			2130968691,
			2130968692,
			2130968693,
			2130968694,
			2130968700,
			2130968701,
			2130968716,
			2130968723,
			2130968761,
			2130968762,
			2130968763,
			2130968764,
			2130968765,
			2130968766,
			2130968767,
			2130968774,
			2130968775,
			2130968782,
			2130968819,
			2130968860,
			2130968861,
			2130968862,
			2130968865,
			2130968867,
			2130968882,
			2130968883,
			2130968885,
			2130968886,
			2130968887,
			2130969001,
			2130969016,
			2130969123,
			2130969124,
			2130969125,
			2130969126,
			2130969129,
			2130969130,
			2130969131,
			2130969132,
			2130969133,
			2130969134,
			2130969135,
			2130969136,
			2130969137,
			2130969299,
			2130969300,
			2130969301,
			2130969320,
			2130969322,
			2130969334,
			2130969336,
			2130969337,
			2130969338,
			2130969355,
			2130969357,
			2130969358,
			2130969359,
			2130969384,
			2130969385,
			2130969418,
			2130969461,
			2130969463,
			2130969464,
			2130969465,
			2130969467,
			2130969468,
			2130969469,
			2130969470,
			2130969473,
			2130969474,
			2130969509,
			2130969510,
			2130969511,
			2130969512,
			2130969538,
			2130969547,
			2130969548,
			2130969549,
			2130969550,
			2130969551,
			2130969552,
			2130969553,
			2130969554,
			2130969555,
			2130969556,
			};

	/**
	 * Seven entries, all in the higher value range, with no small value at the front.
	 */
	public static final int[] STYLEABLE_19 = {
			2130968644,
			2130968654,
			2130968656,
			2130969003,
			2130969249,
			2130969282,
			2130969537,
			};

	/**
	 * Eleven entries. Its first two values, 2130968652 and 2130968888, are also the first two of
	 * STYLEABLE_21, and the two lists differ from position 2 on.
	 */
	public static final int[] STYLEABLE_20 = {
			2130968652,
			2130968888,
			2130968919,
			2130968920,
			2130968921,
			2130968922,
			2130968923,
			2130968996,
			2130969293,
			2130969295,
			2130969296,
			};

	public static final int[] STYLEABLE_21 = {
			2130968652,
			2130968888,
			2130969022,
			2130969025,
			2130969027,
			2130969028,
			2130969031,
			2130969043,
			2130969044,
			2130969045,
			2130969051,
			2130969256,
			};

	/**
	 * The pair 2130969361, 2130969364 occupies positions 11 and 12 here. The same pair is at
	 * positions 36 and 37 of STYLEABLE_25 and is the whole of STYLEABLE_58.
	 */
	public static final int[] STYLEABLE_22 = {
			16843840,
			2130968652,
			2130968663,
			2130968664,
			2130968665,
			2130968666,
			2130968667,
			2130968669,
			2130968670,
			2130968671,
			2130968984,
			2130969361,
			2130969364,
			};

	public static final int[] STYLEABLE_23 = {
			2130968617,
			};

	/**
	 * Thirteen entries. The first value equals the only entry of STYLEABLE_3, and the second is 1
	 * more than it.
	 */
	public static final int[] STYLEABLE_24 = {
			16843071,
			16843072,
			2130968704,
			2130968705,
			2130968706,
			2130968708,
			2130968709,
			2130968710,
			2130968812,
			2130968813,
			2130968814,
			2130968815,
			2130968816,
			};

	/**
	 * Forty-one entries, positions 0 to 40. The six smaller values fill positions 0 to 5, so the
	 * first larger value, 2130968719, is at position 6.
	 */
	public static final int[] STYLEABLE_25 = {
			16842804,
			16842904,
			16842923,
			16843039,
			16843087,
			16843237,
			2130968719,
			2130968720,
			2130968721,
			2130968722,
			2130968724,
			2130968725,
			2130968726,
			2130968728,
			2130968729,
			2130968730,
			2130968731,
			2130968732,
			2130968733,
			2130968734,
			2130968739,
			2130968740,
			2130968741,
			2130968743,
			2130968748,
			2130968749,
			2130968750,
			2130968751,
			2130968752,
			2130968753,
			2130968754,
			2130968900,
			2130968994,
			2130969006,
			2130969010,
			2130969345,
			2130969361,
			2130969364,
			2130969369,
			2130969475,
			2130969479,
			};

	/**
	 * Seven entries. The last two values are consecutive and also appear, in the same order, as
	 * the last two of STYLEABLE_52.
	 */
	public static final int[] STYLEABLE_26 = {
			2130968718,
			2130968735,
			2130968736,
			2130968737,
			2130969360,
			2130969375,
			2130969376,
			};

	/**
	 * Seventeen entries, positions 0 to 16. 2130969497 is at position 14 here and at position 27
	 * in STYLEABLE_1.
	 */
	public static final int[] STYLEABLE_27 = {
			2130968758,
			2130968759,
			2130968817,
			2130968910,
			2130968911,
			2130968912,
			2130968913,
			2130968914,
			2130968915,
			2130968916,
			2130969252,
			2130969350,
			2130969352,
			2130969403,
			2130969497,
			2130969498,
			2130969508,
			};

	public static final int[] STYLEABLE_28 = {
			2130969060,
			2130969061,
			};

	/**
	 * Five entries. 16843173 is at position 0, as it is in STYLEABLE_43.
	 */
	public static final int[] STYLEABLE_29 = {
			16843173,
			16843551,
			16844359,
			2130968618,
			2130969048,
			};

	public static final int[] STYLEABLE_30 = {
			16843015,
			2130968695,
			2130968702,
			2130968703,
			};

	public static final int[] STYLEABLE_31 = {
			2130969047,
			2130969401,
			};

	/**
	 * Seven entries, starting with the value that is STYLEABLE_2's only entry.
	 */
	public static final int[] STYLEABLE_32 = {
			16842931,
			2130969057,
			2130969058,
			2130969059,
			2130969104,
			2130969113,
			2130969114,
			};

	public static final int[] STYLEABLE_33 = {
			2130968626,
			2130968627,
			2130968657,
			2130968760,
			2130968876,
			2130968983,
			2130969383,
			2130969482,
			};

	public static final int[] STYLEABLE_34 = {
			2130968888,
			2130968917,
			2130968994,
			2130969369,
			2130969373,
			};

	public static final int[] STYLEABLE_35 = {
			2130968661,
			2130968662,
			};

	/**
	 * Seventeen entries. The pair 2130969361, 2130969364 sits at positions 13 and 14 here.
	 */
	public static final int[] STYLEABLE_36 = {
			16842766,
			2130968652,
			2130968653,
			2130968672,
			2130968888,
			2130968900,
			2130968924,
			2130968925,
			2130968994,
			2130969004,
			2130969251,
			2130969327,
			2130969345,
			2130969361,
			2130969364,
			2130969369,
			2130969534,
			};

	public static final int[] STYLEABLE_37 = {
			2130968661,
			};

	public static final int[] STYLEABLE_38 = {
			2130969039,
			2130969122,
			};

	/**
	 * Seven consecutive values, from 2130968961 to 2130968967, so each value equals the first one
	 * plus its position.
	 */
	public static final int[] STYLEABLE_39 = {
			2130968961,
			2130968962,
			2130968963,
			2130968964,
			2130968965,
			2130968966,
			2130968967,
			};

	/**
	 * Ten entries. Five smaller values take positions 0 to 4 and five larger ones take positions 5
	 * to 9.
	 */
	public static final int[] STYLEABLE_40 = {
			16844082,
			16844083,
			16844095,
			16844143,
			16844144,
			2130968959,
			2130968968,
			2130968969,
			2130968970,
			2130969533,
			};

	public static final int[] STYLEABLE_41 = {
			16843017,
			16843264,
			2130968971,
			};

	/**
	 * Twelve entries, positions 0 to 11, all in the smaller value range. Position constants up to
	 * 11 fit here.
	 */
	public static final int[] STYLEABLE_42 = {
			16843165,
			16843166,
			16843169,
			16843170,
			16843171,
			16843172,
			16843265,
			16843275,
			16844048,
			16844049,
			16844050,
			16844051,
			};

	/**
	 * Two entries. Its first value is also position 0 of STYLEABLE_29, and its second is the next
	 * value after STYLEABLE_42's last.
	 */
	public static final int[] STYLEABLE_43 = {
			16843173,
			16844052,
			};

	public static final int[] STYLEABLE_44 = {
			2130969293,
			2130969295,
			2130969296,
			};

	public static final int[] STYLEABLE_45 = {
			16842927,
			16842948,
			16843046,
			16843047,
			16843048,
			2130968864,
			2130968866,
			2130969255,
			2130969368,
			};

	public static final int[] STYLEABLE_46 = {
			16842931,
			16842996,
			16842997,
			16843137,
			};

	public static final int[] STYLEABLE_47 = {
			16843436,
			16843437,
			};

	/**
	 * Four consecutive values, 2130968645 to 2130968648, at positions 0 to 3.
	 */
	public static final int[] STYLEABLE_48 = {
			2130968645,
			2130968646,
			2130968647,
			2130968648,
			};

	/**
	 * Five consecutive values, 2130969226 to 2130969230, at positions 0 to 4.
	 */
	public static final int[] STYLEABLE_49 = {
			2130969226,
			2130969227,
			2130969228,
			2130969229,
			2130969230,
			};

	public static final int[] STYLEABLE_50 = {
			16843296,
			};

	/**
	 * Twenty-one entries, positions 0 to 20. The smaller values fill positions 0 to 5.
	 */
	public static final int[] STYLEABLE_51 = {
			16842964,
			16843191,
			16843192,
			16843193,
			16843194,
			16843237,
			2130968652,
			2130968653,
			2130968826,
			2130968888,
			2130969005,
			2130969007,
			2130969008,
			2130969009,
			2130969011,
			2130969012,
			2130969345,
			2130969361,
			2130969364,
			2130969404,
			2130969405,
			};

	public static final int[] STYLEABLE_52 = {
			2130968717,
			2130969360,
			2130969376,
			};

	/**
	 * Nine entries. The last three values are consecutive, 2130969557 to 2130969559, at positions
	 * 6 to 8.
	 */
	public static final int[] STYLEABLE_53 = {
			16843277,
			2130968850,
			2130968851,
			2130968852,
			2130968853,
			2130969335,
			2130969557,
			2130969558,
			2130969559,
			};

	public static final int[] STYLEABLE_54 = {
			16843191,
			16843192,
			16843193,
			16843194,
			2130969023,
			2130969032,
			2130969033,
			2130969040,
			2130969041,
			2130969045,
			};

	/**
	 * Ten entries. The last two values, 2130969404 and 2130969405, also end STYLEABLE_51 and
	 * STYLEABLE_74.
	 */
	public static final int[] STYLEABLE_55 = {
			16843237,
			2130968707,
			2130968719,
			2130968721,
			2130969345,
			2130969361,
			2130969364,
			2130969398,
			2130969404,
			2130969405,
			};

	/**
	 * The contents equal STYLEABLE_57, yet the two are separate objects. Writing into one does not
	 * change the other.
	 */
	public static final int[] STYLEABLE_56 = {
			2130968702,
			2130969535,
			};

	public static final int[] STYLEABLE_57 = {
			2130968702,
			2130969535,
			};

	/**
	 * The whole array is the pair that appears inside several longer lists here. In this one the
	 * pair sits at positions 0 and 1.
	 */
	public static final int[] STYLEABLE_58 = {
			2130969361,
			2130969364,
			};

	/**
	 * This array and STYLEABLE_60 differ only by 16842804, which STYLEABLE_60 puts first. Each
	 * shared value is therefore one position later there: 16844159 is at 0 here and at 1 there.
	 */
	public static final int[] STYLEABLE_59 = {
			16844159,
			2130969121,
			};

	public static final int[] STYLEABLE_60 = {
			16842804,
			16844159,
			2130969121,
			};

	/**
	 * Six entries. Four of its values, 16842766, 16842960, 16843156 and 16843230, also appear in
	 * STYLEABLE_62, but at different positions.
	 */
	public static final int[] STYLEABLE_61 = {
			16842766,
			16842960,
			16843156,
			16843230,
			16843231,
			16843232,
			};

	/**
	 * Twenty-three entries, positions 0 to 22. This is the shortest array that still admits
	 * position 22.
	 */
	public static final int[] STYLEABLE_62 = {
			16842754,
			16842766,
			16842960,
			16843014,
			16843156,
			16843230,
			16843231,
			16843233,
			16843234,
			16843235,
			16843236,
			16843237,
			16843375,
			2130968589,
			2130968609,
			2130968611,
			2130968619,
			2130968805,
			2130969011,
			2130969012,
			2130969283,
			2130969367,
			2130969514,
			};

	public static final int[] STYLEABLE_63 = {
			16842926,
			16843052,
			16843053,
			16843054,
			16843055,
			16843056,
			16843057,
			2130969326,
			2130969406,
			};

	/**
	 * Twenty-one entries. The runs 2130969026 to 2130969029 and 2130969032 to 2130969038 are
	 * consecutive, but gaps separate them.
	 */
	public static final int[] STYLEABLE_64 = {
			16842964,
			16842973,
			16843039,
			2130968888,
			2130968988,
			2130969022,
			2130969024,
			2130969026,
			2130969027,
			2130969028,
			2130969029,
			2130969032,
			2130969033,
			2130969034,
			2130969035,
			2130969036,
			2130969037,
			2130969038,
			2130969042,
			2130969045,
			2130969256,
			};

	public static final int[] STYLEABLE_65 = {
			16843126,
			16843465,
			2130969290,
			};

	/**
	 * This is a single-entry array, so only position 0 is in range; the same holds for the next
	 * array.
	 */
	public static final int[] STYLEABLE_66 = {
			2130969395,
			};

	public static final int[] STYLEABLE_67 = {
			2130969536,
			};

	public static final int[] STYLEABLE_68 = {
			2130969292,
			2130969298,
			};

	public static final int[] STYLEABLE_69 = {
			16842948,
			16842987,
			16842993,
			2130968926,
			2130968927,
			2130968928,
			2130968929,
			2130968930,
			2130969056,
			2130969344,
			2130969382,
			2130969388,
			};

	public static final int[] STYLEABLE_70 = {
			2130969019,
			};

	public static final int[] STYLEABLE_71 = {
			2130968668,
			};

	/**
	 * Seventeen entries, positions 0 to 16. 16843296 at position 2 is also the only entry of
	 * STYLEABLE_50.
	 */
	public static final int[] STYLEABLE_72 = {
			16842970,
			16843039,
			16843296,
			16843364,
			2130968748,
			2130968797,
			2130968855,
			2130968985,
			2130969013,
			2130969053,
			2130969331,
			2130969332,
			2130969353,
			2130969354,
			2130969407,
			2130969415,
			2130969540,
			};

	/**
	 * Ten entries. The values run 2130968821 to 2130968825 and then 2130968827 to 2130968831,
	 * skipping 2130968826, which appears in STYLEABLE_51 instead.
	 */
	public static final int[] STYLEABLE_73 = {
			2130968821,
			2130968822,
			2130968823,
			2130968824,
			2130968825,
			2130968827,
			2130968828,
			2130968829,
			2130968830,
			2130968831,
			};

	public static final int[] STYLEABLE_74 = {
			2130969361,
			2130969364,
			2130969404,
			2130969405,
			};

	/**
	 * Eighteen entries, positions 0 to 17, so a position constant of 18 or more does not fit.
	 */
	public static final int[] STYLEABLE_75 = {
			16842788,
			16843078,
			16843486,
			16843487,
			2130968986,
			2130968987,
			2130969049,
			2130969050,
			2130969483,
			2130969484,
			2130969485,
			2130969489,
			2130969490,
			2130969491,
			2130969519,
			2130969520,
			2130969521,
			2130969522,
			};

	public static final int[] STYLEABLE_76 = {
			2130969379,
			2130969380,
			2130969381,
			};

	public static final int[] STYLEABLE_77 = {
			16843039,
			2130968610,
			2130968622,
			2130968649,
			2130968652,
			2130968653,
			2130968888,
			2130969247,
			};

	public static final int[] STYLEABLE_78 = {
			16842930,
			16843126,
			16843131,
			16843362,
			2130969321,
			};

	/**
	 * This array is the same list as STYLEABLE_8. Reading by position gives the same value from
	 * either, though they are distinct objects.
	 */
	public static final int[] STYLEABLE_79 = {
			16843036,
			16843156,
			16843157,
			16843158,
			16843532,
			16843533,
			};

	/**
	 * A single entry, so only position 0 is valid. Its value is also at position 1 of STYLEABLE_9
	 * and position 0 of STYLEABLE_10.
	 */
	public static final int[] STYLEABLE_80 = {
			16843161,
			};

	/**
	 * Fourteen entries. Three smaller values fill positions 0 to 2, ahead of eleven larger ones.
	 */
	public static final int[] STYLEABLE_81 = {
			16843044,
			16843045,
			16843074,
			2130969371,
			2130969386,
			2130969416,
			2130969417,
			2130969419,
			2130969486,
			2130969487,
			2130969488,
			2130969518,
			2130969523,
			2130969524,
			};

	public static final int[] STYLEABLE_82 = {
			2130969535,
			};

	public static final int[] STYLEABLE_83 = {
			16842754,
			16842994,
			16843087,
			};

	/**
	 * Twenty-five entries, positions 0 to 24. The values are consecutive from 2130969420 to
	 * 2130969441, then skip to 2130969443.
	 */
	public static final int[] STYLEABLE_84 = {
			2130969420,
			2130969421,
			2130969422,
			2130969423,
			2130969424,
			2130969425,
			2130969426,
			2130969427,
			2130969428,
			2130969429,
			2130969430,
			2130969431,
			2130969432,
			2130969433,
			2130969434,
			2130969435,
			2130969436,
			2130969437,
			2130969438,
			2130969439,
			2130969440,
			2130969441,
			2130969443,
			2130969444,
			2130969445,
			};

	/**
	 * Sixteen entries. The last four values also close STYLEABLE_17, but there they sit at
	 * positions 16, 17, 20 and 21 rather than 12 to 15.
	 */
	public static final int[] STYLEABLE_85 = {
			16842901,
			16842902,
			16842903,
			16842904,
			16842906,
			16842907,
			16843105,
			16843106,
			16843107,
			16843108,
			16843692,
			16844165,
			2130968960,
			2130968969,
			2130969450,
			2130969478,
			};

	public static final int[] STYLEABLE_86 = {
			2130969476,
			};

	/**
	 * Sixty-two entries, positions 0 to 61. This is the only array besides STYLEABLE_18 that
	 * admits RES_ID_229, whose value is 61.
	 */
	public static final int[] STYLEABLE_87 = {
			16842766,
			16842906,
			16843088,
			2130968678,
			2130968679,
			2130968680,
			2130968681,
			2130968682,
			2130968683,
			2130968684,
			2130968685,
			2130968686,
			2130968687,
			2130968688,
			2130968832,
			2130968833,
			2130968834,
			2130968835,
			2130968836,
			2130968837,
			2130968892,
			2130968893,
			2130968894,
			2130968895,
			2130968896,
			2130968897,
			2130968901,
			2130968902,
			2130968903,
			2130968904,
			2130968905,
			2130968906,
			2130968907,
			2130968990,
			2130968991,
			2130968992,
			2130968993,
			2130968997,
			2130968998,
			2130968999,
			2130969000,
			2130969302,
			2130969303,
			2130969304,
			2130969305,
			2130969306,
			2130969315,
			2130969316,
			2130969317,
			2130969323,
			2130969324,
			2130969325,
			2130969361,
			2130969364,
			2130969390,
			2130969391,
			2130969392,
			2130969393,
			2130969394,
			2130969412,
			2130969413,
			2130969414,
			};

	/**
	 * Three entries. The first value opens several other lists too, so only the later two values
	 * single this array out.
	 */
	public static final int[] STYLEABLE_88 = {
			16842804,
			2130968898,
			2130968899,
			};

	/**
	 * Thirty entries, positions 0 to 29. 2130969321 is at position 17 here and at position 22 in
	 * STYLEABLE_1.
	 */
	public static final int[] STYLEABLE_89 = {
			16842927,
			16843072,
			2130968696,
			2130968756,
			2130968757,
			2130968806,
			2130968807,
			2130968808,
			2130968809,
			2130968810,
			2130968811,
			2130969138,
			2130969139,
			2130969248,
			2130969256,
			2130969276,
			2130969277,
			2130969321,
			2130969408,
			2130969409,
			2130969410,
			2130969497,
			2130969499,
			2130969500,
			2130969501,
			2130969502,
			2130969503,
			2130969504,
			2130969505,
			2130969506,
			};

	/**
	 * Seven entries, six smaller values followed by one larger one at position 6.
	 */
	public static final int[] STYLEABLE_90 = {
			16842804,
			16842965,
			16842998,
			16843071,
			16843072,
			16843087,
			2130968652,
			};

	/**
	 * Five entries, positions 0 to 4.
	 */
	public static final int[] STYLEABLE_91 = {
			16842752,
			16842970,
			2130969294,
			2130969297,
			2130969480,
			};

	public static final int[] STYLEABLE_92 = {
			16842964,
			2130968652,
			2130968653,
			};

	public static final int[] STYLEABLE_93 = {
			16842948,
			};

	/**
	 * This is the last array built by the static initializer, with three entries. The public final
	 * field fixes only the reference, so every reader shares one array and sees any element
	 * written into it.
	 */
	public static final int[] STYLEABLE_94 = {
			16842960,
			16842994,
			16842995,
			};

}
