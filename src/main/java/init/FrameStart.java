/*
 * Builds and shows the slot simulator's start window: a fixed-position panel of labels, combo
 * boxes and text fields for model, setting, play count, initial BIG/REG stock, replay-hazushi
 * level and log modes, plus Run and Readme buttons. Pressing Run makes inputCheck validate the
 * form and copy it into the shared initTable. That table then goes to one of five chusen objects,
 * picked by the model code, and initTable is replaced by the table its lets_start returns. The
 * returned "SLAMP_DATA" and "RESULT_PLAY_COUNT" entries feed the graph window. The static
 * simulatCount selects init on a session's first run and restartInit on later runs, and the
 * closing dialog either keeps the session going or resets it. main must call init after
 * construction, because the constructor only sets up close handling.
 */
package init;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import simulator.ResultDataList;
import simulator.kinkinpal.KinkinpalChusen;
import simulator.kinpal.KinpalChusen;
import simulator.kyojinnohoshi.KyojinChusen;
import simulator.ohanabi.OhanabiChusen;
import simulator.yoshimune.YoshimuneChusen;

/**
 * このクラスは、シュミレーターの起動画面用のクラスです。<BR>
 */
public class FrameStart extends JFrame {

  /** スロット画面のJPanelオブジェクト */
  private JPanel slot_panel = new JPanel();

  /** SLOTのタイトルラベルオブジェクト */
  private SLOTLabel titleLabel   = new SLOTLabel();
  /** SLOTの機種ラベルオブジェクト */
  private SLOTLabel kisyuLabel   = new SLOTLabel();
  /** SLOTの設定ラベルオブジェクト */
  private SLOTLabel levelLabel   = new SLOTLabel();

  /** SLOTの機種選択コンボBOXオブジェクト */
  private SLOTComboBox cmbKisyu  = new SLOTComboBox();
  /** SLOTの設定選択コンボBOXオブジェクト */
  private SLOTComboBox cmbLevel  = new SLOTComboBox();

  /** SLOTのBIGの初期STOCK数ラベルオブジェクト */
  private SLOTLabel bigStockLabel = new SLOTLabel();
  /** SLOTのBIGの初期STOCK数入力TextFieldオブジェクト */
  private SLOTTextField bigStockField = new SLOTTextField();

  /** SLOTのREGの初期STOCK数ラベルオブジェクト */
  private SLOTLabel regStockLabel = new SLOTLabel();
  /** SLOTのREGの初期STOCK数入力TextFieldオブジェクト */
  private SLOTTextField regStockField = new SLOTTextField();

  /** SLOTのプレイ回数の説明ラベルオブジェクト */
  private SLOTLabel playInfoLabel = new SLOTLabel();
  /** SLOTのプレイ回数ラベルオブジェクト */
  private SLOTLabel playLabel       = new SLOTLabel();
  /** SLOTのプレイのSTOCK数の説明ラベルオブジェクト */
  private SLOTLabel stockInfoLabel = new SLOTLabel();

  /** SLOTのプレイ回数入力TextFieldオブジェクト */
  private SLOTTextField playCountField = new SLOTTextField();

  /** SLOTのリプレイハズシ確率ラベルオブジェクト */
  private SLOTLabel hazushiLabel = new SLOTLabel();
  /** SLOTのリプレイハズシ確率選択コンボBOXオブジェクト */
  private SLOTComboBox cmbHazushi  = new SLOTComboBox();
  /** SLOTのリプレイハズシの説明ラベルオブジェクト */
  private SLOTLabel hazushiInfoLabel = new SLOTLabel();

  /** SLOTのログレベルラベルオブジェクト */
  private SLOTLabel logLabel   = new SLOTLabel();
  /** SLOTのログレベル選択コンボBOXオブジェクト */
  private SLOTComboBox cmbLog  = new SLOTComboBox();

  /** SLOTのログファイルレベルラベルオブジェクト */
  private SLOTLabel logFileLabel   = new SLOTLabel();
  /** SLOTのログファイルレベル選択コンボBOXオブジェクト */
  private SLOTComboBox cmbFileLog  = new SLOTComboBox();

  /** SLOTの起動ボタンオブジェクト */
  private SLOTButton btnStart  = new SLOTButton();
  /** SLOTのReadmeボタンオブジェクト */
  private SLOTButton btnNavi     = new SLOTButton();

