/*
 * Shows modal dialogs whose text, buttons and icon type are looked up by message ID in a
 * comma-separated resource file. showMessage reads the entry through getMsgPropsList and turns its
 * option code into button labels and a default index with getOptions and getDefaultOptionIndex. It
 * fills placeholders with MessageFormat and blocks until the dialog closes. The clicked label is
 * mapped back to YES_OPT, NO_OPT or CANCEL_OPT. Closing the window counts as Cancel when there are
 * three buttons and as No otherwise.
 */
package init;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * メッセージダイアログクラス
 */
public class MsgDialog {
	//YESボタン表示時の戻り値
	public static final int YES_OPT = 0;
	//NOボタン押下時、または閉じられた場合(CANCELボタン無し)の戻り値
	public static final int NO_OPT = 1;
	//CANCELボタン押下時、または閉じられた場合(CANCELボタン有り)の戻り値
	public static final int CANCEL_OPT = 2;

	/**
	 * The button labels double as return keys: showMessage compares the clicked value against
	 * these exact strings.
	 */
	protected static final String OK_STR = "ＯＫ";
	protected static final String YES_STR = "はい";
	protected static final String NO_STR = "いいえ";
	protected static final String CANCEL_STR = "キャンセル";
	
	//エラー時に表示するボタン文字列（基本的にエラー発生時以外は表示されない）
	protected static final String ERR_MSG_STR = "閉じる";
	/**
	 * Option code given to the not-found and read-error entries; getOptions maps it to the single
	 * close button.
	 */
	protected static final String ERR_MSG_OPT = "99";
	//設定ファイル
	protected static final String MSG_PROPS = "properties/message.props";
	//エラー系
	protected static final String IOERR_MSG = "メッセージ取得に失敗";
	protected static final String NOTFOUND_MSG = "該当するメッセージがありません";
	//Hashtableからメッセージプロパティを取り出す時のキー
	protected static final String MSG_TYPE_PROP = "MSG_TYPE_PROP";
	protected static final String MSG_OPTION_PROP = "MSG_OPTION_PROP";
	protected static final String MSG_STR_PROP = "MSG_STR_PROP";
	
	//外部では直接さわらせない
	private MsgDialog(){
		
	}
		
	/**
     * ダイアログを表示します
     * 第一引数：親windowやフレーム
     * 第二引数：表示するメッセージID
     */
	public static int showMessage( Component parentComponent,Object msgId){
		// A single empty argument makes a {0} placeholder in the message render as nothing.
		String[] embedMsg = { "" };
		return showMessage(parentComponent,msgId,embedMsg);
	}
	
    /**
     * ダイアログを表示します
     * 第一引数：親windowやフレーム
     * 第二引数：表示するメッセージID
     * 第三引数：動的な文字列を埋め込む場合
     */
	public static int showMessage( Component parentComponent,Object msgId,Object embedMsgStr){
		Object[] embedMsg;
		// An Object[] argument is used as the whole argument list; any other object becomes a
		// one-element list, so "abc" fills {0}.
		if (embedMsgStr.getClass().isArray()) {
		    embedMsg = (Object[]) embedMsgStr;
		} else {
		    embedMsg = new Object[1];
		    embedMsg[0] = embedMsgStr;
		}
		return showMessage(parentComponent,msgId,embedMsg);
	}
    

