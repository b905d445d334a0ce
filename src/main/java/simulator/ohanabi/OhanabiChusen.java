/*
 * Simulates a run of plays for one machine setting and logs a summary. init or restartInit copies
 * settings from a Hashtable into static fields. lets_start then loops PLAY times, asking
 * OhanabiMainChusenTable for each play's flag and adjusting the running medal difference. BIG and
 * REG wins go to OhanabiBigChanceGame for their bonus payouts. Each play appends a point to the
 * shared ChusenInterface.resultDataList for graphing. After the loop it derives bonus odds,
 * machine rate, investment and exchange amounts, and returns a Hashtable of settings and results
 * using the keys restartInit reads.
 */
package simulator.ohanabi;

import init.GraphBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import simulator.ChusenInterface;
import simulator.ResultLog;

public class OhanabiChusen implements ChusenInterface {

	/**
	 * These settings are static, so every instance reads the values copied in by the most recent
	 * init or restartInit call.
	 */
	private static String KISYU = "";
	private static String LEVEL = "";
	private static String PLAY = "";
	private static String BIG_STOCK = "";
	private static String REG_STOCK = "";
	private static String HAZUSHI_LEVEL = "";
	private static String LOG_MODE = "";
	private static String LOG_FILE_MODE = "";

	private static String HAZURE_STR		= "　通常抽選：ハズレ";
	private static String BIG_STR			= "　通常抽選：BIG当選";
	private static String REG_STR			= "　通常抽選：REG当選";
	private static String MOUNT_STR			= "　通常抽選：山当選";
	private static String SYAKUDAMA_STR		= "　通常抽選：十尺玉当選";
	private static String REPLAY_STR		= "　通常抽選：リプレイ当選";
	private static String CHERRY_STR		= "　通常抽選：チェリー当選";
	private boolean restartFlag = false;


	public OhanabiChusen(){

	}
	/**
	 * Must run before lets_start, because lets_start parses PLAY and calls equals on LOG_MODE and
	 * LOG_FILE_MODE.
	 */
	public void init(Hashtable table) {
		this.KISYU = (String)table.get("KISYU");
		this.LEVEL = (String)table.get("LEVEL");
		this.PLAY = (String)table.get("PLAY");
		this.HAZUSHI_LEVEL = (String)table.get("PLAYER_LEVEL");
		this.LOG_MODE = (String)table.get("LOG_MODE");
		this.LOG_FILE_MODE = (String)table.get("LOG_FILE_MODE");
	}

	/**
	 * Takes the table returned by lets_start. restartFlag only changes the heading of the settings
	 * log in the next run.
	 */
	public void restartInit(Hashtable table) {
		this.KISYU = (String)table.get("KISYU");

		if (!((String)table.get("LEVEL")).equals(this.LEVEL)) {
			this.LEVEL = (String)table.get("LEVEL");
		}

		this.PLAY = (String)table.get("PLAY");
		this.HAZUSHI_LEVEL = (String)table.get("PLAYER_LEVEL");
		this.LOG_MODE = (String)table.get("LOG_MODE");
		this.LOG_FILE_MODE = (String)table.get("LOG_FILE_MODE");
		this.restartFlag = true;
	}

