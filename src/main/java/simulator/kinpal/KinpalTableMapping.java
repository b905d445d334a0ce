/*
 * Chooses a random play count for a level "1" to "6" in two random steps. First, a random number
 * is matched against that level's sixteen ranges to pick a bucket key. Then a value is drawn
 * uniformly from the play-count range that playCountTable holds for that bucket. The flag picks
 * one of two range sets, with stock or without stock. Both sets fill the same six instance tables,
 * which clearTable empties first, so every lookup rewrites state shared by calls on that instance.
 * One static Random serves all instances.
 */
package simulator.kinpal;

import init.SLOTConst;

import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

public class KinpalTableMapping {
  /**
   * Bucket keys "1" to "16" map to inclusive play-count ranges written "low-high". Bucket 11 is
   * the single value 128, and the ranges grow wider for higher keys.
   */
  private final static Hashtable playCountTable = new Hashtable();
  
  /**
   * Filled on demand by getLevelTable or getLevelTableNoStock. After a lookup, only the table for
   * the requested level holds entries.
   */
  private Hashtable level1Table = new Hashtable();
  private Hashtable level2Table = new Hashtable();
  private Hashtable level3Table = new Hashtable();
  private Hashtable level4Table = new Hashtable();
  private Hashtable level5Table = new Hashtable();
  private Hashtable level6Table = new Hashtable();
  
  /**
   * Created by the first constructor call and reused by every later instance.
   */
  private static Random r = null;
  
  static {
    playCountTable.put("1", "1-8");
    playCountTable.put("2", "9-16");
    playCountTable.put("3", "17-24");
    playCountTable.put("4", "25-32");
    playCountTable.put("5", "33-40");
    playCountTable.put("6", "41-48");
    playCountTable.put("7", "49-64");
    playCountTable.put("8", "65-80");
    playCountTable.put("9", "81-96");
    playCountTable.put("10", "97-127");
    playCountTable.put("11", "128-128");
    playCountTable.put("12", "129-256");
    playCountTable.put("13", "257-512");
    playCountTable.put("14", "513-768");
    playCountTable.put("15", "769-1024");
    playCountTable.put("16", "1025-1280");
  }
  
  public KinpalTableMapping() {
    if (r == null) {
      r = new Random();
    }
  }
  
  /**
   * Returns a play count from the bucket whose range holds a random number below
   * SLOTConst.RANDOM_256. A level other than "1" to "6" leaves levelTable null, so the first get
   * throws NullPointerException.
   */
  public int getStockRT_PlayCount (String level, boolean flag) {
    Hashtable levelTable = null;
    
    if (flag) {
      levelTable = getLevelTable(level);
    }else{
      levelTable = getLevelTableNoStock(level);
    }
    
    String ran = getRandom(SLOTConst.RANDOM_256);
    String result = null;
    // Buckets are checked in key order, and the first range that holds the number decides. In
    // every table the non-empty ranges cover 0-255 with no gaps or overlaps.
    for (int i = 1; i < 17; i++){
      String rt_play = (String) levelTable.get(String.valueOf(i));
      // An empty string marks a bucket that this level never picks, so the bucket is skipped.
      if (rt_play != null && !rt_play.equals("")){
        StringTokenizer token = new StringTokenizer(rt_play,"-");
        String before = token.nextToken().trim();
        String after = token.nextToken().trim();
        
        int iRt_play = Integer.parseInt(ran);
        int iBefore = Integer.parseInt(before);
        int iAfter = Integer.parseInt(after);
        
        // Both ends are inclusive. For level "1" with stock, a draw of 50 falls in bucket 3
        // ("39-72"), which selects play counts "17-24".
        if (iRt_play >= iBefore && iRt_play <= iAfter){
          result = (String) playCountTable.get(String.valueOf(i));
          break;
        }
      }
    }
    
    // If no range held the number, result is still null here and the tokenizer fails.
    StringTokenizer token2 = new StringTokenizer(result,"-");
    String before2 = token2.nextToken().trim();
    String after2 = token2.nextToken().trim();
    
    int iBefore2 = Integer.parseInt(before2);
    int iAfter2 = Integer.parseInt(after2);
    
    // The bucket width is added to the low end. For "17-24", getRandom(8) gives 0 to 7, so the
    // result is 17 to 24. For bucket 11, "128-128" gives getRandom(1), which is 0, so the result
    // is always 128.
    int result_rt = Integer.parseInt(getRandom(iAfter2 - iBefore2 + 1)) + iBefore2;
    return result_rt;
  }
  
  /**
   * Returns a uniform int in [0, ra) as a string; ra must be positive, or nextInt throws
   * IllegalArgumentException.
   */
  private String getRandom(int ra) {
    int ransu = r.nextInt(ra);
    return String.valueOf(ransu);
  }
  
