/*
 * Runs a two-stage training lottery for a setting level "1" to "6". getTokkunMode first draws
 * against a per-level threshold to decide whether training is won. It then draws again to pick how
 * many times training fires, and returns 0 on a loss. getTokkunRepCount and getTokkunCountDown are
 * independent single draws. Every draw goes through getRandom, which uses the one static Random
 * shared by all instances, so every caller of getInstance draws from the same random stream.
 */
package simulator.kyojinnohoshi;

import init.SLOTConst;

import java.util.Random;

import simulator.ResultLog;

public class KyojinTokkunModeChoice {
	static KyojinTokkunModeChoice instance = null;
	static Random random = null;

	private KyojinTokkunModeChoice() {

		this.random = new Random();
	}

	public static KyojinTokkunModeChoice getInstance() {

		if (random == null) {
			instance = new KyojinTokkunModeChoice();
		}

		return instance;

	}

	/**
	 * Returns 0 when the first draw misses or when level is not "1" to "6"; otherwise it returns
	 * 1, 3 or 5. The log flag only controls whether the lines are written to ResultLog.
	 */
	public int getTokkunMode(String level,boolean log) {

		if (log) {
			ResultLog.logOutput("☆★☆★☆★☆★☆★ 特訓抽選！ ★☆★☆★☆★☆★☆");
		}
		//特訓当選、非当選判定
		int result = 0;
		String ran_tokkun = getRandom(SLOTConst.RANDOM_256);
		boolean tokkun_flag = false; //初期値は特訓非当選とする
		int chusen_result = Integer.parseInt(ran_tokkun);
		// Higher levels win more often: a draw below 64 wins at level "1", and a draw below 100
		// wins at level "6".
		if (level.equals("1")) {
			if(chusen_result < 64){
				tokkun_flag = true;
			}
		} else if (level.equals("2")) {
			if(chusen_result < 70){
				tokkun_flag = true;
			}
		} else if (level.equals("3")) {
			if(chusen_result < 75){
				tokkun_flag = true;
			}
		} else if (level.equals("4")) {
			if(chusen_result < 80){
				tokkun_flag = true;
			}
		} else if (level.equals("5")) {
			if(chusen_result < 86){
				tokkun_flag = true;
			}
		} else if (level.equals("6")){
			if(chusen_result < 100){
				tokkun_flag = true;
			}
		}

		if(tokkun_flag){
			//発動回数判定
			String ran_count = getRandom(SLOTConst.RANDOM_256);
			int count_result = Integer.parseInt(ran_count);
			// This second draw is independent of the first. For level "1", a value of 252 gives 3,
			// 255 gives 5, and anything under 250 gives 1.
			if (level.equals("1")) {
				if(count_result < 250){
					result = 1;
				} else if(count_result >=250 && count_result <= 254){
					result = 3;
				} else {
					result = 5;
				}
			} else if (level.equals("2")) {
				if(count_result < 238){
					result = 1;
				} else if(count_result >= 238 && count_result <= 253){
					result = 3;
				} else if(count_result > 253){
					result = 5;
				}
			} else if (level.equals("3")) {
				if(count_result < 219){
					result = 1;
				} else if(count_result >= 219 && count_result <= 251){
					result = 3;
				} else if(count_result > 251){
					result = 5;
				}
			} else if (level.equals("4")) {
				if(count_result < 190){
					result = 1;
				} else if(count_result >= 190 && count_result <= 247){
					result = 3;
				} else if(count_result > 247){
					result = 5;
				}
			} else if (level.equals("5")) {
				if(count_result < 170){
					result = 1;
				} else if(count_result >= 170 && count_result <= 245){
					result = 3;
				} else if(count_result > 245){
					result = 5;
				}
			} else if (level.equals("6")){
				// Level "6" never yields 5: every draw from 140 up gives 3.
				if(count_result < 140){
					result = 1;
				} else {
					result = 3;
				}
			}

			if (log) {
				ResultLog.logOutput("☆★☆★☆★☆★☆★ 特訓当選！発動回数："+result + "回 ★☆★☆★☆★☆★☆");
			}
		} else {
			//特訓非当選
			if (log) {
				ResultLog.logOutput("☆★☆★☆★☆★☆★ 特訓非当選！ ★☆★☆★☆★☆★☆");
			}
		}

			return result;
	}

	public int getTokkunRepCount(){
		//0～8の乱数を返す
		String rep_count = getRandom(9);
		int iRep_count = Integer.parseInt(rep_count);

		return iRep_count;
	}

	public int getTokkunCountDown(){
		//256分の85で1、それ以外は2
		String rep_count = getRandom(SLOTConst.RANDOM_256);
		int iRep_count = Integer.parseInt(rep_count);

		if( iRep_count < 85){
			return 1;
		} else {
			return 2;
		}
	}



	private String getRandom(int bound){

		// The value is returned as a String and parsed back by every caller; nextInt needs a
		// positive bound.
		int value = random.nextInt(bound);

		return String.valueOf(value);
	}

	public static void main(String[] args){
		KyojinTokkunModeChoice chooser = new KyojinTokkunModeChoice();
		System.out.println("特訓回数："+chooser.getTokkunMode("6",true));
	}
}