  /** キンパルのチューセンクラスインスタンス */
  private KinpalChusen kChusen = new KinpalChusen();
  /** 吉宗のチューセンクラスインスタンス */
  private YoshimuneChusen yChusen = new YoshimuneChusen();
  /** 大花火のチューセンクラスインスタンス */
  private OhanabiChusen oChusen = new OhanabiChusen();
  /** 巨人の星のチューセンクラスインスタンス */
  private KyojinChusen kyoChusen = new KyojinChusen();
  /** キンキンパルのチューセンクラスインスタンス */
  private KinkinpalChusen kinChusen = new KinkinpalChusen();

  /** シュミレーション開始時のパラメータハッシュテーブル */
  private Hashtable initTable = new Hashtable();

  /** グラフ画面のクラスインスタンス  */
  private GraphStart graphStart = new GraphStart();
  /** Readme画面のクラスインスタンス  */
  private ReadmeFrame readmeFrame = new ReadmeFrame();

  /** このクラスのシュミレーション実行数 */
  private static int simulatCount = 0;

  /** 選択コンボBOXのリストクラスのインスタンス */
  private ComboBoxList cbl = new ComboBoxList();

  /////// LOOK&FEEL START ///////
  /** Look &Feel変更のメンバ変数 */
  static String metal = "Metal";
  static String metalClassName = "javax.swing.plaf.metal.MetalLookAndFeel";
  static String motif = "Motif";
  static String motifClassName = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
  static String windows = "Windows";
  static String windowsClassName = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
  /////// LOOK&FEEL END ///////

  /**
   * コンストラクタ<BR>
   */
   public FrameStart() {
    // WindowsListenerの登録（画面クローズ処理用）
    addWindowListener (new SelfWindowListener (this));

    // 画面の閉じる処理を殺す
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
  }