    /**
     * ダイアログを表示します
     * 第一引数：親windowやフレーム
     * 第二引数：表示するメッセージID
     * 第三引数：動的な文字列を埋め込む場合
     */
    public static int showMessage( Component parentComponent,Object messageId,
									Object[] embedMsg) {
        MsgDialog msgDialog = new MsgDialog();
		
		//メッセージカテゴリなどのプロパティを取得
		String msgId = (String)messageId;
		// Never returns an empty table: a missing ID or a read failure comes back as an error
		// entry, so the lookups below find all three keys.
		Hashtable propsHash = msgDialog.getMsgPropsList(msgId);
		
		//プロパティのなかからボタンのプロパティを取得
		String msgOptionProp = (String)propsHash.get(MSG_OPTION_PROP);
		
		//プロパティからボタン表示文字列配列を生成
		String[] msgOptions = msgDialog.getOptions(msgOptionProp);
		
		//ボタンのデフォルトボタンの選択肢番号を取得
		int msgDefaultOption = msgDialog.getDefaultOptionIndex(msgOptionProp);

		//メッセージ文字列から動的な文字列を引数に取り文字列生成
		String msgStr = 
			MessageFormat.format((String)propsHash.get(MSG_STR_PROP), embedMsg);
		//JOptionPaneの引数
		//messageは表示するメッセージ、titleはタイトル（メッセージID）
		Object message = msgStr;  
		String title = msgId;                            
		int messageType = ((Integer)propsHash.get(MSG_TYPE_PROP)).intValue();
		Object[] options = msgOptions;
		int initialValueIndex = msgDefaultOption;
		// The index stays in range because getDefaultOptionIndex and getOptions use the same code.
		// For example, code 5 gives three buttons and index 1, so the initial value is いいえ.
		String initialValue = (String)options[initialValueIndex];
		
		//ダイアログの生成
		final JOptionPane optPane = new JOptionPane(
			message,
			messageType,
			JOptionPane.DEFAULT_OPTION,
			null,
			options,
			initialValue);
		// createDialog closes the dialog once a button sets the pane's value.
		final JDialog dialog = optPane.createDialog(parentComponent, title);
		
		//ダイアログ表示後に初期選択ボタンへフォーカスを合わせる
		dialog.addWindowListener(new WindowAdapter(){
			public void windowOpened(WindowEvent e){
				super.windowOpened(e);
				// Searches only the pane's direct children and their children and matches by exact
				// class name. A button nested deeper, or of a JButton subclass, is not found, and
				// focus stays where Swing put it.
				for(int i=0; i<optPane.getComponentCount(); i++){
					//一番目のコンポーネント(JPanel)が有効か検索
					JComponent comp1 = (JComponent)optPane.getComponent(i);
					if(comp1.getClass().getName().equals("javax.swing.JButton") && ((JButton)comp1).getText().equals(initialValue)){
						//目的のボタン発見ここでフォーカスをあわせる
						comp1.requestFocus();
						return;
					}
					for(int j=0; j<comp1.getComponentCount(); j++){
						JComponent comp2 = (JComponent)comp1.getComponent(j);
						if(comp2.getClass().getName().equals("javax.swing.JButton") && 
							((JButton)comp2).getText().equals(initialValue)){
							//目的のボタン発見ここでフォーカスをあわせる
							comp2.requestFocus();
							return;
						}
						
					}
				}
			}
			
		});
		dialog.setResizable(false);
		// Because the dialog is modal, show() below blocks until it closes, so getValue then reads
		// the final choice.
		dialog.setModal(true); //ﾀﾞｲｱﾛｸﾞを開いている間は親を操作できなくする
		// 表示
		dialog.show();
		// Every branch below assigns res, so -1 is never returned.
		int res=-1; //返り値の初期値　存在しない
		Object valueObj = optPane.getValue();
		if(valueObj != null){
			String value=valueObj.toString();
			// OK and Yes both return YES_OPT, and the close label returns NO_OPT; for example,
			// pressing いいえ on code 3 returns 1.
			if(value.equals(OK_STR)){
				res = YES_OPT;
			}else if(value.equals(YES_STR)){
				res = YES_OPT;
			}else if(value.equals(NO_STR)){
				res = NO_OPT;
			}else if(value.equals(CANCEL_STR)){
				res = CANCEL_OPT;
			}else if(value.equals(ERR_MSG_STR)){
				res = NO_OPT;
			}else{
				//どのボタンにも該当しない場合
				if(options.length == 3){
					res = CANCEL_OPT;
				}else{
					res = NO_OPT;
				}
			}
		}else{
			//エスケープボタン、X閉じされた場合は取り消しがある場合はCANCEL,なければNOが押されたと処理
			if(options.length == 3){
				res = CANCEL_OPT;
			}else{
				res = NO_OPT;
			}
		}
		return res;
	}
	
