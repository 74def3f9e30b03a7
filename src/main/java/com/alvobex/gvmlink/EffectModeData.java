/*
 * Builds a list of effect entries for a device type, chosen by the static MeshUtil.TYPE as read at
 * call time. Each entry pairs a label localized through the passed Context with a number, two
 * drawables, a small int and two flags. Type 2 gets twelve entries. Types 3 and 4 get those same
 * twelve plus nine more, and every other type gets none.
 */
package com.alvobex.gvmlink;

import android.content.Context;

import com.alvobex.gvmlink.entity.SourceData;
import com.alvobex.gvmlink.util.MeshUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only a static builder, so it keeps no state between calls.
 */
public class EffectModeData {
 
	/**
	 * Builds the effect list for the current MeshUtil.TYPE. Types 2, 3 and 4 fill it, and any
	 * other value returns an empty list. Each call returns a new list. In both branches each id
	 * equals the entry's position in the list.
	 */
	public static List<SourceData> initDataOne(Context mContext){
		// A fresh ArrayList on each call, so a caller may sort or edit its copy without touching a
		// list another screen holds.
		List<SourceData> list = new ArrayList<>();
		// The type is read once here, so changing MeshUtil.TYPE later does not change a list that
		// has already been returned.
		switch (MeshUtil.TYPE) {
			case 2:
				// Arguments run id, label, number, first drawable, second drawable, an int that is
				// 0 or 1 in this block, then two flags. In this block only ids 1, 4 and 7 set the
				// first flag, and only ids 0 and 5 set the second.
				list.add(new SourceData(0,mContext.getString(R.string.t19),5600, R.drawable.t191, R.drawable.t192, 0,false,true));
				list.add(new SourceData(1,mContext.getString(R.string.t004), 6500, R.drawable.lightning1, R.drawable.lightning2, 0,true,false));
				list.add(new SourceData(2,mContext.getString(R.string.t008), 3200, R.drawable.t0081, R.drawable.t0082, 0,false,false));
				list.add(new SourceData(3,mContext.getString(R.string.t11), 2000, R.drawable.t111, R.drawable.t112, 1,false,false));
				list.add(new SourceData(4,mContext.getString(R.string.t10), 2000, R.drawable.t101, R.drawable.t102, 0,true,false));
				list.add(new SourceData(5,mContext.getString(R.string.t009), 2000, R.drawable.t0091, R.drawable.t0092, 0,false,true));
				list.add(new SourceData(6,mContext.getString(R.string.n09), 5500, R.drawable.n091, R.drawable.n092, 0,false,false));
				list.add(new SourceData(7,mContext.getString(R.string.n12), 5500, R.drawable.n121, R.drawable.n122, 0,true,false));
				list.add(new SourceData(8,mContext.getString(R.string.t18), 5600, R.drawable.t181, R.drawable.t182, 0,false,false));
				list.add(new SourceData(9,mContext.getString(R.string.t005), 2000, R.drawable.t0051, R.drawable.t0052, 1,false,false));
				list.add(new SourceData(10,mContext.getString(R.string.t007), 6500, R.drawable.t0071, R.drawable.t0072, 1,false,false));
				list.add(new SourceData(11,mContext.getString(R.string.t006), 2000, R.drawable.t0061, R.drawable.t0062, 1,false,false));
				break;
			case 3: // 类型 3 的灯（setTab 给它效果页）用这份长列表
			// Case 3 has no break, so types 3 and 4 both take this branch. Ids 0 to 11 repeat the
			// type 2 block argument for argument, so an edit to one copy must also be made in the
			// other, or the types will show different entries at the same id.
			case 4:
				list.add(new SourceData(0,mContext.getString(R.string.t19),5600, R.drawable.t191, R.drawable.t192, 0,false,true));
				list.add(new SourceData(1,mContext.getString(R.string.t004), 6500, R.drawable.lightning1, R.drawable.lightning2, 0,true,false));
				list.add(new SourceData(2,mContext.getString(R.string.t008), 3200, R.drawable.t0081, R.drawable.t0082, 0,false,false));
				list.add(new SourceData(3,mContext.getString(R.string.t11), 2000, R.drawable.t111, R.drawable.t112, 1,false,false));
				list.add(new SourceData(4,mContext.getString(R.string.t10), 2000, R.drawable.t101, R.drawable.t102, 0,true,false));
				list.add(new SourceData(5,mContext.getString(R.string.t009), 2000, R.drawable.t0091, R.drawable.t0092, 0,false,true));
				list.add(new SourceData(6,mContext.getString(R.string.n09), 5500, R.drawable.n091, R.drawable.n092, 0,false,false));
				list.add(new SourceData(7,mContext.getString(R.string.n12), 5500, R.drawable.n121, R.drawable.n122, 0,true,false));
				list.add(new SourceData(8,mContext.getString(R.string.t18), 5600, R.drawable.t181, R.drawable.t182, 0,false,false));
				list.add(new SourceData(9,mContext.getString(R.string.t005), 2000, R.drawable.t0051, R.drawable.t0052, 1,false,false));
				list.add(new SourceData(10,mContext.getString(R.string.t007), 6500, R.drawable.t0071, R.drawable.t0072, 1,false,false));
				list.add(new SourceData(11,mContext.getString(R.string.t006), 2000, R.drawable.t0061, R.drawable.t0062, 1,false,false));
				// Ids 12 to 20 exist only for types 3 and 4. Entry 14 passes the same string, number and
				// drawables as entry 4, so it is told apart only by its id.
				list.add(new SourceData(12,mContext.getString(R.string.t0055), 2000, R.drawable.t00551, R.drawable.t00552, 0,false,false));
				list.add(new SourceData(13,mContext.getString(R.string.n11), 2000, R.drawable.n111, R.drawable.n112, 0,false,false));
				list.add(new SourceData(14,mContext.getString(R.string.t10), 2000, R.drawable.t101, R.drawable.t102, 0,true,false));
				// Ids 15 to 20 are the only entries that pass 0 as the number and 2 as the int, so
				// the value 2 appears only in the lists for types 3 and 4.
				list.add(new SourceData(15,mContext.getString(R.string.t12), 0, R.drawable.t121, R.drawable.t122, 2,false,false));
				list.add(new SourceData(16,mContext.getString(R.string.t14), 0, R.drawable.t141, R.drawable.t142, 2,false,false));
				list.add(new SourceData(17,mContext.getString(R.string.t15), 0, R.drawable.t151, R.drawable.t152, 2,false,false));
				list.add(new SourceData(18,mContext.getString(R.string.t13), 0, R.drawable.t131, R.drawable.t132, 2,false,false));
				list.add(new SourceData(19,mContext.getString(R.string.t17), 0, R.drawable.t171, R.drawable.t172, 2,false,false));
				list.add(new SourceData(20,mContext.getString(R.string.t16), 0, R.drawable.t161, R.drawable.t162, 2,false,false));
				break;
		}

		return list;
	}


 
	  
}
