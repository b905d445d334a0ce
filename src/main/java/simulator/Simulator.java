/*
 * A console wizard that reads the simulation settings from standard input, one answer per line,
 * and then runs the chosen lottery engine. A step counter from 0 to 6 picks the prompt. A valid
 * answer is stored as a string under a SLOTConst key and advances the counter; an invalid one
 * repeats the same prompt. A valid answer at step 6 leaves the loop, while end of input or a read
 * error aborts with a message. The collected Hashtable goes to KinpalChusen or YoshimuneChusen
 * through init, and then lets_start runs.
 */
package simulator;

import init.SLOTConst;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStreamReader;
import java.util.Hashtable;

import simulator.kinpal.KinpalChusen;
import simulator.yoshimune.YoshimuneChusen;

public class Simulator {
	public static void main(String[] args) {
		Simulator simulator = new Simulator();
		Hashtable simulatorHash = new Hashtable();

		try {
			int step = 0;
			// One reader for the whole wizard, so piped answers are not lost to a discarded buffer.
			BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
			while (true) {
				String input = null;
				if (step == 0) {
					System.out.println("機種[0：キンパル　1：吉宗]を入力");
					// At end of input readLine returns null and parseInt throws, so the value
					// becomes -1 and the answer is rejected before the end-of-input check below.
					input = br.readLine();
					int kisyu = 0;
					try {
						kisyu = Integer.parseInt(input);
					} catch (NumberFormatException nume) {
						kisyu = -1;
					}
					if (kisyu == 0 || kisyu == 1) {
						if (kisyu == 0) {
							System.out.println("機種：キンパル");
							simulatorHash.put(SLOTConst.KISYU, "キングパルサー");
						} else if (kisyu == 1) {
							System.out.println("機種：吉宗");
							simulatorHash.put(SLOTConst.KISYU, "吉宗");
						}
						step = step + 1;
					} else {
						System.out.println("機種には[0-1]の数字を入力してください。");
					}
				} else if (step == 1) {
					System.out.println("設定[1～6]を入力");
					input = br.readLine();
					int level = 0;
					try {
						level = Integer.parseInt(input);
					} catch (NumberFormatException nume) {
						level = 0;
					}
					// Accepts 1 to 6 and stores the raw answer. For example "0", "7" and "abc"
					// (parsed as 0) are all asked again.
					if (level > 0 && level < 7) {
						System.out.println(new StringBuffer("設定：").append(input).toString());
						step = step + 1;
						simulatorHash.put(SLOTConst.LEVEL, input);
					} else {
						System.out.println("設定には[1-6]の数字を入力してください。");
					}
				} else if (step == 2) {
					System.out.println("Play数を入力[正の整数値]");
					input = br.readLine();
					int play = 0;
					try {
						play = Integer.parseInt(input);
					} catch (NumberFormatException nume) {
						play = 0;
					}
					if (play > 0) {
						System.out.println(new StringBuffer("Play数：").append(input).toString());
						simulatorHash.put(SLOTConst.PLAY, input);
						step = step + 1;
					} else {
						System.out.println("Play数には正の整数値（0以外）を入力してください。");
					}
				} else if (step == 3) {
					System.out.println("BigのStock数を入力[正の整数値（それ以外だと256になります）]");
					input = br.readLine();
					int big_stock = 0;
					// Any integer is accepted, including zero or a negative one; only a non-number
					// becomes 256. The stored text is the parsed number, so "007" becomes "7".
					try {
						big_stock = Integer.parseInt(input);
					} catch (NumberFormatException nume) {
						big_stock = SLOTConst.RANDOM_256;
					}
					System.out.println(new StringBuffer("BIGのストック数：").append(big_stock).toString());
					simulatorHash.put(SLOTConst.BIG_STOCK, String.valueOf(big_stock));
					// This step always advances; at end of input, 256 is already stored when the
					// check below aborts.
					step = step + 1;
				} else if (step == 4) {
					System.out.println("RegのStock数を入力[正の整数値（それ以外だと256になります）]");
					input = br.readLine();
					int reg_stock = 0;
					try {
						reg_stock = Integer.parseInt(input);
					} catch (NumberFormatException nume) {
						reg_stock = SLOTConst.RANDOM_256;
					}
					System.out.println(new StringBuffer("REGのストック数：").append(reg_stock).toString());
					simulatorHash.put(SLOTConst.REG_STOCK, String.valueOf(reg_stock));
					step = step + 1;
				} else if (step == 5) {
					System.out.println("ログに書き込むモードを入力[0 か 1で入力　0だと１プレイログモード　1だと結果ログモード]");
					input = br.readLine();
					int log_mode = -1;
					try {
						log_mode = Integer.parseInt(input);
					} catch (NumberFormatException nume) {
						log_mode = -1;
					}

					// Any other answer repeats the prompt without an error message.
					if (log_mode == 0 || log_mode == 1) {
						System.out.println(new StringBuffer("ログモード：").append(log_mode).toString());
						if (log_mode == 0) {
							System.out.println("毎プレイの抽選結果、RTプレイ数、残ストック数などが１行毎に出力されます。");
						} else {
							System.out.println("最終的な結果がログに出力されます。");
						}
						simulatorHash.put(SLOTConst.LOG_MODE, String.valueOf(log_mode));
						step = step + 1;
					}
				} else if (step == 6) {
					System.out.println("ログファイル形式[0 か 1で入力　0追記モード（既存のファイルに追加）　1だとNewファイルモード（毎回新ファイル）]");
					input = br.readLine();
					int log_file_mode = -1;
					try {
						log_file_mode = Integer.parseInt(input);
					} catch (NumberFormatException nume) {
						log_file_mode = -1;
					}
					if (log_file_mode == 0 || log_file_mode == 1) {
						System.out.println(new StringBuffer("ログファイルモード：").append(log_file_mode).toString());
						if (log_file_mode == 0) {
							System.out.println("既存のファイルに追加されます。");
						} else {
							System.out.println("毎回新ファイルが作成されます。");
						}
						simulatorHash.put(SLOTConst.LOG_FILE_MODE, String.valueOf(log_file_mode));
						// A valid answer leaves the loop here, so the end-of-input check is never
						// reached for it.
						break;
					}
				}

				// End of input: the settings cannot be completed.
				if (input == null) {
					throw new EOFException();
				}
			}
		} catch (Exception e) {
			// Reached by the EOFException above and by read errors from readLine; no engine is run
			// in that case.
			System.out.println("入力を読み込めないため、シュミレートを中止します。：" + e);
			return;
		}
		// Step 0 must succeed before the loop can end, so KISYU always holds one of the two names
		// and exactly one branch runs.
		if (((String) simulatorHash.get(SLOTConst.KISYU)).equals("キングパルサー")) {
			// Only this engine receives a player level, and it is fixed to PLAYER_LEVEL_PRO.
			simulatorHash.put(SLOTConst.PLAYER_LEVEL, SLOTConst.PLAYER_LEVEL_PRO);
			KinpalChusen chusen = new KinpalChusen();
			chusen.init(simulatorHash);
			// The result table returned by lets_start is discarded here.
			chusen.lets_start();
		} else if (((String) simulatorHash.get(SLOTConst.KISYU)).equals("吉宗")) {
			YoshimuneChusen chusen = new YoshimuneChusen();
			chusen.init(simulatorHash);
			chusen.lets_start();
		}
	}
}