	/**
	 * メッセージのプロパティリストを取得|設定します
	 */
    protected Hashtable getMsgPropsList(String msgId){
    	//返り値
    	Hashtable propsHash = new Hashtable();
    	//メッセージ種類を判別してタイプを設定
    	//Eなら (int) 0   Iなら(int) 1　　Wなら(int) 2
    	//該当しない場合は-1を使う。
    	int msgType = -1;
    	// Only the first character of the ID sets the type; the file entry carries no type of its
    	// own.
    	if(msgId.startsWith("E")){
    		msgType = JOptionPane.ERROR_MESSAGE;
    	}else if(msgId.startsWith("W")){
    		msgType = JOptionPane.WARNING_MESSAGE;
    	}else if(msgId.startsWith("I")){
    		msgType = JOptionPane.INFORMATION_MESSAGE;
    	}
    	// A missing resource makes the reader construction throw. That is caught below and turned
    	// into IOERR_MSG. The file is read in the platform default charset, and closed on both paths.
    	//各プロパティを読み込む
    	//ファイルが読めない場合は例外となりエラーメッセージを返す
    	try(BufferedReader bufIn 
	    		= new BufferedReader(new InputStreamReader(
	    			this.getClass().getClassLoader().getResourceAsStream(MSG_PROPS)))){
	    	//一時格納順
	    	String buff = null;
	    	// Each entry line has the form ID,option,text. Only the first line whose ID matches is
	    	// used, and reading stops there.
	    	while((buff = bufIn.readLine()) != null){
	    		//コメント行・空行は読み飛ばす
	    		if(buff.trim().startsWith("#")){
	    			continue;
	    		}
	    		if(buff.trim().equals("")){
	    			continue;
	    		}
	    		int msgIdIndex = buff.indexOf(",");
	    		//2番目の「,」以降がメッセージ文字列
	    		int msgTypeIndex = buff.indexOf(",",msgIdIndex+1);
	    		//区切り「,」が存在しない場合は次の行へ
	    		if(msgIdIndex < 0  || msgTypeIndex < 0){
	    			continue;
	    		}
	    		//IDを取り出す
				String msgIdProp = buff.substring(0, msgIdIndex).trim();
				//IDが一致しないなら次の行へ
				if(!msgIdProp.equals(msgId)){
					continue;
				}
	    		
	    		// For the line "E00001, 1, Failed,retry", the ID is E00001 and the option is 1.
	    		// The text keeps every comma after the second one, and each of those commas
	    		// becomes a line break, giving Failed and retry on two lines.
	    		String msgOptionProp = buff.substring(msgIdIndex+1, msgTypeIndex).trim();
	    		String msgStrProp = buff.substring(msgTypeIndex+1).trim();
    			//文字列内の「,」を「\n」へ
    			msgStrProp = msgStrProp.replace(',','\n');
	    		//プロパティにセット
    			propsHash.put(MSG_TYPE_PROP,new Integer(msgType));
    			propsHash.put(MSG_OPTION_PROP,msgOptionProp);
    			// The stored text is later passed to MessageFormat, so {n} marks a placeholder and
    			// single quotes act as quoting characters.
    			propsHash.put(MSG_STR_PROP,msgStrProp);
				break;
	    	}//ループ部分おわり
	    	// An empty table here means no line matched the ID.
	    	if(propsHash.size() == 0){
	    		//該当するメッセージが無ければ
	    		propsHash.put(MSG_TYPE_PROP,new Integer(JOptionPane.ERROR_MESSAGE));
	    		propsHash.put(MSG_OPTION_PROP,ERR_MSG_OPT);
	    		propsHash.put(MSG_STR_PROP,NOTFOUND_MSG);
	    	}
	    	return propsHash;
    	}catch(Exception e){
	    	// Starts again with a fresh table, so nothing from a partly filled table survives.
	    	propsHash = new Hashtable();
	    	//読込みエラー時のメッセージ
    		propsHash.put(MSG_TYPE_PROP,new Integer(JOptionPane.ERROR_MESSAGE));
    		propsHash.put(MSG_OPTION_PROP,ERR_MSG_OPT);
    		propsHash.put(MSG_STR_PROP,IOERR_MSG);
    		this.putDEBUG("メッセージプロパティ設定エラー:" + e.toString());
    		return propsHash;
    	}
    }
	