  /**
   * 開始GUIの初期化処理<BR>
   */
  public void init() {
    // slot_panel JPanel
    slot_panel.setLayout(null);
    // With a null layout the panel computes no size of its own, so this preferred size is what
    // pack() sizes the window from. Every child's bounds below fit inside 395 by 350; for example,
    // the widest combo ends at 130 + 230 = 360 and the buttons end at 305 + 25 = 330.
    slot_panel.setPreferredSize(new Dimension(395, 350));

    // SLOTシュミレータータイトルラベル
    titleLabel.setText("SLOTシュミレーター");
    titleLabel.setFont(new Font("Monospaced",Font.BOLD, 16));
    // The label spans the full 395-pixel panel width, so centred text is centred in the window.
    titleLabel.setBounds(new Rectangle(0, 0, 395, 34));
    titleLabel.setHorizontalAlignment(SwingConstants.CENTER);

    // SLOT機種ラベル
    kisyuLabel.setText("機種：");
    // Labels sit at x = 5 and their input controls at x = 130. Rows step 25 pixels down from y =
    // 40, with the grey info labels squeezed in 20 pixels below the field they describe.
    kisyuLabel.setBounds(new Rectangle(5, 40, 50, 20));
    kisyuLabel.setHorizontalAlignment(SwingConstants.LEFT);

    // SLOT機種コンボボックス
    cmbKisyu.setBounds(new Rectangle(130, 40, 200, 20));
    cmbKisyu.setMaximumRowCount(5);
    // The combo's entries come from ComboBoxList; executeListener and kisyuComboLisner branch on
    // its selected value being one of the codes "0" to "4".
    cmbKisyu.setModel(new SLOTComboBoxModel(cbl.makeKisyuList()));
    // The listener is added after setModel, so building the model fires no event. On first display
    // the stock fields are therefore empty and enabled, and the hazushi combo holds the KINPAL
    // list set below.
    cmbKisyu.addActionListener(new kisyuComboLisner());

    // SLOT設定ラベル
    levelLabel.setText("設定：");
    levelLabel.setBounds(new Rectangle(5, 65, 50, 20));
    levelLabel.setHorizontalAlignment(SwingConstants.LEFT);

    // SLOT設定コンボボックス
    cmbLevel.setBounds(new Rectangle(130, 65, 40, 20));
    cmbLevel.setMaximumRowCount(6);
    cmbLevel.setModel(new SLOTComboBoxModel(cbl.makeLevelList()));

    // SLOTプレイ回数ラベル
    playLabel.setText("PLAY数：");
    playLabel.setBounds(new Rectangle(5, 90, 70, 20));
    playLabel.setHorizontalAlignment(SwingConstants.LEFT);

    // SLOTプレイ回数テキストフィールド
    playCountField.setMargin(new Insets(0, 3, 0, 3));
    playCountField.setBounds(new Rectangle(130, 90, 72, 20));
    InputTextConfig.setConfig(playCountField, InputTextConfig.IME_HAN_KANA);

    // SLOTプレイ回数の説明ラベル
    playInfoLabel.setText("（シュミレートする回数は整数で入力してください。）");
    playInfoLabel.setBounds(new Rectangle(5, 110, 395, 20));
    playInfoLabel.setHorizontalAlignment(SwingConstants.LEFT);

    // SLOTBIGストックラベル
    bigStockLabel.setText("初期BIG ストック数：");
    bigStockLabel.setBounds(new Rectangle(5, 135, 120, 20));
    bigStockLabel.setHorizontalAlignment(SwingConstants.LEFT);

    // SLOTBIGストックテキストフィールド
    bigStockField.setMargin(new Insets(0, 3, 0, 3));
    bigStockField.setBounds(new Rectangle(130, 135, 36, 20));
    InputTextConfig.setConfig(bigStockField, InputTextConfig.IME_HAN_KANA);

    // SLOTREGストックラベル
    regStockLabel.setText("初期REG ストック数：");
    regStockLabel.setBounds(new Rectangle(5, 160, 120, 20));
    regStockLabel.setHorizontalAlignment(SwingConstants.LEFT);

    // SLOTREGストックテキストフィールド
    regStockField.setMargin(new Insets(0, 3, 0, 3));
    regStockField.setBounds(new Rectangle(130, 160, 36, 20));
    InputTextConfig.setConfig(regStockField, InputTextConfig.IME_HAN_KANA);

    // SLOTのプレイのストック数の説明ラベル
    stockInfoLabel.setText("（BIG、REGのストック数は整数で入力してください。）");
    stockInfoLabel.setBounds(new Rectangle(5, 180, 395, 20));
    stockInfoLabel.setHorizontalAlignment(SwingConstants.LEFT);

    // SLOTリプレイハズシラベル
    hazushiLabel.setText("リプレイハズシ：");
    hazushiLabel.setBounds(new Rectangle(5, 205, 125, 20));
    hazushiLabel.setHorizontalAlignment(SwingConstants.LEFT);

    // リプレイハズシレベルコンボボックス
    cmbHazushi.setBounds(new Rectangle(130, 205, 200, 20));
    cmbHazushi.setMaximumRowCount(3);
    // Matches the three-row KINPAL list that kisyuComboLisner installs again for models "0" and
    // "4". Model "2" swaps in a five-row OHANA list.
    cmbHazushi.setModel(new SLOTComboBoxModel(cbl.makeHazushiLevelList("KINPAL")));

    // リプレイハズシラベルの説明ラベル
    hazushiInfoLabel.setText("（初級者の場合はリプレイハズシはしません。）");
    hazushiInfoLabel.setBounds(new Rectangle(5, 225, 395, 20));
    hazushiInfoLabel.setHorizontalAlignment(SwingConstants.LEFT);

    // SLOTログモードラベル
    logLabel.setText("ログモード：");
    logLabel.setBounds(new Rectangle(5, 250, 80, 20));
    logLabel.setHorizontalAlignment(SwingConstants.LEFT);

    // ログモードコンボボックス
    cmbLog.setBounds(new Rectangle(130, 250, 200, 20));
    cmbLog.setMaximumRowCount(2);
    cmbLog.setModel(new SLOTComboBoxModel(cbl.makeLogLevelList()));

    // SLOTログファイルモードラベル
    logFileLabel.setText("ログファイルモード：");
    logFileLabel.setBounds(new Rectangle(5, 275, 125, 20));
    logFileLabel.setHorizontalAlignment(SwingConstants.LEFT);

    // ログファイルモードコンボボックス
    cmbFileLog.setBounds(new Rectangle(130, 275, 230, 20));
    cmbFileLog.setMaximumRowCount(2);
    cmbFileLog.setModel(new SLOTComboBoxModel(cbl.makeLogFileList()));

    // SLOT実行ボタン
    btnStart.setText("実行");
    btnStart.setBounds(new Rectangle(100, 305, 90, 25));
    // The frame is passed in so the end-of-run dialog has this window as its parent.
    btnStart.addActionListener(new executeListener(this));

    // READMEボタン
    btnNavi.setText("Readme");
    btnNavi.setBounds(new Rectangle(210, 305, 90, 25));
    btnNavi.addActionListener(new readmeLisner());

    // The panel is added again with BorderLayout.CENTER once the layout is set below. Adding a
    // component to a container it is already in first removes it, so it ends up in the content
    // pane once.
    getContentPane().add(slot_panel, null);
    slot_panel.add(titleLabel, null);
    slot_panel.add(kisyuLabel, null);
    slot_panel.add(levelLabel, null);
    slot_panel.add(cmbKisyu, null);
    slot_panel.add(cmbLevel, null);
    slot_panel.add(playLabel, null);
    slot_panel.add(playCountField, null);
    slot_panel.add(playInfoLabel, null);
    slot_panel.add(bigStockLabel, null);
    slot_panel.add(bigStockField, null);
    slot_panel.add(regStockLabel, null);
    slot_panel.add(regStockField, null);
    slot_panel.add(stockInfoLabel, null);
    slot_panel.add(hazushiLabel, null);
    slot_panel.add(cmbHazushi, null);
    slot_panel.add(hazushiInfoLabel, null);
    slot_panel.add(logLabel, null);
    slot_panel.add(cmbLog, null);
    slot_panel.add(logFileLabel, null);
    slot_panel.add(cmbFileLog, null);
    slot_panel.add(btnStart, null);
    slot_panel.add(btnNavi, null);

    // Look & Feel
    try {
      // Switching look and feel after the components exist needs updateComponentTreeUI to restyle
      // them. On any failure the trace is printed and the current look stays.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      // 適用パネルの更新
      SwingUtilities.updateComponentTreeUI(this);
    } catch(Exception exp) {
      exp.printStackTrace();
    }

    // Windowタイトルをセットします。
    this.setTitle("シュミレーター");
    // カスタマイズしたパネルに対して、BorderLayoutを指定します。
    getContentPane().setLayout(new BorderLayout());
    // カスタマイズしたパネルを追加します。
    getContentPane().add(slot_panel, BorderLayout.CENTER);
    // パッキングします。
    pack();
    // 画面を表示します。
    setVisible(true);
  }