	public Hashtable lets_start(){

		boolean log = true;
		// LOG_MODE "1" suppresses the per-play and bonus-round logs; the summary is always logged.
		if (LOG_MODE.equals("1")) {
			log = false;
		}

		if(this.LOG_FILE_MODE.equals("1")){
			ResultLog.eraseLogFile();
		} else {
			ResultLog.updateLogFile();
		}

		// The list is static and shared, so it is cleared before the run, and the same object is
		// returned under SLAMP_DATA.
		ChusenInterface.resultDataList.clearList(); //時系列データをクリア

		OhanabiMainChusenTable mainChusen = OhanabiMainChusenTable.getInstance();
		OhanabiBigChanceGame bigChanceGame = OhanabiBigChanceGame.getInstance();

		Hashtable result_table = new Hashtable();
		Hashtable hit_play = new Hashtable();
		List bigBonusList = new ArrayList();
		int play = Integer.parseInt(PLAY);
		int bonus_count = 0;
		int big_count = 0;
		int reg_count = 0;
		int medalCount = 0;
		int in = 0;
		int min = 0;
		// tousi counts investment in 1000-yen units and starts at one.
		int tousi = 1;


		if (this.restartFlag) {
			ResultLog.logOutput(
					"再スタート設定情報\n"+
					"機種："+this.KISYU+"\n"+
					"設定："+this.LEVEL+"\n"+
					"シュミレート予定プレイ数："+this.PLAY);
		} else {
			ResultLog.logOutput(
					"初期設定情報\n"+
					"機種："+this.KISYU+"\n"+
					"設定："+this.LEVEL+"\n"+
					"シュミレート予定プレイ数："+this.PLAY);
		}


		for(int i=0; i < play; i++){
			in += 3;
			medalCount-=3;
			//最低差枚数を更新し、50枚下回るごとに投資額を加算
			if (medalCount < min) {
				min = medalCount;
				// With tousi at 1, the first time min falls to -51 tousi becomes 2; the next step
				// comes only once min drops below -100.
				if (min < -(tousi*50)) {
					tousi++;
				}
			}
			//进行主抽选 获得抽选结果
			String main_result = mainChusen.getHitHantei(this.LEVEL);

			String log_main_result = "";
			// Small-win flags add their payout here. A replay adds back 3, cancelling the bet. REG
			// adds 15 before its bonus round below, while BIG adds nothing at this point.
			if (main_result.equals(OhanabiMainChusenTable.BIG_FLAG)) {
				log_main_result = BIG_STR;
			} else if (main_result.equals(OhanabiMainChusenTable.REG_FLAG)) {
				log_main_result = REG_STR;
				medalCount += 15;
			} else if (main_result.equals(OhanabiMainChusenTable.MOUNT_FLAG)) {
				log_main_result = MOUNT_STR;
				medalCount += 6;
			} else if (main_result.equals(OhanabiMainChusenTable.SYAKUDAMA_FLAG)) {
				log_main_result = SYAKUDAMA_STR;
				medalCount += 10;
			} else if (main_result.equals(OhanabiMainChusenTable.REPLAY_FLAG)) {
				log_main_result = REPLAY_STR;
				medalCount += 3;
			} else if (main_result.equals(OhanabiMainChusenTable.CHERRY_FLAG)) {
				log_main_result = CHERRY_STR;
				medalCount += 4;
			} else { //sukaの場合
				log_main_result = HAZURE_STR;
			}
			
			//如果抽选结果是BIG或者REG的话 需要进行额外抽选
			if (main_result.equals(OhanabiMainChusenTable.BIG_FLAG)) {
				bonus_count++;
				// result_table and hit_play are both keyed by bonus number "1", "2" and so on, so
				// the summary loop can walk them in order.
				result_table.put(String.valueOf(bonus_count),"BIG");
				big_count++;
				if(log){
					ResultLog.logOutput("現在のプレイ数："+ (i+1)+"回転目"+ "　BIG BONUS START!!" + log_main_result
							+"　現在の獲得枚数："+medalCount+"枚");
				}

				Hashtable resultTable = bigChanceGame.getBigInMedal(HAZUSHI_LEVEL,log);
				//BIG中の合計獲得枚数
				bigBonusList.add((String)resultTable.get("BIG_MEDAL_COUNT"));
				// The bonus payout goes into the difference, and the medals played during the
				// bonus go into in. This keeps out = in + medalCount true at the end of the run.
				medalCount += Integer.parseInt((String)resultTable.get("BIG_MEDAL_COUNT"));
				//BIG中の消化枚数
				in += Integer.parseInt((String)resultTable.get("BIG_IN_COUNT"));
				hit_play.put(String.valueOf(bonus_count),String.valueOf(i+1));

			} else if (main_result.equals(OhanabiMainChusenTable.REG_FLAG)) {
				bonus_count++;
				result_table.put(String.valueOf(bonus_count),"REG");
				reg_count++;

				if(log){
					ResultLog.logOutput("現在のプレイ数："+ (i+1)+"回転目"+ "　REG BONUS START!!" +log_main_result
							+"　現在の獲得枚数："+medalCount+"枚");
				}
				//REG中の合計獲得枚数、消化枚数
				Hashtable table = bigChanceGame.jacIn(log);
				medalCount += Integer.parseInt((String)table.get("REG_MEDAL_COUNT"));
				in += Integer.parseInt((String)table.get("REG_IN_COUNT"));
				hit_play.put(String.valueOf(bonus_count),String.valueOf(i+1));

			} else {
				if(log){
					ResultLog.logOutput("現在のプレイ数："+ (i+1)+"回転目"+ log_main_result
							+"　現在の獲得枚数："+medalCount+"枚");
				}
			}

			//时间序列数据 图形处理用
			ChusenInterface.resultDataList.addGraphBeanList(new GraphBean(i+1,medalCount));

		}
		//最終的な払出枚数
		int out = in + medalCount;

		//ログ出力
		ResultLog.logOutput("総プレイ数："+PLAY);
		ResultLog.logOutput("総ボーナス回数："+hit_play.size()+"回");
		ResultLog.logOutput("BIG BONUS回数："+big_count+"回");
		ResultLog.logOutput("REG BONUS回数："+reg_count+"回");

		for(int i=1; i <= hit_play.size();i++){
			ResultLog.logOutput(String.valueOf(i)
					+"回目のボーナス："+result_table.get(String.valueOf(i))
					+"発動したプレイ数："+hit_play.get(String.valueOf(i)));
		}

		if(big_count == 0){
			ResultLog.logOutput("BIG BONUS確率：0/"+play);
		} else {
			// The odds use integer division: 8000 plays with 30 BIG log as 1/266.
			ResultLog.logOutput("BIG BONUS確率：1/"+(play/big_count));
		}

		if(reg_count == 0){
			ResultLog.logOutput("REG BONUS確率：0/"+play);
		} else {
			ResultLog.logOutput("REG BONUS確率：1/"+(play/reg_count));
		}

		if(bonus_count == 0){
			ResultLog.logOutput("TOTAL BONUS確率：0/"+play);
		} else {
			ResultLog.logOutput("TOTAL BONUS確率：1/"+(play/bonus_count));
		}

		int bigCount = 0;
		if(bigBonusList.size() != 0){
			for (int i=0; i < bigBonusList.size(); i++) {
				bigCount += Integer.parseInt(bigBonusList.get(i).toString());
			}
			// The average per BIG uses integer division of the summed BIG_MEDAL_COUNT values.
			ResultLog.logOutput("BIG BONUSの平均獲得枚数："+bigCount/bigBonusList.size()+"枚");
		} else {
			ResultLog.logOutput("BIG BONUSの平均獲得枚数：0枚");
		}
		ResultLog.logOutput("終了時の差枚数："+medalCount+"枚");
		double dOut = out;
		double dIn = in;
		double hyaku = 100;
		// Machine rate is out as a percentage of in: an in of 24000 and an out of 24600 give
		// 102.5.
		double wari = dOut/(dIn/hyaku); //機械割
		DecimalFormat formatter = new DecimalFormat("#.##");
		ResultLog.logOutput("機械割："+formatter.format(wari)+"％");
		ResultLog.logOutput("総投資額："+tousi*1000+"円");
		// min never exceeds the final medalCount, so ryo is zero or negative. Stripping the minus
		// gives how far the count climbed from its lowest point: a min of -300 and a final count
		// of 200 give 500.
		int ryo = min - medalCount;
		String ryoStr = String.valueOf(ryo);
		if(ryoStr.indexOf("-") != -1){
			ryoStr = ryoStr.replace('-',' ').trim();
		}
		ResultLog.logOutput("最後に流した枚数："+ryoStr.trim()+"枚");

		// Amounts are whole 100-yen units per 5, 6 or 7 medals. For example, 500 medals give
		// 10000, 8300 and 7100 yen.
		if (medalCount == min ) {
			ResultLog.logOutput("５枚換金両替額："+0+"円");
			ResultLog.logOutput("６枚換金両替額："+0+"円");
			ResultLog.logOutput("７枚換金両替額："+0+"円");
		} else {
			ResultLog.logOutput("５枚換金両替額："+(Integer.parseInt(ryoStr)/5)*100+"円");
			ResultLog.logOutput("６枚換金両替額："+(Integer.parseInt(ryoStr)/6)*100+"円");
			ResultLog.logOutput("７枚換金両替額："+(Integer.parseInt(ryoStr)/7)*100+"円");
		}



		// The keys mirror those that init and restartInit read, plus the result totals and the
		// graph data.
		Hashtable restartTable = new Hashtable();
		restartTable.put("KISYU", this.KISYU);
		restartTable.put("LEVEL", this.LEVEL);
		restartTable.put("LOG_MODE", this.LOG_MODE);
		restartTable.put("PLAYER_LEVEL", this.HAZUSHI_LEVEL);
		restartTable.put("LOG_FILE_MODE", this.LOG_FILE_MODE);
		restartTable.put("SLAMP_DATA",ChusenInterface.resultDataList);
		restartTable.put("RESULT_BIG_COUNT", String.valueOf(big_count));
		restartTable.put("RESULT_REG_COUNT", String.valueOf(reg_count));
		restartTable.put("RESULT_PLAY_COUNT", this.PLAY);
		restartTable.put("RESULT_PLAY_IN", String.valueOf(in));
		restartTable.put("RESULT_PLAY_OUT", String.valueOf(out));
		restartTable.put("RESULT_SA_COUNT", String.valueOf(medalCount));
		restartTable.put("BIG_AVERAGE", String.valueOf(bigBonusList.size() == 0 ? 0 : bigCount/bigBonusList.size()));

		return restartTable;

	}

	private String logRt(int rt){
		// Maps -1 to "0" for display; every other value passes through unchanged.
		if (rt == -1) {
			return "0";
		} else {
			return String.valueOf(rt);
		}
	}


}