  /**
   * RT Mapping (有库存)
   * @param level
   * @return
   */
  private Hashtable getLevelTable(String level){
    // Emptied first so that only the table for the chosen level holds entries after the lookup.
    clearTable();
    if (level.equals("1")) {
      level1Table.put("1", "0-10");
      level1Table.put("2", "11-38");
      level1Table.put("3", "39-72");
      level1Table.put("4", "73-102");
      level1Table.put("5", "103-118");
      level1Table.put("6", "119-130");
      level1Table.put("7", "131-150");
      level1Table.put("8", "151-163");
      level1Table.put("9", "164-171");
      level1Table.put("10", "172-184");
      level1Table.put("11", "");
      level1Table.put("12", "185-204");
      level1Table.put("13", "205-218");
      level1Table.put("14", "219-229");
      level1Table.put("15", "230-242");
      level1Table.put("16", "243-255");
      return level1Table;
    }else if (level.equals("2")) {
      level2Table.put("1", "0-10");
      level2Table.put("2", "11-38");
      level2Table.put("3", "39-72");
      level2Table.put("4", "73-102");
      level2Table.put("5", "103-118");
      level2Table.put("6", "119-130");
      level2Table.put("7", "131-150");
      level2Table.put("8", "151-163");
      level2Table.put("9", "164-171");
      level2Table.put("10", "172-184");
      level2Table.put("11", "");
      level2Table.put("12", "185-214");
      level2Table.put("13", "215-249");
      level2Table.put("14", "250-252");
      level2Table.put("15", "253-254");
      level2Table.put("16", "255-255");
      return level2Table;
    }else if (level.equals("3")) {
      level3Table.put("1", "0-17");
      level3Table.put("2", "18-45");
      level3Table.put("3", "46-75");
      level3Table.put("4", "76-103");
      level3Table.put("5", "104-119");
      level3Table.put("6", "120-131");
      level3Table.put("7", "132-149");
      level3Table.put("8", "150-163");
      level3Table.put("9", "164-171");
      level3Table.put("10", "172-184");
      level3Table.put("11", "");
      level3Table.put("12", "185-204");
      level3Table.put("13", "205-218");
      level3Table.put("14", "219-229");
      level3Table.put("15", "230-242");
      level3Table.put("16", "243-255");
      return level3Table;
    }else if (level.equals("4")) {
      level4Table.put("1", "0-15");
      level4Table.put("2", "16-36");
      level4Table.put("3", "37-68");
      level4Table.put("4", "69-113");
      level4Table.put("5", "114-131");
      level4Table.put("6", "132-143");
      level4Table.put("7", "144-157");
      level4Table.put("8", "158-167");
      level4Table.put("9", "168-175");
      level4Table.put("10", "176-184");
      level4Table.put("11", "");
      level4Table.put("12", "185-214");
      level4Table.put("13", "215-249");
      level4Table.put("14", "250-252");
      level4Table.put("15", "253-254");
      level4Table.put("16", "255-255");
      return level4Table;
    }else if (level.equals("5")) {
      level5Table.put("1", "0-15");
      level5Table.put("2", "16-50");
      level5Table.put("3", "51-84");
      level5Table.put("4", "85-123");
      level5Table.put("5", "124-139");
      level5Table.put("6", "140-151");
      level5Table.put("7", "152-171");
      level5Table.put("8", "172-184");
      level5Table.put("9", "185-192");
      level5Table.put("10", "193-205");
      level5Table.put("11", "");
      level5Table.put("12", "206-220");
      level5Table.put("13", "221-230");
      level5Table.put("14", "231-238");
      level5Table.put("15", "239-246");
      level5Table.put("16", "247-255");
      return level5Table;
    }else if (level.equals("6")) {
      level6Table.put("1", "0-23");
      level6Table.put("2", "24-64");
      level6Table.put("3", "65-111");
      level6Table.put("4", "112-151");
      level6Table.put("5", "152-175");
      level6Table.put("6", "176-187");
      level6Table.put("7", "188-200");
      level6Table.put("8", "201-209");
      level6Table.put("9", "210-216");
      level6Table.put("10", "217-225");
      level6Table.put("11", "226-226");
      level6Table.put("12", "227-237");
      level6Table.put("13", "238-250");
      level6Table.put("14", "251-253");
      level6Table.put("15", "254-255");
      level6Table.put("16", "");
      return level6Table;
    }
    return null;
  }
  