  /**
   * パラメータのチェック処理<BR>
   * 　※入力値チェック後テーブルにパラメータを格納する<BR>
   *
   * @param initTable シュミレーションの条件が入ったハッシュテーブル
   * @return OK：true、NG：false
   */
  public boolean inputCheck(Hashtable initTable) {
    // 機種
    String kisyuStr = cmbKisyu.getSelectedItem().toString();
    // 設定
    String levelStr = cmbLevel.getSelectedValue();
    // プレイ回数
    String playStr = playCountField.getText();
    // BIG初期ストック数
    String bigStockStr = bigStockField.getText();
    // REG初期ストック数
    String regStockStr = regStockField.getText();
    // リプレイハズシレベル
    String hazushiStr = cmbHazushi.getSelectedValue();
    // ログモード
    String logStr = cmbLog.getSelectedValue();
    // ログファイルモード
    String logFileStr = cmbFileLog.getSelectedValue();

    // Empty or non-numeric text becomes 0 so that it fails the first check. For example "abc"
    // becomes 0, E00001 is shown, and false is returned.
    int play = 0;
    try {
      play = Integer.parseInt(playStr);
    } catch (NumberFormatException e) {
      play = 0;
    }

    // ＜チェック条件＞
    // 条件１．プレイ回数が未入力か、0回以下の場合はエラー
     if (play <= 0) {
       // E00001のエラーを表示
       MsgDialog.showMessage(this, MSGConst.MSG_E00001);
       // Returning here, before any put, leaves initTable exactly as it was.
       return false;
    }

    // 条件２．プレイ回数が8,000回を超える場合はワーニング
    if (play > 8000) {
      // W00001のワーニングを表示
      int retOpt = MsgDialog.showMessage(this, MSGConst.MSG_W00001);
      // Only NO_OPT from the W00001 dialog cancels the run. Any other value goes on with more than
      // 8,000 plays, though the graph is then skipped.
      if (retOpt == MsgDialog.NO_OPT){
        return false;
      }
    }
    // BIGの初期ストック数チェック
    try {
      // The parse only tests that the text is an integer; its result is discarded. Text that
      // fails, such as "" or "12a", is replaced by "0", and text that parses, such as "-5", is
      // stored unchanged.
      Integer.parseInt(bigStockStr);
    } catch (NumberFormatException e) {
      bigStockStr = "0";
    }
    // REGの初期ストック数チェック
    try {
      Integer.parseInt(regStockStr);
    } catch (NumberFormatException e) {
      regStockStr = "0";
    }
    // ハズシレベル選択に合わせて、コードを設定
    if (hazushiStr.equals("0")) {
      hazushiStr = "BEGINNER";
    } else if (hazushiStr.equals("1")) {
      hazushiStr = "MIDDLE";
    } else if (hazushiStr.equals("2")) {
      hazushiStr = "PRO";
    } else if (hazushiStr.equals("3")) {
      hazushiStr = "INSURRANCE_BEGINNER";
    } else if (hazushiStr.equals("4")) {
      hazushiStr = "INSURRANCE_MIDDLE";
    }

    // テーブルにパラメータを格納
    // 機種
    initTable.put("KISYU", kisyuStr);
    // 設定
    initTable.put("LEVEL", levelStr);
    // プレイ回数
    initTable.put("PLAY", playStr);
    // BIG初期ストック数
    initTable.put("BIG_STOCK", bigStockStr);
    // REG初期ストック数
    initTable.put("REG_STOCK", regStockStr);
    // リプレイハズシレベル
    initTable.put("PLAYER_LEVEL", hazushiStr);
    // ログモード
    initTable.put("LOG_MODE", logStr);
    // ログファイルモード
    initTable.put("LOG_FILE_MODE", logFileStr);

    // Reached only when the play count is at least 1, and at most 8000 unless the warning was
    // accepted.
    return true;
  }