	/**
	 * ダイアログに指定するオプション（ボタン）を配列として返します
	 * 引数に１〜６｜９９をとり該当するオプションにて返す
	 */
	protected String[] getOptions(String optionsProp){
        String[] okOptions = {OK_STR};
        String[] yesNoOptions = {YES_STR,NO_STR};
        String[] yesNoCancelOptions = {YES_STR,NO_STR,CANCEL_STR};
        String[] msgErrOptions = {ERR_MSG_STR};
		
		
		String[] msgOptions;
		// Codes 2 and 3 share the two-button set, and codes 4 to 6 share the three-button set;
		// they differ only in the default from getDefaultOptionIndex. An unrecognised or empty
		// code gives the single OK button.
		if(optionsProp.equals("1")){
			msgOptions = okOptions; //確認メッセージ‐ＯＫだけ
		}else if(optionsProp.equals("2")){
			msgOptions = yesNoOptions; //確認メッセージ‐YesNo(デフォルトYes)
		}else if(optionsProp.equals("3")){
			msgOptions = yesNoOptions; //確認メッセージ‐YesNo(デフォルトNo)
		}else if(optionsProp.equals("4")){
			msgOptions = yesNoCancelOptions; //確認メッセージ‐YesNoCancel(デフォルトYes)
		}else if(optionsProp.equals("5")){
			msgOptions = yesNoCancelOptions; //確認メッセージ‐YesNoCancel(デフォルトNo)
		}else if(optionsProp.equals("6")){
			msgOptions = yesNoCancelOptions; //確認メッセージ‐YesNoCancel(デフォルトCancel)
		}else if(optionsProp.equals(ERR_MSG_OPT)){
			msgOptions = msgErrOptions; //閉じるボタンのみ
		}else{
			msgOptions = okOptions; //確認メッセージだけ-ＯＫだけ
		}
		//指定されたオプションコードから各ボタン（OK,Yes,NO等）を返す
		return msgOptions;
	}
	
	
	/**
	 * ダイアログにおいて初めに選択されるオプション（ボタン）の番号を返します。
	 * 
	 */
	protected int getDefaultOptionIndex(String optionsProp){
		int msgDefaultOption;
		// Each index must stay below the length getOptions returns for the same code, so the two
		// branch chains have to be edited together.
		if(optionsProp.equals("1")){
			msgDefaultOption = 0; //確認メッセージ-ＯＫだけ
		}else if(optionsProp.equals("2")){
			msgDefaultOption = 0; //確認メッセージ-YesNo デフォルトはYes
		}else if(optionsProp.equals("3")){
			msgDefaultOption = 1; //確認メッセージ-YesNo デフォルトはNo
		}else if(optionsProp.equals("4")){
			msgDefaultOption = 0; //確認メッセージ-YesNoCnl デフォルトはYes
		}else if(optionsProp.equals("5")){
			msgDefaultOption = 1; //確認メッセージ-YesNoCnl デフォルトはNo
		}else if(optionsProp.equals("6")){
			msgDefaultOption = 2; //確認メッセージ-YesNoCnl デフォルトはCnl
		}else if(optionsProp.equals(ERR_MSG_OPT)){
			msgDefaultOption = 0; //閉じるボタンのみ
		}else{
			msgDefaultOption = 0; //確認メッセージ-ＯＫだけ
		}
		return msgDefaultOption;
	}
	/*
	 * デバッグ用出力メソッド
	 * コンソールに出力します
	 */
	private void putDEBUG(Object obj){
		System.out.println(obj);
	}
}
