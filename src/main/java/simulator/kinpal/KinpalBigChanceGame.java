/*
 * Simulates a slot machine's Big chance session. getBigInMedal plays up to 30 games and draws each
 * game's outcome through getHitHantei, which looks the draw up in the per-level ranges built by
 * getLevelTable. On a replay it uses the player skill to decide whether to enter jacIn. jacIn
 * plays up to 12 JAC games and returns its net medals and games as strings, which getBigInMedal
 * parses and adds to its own totals. All draws come from the one static Random that the private
 * constructor creates, so callers get the object through getInstance.
 */
package simulator.kinpal;

import init.SLOTConst;

import java.util.Hashtable;
import java.util.Random;
import java.util.StringTokenizer;

import simulator.ResultLog;

/**
 * キンパルのBigチャンスゲームです。
 */
public class KinpalBigChanceGame {

	/**
	 * Outcome codes returned by getHitHantei; each one equals the key of its range in the table
	 * from getLevelTable.
	 */
	private static final String REPLAY_FLAG_ON_BIG="1";
	private static final String ORANGE_FLAG_ON_BIG="2";
	private static final String CHERRY_FLAG_ON_BIG="3";
	private static final String BELL_FLAG_ON_BIG="4";
	private static final String SUKA_ON_BIG="5";		//スカ

    /**
     * Shared singleton and generator; the constructor is what sets random, so the null test in
     * getInstance builds an object only on the first call.
     */
    static KinpalBigChanceGame instance = null;
    static Random random=null;

    private KinpalBigChanceGame(){
    	super();
    	random=new Random();
    }

    public static KinpalBigChanceGame getInstance(){
    	if (random==null)  instance = new KinpalBigChanceGame();
        return instance;
    }