  /**
   * executeListenerクラス<BR>
   */
  class executeListener implements ActionListener{
    /**
     * Used only as the parent of the I00001 dialog.
     */
    FrameStart frameStart;
    public executeListener(FrameStart frameStart){
      this.frameStart = frameStart;
    }
    /**
     * Runs validate, run the model's chusen, show the graph, then ask whether to continue. A
     * failed check stops before any chusen or graph work.
     */
    public void actionPerformed(ActionEvent e){

      // 入力チェック
      if(inputCheck(initTable) == false) return;

      // A code outside "0" to "4" runs no chusen, and the graph step then reads whatever the
      // existing table holds.
      String kisyuStr = cmbKisyu.getSelectedValue();

      // 機種コード「0」の場合
      if(kisyuStr.equals("0")){

        // First run of a session calls init, later runs call restartInit. SLAMP_DATA is removed
        // first in both paths so the previous run's result list is not handed back in.
        if(simulatCount == 0){
          // テーブルの不要情報を削除
          initTable.remove("SLAMP_DATA");
          // チューセンクラスの開始処理呼び出し
          kChusen.init(initTable);
        }else{
          // テーブルの不要情報を削除
          initTable.remove("SLAMP_DATA");
          // チューセン時のデータのクリア処理
          kChusen.restartInit(initTable);
        }

        // 当選クラスロジック処理呼び出し
        initTable = kChusen.lets_start();
      }else if(kisyuStr.equals("1")){

        if(simulatCount == 0){
          // テーブルの不要情報を削除
          initTable.remove("SLAMP_DATA");
          // チューセンクラスの開始処理呼び出し
          yChusen.init(initTable);
        }else{
          // テーブルの不要情報を削除
          initTable.remove("SLAMP_DATA");
          // チューセン時のデータのクリア処理
          yChusen.restartInit(initTable);
        }

        // 当選クラスロジック処理呼び出し
        initTable = yChusen.lets_start();
      }else if(kisyuStr.equals("2")){

        if(simulatCount == 0){
          // テーブルの不要情報を削除
          initTable.remove("SLAMP_DATA");
          // チューセンクラスの開始処理呼び出し
          oChusen.init(initTable);
        }else{
          // テーブルの不要情報を削除
          initTable.remove("SLAMP_DATA");
          // チューセン時のデータのクリア処理
          oChusen.restartInit(initTable);
        }

        // 当選クラスロジック処理呼び出し
        initTable = oChusen.lets_start();
      }else if(kisyuStr.equals("3")){

        if(simulatCount == 0){
          // テーブルの不要情報を削除
          initTable.remove("SLAMP_DATA");
          // チューセンクラスの開始処理呼び出し
          kyoChusen.init(initTable);
        }else{
          // テーブルの不要情報を削除
          initTable.remove("SLAMP_DATA");
          // チューセン時のデータのクリア処理
          kyoChusen.restartInit(initTable);
        }

        // 当選クラスロジック処理呼び出し
        initTable = kyoChusen.lets_start();
      }else if(kisyuStr.equals("4")){

        if(simulatCount == 0){
          // テーブルの不要情報を削除
          initTable.remove("SLAMP_DATA");
          // チューセンクラスの開始処理呼び出し
          kinChusen.init(initTable);
        }else{
          // テーブルの不要情報を削除
          initTable.remove("SLAMP_DATA");
          // チューセン時のデータのクリア処理
          kinChusen.restartInit(initTable);
        }

        // 当選クラスロジック処理呼び出し
        initTable = kinChusen.lets_start();
      }

      //
      // グラフ画面処理
      //
      ResultDataList resultDataList = (ResultDataList)initTable.get("SLAMP_DATA");
      // 今回の遊技回数
      int play = Integer.parseInt((String)initTable.get("RESULT_PLAY_COUNT"));
      // グラフ表示は8,000回以内のプレイの場合のみ
      if(play <= 8000){
        // グラフ用データリストをCanvasに設定
        CanvasExt canvas = new CanvasExt();
        // A new canvas is built every run. It must be given to graphStart before graphInit draws
        // from the table.
        canvas.setList(resultDataList.getGraphBeanList());
        graphStart.setCanvasExt(canvas);

        graphStart.graphInit(initTable);
      }
      //
      // I00001のメッセージを表示
      //
      int retOpt = MsgDialog.showMessage(frameStart, MSGConst.MSG_I00001);
      // YES_OPT continues the session. The count rises so the next run takes the restartInit
      // path, and the stock fields and model combo are locked so later runs stay on the same model
      // and starting stock.
      if (retOpt == MsgDialog.YES_OPT){
        simulatCount++;
        // BIG、REGの初期ストック数を使用不可にします。
        bigStockField.setEnabled(false);
        regStockField.setEnabled(false);
        // 機種コンボボックス使用不可
        cmbKisyu.setEnabled(false);
      }else if(retOpt == MsgDialog.NO_OPT){
        // メモリの解放
        resultDataList = null;
        // ResultData情報を初期化
        initTable.put("SLAMP_DATA", new ResultDataList());
        // シュミレーション実行数とテーブルをリセット
        simulatCount = 0;
        // After clear() the table is empty. With simulatCount back at 0, the next run calls init
        // rather than restartInit and starts from freshly validated input.
        initTable.clear();
        // 機種コード「0」、「1」、「3」、「4」の場合はストック数入力を使用可にする。
        if(kisyuStr.equals("0") ||
            kisyuStr.equals("1") ||
              kisyuStr.equals("3") ||
                kisyuStr.equals("4")){
          // Re-enabling follows the same per-model rule as kisyuComboLisner: model "2" keeps its
          // stock fields disabled. Any return other than YES_OPT or NO_OPT leaves the count and all
          // fields as they were.
          bigStockField.setEnabled(true);
          regStockField.setEnabled(true);
        } else if(kisyuStr.equals("2")) {
          // BIG、REGの初期ストック数を使用不可にします。
          bigStockField.setEnabled(false);
          regStockField.setEnabled(false);
        }
        // 機種コンボボックス使用可
        cmbKisyu.setEnabled(true);
      }
    }
  }

