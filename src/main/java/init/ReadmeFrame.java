/*
 * Shows a read-only, scrolling explanation text chosen by a machine code, with a close button. The
 * first constructor call loads the text property file into a static Properties that all instances
 * share. init picks one property by the KISYU code, places the components by absolute bounds,
 * applies the system look and feel and shows the frame. Both the window's close control and the
 * button end in closeWnd, which disposes the frame.
 */
package init;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;

/**
 * 動作説明画面クラス
 */

public class ReadmeFrame
    extends JFrame {

  /**
   * Container with no layout manager; init places its children by absolute bounds.
   */
  private JPanel panel = new JPanel();

  //説明文を表示するためのエリア
  private SLOTTextArea readmeArea = new SLOTTextArea();
  private JScrollPane paneReadme = new JScrollPane();
  //実際の説明文を読み込むためのプロパティ
  private static Properties prop = null;
  //実際の説明文を読み込むためのプロパティファイル
  protected static final String INFO_PROPS = "properties/information.props";

  //画面を閉じるボタン
  private SLOTButton btnClose = new SLOTButton();

  //LookAndFeel定数(Metal)
  static String metal = "Metal";
  //LookAndFeel定数(MetalClass)
  static String metalClassName = "javax.swing.plaf.metal.MetalLookAndFeel";
  //LookAndFeel定数(motif)
  static String motif = "Motif";
  //LookAndFeel定数(MotifClass)
  static String motifClassName = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
  //LookAndFeel定数(windows)
  static String windows = "Windows";
  //LookAndFeel定数(WindowsClass)
  static String windowsClassName
      = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";

  /**
   * コンストラクタ。
   */
  public ReadmeFrame() {
    //画面が閉じられた際にcloseWndメソッドを実行する
    addWindowListener(new SelfWindowListener(this));
    // Closing happens only through closeWnd, called from the window listener.
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

    // The load runs only for the first instance. prop is assigned before loading, so a failed read
    // leaves an empty table that is never reloaded, and lookups on it return null.
    if (prop == null) {
      prop = new Properties();
      try (InputStream in = ClassLoader.getSystemResourceAsStream(INFO_PROPS)) {
        prop.load(in);
      }
      catch (IOException e) {
        System.out.println("information.propsの読込みに失敗しました。");
      }
    }
  }

  /**
   * 説明画面の各コンポーネントの初期化を行い、画面を表示します。
   * 引数には機種がStringオブジェクトの"KISYU"にて渡されます。
   * 機種を元に説明文プロパティより説明文を取得して設定します。
   * "0":キングパルサー
   * "1":義宗
   * "2":大花火
   * "3":巨人の星
   * "4":キングオブキングパルサー
   * @param initTable 初期値テーブル
   */
  public void init(Hashtable initTable) {
    panel.setLayout(null);
    // With no layout manager, pack relies on this preferred size.
    panel.setPreferredSize(new Dimension(510, 340));

    readmeArea.setMargin(new Insets(0, 3, 0, 3));
    readmeArea.setLineWrap(true);
    //機種名によって説明文取得
    if ("0".equals(initTable.get("KISYU"))) {
      readmeArea.setText(prop.getProperty("KINGPULSAR"));
    }else if ("1".equals(initTable.get("KISYU"))) {
      readmeArea.setText(prop.getProperty("YOSHIMUNE"));
    }else if ("2".equals(initTable.get("KISYU"))) {
      readmeArea.setText(prop.getProperty("OHANABI"));
    }else if ("3".equals(initTable.get("KISYU"))) {
      readmeArea.setText(prop.getProperty("KYOJINNOHOSHI"));
    }else if ("4".equals(initTable.get("KISYU"))) {
      readmeArea.setText(prop.getProperty("KING_OF_KINGPULSAR"));
    }
    // Disabling stops editing of the text, while the scroll pane can still scroll it.
    readmeArea.setEnabled(false);
    paneReadme.setViewportView(readmeArea);
    paneReadme.setBounds(new Rectangle(5, 5, 500, 300));
    paneReadme.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
    paneReadme.setVerticalScrollBarPolicy(
        ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

    btnClose.setText("閉じる");
    btnClose.setBounds(new Rectangle(215, 310, 80, 25));
    btnClose.addActionListener(new CloseListener());
    //ＥＮＴＥＲボタンでは何もさせない
    btnClose.setDefaultCapable(false);

    panel.add(paneReadme);
    panel.add(btnClose);

    //UIマネージャ設定
    try {
      //システムのLookAndFeelを設定します
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
      // Changes the look and feel for the whole application but refreshes only this frame.
      SwingUtilities.updateComponentTreeUI(this);
    }
    catch (Exception e) {
      //ログ出力
      e.printStackTrace();
    }

    setTitle("Readme");
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(panel, BorderLayout.CENTER);
    pack();
    setVisible(true);
  }

  /**
   * WindowListener実装デフォルトクラス。
   */
  static class SelfWindowListener
      extends WindowAdapter {
    private final ReadmeFrame readmeFrame;

    SelfWindowListener(ReadmeFrame f) {
      readmeFrame = f;
    }

    //画面閉じ切り替えイベント
    public void windowClosing(WindowEvent ev) {
      //Frame終了処理
      readmeFrame.closeWnd();
    }
  }

  /**
   * 閉じるボタン押下時の処理クラス
   */
  class CloseListener
      implements ActionListener {
    /**
     * An inner class, not a static one, so closeWnd here is the enclosing frame's method.
     */
    public void actionPerformed(ActionEvent event) {
      closeWnd();
    }
  }

  /**
   * Frameを閉じる処理。
   * @return	true:画面をdisposeする/false:画面を閉じない
   */
  public boolean closeWnd() {
    // Always disposes and returns true.
    dispose();
    return true;
  }

  /**
   * デバッグ用mainメソッド
   * @param args String[]
   */
  public static void main(String[] args) {
    // Debug entry point that shows the text for code 0.
    ReadmeFrame frame = new ReadmeFrame();
    Hashtable initTable = new Hashtable();
    initTable.put("KISYU","0");
    frame.init(initTable);
  }
}
