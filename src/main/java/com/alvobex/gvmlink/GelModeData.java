package com.alvobex.gvmlink;

import com.alvobex.gvmlink.entity.GelType;

import java.util.ArrayList;
import java.util.List;

public class GelModeData {
 
	/**
	 * Returns a new two-entry list in which ids 0 and 1 equal the list positions.
	 */
	public static List<GelType> init(){
		List<GelType> list = new ArrayList<>();

		GelType gelType = new GelType();
		gelType.setId(0);
		gelType.setTitle("LEE");
		list.add(gelType);

		GelType gelType1 = new GelType();
		gelType1.setId(1);
		gelType1.setTitle("ROSCO");
		list.add(gelType1);
		
		return list;
	}
 
	  
}
