/**
 * Holds fixed map and placement tables for three levels and answers lookups by a one-based level
 * number, subtracting 1 before each array index so level 1 uses slot 0. Each level's map is a flat
 * run of {column,row,tile code} triples, read one value at a time through getLen and getTile.
 * Public tables beside it give bonus-box contents, four-value moving entries and enemy placements,
 * and small tables give each level's column count, background and music. getTile records which
 * level it read and getBonusBoxContent searches only that level, so tiles must be fetched before
 * box contents are asked for.
 */
public class LevelsData
{
  /**
   * Negative, so it can never clash with a placeable tile code; levels 1 and 3 open with a single
   * {0,0,T_DEF_GROUND} triple, while level 2 instead lists its bottom ground cells one by one as
   * T_GROUND.
   */
  public static final int T_DEF_GROUND=-1;

  /**
   * Tile codes are held in the third slot of each map triple and run without gaps from 0 to 27.
   * Some cells are listed twice, e.g. level 3 gives (42,8) first as T_HILL_1 and later as
   * T_GROUND, and getTile returns both as separate entries in table order.
   */
  public static final int
            T_EMPTY=0, T_HILL_1=1, T_HILL_2=2, T_HILL_3=3, T_HILL2_1=4, T_HILL2_2=5,
            T_TREEHEAD=6, T_TREE=7, T_CLOUD_1=8, T_CLOUD_2=9, T_COIN=10,
            T_GROUND=11, T_BRICK=12, T_BONUSBOX=13,
            T_PIPEHEAD_1=14, T_PIPEHEAD_2=15, T_PIPE_1=16, T_PIPE_2=17,
            T_BB_OUT=18,
            T_END_PIPEHEAD_1=19, T_END_PIPEHEAD_2=20, T_END_PIPE_1=21, T_END_PIPE_2=22,
            T_MOVING=23, T_ISLE_1=24, T_ISLE_2=25, T_ISLE_3=26, T_BOX=27;
  /**
   * Has the same value as T_COIN, so codes 0 through 10 (empty, hill, tree, cloud and coin pieces)
   * are the ones at or below it.
   */
  public static final int T_EMPTY_LAST=10;

/* ============   BONUS BOX VALUES   ==================== */
  public static final int BB_COIN=0, BB_PILL=1, BB_HEART=2;

/* ============   STANDING ENEMYS   ===================== */
  public static final int SE_PILL=0, SE_TURTLE=1, SE_FLOWER=2, SE_SNAKE=3;


  /**
   * Column count per level, at least one more than the largest column used in that level's map:
   * level 1 reaches column 103 and gets 104, level 3 reaches 104 and gets 105, and level 2 ends at
   * column 107 yet gets 115, leaving unused columns at its right edge.
   */
  private static final int[] levcols={104,115,105};

  /**
   * Per level, a pair of background image path and a "0" or "1" string; the second argument of
   * getBackg picks which of the two comes back, so 0 yields the path, 1 yields the string, and any
   * other value throws.
   */
  private static final String[][] backimgs={{"images/backg.png",    "0"},
                                           {"images/backg2.png",   "0"},
                                           {"images/backg3.png",   "1"}};
  /**
   * MIDI file path per level, returned by getTone.
   */
  private static final String[] backtones={"audio/tone1.mid",
                                           "audio/tone2.mid",
                                           "audio/tone3.mid"};
  /**
   * Per level, {column,row,content} triples using the BB_ codes; every coordinate here matches a
   * T_BONUSBOX triple in that level's map, e.g. (57,2) in level 1 holds BB_HEART.
   */
  public static final int[][][] bonusboxes={
    { // 1.level
    {7,4,BB_COIN}, {9,4,BB_PILL}, {11,4,BB_COIN},
    {37,4,BB_PILL},
    {52,2,BB_COIN}, {60,5,BB_COIN},
    {57,2,BB_HEART}
    },
    { // 2.level
    {3,4,BB_COIN}, {35,2,BB_PILL}
    },
    { // 3.level
    {5,4,BB_COIN}, {6,4,BB_COIN}, {17,4,BB_PILL}
    }
  };