  /**
   * RT Mapping (无库存)
   * @param level
   * @return
   */
  private Hashtable getLevelTableNoStock(String level){
    clearTable();
    if (level.equals("1")) {
      level1Table.put("1", "0-0");
      level1Table.put("2", "1-1");
      level1Table.put("3", "2-2");
      level1Table.put("4", "3-3");
      level1Table.put("5", "4-4");
      level1Table.put("6", "5-5");
      level1Table.put("7", "6-6");
      level1Table.put("8", "7-7");
      level1Table.put("9", "8-8");
      level1Table.put("10", "9-9");
      level1Table.put("11", "10-149");
      level1Table.put("12", "150-159");
      level1Table.put("13", "160-219");
      level1Table.put("14", "220-229");
      level1Table.put("15", "230-242");
      level1Table.put("16", "243-255");
      return level1Table;
    }else if (level.equals("2")) {
      level2Table.put("1", "0-0");
      level2Table.put("2", "1-1");
      level2Table.put("3", "2-2");
      level2Table.put("4", "3-3");
      level2Table.put("5", "4-4");
      level2Table.put("6", "5-5");
      level2Table.put("7", "6-6");
      level2Table.put("8", "7-7");
      level2Table.put("9", "8-8");
      level2Table.put("10", "9-9");
      level2Table.put("11", "10-162");
      level2Table.put("12", "163-172");
      level2Table.put("13", "173-232");
      level2Table.put("14", "233-242");
      level2Table.put("15", "243-255");
      level2Table.put("16", "");
      return level2Table;
    }else if (level.equals("3")) {
      level3Table.put("1", "0-0");
      level3Table.put("2", "1-1");
      level3Table.put("3", "2-2");
      level3Table.put("4", "3-3");
      level3Table.put("5", "4-4");
      level3Table.put("6", "5-5");
      level3Table.put("7", "6-6");
      level3Table.put("8", "7-7");
      level3Table.put("9", "8-8");
      level3Table.put("10", "9-9");
      level3Table.put("11", "10-150");
      level3Table.put("12", "151-160");
      level3Table.put("13", "161-219");
      level3Table.put("14", "220-229");
      level3Table.put("15", "230-242");
      level3Table.put("16", "243-255");
      return level3Table;
    }else if (level.equals("4")) {
      level4Table.put("1", "0-0");
      level4Table.put("2", "1-1");
      level4Table.put("3", "2-2");
      level4Table.put("4", "3-3");
      level4Table.put("5", "4-4");
      level4Table.put("6", "5-5");
      level4Table.put("7", "6-6");
      level4Table.put("8", "7-7");
      level4Table.put("9", "8-8");
      level4Table.put("10", "9-9");
      level4Table.put("11", "10-162");
      level4Table.put("12", "163-172");
      level4Table.put("13", "173-232");
      level4Table.put("14", "233-242");
      level4Table.put("15", "243-255");
      level4Table.put("16", "");
      return level4Table;
    }else if (level.equals("5")) {
      level5Table.put("1", "0-0");
      level5Table.put("2", "1-1");
      level5Table.put("3", "2-2");
      level5Table.put("4", "3-3");
      level5Table.put("5", "4-4");
      level5Table.put("6", "5-5");
      level5Table.put("7", "6-6");
      level5Table.put("8", "7-7");
      level5Table.put("9", "8-8");
      level5Table.put("10", "9-9");
      level5Table.put("11", "10-200");
      level5Table.put("12", "201-209");
      level5Table.put("13", "210-239");
      level5Table.put("14", "240-247");
      level5Table.put("15", "248-253");
      level5Table.put("16", "254-255");
      return level5Table;
    }else if (level.equals("6")) {
      // In level "6", draws 0-182 all map to bucket 1 (1-8 plays), and buckets 2 to 10 and 16 are
      // never chosen.
      level6Table.put("1", "0-182");
      level6Table.put("2", "");
      level6Table.put("3", "");
      level6Table.put("4", "");
      level6Table.put("5", "");
      level6Table.put("6", "");
      level6Table.put("7", "");
      level6Table.put("8", "");
      level6Table.put("9", "");
      level6Table.put("10", "");
      level6Table.put("11", "183-217");
      level6Table.put("12", "218-229");
      level6Table.put("13", "230-249");
      level6Table.put("14", "250-253");
      level6Table.put("15", "254-255");
      level6Table.put("16", "");
      return level6Table;
    }
    return null;
  }
  
  /**
   * 清空HashTabel
   */
  private void clearTable(){
    level1Table.clear();
    level2Table.clear();
    level3Table.clear();
    level4Table.clear();
    level5Table.clear();
    level6Table.clear();
  }
  
  /**
   * Runs one level "6" no-stock lookup and discards the returned count.
   */
  public static void main(String[] args) {
    KinpalTableMapping t = new KinpalTableMapping();
    t.getStockRT_PlayCount("6", false);
  }
}