    /**
     * Plays up to 30 games and returns net medals as "BIG_MEDAL_COUNT" and games played, JAC games
     * included, as "BIG_IN_COUNT". The level must be "1" to "6" for getLevelTable. A playerSkill
     * other than "BEGINNER", "PRO" or "MIDDLE" makes every replay a plain loss of 3.
     */
    public Hashtable getBigInMedal(String level,String playerSkill,boolean log){
    	if(log)ResultLog.logOutput("*************** BIG CHANCE GAME START ***************");

    	// Starting balance of 15; each game subtracts 3 before any payout, so an orange on the
    	// first game leaves 15 - 3 + 12 = 24.
    	int medalCount=15;
    	int jacInCounter=0;
    	int in = 0;

    	// Plays games 1 to 30; a break after a final JAC ends the session early, and by then in
    	// also counts the JAC games.
    	for (int i=1;i<31;i++){
    		in += 3;
    		// Every game costs 3 up front and the payouts below are gross: orange 12, bell 8,
    		// cherry 4, blank nothing.
    		medalCount=medalCount-3;
    		String result=getHitHantei(level);

    		if (result.equals(ORANGE_FLAG_ON_BIG)) {
        		medalCount=medalCount+12;
        		if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 現在のプレイ数"+i).append("回転目、今回はオレンジに当選、現在の獲得枚数"+medalCount).toString());
        	}else if (result.equals(CHERRY_FLAG_ON_BIG)){
        		medalCount=medalCount+4;
        		if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 現在のプレイ数"+i).append("回転目、今回はチェリーに当選、現在の獲得枚数"+medalCount).toString());
        	}else if (result.equals(BELL_FLAG_ON_BIG)){
        		medalCount=medalCount+8;
        		if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 現在のプレイ数"+i).append("回転目、今回はベルに当選、現在の獲得枚数"+medalCount).toString());
        	}else if (result.equals(SUKA_ON_BIG)){
        		if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 現在のプレイ数"+i).append("回転目、今回はハズレ、現在の獲得枚数"+medalCount).toString());
        	}else if (result.equals(REPLAY_FLAG_ON_BIG)){
        		//プレイヤーの腕前によってJAC INの可否を判定
        		if (playerSkill.equals("BEGINNER") || playerSkill.equals("PRO")) {
        			//ビギナーもプロも1回目、2回目のJAC INは必ず成功
        			if (jacInCounter==0 || jacInCounter==1){
            			// The +3 returns the replay's stake before the JAC result is added; a JAC
            			// with 8 straight hits adds 3 + 112 = 115 in all.
            			medalCount=medalCount+3;
            			jacInCounter++;
            			if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 現在のプレイ数"+i).append("回転目、今回はJAC INに当選、現在の獲得枚数"+medalCount).toString());

            			//JAC IN
            			Hashtable table=jacIn(log);
            			// jacIn reports its totals as strings, so each one is parsed here before
            			// being added.
            			medalCount=medalCount+Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
            			in=in+Integer.parseInt((String)table.get("REG_IN_COUNT"));
                	}else if(playerSkill.equals("BEGINNER")){
                		//ビギナーは3回目のJAC INで終了
            			medalCount=medalCount+3;
            			if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 現在のプレイ数"+i).append("回転目、今回はJAC INに当選、現在の獲得枚数"+medalCount).toString());

            			//JAC IN
            			Hashtable table=jacIn(log);
            			medalCount=medalCount+Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
            			in=in+Integer.parseInt((String)table.get("REG_IN_COUNT"));
            			// A BEGINNER's third replay takes the JAC and then ends the session.
            			break;
                	}else if(playerSkill.equals("PRO")){
                		//プロは23プレイ目以降のみ3回目のJAC INで終了
                		if(i>22){
                			medalCount=medalCount+3;
                			if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 現在のプレイ数"+i).append("回転目、今回はJAC INに当選、現在の獲得枚数"+medalCount).toString());

                			//JAC IN
                			Hashtable table=jacIn(log);
                			medalCount=medalCount+Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
                			in=in+Integer.parseInt((String)table.get("REG_IN_COUNT"));
                			break;
                		}else{
                			if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 現在のプレイ数"+i).append("回転目、今回はリプレイハズシ！現在の獲得枚数"+medalCount).toString());
                		}
                	}

        		}else if(playerSkill.equals("MIDDLE")){
        			//JAC IN回数に応じて判定
        			if(jacInCounter==0){
        				//必ず１回目のJAC INは成功
        				medalCount=medalCount+3;
            			jacInCounter++;
                		if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 現在のプレイ数"+i).append("回転目、今回はJAC INに当選、現在の獲得枚数"+medalCount).toString());

        	    		//JAC IN
        	    		Hashtable table=jacIn(log);
        				medalCount=medalCount+Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
        				in=in+Integer.parseInt((String)table.get("REG_IN_COUNT"));

        			}else if(jacInCounter==1){
        				//12プレイ目までは1/10で２回目のJAC IN、13プレイ目以降は必ずJAC IN
        				if (i<13) {
        					//1/10で上乗せ
        					int hazushi_ran=Integer.parseInt(getRandom(10));
        					//当選率10パーセント
        					if(hazushi_ran==0){
        						// getRandom(10) yields 0 to 9, so 0 gives a 1-in-10 chance of
        						// taking the second JAC before game 13.
        						medalCount=medalCount+3;
        		    			jacInCounter++;
        		    			//JAC上乗せ当選
            					if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 現在のプレイ数"+i).append("回転目、今回はJAC INに当選（成功率９０％のハズシミス）現在の獲得枚数"+medalCount).toString());

    		    				//JAC IN
    		    				Hashtable table=jacIn(log);
    		    				medalCount=medalCount+Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
    		    				in=in+Integer.parseInt((String)table.get("REG_IN_COUNT"));

        					}else{
                				if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 現在のプレイ数"+i).append("回転目、今回はリプレイハズシ！現在の獲得枚数"+medalCount).toString());
        					}
        				}else{
        					//13プレイ目以降は必ずJAC上乗せ
    						medalCount=medalCount+3;
    		    			jacInCounter++;
    						if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 現在のプレイ数"+i).append("回転目、今回はJAC INに当選、現在の獲得枚数"+medalCount).toString());

    						//JAC IN
    						Hashtable table=jacIn(log);
    						medalCount=medalCount+Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
    						in=in+Integer.parseInt((String)table.get("REG_IN_COUNT"));
        				}
        			}else{
        				// From the third replay on, MIDDLE stops at its next JAC: it is certain
        				// from game 23 and otherwise has a 1-in-10 chance. jacInCounter is not
        				// raised here because every path that enters a JAC ends the loop.
        				if(i>22){
        					//JAC上乗せ＝＞23プレイ目以降は必ず上乗せ
            				medalCount=medalCount+3;
            				if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 現在のプレイ数"+i).append("回転目、今回はJAC INに当選、現在の獲得枚数"+medalCount).toString());

            	    		//JAC IN
            	    		Hashtable table=jacIn(log);
            				medalCount=medalCount+Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
            				in=in+Integer.parseInt((String)table.get("REG_IN_COUNT"));
                			break;

        				}else{
        					//JAC上乗せ＝＞２回目成功後は上乗せ確率１０パーセント
        					int hazushi_ran=Integer.parseInt(getRandom(10));
        					//当選率10パーセント
        					if(hazushi_ran==0){
        						medalCount=medalCount+3;
            					if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 現在のプレイ数"+i).append("回転目、今回はJAC INに当選（成功率９０％のハズシミス）現在の獲得枚数"+medalCount).toString());

    		    				//JAC IN
    		    				Hashtable table=jacIn(log);
    		    				medalCount=medalCount+Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
    		    				in=in+Integer.parseInt((String)table.get("REG_IN_COUNT"));
    		    				break;
        					}else{
        						if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 現在のプレイ数"+i).append("回転目、今回はリプレイハズシ！現在の獲得枚数"+medalCount).toString());
        					}
        				}
        			}
        		}
        	}

    		// Logged only when game 30 ran without breaking out before this check.
    		if (i==30 && log) {
    			ResultLog.logOutput("　　　　今回はパンクです・・・残念！");
    		}
    	}

    	if(log)ResultLog.logOutput(new StringBuffer("　　　　BIG CHANCE GAME 終了時の獲得枚数").append(medalCount).toString());
    	if(log)ResultLog.logOutput("*************** BIG CHANCE GAME END ***************");

    	// Both totals are stored as strings, matching the way jacIn reports its own results.
    	Hashtable resultTable=new Hashtable();
    	resultTable.put("BIG_MEDAL_COUNT",String.valueOf(medalCount));
    	resultTable.put("BIG_IN_COUNT",String.valueOf(in));
    	return resultTable;
    }