  /**
   * Per level, entries of four values, read directly as a public field because no getter exists
   * here; levels 1 and 3 have empty lists, so a loop over them runs zero times.
   */
  public static final int[][][] movings={
    {
     //actually, 1. level doesnt have moving platform
    },
    { // 2.level
    {20,4, 48,0},
    {51,5, 40,0}
    },
    { //3. level
    }
  };

  /**
   * Per level, {column,row,SE_ type} triples for enemies, read directly as a public field; levels
   * 1 and 3 list seven enemies and level 2 lists six.
   */
  public static final int[][][] enemys={
    { //1. level
     {6, 7, SE_PILL}, {28, 7, SE_PILL}, {43, 7, SE_TURTLE},
     {24, 3, SE_FLOWER}, {41, 1, SE_PILL}, {59, 7, SE_PILL},
     {76, 7, SE_TURTLE}
    },
    { //2. level
     {15, 2, SE_TURTLE}, {34, 5, SE_PILL}, {45, 3, SE_FLOWER},
     {61, 3, SE_TURTLE}, {72, 5, SE_PILL}, {99, 5, SE_TURTLE}
    },
    { //3. level
     {9, 7, SE_PILL}, {14, 7, SE_SNAKE}, {27, 3, SE_TURTLE},
     {37, 7, SE_PILL}, {42, 3, SE_FLOWER}, {53, 3, SE_SNAKE},
     {85, 3, SE_TURTLE}
    }
  };

  //=========   total level data table   ================

