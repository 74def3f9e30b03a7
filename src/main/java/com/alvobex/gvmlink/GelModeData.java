/*
 * Returns a new list of two gel types, with ids 0 and 1 matching their positions and titles taken
 * from fixed strings rather than resources.
 */
package com.alvobex.gvmlink;

import com.alvobex.gvmlink.entity.GelType;

import java.util.ArrayList;
import java.util.List;

public class GelModeData {
 
	public static List<GelType> init(){
		List<GelType> list = new ArrayList<>();

		GelType lee = new GelType();
		lee.setId(0);
		lee.setTitle("LEE");
		list.add(lee);

		GelType rosco = new GelType();
		rosco.setId(1);
		rosco.setTitle("ROSCO");
		list.add(rosco);
		
		return list;
	}
 
	  
}
