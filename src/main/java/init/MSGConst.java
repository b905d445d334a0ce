/*
 * Message ID strings; MsgDialog picks the dialog type from the first letter.
 */
package init;

/**
 * MSG定数クラス
 */
public class MSGConst {

	public static final String MSG_E00001 = "E00001";
	
	public static final String MSG_W00001 = "W00001";
	
	public static final String MSG_I00001 = "I00001";
}