  private static final int[][][] leveldats={{
    // level 1
    {0,0,T_DEF_GROUND}, 
    {1,7,T_HILL_1},{2,7,T_HILL_2},

    {3,7,T_HILL_3},{3,2,T_CLOUD_1},
    {4,2,T_CLOUD_2},{5,4,T_TREEHEAD},
    {5,5,T_TREE},{5,6,T_TREE},{5,7,T_TREE},

    {9,1,T_CLOUD_1},{10,1,T_CLOUD_2},
    {7,7,T_HILL_1},{8,7,T_HILL2_1},{9,7,T_HILL2_2},

    {7,4,T_BONUSBOX},{8,4,T_BRICK},{9,4,T_BONUSBOX},
    {10,4,T_BRICK},{11,4,T_BONUSBOX},

    {14,6,T_PIPEHEAD_1},{15,6,T_PIPEHEAD_2},
    {14,7,T_PIPE_1},{15,7,T_PIPE_2},

    {20,5,T_PIPEHEAD_1},{21,5,T_PIPEHEAD_2},
    {20,6,T_PIPE_1},{21,6,T_PIPE_2},
    {20,7,T_PIPE_1},{21,7,T_PIPE_2},

    {17,5,T_TREEHEAD},{17,6,T_TREE},{17,7,T_TREE},

    {24,4,T_PIPEHEAD_1},{25,4,T_PIPEHEAD_2},
    {24,5,T_PIPE_1},{25,5,T_PIPE_2},
    {24,6,T_PIPE_1},{25,6,T_PIPE_2},
    {24,7,T_PIPE_1},{25,7,T_PIPE_2},

    {26,2,T_CLOUD_1},{27,2,T_CLOUD_2},

    {29,4,T_PIPEHEAD_1},{30,4,T_PIPEHEAD_2},
    {29,5,T_PIPE_1},{30,5,T_PIPE_2},
    {29,6,T_PIPE_1},{30,6,T_PIPE_2},
    {29,7,T_PIPE_1},{30,7,T_PIPE_2},

    {31,7,T_HILL_1},{32,7,T_HILL_2},{33,7,T_HILL_3},

    {34,8,T_EMPTY},{35,8,T_EMPTY},
    {34,9,T_EMPTY},{35,9,T_EMPTY},

    {34,1,T_CLOUD_1},{35,1,T_CLOUD_2},

    {36,4,T_BRICK},{37,4,T_BONUSBOX},{38,4,T_BRICK},{39,4,T_BRICK},
    {40,2,T_BRICK},{41,2,T_BRICK},{42,2,T_BRICK},

    {44,8,T_EMPTY},{45,8,T_EMPTY},{46,8,T_EMPTY},
    {44,9,T_EMPTY},{45,9,T_EMPTY},{46,9,T_EMPTY},

    {47,7,T_HILL_1},{48,7,T_HILL2_1},{49,7,T_HILL2_2},

    {50,2,T_BRICK},{51,2,T_BRICK},{52,2,T_BONUSBOX},
    {52,5,T_BRICK},{54,2,T_CLOUD_1},{55,2,T_CLOUD_2},

    {50,7,T_HILL_1},{51,7,T_HILL_2},{52,7,T_HILL_3},
    {53,5,T_BRICK},{54,5,T_BRICK},{60,5,T_BONUSBOX},

    {57,5,T_BRICK},
    {57,2,T_BONUSBOX},
    {61,2,T_CLOUD_1},{62,2,T_CLOUD_2},

    {64,7,T_BOX},{65,7,T_BOX},{66,7,T_BOX},{67,7,T_BOX},
    {65,6,T_BOX},{66,6,T_BOX},{67,6,T_BOX},
    {66,5,T_BOX},{67,5,T_BOX},

    {69,4,T_TREEHEAD},{69,5,T_TREE},{69,6,T_TREE},{69,7,T_TREE},

    {71,7,T_BOX},{72,7,T_BOX},{73,7,T_BOX},{74,7,T_BOX},
    {71,6,T_BOX},{72,6,T_BOX},{73,6,T_BOX},
    {71,5,T_BOX},{72,5,T_BOX},

    {75,7,T_HILL_1},{76,7,T_HILL2_1},{77,7,T_HILL2_2},
    {77,2,T_CLOUD_1},{78,2,T_CLOUD_2},

    {79,7,T_BOX},{80,7,T_BOX},{81,7,T_BOX},{82,7,T_BOX},{83,7,T_BOX},
    {80,6,T_BOX},{81,6,T_BOX},{82,6,T_BOX},{83,6,T_BOX},
    {81,5,T_BOX},{82,5,T_BOX},{83,5,T_BOX},

    {84,8,T_EMPTY},{84,9,T_EMPTY},
    {85,8,T_EMPTY},{85,9,T_EMPTY},
    {86,8,T_EMPTY},{86,9,T_EMPTY},

    {87,7,T_BOX},{88,7,T_BOX},{89,7,T_BOX},{90,7,T_BOX},
    {87,6,T_BOX},{88,6,T_BOX},{89,6,T_BOX},
    {87,5,T_BOX},{88,5,T_BOX},

    {85,1,T_CLOUD_1},{86,1,T_CLOUD_2},
    {92,6,T_END_PIPEHEAD_1},{93,6,T_END_PIPEHEAD_2},
    {92,7,T_END_PIPE_1},{93,7,T_END_PIPE_2},

    {96,7,T_BOX},{97,7,T_BOX},{98,7,T_BOX},{99,7,T_BOX},{100,7,T_BOX},{101,7,T_BOX},{102,7,T_BOX},{103,7,T_BOX},
    {96,6,T_BOX},{97,6,T_BOX},{98,6,T_BOX},{99,6,T_BOX},{100,6,T_BOX},{101,6,T_BOX},{102,6,T_BOX},
    {96,5,T_BOX},{97,5,T_BOX},{98,5,T_BOX},{99,5,T_BOX},{100,5,T_BOX},{101,5,T_BOX},
    {96,4,T_BOX},{97,4,T_BOX},{98,4,T_BOX},{99,4,T_BOX},{100,4,T_BOX},
    {96,3,T_BOX},{97,3,T_BOX},{98,3,T_BOX},{99,3,T_BOX},
    {96,2,T_BOX},{97,2,T_BOX},{98,2,T_BOX},
    {96,1,T_BOX},{97,1,T_BOX},
    {96,0,T_BOX}},

    {
    // level 2
    {0,8,T_GROUND},{0,9,T_GROUND},{1,8,T_GROUND},{1,9,T_GROUND},{2,8,T_GROUND},{2,9,T_GROUND},
    {3,8,T_GROUND},{3,9,T_GROUND},{4,8,T_GROUND},{4,9,T_GROUND},{5,8,T_GROUND},{5,9,T_GROUND},
    {3,4,T_BONUSBOX},
    {7,5,T_ISLE_1},{8,5,T_ISLE_2},{9,5,T_ISLE_3},
    {8,6,T_HILL_1},{8,7,T_HILL_1},{8,8,T_HILL_1},{8,9,T_HILL_1},

    {8,3,T_COIN},{10,3,T_ISLE_1},{11,3,T_ISLE_2},{12,3,T_ISLE_2},{13,3,T_ISLE_2},
    {14,3,T_ISLE_2},{15,3,T_ISLE_2},{16,3,T_ISLE_2},{17,3,T_ISLE_2},{18,3,T_ISLE_3},

    {11,4,T_HILL_1},{11,5,T_HILL_1},{11,6,T_HILL_1},{11,7,T_HILL_1},{11,8,T_HILL_1},{11,9,T_HILL_1},
    {17,4,T_HILL_1},{17,5,T_HILL_1},{17,6,T_HILL_1},{17,7,T_HILL_1},{17,8,T_HILL_1},{17,9,T_HILL_1},
    {13,6,T_HILL_2},{14,6,T_HILL_3},{13,7,T_HILL2_1},{14,7,T_HILL2_2},{13,8,T_TREEHEAD},
    {14,8,T_TREE},{13,9,T_TREEHEAD},{14,9,T_TREE},{21,2,T_CLOUD_1},{22,2,T_CLOUD_2},
    {26,3,T_CLOUD_1},{27,3,T_CLOUD_2},
    {24,5,T_HILL_2},{25,5,T_HILL_3},{24,6,T_HILL2_1},{25,6,T_HILL2_2},{24,7,T_TREEHEAD},
    {25,7,T_TREE},{24,8,T_TREEHEAD},{25,8,T_TREE},{24,9,T_TREEHEAD},{25,9,T_TREE},
    {34,2,T_COIN},{36,2,T_COIN},{29,6,T_ISLE_1},{30,6,T_ISLE_2},{31,6,T_ISLE_2},{32,6,T_ISLE_2},{33,6,T_ISLE_2},
    {34,6,T_ISLE_2},{35,6,T_ISLE_2},{36,6,T_ISLE_2},{37,6,T_ISLE_3},{30,7,T_HILL_1},{30,8,T_HILL_1},
    {30,9,T_HILL_1},{36,7,T_HILL_1},{36,8,T_HILL_1},{36,9,T_HILL_1},{35,2,T_BONUSBOX},
    {38,5,T_ISLE_1},{39,5,T_ISLE_2},{40,5,T_ISLE_3},{39,6,T_HILL_1},{39,7,T_HILL_1},{39,8,T_HILL_1},{39,9,T_HILL_1},
    {42,9,T_BOX},{43,9,T_BOX},{44,9,T_BOX},{45,9,T_BOX},{46,9,T_BOX},{47,9,T_BOX},{48,9,T_BOX},
    {42,8,T_BOX},{43,8,T_BOX},{44,8,T_BOX},{45,8,T_BOX},{46,8,T_BOX},{47,8,T_BOX},{48,8,T_BOX},
    {44,7,T_BOX},{45,7,T_BOX},{46,7,T_BOX},{44,6,T_BOX},{45,6,T_PIPE_1},{46,6,T_PIPE_2},
    {45,5,T_PIPE_1},{46,5,T_PIPE_2},{45,4,T_PIPEHEAD_1},{46,4,T_PIPEHEAD_2},{47,7,T_PIPE_1},{48,7,T_PIPE_2},
    {47,6,T_PIPE_1},{48,6,T_PIPE_2},{47,5,T_PIPE_1},{48,5,T_PIPE_2},{47,4,T_PIPEHEAD_1},{48,4,T_PIPEHEAD_2},

    // level 2 - 1
    {53,6,T_HILL_2},{54,6,T_HILL_3},{53,7,T_HILL2_1},{54,7,T_HILL2_2},{53,8,T_TREEHEAD},
    {54,8,T_TREE},{53,9,T_TREEHEAD},{54,9,T_TREE},{55,2,T_CLOUD_1},{56,2,T_CLOUD_2},
    
    {60,4,T_ISLE_1},{61,4,T_ISLE_2},{62,4,T_ISLE_3},
    {61,5,T_HILL_1},{61,6,T_HILL_1},{61,7,T_HILL_1},{61,8,T_HILL_1},{61,9,T_HILL_1},

    {71,3,T_CLOUD_1},{72,3,T_CLOUD_2},{76,2,T_CLOUD_1},{77,2,T_CLOUD_2},

    {68,2,T_HILL_2},{69,2,T_HILL_3},
    {68,3,T_HILL2_1},{69,3,T_HILL2_2},
    {68,4,T_TREEHEAD},{69,4,T_TREE},
    {68,5,T_TREEHEAD},{69,5,T_TREE},{68,7,T_TREEHEAD},{69,7,T_TREE},
    {68,8,T_TREEHEAD},{69,8,T_TREE},{68,9,T_TREEHEAD},{69,9,T_TREE},

    // level 2 - 2
    {66,6,T_ISLE_1},{67,6,T_ISLE_2},{68,6,T_ISLE_2},{69,6,T_ISLE_2},{70,6,T_ISLE_2},
    {71,6,T_ISLE_2},{72,6,T_ISLE_2},{73,6,T_ISLE_2},{74,6,T_ISLE_3},{67,7,T_HILL_1},
    {67,8,T_HILL_1},{67,9,T_HILL_1},{73,7,T_HILL_1},{73,8,T_HILL_1},{73,9,T_HILL_1},
    
    // level 2 - 3
    {84,2,T_CLOUD_1},{85,2,T_CLOUD_2},

    {78,5,T_BOX},{79,5,T_BOX},
    {80,5,T_BOX},{83,3,T_BOX},
    {86,6,T_BOX},{89,3,T_BOX},{92,5,T_BOX},

    {79,3,T_COIN},{86,3,T_COIN},
    {97,6,T_ISLE_1},{98,6,T_ISLE_2},{99,6,T_ISLE_2},{100,6,T_ISLE_3},
    {98,7,T_HILL_1},{98,8,T_HILL_1},{98,9,T_HILL_1},
    {99,7,T_HILL_1},{99,8,T_HILL_1},{99,9,T_HILL_1},

    // level 2 - 4
    {104,8,T_GROUND},{104,9,T_GROUND},{105,8,T_GROUND},{105,9,T_GROUND},
    {106,8,T_GROUND},{106,9,T_GROUND},{107,8,T_GROUND},{107,9,T_GROUND},
    {105,6,T_END_PIPEHEAD_1},{106,6,T_END_PIPEHEAD_2},
    {105,7,T_END_PIPE_1},{106,7,T_END_PIPE_2}},

    {
    // level 3
    // level 3 - 0
    {0,0,T_DEF_GROUND},{10,8,T_HILL_1},{11,8,T_HILL_1},{10,9,T_HILL_2},{11,9,T_HILL_2},
    {13,6,T_HILL2_2},{14,6,T_TREEHEAD},{13,7,T_TREEHEAD},{14,7,T_HILL2_2},{13,5,T_TREE},
    {14,5,T_CLOUD_1}, {8,7,T_HILL_3},{9,7,T_HILL2_1}, {5,4,T_BONUSBOX},{6,4,T_BONUSBOX},
    {10,3,T_BRICK},{11,3,T_BRICK},{17,4,T_BONUSBOX},

    // level 3 - 1
    {20,8,T_HILL_1},{21,8,T_HILL_1},{22,8,T_HILL_1},{23,8,T_HILL_1},
    {24,8,T_HILL_1},{25,8,T_HILL_1},{26,8,T_HILL_1},{27,8,T_HILL_1},
    {28,8,T_HILL_1},{29,8,T_HILL_1},

    {20,9,T_HILL_2},{21,9,T_HILL_2},{22,9,T_HILL_2},{23,9,T_HILL_2},
    {24,9,T_HILL_2},{25,9,T_HILL_2},{26,9,T_HILL_2},{27,9,T_HILL_2},
    {28,9,T_HILL_2},{29,9,T_HILL_2},
    {22,5,T_BRICK},

    {24,4,T_BOX},{25,4,T_BOX},{26,4,T_BOX},{27,4,T_BOX},
    {25,3,T_CLOUD_2}, {26,3,T_CLOUD_2},
    {32,5,T_COIN},{33,4,T_COIN},{34,3,T_COIN},{35,3,T_COIN},
    {36,4,T_COIN},{37,5,T_COIN},
    {34,6,T_HILL2_2},{35,6,T_TREEHEAD},{34,7,T_TREEHEAD},{35,7,T_HILL2_2},{34,5,T_TREE},{35,5,T_CLOUD_1},

    // level 3 - 2
    {39,8,T_HILL_1},{40,8,T_HILL_1},{41,8,T_HILL_1},{42,8,T_HILL_1},
    {43,8,T_HILL_1},{44,8,T_HILL_1},{45,8,T_HILL_1},
    {39,9,T_HILL_2},{40,9,T_HILL_2},{41,9,T_HILL_2},{42,9,T_HILL_2},
    {43,9,T_HILL_2},{44,9,T_HILL_2},{45,9,T_HILL_2},

    {42,4,T_PIPEHEAD_1},{43,4,T_PIPEHEAD_2},{42,5,T_PIPE_1},
    {43,5,T_PIPE_2},{42,7,T_PIPE_1},{43,7,T_PIPE_2},
    {42,6,T_PIPE_1},{43,6,T_PIPE_2},{42,8,T_GROUND},{43,8,T_GROUND},{42,9,T_GROUND},{43,9,T_GROUND},

    // level 3 - 3
    {49,8,T_HILL_1},{50,8,T_HILL_1},{51,8,T_HILL_1},{52,8,T_HILL_1},
    {53,8,T_HILL_1},{54,8,T_HILL_1},{55,8,T_HILL_1},{56,8,T_HILL_1},
    {49,9,T_HILL_2},{50,9,T_HILL_2},{51,9,T_HILL_2},{52,9,T_HILL_2},
    {53,9,T_HILL_2},{54,9,T_HILL_2},{55,9,T_HILL_2},{56,9,T_HILL_2},
    {51,4,T_ISLE_1},{52,4,T_ISLE_2},{53,4,T_ISLE_2},{54,4,T_ISLE_2},{55,4,T_ISLE_3},
    {57,6,T_HILL2_2},{58,6,T_TREEHEAD},{57,7,T_TREEHEAD},{58,7,T_HILL2_2},{57,5,T_CLOUD_2},
    {58,5,T_CLOUD_2},

    // level 3 - 4
    {60,8,T_HILL_1},{61,8,T_HILL_1},{62,8,T_HILL_1},{63,8,T_HILL_1},
    {64,8,T_HILL_1},{65,8,T_HILL_1},{66,8,T_HILL_1},{67,8,T_HILL_1},
    {68,8,T_HILL_1},{69,8,T_HILL_1},

    {60,9,T_HILL_2},{61,9,T_HILL_2},{62,9,T_HILL_2},{63,9,T_HILL_2},
    {64,9,T_HILL_2},{65,9,T_HILL_2},{66,9,T_HILL_2},{67,9,T_HILL_2},
    {68,9,T_HILL_2},{69,9,T_HILL_2},

    {70,8,T_HILL_1},{71,8,T_HILL_1},{72,8,T_HILL_1},{73,8,T_HILL_1},{74,8,T_HILL_1},
    {75,8,T_HILL_1},{76,8,T_HILL_1},{77,8,T_HILL_1},{78,8,T_HILL_1},

    {70,9,T_HILL_2},{71,9,T_HILL_2},{72,9,T_HILL_2},{73,9,T_HILL_2},{74,9,T_HILL_2},
    {75,9,T_HILL_2},{76,9,T_HILL_2},{77,9,T_HILL_2},{78,9,T_HILL_2},

    {62,5,T_BRICK},{63,5,T_CLOUD_2},{63,4,T_CLOUD_2},{64,4,T_CLOUD_2},{65,4,T_BRICK},
    {66,4,T_TREEHEAD},{67,4,T_TREEHEAD},{68,4,T_TREEHEAD},{68,5,T_CLOUD_2},{69,5,T_CLOUD_2},
    {70,5,T_BRICK},{71,1,T_COIN},{72,1,T_COIN},{73,1,T_COIN},{73,2,T_COIN},
    {73,3,T_COIN},{73,4,T_COIN},{73,5,T_COIN},{72,6,T_COIN},{71,5,T_COIN},
    {75,5,T_BRICK},{76,5,T_HILL2_2},{77,6,T_HILL2_2},{78,7,T_HILL2_2},

    // level 3 - 5
    {87,8,T_HILL_1},{88,8,T_HILL_1},{89,8,T_HILL_1},{90,8,T_HILL_1},
    {91,8,T_HILL_1},{92,8,T_HILL_1},{93,8,T_HILL_1},{94,8,T_HILL_1},
    {95,8,T_HILL_1},

    {87,9,T_HILL_2},{88,9,T_HILL_2},{89,9,T_HILL_2},{90,9,T_HILL_2},
    {91,9,T_HILL_2},{92,9,T_HILL_2},{93,9,T_HILL_2},{94,9,T_HILL_2},
    {95,9,T_HILL_2},

    {96,8,T_HILL_1},{97,8,T_HILL_1},{98,8,T_HILL_1},{99,8,T_HILL_1},{100,8,T_HILL_1},
    {101,8,T_HILL_1},{102,8,T_HILL_1},{103,8,T_HILL_1},{104,8,T_HILL_1},

    {96,9,T_HILL_2},{97,9,T_HILL_2},{98,9,T_HILL_2},{99,9,T_HILL_2},{100,9,T_HILL_2},
    {101,9,T_HILL_2},{102,9,T_HILL_2},{103,9,T_HILL_2},{104,9,T_HILL_2},

    {90,6,T_END_PIPEHEAD_1},{91,6,T_END_PIPEHEAD_2},{90,7,T_END_PIPE_1},
    {91,7,T_END_PIPE_2},{90,8,T_GROUND},{91,8,T_GROUND}

    }
  };

