/*
 * Plots a list of GraphBean points as a line graph on an AWT canvas. Each pair of neighbouring
 * points is joined by a line after scaling: x is divided by 10, and y is divided by 20 and flipped
 * so that zero lies on the red axis at pixel 400. Fixed labels, tick marks and the red axes are
 * drawn over the data.
 */
package init;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.util.List;

public class CanvasExt extends Canvas {
	 /**
	  * Points to plot, each cast to GraphBean when drawn; while null, paint draws nothing at all.
	  */
	 private List list = null;

	 /*
	  * 変数の設定
	  */
	 public void setList(List list) {
		 this.list = list;
		 // Requests a new paint so the plot shows the list just set.
		 repaint();
	 }

	 /**
	  * 描画
	  */
	 public void paint(Graphics g) {
		 writeGraph(g);
	 }

	 public void repaint(Graphics g) {
		 paint(g);
	 }

	 /**
	  * グラフを描く
	  */
	 private void writeGraph(Graphics g) {
		 if (list == null)
			 return;

		 // Starts at 1 so each point joins the one before it; a list with fewer than two points
		 // draws no lines.
		 for (int i = 1; i < list.size(); i++) {
			 GraphBean pre = (GraphBean) list.get(i - 1);
			 GraphBean next = (GraphBean) list.get(i);
		 	 int pre_x = pre.getX();
		 	 int pre_y= pre.getY();
		 	if(pre_x== 0){
		 		pre_x = 0;
		 	}else{
				pre_x = pre_x / 10;
		 	}

		 	if(pre_y== 0){
		 		pre_y = 0;
		 	}else{
				pre_y = pre_y / 20;
		 	}

			 int next_x = next.getX();
			 int next_y = next.getY();
			 if(next_x== 0){
				 next_x = 0;
			 }else{
					next_x = next_x / 10;
			 }

			 if(next_y== 0){
				 next_y = 0;
			 }else{
				next_y = next_y / 20;
			 }


			 // 境界線の値を変更
			 if(pre_y >= 400){
				 pre_y =0;
			 }else{
				 pre_y =400 - pre_y;
			 }

			 if(next_y >=400){
				 next_y =0;
			 }else{
				 next_y =400 - next_y;
			 }

			 // 描画部分
			 g.drawLine(pre_x, pre_y, next_x, next_y);
		 }

		 // 境界線の数値を変更
		 g.drawString("4000", 400, 415);
		 // Labels are placed with the same scaling as the data, e.g. x 7500/10 = 750.
		 g.drawString("7500", 750, 415);
		 g.drawString("-2000", 15, 500);
		 g.drawString("2000", 15, 300);
		 g.drawString("4000", 15, 200);
		 g.drawString("7000", 15, 50);


		 // 目盛り線を追加
		 for (int y = 0; y < 600; y += 50) {
			  g.drawLine(0, y, 5, y);
		 }

			for (int x = 0; x < 800; x += 50) {
				g.drawLine(x, 395, x, 405);
			}

		 // 赤い線を追方
		 g.setColor(Color.red);

		 // 縦と横に線を追加する
		 g.drawLine(0, 400, 800, 400);
		 g.drawLine(0, 0, 0, 800);
	}

}
