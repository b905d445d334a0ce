/*
 * Builds and shows a fixed-layout window with a drawing canvas and two rows of result labels
 * filled from a Hashtable of values. The canvas must be handed in through setCanvasExt before
 * graphInit runs, because graphInit positions it and adds it. graphInit places every component by
 * absolute bounds, applies the system look and feel, then packs and shows the frame. Closing the
 * window goes through the nested listener to closeWnd, which disposes the frame, and the same
 * listener sets the frame's location once it has opened.
 */
package init;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * スランプグラフ画面クラス
 */

public class GraphStart extends JFrame {
	/**
	 * Container with no layout manager; graphInit places every child by absolute bounds.
	 */
	private JPanel panel = new JPanel();

	//描画エリア
	private CanvasExt canvas = null;
	
	//機種
	private SLOTLabel kisyuLabel = new SLOTLabel();
	//設定
	private SLOTLabel levelLabel = new SLOTLabel();
	//BIG回数
	private SLOTLabel bigCountLabel = new SLOTLabel();
	//REG回数
	private SLOTLabel regCountLabel = new SLOTLabel();
	//PLAY回数
	private SLOTLabel playCountLabel = new SLOTLabel();
	//IN数
	private SLOTLabel inCountLabel = new SLOTLabel();
	//OUT数
	private SLOTLabel outCountLabel = new SLOTLabel();
	//差異
	private SLOTLabel saLabel = new SLOTLabel();
	//差異枚数
	private SLOTLabel saCountLabel = new SLOTLabel();
	//BIG平均
	private SLOTLabel bigAverageLabel = new SLOTLabel();
	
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
	static String windowsClassName = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
	
	/**
	 * コンストラクタ。
	 */
	public GraphStart() {
		//画面が閉じられた際にcloseWndメソッドを実行する
		addWindowListener(new SelfWindowListener(this));
		// Stops Swing from hiding the frame by itself, so closing happens only through the
		// listener's call to closeWnd.
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}
	