  /**
   * Zero-based index of the level last passed to getTile; it stays at the default 0 (level 1)
   * until getTile runs, and it is the only per-instance state, written by getTile and read by
   * getBonusBoxContent.
   */
  int currLev;

  /**
   * Returns the number of triples in the level's map, not its width in columns; valid tndx values
   * for getTile run from 0 to this count minus 1.
   */
  public int getLen(int lndx)
  {
   return leveldats[lndx-1].length;
  }

  /**
   * For example, getBackg(3,1) returns "1" and getBackg(3,0) returns the third image path.
   */
  public String getBackg(int lndx, int plainmode)
  {
    return backimgs[lndx-1][plainmode];
  }

  public String getTone(int lndx)
  {
    return backtones[lndx-1];
  }

  public int getLevCols(int lndx)
  {
    return levcols[lndx-1];
  }

  /**
   * tdat picks the part of triple tndx: 0 is the column, 1 the row and 2 the tile code; e.g.
   * getTile(1,0,2) returns -1 (T_DEF_GROUND) and getTile(2,0,1) returns 8.
   */
  public int getTile(int lndx, int tndx, int tdat)
  {
    // Stored before indexing, so even a call that then throws for a bad tndx or tdat has already
    // switched the level searched by getBonusBoxContent.
    currLev=lndx-1;
    return leveldats[lndx-1][tndx][tdat];
  }

  /**
   * Looks up the content code of the bonus box at cell (tx,ty) in the level last read by getTile.
   */
  public int getBonusBoxContent(int tx, int ty)
  {
    // Linear scan in table order; the first entry with a matching column and row wins, so a
    // repeated coordinate would hide any later entry.
    for(int i=0; i<bonusboxes[currLev].length; i++)
     if (tx==bonusboxes[currLev][i][0] && ty==bonusboxes[currLev][i][1]) return bonusboxes[currLev][i][2];

    // -1 lies outside the BB_ codes 0 to 2 and means no box is listed there, e.g. (8,4) in level 1
    // is a brick and gives -1.
    return -1;
  }

}
