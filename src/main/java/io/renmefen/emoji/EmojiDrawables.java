/*
 * Republishes Android drawable resource IDs under a second class: each public static final int
 * copies the R.drawable field of the same name, so code can write EmojiDrawables.x where it would
 * otherwise write R.drawable.x. There is no logic, lookup table or mutable state, and nothing has
 * to be called first beyond Java's own class initialization. The one dependency is that every
 * initializer needs a matching R.drawable field at compile time. Most fields are named emoji_u
 * plus a hexadecimal-looking suffix and are kept in ascending text order of that suffix. A final
 * group holds icon, notification, tab and category drawables.
 */
package io.renmefen.emoji;

/**
 * The class is final and declares no constructor, so Java supplies a public no-argument one, and
 * any instance would hold nothing because every member is static. R is used without an import or
 * qualifier, and EmojiDrawables declares no nested R. The name therefore resolves to a class R in
 * package io.renmefen.emoji, and every initializer below depends on that class. Moving or renaming
 * the package changes which R is found.
 */
public final class EmojiDrawables {

	/**
	 * Whether these values are built into callers depends on R. If R.drawable.emoji_bg is a
	 * constant variable (static final with a constant initializer), this field is a compile-time
	 * constant and javac copies the number into each class that uses it. Otherwise the field is
	 * assigned once, when EmojiDrawables is first initialized, and callers read it at run time; in
	 * that case these fields cannot be switch case labels. The two background entries here sit
	 * above the sorted emoji_u block and are not part of its order.
	 */
	public final static int emoji_bg = R.drawable.emoji_bg;
	/**
	 * The pair is in plain alphabetical order by full name: after the shared emoji_ prefix, 'b' of
	 * bg comes before 'i' of ime. Each name must match an R.drawable field exactly, including
	 * case, or this initializer does not compile.
	 */
	public final static int emoji_ime_bg = R.drawable.emoji_ime_bg;