  /**
   * kisyuComboLisner<BR>
   */
  class kisyuComboLisner implements ActionListener{
    /**
     * Fires when the user picks a model. It sets which stock fields are editable, their default
     * text, and which hazushi list applies. The combo is disabled during a continued session, so
     * it cannot change models mid-session.
     */
    public void actionPerformed(ActionEvent e){

      String kisyuStr = cmbKisyu.getSelectedValue();

      // Models "0" and "4" start with stock "0" and reinstall the three-row KINPAL hazushi list,
      // which also resets its selection.
      if(kisyuStr.equals("0") || kisyuStr.equals("4")){

        // BIG、REGの初期ストック数を使用可にします。
        bigStockField.setEnabled(true);
        regStockField.setEnabled(true);
        bigStockField.setText("0");
        regStockField.setText("0");
        // 機種コード「0」、「4」の時は、リプレイハズシレベルの選択が可能
        cmbHazushi.setEnabled(true);
        cmbHazushi.setMaximumRowCount(3);
        cmbHazushi.setModel(new SLOTComboBoxModel(cbl.makeHazushiLevelList("KINPAL")));

      }else if(kisyuStr.equals("1")){

        // BIG、REGの初期ストック数を使用可にします。
        bigStockField.setEnabled(true);
        regStockField.setEnabled(true);
        // Models "1" and "3" default both stocks to "256". The hazushi combo is only disabled, so
        // it keeps its previous list and selection, and inputCheck still stores that value.
        bigStockField.setText("256");
        regStockField.setText("256");
        // 機種コード「1」の時は、リプレイハズシレベルの選択不可
        cmbHazushi.setEnabled(false);

      }else if(kisyuStr.equals("2")){

        // BIG、REGの初期ストック数を使用不可にします。
        bigStockField.setEnabled(false);
        // Model "2" disables the stock fields without changing their text, so whatever they hold
        // is still read and stored by inputCheck.
        regStockField.setEnabled(false);
        // 機種コード「2」の時は、リプレイハズシレベルの選択が可能
        cmbHazushi.setEnabled(true);
        // The OHANA list is shown with five rows, against three for KINPAL.
        cmbHazushi.setMaximumRowCount(5);
        cmbHazushi.setModel(new SLOTComboBoxModel(cbl.makeHazushiLevelList("OHANA")));

      }else if(kisyuStr.equals("3")){

        // BIG、REGの初期ストック数を使用可にします。
        bigStockField.setEnabled(true);
        regStockField.setEnabled(true);
        bigStockField.setText("256");
        regStockField.setText("256");
        // 機種コード「3」の時は、リプレイハズシレベルの選択不可
        cmbHazushi.setEnabled(false);
      }

    }

  }

