/*
 * Builds fixed option lists for combo boxes. Each list holds Hashtables with a display text under
 * the key CMB_NAME and a code string under CMB_CODE. Every call creates new tables and a new
 * ArrayList, so changing a returned list does not affect later calls. The order of the adds is the
 * order the caller receives. The miss-level list differs depending on the machine key passed in,
 * while the other lists never change.
 */
package init;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * コンボボックスリスト作成
 *
 */
public class ComboBoxList {

    /**
     * 等級リスト
     * @return List
     */
    public List makeLevelList(){

        // Grades 1 to 6; the display text and the code are the same digit string.
        Hashtable levelTable1 = new Hashtable();
        Hashtable levelTable2 = new Hashtable();
        Hashtable levelTable3 = new Hashtable();
        Hashtable levelTable4 = new Hashtable();
        Hashtable levelTable5 = new Hashtable();
        Hashtable levelTable6 = new Hashtable();

        levelTable1.put("CMB_NAME", "1");
        levelTable1.put("CMB_CODE", "1");
        levelTable2.put("CMB_NAME", "2");
        levelTable2.put("CMB_CODE", "2");
        levelTable3.put("CMB_NAME", "3");
        levelTable3.put("CMB_CODE", "3");
        levelTable4.put("CMB_NAME", "4");
        levelTable4.put("CMB_CODE", "4");
        levelTable5.put("CMB_NAME", "5");
        levelTable5.put("CMB_CODE", "5");
        levelTable6.put("CMB_NAME", "6");
        levelTable6.put("CMB_CODE", "6");

        // An ArrayList keeps insertion order, so the grades come back as 1 through 6.
        List levelList = new ArrayList();
        levelList.add(levelTable1);
        levelList.add(levelTable2);
        levelList.add(levelTable3);
        levelList.add(levelTable4);
        levelList.add(levelTable5);
        levelList.add(levelTable6);

        return levelList;
    }

    /**
     * 機種リスト
     * @return List
     */
    public List makeKisyuList(){
        // Five machines, coded "0" to "4" in the same order as they are added to the list.
        Hashtable kisyuTableKinpal = new Hashtable();
        Hashtable kisyuTableYoshi = new Hashtable();
        Hashtable kisyuTableOhana = new Hashtable();
        Hashtable kisyuTableKyojin = new Hashtable();
        Hashtable kisyuTableKinkinpal = new Hashtable();

        kisyuTableKinpal.put("CMB_NAME", "キングパルサー");
        kisyuTableKinpal.put("CMB_CODE", "0");

        kisyuTableYoshi.put("CMB_NAME", "吉宗");
        kisyuTableYoshi.put("CMB_CODE", "1");

        kisyuTableOhana.put("CMB_NAME", "大花火");
        kisyuTableOhana.put("CMB_CODE", "2");

        kisyuTableKyojin.put("CMB_NAME", "巨人の星");
        kisyuTableKyojin.put("CMB_CODE", "3");

        kisyuTableKinkinpal.put("CMB_NAME", "キングオブキングパルサー");
        kisyuTableKinkinpal.put("CMB_CODE", "4");

        List kisyuList = new ArrayList();
        kisyuList.add(kisyuTableKinpal);
        kisyuList.add(kisyuTableYoshi);
        kisyuList.add(kisyuTableOhana);
        kisyuList.add(kisyuTableKyojin);
        kisyuList.add(kisyuTableKinkinpal);

        return kisyuList;
    }

    /**
     * はずしレベルリスト
     * @param Kisyu
     * @return List
     */
    public List makeHazushiLevelList(String Kisyu){
        // Only the keys "KINPAL" and "OHANA" fill this list. Any other key returns an empty list,
        // and a null key throws NullPointerException at the first equals call.
        List LevelList = new ArrayList();

        // All five tables are created up front. Only the ones added to the list are returned, so
        // KINPAL leaves the last two unused.
        Hashtable hazushiTable1 = new Hashtable();
        Hashtable hazushiTable2 = new Hashtable();
        Hashtable hazushiTable3 = new Hashtable();
        Hashtable hazushiTable4 = new Hashtable();
        Hashtable hazushiTable5 = new Hashtable();

        //キングパルサー選択の場合
        if(Kisyu.equals("KINPAL")){

            // KINPAL gets three skill levels coded "0" to "2".
            hazushiTable1.put("CMB_NAME", "初級者");
            hazushiTable1.put("CMB_CODE", "0");
            hazushiTable2.put("CMB_NAME", "中級者");
            hazushiTable2.put("CMB_CODE", "1");
            hazushiTable3.put("CMB_NAME", "上級者");
            hazushiTable3.put("CMB_CODE", "2");

            LevelList.add(hazushiTable1);
            LevelList.add(hazushiTable2);
            LevelList.add(hazushiTable3);

        }else if(Kisyu.equals("OHANA")){

            // OHANA gets the same three levels followed by two more entries coded "3" and "4",
            // five in all.
            hazushiTable1.put("CMB_NAME", "初級者");
            hazushiTable1.put("CMB_CODE", "0");
            hazushiTable2.put("CMB_NAME", "中級者");
            hazushiTable2.put("CMB_CODE", "1");
            hazushiTable3.put("CMB_NAME", "上級者");
            hazushiTable3.put("CMB_CODE", "2");
            hazushiTable4.put("CMB_NAME", "保険ハズシ１");
            hazushiTable4.put("CMB_CODE", "3");
            hazushiTable5.put("CMB_NAME", "保険ハズシ２");
            hazushiTable5.put("CMB_CODE", "4");

            LevelList.add(hazushiTable1);
            LevelList.add(hazushiTable2);
            LevelList.add(hazushiTable3);
            LevelList.add(hazushiTable4);
            LevelList.add(hazushiTable5);

        }
        return LevelList;
    }

    /**
     * ログレベルリスト
     * @return List
     */
    public List makeLogLevelList(){

        // Two log modes. The one-play mode has code "0" and the result mode has code "1".
        Hashtable logTable1 = new Hashtable();
        Hashtable logTable2 = new Hashtable();

        logTable2.put("CMB_NAME", "結果ログモード") ;
        logTable2.put("CMB_CODE", "1");

        logTable1.put("CMB_NAME", "１プレイログモード");
        logTable1.put("CMB_CODE", "0");

        List logList = new ArrayList();
        // Added in the reverse of code order, so the entry with code "1" is first and the one with
        // code "0" is second.
        logList.add(logTable2);
        logList.add(logTable1);

        return logList;

    }

    /**
     * Two file-output modes. By their display texts, code "0" appends to an existing file and code
     * "1" makes a new file each time.
     */
    public List makeLogFileList(){

        Hashtable logFileTable1 = new Hashtable();
        Hashtable logFileTable2 = new Hashtable();

        logFileTable1.put("CMB_NAME", "追記モード（既存のファイルに追加）");
        logFileTable1.put("CMB_CODE", "0");

        logFileTable2.put("CMB_NAME", "Newファイルモード（毎回新ファイル）");
        logFileTable2.put("CMB_CODE", "1");

        List logFileList = new ArrayList();
        logFileList.add(logFileTable1);
        // Unlike the log-mode list, these entries are added in code order, "0" first.
        logFileList.add(logFileTable2);

        return logFileList;
    }

}