	/**
	 * From here through emoji_ufe837, entries are ordered by comparing the text after emoji_u one
	 * character at a time, not by numeric value. Example: emoji_u00a9 comes before emoji_u1f004
	 * because '0' sorts before '1', although the suffixes differ in length. Lowercase a to f have
	 * higher character codes than 0 to 9, so suffixes of equal length come out in numeric order,
	 * as u00a9 (0xa9) before u00ae (0xae) shows. Keeping this rule lets a new entry be placed by a
	 * plain text comparison.
	 */
	public final static int emoji_u00a9 = R.drawable.emoji_u00a9;
	public final static int emoji_u00ae = R.drawable.emoji_u00ae;
	/**
	 * Only two fields have a suffix starting 1f0, and their values are far apart: 0x1f0cf −
	 * 0x1f004 = 0xcb = 203, and no suffix in between has a field. Holding a suffix number in that
	 * span does not mean a field of that name exists here.
	 */
	public final static int emoji_u1f004 = R.drawable.emoji_u1f004;
	public final static int emoji_u1f0cf = R.drawable.emoji_u1f0cf;
	/**
	 * The fifteen fields from 1f170 to 1f19a do not form a continuous range. After 1f171 the next
	 * suffix is 1f17e, and after 1f17f the next is 1f18e, so 1f172 to 1f17d and 1f180 to 1f18d
	 * have no field. Text order and numeric order agree in this stretch because every suffix has
	 * five characters.
	 */
	public final static int emoji_u1f170 = R.drawable.emoji_u1f170;
	public final static int emoji_u1f171 = R.drawable.emoji_u1f171;
	public final static int emoji_u1f17e = R.drawable.emoji_u1f17e;
	public final static int emoji_u1f17f = R.drawable.emoji_u1f17f;
	public final static int emoji_u1f18e = R.drawable.emoji_u1f18e;
	/**
	 * From 1f191 to 1f19a the run is unbroken: 0x9a − 0x91 + 1 = 10 fields. At the fifth
	 * character, '9' is followed by 'a' in character order, so 1f19a correctly follows 1f199.
	 */
	public final static int emoji_u1f191 = R.drawable.emoji_u1f191;
	public final static int emoji_u1f192 = R.drawable.emoji_u1f192;
	public final static int emoji_u1f193 = R.drawable.emoji_u1f193;
	public final static int emoji_u1f194 = R.drawable.emoji_u1f194;
	public final static int emoji_u1f195 = R.drawable.emoji_u1f195;
	public final static int emoji_u1f196 = R.drawable.emoji_u1f196;
	public final static int emoji_u1f197 = R.drawable.emoji_u1f197;
	public final static int emoji_u1f198 = R.drawable.emoji_u1f198;
	public final static int emoji_u1f199 = R.drawable.emoji_u1f199;
	public final static int emoji_u1f19a = R.drawable.emoji_u1f19a;
	/**
	 * Twenty-six fields with consecutive suffixes, 1f1e6 through 1f1ff: 0xff − 0xe6 = 25, plus one
	 * for the inclusive start gives 26. The run has no holes, so every suffix in this span has a
	 * field, unlike the 1f170–1f19a group above. The jump from 1f19a to 1f1e6 follows the text
	 * rule: at the fourth character, '9' sorts before 'e'.
	 */
	public final static int emoji_u1f1e6 = R.drawable.emoji_u1f1e6;
	public final static int emoji_u1f1e7 = R.drawable.emoji_u1f1e7;
	public final static int emoji_u1f1e8 = R.drawable.emoji_u1f1e8;
	public final static int emoji_u1f1e9 = R.drawable.emoji_u1f1e9;
	public final static int emoji_u1f1ea = R.drawable.emoji_u1f1ea;
	public final static int emoji_u1f1eb = R.drawable.emoji_u1f1eb;
	public final static int emoji_u1f1ec = R.drawable.emoji_u1f1ec;
	public final static int emoji_u1f1ed = R.drawable.emoji_u1f1ed;
	public final static int emoji_u1f1ee = R.drawable.emoji_u1f1ee;
	public final static int emoji_u1f1ef = R.drawable.emoji_u1f1ef;
	public final static int emoji_u1f1f0 = R.drawable.emoji_u1f1f0;
	public final static int emoji_u1f1f1 = R.drawable.emoji_u1f1f1;
	public final static int emoji_u1f1f2 = R.drawable.emoji_u1f1f2;
	public final static int emoji_u1f1f3 = R.drawable.emoji_u1f1f3;
	public final static int emoji_u1f1f4 = R.drawable.emoji_u1f1f4;
	public final static int emoji_u1f1f5 = R.drawable.emoji_u1f1f5;
	public final static int emoji_u1f1f6 = R.drawable.emoji_u1f1f6;
	public final static int emoji_u1f1f7 = R.drawable.emoji_u1f1f7;
	public final static int emoji_u1f1f8 = R.drawable.emoji_u1f1f8;
	public final static int emoji_u1f1f9 = R.drawable.emoji_u1f1f9;
	public final static int emoji_u1f1fa = R.drawable.emoji_u1f1fa;
	public final static int emoji_u1f1fb = R.drawable.emoji_u1f1fb;
	public final static int emoji_u1f1fc = R.drawable.emoji_u1f1fc;
	public final static int emoji_u1f1fd = R.drawable.emoji_u1f1fd;
	public final static int emoji_u1f1fe = R.drawable.emoji_u1f1fe;
	public final static int emoji_u1f1ff = R.drawable.emoji_u1f1ff;
	/**
	 * The fifteen 1f2 fields are scattered: 1f201, 1f202, 1f21a and 1f22f, then the unbroken run
	 * 1f232 to 1f23a (0x3a − 0x32 + 1 = 9 fields), then 1f250 and 1f251. Counting 2 + 1 + 1 + 9 +
	 * 2 = 15 confirms the list. A new suffix such as 1f230 would go between 1f22f and 1f232 to
	 * keep the order.
	 */
	public final static int emoji_u1f201 = R.drawable.emoji_u1f201;
	public final static int emoji_u1f202 = R.drawable.emoji_u1f202;
	public final static int emoji_u1f21a = R.drawable.emoji_u1f21a;
	public final static int emoji_u1f22f = R.drawable.emoji_u1f22f;
	public final static int emoji_u1f232 = R.drawable.emoji_u1f232;
	public final static int emoji_u1f233 = R.drawable.emoji_u1f233;
	public final static int emoji_u1f234 = R.drawable.emoji_u1f234;
	public final static int emoji_u1f235 = R.drawable.emoji_u1f235;
	public final static int emoji_u1f236 = R.drawable.emoji_u1f236;
	public final static int emoji_u1f237 = R.drawable.emoji_u1f237;
	public final static int emoji_u1f238 = R.drawable.emoji_u1f238;
	public final static int emoji_u1f239 = R.drawable.emoji_u1f239;
	public final static int emoji_u1f23a = R.drawable.emoji_u1f23a;
	public final static int emoji_u1f250 = R.drawable.emoji_u1f250;
	public final static int emoji_u1f251 = R.drawable.emoji_u1f251;
	/**
	 * The 1f3 prefix covers 188 fields, ending at emoji_u1f3f0. To place a new suffix such as
	 * 1f336, compare text: "1f33" matches both 1f335 and 1f337, and at the fifth character '6'
	 * lies between '5' and '7', so the new line goes between those two fields. The addition also
	 * needs an R.drawable field of the same name, or this class stops compiling.
	 */
	public final static int emoji_u1f300 = R.drawable.emoji_u1f300;
	public final static int emoji_u1f301 = R.drawable.emoji_u1f301;
	public final static int emoji_u1f302 = R.drawable.emoji_u1f302;
	public final static int emoji_u1f303 = R.drawable.emoji_u1f303;
	public final static int emoji_u1f304 = R.drawable.emoji_u1f304;
	public final static int emoji_u1f305 = R.drawable.emoji_u1f305;
	public final static int emoji_u1f306 = R.drawable.emoji_u1f306;
	public final static int emoji_u1f307 = R.drawable.emoji_u1f307;
	public final static int emoji_u1f308 = R.drawable.emoji_u1f308;
	public final static int emoji_u1f309 = R.drawable.emoji_u1f309;
	public final static int emoji_u1f30a = R.drawable.emoji_u1f30a;
	public final static int emoji_u1f30b = R.drawable.emoji_u1f30b;
	public final static int emoji_u1f30c = R.drawable.emoji_u1f30c;
	public final static int emoji_u1f30d = R.drawable.emoji_u1f30d;
	public final static int emoji_u1f30e = R.drawable.emoji_u1f30e;
	public final static int emoji_u1f30f = R.drawable.emoji_u1f30f;
	public final static int emoji_u1f310 = R.drawable.emoji_u1f310;
	public final static int emoji_u1f311 = R.drawable.emoji_u1f311;
	public final static int emoji_u1f312 = R.drawable.emoji_u1f312;
	public final static int emoji_u1f313 = R.drawable.emoji_u1f313;
	public final static int emoji_u1f314 = R.drawable.emoji_u1f314;
	public final static int emoji_u1f315 = R.drawable.emoji_u1f315;
	public final static int emoji_u1f316 = R.drawable.emoji_u1f316;
	public final static int emoji_u1f317 = R.drawable.emoji_u1f317;
	public final static int emoji_u1f318 = R.drawable.emoji_u1f318;
	public final static int emoji_u1f319 = R.drawable.emoji_u1f319;
	public final static int emoji_u1f31a = R.drawable.emoji_u1f31a;
	public final static int emoji_u1f31b = R.drawable.emoji_u1f31b;
	public final static int emoji_u1f31c = R.drawable.emoji_u1f31c;
	public final static int emoji_u1f31d = R.drawable.emoji_u1f31d;
	public final static int emoji_u1f31e = R.drawable.emoji_u1f31e;
	public final static int emoji_u1f31f = R.drawable.emoji_u1f31f;
	public final static int emoji_u1f320 = R.drawable.emoji_u1f320;
	/**
	 * The suffixes jump from 1f320 to 1f330, so 1f321 through 1f32f have no field. Before the
	 * jump, 1f300 to 1f320 is contiguous: 0x20 + 1 = 33 fields. After it, 1f330 to 1f335 is
	 * unbroken, then 1f336 is skipped and the run resumes at 1f337.
	 */
	public final static int emoji_u1f330 = R.drawable.emoji_u1f330;
	public final static int emoji_u1f331 = R.drawable.emoji_u1f331;
	public final static int emoji_u1f332 = R.drawable.emoji_u1f332;
	public final static int emoji_u1f333 = R.drawable.emoji_u1f333;
	public final static int emoji_u1f334 = R.drawable.emoji_u1f334;
	public final static int emoji_u1f335 = R.drawable.emoji_u1f335;
	public final static int emoji_u1f337 = R.drawable.emoji_u1f337;
	public final static int emoji_u1f338 = R.drawable.emoji_u1f338;
	public final static int emoji_u1f339 = R.drawable.emoji_u1f339;
	public final static int emoji_u1f33a = R.drawable.emoji_u1f33a;
	public final static int emoji_u1f33b = R.drawable.emoji_u1f33b;
	public final static int emoji_u1f33c = R.drawable.emoji_u1f33c;
	public final static int emoji_u1f33d = R.drawable.emoji_u1f33d;
	public final static int emoji_u1f33e = R.drawable.emoji_u1f33e;
	public final static int emoji_u1f33f = R.drawable.emoji_u1f33f;
	public final static int emoji_u1f340 = R.drawable.emoji_u1f340;
	public final static int emoji_u1f341 = R.drawable.emoji_u1f341;
	public final static int emoji_u1f342 = R.drawable.emoji_u1f342;
	public final static int emoji_u1f343 = R.drawable.emoji_u1f343;
	public final static int emoji_u1f344 = R.drawable.emoji_u1f344;
	public final static int emoji_u1f345 = R.drawable.emoji_u1f345;
	public final static int emoji_u1f346 = R.drawable.emoji_u1f346;
	public final static int emoji_u1f347 = R.drawable.emoji_u1f347;
	public final static int emoji_u1f348 = R.drawable.emoji_u1f348;
	public final static int emoji_u1f349 = R.drawable.emoji_u1f349;
	public final static int emoji_u1f34a = R.drawable.emoji_u1f34a;
	public final static int emoji_u1f34b = R.drawable.emoji_u1f34b;
	public final static int emoji_u1f34c = R.drawable.emoji_u1f34c;
	public final static int emoji_u1f34d = R.drawable.emoji_u1f34d;
	public final static int emoji_u1f34e = R.drawable.emoji_u1f34e;
	public final static int emoji_u1f34f = R.drawable.emoji_u1f34f;
	public final static int emoji_u1f350 = R.drawable.emoji_u1f350;
	public final static int emoji_u1f351 = R.drawable.emoji_u1f351;
	public final static int emoji_u1f352 = R.drawable.emoji_u1f352;
	public final static int emoji_u1f353 = R.drawable.emoji_u1f353;
	public final static int emoji_u1f354 = R.drawable.emoji_u1f354;
	public final static int emoji_u1f355 = R.drawable.emoji_u1f355;
	public final static int emoji_u1f356 = R.drawable.emoji_u1f356;
	public final static int emoji_u1f357 = R.drawable.emoji_u1f357;
	public final static int emoji_u1f358 = R.drawable.emoji_u1f358;
	public final static int emoji_u1f359 = R.drawable.emoji_u1f359;
	public final static int emoji_u1f35a = R.drawable.emoji_u1f35a;
	public final static int emoji_u1f35b = R.drawable.emoji_u1f35b;
	public final static int emoji_u1f35c = R.drawable.emoji_u1f35c;
	public final static int emoji_u1f35d = R.drawable.emoji_u1f35d;
	public final static int emoji_u1f35e = R.drawable.emoji_u1f35e;
	public final static int emoji_u1f35f = R.drawable.emoji_u1f35f;
	public final static int emoji_u1f360 = R.drawable.emoji_u1f360;
	public final static int emoji_u1f361 = R.drawable.emoji_u1f361;
	public final static int emoji_u1f362 = R.drawable.emoji_u1f362;
	public final static int emoji_u1f363 = R.drawable.emoji_u1f363;
	public final static int emoji_u1f364 = R.drawable.emoji_u1f364;
	public final static int emoji_u1f365 = R.drawable.emoji_u1f365;
	public final static int emoji_u1f366 = R.drawable.emoji_u1f366;
	public final static int emoji_u1f367 = R.drawable.emoji_u1f367;
	public final static int emoji_u1f368 = R.drawable.emoji_u1f368;
	public final static int emoji_u1f369 = R.drawable.emoji_u1f369;
	public final static int emoji_u1f36a = R.drawable.emoji_u1f36a;
	public final static int emoji_u1f36b = R.drawable.emoji_u1f36b;
	public final static int emoji_u1f36c = R.drawable.emoji_u1f36c;
	public final static int emoji_u1f36d = R.drawable.emoji_u1f36d;
	public final static int emoji_u1f36e = R.drawable.emoji_u1f36e;
	public final static int emoji_u1f36f = R.drawable.emoji_u1f36f;
	public final static int emoji_u1f370 = R.drawable.emoji_u1f370;
	public final static int emoji_u1f371 = R.drawable.emoji_u1f371;
	public final static int emoji_u1f372 = R.drawable.emoji_u1f372;
	public final static int emoji_u1f373 = R.drawable.emoji_u1f373;
	public final static int emoji_u1f374 = R.drawable.emoji_u1f374;
	public final static int emoji_u1f375 = R.drawable.emoji_u1f375;
	public final static int emoji_u1f376 = R.drawable.emoji_u1f376;
	public final static int emoji_u1f377 = R.drawable.emoji_u1f377;
	public final static int emoji_u1f378 = R.drawable.emoji_u1f378;
	public final static int emoji_u1f379 = R.drawable.emoji_u1f379;
	public final static int emoji_u1f37a = R.drawable.emoji_u1f37a;
	public final static int emoji_u1f37b = R.drawable.emoji_u1f37b;
	public final static int emoji_u1f37c = R.drawable.emoji_u1f37c;
	/**
	 * After 1f37c the list resumes at 1f380, so 1f37d to 1f37f have no field. The fields from
	 * 1f380 to 1f393 are unbroken: 0x93 − 0x80 + 1 = 20. The next entry, 1f3a0, follows because at
	 * the fourth character 'a' sorts after '9'.
	 */
	public final static int emoji_u1f380 = R.drawable.emoji_u1f380;
	public final static int emoji_u1f381 = R.drawable.emoji_u1f381;
	public final static int emoji_u1f382 = R.drawable.emoji_u1f382;
	public final static int emoji_u1f383 = R.drawable.emoji_u1f383;
	public final static int emoji_u1f384 = R.drawable.emoji_u1f384;
	public final static int emoji_u1f385 = R.drawable.emoji_u1f385;
	public final static int emoji_u1f386 = R.drawable.emoji_u1f386;
	public final static int emoji_u1f387 = R.drawable.emoji_u1f387;
	public final static int emoji_u1f388 = R.drawable.emoji_u1f388;
	public final static int emoji_u1f389 = R.drawable.emoji_u1f389;
	public final static int emoji_u1f38a = R.drawable.emoji_u1f38a;
	public final static int emoji_u1f38b = R.drawable.emoji_u1f38b;
	public final static int emoji_u1f38c = R.drawable.emoji_u1f38c;
	public final static int emoji_u1f38d = R.drawable.emoji_u1f38d;
	public final static int emoji_u1f38e = R.drawable.emoji_u1f38e;
	public final static int emoji_u1f38f = R.drawable.emoji_u1f38f;
	public final static int emoji_u1f390 = R.drawable.emoji_u1f390;
	public final static int emoji_u1f391 = R.drawable.emoji_u1f391;
	public final static int emoji_u1f392 = R.drawable.emoji_u1f392;
	public final static int emoji_u1f393 = R.drawable.emoji_u1f393;
	/**
	 * 1f3a0 to 1f3c4 is an unbroken run of 0xc4 − 0xa0 + 1 = 37 fields. Together with the five
	 * that follow after the skip, 37 + 5 = 42 fields carry the 1f3a to 1f3c prefixes.
	 */
	public final static int emoji_u1f3a0 = R.drawable.emoji_u1f3a0;
	public final static int emoji_u1f3a1 = R.drawable.emoji_u1f3a1;
	public final static int emoji_u1f3a2 = R.drawable.emoji_u1f3a2;
	public final static int emoji_u1f3a3 = R.drawable.emoji_u1f3a3;
	public final static int emoji_u1f3a4 = R.drawable.emoji_u1f3a4;
	public final static int emoji_u1f3a5 = R.drawable.emoji_u1f3a5;
	public final static int emoji_u1f3a6 = R.drawable.emoji_u1f3a6;
	public final static int emoji_u1f3a7 = R.drawable.emoji_u1f3a7;
	public final static int emoji_u1f3a8 = R.drawable.emoji_u1f3a8;
	public final static int emoji_u1f3a9 = R.drawable.emoji_u1f3a9;
	public final static int emoji_u1f3aa = R.drawable.emoji_u1f3aa;
	public final static int emoji_u1f3ab = R.drawable.emoji_u1f3ab;
	public final static int emoji_u1f3ac = R.drawable.emoji_u1f3ac;
	public final static int emoji_u1f3ad = R.drawable.emoji_u1f3ad;
	public final static int emoji_u1f3ae = R.drawable.emoji_u1f3ae;
	public final static int emoji_u1f3af = R.drawable.emoji_u1f3af;
	public final static int emoji_u1f3b0 = R.drawable.emoji_u1f3b0;
	public final static int emoji_u1f3b1 = R.drawable.emoji_u1f3b1;
	public final static int emoji_u1f3b2 = R.drawable.emoji_u1f3b2;
	public final static int emoji_u1f3b3 = R.drawable.emoji_u1f3b3;
	public final static int emoji_u1f3b4 = R.drawable.emoji_u1f3b4;
	public final static int emoji_u1f3b5 = R.drawable.emoji_u1f3b5;
	public final static int emoji_u1f3b6 = R.drawable.emoji_u1f3b6;
	public final static int emoji_u1f3b7 = R.drawable.emoji_u1f3b7;
	public final static int emoji_u1f3b8 = R.drawable.emoji_u1f3b8;
	public final static int emoji_u1f3b9 = R.drawable.emoji_u1f3b9;
	public final static int emoji_u1f3ba = R.drawable.emoji_u1f3ba;
	public final static int emoji_u1f3bb = R.drawable.emoji_u1f3bb;
	public final static int emoji_u1f3bc = R.drawable.emoji_u1f3bc;
	public final static int emoji_u1f3bd = R.drawable.emoji_u1f3bd;
	public final static int emoji_u1f3be = R.drawable.emoji_u1f3be;
	public final static int emoji_u1f3bf = R.drawable.emoji_u1f3bf;
	public final static int emoji_u1f3c0 = R.drawable.emoji_u1f3c0;
	public final static int emoji_u1f3c1 = R.drawable.emoji_u1f3c1;
	public final static int emoji_u1f3c2 = R.drawable.emoji_u1f3c2;
	public final static int emoji_u1f3c3 = R.drawable.emoji_u1f3c3;
	public final static int emoji_u1f3c4 = R.drawable.emoji_u1f3c4;
	/**
	 * 1f3c5 has no field, so the list steps from 1f3c4 straight to 1f3c6. 1f3c6 through 1f3ca then
	 * gives 0xca − 0xc6 + 1 = 5 fields before the next break.
	 */
	public final static int emoji_u1f3c6 = R.drawable.emoji_u1f3c6;
	public final static int emoji_u1f3c7 = R.drawable.emoji_u1f3c7;
	public final static int emoji_u1f3c8 = R.drawable.emoji_u1f3c8;
	public final static int emoji_u1f3c9 = R.drawable.emoji_u1f3c9;
	public final static int emoji_u1f3ca = R.drawable.emoji_u1f3ca;
	/**
	 * 1f3e0 through 1f3f0 is seventeen consecutive suffixes (0xf0 − 0xe0 + 1 = 17) and closes the
	 * 1f3 group. The next entry starts 1f4, which sorts after every 1f3 entry because '4' follows
	 * '3' at the fourth character.
	 */
	public final static int emoji_u1f3e0 = R.drawable.emoji_u1f3e0;
	public final static int emoji_u1f3e1 = R.drawable.emoji_u1f3e1;
	public final static int emoji_u1f3e2 = R.drawable.emoji_u1f3e2;
	public final static int emoji_u1f3e3 = R.drawable.emoji_u1f3e3;
	public final static int emoji_u1f3e4 = R.drawable.emoji_u1f3e4;
	public final static int emoji_u1f3e5 = R.drawable.emoji_u1f3e5;
	public final static int emoji_u1f3e6 = R.drawable.emoji_u1f3e6;
	public final static int emoji_u1f3e7 = R.drawable.emoji_u1f3e7;
	public final static int emoji_u1f3e8 = R.drawable.emoji_u1f3e8;
	public final static int emoji_u1f3e9 = R.drawable.emoji_u1f3e9;
	public final static int emoji_u1f3ea = R.drawable.emoji_u1f3ea;
	public final static int emoji_u1f3eb = R.drawable.emoji_u1f3eb;
	public final static int emoji_u1f3ec = R.drawable.emoji_u1f3ec;
	public final static int emoji_u1f3ed = R.drawable.emoji_u1f3ed;
	public final static int emoji_u1f3ee = R.drawable.emoji_u1f3ee;
	public final static int emoji_u1f3ef = R.drawable.emoji_u1f3ef;
	public final static int emoji_u1f3f0 = R.drawable.emoji_u1f3f0;
	/**
	 * The 1f4 group has 250 fields and runs to emoji_u1f4fc. In the span 1f400 to 1f4fc, only
	 * three suffixes have no field: 1f43f, 1f441 and 1f4f8. Check: 0x4fc − 0x400 + 1 = 253
	 * possible suffixes, minus 3, gives 250. The first stretch, 1f400 to 1f43e, is 0x3e + 1 = 63
	 * fields.
	 */
	public final static int emoji_u1f400 = R.drawable.emoji_u1f400;
	public final static int emoji_u1f401 = R.drawable.emoji_u1f401;
	public final static int emoji_u1f402 = R.drawable.emoji_u1f402;
	public final static int emoji_u1f403 = R.drawable.emoji_u1f403;
	public final static int emoji_u1f404 = R.drawable.emoji_u1f404;
	public final static int emoji_u1f405 = R.drawable.emoji_u1f405;
	public final static int emoji_u1f406 = R.drawable.emoji_u1f406;
	public final static int emoji_u1f407 = R.drawable.emoji_u1f407;
	public final static int emoji_u1f408 = R.drawable.emoji_u1f408;
	public final static int emoji_u1f409 = R.drawable.emoji_u1f409;
	public final static int emoji_u1f40a = R.drawable.emoji_u1f40a;
	public final static int emoji_u1f40b = R.drawable.emoji_u1f40b;
	public final static int emoji_u1f40c = R.drawable.emoji_u1f40c;
	public final static int emoji_u1f40d = R.drawable.emoji_u1f40d;
	public final static int emoji_u1f40e = R.drawable.emoji_u1f40e;
	public final static int emoji_u1f40f = R.drawable.emoji_u1f40f;
	public final static int emoji_u1f410 = R.drawable.emoji_u1f410;
	public final static int emoji_u1f411 = R.drawable.emoji_u1f411;
	public final static int emoji_u1f412 = R.drawable.emoji_u1f412;
	public final static int emoji_u1f413 = R.drawable.emoji_u1f413;
	public final static int emoji_u1f414 = R.drawable.emoji_u1f414;
	public final static int emoji_u1f415 = R.drawable.emoji_u1f415;
	public final static int emoji_u1f416 = R.drawable.emoji_u1f416;
	public final static int emoji_u1f417 = R.drawable.emoji_u1f417;
	public final static int emoji_u1f418 = R.drawable.emoji_u1f418;
	public final static int emoji_u1f419 = R.drawable.emoji_u1f419;
	public final static int emoji_u1f41a = R.drawable.emoji_u1f41a;
	public final static int emoji_u1f41b = R.drawable.emoji_u1f41b;
	public final static int emoji_u1f41c = R.drawable.emoji_u1f41c;
	public final static int emoji_u1f41d = R.drawable.emoji_u1f41d;
	public final static int emoji_u1f41e = R.drawable.emoji_u1f41e;
	public final static int emoji_u1f41f = R.drawable.emoji_u1f41f;
	public final static int emoji_u1f420 = R.drawable.emoji_u1f420;
	public final static int emoji_u1f421 = R.drawable.emoji_u1f421;
	public final static int emoji_u1f422 = R.drawable.emoji_u1f422;
	public final static int emoji_u1f423 = R.drawable.emoji_u1f423;
	public final static int emoji_u1f424 = R.drawable.emoji_u1f424;
	public final static int emoji_u1f425 = R.drawable.emoji_u1f425;
	public final static int emoji_u1f426 = R.drawable.emoji_u1f426;
	public final static int emoji_u1f427 = R.drawable.emoji_u1f427;
	public final static int emoji_u1f428 = R.drawable.emoji_u1f428;
	public final static int emoji_u1f429 = R.drawable.emoji_u1f429;
	public final static int emoji_u1f42a = R.drawable.emoji_u1f42a;
	public final static int emoji_u1f42b = R.drawable.emoji_u1f42b;
	public final static int emoji_u1f42c = R.drawable.emoji_u1f42c;
	public final static int emoji_u1f42d = R.drawable.emoji_u1f42d;
	public final static int emoji_u1f42e = R.drawable.emoji_u1f42e;
	public final static int emoji_u1f42f = R.drawable.emoji_u1f42f;
	public final static int emoji_u1f430 = R.drawable.emoji_u1f430;
	public final static int emoji_u1f431 = R.drawable.emoji_u1f431;
	public final static int emoji_u1f432 = R.drawable.emoji_u1f432;
	public final static int emoji_u1f433 = R.drawable.emoji_u1f433;
	public final static int emoji_u1f434 = R.drawable.emoji_u1f434;
	public final static int emoji_u1f435 = R.drawable.emoji_u1f435;
	public final static int emoji_u1f436 = R.drawable.emoji_u1f436;
	public final static int emoji_u1f437 = R.drawable.emoji_u1f437;
	public final static int emoji_u1f438 = R.drawable.emoji_u1f438;
	public final static int emoji_u1f439 = R.drawable.emoji_u1f439;
	public final static int emoji_u1f43a = R.drawable.emoji_u1f43a;
	public final static int emoji_u1f43b = R.drawable.emoji_u1f43b;
	public final static int emoji_u1f43c = R.drawable.emoji_u1f43c;
	public final static int emoji_u1f43d = R.drawable.emoji_u1f43d;
	public final static int emoji_u1f43e = R.drawable.emoji_u1f43e;
	/**
	 * emoji_u1f440 stands alone between two breaks: the field before it is 1f43e and the one after
	 * it is 1f442. This class has no fields named emoji_u1f43f or emoji_u1f441.
	 */
	public final static int emoji_u1f440 = R.drawable.emoji_u1f440;
	/**
	 * Every suffix from 1f442 to 1f4f7 has a field: 0x4f7 − 0x442 + 1 = 182. No other unbroken run
	 * in the class is as long; the next longest, 1f600 to 1f640, has 65. The run crosses many
	 * prefix boundaries, such as 1f44f to 1f450 and 1f4bf to 1f4c0, and text order still matches
	 * numeric order throughout because every suffix has five characters.
	 */
	public final static int emoji_u1f442 = R.drawable.emoji_u1f442;
	public final static int emoji_u1f443 = R.drawable.emoji_u1f443;
	public final static int emoji_u1f444 = R.drawable.emoji_u1f444;
	public final static int emoji_u1f445 = R.drawable.emoji_u1f445;
	public final static int emoji_u1f446 = R.drawable.emoji_u1f446;
	public final static int emoji_u1f447 = R.drawable.emoji_u1f447;
	public final static int emoji_u1f448 = R.drawable.emoji_u1f448;
	public final static int emoji_u1f449 = R.drawable.emoji_u1f449;
	public final static int emoji_u1f44a = R.drawable.emoji_u1f44a;
	public final static int emoji_u1f44b = R.drawable.emoji_u1f44b;
	public final static int emoji_u1f44c = R.drawable.emoji_u1f44c;
	public final static int emoji_u1f44d = R.drawable.emoji_u1f44d;
	public final static int emoji_u1f44e = R.drawable.emoji_u1f44e;
	public final static int emoji_u1f44f = R.drawable.emoji_u1f44f;
	public final static int emoji_u1f450 = R.drawable.emoji_u1f450;
	public final static int emoji_u1f451 = R.drawable.emoji_u1f451;
	public final static int emoji_u1f452 = R.drawable.emoji_u1f452;
	public final static int emoji_u1f453 = R.drawable.emoji_u1f453;
	public final static int emoji_u1f454 = R.drawable.emoji_u1f454;
	public final static int emoji_u1f455 = R.drawable.emoji_u1f455;
	public final static int emoji_u1f456 = R.drawable.emoji_u1f456;
	public final static int emoji_u1f457 = R.drawable.emoji_u1f457;
	public final static int emoji_u1f458 = R.drawable.emoji_u1f458;
	public final static int emoji_u1f459 = R.drawable.emoji_u1f459;
	public final static int emoji_u1f45a = R.drawable.emoji_u1f45a;
	public final static int emoji_u1f45b = R.drawable.emoji_u1f45b;
	public final static int emoji_u1f45c = R.drawable.emoji_u1f45c;
	public final static int emoji_u1f45d = R.drawable.emoji_u1f45d;
	public final static int emoji_u1f45e = R.drawable.emoji_u1f45e;
	public final static int emoji_u1f45f = R.drawable.emoji_u1f45f;
	public final static int emoji_u1f460 = R.drawable.emoji_u1f460;
	public final static int emoji_u1f461 = R.drawable.emoji_u1f461;
	public final static int emoji_u1f462 = R.drawable.emoji_u1f462;
	public final static int emoji_u1f463 = R.drawable.emoji_u1f463;
	public final static int emoji_u1f464 = R.drawable.emoji_u1f464;
	public final static int emoji_u1f465 = R.drawable.emoji_u1f465;
	public final static int emoji_u1f466 = R.drawable.emoji_u1f466;
	public final static int emoji_u1f467 = R.drawable.emoji_u1f467;
	public final static int emoji_u1f468 = R.drawable.emoji_u1f468;
	public final static int emoji_u1f469 = R.drawable.emoji_u1f469;
	public final static int emoji_u1f46a = R.drawable.emoji_u1f46a;
	public final static int emoji_u1f46b = R.drawable.emoji_u1f46b;
	public final static int emoji_u1f46c = R.drawable.emoji_u1f46c;
	public final static int emoji_u1f46d = R.drawable.emoji_u1f46d;
	public final static int emoji_u1f46e = R.drawable.emoji_u1f46e;
	public final static int emoji_u1f46f = R.drawable.emoji_u1f46f;
	public final static int emoji_u1f470 = R.drawable.emoji_u1f470;
	public final static int emoji_u1f471 = R.drawable.emoji_u1f471;
	public final static int emoji_u1f472 = R.drawable.emoji_u1f472;
	public final static int emoji_u1f473 = R.drawable.emoji_u1f473;
	public final static int emoji_u1f474 = R.drawable.emoji_u1f474;
	public final static int emoji_u1f475 = R.drawable.emoji_u1f475;
	public final static int emoji_u1f476 = R.drawable.emoji_u1f476;
	public final static int emoji_u1f477 = R.drawable.emoji_u1f477;
	public final static int emoji_u1f478 = R.drawable.emoji_u1f478;
	public final static int emoji_u1f479 = R.drawable.emoji_u1f479;
	public final static int emoji_u1f47a = R.drawable.emoji_u1f47a;
	public final static int emoji_u1f47b = R.drawable.emoji_u1f47b;
	public final static int emoji_u1f47c = R.drawable.emoji_u1f47c;
	public final static int emoji_u1f47d = R.drawable.emoji_u1f47d;
	public final static int emoji_u1f47e = R.drawable.emoji_u1f47e;
	public final static int emoji_u1f47f = R.drawable.emoji_u1f47f;
	public final static int emoji_u1f480 = R.drawable.emoji_u1f480;
	public final static int emoji_u1f481 = R.drawable.emoji_u1f481;
	public final static int emoji_u1f482 = R.drawable.emoji_u1f482;
	public final static int emoji_u1f483 = R.drawable.emoji_u1f483;
	public final static int emoji_u1f484 = R.drawable.emoji_u1f484;
	public final static int emoji_u1f485 = R.drawable.emoji_u1f485;
	public final static int emoji_u1f486 = R.drawable.emoji_u1f486;
	public final static int emoji_u1f487 = R.drawable.emoji_u1f487;
	public final static int emoji_u1f488 = R.drawable.emoji_u1f488;
	public final static int emoji_u1f489 = R.drawable.emoji_u1f489;
	public final static int emoji_u1f48a = R.drawable.emoji_u1f48a;
	public final static int emoji_u1f48b = R.drawable.emoji_u1f48b;
	public final static int emoji_u1f48c = R.drawable.emoji_u1f48c;
	public final static int emoji_u1f48d = R.drawable.emoji_u1f48d;
	public final static int emoji_u1f48e = R.drawable.emoji_u1f48e;
	public final static int emoji_u1f48f = R.drawable.emoji_u1f48f;
	public final static int emoji_u1f490 = R.drawable.emoji_u1f490;
	public final static int emoji_u1f491 = R.drawable.emoji_u1f491;
	public final static int emoji_u1f492 = R.drawable.emoji_u1f492;
	public final static int emoji_u1f493 = R.drawable.emoji_u1f493;
	public final static int emoji_u1f494 = R.drawable.emoji_u1f494;
	public final static int emoji_u1f495 = R.drawable.emoji_u1f495;
	public final static int emoji_u1f496 = R.drawable.emoji_u1f496;
	public final static int emoji_u1f497 = R.drawable.emoji_u1f497;
	public final static int emoji_u1f498 = R.drawable.emoji_u1f498;
	public final static int emoji_u1f499 = R.drawable.emoji_u1f499;
	public final static int emoji_u1f49a = R.drawable.emoji_u1f49a;
	public final static int emoji_u1f49b = R.drawable.emoji_u1f49b;
	public final static int emoji_u1f49c = R.drawable.emoji_u1f49c;
	public final static int emoji_u1f49d = R.drawable.emoji_u1f49d;
	public final static int emoji_u1f49e = R.drawable.emoji_u1f49e;
	public final static int emoji_u1f49f = R.drawable.emoji_u1f49f;
	public final static int emoji_u1f4a0 = R.drawable.emoji_u1f4a0;
	public final static int emoji_u1f4a1 = R.drawable.emoji_u1f4a1;
	public final static int emoji_u1f4a2 = R.drawable.emoji_u1f4a2;
	public final static int emoji_u1f4a3 = R.drawable.emoji_u1f4a3;
	public final static int emoji_u1f4a4 = R.drawable.emoji_u1f4a4;
	public final static int emoji_u1f4a5 = R.drawable.emoji_u1f4a5;
	public final static int emoji_u1f4a6 = R.drawable.emoji_u1f4a6;
	public final static int emoji_u1f4a7 = R.drawable.emoji_u1f4a7;
	public final static int emoji_u1f4a8 = R.drawable.emoji_u1f4a8;
	public final static int emoji_u1f4a9 = R.drawable.emoji_u1f4a9;
	public final static int emoji_u1f4aa = R.drawable.emoji_u1f4aa;
	public final static int emoji_u1f4ab = R.drawable.emoji_u1f4ab;
	public final static int emoji_u1f4ac = R.drawable.emoji_u1f4ac;
	public final static int emoji_u1f4ad = R.drawable.emoji_u1f4ad;
	public final static int emoji_u1f4ae = R.drawable.emoji_u1f4ae;
	public final static int emoji_u1f4af = R.drawable.emoji_u1f4af;
	public final static int emoji_u1f4b0 = R.drawable.emoji_u1f4b0;
	public final static int emoji_u1f4b1 = R.drawable.emoji_u1f4b1;
	public final static int emoji_u1f4b2 = R.drawable.emoji_u1f4b2;
	public final static int emoji_u1f4b3 = R.drawable.emoji_u1f4b3;
	public final static int emoji_u1f4b4 = R.drawable.emoji_u1f4b4;
	public final static int emoji_u1f4b5 = R.drawable.emoji_u1f4b5;
	public final static int emoji_u1f4b6 = R.drawable.emoji_u1f4b6;
	public final static int emoji_u1f4b7 = R.drawable.emoji_u1f4b7;
	public final static int emoji_u1f4b8 = R.drawable.emoji_u1f4b8;
	public final static int emoji_u1f4b9 = R.drawable.emoji_u1f4b9;
	public final static int emoji_u1f4ba = R.drawable.emoji_u1f4ba;
	public final static int emoji_u1f4bb = R.drawable.emoji_u1f4bb;
	public final static int emoji_u1f4bc = R.drawable.emoji_u1f4bc;
	public final static int emoji_u1f4bd = R.drawable.emoji_u1f4bd;
	public final static int emoji_u1f4be = R.drawable.emoji_u1f4be;
	public final static int emoji_u1f4bf = R.drawable.emoji_u1f4bf;
	public final static int emoji_u1f4c0 = R.drawable.emoji_u1f4c0;
	public final static int emoji_u1f4c1 = R.drawable.emoji_u1f4c1;
	public final static int emoji_u1f4c2 = R.drawable.emoji_u1f4c2;
	public final static int emoji_u1f4c3 = R.drawable.emoji_u1f4c3;
	public final static int emoji_u1f4c4 = R.drawable.emoji_u1f4c4;
	public final static int emoji_u1f4c5 = R.drawable.emoji_u1f4c5;
	public final static int emoji_u1f4c6 = R.drawable.emoji_u1f4c6;
	public final static int emoji_u1f4c7 = R.drawable.emoji_u1f4c7;
	public final static int emoji_u1f4c8 = R.drawable.emoji_u1f4c8;
	public final static int emoji_u1f4c9 = R.drawable.emoji_u1f4c9;
	public final static int emoji_u1f4ca = R.drawable.emoji_u1f4ca;
	public final static int emoji_u1f4cb = R.drawable.emoji_u1f4cb;
	public final static int emoji_u1f4cc = R.drawable.emoji_u1f4cc;
	public final static int emoji_u1f4cd = R.drawable.emoji_u1f4cd;
	public final static int emoji_u1f4ce = R.drawable.emoji_u1f4ce;
	public final static int emoji_u1f4cf = R.drawable.emoji_u1f4cf;
	public final static int emoji_u1f4d0 = R.drawable.emoji_u1f4d0;
	public final static int emoji_u1f4d1 = R.drawable.emoji_u1f4d1;
	public final static int emoji_u1f4d2 = R.drawable.emoji_u1f4d2;
	public final static int emoji_u1f4d3 = R.drawable.emoji_u1f4d3;
	public final static int emoji_u1f4d4 = R.drawable.emoji_u1f4d4;
	public final static int emoji_u1f4d5 = R.drawable.emoji_u1f4d5;
	public final static int emoji_u1f4d6 = R.drawable.emoji_u1f4d6;
	public final static int emoji_u1f4d7 = R.drawable.emoji_u1f4d7;
	public final static int emoji_u1f4d8 = R.drawable.emoji_u1f4d8;
	public final static int emoji_u1f4d9 = R.drawable.emoji_u1f4d9;
	public final static int emoji_u1f4da = R.drawable.emoji_u1f4da;
	public final static int emoji_u1f4db = R.drawable.emoji_u1f4db;
	public final static int emoji_u1f4dc = R.drawable.emoji_u1f4dc;
	public final static int emoji_u1f4dd = R.drawable.emoji_u1f4dd;
	public final static int emoji_u1f4de = R.drawable.emoji_u1f4de;
	public final static int emoji_u1f4df = R.drawable.emoji_u1f4df;
	public final static int emoji_u1f4e0 = R.drawable.emoji_u1f4e0;
	public final static int emoji_u1f4e1 = R.drawable.emoji_u1f4e1;
	public final static int emoji_u1f4e2 = R.drawable.emoji_u1f4e2;
	public final static int emoji_u1f4e3 = R.drawable.emoji_u1f4e3;
	public final static int emoji_u1f4e4 = R.drawable.emoji_u1f4e4;
	public final static int emoji_u1f4e5 = R.drawable.emoji_u1f4e5;
	public final static int emoji_u1f4e6 = R.drawable.emoji_u1f4e6;
	public final static int emoji_u1f4e7 = R.drawable.emoji_u1f4e7;
	public final static int emoji_u1f4e8 = R.drawable.emoji_u1f4e8;
	public final static int emoji_u1f4e9 = R.drawable.emoji_u1f4e9;
	public final static int emoji_u1f4ea = R.drawable.emoji_u1f4ea;
	public final static int emoji_u1f4eb = R.drawable.emoji_u1f4eb;
	public final static int emoji_u1f4ec = R.drawable.emoji_u1f4ec;
	public final static int emoji_u1f4ed = R.drawable.emoji_u1f4ed;
	public final static int emoji_u1f4ee = R.drawable.emoji_u1f4ee;
	public final static int emoji_u1f4ef = R.drawable.emoji_u1f4ef;
	public final static int emoji_u1f4f0 = R.drawable.emoji_u1f4f0;
	public final static int emoji_u1f4f1 = R.drawable.emoji_u1f4f1;
	public final static int emoji_u1f4f2 = R.drawable.emoji_u1f4f2;
	public final static int emoji_u1f4f3 = R.drawable.emoji_u1f4f3;
	public final static int emoji_u1f4f4 = R.drawable.emoji_u1f4f4;
	public final static int emoji_u1f4f5 = R.drawable.emoji_u1f4f5;
	public final static int emoji_u1f4f6 = R.drawable.emoji_u1f4f6;
	public final static int emoji_u1f4f7 = R.drawable.emoji_u1f4f7;
	/**
	 * 1f4f8 has no field, so the list steps from 1f4f7 to 1f4f9 and ends the 1f4 group at 1f4fc
	 * after 4 more fields (0xfc − 0xf9 + 1).
	 */
	public final static int emoji_u1f4f9 = R.drawable.emoji_u1f4f9;
	public final static int emoji_u1f4fa = R.drawable.emoji_u1f4fa;
	public final static int emoji_u1f4fb = R.drawable.emoji_u1f4fb;
	public final static int emoji_u1f4fc = R.drawable.emoji_u1f4fc;
	/**
	 * The 1f5 group has 91 fields in three runs: 1f500 to 1f53d (0x3d + 1 = 62), 1f550 to 1f567
	 * (24) and 1f5fb to 1f5ff (5). The total is 62 + 24 + 5 = 91. The first run passes 1f509 to
	 * 1f50a, where '9' to 'a' is the next step in character order, just as in numeric order.
	 */
	public final static int emoji_u1f500 = R.drawable.emoji_u1f500;
	public final static int emoji_u1f501 = R.drawable.emoji_u1f501;
	public final static int emoji_u1f502 = R.drawable.emoji_u1f502;
	public final static int emoji_u1f503 = R.drawable.emoji_u1f503;
	public final static int emoji_u1f504 = R.drawable.emoji_u1f504;
	public final static int emoji_u1f505 = R.drawable.emoji_u1f505;
	public final static int emoji_u1f506 = R.drawable.emoji_u1f506;
	public final static int emoji_u1f507 = R.drawable.emoji_u1f507;
	public final static int emoji_u1f508 = R.drawable.emoji_u1f508;
	public final static int emoji_u1f509 = R.drawable.emoji_u1f509;
	public final static int emoji_u1f50a = R.drawable.emoji_u1f50a;
	public final static int emoji_u1f50b = R.drawable.emoji_u1f50b;
	public final static int emoji_u1f50c = R.drawable.emoji_u1f50c;
	public final static int emoji_u1f50d = R.drawable.emoji_u1f50d;
	public final static int emoji_u1f50e = R.drawable.emoji_u1f50e;
	public final static int emoji_u1f50f = R.drawable.emoji_u1f50f;
	public final static int emoji_u1f510 = R.drawable.emoji_u1f510;
	public final static int emoji_u1f511 = R.drawable.emoji_u1f511;
	public final static int emoji_u1f512 = R.drawable.emoji_u1f512;
	public final static int emoji_u1f513 = R.drawable.emoji_u1f513;
	public final static int emoji_u1f514 = R.drawable.emoji_u1f514;
	public final static int emoji_u1f515 = R.drawable.emoji_u1f515;
	public final static int emoji_u1f516 = R.drawable.emoji_u1f516;
	public final static int emoji_u1f517 = R.drawable.emoji_u1f517;
	public final static int emoji_u1f518 = R.drawable.emoji_u1f518;
	public final static int emoji_u1f519 = R.drawable.emoji_u1f519;
	public final static int emoji_u1f51a = R.drawable.emoji_u1f51a;
	public final static int emoji_u1f51b = R.drawable.emoji_u1f51b;
	public final static int emoji_u1f51c = R.drawable.emoji_u1f51c;
	public final static int emoji_u1f51d = R.drawable.emoji_u1f51d;
	public final static int emoji_u1f51e = R.drawable.emoji_u1f51e;
	public final static int emoji_u1f51f = R.drawable.emoji_u1f51f;
	public final static int emoji_u1f520 = R.drawable.emoji_u1f520;
	public final static int emoji_u1f521 = R.drawable.emoji_u1f521;
	public final static int emoji_u1f522 = R.drawable.emoji_u1f522;
	public final static int emoji_u1f523 = R.drawable.emoji_u1f523;
	public final static int emoji_u1f524 = R.drawable.emoji_u1f524;
	public final static int emoji_u1f525 = R.drawable.emoji_u1f525;
	public final static int emoji_u1f526 = R.drawable.emoji_u1f526;
	public final static int emoji_u1f527 = R.drawable.emoji_u1f527;
	public final static int emoji_u1f528 = R.drawable.emoji_u1f528;
	public final static int emoji_u1f529 = R.drawable.emoji_u1f529;
	public final static int emoji_u1f52a = R.drawable.emoji_u1f52a;
	public final static int emoji_u1f52b = R.drawable.emoji_u1f52b;
	public final static int emoji_u1f52c = R.drawable.emoji_u1f52c;
	public final static int emoji_u1f52d = R.drawable.emoji_u1f52d;
	public final static int emoji_u1f52e = R.drawable.emoji_u1f52e;
	public final static int emoji_u1f52f = R.drawable.emoji_u1f52f;
	public final static int emoji_u1f530 = R.drawable.emoji_u1f530;
	public final static int emoji_u1f531 = R.drawable.emoji_u1f531;
	public final static int emoji_u1f532 = R.drawable.emoji_u1f532;
	public final static int emoji_u1f533 = R.drawable.emoji_u1f533;
	public final static int emoji_u1f534 = R.drawable.emoji_u1f534;
	public final static int emoji_u1f535 = R.drawable.emoji_u1f535;
	public final static int emoji_u1f536 = R.drawable.emoji_u1f536;
	public final static int emoji_u1f537 = R.drawable.emoji_u1f537;
	public final static int emoji_u1f538 = R.drawable.emoji_u1f538;
	public final static int emoji_u1f539 = R.drawable.emoji_u1f539;
	public final static int emoji_u1f53a = R.drawable.emoji_u1f53a;
	public final static int emoji_u1f53b = R.drawable.emoji_u1f53b;
	public final static int emoji_u1f53c = R.drawable.emoji_u1f53c;
	public final static int emoji_u1f53d = R.drawable.emoji_u1f53d;
	/**
	 * No field covers 1f53e through 1f54f. The list continues with 1f550 to 1f567, which is 0x67 −
	 * 0x50 + 1 = 24 consecutive suffixes, and then skips to 1f5fb.
	 */
	public final static int emoji_u1f550 = R.drawable.emoji_u1f550;
	public final static int emoji_u1f551 = R.drawable.emoji_u1f551;
	public final static int emoji_u1f552 = R.drawable.emoji_u1f552;
	public final static int emoji_u1f553 = R.drawable.emoji_u1f553;
	public final static int emoji_u1f554 = R.drawable.emoji_u1f554;
	public final static int emoji_u1f555 = R.drawable.emoji_u1f555;
	public final static int emoji_u1f556 = R.drawable.emoji_u1f556;
	public final static int emoji_u1f557 = R.drawable.emoji_u1f557;
	public final static int emoji_u1f558 = R.drawable.emoji_u1f558;
	public final static int emoji_u1f559 = R.drawable.emoji_u1f559;
	public final static int emoji_u1f55a = R.drawable.emoji_u1f55a;
	public final static int emoji_u1f55b = R.drawable.emoji_u1f55b;
	public final static int emoji_u1f55c = R.drawable.emoji_u1f55c;
	public final static int emoji_u1f55d = R.drawable.emoji_u1f55d;
	public final static int emoji_u1f55e = R.drawable.emoji_u1f55e;
	public final static int emoji_u1f55f = R.drawable.emoji_u1f55f;
	public final static int emoji_u1f560 = R.drawable.emoji_u1f560;
	public final static int emoji_u1f561 = R.drawable.emoji_u1f561;
	public final static int emoji_u1f562 = R.drawable.emoji_u1f562;
	public final static int emoji_u1f563 = R.drawable.emoji_u1f563;
	public final static int emoji_u1f564 = R.drawable.emoji_u1f564;
	public final static int emoji_u1f565 = R.drawable.emoji_u1f565;
	public final static int emoji_u1f566 = R.drawable.emoji_u1f566;
	public final static int emoji_u1f567 = R.drawable.emoji_u1f567;
	/**
	 * The five suffixes 1f5fb to 1f5ff end the 1f5 group. 1f5ff is the largest five-character
	 * suffix starting 1f5, so any new 1f5 entry must go above this point.
	 */
	public final static int emoji_u1f5fb = R.drawable.emoji_u1f5fb;
	public final static int emoji_u1f5fc = R.drawable.emoji_u1f5fc;
	public final static int emoji_u1f5fd = R.drawable.emoji_u1f5fd;
	public final static int emoji_u1f5fe = R.drawable.emoji_u1f5fe;
	public final static int emoji_u1f5ff = R.drawable.emoji_u1f5ff;
	/**
	 * 1f600 through 1f640 is unbroken: 0x40 + 1 = 65 fields. With the 11 fields from 1f645 to
	 * 1f64f and the 70 from 1f680 to 1f6c5, the 1f6 group totals 65 + 11 + 70 = 146.
	 */
	public final static int emoji_u1f600 = R.drawable.emoji_u1f600;
	public final static int emoji_u1f601 = R.drawable.emoji_u1f601;
	public final static int emoji_u1f602 = R.drawable.emoji_u1f602;
	public final static int emoji_u1f603 = R.drawable.emoji_u1f603;
	public final static int emoji_u1f604 = R.drawable.emoji_u1f604;
	public final static int emoji_u1f605 = R.drawable.emoji_u1f605;
	public final static int emoji_u1f606 = R.drawable.emoji_u1f606;
	public final static int emoji_u1f607 = R.drawable.emoji_u1f607;
	public final static int emoji_u1f608 = R.drawable.emoji_u1f608;
	public final static int emoji_u1f609 = R.drawable.emoji_u1f609;
	public final static int emoji_u1f60a = R.drawable.emoji_u1f60a;
	public final static int emoji_u1f60b = R.drawable.emoji_u1f60b;
	public final static int emoji_u1f60c = R.drawable.emoji_u1f60c;
	public final static int emoji_u1f60d = R.drawable.emoji_u1f60d;
	public final static int emoji_u1f60e = R.drawable.emoji_u1f60e;
	public final static int emoji_u1f60f = R.drawable.emoji_u1f60f;
	public final static int emoji_u1f610 = R.drawable.emoji_u1f610;
	public final static int emoji_u1f611 = R.drawable.emoji_u1f611;
	public final static int emoji_u1f612 = R.drawable.emoji_u1f612;
	public final static int emoji_u1f613 = R.drawable.emoji_u1f613;
	public final static int emoji_u1f614 = R.drawable.emoji_u1f614;
	public final static int emoji_u1f615 = R.drawable.emoji_u1f615;
	public final static int emoji_u1f616 = R.drawable.emoji_u1f616;
	public final static int emoji_u1f617 = R.drawable.emoji_u1f617;
	public final static int emoji_u1f618 = R.drawable.emoji_u1f618;
	public final static int emoji_u1f619 = R.drawable.emoji_u1f619;
	public final static int emoji_u1f61a = R.drawable.emoji_u1f61a;
	public final static int emoji_u1f61b = R.drawable.emoji_u1f61b;
	public final static int emoji_u1f61c = R.drawable.emoji_u1f61c;
	public final static int emoji_u1f61d = R.drawable.emoji_u1f61d;
	public final static int emoji_u1f61e = R.drawable.emoji_u1f61e;
	public final static int emoji_u1f61f = R.drawable.emoji_u1f61f;
	public final static int emoji_u1f620 = R.drawable.emoji_u1f620;
	public final static int emoji_u1f621 = R.drawable.emoji_u1f621;
	public final static int emoji_u1f622 = R.drawable.emoji_u1f622;
	public final static int emoji_u1f623 = R.drawable.emoji_u1f623;
	public final static int emoji_u1f624 = R.drawable.emoji_u1f624;
	public final static int emoji_u1f625 = R.drawable.emoji_u1f625;
	public final static int emoji_u1f626 = R.drawable.emoji_u1f626;
	public final static int emoji_u1f627 = R.drawable.emoji_u1f627;
	public final static int emoji_u1f628 = R.drawable.emoji_u1f628;
	public final static int emoji_u1f629 = R.drawable.emoji_u1f629;
	public final static int emoji_u1f62a = R.drawable.emoji_u1f62a;
	public final static int emoji_u1f62b = R.drawable.emoji_u1f62b;
	public final static int emoji_u1f62c = R.drawable.emoji_u1f62c;
	public final static int emoji_u1f62d = R.drawable.emoji_u1f62d;
	public final static int emoji_u1f62e = R.drawable.emoji_u1f62e;
	public final static int emoji_u1f62f = R.drawable.emoji_u1f62f;
	public final static int emoji_u1f630 = R.drawable.emoji_u1f630;
	public final static int emoji_u1f631 = R.drawable.emoji_u1f631;
	public final static int emoji_u1f632 = R.drawable.emoji_u1f632;
	public final static int emoji_u1f633 = R.drawable.emoji_u1f633;
	public final static int emoji_u1f634 = R.drawable.emoji_u1f634;
	public final static int emoji_u1f635 = R.drawable.emoji_u1f635;
	public final static int emoji_u1f636 = R.drawable.emoji_u1f636;
	public final static int emoji_u1f637 = R.drawable.emoji_u1f637;
	public final static int emoji_u1f638 = R.drawable.emoji_u1f638;
	public final static int emoji_u1f639 = R.drawable.emoji_u1f639;
	public final static int emoji_u1f63a = R.drawable.emoji_u1f63a;
	public final static int emoji_u1f63b = R.drawable.emoji_u1f63b;
	public final static int emoji_u1f63c = R.drawable.emoji_u1f63c;
	public final static int emoji_u1f63d = R.drawable.emoji_u1f63d;
	public final static int emoji_u1f63e = R.drawable.emoji_u1f63e;
	public final static int emoji_u1f63f = R.drawable.emoji_u1f63f;
	public final static int emoji_u1f640 = R.drawable.emoji_u1f640;
	/**
	 * 1f641 through 1f644 have no field. The run from 1f645 to 1f64f gives 0x4f − 0x45 + 1 = 11
	 * fields, and then nothing until 1f680.
	 */
	public final static int emoji_u1f645 = R.drawable.emoji_u1f645;
	public final static int emoji_u1f646 = R.drawable.emoji_u1f646;
	public final static int emoji_u1f647 = R.drawable.emoji_u1f647;
	public final static int emoji_u1f648 = R.drawable.emoji_u1f648;
	public final static int emoji_u1f649 = R.drawable.emoji_u1f649;
	public final static int emoji_u1f64a = R.drawable.emoji_u1f64a;
	public final static int emoji_u1f64b = R.drawable.emoji_u1f64b;
	public final static int emoji_u1f64c = R.drawable.emoji_u1f64c;
	public final static int emoji_u1f64d = R.drawable.emoji_u1f64d;
	public final static int emoji_u1f64e = R.drawable.emoji_u1f64e;
	public final static int emoji_u1f64f = R.drawable.emoji_u1f64f;
	/**
	 * 1f680 to 1f6c5 is unbroken: 0xc5 − 0x80 + 1 = 70 fields with no skipped suffix. emoji_u1f6c5
	 * is the last five-character suffix starting with '1'.
	 */
	public final static int emoji_u1f680 = R.drawable.emoji_u1f680;
	public final static int emoji_u1f681 = R.drawable.emoji_u1f681;
	public final static int emoji_u1f682 = R.drawable.emoji_u1f682;
	public final static int emoji_u1f683 = R.drawable.emoji_u1f683;
	public final static int emoji_u1f684 = R.drawable.emoji_u1f684;
	public final static int emoji_u1f685 = R.drawable.emoji_u1f685;
	public final static int emoji_u1f686 = R.drawable.emoji_u1f686;
	public final static int emoji_u1f687 = R.drawable.emoji_u1f687;
	public final static int emoji_u1f688 = R.drawable.emoji_u1f688;
	public final static int emoji_u1f689 = R.drawable.emoji_u1f689;
	public final static int emoji_u1f68a = R.drawable.emoji_u1f68a;
	public final static int emoji_u1f68b = R.drawable.emoji_u1f68b;
	public final static int emoji_u1f68c = R.drawable.emoji_u1f68c;
	public final static int emoji_u1f68d = R.drawable.emoji_u1f68d;
	public final static int emoji_u1f68e = R.drawable.emoji_u1f68e;
	public final static int emoji_u1f68f = R.drawable.emoji_u1f68f;
	public final static int emoji_u1f690 = R.drawable.emoji_u1f690;
	public final static int emoji_u1f691 = R.drawable.emoji_u1f691;
	public final static int emoji_u1f692 = R.drawable.emoji_u1f692;
	public final static int emoji_u1f693 = R.drawable.emoji_u1f693;
	public final static int emoji_u1f694 = R.drawable.emoji_u1f694;
	public final static int emoji_u1f695 = R.drawable.emoji_u1f695;
	public final static int emoji_u1f696 = R.drawable.emoji_u1f696;
	public final static int emoji_u1f697 = R.drawable.emoji_u1f697;
	public final static int emoji_u1f698 = R.drawable.emoji_u1f698;
	public final static int emoji_u1f699 = R.drawable.emoji_u1f699;
	public final static int emoji_u1f69a = R.drawable.emoji_u1f69a;
	public final static int emoji_u1f69b = R.drawable.emoji_u1f69b;
	public final static int emoji_u1f69c = R.drawable.emoji_u1f69c;
	public final static int emoji_u1f69d = R.drawable.emoji_u1f69d;
	public final static int emoji_u1f69e = R.drawable.emoji_u1f69e;
	public final static int emoji_u1f69f = R.drawable.emoji_u1f69f;
	public final static int emoji_u1f6a0 = R.drawable.emoji_u1f6a0;
	public final static int emoji_u1f6a1 = R.drawable.emoji_u1f6a1;
	public final static int emoji_u1f6a2 = R.drawable.emoji_u1f6a2;
	public final static int emoji_u1f6a3 = R.drawable.emoji_u1f6a3;
	public final static int emoji_u1f6a4 = R.drawable.emoji_u1f6a4;
	public final static int emoji_u1f6a5 = R.drawable.emoji_u1f6a5;
	public final static int emoji_u1f6a6 = R.drawable.emoji_u1f6a6;
	public final static int emoji_u1f6a7 = R.drawable.emoji_u1f6a7;
	public final static int emoji_u1f6a8 = R.drawable.emoji_u1f6a8;
	public final static int emoji_u1f6a9 = R.drawable.emoji_u1f6a9;
	public final static int emoji_u1f6aa = R.drawable.emoji_u1f6aa;
	public final static int emoji_u1f6ab = R.drawable.emoji_u1f6ab;
	public final static int emoji_u1f6ac = R.drawable.emoji_u1f6ac;
	public final static int emoji_u1f6ad = R.drawable.emoji_u1f6ad;
	public final static int emoji_u1f6ae = R.drawable.emoji_u1f6ae;
	public final static int emoji_u1f6af = R.drawable.emoji_u1f6af;
	public final static int emoji_u1f6b0 = R.drawable.emoji_u1f6b0;
	public final static int emoji_u1f6b1 = R.drawable.emoji_u1f6b1;
	public final static int emoji_u1f6b2 = R.drawable.emoji_u1f6b2;
	public final static int emoji_u1f6b3 = R.drawable.emoji_u1f6b3;
	public final static int emoji_u1f6b4 = R.drawable.emoji_u1f6b4;
	public final static int emoji_u1f6b5 = R.drawable.emoji_u1f6b5;
	public final static int emoji_u1f6b6 = R.drawable.emoji_u1f6b6;
	public final static int emoji_u1f6b7 = R.drawable.emoji_u1f6b7;
	public final static int emoji_u1f6b8 = R.drawable.emoji_u1f6b8;
	public final static int emoji_u1f6b9 = R.drawable.emoji_u1f6b9;
	public final static int emoji_u1f6ba = R.drawable.emoji_u1f6ba;
	public final static int emoji_u1f6bb = R.drawable.emoji_u1f6bb;
	public final static int emoji_u1f6bc = R.drawable.emoji_u1f6bc;
	public final static int emoji_u1f6bd = R.drawable.emoji_u1f6bd;
	public final static int emoji_u1f6be = R.drawable.emoji_u1f6be;
	public final static int emoji_u1f6bf = R.drawable.emoji_u1f6bf;
	public final static int emoji_u1f6c0 = R.drawable.emoji_u1f6c0;
	public final static int emoji_u1f6c1 = R.drawable.emoji_u1f6c1;
	public final static int emoji_u1f6c2 = R.drawable.emoji_u1f6c2;
	public final static int emoji_u1f6c3 = R.drawable.emoji_u1f6c3;
	public final static int emoji_u1f6c4 = R.drawable.emoji_u1f6c4;
	public final static int emoji_u1f6c5 = R.drawable.emoji_u1f6c5;
	/**
	 * Suffixes switch here from five characters to four. Text order puts emoji_u2002 after
	 * emoji_u1f6c5 because '2' sorts after '1' at the first character, although 0x2002 = 8194 is
	 * far smaller than 0x1f6c5 = 128709. A numeric sort would move this whole four-character
	 * block, 2002 to 3299, to between 00ae and 1f004, so only a text comparison reproduces the
	 * order used here.
	 */
	public final static int emoji_u2002 = R.drawable.emoji_u2002;
	public final static int emoji_u2003 = R.drawable.emoji_u2003;
	public final static int emoji_u2005 = R.drawable.emoji_u2005;
	/**
	 * 203c comes before 2049 because, at the third character, '3' precedes '4'. 20e3 follows 2049
	 * because 'e' follows '4' at the same position. The suffixes in this stretch have gaps between
	 * them, so consecutive fields are not consecutive values.
	 */
	public final static int emoji_u203c = R.drawable.emoji_u203c;
	public final static int emoji_u2049 = R.drawable.emoji_u2049;
	public final static int emoji_u20e3 = R.drawable.emoji_u20e3;
	public final static int emoji_u2122 = R.drawable.emoji_u2122;
	public final static int emoji_u2139 = R.drawable.emoji_u2139;
	/**
	 * 2194 through 2199 is a run of 0x99 − 0x94 + 1 = 6 fields, followed by the pair 21a9 and
	 * 21aa. '9' sorts before 'a', so 2199 precedes 21a9 in both text and numeric order.
	 */
	public final static int emoji_u2194 = R.drawable.emoji_u2194;
	public final static int emoji_u2195 = R.drawable.emoji_u2195;
	public final static int emoji_u2196 = R.drawable.emoji_u2196;
	public final static int emoji_u2197 = R.drawable.emoji_u2197;
	public final static int emoji_u2198 = R.drawable.emoji_u2198;
	public final static int emoji_u2199 = R.drawable.emoji_u2199;
	public final static int emoji_u21a9 = R.drawable.emoji_u21a9;
	public final static int emoji_u21aa = R.drawable.emoji_u21aa;
	public final static int emoji_u231a = R.drawable.emoji_u231a;
	public final static int emoji_u231b = R.drawable.emoji_u231b;
	/**
	 * 23e9 to 23ec is four consecutive suffixes (0xec − 0xe9 + 1), followed by 23f0 and 23f3 only.
	 * The 2002 to 25fe stretch holds 33 fields in all before the 26 prefix begins.
	 */
	public final static int emoji_u23e9 = R.drawable.emoji_u23e9;
	public final static int emoji_u23ea = R.drawable.emoji_u23ea;
	public final static int emoji_u23eb = R.drawable.emoji_u23eb;
	public final static int emoji_u23ec = R.drawable.emoji_u23ec;
	public final static int emoji_u23f0 = R.drawable.emoji_u23f0;
	public final static int emoji_u23f3 = R.drawable.emoji_u23f3;
	public final static int emoji_u24c2 = R.drawable.emoji_u24c2;
	/**
	 * Eight fields share the prefix 25: 25aa, 25ab, 25b6 and 25c0, then the unbroken run 25fb to
	 * 25fe (0xfe − 0xfb + 1 = 4). 2 + 1 + 1 + 4 = 8.
	 */
	public final static int emoji_u25aa = R.drawable.emoji_u25aa;
	public final static int emoji_u25ab = R.drawable.emoji_u25ab;
	public final static int emoji_u25b6 = R.drawable.emoji_u25b6;
	public final static int emoji_u25c0 = R.drawable.emoji_u25c0;
	public final static int emoji_u25fb = R.drawable.emoji_u25fb;
	public final static int emoji_u25fc = R.drawable.emoji_u25fc;
	public final static int emoji_u25fd = R.drawable.emoji_u25fd;
	public final static int emoji_u25fe = R.drawable.emoji_u25fe;
	/**
	 * The prefix 26 holds 44 fields, from 2600 to 26fd, mostly isolated suffixes with gaps. Inside
	 * it, 260e sorts before 2611 because, at the third character, '0' precedes '1', regardless of
	 * the last character.
	 */
	public final static int emoji_u2600 = R.drawable.emoji_u2600;
	public final static int emoji_u2601 = R.drawable.emoji_u2601;
	public final static int emoji_u260e = R.drawable.emoji_u260e;
	public final static int emoji_u2611 = R.drawable.emoji_u2611;
	public final static int emoji_u2614 = R.drawable.emoji_u2614;
	public final static int emoji_u2615 = R.drawable.emoji_u2615;
	public final static int emoji_u261d = R.drawable.emoji_u261d;
	public final static int emoji_u263a = R.drawable.emoji_u263a;
	/**
	 * This is a run of twelve consecutive suffixes, 2648 to 2653 (0x53 − 0x48 + 1 = 12). The step
	 * from 264f to 2650 carries into the third character, and text order handles it the same way
	 * as numeric order because both suffixes have four characters.
	 */
	public final static int emoji_u2648 = R.drawable.emoji_u2648;
	public final static int emoji_u2649 = R.drawable.emoji_u2649;
	public final static int emoji_u264a = R.drawable.emoji_u264a;
	public final static int emoji_u264b = R.drawable.emoji_u264b;
	public final static int emoji_u264c = R.drawable.emoji_u264c;
	public final static int emoji_u264d = R.drawable.emoji_u264d;
	public final static int emoji_u264e = R.drawable.emoji_u264e;
	public final static int emoji_u264f = R.drawable.emoji_u264f;
	public final static int emoji_u2650 = R.drawable.emoji_u2650;
	public final static int emoji_u2651 = R.drawable.emoji_u2651;
	public final static int emoji_u2652 = R.drawable.emoji_u2652;
	public final static int emoji_u2653 = R.drawable.emoji_u2653;
	/**
	 * Between 2660 and 2668, five of the nine possible suffixes have a field: 2660, 2663, 2665,
	 * 2666 and 2668. 2661, 2662, 2664 and 2667 have none.
	 */
	public final static int emoji_u2660 = R.drawable.emoji_u2660;
	public final static int emoji_u2663 = R.drawable.emoji_u2663;
	public final static int emoji_u2665 = R.drawable.emoji_u2665;
	public final static int emoji_u2666 = R.drawable.emoji_u2666;
	public final static int emoji_u2668 = R.drawable.emoji_u2668;
	public final static int emoji_u267b = R.drawable.emoji_u267b;
	public final static int emoji_u267f = R.drawable.emoji_u267f;
	public final static int emoji_u2693 = R.drawable.emoji_u2693;
	public final static int emoji_u26a0 = R.drawable.emoji_u26a0;
	public final static int emoji_u26a1 = R.drawable.emoji_u26a1;
	public final static int emoji_u26aa = R.drawable.emoji_u26aa;
	public final static int emoji_u26ab = R.drawable.emoji_u26ab;
	public final static int emoji_u26bd = R.drawable.emoji_u26bd;
	public final static int emoji_u26be = R.drawable.emoji_u26be;
	public final static int emoji_u26c4 = R.drawable.emoji_u26c4;
	public final static int emoji_u26c5 = R.drawable.emoji_u26c5;
	public final static int emoji_u26ce = R.drawable.emoji_u26ce;
	public final static int emoji_u26d4 = R.drawable.emoji_u26d4;
	public final static int emoji_u26ea = R.drawable.emoji_u26ea;
	public final static int emoji_u26f2 = R.drawable.emoji_u26f2;
	public final static int emoji_u26f3 = R.drawable.emoji_u26f3;
	public final static int emoji_u26f5 = R.drawable.emoji_u26f5;
	public final static int emoji_u26fa = R.drawable.emoji_u26fa;
	public final static int emoji_u26fd = R.drawable.emoji_u26fd;
	/**
	 * The prefix 27 holds 30 fields, from 2702 to 27bf, including the short unbroken runs 2708 to
	 * 270c (5) and 2795 to 2797 (3). 270f precedes 2712 because, at the third character, '0' sorts
	 * before '1'.
	 */
	public final static int emoji_u2702 = R.drawable.emoji_u2702;
	public final static int emoji_u2705 = R.drawable.emoji_u2705;
	public final static int emoji_u2708 = R.drawable.emoji_u2708;
	public final static int emoji_u2709 = R.drawable.emoji_u2709;
	public final static int emoji_u270a = R.drawable.emoji_u270a;
	public final static int emoji_u270b = R.drawable.emoji_u270b;
	public final static int emoji_u270c = R.drawable.emoji_u270c;
	public final static int emoji_u270f = R.drawable.emoji_u270f;
	public final static int emoji_u2712 = R.drawable.emoji_u2712;
	public final static int emoji_u2714 = R.drawable.emoji_u2714;
	public final static int emoji_u2716 = R.drawable.emoji_u2716;
	public final static int emoji_u2728 = R.drawable.emoji_u2728;
	public final static int emoji_u2733 = R.drawable.emoji_u2733;
	public final static int emoji_u2734 = R.drawable.emoji_u2734;
	public final static int emoji_u2744 = R.drawable.emoji_u2744;
	public final static int emoji_u2747 = R.drawable.emoji_u2747;
	public final static int emoji_u274c = R.drawable.emoji_u274c;
	public final static int emoji_u274e = R.drawable.emoji_u274e;
	public final static int emoji_u2753 = R.drawable.emoji_u2753;
	public final static int emoji_u2754 = R.drawable.emoji_u2754;
	public final static int emoji_u2755 = R.drawable.emoji_u2755;
	public final static int emoji_u2757 = R.drawable.emoji_u2757;
	public final static int emoji_u2762 = R.drawable.emoji_u2762;
	public final static int emoji_u2764 = R.drawable.emoji_u2764;
	public final static int emoji_u2795 = R.drawable.emoji_u2795;
	public final static int emoji_u2796 = R.drawable.emoji_u2796;
	public final static int emoji_u2797 = R.drawable.emoji_u2797;
	public final static int emoji_u27a1 = R.drawable.emoji_u27a1;
	public final static int emoji_u27b0 = R.drawable.emoji_u27b0;
	public final static int emoji_u27bf = R.drawable.emoji_u27bf;
	/**
	 * The 29 and 2b suffixes follow 27bf. 2b05 sorts after 2935 because, at the second character,
	 * 'b' follows '9'. These nine fields end the block that starts at emoji_u2002, which has 33 +
	 * 44 + 30 + 9 = 116 fields.
	 */
	public final static int emoji_u2934 = R.drawable.emoji_u2934;
	public final static int emoji_u2935 = R.drawable.emoji_u2935;
	public final static int emoji_u2b05 = R.drawable.emoji_u2b05;
	public final static int emoji_u2b06 = R.drawable.emoji_u2b06;
	public final static int emoji_u2b07 = R.drawable.emoji_u2b07;
	public final static int emoji_u2b1b = R.drawable.emoji_u2b1b;
	public final static int emoji_u2b1c = R.drawable.emoji_u2b1c;
	public final static int emoji_u2b50 = R.drawable.emoji_u2b50;
	public final static int emoji_u2b55 = R.drawable.emoji_u2b55;
	/**
	 * Four fields share the prefix 3: 3030, 303d, 3297 and 3299. They sort after every suffix
	 * starting with '2', and before the fe suffixes below because '3' precedes 'f'.
	 */
	public final static int emoji_u3030 = R.drawable.emoji_u3030;
	public final static int emoji_u303d = R.drawable.emoji_u303d;
	public final static int emoji_u3297 = R.drawable.emoji_u3297;
	public final static int emoji_u3299 = R.drawable.emoji_u3299;
	/**
	 * Five-character suffixes return here, now starting with 'f'. They sort last in text order,
	 * and numeric order agrees in this case: 0xfe4e5 = 1041637 is larger than every other suffix
	 * value in the class. fe4e5 through fe4ee is an unbroken run of 0xee − 0xe5 + 1 = 10 fields.
	 */
	public final static int emoji_ufe4e5 = R.drawable.emoji_ufe4e5;
	public final static int emoji_ufe4e6 = R.drawable.emoji_ufe4e6;
	public final static int emoji_ufe4e7 = R.drawable.emoji_ufe4e7;
	public final static int emoji_ufe4e8 = R.drawable.emoji_ufe4e8;
	public final static int emoji_ufe4e9 = R.drawable.emoji_ufe4e9;
	public final static int emoji_ufe4ea = R.drawable.emoji_ufe4ea;
	public final static int emoji_ufe4eb = R.drawable.emoji_ufe4eb;
	public final static int emoji_ufe4ec = R.drawable.emoji_ufe4ec;
	public final static int emoji_ufe4ed = R.drawable.emoji_ufe4ed;
	public final static int emoji_ufe4ee = R.drawable.emoji_ufe4ee;
	/**
	 * After fe4ee the list jumps to fe82c. fe82d has no field, and fe82e to fe837 is unbroken
	 * (0x37 − 0x2e + 1 = 10), so 11 fields run from here to the end of the block. With the ten
	 * above, the fe group has 21 fields, and the whole emoji_u block totals 876.
	 */
	public final static int emoji_ufe82c = R.drawable.emoji_ufe82c;
	public final static int emoji_ufe82e = R.drawable.emoji_ufe82e;
	public final static int emoji_ufe82f = R.drawable.emoji_ufe82f;
	public final static int emoji_ufe830 = R.drawable.emoji_ufe830;
	public final static int emoji_ufe831 = R.drawable.emoji_ufe831;
	public final static int emoji_ufe832 = R.drawable.emoji_ufe832;
	public final static int emoji_ufe833 = R.drawable.emoji_ufe833;
	public final static int emoji_ufe834 = R.drawable.emoji_ufe834;
	public final static int emoji_ufe835 = R.drawable.emoji_ufe835;
	public final static int emoji_ufe836 = R.drawable.emoji_ufe836;
	public final static int emoji_ufe837 = R.drawable.emoji_ufe837;