  /**
   * readmeLisnerクラス<BR>
   */
  class readmeLisner implements ActionListener{
    public void actionPerformed(ActionEvent e){

      // A new table holding only KISYU is built on every press, so the Readme window gets just the
      // current model code.
      Hashtable readmeTable = new Hashtable();

      String kisyuStr = cmbKisyu.getSelectedValue();
      // 機種パラメータ格納
      readmeTable.put("KISYU", kisyuStr);

      // Readme画面の初期化呼び出し
      readmeFrame.init(readmeTable);

    }
  }
  /**
   * <BR>
   * 閉じるボタンが押されたときに、画面を閉じます。<BR>
   */
  static class SelfWindowListener extends WindowAdapter {
    /**
     * Needed because the constructor sets DO_NOTHING_ON_CLOSE; without this listener the close
     * button would do nothing.
     */
    private final FrameStart frame;
    SelfWindowListener (FrameStart frame){
      this.frame = frame;
    }
    public void windowClosing(final WindowEvent e){
        // Delegates to closeWnd, and its return value is ignored.
        frame.closeWnd();
    }
  }
  /**
   * <BR>
   * 画面を閉じます。<BR>
   */
  public boolean closeWnd(){
    // The frame is disposed before the close operation is switched to EXIT_ON_CLOSE. The method
    // returns true on every call.
    dispose();
    // 閉じる時の動作を終了に設定
    setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    return true;
  }
  /**
   * このクラスのインスタンス生成と初期表示を行います。<BR>
   * @param args String []
   *
   */
  public static void main(String[] args){
    // The constructor only wires the close handling; init builds the panel, applies the look and
    // feel, packs and shows the window.
    FrameStart f = new FrameStart();
    f.init();
  }
}
