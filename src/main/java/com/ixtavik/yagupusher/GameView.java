/*
 * Custom view that, on each draw, marks a fixed point at x 200, moved down by offsetY, and, once
 * an array of points has been supplied, draws every point with a label of its index and
 * coordinates. Callers set the public offsetY and pass points through setCordinate, and onDraw
 * reads that array on every draw. framecounter steps once per draw.
 */
package com.ixtavik.yagupusher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

public class GameView extends View  {
	public int framecounter=0;
	public int offsetY=0;
	
    public Point[] coordinates ;
   
	public GameView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}


	@Override
	public void onDraw(Canvas canvas) {
		// Counts 1 through 100 and then drops back to 0, so it repeats every 101 draws.
		if(framecounter < 100)
			framecounter++;
		else
			framecounter =0;
		
		Paint p = new Paint();
		switch(framecounter % 4){
			case 0 :
				p.setColor(Color.BLUE);
				break;
			case 1 :
				p.setColor(Color.GREEN);
				break;
			case 2 :
				p.setColor(Color.RED);
				break;
			case 3 :
				p.setColor(Color.YELLOW);
				break;
			default:
				p.setColor(Color.WHITE);
		}
		p.setColor(Color.RED);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(5);
        p.setTextSize(30);
        canvas.drawPoint(200, (offsetY+40), p);
        if(coordinates==null)
        	return;
        for(int i=0 ;i< coordinates.length;i++)
        {
        	canvas.drawPoint(coordinates[i].x, coordinates[i].y, p);
	        // A point at index 2 at (50, 80) gets the label "2: 50_80", with the text starting at
	        // the point itself.
	        canvas.drawText(
	        		String.valueOf(i)+": "+String.valueOf(coordinates[i].x)+
	        		"_"+String.valueOf(coordinates[i].y), coordinates[i].x, coordinates[i].y, p
	        		);	
        }
	}


	public void setCordinate(Point[] cordinates){
		this.coordinates=cordinates;
	}
}
