/*
 * Turns a level ("1" to "6") and a stock flag into a random play count using two draws from one
 * shared Random. getStockRT_PlayCount asks one of two builders for the level's table, which maps
 * 24 indexes to "low-high" ranges. It draws a number and finds the index whose range holds it,
 * then takes that index's play-count range from the static playCountTable and draws evenly inside
 * it. Both builders clear all six instance tables and refill only the one requested, so a returned
 * table holds valid data only until the next call on the same instance.
 */
package simulator.kinkinpal;

import init.SLOTConst;

import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

public class KinkinpalTableMapping {

	/**
	 * Maps index "1" to "24" to an inclusive play-count range. Every level table uses the same
	 * index keys, so a level table chooses an index and this table turns that index into a count.
	 * Odd indexes 9 to 21 hold a single value, such as "129-129".
	 */
	private final static Hashtable playCountTable = new Hashtable();   
	
	/**
	 * One map per level, from index to the "low-high" range of the first draw. These are instance
	 * state that is cleared and refilled on every lookup, not constants.
	 */
	private Hashtable level1Table = new Hashtable();   
	private Hashtable level2Table = new Hashtable();   
	private Hashtable level3Table = new Hashtable();   
	private Hashtable level4Table = new Hashtable();   
	private Hashtable level5Table = new Hashtable();   
	private Hashtable level6Table = new Hashtable();   
	
	/**
	 * Static and created by the first constructor call, so every instance draws from the same
	 * Random.
	 */
	private static Random r = null;
	
	
	
	static {
		
		// play count range for each table index
	
		playCountTable.put("1","1-8");
		playCountTable.put("2","9-16");
		playCountTable.put("3","17-24");
		playCountTable.put("4","25-32");
		playCountTable.put("5","33-48");
		playCountTable.put("6","49-64");
		playCountTable.put("7","65-96");
		playCountTable.put("8","97-128");
		
		playCountTable.put("9","129-129");
		playCountTable.put("10","130-193");
		playCountTable.put("11","194-194");
		playCountTable.put("12","195-258");
		playCountTable.put("13","259-259");
		playCountTable.put("14","260-323");
		playCountTable.put("15","324-324");
		playCountTable.put("16","325-452");
		
		playCountTable.put("17","453-453");
		playCountTable.put("18","454-709");
		playCountTable.put("19","710-710");
		playCountTable.put("20","711-966");
		playCountTable.put("21","967-967");
		playCountTable.put("22","968-1223");
		
		playCountTable.put("23","1224-1287");
		playCountTable.put("24","1288-1303");

	}
	
	
	public KinkinpalTableMapping(){
		if(r == null){
			r = new Random();
		}
	}
	
	
	
