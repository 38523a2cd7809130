/*
 * Holds one shared Gson for JSON conversion; json2Obj returns null without parsing when
 * StringUtil.isNotBlank rejects the input.
 */
package com.ai.cdpf.teacher.utils;

import com.google.gson.Gson;

/**
 * 对象处理
 */
public class ObjUtils {
		
	private static Gson gson = new Gson();
	
	public static Object json2Obj(String json, Class classOfT){
		Object obj = null;
		if(StringUtil.isNotBlank(json)){
			obj = gson.fromJson(json, classOfT);
		}
		
		return obj;
	}
	

	public static String toJson(Object obj){
		return gson.toJson(obj);
	}
}
