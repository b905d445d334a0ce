/*
 * Writes text to timestamped log files under ./resultLog/, keeping the current file name in static
 * state. logOutput creates the directory if needed and appends to the current file. When there is
 * no current file, or it no longer exists, setNewLogFile picks a new name first. Every failure is
 * printed and swallowed, so callers never see an exception.
 */
package simulator;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 結果のログ
 *
 */
public class ResultLog {
	/** プレイログ */
	private static final String ONE_PLAY_LOG = "PLAY_LOG";
	/** 拡張子名 */
	private static final String EXTENSION_FILE_NAME = ".txt";
	/**
	 * Null until the first write or after eraseLogFile; the next logOutput then starts a new file.
	 */
	private static String PRESENT_FILE_NAME = null;
	private static String ROOT_DIRECTORY = "./resultLog/";
	/** MAX ファイル数 */
	private static final int MAX_FILE = 10;
	/** 日付決め打フォーマット */
	private static SimpleDateFormat fileformat = new SimpleDateFormat("yyyyMMddHHmmss");
	/** 新しいファイルを作成するフラグ */
	private static final String newFileFlg = "1";
	/** 既存のファイルに追記するフラグ */
	private static final String oldFileFlg = "2";

	public static void logOutput(String outPutLog) {
		try {

			File directory = new File(ROOT_DIRECTORY);
			if (!directory.exists()) {
				directory.mkdir();
			}

			if (PRESENT_FILE_NAME != null) {
				File fileDirectory = new File(new StringBuffer(ROOT_DIRECTORY).append(PRESENT_FILE_NAME).toString());
				if (fileDirectory.exists()) {
					setPrint(PRESENT_FILE_NAME, oldFileFlg, outPutLog);
				} else {
					setNewLogFile();
					setPrint(PRESENT_FILE_NAME, newFileFlg, outPutLog);
				}

			} else {
				setNewLogFile();
				setPrint(PRESENT_FILE_NAME, newFileFlg, outPutLog);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Collects files named PLAY_LOG…txt and, when there are ten or more, deletes the one that
	 * sorts first. The timestamp is fixed-width with the year first, so name order is age order.
	 * With ten files, the oldest is removed and the next write brings the count back to ten.
	 */
	public static void setNewLogFile() {
		try {
			List logFiles = new ArrayList();

			File dir = new File(ROOT_DIRECTORY);
			String[] fileNames = dir.list();
			for (int i = 0; i < fileNames.length; i++) {
				if (fileNames[i].startsWith(ONE_PLAY_LOG) && fileNames[i].endsWith(EXTENSION_FILE_NAME)) {
					logFiles.add(fileNames[i]);
				}
			}
			if (logFiles.size() >= MAX_FILE) {
				// 削除
				Collections.sort(logFiles);
				String deleteFile = (String) logFiles.get(0);
				File deleteFileDir = new File(new StringBuffer(ROOT_DIRECTORY).append(deleteFile).toString());
				deleteFileDir.delete();

			}
			// Two new files in the same second get the same name, and the create mode then
			// overwrites the earlier one.
			PRESENT_FILE_NAME = new StringBuffer(ONE_PLAY_LOG).append(fileformat.format(new Date())).append(EXTENSION_FILE_NAME).toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param fileName 出力するファイル名
	 * @param fileFlg ファイルフラグ（1:新しいファイルを作成、2:既存のファイルに追記）
	 * @param output 出力する文字列
	 */
	private static void setPrint(String fileName, String fileFlg, String output) {
		// 新しいファイルを作成する場合。
		if (fileFlg.equals(newFileFlg)) {
			try {
				// FileWriter without the append flag truncates an existing file. Each call opens
				// and closes the file, and a flag other than 1 or 2 writes nothing.
				PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(new StringBuffer(ROOT_DIRECTORY).append(fileName).toString())));
				pw.println(output);
				pw.flush();
				pw.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (fileFlg.equals(oldFileFlg)) {
			try {
				PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(new StringBuffer(ROOT_DIRECTORY).append(fileName).toString(), true)));
				pw.println(output);
				pw.flush();
				pw.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * 現在のログファイル名をクリアする。
	 * 次回の出力時に新しいログファイルが作成されます。
	 *
	 */
	public static void eraseLogFile() {
		PRESENT_FILE_NAME = null;
	}
	/**
	 * 現在のログファイルに更新情報を書き込む。
	 *
	 */
	public static void updateLogFile() {
		// Does nothing until a file is current; both lines are then appended to it through
		// logOutput.
		if (PRESENT_FILE_NAME != null) {
			logOutput("");
			logOutput("------------------ New simulation start ------------------");
		}
	}
	public static void main(String[] args) {
		ResultLog.logOutput("書き込みテスト");
	}
}