	// draws 0-255, finds the matching index in the level table, then picks a play count within that index's range
	public int getStockRT_PlayCount(String level, boolean flag){
		
		// Precondition: level must be "1" to "6". For any other level both builders return null,
		// and levelTable.size() below then throws NullPointerException.
		Hashtable levelTable = null;
		
		// With flag true, odd indexes 9 to 21 are empty and can't be chosen. With flag false,
		// those indexes hold the widest ranges instead.
		if(flag){
			levelTable = getLevelTable(level);
		}else{
			levelTable = getLevelTableNoStock(level);
		}
		// First draw: r.nextInt(SLOTConst.RANDOM_256) returned as a string. In each level table
		// built below, the non-empty ranges run back to back from 0 to 255, so any draw in 0 to
		// 255 matches exactly one index.
		String ran = getRandom(SLOTConst.RANDOM_256);
		
		String result = null;
		// size() is 24 because empty indexes are still stored as "". If those keys were left out,
		// size() would shrink and the loop would stop before reaching index 24. Indexes are tried
		// in order 1, 2, 3 and so on, and the first range that holds the draw wins.
		for(int i=1; i<levelTable.size()+1; i++){
			String rt_play = (String)levelTable.get(String.valueOf(i));
			if(rt_play == null || rt_play.equals(""))
				continue;
			
			// Both bounds are inclusive, so "251-251" matches only 251.
			StringTokenizer token = new StringTokenizer(rt_play,"-");
			String before = token.nextToken().trim();
			String after = token.nextToken().trim();

			int iRt_play = Integer.parseInt(ran);
			int iBefore = Integer.parseInt(before);
			int iAfter = Integer.parseInt(after);
			if(iRt_play >= iBefore && iRt_play <= iAfter){
				result = (String)playCountTable.get(String.valueOf(i));
				break;
			}
			
		}
		
		// Example: level "1", flag true, draw 100 falls in "73-103" at index 4, so result is
		// "25-32". If no range held the draw, result would still be null here and this constructor
		// would throw NullPointerException.
		StringTokenizer token2 = new StringTokenizer(result,"-");
		String before2 = token2.nextToken().trim();
		String after2 = token2.nextToken().trim();
		int iBefore2 = Integer.parseInt(before2);
		int iAfter2 = Integer.parseInt(after2);
		
		// getRandom(width) yields 0 to width-1, and adding the low bound shifts that into the
		// inclusive range. For "25-32" the width is 8, giving 25 to 32. For "129-129" the width is
		// 1, so the result is always 129.
		int result_rt = Integer.parseInt(getRandom(iAfter2-iBefore2+1)) + iBefore2;
		
		return result_rt;
	}
	
	
	/**
	 * Returns a value from 0 to ra-1 as a string, which callers parse back to int. ra must be
	 * positive or nextInt throws IllegalArgumentException.
	 */
	private String getRandom(int ra){
		int ransu = r.nextInt(ra);
		return String.valueOf(ransu);
	}
	
	
	
	
	
	
	
/**
 * Builds the table used when flag is true. Empty strings at indexes 9, 11, up to 21 keep the key
 * count at 24 while making those single-value play counts impossible to pick.
 */
private Hashtable getLevelTable(String level){
	// Clearing all six tables first leaves only the requested level holding data afterwards. A
	// table handed out by an earlier call, for any level, is emptied here.
	clearTable();
	if(level.equals("1")){
		level1Table.put("1","0-9");
		level1Table.put("2","10-38");
		level1Table.put("3","39-72");
		level1Table.put("4","73-103");
		level1Table.put("5","104-133");
		level1Table.put("6","134-152");
		level1Table.put("7","153-173");
		level1Table.put("8","174-183");
		
		level1Table.put("9","");
		level1Table.put("10","184-195");
		level1Table.put("11","");
		level1Table.put("12","196-203");
		level1Table.put("13","");
		level1Table.put("14","204-209");
		level1Table.put("15","");
		level1Table.put("16","210-218");
		
		level1Table.put("17","");
		level1Table.put("18","219-231");
		level1Table.put("19","");
		level1Table.put("20","232-238");
		level1Table.put("21","");
		level1Table.put("22","239-242");
		// Level 1 example: a draw of 243 or 244 picks index 23, giving a play count between 1224
		// and 1287.
		level1Table.put("23","243-244");
		level1Table.put("24","245-255");
		return level1Table;
		
	}else if(level.equals("2")){	
		level2Table.put("1","0-10");
		level2Table.put("2","11-39");
		level2Table.put("3","40-73");
		level2Table.put("4","74-104");
		level2Table.put("5","105-134");
		level2Table.put("6","135-153");
		level2Table.put("7","154-174");
		level2Table.put("8","175-184");
		
		level2Table.put("9","");
		level2Table.put("10","185-200");
		level2Table.put("11","");
		level2Table.put("12","201-212");
		level2Table.put("13","");
		level2Table.put("14","213-222");
		level2Table.put("15","");
		level2Table.put("16","223-234");
		
		level2Table.put("17","");
		level2Table.put("18","235-250");
		level2Table.put("19","");
		level2Table.put("20","251-251");
		level2Table.put("21","");
		level2Table.put("22","252-252");
		level2Table.put("23","253-253");
		level2Table.put("24","254-255");	
		return level2Table;
	}else if(level.equals("3")){	
		level3Table.put("1","0-11");
		level3Table.put("2","12-40");
		level3Table.put("3","41-74");
		level3Table.put("4","75-105");
		level3Table.put("5","106-135");
		level3Table.put("6","136-154");
		level3Table.put("7","155-175");
		level3Table.put("8","176-185");
		
		level3Table.put("9","");
		level3Table.put("10","186-197");
		level3Table.put("11","");
		level3Table.put("12","198-205");
		level3Table.put("13","");
		level3Table.put("14","206-211");
		level3Table.put("15","");
		level3Table.put("16","212-220");
		
		level3Table.put("17","");
		level3Table.put("18","221-233");
		level3Table.put("19","");
		level3Table.put("20","234-240");
		level3Table.put("21","");
		level3Table.put("22","241-244");
		level3Table.put("23","245-246");
		level3Table.put("24","247-255");
		return level3Table;
	}else if(level.equals("4")){		
		level4Table.put("1","0-12");
		level4Table.put("2","13-42");
		level4Table.put("3","43-77");
		level4Table.put("4","78-109");
		level4Table.put("5","110-140");
		level4Table.put("6","141-160");
		level4Table.put("7","161-181");
		level4Table.put("8","182-191");
		
		level4Table.put("9","");
		level4Table.put("10","192-207");
		level4Table.put("11","");
		level4Table.put("12","208-219");
		level4Table.put("13","");
		level4Table.put("14","220-229");
		level4Table.put("15","");
		level4Table.put("16","230-241");
		
		level4Table.put("17","");
		level4Table.put("18","242-250");
		level4Table.put("19","");
		level4Table.put("20","251-251");
		level4Table.put("21","");
		level4Table.put("22","252-252");
		level4Table.put("23","253-253");
		level4Table.put("24","254-255");
		return level4Table;
	}else if(level.equals("5")){	
				
		level5Table.put("1","0-13");
		level5Table.put("2","14-44");
		level5Table.put("3","45-80");
		level5Table.put("4","81-113");
		level5Table.put("5","114-145");
		level5Table.put("6","146-166");
		level5Table.put("7","167-187");
		level5Table.put("8","188-197");
		
		level5Table.put("9","");
		level5Table.put("10","198-209");
		level5Table.put("11","");
		level5Table.put("12","210-216");
		level5Table.put("13","");
		level5Table.put("14","217-221");
		level5Table.put("15","");
		level5Table.put("16","222-229");
		
		level5Table.put("17","");
		level5Table.put("18","230-241");
		level5Table.put("19","");
		level5Table.put("20","242-247");
		level5Table.put("21","");
		level5Table.put("22","248-250");
		level5Table.put("23","251-252");
		level5Table.put("24","253-255");
		return level5Table;
	}else if(level.equals("6")){	
		level6Table.put("1","0-19");
		level6Table.put("2","20-59");
		level6Table.put("3","60-99");
		level6Table.put("4","100-139");
		level6Table.put("5","140-172");
		level6Table.put("6","173-194");
		level6Table.put("7","195-215");
		level6Table.put("8","216-225");
		
		level6Table.put("9","");
		level6Table.put("10","226-230");
		level6Table.put("11","");
		level6Table.put("12","231-235");
		level6Table.put("13","");
		level6Table.put("14","236-240");
		level6Table.put("15","");
		level6Table.put("16","241-245");
		
		level6Table.put("17","");
		level6Table.put("18","246-250");
		level6Table.put("19","");
		level6Table.put("20","251-251");
		level6Table.put("21","");
		level6Table.put("22","252-253");
		level6Table.put("23","254-254");
		level6Table.put("24","255-255");
		return level6Table;
	}
	
	// Any level other than "1" to "6" falls through to null, after all tables have already been
	// cleared.
	return null;
}
	

/**
 * Builds the table used when flag is false. In levels 1 to 5, indexes 1 to 8 each cover a single
 * draw value, odd indexes 9 to 21 take wide spans, and indexes 23 and 24 are empty. For example, a
 * level 1 draw of 50 lands in "45-80" at index 11, which always gives a play count of 194.
 */
private Hashtable getLevelTableNoStock(String level){
	clearTable();
	if(level.equals("1")){
		level1Table.put("1","0-0");
		level1Table.put("2","1-1");
		level1Table.put("3","2-2");
		level1Table.put("4","3-3");
		level1Table.put("5","4-4");
		level1Table.put("6","5-5");
		level1Table.put("7","6-6");
		level1Table.put("8","7-7");
		
		level1Table.put("9","8-43");
		level1Table.put("10","44-44");
		level1Table.put("11","45-80");
		level1Table.put("12","81-81");
		level1Table.put("13","82-117");
		level1Table.put("14","118-118");
		level1Table.put("15","119-154");
		level1Table.put("16","155-155");
		
		level1Table.put("17","156-191");
		level1Table.put("18","192-192");
		level1Table.put("19","193-228");
		level1Table.put("20","229-229");
		level1Table.put("21","230-251");
		level1Table.put("22","252-255");
		level1Table.put("23","");
		level1Table.put("24","");
		return level1Table;
	}else if(level.equals("2")){

		level2Table.put("1","0-0");
		level2Table.put("2","1-1");
		level2Table.put("3","2-2");
		level2Table.put("4","3-3");
		level2Table.put("5","4-4");
		level2Table.put("6","5-5");
		level2Table.put("7","6-6");
		level2Table.put("8","7-7");
		
		level2Table.put("9","8-71");
		level2Table.put("10","72-72");
		level2Table.put("11","73-120");
		level2Table.put("12","121-121");
		level2Table.put("13","122-169");
		level2Table.put("14","170-170");
		level2Table.put("15","171-198");
		level2Table.put("16","199-199");
		
		level2Table.put("17","200-227");
		level2Table.put("18","228-228");
		level2Table.put("19","229-252");
		level2Table.put("20","253-253");
		level2Table.put("21","254-254");
		level2Table.put("22","255-255");
		level2Table.put("23","");
		level2Table.put("24","");
		return level2Table;

	}else if(level.equals("3")){		


		level3Table.put("1","0-0");
		level3Table.put("2","1-1");
		level3Table.put("3","2-2");
		level3Table.put("4","3-3");
		level3Table.put("5","4-4");
		level3Table.put("6","5-5");
		level3Table.put("7","6-6");
		level3Table.put("8","7-7");
		
		level3Table.put("9","8-43");
		level3Table.put("10","44-44");
		level3Table.put("11","45-80");
		level3Table.put("12","81-81");
		level3Table.put("13","82-117");
		level3Table.put("14","118-118");
		level3Table.put("15","119-154");
		level3Table.put("16","155-155");
		
		level3Table.put("17","156-191");
		level3Table.put("18","192-192");
		level3Table.put("19","193-228");
		level3Table.put("20","229-229");
		level3Table.put("21","230-251");
		level3Table.put("22","252-255");
		level3Table.put("23","");
		level3Table.put("24","");
		return level3Table;
	}else if(level.equals("4")){

		level4Table.put("1","0-0");
		level4Table.put("2","1-1");
		level4Table.put("3","2-2");
		level4Table.put("4","3-3");
		level4Table.put("5","4-4");
		level4Table.put("6","5-5");
		level4Table.put("7","6-6");
		level4Table.put("8","7-7");
		
		level4Table.put("9","8-71");
		level4Table.put("10","72-72");
		level4Table.put("11","73-120");
		level4Table.put("12","121-121");
		level4Table.put("13","122-169");
		level4Table.put("14","170-170");
		level4Table.put("15","171-198");
		level4Table.put("16","199-199");
		
		level4Table.put("17","200-227");
		level4Table.put("18","228-228");
		level4Table.put("19","229-252");
		level4Table.put("20","253-253");
		level4Table.put("21","254-254");
		level4Table.put("22","255-255");
		level4Table.put("23","");
		level4Table.put("24","");
		return level4Table;
	}else if(level.equals("5")){	

		level5Table.put("1","0-0");
		level5Table.put("2","1-1");
		level5Table.put("3","2-2");
		level5Table.put("4","3-3");
		level5Table.put("5","4-4");
		level5Table.put("6","5-5");
		level5Table.put("7","6-6");
		level5Table.put("8","7-7");
		
		level5Table.put("9","8-55");
		level5Table.put("10","56-56");
		level5Table.put("11","57-104");
		level5Table.put("12","105-105");
		level5Table.put("13","106-153");
		level5Table.put("14","154-154");
		level5Table.put("15","155-190");
		level5Table.put("16","191-191");
		
		level5Table.put("17","192-215");
		level5Table.put("18","216-216");
		level5Table.put("19","217-240");
		level5Table.put("20","241-241");
		level5Table.put("21","242-251");
		level5Table.put("22","252-255");
		level5Table.put("23","");
		level5Table.put("24","");
		return level5Table;
	}else if(level.equals("6")){	
		level6Table.put("1","0-0");
		// Level 6 has a different shape. Index 2 covers 1 to 183, so most draws give a play count
		// from 9 to 16, while indexes 20 to 24 are empty.
		level6Table.put("2","1-183");
		level6Table.put("3","184-184");
		level6Table.put("4","185-185");
		level6Table.put("5","186-186");
		level6Table.put("6","187-187");
		level6Table.put("7","188-188");
		level6Table.put("8","189-189");
		
		level6Table.put("9","190-221");
		level6Table.put("10","222-222");
		level6Table.put("11","223-230");
		level6Table.put("12","231-231");
		level6Table.put("13","232-238");
		level6Table.put("14","239-239");
		level6Table.put("15","240-245");
		level6Table.put("16","246-246");
		
		level6Table.put("17","247-251");
		level6Table.put("18","252-252");
		level6Table.put("19","253-255");
		level6Table.put("20","");
		level6Table.put("21","");
		level6Table.put("22","");
		level6Table.put("23","");
		level6Table.put("24","");
		return level6Table;
	}
	
	// Unknown levels return null here too, after all tables have been cleared.
	return null;
}


/**
 * Empties all six instance tables so that ranges from a previous call for another level don't stay
 * behind.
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
	 * Sample run: draws a play count for level "6" with the no-stock table and prints it after a
	 * label. A first draw of 100, for example, lands at index 2 and prints a value from 9 to 16.
	 */
	public static void main(String[] args){
		KinkinpalTableMapping t = new KinkinpalTableMapping();
		System.out.println("次回RT数："+t.getStockRT_PlayCount("6",false));
	}
	
	
	
}
