/*
 * Builds Task objects from a numeric flag, request parameters and the parts of an HTTP target, and
 * returns null when the flag rules out a task. Six overloads take parallel key and value arrays,
 * zip them into a new HashMap and forward the flag, an optional childFlag, the map, the HTTP type,
 * an optional host, the path and an optional isShow to the matching Task constructor. One overload
 * takes a ready-made map instead. The factory takes host, path and HTTP type in that order, but
 * passes the HTTP type to Task first.
 */
package com.bellalor.yubeitd.bean;

import java.util.HashMap;
import java.util.Map;

public class TaskFactory {

	/**
	 * A zero flag yields null. Any other value, negatives included, builds a task even when the
	 * map ends up empty.
	 */
	public static Task generateTask(int taskFlag,String[] key,String[] value,String taskHost,String taskPath,String taskHttpType){
		Task task = null;
		
		if(taskFlag != 0){
			Map<String, String> mParams = new HashMap<String,String>();
			// Pairs are copied only when both arrays are non-null, non-empty and of equal length.
			// For keys {a,b} and values {1}, nothing is copied and the task still gets an empty
			// map. A repeated key keeps the value of its last occurrence, because HashMap.put
			// overwrites.
			if(key != null && value != null && key.length > 0 && value.length > 0 && key.length == value.length){
				for(int i = 0, len = key.length; i < len; i++){
					mParams.put(key[i], value[i]);
				}
			}
			task = new Task(taskFlag,mParams,taskHttpType,taskHost,taskPath);
		}
		
		return task;
	}

	/**
	 * Same as the first overload, but childFlag is forwarded right after taskFlag.
	 */
	public static Task generateTask(int taskFlag,int childFlag,String[] key,String[] value,String taskHost,String taskPath,String taskHttpType){
		Task task = null;
		
		if(taskFlag != 0){
			Map<String, String> mParams = new HashMap<String,String>();
			if(key != null && value != null && key.length > 0 && value.length > 0 && key.length == value.length){
				for(int i = 0, len = key.length; i < len; i++){
					mParams.put(key[i], value[i]);
				}
			}
			task = new Task(taskFlag,childFlag,mParams,taskHttpType,taskHost,taskPath);
		}
		
		return task;
	}
	
	public static Task generateTask(int taskFlag,String[] key,String[] value,String taskHost,String taskPath,String taskHttpType,boolean isShow){
		Task task = null;
		
		if(taskFlag != 0){
			Map<String, String> mParams = new HashMap<String,String>();
			if(key != null && value != null && key.length > 0 && value.length > 0 && key.length == value.length){
				for(int i = 0, len = key.length; i < len; i++){
					mParams.put(key[i], value[i]);
				}
			}
			task = new Task(taskFlag,mParams,taskHttpType,taskHost,taskPath,isShow);
		}
		
		return task;
	}
	
	/**
	 * Takes no host, so Task is built from the flag, map, HTTP type, path and isShow only.
	 */
	public static Task generateTask(int taskFlag,String[] key,String[] value,String taskPath,String taskHttpType,boolean isShow){
		Task task = null;
		
		if(taskFlag != 0){
			Map<String, String> mParams = new HashMap<String,String>();
			if(key != null && value != null && key.length > 0 && value.length > 0 && key.length == value.length){
				for(int i = 0, len = key.length; i < len; i++){
					mParams.put(key[i], value[i]);
				}
			}
			task = new Task(taskFlag,mParams,taskHttpType,taskPath,isShow);
		}
		
		return task;
	}

	public static Task generateTask(int taskFlag,int childFlag,String[] key,String[] value,String taskHost,String taskPath,String taskHttpType,boolean isShow){
		Task task = null;
		
		if(taskFlag != 0){
			Map<String, String> mParams = new HashMap<String,String>();
			if(key != null && value != null && key.length > 0 && value.length > 0 && key.length == value.length){
				for(int i = 0, len = key.length; i < len; i++){
					mParams.put(key[i], value[i]);
				}
			}
			task = new Task(taskFlag,childFlag,mParams,taskHttpType,taskHost,taskPath,isShow);
		}
		
		return task;
	}
	
	/**
	 * Unlike the array overloads, this one needs a positive flag and a non-empty map, or it
	 * returns null. For flag -1 the array overloads build a task, but this one does not. The
	 * caller's map goes to Task as given, with no copy made here.
	 */
	public static Task generateTask(int taskFlag,Map<String,String> mParams,String taskHost,String taskPath,String taskHttpType){
		Task task = null;
		
		if(taskFlag > 0){
			if(mParams != null && mParams.size() > 0){
				task = new Task(taskFlag,mParams,taskHttpType,taskHost,taskPath);
			}
		}
		
		return task;
	}
	
	/**
	 * Takes no host and no isShow, so Task gets only the flag, map, HTTP type and path.
	 */
	public static Task generateTask(int taskFlag,String[] key,String[] value,String taskPath,String taskHttpType){
		Task task = null;
		
		if(taskFlag != 0){
			Map<String, String> mParams = new HashMap<String,String>();
			if(key != null && value != null && key.length > 0 && value.length > 0 && key.length == value.length){
				for(int i = 0, len = key.length; i < len; i++){
					mParams.put(key[i], value[i]);
				}
			}
			task = new Task(taskFlag,mParams,taskHttpType,taskPath);
		}
		
		return task;
	}
	
}