	/**
	 * Here the emoji_u block ends, and the suffix ordering rule no longer applies. If the R fields
	 * are not constant variables, all 920 fields in the class are set in one static initializer,
	 * each by a three-byte getstatic and a three-byte putstatic. That is 920 × 6 + 1 (return) =
	 * 5521 bytes, well under the JVM limit of 65535 bytes of code per method, leaving room for
	 * about ten thousand more entries of this shape.
	 */
	public final static int ic_emoji_dark = R.drawable.ic_emoji_dark;
	public final static int ic_emoji_light = R.drawable.ic_emoji_light;
	/**
	 * The ic_emoji_ and ic_ime_ names each come as a dark and light pair, dark first because 'd'
	 * precedes 'l'. From ic_emoji_dark down to tab_btn_bg_pressed, the entries stay in
	 * alphabetical order of the full name: ic_, notification_, notify_, person_, sym_, tab_.
	 */
	public final static int ic_ime_dark = R.drawable.ic_ime_dark;
	public final static int ic_ime_light = R.drawable.ic_ime_light;
	public final static int ic_launcher = R.drawable.ic_launcher;
	public final static int ic_no_emoji_history_light = R.drawable.ic_no_emoji_history_light;
	/**
	 * Eleven notification_ fields, then notify_panel_notification_icon_bg. Alphabetical order
	 * still holds letter by letter here: notification_bg_low_pressed comes before
	 * notification_bg_normal because 'l' precedes 'n'. notification_ comes before notify_ because
	 * 'c' precedes 'y' at the seventh character.
	 */
	public final static int notification_action_background = R.drawable.notification_action_background;
	public final static int notification_bg = R.drawable.notification_bg;
	public final static int notification_bg_low = R.drawable.notification_bg_low;
	public final static int notification_bg_low_normal = R.drawable.notification_bg_low_normal;
	public final static int notification_bg_low_pressed = R.drawable.notification_bg_low_pressed;
	public final static int notification_bg_normal = R.drawable.notification_bg_normal;
	public final static int notification_bg_normal_pressed = R.drawable.notification_bg_normal_pressed;
	public final static int notification_icon_background = R.drawable.notification_icon_background;
	public final static int notification_template_icon_bg = R.drawable.notification_template_icon_bg;
	public final static int notification_template_icon_low_bg = R.drawable.notification_template_icon_low_bg;
	public final static int notification_tile_bg = R.drawable.notification_tile_bg;
	public final static int notify_panel_notification_icon_bg = R.drawable.notify_panel_notification_icon_bg;
	/**
	 * person_image_empty and sym_keyboard_delete_holo are single entries with no state or theme
	 * variants. Like every field here, each needs an R.drawable field of exactly the same name to
	 * compile.
	 */
	public final static int person_image_empty = R.drawable.person_image_empty;
	public final static int sym_keyboard_delete_holo = R.drawable.sym_keyboard_delete_holo;
	/**
	 * tab_btn_bg is followed by _normal and _pressed variants, the same base-plus-suffix naming as
	 * the notification_bg entries. Each of the three is a separate resource and a separate field,
	 * so removing one of these drawables from the resources causes a compile error only on its own
	 * line.
	 */
	public final static int tab_btn_bg = R.drawable.tab_btn_bg;
	public final static int tab_btn_bg_normal = R.drawable.tab_btn_bg_normal;
	public final static int tab_btn_bg_pressed = R.drawable.tab_btn_bg_pressed;
	/**
	 * background_tab breaks the alphabetical order kept above, because 'b' sorts before every
	 * earlier prefix in this group. From here on, entries are grouped by category rather than
	 * sorted, so a new name cannot be placed by text comparison alone.
	 */
	public final static int background_tab = R.drawable.background_tab;
	/**
	 * Six ic_emoji_*_light categories follow, each as three fields: the bare name, then _normal,
	 * then _activated, for 6 × 3 = 18 fields. The categories appear as recent, people, nature,
	 * objects, places, symbols, which is not alphabetical; nature, for example, would sort before
	 * people. A new category needs all three names here and a matching R.drawable field for each,
	 * or the line without one fails to compile.
	 */
	public final static int ic_emoji_recent_light = R.drawable.ic_emoji_recent_light;
	public final static int ic_emoji_recent_light_normal = R.drawable.ic_emoji_recent_light_normal;
	public final static int ic_emoji_recent_light_activated = R.drawable.ic_emoji_recent_light_activated;
	/**
	 * people keeps the bare, _normal, _activated pattern set by recent. Every category group puts
	 * the bare name first, even though _activated would sort before _normal alphabetically.
	 */
	public final static int ic_emoji_people_light = R.drawable.ic_emoji_people_light;
	public final static int ic_emoji_people_light_normal = R.drawable.ic_emoji_people_light_normal;
	public final static int ic_emoji_people_light_activated = R.drawable.ic_emoji_people_light_activated;
	public final static int ic_emoji_nature_light = R.drawable.ic_emoji_nature_light;
	public final static int ic_emoji_nature_light_normal = R.drawable.ic_emoji_nature_light_normal;
	public final static int ic_emoji_nature_light_activated = R.drawable.ic_emoji_nature_light_activated;
	/**
	 * objects comes fourth. Alphabetically it would follow nature and precede people, which again
	 * shows that position here reflects grouping, not sorting.
	 */
	public final static int ic_emoji_objects_light = R.drawable.ic_emoji_objects_light;
	public final static int ic_emoji_objects_light_normal = R.drawable.ic_emoji_objects_light_normal;
	public final static int ic_emoji_objects_light_activated = R.drawable.ic_emoji_objects_light_activated;
	public final static int ic_emoji_places_light = R.drawable.ic_emoji_places_light;
	public final static int ic_emoji_places_light_normal = R.drawable.ic_emoji_places_light_normal;
	public final static int ic_emoji_places_light_activated = R.drawable.ic_emoji_places_light_activated;
	/**
	 * symbols is the last category and these are the last fields of the class. The class holds 2 +
	 * 876 + 42 = 920 fields in total, the count used in the initializer size estimate at the start
	 * of this tail group.
	 */
	public final static int ic_emoji_symbols_light = R.drawable.ic_emoji_symbols_light;
	public final static int ic_emoji_symbols_light_normal = R.drawable.ic_emoji_symbols_light_normal;
	public final static int ic_emoji_symbols_light_activated = R.drawable.ic_emoji_symbols_light_activated;
}