    /**
     *JAC IN
     */
    public Hashtable jacIn(boolean log){
    	// counter holds the JAC net: each game costs 1 and a hit pays 15, so a hit nets 14, and 8
    	// hits in 8 games give counter 112 and in 8.
    	int counter = 0;
    	int in = 0;
    	int jacHitCounter = 0;

    	for(int i=1;i<13;i++){
    		counter=counter-1;
    		in++;
    		//JACゲームでのハズレ確率は8/65536（1/8192）
    		String ran=getRandom(SLOTConst.MAX_RANDOM);
    		// Only draws 0 to 7 miss; every other value counts as a hit.
    		int iRan=Integer.parseInt(ran);
    		if(iRan<8){
    			//JACハズレ
    			if(log)ResultLog.logOutput(new StringBuffer("　　　　　　　JAC GAME 現在のJACプレイ数"+i).append("回転目、今回はJACハズレ、現在のJAC獲得枚数"+counter).toString());
    		}else{
    			//リプレイ当選
    			counter=counter+15;
    			if(log)ResultLog.logOutput(new StringBuffer("　　　　　　　JAC GAME 現在のJACプレイ数"+i).append("回転目、今回はリプレイに当選、現在のJAC獲得枚数"+counter).toString());
    			jacHitCounter++;
    		}
    		//8回当選でJACゲーム終了
    		if(jacHitCounter==8){
    			// Ends the JAC after its eighth hit; with fewer hits it stops after 12 games.
    			break;
    		}
    	}

    	Hashtable resultTable=new Hashtable();
    	resultTable.put("REG_MEDAL_COUNT",String.valueOf(counter));
    	resultTable.put("REG_IN_COUNT", String.valueOf(in));
    	return resultTable;
    }