	/**
	 * グラフ画面の各コンポーネントの初期化を行い、画面を表示します。
	 * @param	initTable	表示する各値のテーブル
	 */
	public void graphInit(Hashtable initTable) {
		// A null layout gives the panel no computed size, so pack uses the preferred size set
		// next. It leaves room below the 800x600 canvas for label rows at y=620 and y=650.
		panel.setLayout(null);
		panel.setPreferredSize(new Dimension(850, 700));
		
		//描画エリア
		canvas.setBounds(5, 5, 800, 600);
		// Needs setCanvasExt to have been called first; while canvas is still null, the setBounds
		// call above throws a NullPointerException.
		canvas.setVisible(true);

		//機種
		kisyuLabel.setFont(new Font("Monospaced",Font.PLAIN,15));
		// String concatenation turns a missing key into the text null, so an absent KISYU shows as
		// 機種：null; the same holds for each labelled value below.
		kisyuLabel.setText("機種：" + initTable.get("KISYU"));
		kisyuLabel.setBounds(new Rectangle(10, 620, 225, 20));
		kisyuLabel.setHorizontalAlignment(SwingConstants.LEFT);
		//設定
		levelLabel.setFont(new Font("Monospaced",Font.PLAIN,15));
		levelLabel.setText("設定：" + initTable.get("LEVEL"));
		levelLabel.setBounds(new Rectangle(255, 620, 70, 20));
		levelLabel.setHorizontalAlignment(SwingConstants.LEFT);
		//BIG回数
		bigCountLabel.setFont(new Font("Monospaced",Font.PLAIN,15));
		bigCountLabel.setText("BIG：" + initTable.get("RESULT_BIG_COUNT"));
		bigCountLabel.setBounds(new Rectangle(345, 620, 70, 20));
		bigCountLabel.setHorizontalAlignment(SwingConstants.LEFT);
		//REG回数
		regCountLabel.setFont(new Font("Monospaced",Font.PLAIN,15));
		regCountLabel.setText("REG：" + initTable.get("RESULT_REG_COUNT"));
		regCountLabel.setBounds(new Rectangle(435, 620, 70, 20));
		regCountLabel.setHorizontalAlignment(SwingConstants.LEFT);
		//PLAY回数
		playCountLabel.setFont(new Font("Monospaced",Font.PLAIN,15));
		playCountLabel.setText("PLAY数：" + initTable.get("RESULT_PLAY_COUNT"));
		playCountLabel.setBounds(new Rectangle(10, 650, 110, 20));
		playCountLabel.setHorizontalAlignment(SwingConstants.LEFT);
		//IN枚数
		inCountLabel.setFont(new Font("Monospaced",Font.PLAIN,15));
		inCountLabel.setText("IN枚数：" + initTable.get("RESULT_PLAY_IN"));
		inCountLabel.setBounds(new Rectangle(130, 650, 110, 20));
		inCountLabel.setHorizontalAlignment(SwingConstants.LEFT);
		//OUT枚数
		outCountLabel.setFont(new Font("Monospaced",Font.PLAIN,15));
		outCountLabel.setText("OUT枚数：" + initTable.get("RESULT_PLAY_OUT"));
		outCountLabel.setBounds(new Rectangle(250, 650, 110, 20));
		outCountLabel.setHorizontalAlignment(SwingConstants.LEFT);
		//差異
		saLabel.setFont(new Font("Monospaced",Font.PLAIN,15));
		saLabel.setText("差枚数：");
		saLabel.setBounds(new Rectangle(370, 650, 60, 20));
		saLabel.setHorizontalAlignment(SwingConstants.LEFT);
		//差異枚数
		int sa = Integer.parseInt((String)initTable.get("RESULT_SA_COUNT"));		
		// The parse above needs RESULT_SA_COUNT to hold an integer string; a missing or
		// non-numeric value throws NumberFormatException and the frame is never shown. Only a
		// positive count is red: 200 gives red, while 0 and -150 give black.
		if(sa > 0){
			saCountLabel.setForeground(Color.red);
		} else {
			saCountLabel.setForeground(Color.black);
		}
		// Opaque, so the label paints its own background behind the coloured digits.
		saCountLabel.setOpaque(true);
		saCountLabel.setFont(new Font("Monospaced",Font.PLAIN,15));
		// The raw string is shown, not the parsed number, so the text appears exactly as stored.
		saCountLabel.setText((String)initTable.get("RESULT_SA_COUNT"));
		saCountLabel.setBounds(new Rectangle(430, 650, 40, 20));
		saCountLabel.setHorizontalAlignment(SwingConstants.LEFT);
		//BIG平均
		bigAverageLabel.setFont(new Font("Monospaced",Font.PLAIN,15));
		bigAverageLabel.setText("BIG平均：" + initTable.get("BIG_AVERAGE"));
		bigAverageLabel.setBounds(new Rectangle(485, 650, 120, 20));
		bigAverageLabel.setHorizontalAlignment(SwingConstants.LEFT);

		// All bounds were set above because the null layout will not set them; the components do
		// not overlap.
		panel.add(canvas);
		panel.add(kisyuLabel);
		panel.add(levelLabel);
		panel.add(bigCountLabel);
		panel.add(regCountLabel);
		panel.add(playCountLabel);
		panel.add(inCountLabel);
		panel.add(outCountLabel);
		panel.add(saLabel);
		panel.add(saCountLabel);
		panel.add(bigAverageLabel);

		//UIマネージャ設定
		try{
			//システムのLookAndFeelを設定します
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			// setLookAndFeel changes the look and feel for the whole application, while
			// updateComponentTreeUI refreshes only this frame's components. On failure the trace
			// is printed and the frame is still shown with the current look and feel.
			SwingUtilities.updateComponentTreeUI(this);
		} catch(Exception e) {
			//ログ出力
			e.printStackTrace();
		}
		
		setTitle("スランプグラフ");
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(panel, BorderLayout.CENTER);
		// pack sizes the frame from the panel's 850x700 preferred size plus the frame decorations,
		// before setVisible opens it.
		pack();
		setVisible(true);
	}
	
	/**
	 * 差異枚数ラベルの色を設定します。
	 * @param	saFlag	プラスかマイナスか
	 */
	public void setSaCountLabelColor(boolean saFlag){
		// Same colour rule as graphInit, but driven by a flag from the caller: true gives red,
		// false gives black.
		if(saFlag){
			saCountLabel.setForeground(Color.red);
		} else {
			saCountLabel.setForeground(Color.black);
		}
		saCountLabel.setOpaque(true);
	}
	
	/**
	 * WindowListener実装デフォルトクラス。
	 */
	static class SelfWindowListener extends WindowAdapter {
		/**
		 * Frame the listener acts on, held so the static nested class can reach it.
		 */
		private final GraphStart graphStart;
		
		SelfWindowListener(GraphStart f) {
			graphStart = f;
		}
		
		//画面閉じ切り替えイベント
		public void windowClosing(WindowEvent ev) {
			//Frame終了処理
			graphStart.closeWnd();
		}
		
		//画面オープンイベント
		public void windowOpened(WindowEvent ev) {
			//ウインドウオープン時にWindowを画面中央へ
			graphStart.setLocation(SLOTUtils.getCenterPoint(graphStart.getSize()));
		}
	}

	/**
	 * Frameを閉じる処理。
	 * @return  true:画面をdisposeする/false:画面を閉じない
	 */
	public boolean closeWnd() {
		// Always disposes and returns true; the window listener does not read the return value.
		dispose();
		return true;
	}
	
	/**
	 * CanvasExtを設定します。
	 * @param	canvas	CanvasExt
	 */
	public void setCanvasExt(CanvasExt canvas) {
		// Must run before graphInit, which reads this field without a null check.
		this.canvas = canvas;
	}
	
}
