/*
 * Builds a new list of twelve light-source entries whose ids 0 to 11 match their positions. Each
 * entry has a label localized through the passed Context, a number and two drawables. It uses the
 * five-argument SourceData constructor, unlike the effect lists, and does not depend on any device
 * type.
 */
package com.alvobex.gvmlink;

import android.content.Context;

import com.alvobex.gvmlink.entity.SourceData;

import java.util.ArrayList;
import java.util.List;

public class SourceModeData {
 
	public static List<SourceData> initData(Context mContext){
		List<SourceData> list = new ArrayList<>();
		
		// Several numbers repeat across entries: 3200 for ids 0 and 3, 2700 for ids 4, 7 and 8,
		// and 5600 for ids 1 and 9. An entry is therefore identified by its id, not its number.
		list.add(new SourceData(0,mContext.getString(R.string.tungsten), 3200, R.drawable.tungstenlamp1, R.drawable.tungstenlamp2));
		list.add(new SourceData(1,mContext.getString(R.string.HMI5600), 5600, R.drawable.hmi56001, R.drawable.hmi56002));
		list.add(new SourceData(2,mContext.getString(R.string.HMI6000), 6000, R.drawable.hmi60001, R.drawable.hmi60002));
		list.add(new SourceData(3,mContext.getString(R.string.StudioLamps), 3200, R.drawable.studiolights1, R.drawable.studiolights2));

		list.add(new SourceData(4,mContext.getString(R.string.SodiumLamp), 2700, R.drawable.sodiumlamp1, R.drawable.sodiumlamp2));
		list.add(new SourceData(5,mContext.getString(R.string.Halogen), 4300, R.drawable.halogenlamp1, R.drawable.halogenlamp2));
		list.add(new SourceData(6,mContext.getString(R.string.ArcLamp), 6200, R.drawable.xenonlights1, R.drawable.xenonlights2));
		list.add(new SourceData(7,mContext.getString(R.string.Candle), 2700, R.drawable.candlelight1, R.drawable.candlelight2));
		list.add(new SourceData(8,mContext.getString(R.string.Sunset), 2700, R.drawable.sunrise1, R.drawable.sunrise2));
		list.add(new SourceData(9,mContext.getString(R.string.Daylight), 5600, R.drawable.day1, R.drawable.day2));
		list.add(new SourceData(10,mContext.getString(R.string.OvercastSky), 7000, R.drawable.cloudy1, R.drawable.cloudy2));
		list.add(new SourceData(11,mContext.getString(R.string.CFLCoolWhite), 6500, R.drawable.fluorescentlamp1, R.drawable.fluorescentlamp2));

		return list;
	}

 
	  
}