    /**
     * Maps one draw to a code from "1" to "5" by scanning keys 1 to 5 in order and keeping the
     * first range that holds it; for example, 25500 falls in "25202-30001" and gives "3", the
     * cherry code.
     */
    private String getHitHantei(String level){
    	//設定別の確率テーブルを呼び出し
		Hashtable levelTable = getLevelTable(level);
		//判定のためランダム値を取得
		String ran=getRandom(SLOTConst.MAX_RANDOM);
		// Stays "5", the blank code, when no range holds the draw.
		String result = "5";	//ハズレ
		// Each entry must read "start-end" with inclusive bounds. A level outside "1" to "6"
		// leaves keys 4 and 5 absent, so a draw beyond key 3's range hands null to
		// StringTokenizer, which throws NullPointerException.
		for (int i = 1; i < 6; i++) {
			//種別を取得
			String hit_syubetu=(String) levelTable.get(String.valueOf(i));
			//開始値
			StringTokenizer token=new StringTokenizer(hit_syubetu,"-");
			String before =token.nextToken().trim();
			//終了値
			String after=token.nextToken().trim();

			//当選かどうか判定
			int chusen_result=Integer.parseInt(ran);
			// Bounds are parsed again on every game because the table is rebuilt on each call.
			int iBefore=Integer.parseInt(before);
			int iAfter=Integer.parseInt(after);
			//当選した場合
			if(chusen_result>=iBefore && chusen_result<=iAfter){
				//当選値を保存
				result = String.valueOf(i);
				//後続のテーブルを検索しない
				break;
			}
		}
		return result;
    }

    /**
     *ランダムを取得する
     * @param ra
     * @return　String　ランダム値
     */
    private String getRandom(int ra){
    	//ランダムを取得
    	int ransu=random.nextInt(ra);
    	// nextInt gives 0 to ra-1 and needs ra above 0; the value travels as a string and callers
    	// parse it back.
    	return String.valueOf(ransu);
    }


    /**
     * 設定別にリプレイやチェリーの当選テーブルを取得
     * @param level 設定
     * @return　設定別のテーブル
     */
    private Hashtable getLevelTable(String level){
    	// Builds a new table on each call, keyed "1" to "5" to match the outcome constants, with
    	// contiguous inclusive ranges that together cover 0 to 65535.
    	Hashtable hitTable=new Hashtable();
    	//リプレイ役は全設定共通（当選確率は19202/65536）
    	hitTable.put("1","0-19201");

    	//オレンジ役は全設定共通（当選確率は6000/65536）
    	hitTable.put("2","19202-25201");

    	//チェリー役は全設定共通（当選確率は4800/65536）
    	hitTable.put("3","25202-30001");

    	// Levels 5 and 6 only move the bell/blank boundary upward, so the bell range grows by
    	// exactly what the blank range loses; level 5 moves 58797 to 60800, which is 2003 values.
    	if(level.equals("1") || level.equals("2") || level.equals("3") || level.equals("4")){
        	//設定１〜４
    		hitTable.put("4","30002-58796");		//ベルの当選確率は28795/65536
    		hitTable.put("5","58797-65535");		//スカの当選確率は6739/65536
    	}else if(level.equals("5")){
        	//設定５
    		//設定１〜４と比べるとベルが強く、スカが弱い
			hitTable.put("4","30002-60799");		//ベルの当選確率は30798/65536
			hitTable.put("5","60800-65535");		//スカの当選確率は4736/65536
    	}else if(level.equals("6")){
        	//設定６
    		//設定５と比べるとベルが強く、スカが弱い
			hitTable.put("4","30002-62803");		//ベルの当選確率は32802/65536
			hitTable.put("5","62804-65535");		//スカの当選確率は2732/65536
    	}

    	return hitTable;
    }

}
